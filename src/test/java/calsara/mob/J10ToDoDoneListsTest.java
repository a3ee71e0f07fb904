package calsara.mob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J10: tile 1 lists the jobs to do in screen order and re-sorts them from the menu; tile 3 lists the done ones. */
@RunWith(RobolectricTestRunner.class)
public class J10ToDoDoneListsTest {
    @Test
    public void toDoListSortsAndDoneListShowsDeliveredJob() throws Exception {
        AppHost host = AppHost.startSetUp();
        try {
            host.waitSeconds(5);
            host.gps(50.85, 4.35);
            host.click("start_panel3");
            assertTrue(host.screen().contains("No job has been done yet."));
            host.answer("OK");
            assertEquals("main", host.screenName());
            // the jobs come the app's way: three imports by HAWB (J6), in this screen order
            host.importHawb("310000102");
            host.importHawb("00123456789");
            host.importHawb("310000101");

            host.click("start_panel1");
            assertEquals("[Marie Dubois, Anna Claes, Jan Peeters]", names(host));
            assertTrue(host.screen().contains("lblhawb [TextView] \"Hawb > 310000102\""));
            host.menu("Sort by name");
            assertEquals("[Anna Claes, Jan Peeters, Marie Dubois]", names(host));
            host.menu("Sort by postcode");
            assertEquals("[Jan Peeters, Anna Claes, Marie Dubois]", names(host));
            host.menu("Sort by screen order");
            assertEquals("[Marie Dubois, Anna Claes, Jan Peeters]", names(host));

            // Anna's parcel is delivered (J14 without signature): it leaves the to-do list
            host.clickText("Anna Claes");
            host.waitSeconds(1);
            host.click("btnexec");
            host.type("edt_name", "Anna Claes");
            host.click("btnok");
            host.waitSeconds(2);
            assertEquals("shipmentlist", host.screenName());
            assertEquals("[Marie Dubois, Jan Peeters]", names(host));
            host.back();

            host.click("start_panel3");
            assertEquals("Done", host.current().getTitle().toString());
            assertEquals("[Anna Claes]", names(host));
            try (Cursor c = host.query("SELECT hawb FROM Shipment WHERE DoneOrNot = 1")) {
                assertEquals(1, c.getCount());
                c.moveToFirst();
                assertEquals("00123456789", c.getString(0));
            }
            assertEquals("H123456789", host.server.received("put_ssr_log").get(0).get("hawb_id"));
        } finally {
            host.stop();
        }
    }

    /** The names shown by the list's rows, top to bottom. */
    static String names(AppHost host) {
        List<String> l = new ArrayList<>();
        Matcher m = Pattern.compile("lblname \\[TextView] \"([^\"]*)\"").matcher(host.screen());
        while (m.find()) {
            l.add(m.group(1));
        }
        return l.toString();
    }
}
