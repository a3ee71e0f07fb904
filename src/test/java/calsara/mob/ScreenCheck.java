package calsara.mob;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** What a person sees of a window's views: each shown view's place and size, and what keeps one from use. */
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
        List<String> faults = placeFaults(v);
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

    /** The view's faults of size and place: "0 px", "off the screen". */
    static List<String> placeFaults(View v) {
        List<String> faults = faults(v, place(v), area(v.getRootView()), java.util.Collections.singletonList(v), 0);
        faults.removeIf(f -> !f.equals("0 px") && !f.equals("off the screen"));
        return faults;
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
        List<View> shown = new ArrayList<>();
        View content = root.findViewById(android.R.id.content);
        collect(content == null ? root : content, shown);
        List<String> lines = new ArrayList<>();
        for (View v : shown) {
            List<String> faults = AppHost.nameOf(v) == null ? java.util.Collections.emptyList() : placeFaults(v);
            if (!faults.isEmpty()) {
                lines.add(AppHost.nameOf(v) + " " + place(v).toShortString() + " " + faults);
            }
        }
        return lines;
    }

    /** The part of the window the app's views own: below the bars. */
    static Rect area(View decor) {
        View content = decor.findViewById(android.R.id.content);
        return place(content == null ? decor : content);
    }

    /**
     * Each shown view that has a name or a text, a line each: name, class, place, and its faults: "0 px", "off the
     * screen" (beyond the window's area, or beyond the room its scrolling list or scroll view gives), "covered"
     * (a later view with a background or a picture holds its middle), "no word" (a button with no letter that its
     * font draws), "unreadable" (text in about its background's colour). A panel of 0 px hides what it holds.
     */
    static List<String> report(View decor) {
        List<View> shown = new ArrayList<>();
        View content = decor.findViewById(android.R.id.content);
        collect(content == null ? decor : content, shown);
        Rect area = area(decor);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < shown.size(); i++) {
            View v = shown.get(i);
            String name = AppHost.nameOf(v);
            String text = v instanceof TextView ? ((TextView) v).getText().toString().replace('\n', ' ') : "";
            if (name == null && text.isEmpty()) {
                continue;
            }
            Rect r = place(v);
            StringBuilder sb = new StringBuilder(name == null ? "-" : name).append(" [")
                    .append(v.getClass().getSimpleName()).append("] ").append(r.toShortString());
            if (!text.isEmpty()) {
                sb.append(" \"").append(text.length() > 30 ? text.substring(0, 30) + "..." : text).append('"');
            }
            List<String> faults = faults(v, r, area, shown, i);
            if (!faults.isEmpty()) {
                sb.append("  << ").append(String.join(", ", faults));
            }
            lines.add(sb.toString());
        }
        return lines;
    }

    static List<String> faults(View v, Rect r, Rect area, List<View> shown, int index) {
        List<String> faults = new ArrayList<>();
        boolean text = v instanceof TextView && ((TextView) v).getText().length() > 0;
        if (!isControl(v) && !(v instanceof TextView)) {
            return faults;
        }
        if (v.getWidth() <= 0 || v.getHeight() <= 0) {
            faults.add("0 px");
            return faults;
        }
        Rect room = new Rect(area);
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
        if (!room.contains(r) && (r.left < room.left - 1 || r.right > room.right + 1 || r.top < room.top - 1
                || r.bottom > room.bottom + 1)) {
            faults.add("off the screen");
        }
        for (int j = index + 1; (isControl(v) || text) && j < shown.size(); j++) {
            View o = shown.get(j);
            if (!isAncestor(v, o) && !isAncestor(o, v) && covers(o) && place(o).contains(r.centerX(), r.centerY())) {
                String on = AppHost.nameOf(o);
                faults.add("covered by " + (on == null ? o.getClass().getSimpleName() : on));
                break;
            }
        }
        if (v instanceof android.widget.Button && !(v instanceof android.widget.CompoundButton) && !drawsWord((TextView) v)
                && ((TextView) v).getCompoundDrawables()[0] == null) {
            faults.add("no word");
        }
        if (text) {
            int fg = ((TextView) v).getCurrentTextColor();
            int bg = background(v, r, shown, index);
            if (Math.abs(luma(fg) - luma(bg)) < 60 && (fg >>> 24) > 0x40) {
                faults.add(String.format("unreadable #%08x on #%08x", fg, bg));
            }
        }
        return faults;
    }

    /** Whether the view's text has a letter that its typeface can draw. */
    private static boolean drawsWord(TextView v) {
        String t = v.getText().toString();
        return t.codePoints().anyMatch(c -> !Character.isWhitespace(c) && v.getPaint().hasGlyph(new String(Character.toChars(c))));
    }

    private static double luma(int c) {
        return 0.299 * ((c >> 16) & 255) + 0.587 * ((c >> 8) & 255) + 0.114 * (c & 255);
    }

    /** The colour behind the view's middle: its own background, else that of the last view drawn before it there. */
    private static int background(View v, Rect r, List<View> shown, int index) {
        for (int j = index; j >= 0; j--) {
            Drawable d = shown.get(j).getBackground();
            if (d instanceof ColorDrawable && (((ColorDrawable) d).getColor() >>> 24) > 0x80
                    && place(shown.get(j)).contains(r.centerX(), r.centerY())) {
                return ((ColorDrawable) d).getColor();
            }
        }
        android.util.TypedValue tv = new android.util.TypedValue();
        v.getContext().getTheme().resolveAttribute(android.R.attr.colorBackground, tv, true);
        return tv.data;
    }

    static boolean isControl(View v) {
        return v.isClickable() || v.isLongClickable() || v instanceof android.widget.EditText
                || v instanceof android.widget.Spinner;
    }

    /** Whether the view hides what lies under it: a background that is not see-through, or a picture. */
    private static boolean covers(View o) {
        Drawable bg = o.getBackground();
        boolean opaqueBg = bg != null && !(bg instanceof ColorDrawable && (((ColorDrawable) bg).getColor() >>> 24) == 0);
        return opaqueBg || (o instanceof ImageView && ((ImageView) o).getDrawable() != null);
    }

    private static boolean isAncestor(View a, View v) {
        for (View p = parentView(v); p != null; p = parentView(p)) {
            if (p == a) {
                return true;
            }
        }
        return false;
    }

    private static View parentView(View v) {
        return v.getParent() instanceof View ? (View) v.getParent() : null;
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
