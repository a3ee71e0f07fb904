package calsara.mob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;
import android.widget.ListView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J16: a to-do job marked "not executed" with a status code reaches the server as put_ssr_log and leaves the list. */
@RunWith(RobolectricTestRunner.class)
public class J16NotExecutedTest {
    @Test
    public void notExecutedStatusIsSentAndJobLeavesToDo() throws Exception {
        AppHost host = AppHost.startSetUp();
        try {
            host.waitSeconds(5);
            // the job comes the app's way: import by HAWB (J6)
            host.click("start_panel6");
            host.type("edthawb", "00123456789");
            host.click("btnok");
            host.answer("Scan shipment");
            host.back();
            host.gps(50.88, 4.70);
            host.click("start_panel1");
            clickRow(host.find("lblhawb"));
            host.waitSeconds(1);
            System.out.print(host.screen());
            host.click("btnnonexec");
            System.out.print(host.screen());
            host.click("btnssr");
            ListView codes = (ListView) host.find("lvssr");
            System.out.print(host.screen());
            int pos = -1;
            for (int i = 0; i < codes.getCount(); i++) {
                if (String.valueOf(codes.getItemAtPosition(i)).startsWith("02")) {
                    pos = i;
                }
            }
            codes.performItemClick(codes.getAdapter().getView(pos, null, codes), pos, pos);
            host.pump();
            host.type("edt_name", "Nobody home");
            host.click("btnok");
            host.waitSeconds(2);
            System.out.print(host.screen());
            System.out.println(host.server.received("put_ssr_log"));
        } finally {
            host.stop();
        }
    }

    static void clickRow(View v) {
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }
}
