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
        host.app.registerActivityLifecycleCallbacks(new android.app.Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(android.app.Activity a, android.os.Bundle b) { System.out.println("LC created " + a); }
            public void onActivityStarted(android.app.Activity a) {}
            public void onActivityResumed(android.app.Activity a) { System.out.println("LC resumed " + a); }
            public void onActivityPaused(android.app.Activity a) { System.out.println("LC paused " + a + " fin=" + a.isFinishing()); new Throwable().printStackTrace(System.out);}
            public void onActivityStopped(android.app.Activity a) {}
            public void onActivitySaveInstanceState(android.app.Activity a, android.os.Bundle b) {}
            public void onActivityDestroyed(android.app.Activity a) { System.out.println("LC destroyed " + a); }
        });
        host.answer("Accept");
        host.answer("OK");
        System.out.println("WAITS1 " + desc());
        host.answer("OK");
        host.answer("Yes");
        host.answer("No");
        System.out.println("WAITS2 " + desc());
        for (Object o : host.stack) System.out.println("STACK " + ((org.robolectric.android.controller.ActivityController<?>) o).get());
        System.out.println("SERV " + host.services.keySet());
        System.out.println("gload " + starter._gload_ssr + " name=" + starter._gdrivername + " http=" + starter._ghttppath);
        host.stop();
    }
    static String desc() {
        StringBuilder sb = new StringBuilder();
        for (BA.WaitForEntry w : BA.waitFors) sb.append(w.event).append(':').append(w.rsub.getClass().getSimpleName()).append('/').append(w.rsub.state).append(' ');
        return sb.toString();
    }
}
