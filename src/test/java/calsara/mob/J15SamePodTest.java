/*
 * Delivers one job with a signed POD, then gives the next job the same POD from its details with
 * btnsamepod. The question quotes the previous code and name, and a Yes completes the second job
 * without going through the POD screens. The checks compare the two Pod rows field by field. They
 * also compare the two put_ssr_log posts, which must carry the same signature and time.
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

/** J15: the next delivery takes the previous delivery's POD (name, time, signature) with "Same POD". */
@RunWith(RobolectricTestRunner.class)
public class J15SamePodTest {
    @Test
    public void secondDeliveryGetsSamePod() throws Exception {
        // The SQL runs at setup, so the first POD goes through the signature screen.
        AppHost host = AppHost.startSetUp("UPDATE Param SET signature = 1"); // settings set beforehand
        try {
            host.waitSeconds(5);
            host.gps(50.85, 4.35);
            host.importHawb("310000101"); // the jobs come the app's way (J6)
            host.importHawb("310000102");
            host.click("start_panel1");
            host.clickText("Jan Peeters"); // first delivery: a signed POD (J14)
            host.waitSeconds(1);
            host.click("btnexec");
            host.type("edt_name", "Reception ACME");
            host.click("btnok");
            host.stroke("panels", 20, 20, 200, 150);
            host.click("btnok");
            host.waitSeconds(2);

            host.clickText("Marie Dubois");
            host.waitSeconds(1);
            host.click("btnsamepod");
            String s = host.screen();
            assertTrue(s, s.contains("Use the same POD as the last delivery?"));
            // The question shows the previous POD's code 00 and its name.
            assertTrue(s, s.contains("00 - Delivered Reception ACME"));
            host.answer("Yes");
            host.waitSeconds(2);
            assertEquals("shipmentlist", host.screenName());
            assertTrue(host.screen().contains("There are no jobs to do."));

            // p_date and p_time are joined into one column, so date and time are compared as a
            // single value.
            try (Cursor c = host.query("SELECT hawb_id, p_name, p_date || p_time, signature, send FROM Pod ORDER BY id")) {
                assertEquals(2, c.getCount());
                c.moveToFirst();
                String[] first = {c.getString(1), c.getString(2), c.getString(3)};
                c.moveToNext();
                assertEquals("H310000102", c.getString(0));
                // The second row's name, date with time, and signature file must equal the first
                // row's; joining them with | compares all three in one assertion.
                assertEquals(String.join("|", first), c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3));
                assertEquals(1, c.getInt(4));
            }
            List<Map<String, String>> sent = host.server.received("put_ssr_log");
            assertEquals(2, sent.size());
            // The second post must carry code 00, the copied name in sub and response_code 0.
            assertEquals("H310000102 00 Reception ACME 0", sent.get(1).get("hawb_id") + " " + sent.get(1).get("code")
                    + " " + sent.get(1).get("sub") + " " + sent.get(1).get("response_code"));
            assertTrue(sent.get(1).get("sign").startsWith("iVBOR")); // the first POD's PNG signature
            assertEquals(sent.get(0).get("sign"), sent.get(1).get("sign"));
            assertEquals(sent.get(0).get("time"), sent.get(1).get("time"));
        } finally {
            host.stop();
        }
    }
}
