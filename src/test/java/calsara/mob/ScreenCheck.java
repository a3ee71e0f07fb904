package calsara.mob;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** What a person sees of a window's views: each shown view's place and size, and whether a finger reaches it. */
final class ScreenCheck {
    private ScreenCheck() {
    }

    /** The view's place in its window. */
    static Rect place(View v) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        return new Rect(xy[0], xy[1], xy[0] + v.getWidth(), xy[1] + v.getHeight());
    }

    /**
     * A finger on the middle of the view, after the person scrolled it into sight: the touch goes down and up
     * through the window, as the phone hands it on. Fails where the view is 0 px, off the screen, or where the touch
     * does not reach it (or the row or panel that takes its taps).
     */
    static void tap(AppHost host, View v) {
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View
                && !(target.getParent() instanceof android.widget.AdapterView)) {
            target = (View) target.getParent();
        }
        for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) {
            if (p.getParent() instanceof ScrollView) {
                ScrollView sv = (ScrollView) p.getParent();
                sv.scrollTo(0, Math.max(0, place(v).top - place(p).top - sv.getHeight() / 3));
            }
        }
        View root = v.getRootView();
        Rect r = place(v);
        List<String> faults = faults(v);
        if (!faults.isEmpty()) {
            throw new AssertionError(AppHost.nameOf(v) + " " + r.toShortString() + ": " + faults + "\n"
                    + String.join("\n", report(root)));
        }
        boolean[] reached = {false};
        target.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int eventType) {
                reached[0] |= eventType == android.view.accessibility.AccessibilityEvent.TYPE_VIEW_CLICKED;
                super.sendAccessibilityEvent(host, eventType);
            }
        });
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
        host.waitSeconds(0.1); // a list answers once its row showed pressed
        if (!reached[0]) {
            throw new AssertionError("A touch on " + AppHost.nameOf(v) + " " + r.toShortString() + " did not reach it\n"
                    + String.join("\n", report(root)));
        }
    }

    /** The shown view (the last drawn) whose text is this, else holds it. */
    static View withText(View root, String text) {
        View v = AppHost.top(root, x -> x instanceof TextView && ((TextView) x).getText().toString().equals(text));
        v = v != null ? v : AppHost.top(root, x -> x instanceof TextView && ((TextView) x).getText().toString().contains(text));
        if (v == null) {
            throw new IllegalArgumentException("No text " + text);
        }
        return v;
    }

    /** The shown named controls and texts of the window that are 0 px or off the screen, a line each. */
    static List<String> misplaced(View root) {
        List<String> lines = new ArrayList<>();
        for (View v : shown(root)) {
            if (AppHost.nameOf(v) != null && !faults(v).isEmpty()) {
                lines.add(AppHost.nameOf(v) + " " + place(v).toShortString() + " " + faults(v));
            }
        }
        return lines;
    }

    /** Each shown view of the window that has a name or a text, a line each: name, class, place, text, faults. */
    static List<String> report(View root) {
        List<String> lines = new ArrayList<>();
        for (View v : shown(root)) {
            String name = AppHost.nameOf(v);
            String text = v instanceof TextView ? ((TextView) v).getText().toString().replace('\n', ' ') : "";
            if (name != null || !text.isEmpty()) {
                lines.add((name == null ? "-" : name) + " [" + v.getClass().getSimpleName() + "] "
                        + place(v).toShortString() + (text.isEmpty() ? "" : " \"" + text + "\"")
                        + (faults(v).isEmpty() ? "" : "  << " + String.join(", ", faults(v))));
            }
        }
        return lines;
    }

    /**
     * The view's faults of size and place: "0 px", "off the screen" (beyond the window's area below the bars, or
     * beyond the room its scrolling list or scroll view gives). Only controls and texts have them.
     */
    static List<String> faults(View v) {
        List<String> faults = new ArrayList<>();
        if (!isControl(v) && !(v instanceof TextView)) {
            return faults;
        }
        if (v.getWidth() <= 0 || v.getHeight() <= 0) {
            faults.add("0 px");
            return faults;
        }
        View content = v.getRootView().findViewById(android.R.id.content);
        Rect room = place(content == null ? v.getRootView() : content);
        for (View p = parentView(v); p != null; p = parentView(p)) {
            if (p instanceof ScrollView && ((ScrollView) p).getChildCount() > 0) {
                View c = ((ScrollView) p).getChildAt(0);
                room = place(p);
                room.top -= p.getScrollY();
                room.bottom = room.top + Math.max(p.getHeight(), c.getTop() + c.getHeight());
                break;
            }
            if (p instanceof AbsListView) {
                room = place(p);
                room.top = Integer.MIN_VALUE / 2;
                room.bottom = Integer.MAX_VALUE / 2;
                break;
            }
        }
        Rect r = place(v);
        if (r.left < room.left - 1 || r.right > room.right + 1 || r.top < room.top - 1 || r.bottom > room.bottom + 1) {
            faults.add("off the screen");
        }
        return faults;
    }

    static boolean isControl(View v) {
        return v.isClickable() || v.isLongClickable() || v instanceof android.widget.EditText
                || v instanceof android.widget.Spinner;
    }

    private static View parentView(View v) {
        return v.getParent() instanceof View ? (View) v.getParent() : null;
    }

    /** The shown views of the window's content in drawing order; a panel of 0 px hides what it holds. */
    private static List<View> shown(View root) {
        List<View> out = new ArrayList<>();
        View content = root.findViewById(android.R.id.content);
        collect(content == null ? root : content, out);
        return out;
    }

    /** The shown views in drawing order. */
    private static void collect(View v, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        out.add(v);
        if (v instanceof ViewGroup && v.getWidth() > 0 && v.getHeight() > 0) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
