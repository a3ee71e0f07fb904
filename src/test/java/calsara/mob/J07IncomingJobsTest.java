package calsara.mob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J7: the heartbeat's NEW_MESSAGE makes pickdel download the server's queue (a text, a pickup order, a cancellation)
 * into Messages and Shipment and acknowledge each; a pickup order queued later sounds the job sound, and the next
 * quiet heartbeat's reminder posts the notification of what waits.
 */
@RunWith(RobolectricTestRunner.class)
public class J07IncomingJobsTest {
    @Test
    public void queuedMessagesAndPickupsAreDownloaded() throws Exception {
        AppHost host = AppHost.startSetUp();
        try {
            List<String> sounds = host.listenToSounds();
            host.gps(50.85, 4.35);
            host.waitSeconds(2);
            assertEquals(1, host.server.received("get_que").size());
            assertEquals("[7001, 7002, 7003]", ids(host.server.received("ack_msg"), "1"));
            assertEquals("7001", host.server.received("get_msg").get(0).get("id"));
            assertEquals("7002", host.server.received("get_pickup").get(0).get("id"));
            assertEquals("7003", host.server.received("get_pickup_cancel").get(0).get("id"));
            try (Cursor c = host.query("SELECT msg_id, type, downloaded, read, msg FROM Messages ORDER BY msg_id")) {
                StringBuilder rows = new StringBuilder();
                while (c.moveToNext()) {
                    rows.append(c.getString(0)).append(' ').append(c.getInt(1)).append(' ').append(c.getInt(2))
                            .append(' ').append(c.getInt(3)).append(' ').append(c.getString(4)).append('\n');
                }
                assertEquals("7001 1 1 0 Please call the office before noon.\n7002 2 1 0 null\n"
                        + "7003 3 1 0 CANCELED - Customer cancelled the pickup\n", rows.toString());
            }
            assertEquals("PU9001 GADGETS BVBA 0", shipment(host, "PU9001"));
            assertEquals("2", text(host, "lblcountmsg"));
            assertEquals("1", text(host, "lblcountinc"));
            assertEquals(List.of("becarefull.mp3"), sounds); // the first news of a download sounds, a text here

            // a new pickup order for the driver: the next heartbeat brings it with the job sound
            host.server.add("pickup | id=9003 | hawb_id=PU9003 | hawb=PU9003 | sh_name=NEW SHOP | sh_zip=1000 "
                    + "| sh_town=Brussels | sh_date=today | pickup_option=P");
            host.server.add("msg | driver=TEST | msg_id=7004 | type=2 | pickup=9003");
            host.waitSeconds(46);
            host.gps(50.86, 4.36);
            assertEquals(List.of("becarefull.mp3", "laser1.mp3"), sounds);
            assertEquals("PU9003 NEW SHOP 0", shipment(host, "PU9003"));
            assertEquals("[7001, 7002, 7003, 7004]", ids(host.server.received("ack_msg"), "1"));
            assertEquals("2", text(host, "lblcountinc"));

            // the next heartbeat has no news: the reminder notifies the waiting jobs and messages
            host.waitSeconds(46);
            host.gps(50.87, 4.37);
            NotificationManager nm = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification n = shadowOf(nm).getNotification(3);
            assertEquals("Reminder", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertEquals("2 new messages - 2 incoming jobs", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        } finally {
            host.stop();
        }
    }

    static String ids(List<Map<String, String>> sent, String type) {
        List<String> ids = new ArrayList<>();
        for (Map<String, String> m : sent) {
            assertEquals(type, m.get("type"));
            ids.add(m.get("id"));
        }
        java.util.Collections.sort(ids); // the acknowledgements go out side by side
        return ids.toString();
    }

    static String shipment(AppHost host, String hawbId) {
        try (Cursor c = host.query("SELECT hawb_id, sh_name, validate_driver FROM Shipment WHERE hawb_id = ?", hawbId)) {
            assertTrue(hawbId, c.moveToFirst());
            return c.getString(0) + " " + c.getString(1) + " " + c.getInt(2);
        }
    }

    static String text(AppHost host, String view) {
        return ((TextView) host.find(view)).getText().toString();
    }
}
