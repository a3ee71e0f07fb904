package calsara.mob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.database.Cursor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J1 on a fresh install: the privacy policy declined ends the app, started again it asks again; then the README's
 * example: policy and permission dialogs, load_ssr's day clean-up, communications started, the settings screen
 * opened because nothing is set up yet (no company, so no status codes to fetch), a name and language saved.
 */
@RunWith(RobolectricTestRunner.class)
public class J01DayStartTest {
    @Test
    public void freshInstallDayStart() throws Exception {
        AppHost host = AppHost.start();
        try {
            // declining the privacy policy ends the app without storing an answer: the next start asks again
            assertTrue(host.screen(), host.screen().contains("-- dialog: Privacy Policy"));
            host.answer("Decline");
            assertEquals(0, host.stack.size());
            host.restart();
            assertTrue(host.screen(), host.screen().contains("-- dialog: Privacy Policy"));
            // the README's example from here: policy, permissions, then the settings that open themselves, saved
            ByteArrayOutputStream printed = new ByteArrayOutputStream();
            host.out = new PrintStream(printed, true);
            host.run(new File("docs/steps-settings.txt"));
            assertTrue(printed.toString(), printed.toString().contains("message [TextView] \"Settings saved\""));

            assertEquals("param", host.screenName());
            assertEquals(2, host.stack.size()); // main below, load_ssr closed itself
            assertTrue(host.services.containsKey("calsara.mob.communications"));
            // the watchdog started beside communications checked once and set its next check
            AlarmManager am = (AlarmManager) host.app.getSystemService(Context.ALARM_SERVICE);
            assertTrue(shadowOf(am).getScheduledAlarms().stream().anyMatch(a -> a.operation != null
                    && shadowOf(a.operation).getSavedIntent().getComponent().getClassName().contains("check_comm")));
            String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
            Cursor c = host.query("SELECT privacy_policy_accepted, permission_checked, last_update FROM Gparam");
            c.moveToFirst();
            assertEquals("1 1 " + today, c.getInt(0) + " " + c.getInt(1) + " " + c.getString(2));
            c = host.query("SELECT app_running, DriverName, DriverLogin, language FROM Param");
            c.moveToFirst();
            assertEquals("1 TEST DRIVER TEST NL", c.getInt(0) + " " + c.getString(1) + " " + c.getString(2) + " "
                    + c.getString(3));
            assertEquals(0, host.server.received("get_ssr_codes").size());
            host.answer("OK");
            host.answer("OK"); // the new language is used from the next start
            host.back();
            assertTrue(host.screen(), host.screen().contains("startlbl8 [TextView] \"Settings\""));
        } finally {
            host.stop();
        }
    }
}
