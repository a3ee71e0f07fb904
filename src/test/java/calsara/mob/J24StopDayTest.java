/*
 * Long-presses the start/stop panel and confirms ending the day, then checks what is left. The
 * last driver_update reports offline 1 with version 1.0, and Param.app_running is 0. No activity
 * remains, at most the starter service is still registered, and no pending alarm targets
 * communications, check_comm, commout or reminder.
 */
package calsara.mob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.database.Cursor;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J24: a long press on the stop button ends the day: the server is told the driver is offline, everything stops. */
@RunWith(RobolectricTestRunner.class)
public class J24StopDayTest {
    @Test
    public void stopDay() throws Exception {
        AppHost host = AppHost.startSetUp();
        try {
            host.waitSeconds(3);
            // communications must be running first, so its absence afterwards shows that the stop
            // removed it.
            assertTrue(host.services.containsKey("calsara.mob.communications"));
            host.longClick("panel_start_stop");
            assertTrue(host.screen(), host.screen().contains("End the day and close the application?"));
            host.answer("Yes");

            List<Map<String, String>> got = host.server.received("driver_update");
            Map<String, String> last = got.get(got.size() - 1);
            assertEquals("TEST 1 1.0 0", last.get("user") + " " + last.get("offline") + " " + last.get("ver") + " "
                    + last.get("response_code"));
            Cursor c = host.query("SELECT app_running FROM Param");
            c.moveToFirst();
            assertEquals(0, c.getInt(0));
            // An empty stack means every activity was finished, main included.
            assertEquals(0, host.stack.size());
            assertTrue(host.services.keySet().toString(), host.services.isEmpty()
                    || host.services.keySet().toString().equals("[calsara.mob.starter]"));
            AlarmManager am = (AlarmManager) host.app.getSystemService(Context.ALARM_SERVICE);
            // Each scheduled alarm with a PendingIntent is matched on the class name of its
            // intent's target component; alarms without an operation are skipped.
            assertTrue(shadowOf(am).getScheduledAlarms().stream().noneMatch(a -> a.operation != null
                    && shadowOf(a.operation).getSavedIntent().getComponent().getClassName()
                    .matches(".*(communications|check_comm|commout|reminder).*")));
        } finally {
            host.stop();
        }
    }
}
