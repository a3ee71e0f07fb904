/*
 * Opens the settings tile and checks that the depot name field appears only after Depot is ticked.
 * It then types name and phone, saves, and answers both dialogs. It checks the single depot_update
 * request, the Param row, starter's depot mode and the reopened settings screen.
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

/** J21: in the settings the driver ticks Depot, types the depot's name and phone and saves; the server registers it. */
@RunWith(RobolectricTestRunner.class)
public class J21DepotAgentTest {
    @Test
    public void registerAsDepotAgent() throws Exception {
        AppHost host = AppHost.startSetUp();
        try {
            host.waitSeconds(3);
            host.click("start_panel8");
            assertTrue(host.screen(), !host.screen().contains("edittdepotname"));
            host.click("chkdepot");
            host.type("edittdepotname", "Depot Nord");
            host.type("editdepotphone", "+32 (0)2 555 12 34");
            host.click("btntools1");
            host.answer("Yes");
            host.answer("OK");

            List<Map<String, String>> got = host.server.received("depot_update");
            assertEquals(1, got.size());
            // The server receives the name upper-cased and the phone with digits only ("+32 (0)2
            // 555 12 34" becomes 32025551234), along with depotID 1000 and response_code 0.
            assertEquals("TEST DEPOT NORD 32025551234 1000 0", got.get(0).get("user") + " " + got.get(0).get("name") + " "
                    + got.get(0).get("phone") + " " + got.get(0).get("depotID") + " " + got.get(0).get("response_code"));
            Cursor c = host.query("SELECT depot_active, depot_id, depot_name, depot_phone FROM Param");
            c.moveToFirst();
            // Param keeps name and phone as typed, unlike the request, with depot_active 1 and the
            // depot_id 1000 also sent as depotID.
            assertEquals("1 1000 Depot Nord +32 (0)2 555 12 34",
                    c.getInt(0) + " " + c.getString(1) + " " + c.getString(2) + " " + c.getString(3));
            assertEquals(1, starter._gdepotmode);
            host.click("start_panel8");
            assertTrue(host.screen(), host.screen().contains("chkdepot [CheckBox] \"Depot\" (checked)"));
            // param.mostCurrent is the reopened settings activity; its id field shows the stored
            // depot_id.
            assertEquals("1000", param.mostCurrent._editid.getText());
        } finally {
            host.stop();
        }
    }
}
