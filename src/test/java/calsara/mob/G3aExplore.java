package calsara.mob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class G3aExplore {
    @Test
    public void run() throws Exception {
        AppHost host = AppHost.startSetUp();
        try {
            for (String l : java.nio.file.Files.readAllLines(new File(System.getProperty("steps")).toPath())) {
                if (l.startsWith("clicktext ")) { host.clickText(l.substring(10).trim()); System.out.println("> " + l + " [now on " + host.screenName() + "]"); }
                else if (l.startsWith("sql ")) { android.database.Cursor c = host.query(l.substring(4)); System.out.println(android.database.DatabaseUtils.dumpCursorToString(c)); c.close(); }
                else host.step(l);
            }
        } finally {
            host.stop();
        }
    }
}
