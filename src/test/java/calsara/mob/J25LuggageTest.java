/*
 * Starts the app with company code VXLBRU, opens the Luggage menu item, and checks that its dialog
 * shows the count from the single get_airline request. It then checks that OK returns to main.
 */
package calsara.mob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J25: for company VXLBRU the home menu "Luggage" asks the server for the airline shipments to collect. */
@RunWith(RobolectricTestRunner.class)
public class J25LuggageTest {
    @Test
    public void luggageCount() throws Exception {
        // The SQL passed to startSetUp changes Gparam row 1 for this run, so the app sees company
        // VXLBRU.
        AppHost host = AppHost.startSetUp("UPDATE Gparam SET company_code = 'VXLBRU' WHERE Num = 1");
        try {
            host.waitSeconds(5);
            host.menu("Luggage");
            String screen = host.screen();
            assertTrue(screen, screen.contains("-- dialog: Luggage"));
            assertTrue(screen, screen.contains("Shipments to collect : 3"));
            List<Map<String, String>> asked = host.server.received("get_airline");
            assertEquals(1, asked.size());
            // The request carries only the driver login TEST and response_code 0 among the checked
            // fields.
            assertEquals("TEST 0", asked.get(0).get("user") + " " + asked.get(0).get("response_code"));
            host.answer("OK");
            assertEquals("main", host.screenName());
        } finally {
            host.stop();
        }
    }
}
