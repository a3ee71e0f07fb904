// Stand-in for the B4A runtime (not served by any registry): the "BA" object that every generated module
// holds. It finds subs by lower-case name, raises events to them, and keeps the Wait For registrations.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class BA {
    public static Context applicationContext;
    public static Handler handler;
    public static final Locale cul = Locale.US;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
    /** Every Wait For that waits for its event, in the order of registration. */
    public static final ArrayList<WaitForEntry> waitFors = new ArrayList<>();
    private static Exception lastException;

    /** The Context this BA belongs to (activity, service or application). */
    public final Context context;
    /** The class-module instance whose subs this BA raises, null for activities, services and code modules. */
    public final Object eventsTarget;
    /** The full class name of the module, e.g. "calsara.mob.main". */
    public final String className;
    public Activity activity;
    public Service service;
    /** Null on a process BA; the owning process BA on an activity or class BA. */
    public BA processBA;
    public SharedProcessBA sharedProcessBA;
    public HashMap<String, Method> htSubs;
    public final BALayout vg;
    private boolean paused;
    /** Work that waits until the module is no longer paused (CallSubDelayed to a paused module). */
    public final ArrayList<Runnable> whenResumed = new ArrayList<>();

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public interface IterableList {
        int getSize();

        Object Get(int index);
    }

    /** A resumable sub's state machine (generated code). */
    public abstract static class ResumableSub {
        public int state;
        public int catchState;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    /** One Wait For: the event (lower case), the module that waits, the sender it waits for, the sub and its BA. */
    public static class WaitForEntry {
        public final String event;
        public final BA owner;
        public final Object senderFilter;
        public final ResumableSub rsub;
        public final BA ba;

        WaitForEntry(String event, BA owner, Object senderFilter, ResumableSub rsub, BA ba) {
            this.event = event;
            this.owner = owner;
            this.senderFilter = senderFilter;
            this.rsub = rsub;
            this.ba = ba;
        }

        public boolean matches(Object sender) {
            if (senderFilter == null || senderFilter == sender) {
                return true;
            }
            if (senderFilter instanceof AbsObjectWrapper
                    && ((AbsObjectWrapper<?>) senderFilter).getObjectOrNull() == sender) {
                return true;
            }
            return sender instanceof AbsObjectWrapper && ((AbsObjectWrapper<?>) sender).getObjectOrNull() == senderFilter;
        }
    }

    /** Process BA (vg == null, processBA == null) or activity BA (vg and processBA given). */
    public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
        this.context = context;
        this.vg = vg;
        this.processBA = processBA;
        this.className = className;
        this.eventsTarget = null;
        if (context != null && applicationContext == null) {
            applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        if (context instanceof Service) {
            service = (Service) context;
        }
        if (processBA != null) {
            htSubs = processBA.htSubs;
            sharedProcessBA = processBA.sharedProcessBA;
        } else {
            sharedProcessBA = new SharedProcessBA();
        }
    }

    /** Class-module BA: events go to the instance methods of eventsTarget. */
    public BA(BA parentBA, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.context = parentBA.context;
        this.vg = parentBA.vg;
        this.activity = parentBA.activity;
        this.service = parentBA.service;
        this.processBA = parentBA.processBA != null ? parentBA.processBA : parentBA;
        this.sharedProcessBA = new SharedProcessBA();
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs;
        this.className = className;
    }

    public boolean isClassBA() {
        return eventsTarget != null;
    }

    /** The BA that stands for the module: the process BA, or the class BA itself. */
    public BA owner() {
        return (eventsTarget == null && processBA != null) ? processBA : this;
    }

    /** The Context to show things in: the activity in front for this module, else this BA's context. */
    public Context getContext() {
        BA act = owner().sharedProcessBA == null || owner().sharedProcessBA.activityBA == null
                ? null : owner().sharedProcessBA.activityBA.get();
        if (act != null && act.activity != null) {
            return act.activity;
        }
        return context != null ? context : applicationContext;
    }

    public void loadHtSubs(Class<?> c) {
        HashMap<String, Method> subs = new HashMap<>();
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Method m : k.getDeclaredMethods()) {
                String name = m.getName();
                if (name.startsWith("_") && !subs.containsKey(name.substring(1).toLowerCase(cul))) {
                    m.setAccessible(true);
                    subs.put(name.substring(1).toLowerCase(cul), m);
                }
            }
        }
        htSubs = subs;
    }

    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
    }

    public boolean runHook(String hookName, Object target, Object[] args) {
        return false;
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public void setActivityPaused(boolean value) {
        BA o = owner();
        o.paused = value;
        if (!value && !o.whenResumed.isEmpty()) {
            final ArrayList<Runnable> queued = new ArrayList<>(o.whenResumed);
            o.whenResumed.clear();
            for (Runnable r : queued) {
                handler.post(r);
            }
        }
    }

    public boolean isActivityPaused() {
        return owner().paused;
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * Raises the event: a Wait For of this module for the event (and sender) takes it first; else the sub
     * named like the event runs, unless the module is paused. A missing sub returns null.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
                              Object... params) {
        String ev = event.toLowerCase(cul);
        WaitForEntry wait = takeWaitFor(ev, sender);
        if (wait != null) {
            senderHolder.set(sender);
            resumeSub(wait.rsub, wait.ba, params);
            return null;
        }
        if (!allowDuringPause && isActivityPaused() && !isClassBA()) {
            BA.LogInfo("ignoring event: " + ev);
            return null;
        }
        Method m = htSubs == null ? null : htSubs.get(ev);
        if (m == null) {
            if (throwErrorIfMissingSub) {
                throw new RuntimeException("Sub " + ev + " was not found.");
            }
            return null;
        }
        senderHolder.set(sender);
        return invoke(m, params);
    }

    private Object invoke(Method m, Object[] params) {
        try {
            Object target = Modifier.isStatic(m.getModifiers()) ? null : eventsTarget;
            int n = m.getParameterTypes().length;
            Object[] args = params == null ? new Object[0] : params;
            if (args.length != n) {
                Object[] fitted = new Object[n];
                System.arraycopy(args, 0, fitted, 0, Math.min(n, args.length));
                args = fitted;
            }
            return m.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw uncaught(m.getName(), e.getCause());
        } catch (IllegalAccessException | IllegalArgumentException e) {
            throw uncaught(m.getName(), e);
        }
    }

    /** Runs a resumable sub with the event's values; an error it does not catch is an uncaught error. */
    public static void resumeSub(ResumableSub rsub, BA ba, Object[] params) {
        try {
            rsub.resume(ba, params);
        } catch (Exception e) {
            throw uncaught(rsub.getClass().getSimpleName(), e);
        }
    }

    private static RuntimeException uncaught(String where, Throwable e) {
        if (e instanceof Error) {
            throw (Error) e; // e.g. the process's end (ExitApplication)
        }
        Log.e("B4A", "Error occurred in " + where, e);
        return e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
    }

    /** Removes and returns the first Wait For of this module for the event and sender, or null. */
    public WaitForEntry takeWaitFor(String ev, Object sender) {
        BA o = owner();
        synchronized (waitFors) {
            for (Iterator<WaitForEntry> it = waitFors.iterator(); it.hasNext(); ) {
                WaitForEntry w = it.next();
                if (w.owner == o && w.event.equals(ev) && w.matches(sender)) {
                    it.remove();
                    return w;
                }
            }
        }
        return null;
    }

    /** Registers a Wait For (Common.WaitFor). A resumable sub waits for one thing at a time. */
    public static void registerWaitFor(String event, BA ba, ResumableSub rsub, Object senderFilter) {
        synchronized (waitFors) {
            waitFors.removeIf(w -> w.rsub == rsub);
            waitFors.add(new WaitForEntry(event.toLowerCase(cul), ba.owner(), senderFilter, rsub, ba));
        }
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(() -> raiseEvent2(sender, false, event, false, params));
    }

    public void raiseEventFromDifferentThread(final Object sender, final Object container, final int taskId,
                                              final String event, final boolean throwErrorIfMissingSub,
                                              final Object[] params) {
        handler.post(() -> raiseEvent2(sender, true, event, throwErrorIfMissingSub, params));
    }

    /** Results of activities started for a result: nothing in the app starts one. */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    public Exception getLastException() {
        return lastException;
    }

    public static void LogInfo(String msg) {
        Log.i("B4A", msg);
    }

    public static void LogError(String msg) {
        Log.e("B4A", msg);
    }

    public static String NumberToString(int value) {
        return Integer.toString(value);
    }

    public static String NumberToString(long value) {
        return Long.toString(value);
    }

    public static String NumberToString(float value) {
        if (value == (long) value && !Float.isInfinite(value)) {
            return Long.toString((long) value);
        }
        return new BigDecimal(Float.toString(value)).stripTrailingZeros().toPlainString();
    }

    public static String NumberToString(double value) {
        if (value == (long) value && !Double.isInfinite(value)) {
            return Long.toString((long) value);
        }
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return Double.toString(value);
        }
        return new BigDecimal(Double.toString(value)).stripTrailingZeros().toPlainString();
    }

    public static String ObjectToString(Object o) {
        if (o == null) {
            return "null";
        }
        if (o instanceof Integer || o instanceof Long || o instanceof Short || o instanceof Byte) {
            return o.toString();
        }
        if (o instanceof Float) {
            return NumberToString((float) (Float) o);
        }
        if (o instanceof Double) {
            return NumberToString((double) (Double) o);
        }
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        if (o instanceof CharSequence) {
            return (CharSequence) o;
        }
        return ObjectToString(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number) {
            return ((Number) o).doubleValue();
        }
        if (o instanceof Character) {
            return (Character) o;
        }
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean) {
            return (Boolean) o;
        }
        return Boolean.parseBoolean(String.valueOf(o));
    }

    public static char ObjectToChar(Object o) {
        if (o instanceof Character) {
            return (Character) o;
        }
        return String.valueOf(o).charAt(0);
    }

    /** Index of the first value that equals test, -1 when none does. */
    public static int switchObjectToInt(Object test, Object... values) {
        if (test == null) {
            return -1;
        }
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (test.equals(v)) {
                return i;
            }
            if (test instanceof Number && v instanceof Number
                    && ((Number) test).doubleValue() == ((Number) v).doubleValue()) {
                return i;
            }
        }
        return -1;
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }

    /** A readable dump of an object's public fields. */
    public static String TypeToString(Object o, boolean nested) {
        StringBuilder sb = new StringBuilder("[");
        boolean first = true;
        for (Field f : o.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers())) {
                continue;
            }
            try {
                if (!first) {
                    sb.append(", ");
                }
                first = false;
                String name = f.getName().startsWith("_") ? f.getName().substring(1) : f.getName();
                sb.append(name).append('=').append(ObjectToString(f.get(o)));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return sb.append(']').toString();
    }
}
