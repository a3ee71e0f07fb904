/*
 * Opens an imported delivery's details from the to-do list and checks what the screen draws: the
 * filled labels and buttons, and the blocks with nothing to show folded to zero height. It also
 * checks that the arrow buttons move the surrounding ScrollView and that the navigate button hands
 * an address to another app. scrollOf finds that ScrollView from a label inside it, so the scroll
 * checks don't need the ScrollView's own id.
 */
package calsara.mob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J11: a job opened from the to-do list shows its data, scrolls with the arrow buttons and starts navigation. */
@RunWith(RobolectricTestRunner.class)
public class J11ShipmentDetailsTest {
    /**
     * These are the single-character texts of the two arrow buttons, found with clickText. The
     * scroll checks below show that DOWN moves the view away from the top and UP brings it back to
     * 0.
     */
    static final String DOWN = String.valueOf((char) 58821), UP = String.valueOf((char) 58823);

    @Test
    public void detailsShowScrollAndNavigate() throws Exception {
        AppHost host = AppHost.startSetUp();
        try {
            host.waitSeconds(5);
            host.importHawb("310000101"); // the job comes the app's way (J6)
            host.click("start_panel1");
            host.clickText("Jan Peeters");
            host.waitSeconds(1);
            assertEquals("shipmentdetails", host.screenName());
            assertEquals("Shipment details", host.current().getTitle().toString());
            String s = host.screen();
            for (String shown : new String[]{"lblhawb [TextView] \"Hawb > 310000101\"", "lbladdress [TextView] \"Meir 21\"",
                    "lbltown [TextView] \"2000 Antwerpen\"", "lblphone [TextView] \"032001234\"",
"lblweight [TextView] \"2.5kg\"", "lblpieces [TextView] \"1\"",
                    "lblopening [TextView] \"09:00-17:00\"", "lblnote [TextView] \"Ring twice\"",
                    "lblpickupdeliveryhead [TextView] \"Delivery\"", "lblshpconeelbl [TextView] \"Shipper\"",
                    "lblshpconee [TextView] \"ACME PARTS  Rue de la Loi 12  BE-1000,Brussels\"",
                    "btnexec [Button] \"P O D\"", "btnnonexec [Button] \"Not executed\"", "btnsamepod [Button] \"Same POD\""}) {
                // Each check carries the wanted text and the whole screen dump as its message, so
                // a failure shows what was drawn instead.
                assertTrue(shown + "\n" + s, s.contains(shown));
            }
            // empty blocks are folded away: no PUDO, not a return, no service, no contact on a plain delivery
            assertEquals(0, host.find("panelcontact").getHeight());
            assertEquals(0, host.find("panelreturn").getHeight());
            assertEquals(0, host.find("panelpudo").getHeight());
            assertEquals(0, host.find("panelserviceshort").getHeight());

            ScrollView scroll = scrollOf(host.find("lblname"));
            assertEquals(0, scroll.getScrollY());
            host.clickText(DOWN);
            assertTrue(scroll.getScrollY() > 0);
            host.clickText(UP);
            assertEquals(0, scroll.getScrollY());

            host.click("bntnavigate");
            // The navigation query puts the job's country first, then postcode with town, then
            // street: BE, 2000 Antwerpen, Meir 21.
            assertEquals("google.navigation:q=BE, 2000 Antwerpen,Meir 21", host.otherApps.get(0).getDataString());
            host.back();
            assertEquals("shipmentlist", host.screenName());
        } finally {
            host.stop();
        }
    }

    /**
     * Walks up the parent chain from v until it meets a ScrollView, so v must sit somewhere inside
     * one.
     */
    static ScrollView scrollOf(View v) {
        while (!(v instanceof ScrollView)) {
            v = (View) v.getParent();
        }
        return (ScrollView) v;
    }
}
