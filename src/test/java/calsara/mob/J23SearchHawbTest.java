package calsara.mob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J23: tile 7 lists the open jobs, typing filters them by HAWB, tapping one picks it and goes back home. */
@RunWith(RobolectricTestRunner.class)
public class J23SearchHawbTest {
    @Test
    public void searchAndPickJob() throws Exception {
        AppHost host = AppHost.startSetUp();
        try {
            host.waitSeconds(5);
            host.downloadSheet("DS-0501");

            host.click("start_panel7");
            View root = host.current().getWindow().getDecorView();
            assertTrue(host.screen(), top(root, "D - 310000101 - Jan Peeters") != null);
            // the list is built twice (Activity_Create and Start_List): the person uses what lies on top
            TextView search = top(root, null);
            search.requestFocus();
            search.setText("0102");
            host.pump();
            String screen = host.screen();
            String list = screen.substring(screen.lastIndexOf("searchtext"));
            assertTrue(screen, list.contains("D - 310000102 - Marie Dubois"));
            assertFalse(screen, list.contains("310000101"));
            top(root, "D - 310000102 - Marie Dubois").performClick();
            host.pump();
            assertEquals("main", host.screenName());
            assertEquals("H310000102", starter._transferfrom);
        } finally {
            host.stop();
        }
    }

    /** The last shown view in drawing order (the one on top) with this text, or the search field when text is null. */
    static TextView top(View v, String text) {
        TextView found = null;
        if (v.isShown() && v instanceof TextView && (text == null ? "searchtext".equals(AppHost.nameOf(v))
                : text.equals(((TextView) v).getText().toString()))) {
            found = (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = top(((ViewGroup) v).getChildAt(i), text);
                found = t != null ? t : found;
            }
        }
        return found;
    }
}
