/*
 * Drives an incoming pickup through acceptance from start to end. A GPS fix starts the heartbeat
 * that downloads pickup 9001, and tile 5 lists it. Its details screen offers Accept, and a
 * confirmed Yes must post exactly one put_pstatus with status 7 and leave a sent status row in
 * job_status_que. The steps depend on order, since the job can only be opened once the download
 * has landed.
 */
package calsara.mob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J8 (accept): an incoming pickup accepted from its details (tile 5) reaches the server as put_pstatus status 7. */
@RunWith(RobolectricTestRunner.class)
public class J08AcceptIncomingTest {
    @Test
    public void acceptedIncomingJobIsSent() throws Exception {
        AppHost host = AppHost.startSetUp();
        try {
            host.gps(50.85, 4.35); // the heartbeat's NEW_MESSAGE brings pickup order 9001 (J7)
            host.waitSeconds(2);
            host.click("start_panel5");
            assertEquals("Incoming", host.current().getTitle().toString());
            host.clickText("GADGETS BVBA");
            host.waitSeconds(1);
            assertEquals("shipmentdetails", host.screenName());
            assertTrue(host.screen().contains("btnexec [Button] \"Accept\""));
            host.click("btnexec");
            assertTrue(host.screen().contains("Accept this pickup?"));
            host.answer("Yes");
            host.waitSeconds(2);

            // After the answer the app goes back to the incoming list, and the accepted job is no
            // longer listed there, so the list shows its empty text.
            assertEquals("shipmentlist", host.screenName());
            assertTrue(host.screen().contains("There are no incoming jobs."));
            List<Map<String, String>> sent = host.server.received("put_pstatus");
            assertEquals(1, sent.size());
            assertEquals("9001 7 PU9001", sent.get(0).get("id") + " " + sent.get(0).get("status") + " "
                    + sent.get(0).get("hawb"));
            // The status row is found through the shipment: job_status_que keeps in
            // id_shipment_calsara the id that Shipment keeps in IdPu, so the join picks the row
            // for PU9001.
            try (Cursor c = host.query("SELECT q.job_status_status, q.sent, sh.validate_driver, sh.DoneOrNot"
                    + " FROM job_status_que q JOIN Shipment sh ON sh.IdPu = q.id_shipment_calsara WHERE sh.hawb_id = ?",
                    "PU9001")) {
                assertTrue(c.moveToFirst());
                // The row reads status 7, sent (1). The shipment is validated by the driver (1)
                // but not done (0).
                assertEquals("7 1 1 0", c.getInt(0) + " " + c.getInt(1) + " " + c.getInt(2) + " " + c.getInt(3));
            }
        } finally {
            host.stop();
        }
    }
}
