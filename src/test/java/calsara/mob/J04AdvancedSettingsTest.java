/*
 * Walks the advanced settings from the Settings arrow through the password page to tools_2, then
 * to the maintenance page tools_3 and back. The reset must empty Ssr_Driver. Choosing ODYBRU must
 * set Gparam and starter._ghttppath to the address starter._comapnyconfig gives for that code,
 * with communications running afterwards.
 */
package calsara.mob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J4: settings' next arrow, the set-up password (given by the company's QR code), the maintenance page empties the
 * status codes, then back on the advanced page the driver chooses another company and POD options and saves.
 */
@RunWith(RobolectricTestRunner.class)
public class J04AdvancedSettingsTest {
    @Test
    public void passwordMaintenanceAndCompany() throws Exception {
        // setup_pswd is stored as an MD5 hash, so the plain "setup1" typed below must hash to it
        // for the password screen to open tools_2.
        AppHost host = AppHost.startSetUp("UPDATE Param SET setup_pswd = '" + J03SettingsTest.md5("setup1") + "'");
        try {
            host.waitSeconds(3);
            // The six codes present here show that the empty count after the reset comes from the
            // reset, not from a failed download.
            assertEquals(6, host.query("SELECT * FROM Ssr_Driver").getCount());
            host.click("start_panel8");
            host.click("imageviewnext");
            assertEquals("tools_password", host.screenName());
            host.type("editpswd", "setup1");
            host.click("btnpswd");
            assertEquals("tools_2", host.screenName());
            assertTrue(host.screen(), host.screen().contains("\"ALLPAR\""));

            host.click("imgviewn2");
            assertEquals("tools_3", host.screenName());
            host.click("butresetssrdriver");
            host.answer("Yes");
            assertEquals(0, host.query("SELECT * FROM Ssr_Driver").getCount());
            Cursor c = host.query("SELECT last_update_ssr FROM Gparam");
            c.moveToFirst();
            assertEquals("01/01/1980", c.getString(0)); // the next start downloads them again

            host.click("imgprevious");
            assertEquals("tools_2", host.screenName());
            host.pick("spinserver", "ODYBRU");
            // Large is expected to be saved as size_picture 2, and the checkbox click as signature
            // 1.
            host.pick("spinsize", "Large");
            host.click("checksignature");
            // Queued first because the save confirmation is modal and answered during the click.
            host.modalAnswers.add("Yes");
            host.click("btntools2_1");
            assertEquals("main", host.screenName());
            c = host.query("SELECT signature, size_picture FROM Param");
            c.moveToFirst();
            assertEquals("1 2", c.getInt(0) + " " + c.getInt(1));
            c = host.query("SELECT company_code, url FROM Gparam");
            c.moveToFirst();
            assertEquals("ODYBRU " + starter._comapnyconfig("code", "http", "ODYBRU"), c.getString(0) + " " + c.getString(1));
            assertEquals(starter._comapnyconfig("code", "http", "ODYBRU"), starter._ghttppath);
            // The communications service is checked after the company change.
            assertTrue(host.services.containsKey("calsara.mob.communications"));
        } finally {
            host.stop();
        }
    }
}
