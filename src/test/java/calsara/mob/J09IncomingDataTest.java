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
 * that the heartbeat brought (J7), a delivery order and a picked-up order, and "Accept all" accepts them all at the
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class J09IncomingDataTest {
    @Test
    public void listedIncomingJobsAreAcceptedTogether() throws Exception {
        AppHost host = AppHost.startSetUp();
        try {
            // a delivery order comes the same way; its row is found by hawb_id
            host.server.add("pickup | id=9004 | hawb_id=DL9004 | hawb=DL9004 | sh_name=RETURN SHOP | sh_zip=1000 "
                    + "| sh_town=Brussels | sh_date=today | pickup_option=D");
            host.server.add("msg | driver=TEST | msg_id=7005 | type=2 | pickup=9004");
            // a pickup already picked up (SP) is accepted and validated too
            host.server.add("pickup | id=9006 | hawb_id=SP9006 | hawb=SP9006 | sh_name=BIKE SHOP | sh_date=today "
                    + "| pickup_option=SP");
            host.server.add("msg | driver=TEST | msg_id=7006 | type=2 | pickup=9006");
            host.gps(50.85, 4.35);
            host.waitSeconds(2);
            host.step("open incoming_data");
            assertTrue(host.screen(), host.screen().contains("\"Hawb > PU9 001 \""));
            host.step("modal Yes");
            host.step("menu Accept all");
            host.waitSeconds(2);
            List<Map<String, String>> sent = host.server.received("put_pstatus");
            assertEquals("[9001 7, 9004 7, 9006 7]",
                    sent.stream().map(m -> m.get("id") + " " + m.get("status")).sorted().toList().toString());
            assertEquals("PU9001 GADGETS BVBA 1", J07IncomingJobsTest.shipment(host, "PU9001"));
            assertEquals("DL9004 RETURN SHOP 1", J07IncomingJobsTest.shipment(host, "DL9004"));
            assertEquals("SP9006 BIKE SHOP 1", J07IncomingJobsTest.shipment(host, "SP9006"));
        } finally {
            host.stop();
        }
    }
}
