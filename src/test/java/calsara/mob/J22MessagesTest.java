package calsara.mob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J22: tile 4 lists the messages the server sent; opening the text marks it read and its acknowledgement reaches
 * the server. The reminder of a quiet heartbeat sounds and notifies what still waits.
 */
@RunWith(RobolectricTestRunner.class)
public class J22MessagesTest {
    @Test
    public void messageIsListedReadAndAcknowledged() throws Exception {
        AppHost host = AppHost.startSetUp();
        try {
            List<String> sounds = host.listenToSounds();
            host.gps(50.85, 4.35); // the server's messages come in (J7)
            host.waitSeconds(2);
            host.click("start_panel4");
            String screen = host.screen();
            assertEquals("messageslist2", host.screenName());
            assertTrue(screen, screen.contains("lblseq [TextView] \"Please call the office before noon.\""));
            assertTrue(screen, screen.contains("lblseq [TextView] \"CANCELED - Customer cancelled the pickup\""));
            assertTrue(screen, screen.contains("lblseq [TextView] \"Pickup order 9001 - GADGETS BVBA"));
            J19ResendAcknowledgementsTest.tapMessage(host, "Please call the office before noon.");
            assertTrue(host.screen(), host.screen().contains("-- dialog: Messages"));
            host.answer("OK");

            List<Map<String, String>> acks = host.server.received("ack_msg");
            Map<String, String> ack = acks.get(acks.size() - 1);
            assertEquals("7001 2", ack.get("id") + " " + ack.get("type"));
            try (Cursor c = host.query("SELECT read FROM Messages WHERE msg_id = 7001")) {
                c.moveToFirst();
                assertEquals(2, c.getInt(0));
            }
            host.back();
            assertEquals("1", J07IncomingJobsTest.text(host, "lblcountmsg"));

            // the next heartbeat has no news: the reminder sounds for the cancellation and the job still waiting
            host.waitSeconds(46);
            host.gps(50.86, 4.36);
            assertEquals("sound_1.mp3", sounds.get(sounds.size() - 1));
            NotificationManager nm = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification n = shadowOf(nm).getNotification(3);
            assertEquals("1 new messages - 1 incoming jobs", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        } finally {
            host.stop();
        }
    }
}
