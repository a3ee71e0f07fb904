package calsara.mob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Passwords of the set-up: a wrong set-up password keeps the advanced settings closed; a wrong
 * driver password typed in the settings makes the server refuse the status list, which the app then lacks.
 */
@RunWith(RobolectricTestRunner.class)
public class SetUpPasswordRulesTest {
    @Test
    public void wrongPasswordsAreRefused() throws Exception {
        AppHost host = AppHost.startSetUp("UPDATE Param SET setup_pswd = '" + J03SettingsTest.md5("setup1") + "'");
        try {
            host.waitSeconds(3);
            host.click("start_panel8");
            host.click("imageviewnext");
            host.type("editpswd", "setup2");
            host.click("btnpswd");
            assertTrue(host.screen(), host.screen().contains("Wrong password."));
            host.answer("OK");
            assertEquals("tools_password", host.screenName());
            assertTrue(host.screen(), host.screen().contains("editpswd [EditText] \"\""));
            host.back();

            host.click("start_panel8");
            host.longClick("lbl3");
            host.type("txt3", "tset");
            host.click("btntools1");
            host.answer("Yes");
            host.answer("OK");
            host.click("start_panel8");
            host.modalAnswers.add("Yes");
            host.click("btnstatus");
            List<Map<String, String>> got = host.server.received("get_ssr_codes");
            assertEquals(2, got.size());
            assertEquals("0 1", got.get(0).get("response_code") + " " + got.get(1).get("response_code"));
            Cursor c = host.query("SELECT * FROM Ssr_Driver");
            assertEquals(0, c.getCount()); // the list is emptied before the request, and the refusal brings none
            assertEquals("Status list updated", ShadowToast.getTextOfLatestToast()); // the code does not tell them apart
        } finally {
            host.stop();
        }
    }
}
