/*
 * Types nine digits into tile 6's field and expects the shown HAWB padded to eleven digits,
 * 00123456789, while hawb_id is H plus the typed digits. Answering Scan shipment must store one
 * open delivery and clear the field. The server must have been asked with the unpadded digits and
 * sent one confirmation carrying job J4711.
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

/** J6: tile 6 imports one shipment by its typed HAWB and confirms it to the server. */
@RunWith(RobolectricTestRunner.class)
public class J06ImportByHawbTest {
    @Test
    public void importShipmentByHawb() throws Exception {
        AppHost host = AppHost.startSetUp();
        try {
            host.waitSeconds(5);
            host.click("start_panel6");
            host.type("edthawb", "123456789");
            host.click("btnok");
            String screen = host.screen();
            assertTrue(screen, screen.contains("HAWB : 00123456789"));
            assertTrue(screen, screen.contains("Anna Claes 3000 Leuven 1pcs 3kg"));
            host.answer("Scan shipment");
            // The field is emptied after the import, ready for the next HAWB.
            assertEquals("", ((android.widget.TextView) host.find("edthawb")).getText().toString());

            Cursor c = host.query("SELECT hawb, hawb_id, pds, cn_name, validate_driver, doneornot FROM Shipment");
            assertEquals(1, c.getCount());
            c.moveToFirst();
            // validate_driver 1 with doneornot 0 means the shipment is accepted for the driver but
            // not yet delivered.
            assertEquals("00123456789|H123456789|D|Anna Claes|1|0", c.getString(0) + "|" + c.getString(1) + "|"
                    + c.getString(2) + "|" + c.getString(3) + "|" + c.getInt(4) + "|" + c.getInt(5));
            List<Map<String, String>> asked = host.server.received("get_shipment");
            // The request carries the digits as typed, without the padding shown on screen.
            assertEquals("123456789 0", asked.get(0).get("hawb") + " " + asked.get(0).get("response_code"));
            List<Map<String, String>> confirmed = host.server.received("get_shipment_confirm");
            assertEquals(1, confirmed.size());
            assertEquals("J4711 0", confirmed.get(0).get("idjob") + " " + confirmed.get(0).get("response_code"));
        } finally {
            host.stop();
        }
    }
}
