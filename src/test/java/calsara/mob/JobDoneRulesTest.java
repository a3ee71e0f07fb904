package calsara.mob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.keywords.Common;

/**
 * JobDone reaches a Wait For (communications waits for its driver_update job, also when it fails) and a
 * plain _jobdone sub (pickdel's one sub for all its jobs, told apart by job name).
 */
@RunWith(RobolectricTestRunner.class)
public class JobDoneRulesTest {
    @Test
    public void jobDoneReachesWaitForAndPlainSub() throws Exception {
        AppHost host = AppHost.startSetUp();
        try {
            int port = host.server.port();
            host.server.stop();
            host.gps(50.85, 4.35);
            // the failed job resumed the Wait For: the position is kept unconfirmed and the next run is set 45 s on
            assertEquals("0 1", sentRows(host));
            assertTrue(Common.IsPaused(main.processBA, pickdel.getObject()));
            host.server.start(port);
            host.waitSeconds(46);
            host.gps(50.86, 4.36);
            assertEquals("50.86", host.server.received("driver_update").get(0).get("lat"));
            assertEquals("2 2", sentRows(host)); // the kept position went after the good send
            // NEW_MESSAGE started pickdel: its sub took get_que's answer, then each download's by its job name
            try (Cursor c = host.query("SELECT type FROM Messages WHERE downloaded = 1 ORDER BY type")) {
                StringBuilder types = new StringBuilder();
                while (c.moveToNext()) {
                    types.append(c.getInt(0));
                }
                assertEquals("123", types.toString());
            }
            assertEquals(3, host.server.received("ack_msg").size());
        } finally {
            host.stop();
        }
    }

    /** Positions confirmed by the server, and all positions stored. */
    private static String sentRows(AppHost host) {
        try (Cursor c = host.query("SELECT SUM(send = 1), COUNT(*) FROM Gps_Loc")) {
            c.moveToFirst();
            return c.getInt(0) + " " + c.getInt(1);
        }
    }
}
