/*
 * Takes two imported jobs through both endings, one delivered and one not delivered, then checks
 * how each behaves in the done list (tile 3). For the delivered job, btnexec has zero height and
 * btnnonexec shows its POD. For the other, btnnonexec shows its status and btnexec offers to move
 * it back to to-do. After that its Shipment row reads DoneOrNot 0 and the job is listed only on
 * tile 1. J10ToDoDoneListsTest.names gives the listed names in brackets, in list order.
 */
package calsara.mob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J17: in the done list a delivered job shows its POD; a job not delivered shows its status and goes back to do. */
@RunWith(RobolectricTestRunner.class)
public class J17DoneJobTest {
    @Test
    public void showPodAndReopenNotDeliveredJob() throws Exception {
        AppHost host = AppHost.startSetUp();
        try {
            host.waitSeconds(5);
            host.gps(50.85, 4.35);
            host.importHawb("310000101"); // the jobs come the app's way (J6)
            host.importHawb("310000102");
            host.click("start_panel1");
            host.clickText("Jan Peeters"); // delivered (J14)
            host.waitSeconds(1);
            host.click("btnexec");
            host.type("edt_name", "J. Peeters");
            host.click("btnok");
            host.waitSeconds(2);
            host.clickText("Marie Dubois"); // not delivered (J16)
            host.waitSeconds(1);
            host.click("btnnonexec");
            host.click("btnssr");
            host.clickText("02 - Consignee absent");
            host.type("edt_name", "Nobody home");
            host.click("btnok");
            host.waitSeconds(2);
            host.answer("OK"); // the to-do list is empty
            // Both jobs are done, so OK on that dialog returns to the main screen rather than to
            // the list.
            assertEquals("main", host.screenName());

            host.click("start_panel3");
            assertEquals("[Jan Peeters, Marie Dubois]", J10ToDoDoneListsTest.names(host));
            host.clickText("Jan Peeters");
            host.waitSeconds(1);
            assertEquals(0, host.find("btnexec").getHeight()); // executed: nothing to undo
            host.click("btnnonexec");
            String s = host.screen();
            assertTrue(s, s.contains("alertTitle [DialogTitle] \"POD\""));
            // The POD line holds the code, its text and the signer's name; the check ends at the
            // two spaces after the name and leaves the rest of the line unchecked.
            assertTrue(s, s.contains("\"00 - Delivered J. Peeters  "));
            host.answer("OK");
            // back() closes the details so the done list is on screen again for the second job.
            host.back();

            host.clickText("Marie Dubois");
            host.waitSeconds(1);
            host.click("btnnonexec");
            s = host.screen();
            assertTrue(s, s.contains("alertTitle [DialogTitle] \"STATUS\""));
            assertTrue(s, s.contains("\"02 - Consignee absent Nobody home  "));
            host.answer("OK");
            // On a job that is not delivered, btnexec in the done list does not execute it but
            // asks to transfer it back to the to-do list.
            host.click("btnexec");
            assertTrue(host.screen().contains("Do you want to transfer the HAWB to the TODO LIST ?"));
            host.answer("Yes");
            assertEquals("shipmentlist", host.screenName());
            assertEquals("[Jan Peeters]", J10ToDoDoneListsTest.names(host));
            // validate_driver stays 1 while DoneOrNot drops to 0, the pair the assertion joins as
            // "1 0".
            try (Cursor c = host.query("SELECT validate_driver, DoneOrNot FROM Shipment WHERE hawb_id = 'H310000102'")) {
                c.moveToFirst();
                assertEquals("1 0", c.getInt(0) + " " + c.getInt(1));
            }
            host.back();
            host.click("start_panel1");
            // Reopening tile 1 shows the transferred job on the to-do list again.
            assertEquals("[Marie Dubois]", J10ToDoDoneListsTest.names(host));
        } finally {
            host.stop();
        }
    }
}
