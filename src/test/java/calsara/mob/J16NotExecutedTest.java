/*
 * Drives the app through one job that is not delivered: a HAWB is imported, a GPS fix is given,
 * the job is opened from tile 1, marked not executed with status 02 and a note, and saved. The
 * test then checks three places: the screens (entrystatus, then an empty shipmentlist), the fake
 * server's put_ssr_log requests, and the Pod row joined to its Shipment. The finally block stops
 * AppHost even when an assertion fails.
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

/** J16: a to-do job marked "not executed" with a status code reaches the server as put_ssr_log and leaves the list. */
@RunWith(RobolectricTestRunner.class)
public class J16NotExecutedTest {
    @Test
    public void notExecutedStatusIsSentAndJobLeavesToDo() throws Exception {
        AppHost host = AppHost.startSetUp();
        try {
            host.waitSeconds(5);
            // the job comes the app's way: import by HAWB (J6)
            host.importHawb("00123456789");
            host.gps(50.88, 4.70);
            host.click("start_panel1");
            host.clickText("Anna Claes");
            host.waitSeconds(1);
            // btnnonexec leads to the entrystatus form, not the POD form that btnexec opens.
            host.click("btnnonexec");
            assertEquals("entrystatus", host.screenName());
            host.click("btnssr");
            host.clickText("02 - Consignee absent");
            // The chosen status is shown in lblssr before saving, so the code and its text are
            // checked on screen as well as on the server.
            assertTrue(host.screen().contains("lblssr [TextView] \"02 - Consignee absent\""));
            host.type("edt_name", "Nobody home");
            host.click("btnok");
            host.waitSeconds(2);

            // back on the to-do list, which is now empty
            assertEquals("shipmentlist", host.screenName());
            assertTrue(host.screen().contains("There are no jobs to do."));
            List<Map<String, String>> sent = host.server.received("put_ssr_log");
            assertEquals(1, sent.size());
            // The imported number 00123456789 is expected back as hawb_id H123456789, the same id
            // the Pod query below is keyed by.
            assertEquals("H123456789", sent.get(0).get("hawb_id"));
            assertEquals("02", sent.get(0).get("code"));
            assertEquals("Nobody home", sent.get(0).get("sub"));
            // The join on hawb_id puts three values in one row: the saved status code, the Pod
            // send flag (1 once put_ssr_log went out) and DoneOrNot (1, which matches the job
            // leaving the to-do list).
            try (Cursor c = host.query("SELECT pod.ssr, pod.send, sh.DoneOrNot FROM Pod JOIN Shipment sh"
                    + " ON sh.hawb_id = pod.hawb_id WHERE pod.hawb_id = ?", "H123456789")) {
                assertTrue(c.moveToFirst());
                assertEquals("02", c.getString(0));
                assertEquals(1, c.getInt(1));
                assertEquals(1, c.getInt(2));
            }
        } finally {
            host.stop();
        }
    }
}
