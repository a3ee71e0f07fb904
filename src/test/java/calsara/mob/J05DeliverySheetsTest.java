/*
 * Opens tile 2 after the day start and checks that the listed DS-0502 carries yesterday's date.
 * Tapping the DS-0501 row through host.step and confirming must store its two shipments. Manifest
 * must then hold both sheets, with only 501 marked uploaded. The stub server must have seen one
 * list request, a fetch of sheet 501 and one acknowledgement of it.
 */
package calsara.mob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J5: tile 2 lists the driver's delivery sheets; tapping one downloads its shipments and acknowledges it. */
@RunWith(RobolectricTestRunner.class)
public class J05DeliverySheetsTest {
    @Test
    public void downloadAndAcknowledgeSheet() throws Exception {
        AppHost host = AppHost.startSetUp();
        try {
            host.waitSeconds(5);
            host.click("start_panel2");
            String today = LocalDate.now().toString();
            // Each row joins the sheet id, two shipment counts and a date; after the download,
            // DS-0501 is expected to read 2 / 2 with today's date.
            assertTrue(host.screen(), host.screen().contains("DS-0502 - 0 / 1 Shipments - " + LocalDate.now().minusDays(1)));
            host.step("tap DS-0501"); // the row that holds it
            host.answer("Yes");
            host.waitSeconds(1);
            String screen = host.screen();
            assertTrue(screen, screen.contains("Delivery sheet downloaded."));
            assertTrue(screen, screen.contains("DS-0501 - 2 / 2 Shipments - " + today));
            host.answer("OK");

            // Ordering by hawb puts 310000101 first, so the fields can be checked row by row.
            Cursor c = host.query("SELECT hawb, hawb_id, pds, cn_name, validate_driver FROM Shipment ORDER BY hawb");
            assertEquals(2, c.getCount());
            c.moveToFirst();
            assertEquals("310000101|H310000101|D|Jan Peeters|1", c.getString(0) + "|" + c.getString(1) + "|"
                    + c.getString(2) + "|" + c.getString(3) + "|" + c.getInt(4));
            c.moveToNext();
            assertEquals("310000102", c.getString(0));
            // m_uploaded 1 only for 501 shows that just the tapped sheet was downloaded, while 502
            // keeps its count of one shipment.
            c = host.query("SELECT m_id, m_uploaded, m_ship_count FROM Manifest ORDER BY m_id");
            assertEquals(2, c.getCount());
            c.moveToFirst();
            assertEquals("501 1 2", c.getString(0) + " " + c.getString(1) + " " + c.getString(2));
            c.moveToNext();
            assertEquals("502 0 1", c.getString(0) + " " + c.getString(1) + " " + c.getString(2));

            assertEquals(1, host.server.received("get_del_sheet_list").size());
            List<Map<String, String>> got = host.server.received("get_del_sheet");
            // response_code is the field the stub server records with each request, and 0 is
            // expected for both the fetch and the acknowledgement.
            assertEquals("501 0", got.get(0).get("id") + " " + got.get(0).get("response_code"));
            List<Map<String, String>> ack = host.server.received("ack_del_sheet");
            assertEquals(1, ack.size());
            assertEquals("501 0", ack.get(0).get("id") + " " + ack.get(0).get("response_code"));
        } finally {
            host.stop();
        }
    }
}
