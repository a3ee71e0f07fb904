/*
 * Follows a pickup ordered without a HAWB from download to completion. It is queued at the server,
 * brought by the heartbeat and accepted from tile 5, then confirmed from tile 1. There the HAWB
 * panel refuses an empty number and takes 77001234 after a second Yes. The end state is checked in
 * three places: the Shipment row holds the number and is done, job_status_que holds a second sent
 * row, and the last put_pstatus carries status 2 with that HAWB.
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

/** J12: an accepted pickup without HAWB is confirmed from the to-do list; the HAWB panel takes its number. */
@RunWith(RobolectricTestRunner.class)
public class J12ConfirmPickupTest {
    @Test
    public void pickupConfirmedWithHawbReachesServer() throws Exception {
        AppHost host = AppHost.startSetUp();
        try {
            // the office sends a pickup order without HAWB; it comes the app's way (J7, J8)
            host.server.add("pickup | id=9003 | hawb_id=PU9003 | hawb= | sh_name=TOOLS NV | sh_address=Havenlaan 4"
                    + " | sh_country=BE | sh_zip=1080 | sh_town=Brussel | sh_date=today | cn_name=Els Peeters"
                    + " | cn_zip=9000 | cn_town=Gent | shipment_weight=5 | shipment_pieces=1 | pickup_option=P");
            // The type 2 message naming pickup 9003 is what makes the download fetch that order.
            host.server.add("msg | driver=TEST | msg_id=7004 | type=2 | pickup=9003");
            host.gps(50.85, 4.35);
            host.waitSeconds(5);
            host.click("start_panel5");
            host.clickText("TOOLS NV");
            host.waitSeconds(1);
            host.click("btnexec");
            host.answer("Yes");
            // Back leaves the incoming list before tile 1 is clicked.
            host.back();

            host.click("start_panel1");
            // With an empty hawb, the list row shows the job id 9003 in its place.
            assertTrue(host.screen().contains("lblhawb [TextView] \"Job > 9003\""));
            host.clickText("TOOLS NV");
            host.waitSeconds(1);
            assertTrue(host.screen().contains("btnexec [Button] \"Picked up\""));
            host.click("btnexec");
            assertTrue(host.screen().contains("Confirm this pickup?"));
            host.answer("Yes");
            // Param.pickup_hawb is 1: no question, the HAWB panel opens at once and wants a number
            host.click("btnok");
            // Pressing OK while edthawb is still empty is refused first, before any number is
            // typed.
            assertTrue(host.screen().contains("HAWB number required"));
            host.answer("OK");
            host.type("edthawb", "77001234");
            host.click("btnok");
            assertTrue(host.screen().contains("Is this HAWB number correct?"));
            host.answer("Yes");
            host.waitSeconds(2);

            assertEquals("shipmentlist", host.screenName());
            assertTrue(host.screen().contains("There are no jobs to do."));
            try (Cursor c = host.query("SELECT hawb, DoneOrNot FROM Shipment WHERE hawb_id = 'PU9003'")) {
                c.moveToFirst();
                assertEquals("77001234 1", c.getString(0) + " " + c.getInt(1));
            }
            try (Cursor c = host.query("SELECT job_status_status, sent FROM job_status_que WHERE id_shipment_calsara = '9003'"
                    + " ORDER BY id")) {
                // Job 9003 has two rows, the acceptance and then the confirmation. Ordering by id
                // puts the confirmation last, with status 2 and sent 1.
                assertEquals(2, c.getCount());
                c.moveToLast();
                assertEquals("2 1", c.getInt(0) + " " + c.getInt(1));
            }
            List<Map<String, String>> sent = host.server.received("put_pstatus");
            Map<String, String> last = sent.get(sent.size() - 1);
            assertEquals("9003 2 77001234 0", last.get("id") + " " + last.get("status") + " " + last.get("hawb") + " "
                    + last.get("response_code"));
        } finally {
            host.stop();
        }
    }
}
