package calsara.mob;

import android.app.AlarmManager;
import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class G4Explore {
    @Test
    public void run() throws Exception {
        AppHost host = AppHost.startSetUp();
        try {
            host.gps(50.85, 4.35);
            AlarmManager am = (AlarmManager) host.app.getSystemService(Context.ALARM_SERVICE);
            System.out.println("now " + System.currentTimeMillis() + " up " + android.os.SystemClock.uptimeMillis());
            for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms())
                System.out.println("ALARM " + a.getTriggerAtMs() + " " + a.getType()+ " " + a.operation);
            host.waitSeconds(50);
            System.out.println("now " + System.currentTimeMillis() + " up " + android.os.SystemClock.uptimeMillis());
            for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms())
                System.out.println("ALARM " + a.getTriggerAtMs() + " " + a.getType()+ " " + a.operation);
            System.out.println("DU " + host.server.received("driver_update").size());
        } finally {
            host.stop();
        }
    }
}
