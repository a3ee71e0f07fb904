package calsara.mob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import anywheresoftware.b4a.BA;

@RunWith(RobolectricTestRunner.class)
public class G1DebugTest {
    @Test
    public void t() throws Exception {
        AppHost host = AppHost.start();
        host.answer("Accept");
        host.answer("OK");
        System.out.println("WAITS1 " + desc());
        host.answer("OK");
        System.out.println("WAITS2 " + desc());
        System.out.println("perm " + org.robolectric.Shadows.shadowOf(host.current()).getLastRequestedPermission());
        host.stop();
    }
    static String desc() {
        StringBuilder sb = new StringBuilder();
        for (BA.WaitForEntry w : BA.waitFors) sb.append(w.event).append(':').append(w.rsub.getClass().getSimpleName()).append('/').append(w.rsub.state).append(' ');
        return sb.toString();
    }
}
