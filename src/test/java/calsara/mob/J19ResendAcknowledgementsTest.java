/*
 * Stops the fake server after the messages and pickup order have arrived. It then reads a text
 * message and accepts the pickup order on tile 4, and checks that nothing went out and the read
 * codes became 1 and 4. Next it restarts the server on the same port, returns to main, and waits
 * until main's refresh timer has run notsendmsg. At that point the last ack_msg, the single
 * put_pstatus and the read codes 2 and 6 show that the pending answers were resent.
 * J22MessagesTest also uses tapMessage.
 */
package calsara.mob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J19: a message read and a pickup order accepted (tile 4) while the server cannot be reached stay pending;
 * main's refresh timer starts notsendmsg again, which sends them as ack_msg type 2 and put_pstatus status 7.
 */
@RunWith(RobolectricTestRunner.class)
public class J19ResendAcknowledgementsTest {
    @Test
    public void pendingAnswersAreResent() throws Exception {
        AppHost host = AppHost.startSetUp();
        try {
            host.gps(50.85, 4.35); // messages 7001-7003 and pickup order 9001 come in (J7)
            host.waitSeconds(2);
            // The port is kept so that the server can be restarted at the same address the app
            // already uses.
            int port = host.server.port();
            host.server.stop();
            host.click("start_panel4");
            tapMessage(host, "Please call the office before noon.");
            host.answer("OK");
            tapMessage(host, "Pickup order 9001 - GADGETS BVBA");
            host.answer("Accept");
            assertTrue(host.screen(), host.screen().contains("Pickup accepted"));
            // While offline, the text message reads 1 and the accepted pickup order reads 4; reads
            // returns them in msg_id order.
            assertEquals("1 4", reads(host));
            assertEquals(0, host.server.received("put_pstatus").size());

            host.server.start(port);
            host.back();
            // 61 seconds lets main's refresh timer fire after back() so that notsendmsg has run
            // before the checks.
            host.waitSeconds(61);
            List<Map<String, String>> acks = host.server.received("ack_msg");
            Map<String, String> ack = acks.get(acks.size() - 1);
            // The last ack_msg is the resent one: id 7001, type 2, response_code 0.
            assertEquals("7001 2 0", ack.get("id") + " " + ack.get("type") + " " + ack.get("response_code"));
            List<Map<String, String>> status = host.server.received("put_pstatus");
            assertEquals(1, status.size());
            assertEquals("9001 7", status.get(0).get("id") + " " + status.get(0).get("status"));
            // After the resend the codes move from 1 and 4 to 2 and 6.
            assertEquals("2 6", reads(host));
        } finally {
            host.stop();
        }
    }

    /** Read codes of the text message 7001 and the pickup order 7002. */
    private static String reads(AppHost host) {
        // The IN list with ORDER BY msg_id makes the first row 7001's and the second 7002's.
        try (Cursor c = host.query("SELECT read FROM Messages WHERE msg_id IN (7001, 7002) ORDER BY msg_id")) {
            c.moveToFirst();
            String r = String.valueOf(c.getInt(0));
            c.moveToNext();
            return r + " " + c.getInt(0);
        }
    }

    /** Taps the row of the messages list whose text starts so. */
    static void tapMessage(AppHost host, String start) {
        // The search starts at the decor view of the activity now on top, so rows in any part of
        // its window are found.
        View row = find(host.current().getWindow().getDecorView(), start);
        // performClick returns true only when a click listener ran, so the assertion also fails on
        // a matched row that has no listener; the screen dump is the failure message.
        assertTrue(host.screen(), row != null && row.performClick());
        host.pump();
    }

    /**
     * Depth-first search for the first TextView named lblseq whose text starts with the prefix;
     * children are visited in index order, and null means no match.
     */
    private static View find(View v, String start) {
        if (v instanceof TextView && "lblseq".equals(AppHost.nameOf(v))
                && ((TextView) v).getText().toString().startsWith(start)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), start);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
