package calsara.mob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

// temporary exploration (g3b), to be deleted
@RunWith(RobolectricTestRunner.class)
public class G3bExplore {
    @Test
    public void run() throws Exception {
        AppHost host = AppHost.startSetUp();
        host.run(new File(System.getProperty("steps")));
        host.stop();
    }
}
