// Stand-in for the B4A runtime's keywords (Common): resumable subs, CallSub*, starting components, dialogs,
// screen maths and small conversions, over Android's own classes. Everything that produces an event is posted.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

public class Common {
    private static final String PKG = "calsara.mob.";
    private static final int POSITIVE = DialogInterface.BUTTON_POSITIVE, CANCEL = DialogInterface.BUTTON_NEUTRAL;

    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    /** Display density (DipToCurrent reads the current value from the application's resources). */
    public static float Density = systemDensity();
    // keyword holders: only used to reach the static members of their classes
    public static anywheresoftware.b4a.keywords.DateTime DateTime;
    public static anywheresoftware.b4a.objects.streams.File File;
    public static anywheresoftware.b4a.keywords.constants.Colors Colors;
    public static anywheresoftware.b4a.keywords.Regex Regex;
    public static anywheresoftware.b4a.keywords.constants.Gravity Gravity;
    public static anywheresoftware.b4a.keywords.constants.KeyCodes KeyCodes;
    public static anywheresoftware.b4a.keywords.constants.DialogResponse DialogResponse;
    public static anywheresoftware.b4a.keywords.constants.TypefaceWrapper Typeface;
    public static anywheresoftware.b4a.keywords.Bit Bit;

    /** What a resumable sub returns to its caller; the caller waits for "complete" with it as sender filter. */
    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    // ---------------------------------------------------------------- resumable subs

