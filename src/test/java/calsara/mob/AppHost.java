package calsara.mob;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Collection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import calsara.device.Camera;
import calsara.server.CompanyServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the phone's part for the app under Robolectric: starts the launcher activity, creates the activities and
 * services the app asks for, stops and finishes them when asked, runs the main looper, moves the clock, fires
 * alarms and waits for the app's HTTP calls to come back. A person's hand is given by {@link #step(String)}.
 */
public final class AppHost {
    public final Application app = RuntimeEnvironment.getApplication();
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    public final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    /** Screens of other apps that the app opened (intents without a component), oldest first. */
    public final List<Intent> otherApps = new ArrayList<>();
    public PrintStream out = System.out;
    /** Buttons to press on the next modal dialogs, in order. */
    public final java.util.ArrayDeque<String> modalAnswers = new java.util.ArrayDeque<>();
    /** The company server stand-in, on this machine; every company's address is pointed at it. */
    public final CompanyServer server;

    private AppHost() {
        rememberNewProcess();
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            phoneReceivers.add(w.broadcastReceiver);
        }
        try {
            server = new CompanyServer();
            server.start(0);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        StringBuilder redirect = new StringBuilder();
        for (String company : COMPANIES) {
            try {
                String url = starter._comapnyconfig("code", "http", company);
                redirect.append(redirect.length() == 0 ? "" : ",").append(url).append("=http://127.0.0.1:")
                        .append(server.port()).append('/');
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        System.setProperty("b4h.okhttp.redirect", redirect.toString());
    }

    static final String[] COMPANIES = {"AIRNIC", "ALLPAR", "ARRMLA", "EXPAMS", "FEMINIK", "IBCLOS", "MICBRU", "OCSAMS",
            "RUSHLY", "VXLBRU", "ODYBRU", "TEST01"};

    public void stop() {
        server.stop();
    }

    /** Receivers registered before the app ran (the manifest's): they outlive the app's process. */
    private final List<android.content.BroadcastReceiver> phoneReceivers = new ArrayList<>();
    /** How many toasts the last print had shown. */
    private int toastsPrinted;

    /** Starts the app as the launcher does and runs it until it is idle. */
    public static AppHost start() {
        AppHost host = new AppHost();
        ShadowAlarmManager.setAutoSchedule(true);
        // the phone's media player knows the length of the app's short sounds
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
        host.launch();
        return host;
    }

    /** The person starts the app again; a process that still runs ends first, as when the app is swiped away. */
    public void restart() {
        endProcess();
        launch();
    }

    /** The person taps the app's icon: a new process starts the launcher activity (the starter service first). */
    private void launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage("calsara.mob");
        if (launch == null) {
            launch = new Intent(Intent.ACTION_MAIN).setClassName("calsara.mob", "calsara.mob.main");
        }
        // a modal Msgbox blocks the app until it is answered: the person's answer is given beforehand ("modal" step)
        Msgbox.modalAnswerer = (dialog, title, message) -> {
            String button = modalAnswers.poll();
            out.println("(modal dialog \"" + title + "\": " + message + " -> " + button + ")");
            for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE,
                    DialogInterface.BUTTON_NEUTRAL}) {
                Button b = dialog.getButton(which);
                if (b != null && button != null && button.equalsIgnoreCase(b.getText().toString())) {
                    return which == DialogInterface.BUTTON_NEUTRAL ? -3 : which;
                }
            }
            return -3;
        };
        app.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        pump();
    }

    /**
     * Starts the app on a phone where the driver TEST (password "test") already set up the company ALLPAR,
     * accepted the privacy policy and answered the permission questions: the database as the first start
     * leaves it, with the values that the settings screen saves. Extra SQL (e.g. settings flags) runs before the start.
     */
    public static AppHost startSetUp(String... extraSql) {
        setUp(extraSql);
        AppHost host = start();
        // every start asks to leave battery optimisation; the driver keeps it
        host.answer("No");
        return host;
    }

    /** The phone as {@link #startSetUp} finds it, before the app starts. */
    public static void setUp(String... extraSql) {
        File db = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Wqxs.db");
        try (java.io.InputStream in = RuntimeEnvironment.getApplication().getAssets().open("Wqxs.db")) {
            java.nio.file.Files.copy(in, db.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        try (android.database.sqlite.SQLiteDatabase sql = android.database.sqlite.SQLiteDatabase.openDatabase(
                db.getPath(), null, android.database.sqlite.SQLiteDatabase.OPEN_READWRITE)) {
            sql.execSQL("UPDATE Param SET DriverName = 'TEST DRIVER', DriverLogin = 'TEST', "
                    + "DriverPswd = '098f6bcd4621d373cade4e832627b4f6' WHERE Num = 1");
            sql.execSQL("UPDATE Gparam SET company_code = 'ALLPAR', privacy_policy_accepted = 1, "
                    + "permission_checked = 1 WHERE Num = 1");
            for (String x : extraSql) {
                sql.execSQL(x);
            }
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ALL_PERMISSIONS);
    }

    static final String[] ALL_PERMISSIONS = {"android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION",
            "android.permission.CAMERA", "android.permission.POST_NOTIFICATIONS"};

    /** Runs SQL on the app's database: the starter's connection, or the file itself once the app's process ended. */
    public android.database.Cursor query(String sql, String... args) {
        if (starter._gsql1 != null) {
            return starter._gsql1.ExecQuery2(sql, args);
        }
        return android.database.sqlite.SQLiteDatabase.openDatabase(
                new File(app.getExternalFilesDir(null), "Wqxs.db").getPath(), null,
                android.database.sqlite.SQLiteDatabase.OPEN_READONLY).rawQuery(sql, args);
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper and the components' lifecycles until nothing is left to do. */
    public void pump() {
        long quietSince = -1;
        long giveUp = System.nanoTime() + 60_000_000_000L;
        while (System.nanoTime() < giveUp) {
            try {
                shadowOf(Looper.getMainLooper()).idle();
                if (lifecycle()) {
                    quietSince = -1;
                    continue;
                }
                if (OkHttpClientWrapper.pendingCalls() > 0) {
                    sleepReal(5);
                    quietSince = -1;
                    continue;
                }
                Duration next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
                if (next.toMillis() > 0 && next.toMillis() - SystemClock.uptimeMillis() <= 50) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(next.toMillis() - SystemClock.uptimeMillis()));
                    continue;
                }
            } catch (Common.ProcessEnd e) {
                endProcess();
                continue;
            }
            if (quietSince < 0) {
                quietSince = System.nanoTime();
            }
            if (System.nanoTime() - quietSince > 30_000_000L) {
                return;
            }
            sleepReal(2);
        }
    }

    /** Lets the clock move by the given time, firing what falls due on the way. */
    public void waitSeconds(double seconds) {
        long end = SystemClock.uptimeMillis() + (long) (seconds * 1000);
        while (SystemClock.uptimeMillis() < end) {
            long stepMs = Math.min(500, end - SystemClock.uptimeMillis());
            act(() -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs)));
        }
    }

    private static void sleepReal(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Starts, stops and finishes what the app asked for; true when something changed. */
    private boolean lifecycle() {
        ShadowApplication sa = shadowOf(app);
        boolean changed = false;
        Intent intent;
        changed |= stopAsked(sa);
        for (Map.Entry<String, ServiceController<? extends Service>> e : new ArrayList<>(services.entrySet())) {
            if (shadowOf(e.getValue().get()).isStoppedBySelf()) {
                services.remove(e.getKey());
                e.getValue().destroy();
                changed = true;
            }
        }
        while ((intent = sa.getNextStartedService()) != null) {
            stopAsked(sa); // a stop asked before this start (e.g. by the service started last) comes first
            String name = className(intent);
            ServiceController<? extends Service> sc = services.get(name);
            if (sc == null) {
                sc = Robolectric.buildService(serviceClass(name), intent).create();
                services.put(name, sc);
            }
            sc.withIntent(intent).startCommand(0, 1);
            changed = true;
        }
        // the shadow hands started activities back last first: take them in the order they were started
        List<Intent> started = new ArrayList<>();
        while ((intent = sa.getNextStartedActivity()) != null) {
            started.add(0, intent);
        }
        for (Intent next : started) {
            intent = next;
            String[] asked = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            if (asked != null) {
                answerPermissions(asked);
                changed = true;
                continue;
            }
            if (intent.getComponent() == null) {
                // another app's screen (e.g. navigation): the phone opens it, the app stays as it is
                out.println("(other app: " + intent + ")");
                otherApps.add(intent);
                changed = true;
                continue;
            }
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause();
            }
            ActivityController<? extends Activity> running = running(intent);
            if (running != null) {
                // an activity brought back to the front (FLAG_ACTIVITY_REORDER_TO_FRONT) gets the intent and resumes
                stack.remove(running);
                stack.add(running);
                running.newIntent(intent).resume();
                changed = true;
                continue;
            }
            ActivityController<? extends Activity> ac = Robolectric.buildActivity(activityClass(className(intent)), intent);
            stack.add(ac);
            ac.setup();
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> ac = stack.get(i);
            if (ac.get().isFinishing()) {
                boolean wasTop = i == stack.size() - 1;
                stack.remove(i);
                (wasTop ? ac.pause() : ac).stop().destroy(); // one below the top is paused already
                if (wasTop && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).resume();
                }
                changed = true;
            }
        }
        return changed;
    }

    /** The running activity that the intent brings back to the front, or null. */
    private ActivityController<? extends Activity> running(Intent intent) {
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0) {
            for (ActivityController<? extends Activity> ac : stack) {
                if (ac.get().getClass().getName().equals(className(intent)) && !ac.get().isFinishing()) {
                    return ac;
                }
            }
        }
        return null;
    }

    private boolean stopAsked(ShadowApplication sa) {
        boolean changed = false;
        Intent intent;
        while ((intent = sa.getNextStoppedService()) != null) {
            ServiceController<? extends Service> sc = services.remove(className(intent));
            if (sc != null) {
                sc.destroy();
            }
            changed = true;
        }
        return changed;
    }

    /** The phone's permission dialog: the person allows what the app asks for. */
    private void answerPermissions(String[] asked) {
        shadowOf(app).grantPermissions(asked);
        int[] results = new int[asked.length];
        out.println("(permission dialog: allowed " + String.join(", ", asked) + ")");
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf(current()).internalCallDispatchActivityResult("@android:requestPermissions:", 1, Activity.RESULT_OK,
                answer);
    }

    private String className(Intent intent) {
        ComponentName cn = intent.getComponent();
        if (cn == null) {
            throw new IllegalStateException("Intent without component: " + intent);
        }
        return cn.getClassName();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Service> serviceClass(String name) {
        try {
            return (Class<? extends Service>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    // ----- the app's process -----

    /**
     * The app's process ends (its ExitApplication, or a restart): as on a phone, none of its code runs any more, and
     * its activities, services, posted work, listeners and memory are gone. The phone keeps the database, files,
     * settings, permissions, alarms and notifications.
     */
    public void endProcess() {
        ShadowApplication sa = shadowOf(app);
        while (sa.getNextStartedActivity() != null) {
            // asked for by the process that ended
        }
        while (sa.getNextStartedService() != null || sa.getNextStoppedService() != null) {
            // likewise
        }
        stack.clear();
        services.clear();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            d.dismiss();
        }
        if (BA.handler != null) {
            BA.handler.removeCallbacksAndMessages(null);
        }
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (android.location.LocationListener l : shadowOf(lm).getLocationUpdateListeners()) {
            lm.removeUpdates(l);
        }
        for (ShadowApplication.Wrapper w : sa.getRegisteredReceivers()) {
            if (!phoneReceivers.contains(w.broadcastReceiver)) {
                app.unregisterReceiver(w.broadcastReceiver);
            }
        }
        for (Map.Entry<Field, First> e : newProcess.entrySet()) {
            restore(e.getKey(), e.getValue());
        }
    }

    /** The static fields of the app's and its runtime's classes as a new process has them. */
    private static Map<Field, First> newProcess;

    /** A static field's first value; for a container (list, map, counter) also its first contents. */
    private record First(Object value, Object contents) {
    }

    /** Loads every class of the app and its runtime (not yet run) and notes their static fields' first values. */
    private static void rememberNewProcess() {
        if (newProcess != null) {
            return;
        }
        newProcess = new LinkedHashMap<>();
        ClassLoader loader = AppHost.class.getClassLoader();
        try {
            Path classes = Paths.get(loader.getResource("calsara/mob/main.class").toURI()).resolve("../../..").normalize();
            try (Stream<Path> files = Files.walk(classes)) {
                for (Path p : (Iterable<Path>) files::iterator) {
                    String name = classes.relativize(p).toString();
                    // the company server and the camera are not the phone's app
                    if (!name.endsWith(".class") || name.startsWith("calsara/server") || name.startsWith("calsara/device")) {
                        continue;
                    }
                    Class<?> c = Class.forName(name.replace(".class", "").replace('/', '.'), true, loader);
                    for (Field f : c.getDeclaredFields()) {
                        if (Modifier.isStatic(f.getModifiers())) {
                            f.setAccessible(true);
                            Object v = f.get(null);
                            newProcess.put(f, new First(v, v instanceof Collection ? new ArrayList<>((Collection<?>) v)
                                    : v instanceof Map ? new LinkedHashMap<>((Map<?, ?>) v)
                                    : v instanceof AtomicInteger ? ((AtomicInteger) v).get() : null));
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static void restore(Field f, First first) {
        Object v = first.value();
        if (v instanceof AtomicInteger) {
            ((AtomicInteger) v).set((Integer) first.contents());
        } else if (v instanceof Collection && !first.contents().equals(new ArrayList<>((Collection<?>) v))) {
            ((Collection<Object>) v).clear();
            ((Collection<Object>) v).addAll((Collection<?>) first.contents());
        } else if (v instanceof Map && !first.contents().equals(v)) {
            ((Map<Object, Object>) v).clear();
            ((Map<Object, Object>) v).putAll((Map<?, ?>) first.contents());
        }
        if (!Modifier.isFinal(f.getModifiers())) {
            try {
                f.set(null, v);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }

    // ----- what a person does -----

    /** The open dialog, if any. */
    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Finds a view by its layout name, in the open dialog first, then in the current activity. */
    public View find(String name) {
        Dialog d = dialog();
        java.util.function.Predicate<View> named = x -> name.equalsIgnoreCase(nameOf(x));
        View v = d == null || d.getWindow() == null ? null : top(d.getWindow().getDecorView(), named);
        if (v == null && current() != null) {
            v = top(current().getWindow().getDecorView(), named);
        }
        if (v == null) {
            throw new IllegalArgumentException("No view named " + name + " on " + screenName());
        }
        return v;
    }

    /** The last shown view in drawing order (the one on top, where a layout was loaded twice) that matches. */
    static View top(View root, java.util.function.Predicate<View> match) {
        if (!root.isShown()) {
            return null;
        }
        View found = match.test(root) ? root : null;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = top(((ViewGroup) root).getChildAt(i), match);
                found = v != null ? v : found;
            }
        }
        return found;
    }

    /** The layout name of a view (its id's name, else its tag when that is a name). */
    static String nameOf(View v) {
        if (v.getId() != View.NO_ID && v.getId() > 0) {
            try {
                return v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                // ids given in code have no name
            }
        }
        return null;
    }

    /** Does what the person does, then runs the app until it is idle; the app may end its process on the way. */
    private void act(Runnable action) {
        try {
            action.run();
        } catch (Common.ProcessEnd e) {
            endProcess();
        }
        pump();
    }

    public void click(String name) {
        View v = find(name);
        act(() -> {
            // a tap on a check box ticks it even when the app only listens to its checked state
            if (!v.performClick() && !(v instanceof CompoundButton)) {
                throw new IllegalStateException(name + " does not react to a click");
            }
        });
    }

    public void longClick(String name) {
        View v = find(name);
        act(v::performLongClick);
    }

    public void type(String name, String text) {
        View v = find(name);
        act(() -> {
            v.requestFocus();
            ((TextView) v).setText(text);
        });
    }

    /** Picks the item that shows this text in the spinner named NAME. */
    public void pick(String name, String item) {
        android.widget.Spinner s = (android.widget.Spinner) find(name);
        for (int i = 0; i < s.getCount(); i++) {
            if (item.equals(String.valueOf(s.getItemAtPosition(i)))) {
                int position = i;
                act(() -> s.setSelection(position));
                return;
            }
        }
        throw new IllegalArgumentException("No " + item + " in " + name);
    }

    /** Starts one of the app's activities by its module name, as the phone does for another app's intent. */
    public void open(String module) {
        act(() -> app.startActivity(new Intent(app, activityClass("calsara.mob." + module.toLowerCase()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
    }

    public void menu(String title) {
        Activity a = current();
        RoboMenu menu = new RoboMenu(a);
        a.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem mi = menu.getItem(i);
            if (title.equalsIgnoreCase(String.valueOf(mi.getTitle()))) {
                act(((RoboMenuItem) mi)::click);
                return;
            }
        }
        throw new IllegalArgumentException("No menu item " + title);
    }

    public void back() {
        Activity a = current();
        act(() -> {
            if (!a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))) {
                a.onBackPressed();
            }
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        });
    }

    /** Answers the open dialog with the button that shows this text. */
    public void answer(String button) {
        Dialog d = dialog();
        if (d == null) {
            throw new IllegalStateException("No dialog is open");
        }
        View b = findButton(d.getWindow().getDecorView(), button);
        if (b == null) {
            throw new IllegalArgumentException("No button " + button + " in the dialog");
        }
        act(b::performClick);
    }

    private static View findButton(View root, String text) {
        if (root instanceof Button && root.isShown() && text.equalsIgnoreCase(((Button) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = findButton(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    public void gps(double lat, double lon) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        act(() -> shadowOf(lm).simulateLocation(l));
    }

    public void camera(String path) {
        Camera.setPicture(path);
    }

    /** Draws a stroke on a view from (x1, y1) to (x2, y2), in the view's pixels. */
    public void stroke(String name, float x1, float y1, float x2, float y2) {
        View v = find(name);
        long t = SystemClock.uptimeMillis();
        act(() -> {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
            for (int i = 1; i <= 10; i++) {
                v.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE,
                        x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10, 0));
            }
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, x2, y2, 0));
        });
    }

    public String screenName() {
        Activity a = current();
        return a == null ? "(no activity)" : a.getClass().getSimpleName();
    }

    /** The current activity, then each visible view's name and text; the open dialog last. */
    public String screen() {
        StringBuilder sb = new StringBuilder("== " + screenName() + " ==\n");
        if (current() != null) {
            describe(current().getWindow().getDecorView(), sb, 0);
        }
        Dialog d = dialog();
        if (d != null) {
            sb.append("-- dialog: ").append(shadowOf(d).getTitle() == null ? "" : shadowOf(d).getTitle()).append('\n');
            describe(d.getWindow().getDecorView(), sb, 0);
        }
        return sb.toString();
    }

    private static void describe(View v, StringBuilder sb, int depth) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = nameOf(v);
        String text = v instanceof TextView ? ((TextView) v).getText().toString().replace('\n', ' ') : null;
        if (name != null || (text != null && !text.isEmpty())) {
            sb.append("  ".repeat(Math.min(depth, 12))).append(name == null ? "-" : name);
            sb.append(" [").append(v.getClass().getSimpleName()).append(']');
            if (text != null) {
                sb.append(" \"").append(text).append('"');
            }
            if (v instanceof CompoundButton) {
                sb.append(((CompoundButton) v).isChecked() ? " (checked)" : "");
            }
            sb.append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                describe(((ViewGroup) v).getChildAt(i), sb, depth + 1);
            }
        }
    }

    /** The toasts shown since the last print, a line each. */
    private String toasts() {
        List<android.widget.Toast> shown = shadowOf(app).getShownToasts();
        StringBuilder sb = new StringBuilder();
        for (android.widget.Toast t : shown.subList(toastsPrinted, shown.size())) {
            sb.append("-- toast: ").append((String) ReflectionHelpers.getField(shadowOf(t), "text")).append('\n');
        }
        toastsPrinted = shown.size();
        return sb.toString();
    }

    /** Saves a picture of the current screen as PNG. */
    public void screenshot(String file) throws IOException {
        View root = current().getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
    }

    /** Runs one line of a step file and prints what it did. */
    public void step(String line) throws IOException {
        String s = line.trim();
        if (s.isEmpty() || s.startsWith("#")) {
            return;
        }
        String[] w = s.split("\\s+", 3);
        String arg = w.length > 1 ? s.substring(w[0].length()).trim() : "";
        switch (w[0].toLowerCase()) {
            case "click": click(arg); break;
            case "longclick": longClick(arg); break;
            case "type": type(w[1], w.length > 2 ? w[2] : ""); break;
            case "menu": menu(arg); break;
            case "back": back(); break;
            case "answer": answer(arg); break;
            case "modal": modalAnswers.add(arg); break;
            case "wait": waitSeconds(Double.parseDouble(arg)); break;
            case "gps": gps(Double.parseDouble(w[1]), Double.parseDouble(w[2])); break;
            case "camera": camera(arg); break;
            case "stroke": {
                String[] p = arg.split("\\s+");
                stroke(p[0], Float.parseFloat(p[1]), Float.parseFloat(p[2]), Float.parseFloat(p[3]), Float.parseFloat(p[4]));
                break;
            }
            case "tap": clickText(arg); break;
            case "pick": pick(w[1], w[2]); break;
            case "open": open(arg); break;
            case "restart": restart(); break;
            case "print": out.print(screen() + toasts()); break;
            case "screenshot": screenshot(arg); break;
            default: throw new IllegalArgumentException("Unknown step: " + line);
        }
        out.println("> " + s + "   [now on " + screenName() + "]");
    }

    public void run(File steps) throws IOException {
        try (BufferedReader r = new BufferedReader(new FileReader(steps))) {
            String line;
            while ((line = r.readLine()) != null) {
                step(line);
            }
        }
    }

    /**
     * Taps the row or item that shows this text (a list row, a custom list item, a labelled panel), else the one whose
     * text holds it (a row of several lines); the one on top where several do.
     */
    public void clickText(String text) {
        View root = current().getWindow().getDecorView();
        View v = top(root, x -> x instanceof TextView && ((TextView) x).getText().toString().equals(text));
        if (v == null) {
            v = top(root, x -> x instanceof TextView && ((TextView) x).getText().toString().contains(text));
        }
        if (v == null) {
            throw new IllegalArgumentException("No text " + text + " on " + screenName());
        }
        for (View c = v; c.getParent() instanceof View; c = (View) c.getParent()) {
            View p = (View) c.getParent();
            if (p instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> av = (android.widget.AdapterView<?>) p;
                int pos = av.getPositionForView(c);
                View item = c;
                act(() -> av.performItemClick(item, pos, av.getItemIdAtPosition(pos)));
                return;
            }
            if (c.hasOnClickListeners()) {
                act(c::performClick);
                return;
            }
        }
        throw new IllegalStateException(text + " does not react to a click");
    }

    /** Tile 6 as a driver uses it: types the HAWB, imports the shipment the server finds, back to the home screen. */
    public void importHawb(String hawb) {
        click("start_panel6");
        type("edthawb", hawb);
        click("btnok");
        answer("Scan shipment");
        back();
    }

    /** Tile 2 as a driver uses it: downloads today's delivery sheet of two shipments, back to the home screen. */
    public void downloadSheet(String number) {
        click("start_panel2");
        clickText(number + " - 0 / 2 Shipments - " + java.time.LocalDate.now());
        answer("Yes");
        waitSeconds(1);
        answer("OK");
        back();
    }

    /** From now on, the asset sounds the app starts playing (file names, in order). */
    public List<String> listenToSounds() {
        List<String> played = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(300, 0);
            boolean[] heard = {false}; // once a load: the shadow may run an offset's event twice
            info.scheduleEventAtOffset(1, (mp, smp) -> {
                if (!heard[0]) {
                    heard[0] = true;
                    played.add(assetName(ds));
                }
            });
            return info;
        });
        return played;
    }

    private String assetName(org.robolectric.shadows.util.DataSource ds) {
        try {
            for (String name : app.getAssets().list("")) {
                try (android.content.res.AssetFileDescriptor fd = app.getAssets().openFd(name)) {
                    if (org.robolectric.shadows.util.DataSource.toDataSource(fd).equals(ds)) {
                        return name;
                    }
                } catch (IOException e) {
                    // a compressed asset or a folder: not a sound
                }
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return String.valueOf(ds);
    }
}
