/*
 * Seeds a set-up phone with yesterday's rows through AppHost.startSetUp, then checks that the day
 * start emptied them and fetched six status codes. It then writes a message, an incoming pickup
 * and a pending POD straight into the database through starter._gsql1 and lets the home screen's
 * minute timer run. The first tick is checked for the badges, for exactly one put_ssr_log request
 * and for the POD's send flag turning 1. The second tick is checked for the "POD not sent" icon
 * being gone. The rows are inserted only after the start's clean-up has run, so that clean-up
 * cannot remove them.
 */
package calsara.mob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J1 on a set-up phone (old data cleaned up, status codes fetched), then J2: the home screen's minute timer shows
 * what arrived meanwhile (a message, an incoming job) and resends a POD whose earlier sending failed; once it is
 * sent, the next tick hides the "POD not sent" icon.
 */
@RunWith(RobolectricTestRunner.class)
public class J02HomeRefreshTest {
    @Test
    public void timerRefreshesBadgesAndResendsPod() throws Exception {
        // LocalDate.toString gives yyyy-MM-dd, so the seeded shipment's eldate is one day old and
        // must not survive the day start.
        String yesterday = LocalDate.now().minusDays(1).toString();
        AppHost host = AppHost.startSetUp("INSERT INTO Shipment (pds, hawb, hawb_id, eldate, validate_driver, doneornot)"
                + " VALUES ('D', '400', 'H400', '" + yesterday + "', 1, 1)", "INSERT INTO Pod (hawb_id, send) VALUES ('H400', 1)",
                "INSERT INTO Gps_Loc (type, send) VALUES ('GPS', 1)", "INSERT INTO Err_Msg VALUES ('x', 'old', '')");
        try {
            host.waitSeconds(3);
            // the day's start on a set-up phone: yesterday's data cleaned up, the status codes fetched
            for (String table : new String[]{"Shipment", "Pod", "Gps_Loc", "Err_Msg"}) {
                // The table name is the assertion message, so a failure says which table kept its
                // old rows.
                assertEquals(table, 0, host.query("SELECT * FROM " + table).getCount());
            }
            assertEquals(6, host.query("SELECT * FROM Ssr_Driver").getCount());
            assertEquals("main", host.screenName());
            assertFalse(host.screen(), host.screen().contains("lblcountmsg"));
            // The POD below is dated today in dd/MM/yyyy, the same pattern the tests compare with
            // the app's stored dates.
            String day = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
            starter._gsql1.ExecNonQuery("INSERT INTO Messages (type, downloaded, hawb_id, msg, read, send_receive, msg_id)"
                    + " VALUES (1, 1, '', 'Call the office', 0, 'R', 7101)");
            // The pickup has validate_driver 0 and is expected as the one incoming job; the done
            // delivery H502 owns the POD inserted next.
            starter._gsql1.ExecNonQuery("INSERT INTO Shipment (pds, hawb, hawb_id, cn_name, validate_driver, doneornot)"
                    + " VALUES ('P', 'PU1', 'PU1', 'Incoming Ltd', 0, 0), ('D', '502', 'H502', 'Done Ltd', 1, 1)");
            // send 0 with resend 1 marks this as a POD whose sending failed, which the timer tick
            // is expected to send again.
            starter._gsql1.ExecNonQuery("INSERT INTO Pod (hawb_id, hawb, ssr, p_name, p_date, p_time, datecre, timecre,"
                    + " send, resend, time_mod, latitude, longitude, quality, precision, signature) VALUES ('H502', '502',"
                    + " '00', 'J. Done', '" + day + "', '10:15', '" + day + "', '10:15:00', 0, 1, 0, '50.85', '4.35', 3, '5', '')");

            // 61 seconds makes sure at least one minute tick runs after the inserts.
            host.waitSeconds(61);
            String screen = host.screen();
            assertTrue(screen, screen.contains("lblcountmsg [TextView] \"1\""));
            assertTrue(screen, screen.contains("lblcountinc [TextView] \"1\""));
            assertTrue(screen, screen.contains("imgpodnots [ImageView]"));
            List<Map<String, String>> got = host.server.received("put_ssr_log");
            // Exactly one put_ssr_log request is expected, because the POD seeded at start was
            // cleaned up and only H502's remains.
            assertEquals(1, got.size());
            assertEquals("H502 00 0", got.get(0).get("hawb_id") + " " + got.get(0).get("code") + " "
                    + got.get(0).get("response_code"));
            // send becomes 1 after the server's answer, and that is what lets the next tick drop
            // imgpodnots.
            Cursor c = host.query("SELECT send FROM Pod");
            c.moveToFirst();
            assertEquals(1, c.getInt(0));

            // A further minute gives a second tick that re-reads the POD state.
            host.waitSeconds(60);
            assertFalse(host.screen(), host.screen().contains("imgpodnots"));
        } finally {
            host.stop();
        }
    }
}
