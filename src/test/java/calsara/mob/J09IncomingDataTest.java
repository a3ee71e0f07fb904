package calsara.mob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J9: the older incoming-jobs screen, which nothing in the app starts, opened by its host: it lists the pickup order
 * that the heartbeat brought (J7), and "Accept all" accepts it at the server.
 */
@RunWith(RobolectricTestRunner.class)
public class J09IncomingDataTest {
    @Test
    public void listedIncomingJobsAreAcceptedTogether() throws Exception {
        AppHost host = AppHost.startSetUp();
        try {
            host.gps(50.85, 4.35);
            host.waitSeconds(2);
            host.step("open incoming_data");
            assertTrue(host.screen(), host.screen().contains("\"Hawb > PU9 001 \""));
            host.step("modal Yes");
            host.step("menu Accept all");
            host.waitSeconds(2);
            List<Map<String, String>> sent = host.server.received("put_pstatus");
            assertEquals(1, sent.size());
            assertEquals("9001 7", sent.get(0).get("id") + " " + sent.get(0).get("status"));
            assertEquals("PU9001 GADGETS BVBA 1", J07IncomingJobsTest.shipment(host, "PU9001"));
        } finally {
            host.stop();
        }
    }
}
