package calsara.mob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J1 on a fresh install: privacy policy and permission dialogs, load_ssr's day clean-up, communications started,
 * and the settings screen opened because nothing is set up yet (no company, so no status codes to fetch).
 */
@RunWith(RobolectricTestRunner.class)
public class J01DayStartTest {
    @Test
    public void freshInstallDayStart() throws Exception {
        AppHost host = AppHost.start();
        try {
            assertTrue(host.screen(), host.screen().contains("-- dialog: Privacy Policy"));
            host.answer("Accept");
            assertTrue(host.screen(), host.screen().contains("-- dialog: Camera permission"));
            host.answer("OK");
            assertTrue(host.screen(), host.screen().contains("-- dialog: Location permission"));
            host.answer("OK");
            assertTrue(host.screen(), host.screen().contains("-- dialog: Geolocation access in background"));
            host.answer("Yes");
            assertTrue(host.screen(), host.screen().contains("-- dialog: Disable power saving"));
            host.answer("No");

            String screen = host.screen();
            assertEquals("param", host.screenName());
            assertTrue(screen, screen.contains("Parcelpoint has not been set up yet"));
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
            c = host.query("SELECT app_running FROM Param");
            c.moveToFirst();
            assertEquals(1, c.getInt(0));
            assertEquals(0, host.server.received("get_ssr_codes").size());
            host.answer("OK");
            host.back();
            assertTrue(host.screen(), host.screen().contains("startlbl8 [TextView] \"Settings\""));
        } finally {
            host.stop();
        }
    }
}
