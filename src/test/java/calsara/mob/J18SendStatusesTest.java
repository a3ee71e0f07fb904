/*
 * Fills the database directly with two saved jobs: a pickup Shipment with its job_status_que row,
 * and a delivered Shipment with an unsent Pod. It then opens the done list, which starts commout.
 * It checks that both HAWBs are listed and that the fake server got exactly one put_pstatus and
 * one put_ssr_log, with fields taken from those rows. It also checks that the queued rows are
 * flagged sent. exec writes through the starter's shared SQL connection; count reads one number
 * through AppHost.
 */
package calsara.mob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.keywords.Common;

/**
 * J18: queued job statuses and PODs go out as put_pstatus / put_ssr_log when commout runs, and are marked sent.
 * The queue is filled in the database (a picked-up pickup and a delivered shipment, saved earlier): queuing is
 * not this job. Opening the done list starts commout, as the app does on every list's resume.
 */
@RunWith(RobolectricTestRunner.class)
public class J18SendStatusesTest {
    @Test
    public void queuedStatusesAndPodsAreSentAndMarked() throws Exception {
        AppHost host = AppHost.startSetUp();
        try {
            host.waitSeconds(5);
            // pds 'P' with IdPu 5001 makes the pickup that the queue row below points to through
            // id_shipment_calsara; validate_driver 1 and doneornot 1 place it among the done jobs.
            exec("INSERT INTO Shipment (pds, hawb, hawb_id, IdPu, sh_name, validate_driver, doneornot)"
                    + " VALUES ('P', ?, ?, ?, ?, 1, 1)", "PU5001", "PU5001", "5001", "GADGETS BVBA");
            // sent 0 leaves status 2 queued; the server should get it as id 5001 and status 2,
            // with the HAWB PU5001 taken from the Shipment.
            exec("INSERT INTO job_status_que (id_shipment_calsara, job_status_message, job_status_status,"
                    + " job_status_date, job_status_time, sent) VALUES (?, '', 2, ?, ?, 0)", "5001", "2024-05-02", "10:15");
            exec("INSERT INTO Shipment (pds, hawb, hawb_id, cn_name, validate_driver, doneornot)"
                    + " VALUES ('D', ?, ?, ?, 1, 1)", "310000999", "H310000999", "Jan Peeters");
            // send 0 leaves the POD queued. The expected timestamp is datecre and timecre joined
            // with a T, not p_date and p_time, so the seconds from timecre show in it.
            exec("INSERT INTO Pod (hawb_id, hawb, ssr, p_name, p_date, p_time, p_note, datecre, timecre, send, resend,"
                    + " time_mod, latitude, longitude, quality, precision, signature) VALUES (?, ?, '00', ?, ?, ?, '', ?, ?,"
                    + " 0, 0, '0', '50.88', '4.7', 0, '5', '')", "H310000999", "310000999", "J. Peeters", "2024-05-02",
                    "10:40", "2024-05-02", "10:40:12");

            host.click("start_panel3");
            // Two seconds give commout time to send and mark the rows before the checks run.
            host.waitSeconds(2);

            String screen = host.screen();
            assertTrue(screen, screen.contains("Hawb > PU5001") && screen.contains("Hawb > 310000999"));
            List<Map<String, String>> status = host.server.received("put_pstatus");
            assertEquals(1, status.size());
            assertEquals("5001", status.get(0).get("id"));
            assertEquals("2", status.get(0).get("status"));
            assertEquals("PU5001", status.get(0).get("hawb"));
            List<Map<String, String>> pods = host.server.received("put_ssr_log");
            assertEquals(1, pods.size());
            assertEquals("H310000999", pods.get(0).get("hawb_id"));
            assertEquals("00", pods.get(0).get("code"));
            assertEquals("J. Peeters", pods.get(0).get("sub"));
            assertEquals("2024-05-02T10:40:12", pods.get(0).get("timestamp"));
            // Each queue holds exactly one row, so a count of 1 means that row was marked after
            // sending.
            assertEquals(1, count(host, "SELECT count(*) FROM job_status_que WHERE sent = 1"));
            assertEquals(1, count(host, "SELECT count(*) FROM Pod WHERE send = 1"));
        } finally {
            host.stop();
        }
    }

    /**
     * Runs SQL with bound arguments on the starter's shared connection; Common.ArrayToList turns
     * the varargs into the B4A List that ExecNonQuery2 takes.
     */
    static void exec(String sql, Object... args) {
        starter._gsql1.ExecNonQuery2(sql, Common.ArrayToList(args));
    }

    /**
     * Reads column 0 of the first row as an int, for single-value count queries;
     * try-with-resources closes the cursor.
     */
    static int count(AppHost host, String sql) {
        try (Cursor c = host.query(sql)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }
}
