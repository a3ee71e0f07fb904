package calsara.mob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Rules under J6/J13: get_shipment answers go through xml2map (an unknown HAWB has no Shipment element and shows
 * the not-found message; a HAWB with two shipments gives a list of two, each confirmed and stored), and Back on the
 * scanner cancels: the caller's _Canceled path closes it and nothing is opened.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanImportRulesTest {
    @Test
    public void importAnswersAndScannerBack() throws Exception {
        AppHost host = AppHost.startSetUp();
        try {
            host.server.add("shipment | sheet= | id_job=J801 | shipment_hawb=880001 | shipment_hawb_id=H880001A | c_name=Bart Smet | c_zip=9000 | c_town=Gent | pieces=1 | weight=1");
            host.server.add("shipment | sheet= | id_job=J802 | shipment_hawb=880001 | shipment_hawb_id=H880001B | c_name=Els Smet | c_zip=9000 | c_town=Gent | pieces=2 | weight=4");
            host.waitSeconds(5);
            host.click("start_panel6");

            host.type("edthawb", "999999");
            host.click("btnok");
            assertTrue(host.screen(), host.screen().contains("Shipment not found on the server."));
            host.answer("OK");
            assertEquals("4", host.server.received("get_shipment").get(0).get("response_code"));

            host.type("edthawb", "880001");
            host.click("btnok");
            assertTrue(host.screen(), host.screen().contains("Bart Smet 9000 Gent"));
            host.answer("Scan shipment");
            assertTrue(host.screen(), host.screen().contains("Els Smet 9000 Gent"));
            host.answer("Scan shipment");
            Cursor c = host.query("SELECT hawb_id FROM Shipment WHERE hawb = '880001' ORDER BY hawb_id");
            assertEquals(2, c.getCount());
            List<Map<String, String>> confirmed = host.server.received("get_shipment_confirm");
            assertEquals("J801 J802", confirmed.get(0).get("idjob") + " " + confirmed.get(1).get("idjob"));
            host.back();

            // the label would open the shipment, but Back comes before the scanner reads it
            host.camera(J13ScanLabelTest.label("880001").getPath());
            host.click("start_panel9");
            assertEquals("barcodescanner", host.screenName());
            host.back();
            host.waitSeconds(2);
            assertEquals("main", host.screenName());
            assertEquals(1, host.stack.size());
            assertNull(host.dialog());
        } finally {
            host.stop();
        }
    }
}
