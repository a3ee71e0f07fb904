package calsara.mob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J23: tile 7 lists the open jobs, typing filters them by HAWB, tapping one opens its details over the home screen,
 * which comes back as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class J23SearchHawbTest {
    @Test
    public void searchAndPickJob() throws Exception {
        AppHost host = AppHost.startSetUp();
        try {
            host.waitSeconds(5);
            host.downloadSheet("DS-0501");
            Object home = host.current();

            host.click("start_panel7");
            assertTrue(host.screen(), host.screen().contains("\"D - 310000101 - Jan Peeters\""));
            // the list is built twice (Activity_Create and Start_List): the person uses what lies on top
            host.type("searchtext", "0102");
            String screen = host.screen();
            String list = screen.substring(screen.lastIndexOf("searchtext"));
            assertTrue(screen, list.contains("D - 310000102 - Marie Dubois"));
            assertFalse(screen, list.contains("310000101"));
            host.clickText("D - 310000102 - Marie Dubois");
            assertEquals("shipmentdetails", host.screenName());
            screen = host.screen();
            assertTrue(screen, screen.contains("lblhawb [TextView] \"Hawb > 310000102\"")
                    && screen.contains("lblname [TextView] \"Marie Dubois\""));

            host.back();
            assertEquals(home, host.current()); // the running home screen, not a new one
            screen = host.screen();
            assertTrue(screen, screen.contains("startlbl8 [TextView] \"Settings\"")
                    && screen.contains("lbldriver [TextView] \"TEST DRIVER\""));
        } finally {
            host.stop();
        }
    }
}
