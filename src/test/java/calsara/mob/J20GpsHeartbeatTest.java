package calsara.mob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

/**
 * J20: a GPS fix makes communications store the position in Gps_Loc and send it with driver_update; the check_comm
 * watchdog started beside it restarts communications once Param.check_time is more than 5 minutes old; after a send
 * communications stops and releases its wake lock until its next start; a position
 * that could not be sent goes after the next good send, with its time.
 */
@RunWith(RobolectricTestRunner.class)
public class J20GpsHeartbeatTest {
    @Test
    public void positionIsSentAndWatchdogRestartsTracking() throws Exception {
        AppHost host = AppHost.startSetUp();
        try {
            // the starter's settings load gave the crash reporter its keys
            Map<String, String> keys = FirebaseCrashlytics.getInstance().getCustomKeys();
            assertEquals("TEST", keys.get("DriverLogin"));
            assertEquals(starter._ghttppath, keys.get("url"));

            host.gps(50.85, 4.35);
            Map<String, String> sent = host.server.received("driver_update").get(0);
            assertEquals("50.85 4.35 G TEST", sent.get("lat") + " " + sent.get("long") + " " + sent.get("source") + " "
                    + sent.get("user"));
            long checked;
            try (Cursor c = host.query("SELECT type, latitude, longitude, send FROM Gps_Loc")) {
                assertTrue(c.moveToFirst());
                assertEquals("G 50.85 4.35 1", c.getString(0) + " " + c.getString(1) + " " + c.getString(2) + " "
                        + c.getInt(3));
            }
            try (Cursor c = host.query("SELECT check_time FROM Param")) {
                c.moveToFirst();
                checked = Long.parseLong(c.getString(0));
                assertTrue(System.currentTimeMillis() - checked < 60_000);
            }

            // the position is sent: communications stops and lets the phone sleep until its next start
            assertNull(host.services.get("calsara.mob.communications"));
            assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
            host.waitSeconds(46);

            // no position for six minutes: the watchdog's next check restarts communications
            Object tracking = host.services.get("calsara.mob.communications").get();
            host.waitSeconds(314);
            try (Cursor c = host.query("SELECT deou, msg FROM Err_Msg")) {
                assertEquals(1, c.getCount());
                c.moveToFirst();
                assertEquals("Check_Comm >= 3 min Comm stop", c.getString(0) + " " + c.getString(1));
            }
            assertTrue(tracking != host.services.get("calsara.mob.communications").get()); // a new service
            host.gps(50.86, 4.36);
            List<Map<String, String>> all = host.server.received("driver_update");
            assertEquals("50.86", all.get(all.size() - 1).get("lat"));

            // a fix while the server is down stays in Gps_Loc; after the next good send it goes with its time
            int port = host.server.port();
            host.server.stop();
            host.waitSeconds(46);
            host.gps(50.87, 4.37);
            host.server.start(port);
            host.waitSeconds(46);
            host.gps(50.88, 4.38);
            all = host.server.received("driver_update");
            Map<String, String> resent = all.get(all.size() - 1);
            assertEquals("50.87", resent.get("lat"));
            assertEquals("50.88", all.get(all.size() - 2).get("lat"));
            try (Cursor c = host.query("SELECT datecre, timecre FROM Gps_Loc WHERE latitude = '50.87' AND send = 1")) {
                assertTrue(c.moveToFirst());
                assertEquals(c.getString(0) + "T" + c.getString(1), resent.get("timestamp"));
            }
        } finally {
            host.stop();
        }
    }
}
