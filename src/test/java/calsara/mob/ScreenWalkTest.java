package calsara.mob;

import static org.junit.Assert.assertEquals;

import android.view.View;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A phone of 360 by 740 dp: from the start, each way in by touch (tiles, lists, dialogs, the settings pages). Every
 * touch must reach its control, and no named control or text of a screen may be 0 px or off the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest {
    private static final String[] WALK = {
        "button No", "wait 3", // the battery question of every start, then the start screen
        "tap start_panel2", "text DS-0501", "button Yes", "wait 2", "button OK", "back",
        "tap start_panel1", "text Marie Dubois", "wait 1", "tap btnexec", "back", "tap btnnonexec", "tap btnssr", "back",
        "back", "back", "back",
        "tap start_panel3", "button OK",
        "tap start_panel4", "back",
        "tap start_panel5", "back",
        "tap start_panel6", "back",
        "tap start_panel7", "text 310000102", "back",
        "tap start_panel8", "tap imageviewnext", "type editpswd setup1", "tap btnpswd", "tap imgviewn2",
    };

    @Test
    public void everyScreenWithinReachOfTouch() throws Exception {
        AppHost.setUp("UPDATE Param SET setup_pswd = '" + J03SettingsTest.md5("setup1") + "'");
        AppHost host = AppHost.start();
        try {
            for (String step : WALK) {
                String[] w = step.split(" ", 2);
                View window = host.dialog() != null ? host.dialog().getWindow().getDecorView()
                        : host.current().getWindow().getDecorView();
                switch (w[0]) {
                    case "tap": ScreenCheck.tap(host, host.find(w[1])); break;
                    case "text":
                    case "button": ScreenCheck.tap(host, ScreenCheck.withText(window, w[1])); break;
                    case "type": host.type(w[1].split(" ")[0], w[1].split(" ")[1]); break;
                    case "wait": host.waitSeconds(Double.parseDouble(w[1])); break;
                    default: host.back();
                }
                window = host.dialog() != null ? host.dialog().getWindow().getDecorView()
                        : host.current().getWindow().getDecorView();
                assertEquals(step + " led to " + host.screenName() + "\n" + String.join("\n", ScreenCheck.report(window)),
                        Collections.emptyList(), ScreenCheck.misplaced(window));
            }
        } finally {
            host.stop();
        }
    }
}
