package calsara.mob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Rules of the not-executed status and its sending (J16, J18): the POD code "00" is not offered; without
 * a recent GPS fix nothing is saved and the screen stays (texts 521/509); a status the server did not take (server
 * down) stays queued and is resent later. The to-do job is put in the database: getting it is not the rule.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusRulesTest {
    @Test
    public void codesGpsAndResendAfterServerError() throws Exception {
        AppHost host = AppHost.startSetUp();
        try {
            host.waitSeconds(5);
            J18SendStatusesTest.exec("INSERT INTO Shipment (id, pds, hawb, hawb_id, cn_name, cn_address, cn_zip, cn_town,"
                    + " validate_driver, doneornot) VALUES (1, 'D', ?, ?, ?, ?, ?, ?, 1, 0)",
                    "310000777", "H310000777", "Piet Janssens", "Markt 1", "8000", "Brugge");
            host.click("start_panel1");
            host.clickText("Piet Janssens");
            host.waitSeconds(1);
            host.click("btnnonexec");
            host.click("btnssr");
            // Ssr_Driver holds "00 Delivered" too (J1 loaded six codes), but the list offers the other five
            assertEquals(1, J18SendStatusesTest.count(host, "SELECT count(*) FROM Ssr_Driver WHERE ssr_code = '00'"));
            String codes = host.screen();
            assertTrue(codes, codes.contains("\"01 - Refused by consignee\"") && codes.contains("\"05 - Shipment damaged\""));
            assertFalse(codes, codes.contains("\"00 - "));
            host.clickText("03 - Wrong address");

            // no GPS fix yet: the app waits for one, then says so and saves nothing
            host.click("btnok");
            host.waitSeconds(5);
            String screen = host.screen();
            assertEquals("entrystatus", host.screenName());
            assertTrue(screen, screen.contains("No recent GPS position. The status was not saved.")
                    && screen.contains("alertTitle [DialogTitle] \"GPS\""));
            assertEquals(0, J18SendStatusesTest.count(host, "SELECT count(*) FROM Pod"));
            host.answer("OK");

            // with a fix the status is saved, but the server is down: it stays queued
            int port = host.server.port();
            host.server.stop();
            host.gps(51.21, 4.40);
            host.click("btnok");
            host.waitSeconds(5);
            assertEquals(1, J18SendStatusesTest.count(host, "SELECT count(*) FROM Pod WHERE ssr = '03' AND send = 0"));
            host.answer("OK");
            // main's refresh tries again, still in vain, and shows the "POD not sent" icon
            host.waitSeconds(65);
            assertTrue(host.screen().contains("imgpodnots [ImageView]"));
            assertTrue(host.server.received("put_ssr_log").isEmpty());
            assertEquals(1, J18SendStatusesTest.count(host, "SELECT count(*) FROM Pod WHERE ssr = '03' AND send = 0"));

            // the server is back: a later run of commout sends it
            host.server.start(port);
            host.waitSeconds(65);
            assertEquals(1, host.server.received("put_ssr_log").size());
            assertEquals("03", host.server.received("put_ssr_log").get(0).get("code"));
            assertEquals(1, J18SendStatusesTest.count(host, "SELECT count(*) FROM Pod WHERE ssr = '03' AND send = 1"));
        } finally {
            host.stop();
        }
    }
}
