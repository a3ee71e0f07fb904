package calsara.mob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J8 (refuse): an incoming pickup refused with a reason reaches the server as put_pstatus status 6 with that text. */
@RunWith(RobolectricTestRunner.class)
public class J08RefuseIncomingTest {
    @Test
    public void refusedIncomingJobIsSentWithReason() throws Exception {
        AppHost host = AppHost.startSetUp();
        try {
            host.waitSeconds(5);
            // a GPS fix makes the heartbeat run; the server answers NEW_MESSAGE and pickdel brings pickup 9001 (J7)
            host.gps(50.88, 4.70);
            host.click("start_panel5");
            host.clickText("GADGETS BVBA");
            host.waitSeconds(1);
            assertTrue(host.screen().contains("btnnonexec [Button] \"Refuse\""));
            host.click("btnnonexec");
            assertEquals("entryrefuse", host.screenName());
            host.click("btnssr");
            host.clickText("Business closed");
            host.click("btnok");
            host.waitSeconds(2);

            // back on the incoming list, which is now empty
            assertEquals("shipmentlist", host.screenName());
            assertTrue(host.screen().contains("There are no incoming jobs."));
            List<Map<String, String>> sent = host.server.received("put_pstatus");
            assertEquals(1, sent.size());
            assertEquals("9001", sent.get(0).get("id"));
            assertEquals("6", sent.get(0).get("status"));
            assertEquals("Business closed", sent.get(0).get("text"));
            try (Cursor c = host.query("SELECT q.job_status_status, q.job_status_message, q.sent, sh.DoneOrNot"
                    + " FROM job_status_que q JOIN Shipment sh ON sh.IdPu = q.id_shipment_calsara WHERE sh.hawb_id = ?",
                    "PU9001")) {
                assertTrue(c.moveToFirst());
                assertEquals(6, c.getInt(0));
                assertEquals("Business closed", c.getString(1));
                assertEquals(1, c.getInt(2));
                assertEquals(1, c.getInt(3));
            }
        } finally {
            host.stop();
        }
    }
}
