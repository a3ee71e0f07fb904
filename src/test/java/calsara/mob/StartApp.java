package calsara.mob;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The app's start: runs it as a phone would, with the company server stand-in on this machine.
 * mvn -q test -Dtest=StartApp [-Dsteps=steps.txt]: without steps it prints the first screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private AppHost host;

    @Test
    public void start() throws Exception {
        host = AppHost.start();
        String steps = System.getProperty("steps", "");
        if (steps.isEmpty()) {
            host.step("print");
        } else {
            host.run(new File(steps));
        }
    }

    @After
    public void stop() {
        if (host != null) {
            host.stop();
        }
    }
}