    /** ReturnFromResumableSub values that arrived before anybody waited for them (keyed by the callee). */
    private static final WeakHashMap<BA.ResumableSub, Object[]> early = new WeakHashMap<>();

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        BA.registerWaitFor(event, ba, rs, senderFilter);
        if (senderFilter instanceof ResumableSubWrapper) {
            BA.ResumableSub callee = ((ResumableSubWrapper) senderFilter).getObjectOrNull();
            final Object[] value = early.remove(callee);
            if (value != null) {
                BA.handler.post(() -> complete(callee, value[0]));
            }
        }
    }

    public static void Sleep(final BA ba, final BA.ResumableSub rs, int ms) {
        BA.handler.postDelayed(() -> BA.resumeSub(rs, ba, null), Math.max(0, ms));
    }

    /** Posts "complete" with the value to the Wait For whose sender filter wraps rs. */
    public static void ReturnFromResumableSub(final BA.ResumableSub rs, final Object value) {
        BA.handler.post(() -> {
            if (!complete(rs, value)) {
                early.put(rs, new Object[]{value});
            }
        });
    }

    private static boolean complete(BA.ResumableSub callee, Object value) {
        BA.WaitForEntry found = null;
        synchronized (BA.waitFors) {
            for (Iterator<BA.WaitForEntry> it = BA.waitFors.iterator(); it.hasNext(); ) {
                BA.WaitForEntry w = it.next();
                if (w.event.equals("complete") && (w.senderFilter == callee || w.senderFilter instanceof ResumableSubWrapper
                        && ((ResumableSubWrapper) w.senderFilter).getObjectOrNull() == callee)) {
                    it.remove();
                    found = w;
                    break;
                }
            }
        }
        if (found == null) {
            return false;
        }
        BA.resumeSub(found.rsub, found.ba, new Object[]{value});
        return true;
    }

    // ---------------------------------------------------------------- CallSub and components

    public static void CallSubDelayed(BA ba, Object component, String sub) {
        deliverEvent(component, sub);
    }

    public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
        deliverEvent(component, sub, arg);
    }

    public static void CallSubDelayed3(BA ba, Object component, String sub, Object arg1, Object arg2) {
        deliverEvent(component, sub, arg1, arg2);
    }

    /**
     * CallSubDelayed for the other stand-ins: posts a call of the sub (any case) of target = module Class, module
     * name or class-module instance. A stopped activity or service is started first and called once it runs
     * (activities: after activity_resume). The sender of the call is its first argument (so that a
     * "Wait For (job) JobDone" matches), null without arguments. The sub runs even while the module is paused.
     */
    public static void deliverEvent(final Object target, final String sub, final Object... args) {
        BA.handler.post(() -> tryDeliver(target, sub, args, 0));
    }

    private static void tryDeliver(final Object target, final String sub, final Object[] args, final int attempt) {
        if (target instanceof B4AClass.ImplB4AClass) {
            BA cba = ((B4AClass.ImplB4AClass) target).ba;
            if (cba != null) {
                cba.raiseEvent2(senderOf(args), true, sub, false, args);
            }
            return;
        }
        Class<?> c = moduleClass(target);
        BA p = processBAOf(c);
        if (isRunning(c, p)) {
            p.raiseEvent2(senderOf(args), true, sub, false, args);
            return;
        }
        boolean activity = Activity.class.isAssignableFrom(c);
        if (!activity && !Service.class.isAssignableFrom(c)) {
            BA.LogError("CallSubDelayed: not a running component: " + c.getName());
            return;
        }
        if (attempt == 0 && (p == null || p.whenResumed.isEmpty())) {
            if (activity) {
                launch(null, new Intent(appContext(), c));
            } else {
                appContext().startService(new Intent(appContext(), c));
            }
        }
        if (p != null) {
            p.whenResumed.add(() -> tryDeliver(target, sub, args, attempt + 1));
        } else if (attempt < 500) {
            BA.handler.postDelayed(() -> tryDeliver(target, sub, args, attempt + 1), 20);
        } else {
            BA.LogError("CallSubDelayed: " + c.getName() + " did not start, " + sub + " dropped");
        }
    }

    public static Object CallSubNew(BA ba, Object component, String sub) {
        return callNow(component, sub, new Object[0]);
    }

    public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) {
        return callNow(component, sub, new Object[]{arg1, arg2});
    }

    /** Immediate call; a paused / not running module is not called (null). */
    private static Object callNow(Object target, String sub, Object[] args) {
        if (target instanceof B4AClass.ImplB4AClass) {
            BA cba = ((B4AClass.ImplB4AClass) target).ba;
            return cba == null ? null : cba.raiseEvent2(senderOf(args), true, sub, false, args);
        }
        Class<?> c = moduleClass(target);
        BA p = processBAOf(c);
        return isRunning(c, p) ? p.raiseEvent2(senderOf(args), true, sub, false, args) : null;
    }

    private static Object senderOf(Object[] args) {
        return args.length > 0 ? args[0] : null;
    }

    /** Activity in front (not paused, mostCurrent set) or service created and not destroyed. */
    private static boolean isRunning(Class<?> c, BA p) {
        if (p == null || p.isActivityPaused()) {
            return false;
        }
        if (Activity.class.isAssignableFrom(c)) {
            return staticField(c, "mostCurrent") != null;
        }
        return !Service.class.isAssignableFrom(c) || p.service != null;
    }

    private static Class<?> moduleClass(Object component) {
        if (component instanceof Class) {
            return (Class<?>) component;
        }
        if (component instanceof String) {
            try {
                return Class.forName(PKG + ((String) component).toLowerCase(BA.cul));
            } catch (ClassNotFoundException e) {
                throw new RuntimeException("Module not found: " + component, e);
            }
        }
        return component.getClass();
    }

    private static Object staticField(Class<?> c, String name) {
        try {
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(null);
        } catch (NoSuchFieldException e) {
            return null;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static BA processBAOf(Class<?> c) {
        return (BA) staticField(c, "processBA");
    }

    private static Context appContext() {
        return BA.applicationContext;
    }

    /** StartActivity(ba, module Class / module name / Intent / wrapper of an Intent). */
    public static void StartActivity(BA ba, Object component) {
        if (component instanceof AbsObjectWrapper) {
            component = ((AbsObjectWrapper<?>) component).getObjectOrNull();
        }
        launch(ba, component instanceof Intent ? (Intent) component : new Intent(appContext(), moduleClass(component)));
    }

    /** A module's activity that is already running comes back to the front, as B4A's activities do. */
    private static void launch(BA ba, Intent intent) {
        if (intent.getComponent() != null && intent.getComponent().getClassName().startsWith(PKG)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
        Context c = currentActivity();
        if (c == null && ba != null && ba.getContext() instanceof Activity) {
            c = ba.getContext();
        }
        if (c == null) {
            c = appContext();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        c.startActivity(intent);
    }

    public static void StartService(BA ba, Object component) {
        appContext().startService(new Intent(appContext(), moduleClass(component)));
    }

    public static void StopService(BA ba, Object component) {
        appContext().stopService(new Intent(appContext(), moduleClass(component)));
    }

    /** Alarm at a wall-clock time that broadcasts to the service's _BR receiver, which starts the service. The time
     *  is set on the elapsed-time clock (the same moment), the clock the phone's alarms keep while it sleeps. */
    public static void StartServiceAt(BA ba, Object component, long time, boolean duringSleep) {
        AlarmManager am = (AlarmManager) appContext().getSystemService(Context.ALARM_SERVICE);
        PendingIntent pi = alarmIntent(moduleClass(component));
        if (duringSleep) {
            am.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, elapsedAt(time), pi);
        } else {
            am.set(AlarmManager.ELAPSED_REALTIME, elapsedAt(time), pi);
        }
    }

    public static void StartServiceAtExact(BA ba, Object component, long time, boolean duringSleep) {
        AlarmManager am = (AlarmManager) appContext().getSystemService(Context.ALARM_SERVICE);
        if (!am.canScheduleExactAlarms()) {
            StartServiceAt(ba, component, time, duringSleep);
            return;
        }
        PendingIntent pi = alarmIntent(moduleClass(component));
        if (duringSleep) {
            am.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, elapsedAt(time), pi);
        } else {
            am.setExact(AlarmManager.ELAPSED_REALTIME, elapsedAt(time), pi);
        }
    }

    private static long elapsedAt(long wallTime) {
        return SystemClock.elapsedRealtime() + Math.max(0, wallTime - DateTime.getNow());
    }

    public static void CancelScheduledService(BA ba, Object component) {
        AlarmManager am = (AlarmManager) appContext().getSystemService(Context.ALARM_SERVICE);
        am.cancel(alarmIntent(moduleClass(component)));
    }

    private static PendingIntent alarmIntent(Class<?> service) {
        Context c = appContext();
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        try {
            Class<?> br = Class.forName(service.getName() + "$" + service.getSimpleName() + "_BR");
            return PendingIntent.getBroadcast(c, 1, new Intent(c, br), flags);
        } catch (ClassNotFoundException e) {
            return PendingIntent.getService(c, 1, new Intent(c, service), flags);
        }
    }

    /** True when the module's process BA does not exist or is paused (activity not in front, service not running). */
    public static boolean IsPaused(BA ba, Object component) {
        BA p = processBAOf(moduleClass(component));
        return p == null || p.isActivityPaused();
    }

    /**
     * Ends the app's process (B4A: System.exit). That would end the host's JVM, so the end is thrown instead: none of
     * the app's code after this call runs, and the host that catches it ends the process (see ProcessEnd).
     */
    public static void ExitApplication() {
        throw new ProcessEnd();
    }

    /**
     * The end of the app's process, thrown by ExitApplication up to the host that runs the app, which drops the
     * process's components and state. An Error, so that the app's Try / Catch (catch Exception) does not stop it.
     */
    public static class ProcessEnd extends Error {
        public ProcessEnd() {
            super("ExitApplication: the app's process ends", null, false, false);
        }
    }

    // ---------------------------------------------------------------- activity in front

    private static final ArrayList<WeakReference<Activity>> live = new ArrayList<>();
    private static WeakReference<Activity> resumed;
    private static Application trackedApp;

    /** Called for every activity as it is created (StarterHelper.startFromActivity); follows its life cycle. */
    public static void trackActivity(Activity a) {
        Application app = a.getApplication();
        if (app != null && app != trackedApp) {
            trackedApp = app;
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                public void onActivityCreated(Activity x, Bundle b) { addLive(x); }
                public void onActivityStarted(Activity x) { }
                public void onActivityResumed(Activity x) { resumed = new WeakReference<>(x); }
                public void onActivityPaused(Activity x) {
                    Msgbox.activityPaused(x);
                    if (resumed != null && resumed.get() == x) {
                        resumed = null;
                    }
                }
                public void onActivityStopped(Activity x) { }
                public void onActivitySaveInstanceState(Activity x, Bundle b) { }
                public void onActivityDestroyed(Activity x) { live.removeIf(r -> r.get() == null || r.get() == x); }
            });
        }
        addLive(a);
    }

    private static void addLive(Activity a) {
        live.removeIf(r -> r.get() == null || r.get() == a);
        live.add(new WeakReference<>(a));
    }

    /** The resumed activity, else the newest activity that is not finishing, else null. */
    public static Activity currentActivity() {
        Activity a = resumed == null ? null : resumed.get();
        if (a != null && !a.isFinishing() && !a.isDestroyed()) {
            return a;
        }
        for (int i = live.size() - 1; i >= 0; i--) {
            a = live.get(i).get();
            if (a != null && !a.isFinishing() && !a.isDestroyed()) {
                return a;
            }
        }
        return null;
    }

    private static Activity dialogActivity(BA ba) {
        Activity a = currentActivity();
        if (a == null && ba != null && ba.getContext() instanceof Activity) {
            a = (Activity) ba.getContext();
        }
        return a;
    }

    // ---------------------------------------------------------------- dialogs, toasts, log

    public static Object MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
        return Msgbox2Async(message, title, "OK", "", "", null, ba, true);
    }

    /**
     * Shows the dialog on the activity in front and returns it (the handle). The answer is posted as
     * msgbox_result(int) on ba with the handle as sender: POSITIVE -1, CANCEL -3 (middle button, or back when
     * cancelable), NEGATIVE -2. An empty button text shows no button.
     */
    public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel,
                                      String negative, CanvasWrapper.BitmapWrapper icon, final BA ba,
                                      boolean cancelable) {
        Activity a = dialogActivity(ba);
        if (a == null) {
            BA.LogError("Msgbox2Async: no activity to show \"" + message + "\"");
            return null;
        }
        final AlertDialog[] handle = new AlertDialog[1];
        Object bmp = icon == null ? null : icon.getObjectOrNull();
        final AlertDialog d = buildDialog(a, message, title, positive, cancel, negative, (Bitmap) bmp, cancelable,
                (x, which) -> postResult(ba, handle[0], which));
        handle[0] = d;
        d.setOnCancelListener(x -> {
            if (!Msgbox.isDismissing) {
                postResult(ba, d, CANCEL);
            }
        });
        Msgbox.show(d);
        return d;
    }

    private static void postResult(final BA ba, final Object sender, final int result) {
        BA.handler.post(() -> ba.raiseEvent2(sender, true, "msgbox_result", false, result));
    }

    private static AlertDialog buildDialog(Activity a, CharSequence message, CharSequence title, String positive,
                                           String cancel, String negative, Bitmap icon, boolean cancelable,
                                           DialogInterface.OnClickListener click) {
        AlertDialog.Builder b = new AlertDialog.Builder(a).setMessage(message).setTitle(title).setCancelable(cancelable);
        if (positive != null && positive.length() > 0) {
            b.setPositiveButton(positive, click);
        }
        if (cancel != null && cancel.length() > 0) {
            b.setNeutralButton(cancel, click);
        }
        if (negative != null && negative.length() > 0) {
            b.setNegativeButton(negative, click);
        }
        if (icon != null) {
            b.setIcon(new BitmapDrawable(a.getResources(), icon));
        }
        AlertDialog d = b.create();
        d.setOwnerActivity(a);
        return d;
    }

    public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
        Msgbox2(message, title, "OK", "", "", null, ba);
    }

    /**
     * Modal dialog: returns the button result (-1/-3/-2). Msgbox.modalAnswerer, when set, gives the answer (tests,
     * harness). Otherwise the main looper is pumped here (B4A's nested message loop) until a button is clicked;
     * the messages that are due run, a stopped clock (Robolectric's paused looper) that makes no progress for
     * about 3 s of real time ends the wait with CANCEL and a log line.
     */
    public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel,
                              String negative, Bitmap icon, BA ba) {
        Activity a = dialogActivity(ba);
        if (a == null) {
            BA.LogError("Msgbox2: no activity to show \"" + message + "\"");
            return CANCEL;
        }
        final int[] answer = {Integer.MIN_VALUE};
        final AlertDialog d = buildDialog(a, message, title, positive, cancel, negative, icon, true,
                (x, which) -> answer[0] = which);
        d.setOnCancelListener(x -> answer[0] = CANCEL);
        Msgbox.show(d);
        if (Msgbox.modalAnswerer != null) {
            answer[0] = Msgbox.modalAnswerer.answer(d, title, message);
        } else {
            pumpUntil(() -> answer[0] != Integer.MIN_VALUE || !d.isShowing());
        }
        if (d.isShowing()) {
            d.dismiss();
        }
        return answer[0] == Integer.MIN_VALUE ? CANCEL : answer[0];
    }

    private static void pumpUntil(BooleanSupplier done) {
        try {
            MessageQueue q = Looper.getMainLooper().getQueue();
            Method next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            Field head = MessageQueue.class.getDeclaredField("mMessages");
            head.setAccessible(true);
            Field link = Message.class.getDeclaredField("next");
            link.setAccessible(true);
            boolean mainThread = Looper.myLooper() == Looper.getMainLooper();
            int stuck = 0;
            while (!done.getAsBoolean()) {
                if (mainThread && hasDueMessage(q, head, link)) {
                    Message m = (Message) next.invoke(q);
                    if (m == null) {
                        return;
                    }
                    m.getTarget().dispatchMessage(m);
                    stuck = 0;
                    continue;
                }
                long before = SystemClock.uptimeMillis();
                Thread.sleep(10);
                stuck = SystemClock.uptimeMillis() == before ? stuck + 1 : 0;
                if (stuck > 300) {
                    BA.LogError("Msgbox2: no answer (clock stopped); set Msgbox.modalAnswerer");
                    return;
                }
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** A message that next() would return now (behind a sync barrier only asynchronous ones count). */
    private static boolean hasDueMessage(MessageQueue q, Field head, Field link) throws IllegalAccessException {
        synchronized (q) {
            Message m = (Message) head.get(q);
            if (m != null && m.getTarget() == null) {
                while (m != null && !m.isAsynchronous()) {
                    m = (Message) link.get(m);
                }
            }
            return m != null && m.getWhen() <= SystemClock.uptimeMillis();
        }
    }

    private static ProgressDialog progress;

    public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
        ProgressDialogHide();
        Activity a = dialogActivity(ba);
        if (a == null) {
            return;
        }
        progress = new ProgressDialog(a);
        progress.setMessage(text);
        progress.setIndeterminate(true);
        progress.setCancelable(cancelable);
        progress.setOwnerActivity(a);
        Msgbox.show(progress);
    }

    public static void ProgressDialogHide() {
        if (progress != null) {
            progress.dismiss();
            progress = null;
        }
    }

    public static void ToastMessageShow(CharSequence text, boolean longDuration) {
        Toast.makeText(appContext(), text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** A Log line (logcat and standard output); the colour is not kept. */
    public static void LogImpl(String id, String message, int color) {
        Log.i("B4A", message);
        System.out.println(message);
    }

    // ---------------------------------------------------------------- screen

    private static float systemDensity() {
        try {
            return Resources.getSystem().getDisplayMetrics().density;
        } catch (RuntimeException e) {
            return 1f;
        }
    }

    private static DisplayMetrics metrics(BA ba) {
        Context c = ba != null ? ba.getContext() : appContext();
        return (c != null ? c.getResources() : Resources.getSystem()).getDisplayMetrics();
    }

    public static int DipToCurrent(int dip) {
        Density = metrics(null).density;
        return (int) (dip * Density);
    }

    /** The activity's content view (the BA's layout when it has one). */
    private static View screen(BA ba) {
        if (ba != null && ba.vg != null) {
            return ba.vg;
        }
        Activity a = ba != null && ba.getContext() instanceof Activity ? (Activity) ba.getContext() : currentActivity();
        return a == null ? null : a.findViewById(android.R.id.content);
    }

    public static int PerXToCurrent(float percent, BA ba) {
        View v = screen(ba);
        int w = v != null && v.getWidth() > 0 ? v.getWidth() : metrics(ba).widthPixels;
        return (int) (percent / 100.0 * w);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        View v = screen(ba);
        int h = v != null && v.getHeight() > 0 ? v.getHeight() : metrics(ba).heightPixels;
        return (int) (percent / 100.0 * h);
    }

    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        DisplayMetrics dm = metrics(ba);
        LayoutValues lv = new LayoutValues();
        lv.Width = dm.widthPixels;
        lv.Height = dm.heightPixels;
        lv.Scale = dm.density;
        return lv;
    }

    // ---------------------------------------------------------------- conversions and small keywords

    /** Smart string $fmt{value}$: "" = plain text, "time" = DateTime.Time, "m.f" = NumberFormat(v, m, f). */
    public static String SmartStringFormatter(String format, Object value) {
        if (format.equals("time")) {
            return anywheresoftware.b4a.keywords.DateTime.Time(((Number) value).longValue());
        }
        int dot = format.indexOf('.');
        if (dot > 0) {
            return NumberFormat(BA.ObjectToNumber(value), Integer.parseInt(format.substring(0, dot)),
                    Integer.parseInt(format.substring(dot + 1)));
        }
        return BA.ObjectToString(value);
    }

    /** At least minInts integer digits, at most maxFractions fraction digits, with grouping ("12,345.68"). */
    public static String NumberFormat(double number, int minInts, int maxFractions) {
        java.text.NumberFormat f = java.text.NumberFormat.getInstance(BA.cul);
        f.setMinimumIntegerDigits(minInts);
        f.setMaximumFractionDigits(maxFractions);
        f.setGroupingUsed(true);
        return f.format(number);
    }

    public static long Round(double value) {
        return Math.round(value);
    }

    public static double Abs(double value) {
        return Math.abs(value);
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    public static boolean IsNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    /** A List holding the array's items (a copy that can grow). */
    public static List ArrayToList(Object[] array) {
        return AbsObjectWrapper.ConvertToWrapper(new List(), new ArrayList<Object>(Arrays.asList(array)));
    }

    /** The object (a raw View for view events) that raised the current event. */
    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    public static B4AException LastException(BA ba) {
        return AbsObjectWrapper.ConvertToWrapper(new B4AException(), ba.getLastException());
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        try {
            b.Initialize(dir, fileName);
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
        return b;
    }
}
