// Stand-in for the B4A runtime's ServiceHelper: foreground calls of a service, and StarterHelper, which makes the
// "starter" service run before any other component (activities and services wait for it, then continue).
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.util.ArrayList;

public class ServiceHelper {
    /** B4A's foreground mode (1 never, 2 when needed, 3 always); kept for the code that sets it. */
    public int AutomaticForegroundMode = 2;
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    /** Once per process; nothing to prepare here. */
    public static void init() {
    }

    public void StartForeground(int id, Notification notification) {
        service.startForeground(id, notification);
    }

    public void StopForeground(int id) {
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
    }

    /**
     * The starter service runs first: components created before it queue their start-up runnable here and
     * start the starter; its onCreate (after service_create) calls runWaitForLayouts, which posts them.
     */
    public static class StarterHelper {
        private static final ArrayList<Runnable> waiting = new ArrayList<>();
        private static boolean starterRequested;
        private static final String STARTER = "calsara.mob.starter";

        /** Set once the starter's first start command (its service_start) has run. */
        private static boolean starterStarted;

        private static boolean starterReady() {
            try {
                BA p = (BA) Class.forName(STARTER).getField("processBA").get(null);
                return p != null && p.service != null && starterStarted;
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }

        private static void startStarter(Context context) {
            if (!starterRequested) {
                starterRequested = true;
                try {
                    context.startService(new Intent(context, Class.forName(STARTER)));
                } catch (ClassNotFoundException e) {
                    throw new RuntimeException(e);
                }
            }
        }

        /** True when the starter already runs (the activity goes on); else the runnable waits for it. */
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean b) {
            Common.trackActivity(activity);
            if (starterReady()) {
                return true;
            }
            waiting.add(waitForLayout);
            startStarter(activity.getApplicationContext());
            return false;
        }

        /** True when service_create may be raised now; false defers it until the starter has run. */
        public static boolean startFromServiceCreate(BA processBA, boolean b) {
            if (starterReady()) {
                return true;
            }
            startStarter(BA.applicationContext);
            return false;
        }

        /**
         * Runs the start now when the starter is ready, or when it is the starter's own start (true); false: the
         * caller queues it (addWaitForLayout). After the starter's first start the queued runnables are posted, so
         * that its service_start runs before the other components go on (as on a phone, where the starter's start
         * request is already queued when its onCreate ends).
         */
        public static boolean onStartCommand(BA processBA, Runnable handleStart) {
            boolean isStarter = STARTER.equals(processBA.className);
            if (!isStarter && !starterReady()) {
                return false;
            }
            handleStart.run();
            if (isStarter && !starterStarted) {
                starterStarted = true;
                release();
            }
            return true;
        }

        private static void release() {
            for (Runnable r : waiting) {
                BA.handler.post(r);
            }
            waiting.clear();
        }

        public static void addWaitForLayout(Runnable r) {
            waiting.add(r);
            startStarter(BA.applicationContext);
        }

        /** The queue is emptied by runWaitForLayouts, so there is nothing left to remove. */
        public static void removeWaitForLayout() {
        }

        /**
         * Called by the starter once created (after service_create); false when nobody asked for a start. The queued
         * runnables are posted after the starter's first start command (onStartCommand), or now if that ran before.
         */
        public static boolean runWaitForLayouts() {
            boolean requested = starterRequested || !waiting.isEmpty();
            starterRequested = false;
            if (starterStarted) {
                release();
            }
            return requested;
        }

        /** The intent that started the service: the broadcast a _BR receiver wrapped in it, else the intent itself. */
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA processBA) {
            Intent inner = intent == null ? null : (Intent) intent.getParcelableExtra("b4a_internal_intent");
            Intent i = inner != null ? inner : intent != null ? intent : new Intent();
            return AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), i);
        }

        /** A _BR receiver starts its service (the starter's receiver passes isStarter = true). */
        public static void startServiceFromReceiver(Context context, Intent intent, boolean isStarter, Class<?> baClass) {
            if (isStarter) {
                starterRequested = true;
            }
            context.startService(intent);
        }
    }
}
