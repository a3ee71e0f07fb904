// Stand-in for the B4A core library: LoadLayout (Android XML layout -> BALayout views bound to the module's
// fields, events wired, custom views created) and the designer-script helpers (setScaleRate, scaleAll).
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;

/**
 * Builds a B4A-style layout from an Android XML layout resource, where B4A itself reads the
 * designer's own layout file. The XML is inflated and laid out at the target size, and panels are
 * rebuilt as BALayouts with each view's measured position, while views with an id are recorded by
 * that id's name. Each recorded view is then bound by reflection to the module's public field
 * named underscore plus that name, and gets the wrapper that wires its events. The designer script
 * class runs next, and custom views are created only after it, so the script has already placed
 * their placeholder panels.
 */
public class LayoutBuilder {
    private static double scaleRate = 0.3;
    /** Size (px) and density of the area the running designer script lays out. */
    private static int width, height;
    private static float scale = 1;

    /** A designer view as the scripts see it. */
    public static class ViewWrapperAndAnchor {
        public ViewWrapper<?> vw;

        public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /**
     * AutoScaleAll: scales position, size and text size of every view by 1 + rate * (size ratio - 1), where the
     * ratio compares (width + height) of the area with the designer variant's 320 + 430 dip.
     */
    public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
        double f = 1 + scaleRate * ((width + height) / (scale * 750.0) - 1);
        if (f == 1) {
            return;
        }
        for (ViewWrapperAndAnchor v : views.values()) {
            ViewWrapper<?> w = v.vw;
            w.SetLayout((int) (w.getLeft() * f), (int) (w.getTop() * f), (int) (w.getWidth() * f), (int) (w.getHeight() * f));
            if (w.getObject() instanceof TextView) {
                TextView t = (TextView) w.getObject();
                t.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * f));
            }
        }
    }

    private static boolean isPanel(View v) {
        return v instanceof ViewGroup && !(v instanceof AdapterView) && !(v instanceof ScrollView)
                && !(v instanceof HorizontalScrollView) && !(v instanceof WebView);
    }

    /** The wrapper of the view's kind (it wires that kind's events). */
    private static ViewWrapper<?> wrapperFor(View v) {
        ViewWrapper<?> w = v instanceof EditText ? new EditTextWrapper()
                : v instanceof CheckBox ? new CompoundButtonWrapper.CheckBoxWrapper()
                : v instanceof Button ? new ButtonWrapper()
                : v instanceof TextView ? new LabelWrapper()
                : v instanceof ImageView ? new ImageViewWrapper()
                : v instanceof ScrollView ? new ScrollViewWrapper()
                : v instanceof ListView ? new ListViewWrapper()
                : v instanceof Spinner ? new SpinnerWrapper()
                : v instanceof WebView ? new WebViewWrapper()
                : v instanceof ProgressBar ? new ProgressBarWrapper()
                : v instanceof BALayout ? new PanelWrapper()
                : new B4XViewWrapper();
        return AbsObjectWrapper.ConvertToWrapper(w, v);
    }

    /** Builds the layout into target (size in px), binds fields, runs the designer script, creates custom views. */
    public static void loadLayout(String name, BA ba, ViewGroup target, int w, int h) {
        Loader l = new Loader(target.getContext());
        String lname = name.toLowerCase(BA.cul);
        // The layout is looked up only in this fixed package's resources, whatever the calling
        // module's package is.
        int id = l.res.getIdentifier(lname, "layout", "calsara.mob");
        if (id == 0) {
            throw new RuntimeException("Layout not found: " + name);
        }
        if (w <= 0 || h <= 0) {
            w = l.res.getDisplayMetrics().widthPixels;
            h = l.res.getDisplayMetrics().heightPixels;
        }
        // Lay the XML out at the target's size so that every view gets Android's idea of position and size.
        FrameLayout scratch = new FrameLayout(l.ctx);
        inflater(l.ctx).inflate(id, scratch, true);
        ArrayList<View> gone = new ArrayList<>();
        collectGone(scratch, gone);
        for (View g : gone) {
            g.setVisibility(View.INVISIBLE);
        }
        scratch.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        scratch.layout(0, 0, w, h);
        for (View g : gone) {
            g.setVisibility(View.GONE);
        }
        View root = scratch.getChildAt(0);
        if (scratch.getChildCount() == 1 && root.getId() == View.NO_ID && isPanel(root)) {
            for (View c : children(root)) {
                l.move(c, target, root.getLeft() + c.getLeft(), root.getTop() + c.getTop());
            }
        } else {
            for (View c : children(scratch)) {
                l.move(c, target, c.getLeft(), c.getTop());
            }
        }
        // Bind the module's fields and wire the events (event name = view name).
        Object holder = ba.eventsTarget;
        Class<?> module = holder != null ? holder.getClass() : null;
        Activity act = ba.activity;
        if (ba.processBA == null && ba.sharedProcessBA != null && ba.sharedProcessBA.activityBA != null
                && ba.sharedProcessBA.activityBA.get() != null) {
            act = ba.sharedProcessBA.activityBA.get().activity;
        }
        if (holder == null && act != null && act.getClass().getName().equals(ba.className)) {
            holder = act;
            module = holder.getClass();
        }
        if (module == null) {
            try {
                module = Class.forName(ba.className);
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        ArrayList<Object[]> customs = new ArrayList<>();
        for (Map.Entry<String, View> e : l.named.entrySet()) {
            String vname = e.getKey();
            View v = e.getValue();
            ViewWrapper<?> vw = wrapperFor(v);
            views.put(vname, new ViewWrapperAndAnchor(vw));
            Field f = field(module, "_" + vname);
            Class<?> type = f == null ? null : f.getType();
            if (type != null && !AbsObjectWrapper.class.isAssignableFrom(type) && hasMethod(type, "_designercreateview")) {
                customs.add(new Object[]{vname, v, f});
                continue;
            }
            vw.innerInitialize(ba, vname);
            if (type != null && !type.isArray() && AbsObjectWrapper.class.isAssignableFrom(type)) {
                set(f, holder, AbsObjectWrapper.ConvertToWrapper((AbsObjectWrapper<?>) newInstance(type), v));
            }
        }
        runScript(lname, ba, target, views, w, h, l.res.getDisplayMetrics().density);
        Object callback = ba.eventsTarget != null ? ba.eventsTarget : module;
        for (Object[] c : customs) {
            createCustomView(ba, (String) c[0], (View) c[1], (Field) c[2], holder, callback);
        }
    }

    /** An inflater that gives android:fontFamily="materialicons" / "fontawesome" views the icon font. */
    private static LayoutInflater inflater(Context ctx) {
        final LayoutInflater li = LayoutInflater.from(ctx).cloneInContext(ctx);
        li.setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                String font = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "fontFamily");
                Typeface tf = "materialicons".equals(font) ? TypefaceWrapper.getMATERIALICONS()
                        : "fontawesome".equals(font) ? TypefaceWrapper.getFONTAWESOME() : null;
                if (tf == null) {
                    return null;
                }
                try {
                    View v = li.createView(name, name.contains(".") ? null : "android.widget.", attrs);
                    ((TextView) v).setTypeface(tf);
                    return v;
                } catch (ClassNotFoundException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                return onCreateView(null, name, context, attrs);
            }
        });
        return li;
    }

    private static void runScript(String lname, BA ba, View parent, Map<String, ViewWrapperAndAnchor> views,
                                  int w, int h, float density) {
        Class<?> script;
        try {
            script = Class.forName("calsara.mob.designerscripts.LS_" + lname);
        } catch (ClassNotFoundException e) {
            return;
        }
        LayoutValues lv = new LayoutValues();
        lv.Width = w;
        lv.Height = h;
        lv.Scale = density;
        // Only these two variants are tried: portrait areas try 320x480 first and landscape areas
        // try 480x320 first. B4A instead picks the layout variant that best matches the device.
        String[] variants = h >= w ? new String[]{"LS_320x480_1", "LS_480x320_1"} : new String[]{"LS_480x320_1", "LS_320x480_1"};
        Method general = method(script, "LS_general");
        Method variant = method(script, variants[0]);
        if (variant == null) {
            variant = method(script, variants[1]);
        }
        for (Method m : new Method[]{general, variant}) {
            if (m != null) {
                width = w;
                height = h;
                scale = density;
                invoke(m, null, ba, parent, lv, new HashMap<>(), views, w, h, density);
            }
        }
    }

    private static Method method(Class<?> script, String name) {
        try {
            return script.getMethod(name, BA.class, View.class, LayoutValues.class, Map.class, Map.class,
                    int.class, int.class, float.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /**
     * Custom view (field whose type is a class module): new instance, _initialize(ba, callback, eventName) (arguments
     * fitted by type: BA, String = event name, anything else = callback), field set, then
     * _designercreateview(base panel, label, props Map) with the layout's placeholder panel, after the script ran.
     */
    private static void createCustomView(BA ba, String vname, View base, Field f, Object holder, Object callback) {
        Object cv = newInstance(f.getType());
        Method init = findSub(cv.getClass(), "_initialize");
        Class<?>[] pt = init.getParameterTypes();
        Object[] args = new Object[pt.length];
        for (int i = 0; i < pt.length; i++) {
            args[i] = pt[i] == BA.class ? ba : pt[i] == String.class ? vname : callback;
        }
        invoke(init, cv, args);
        set(f, holder, cv);
        Method dcv = findSub(cv.getClass(), "_designercreateview");
        pt = dcv.getParameterTypes();
        Object[] dargs = new Object[pt.length];
        for (int i = 0; i < pt.length; i++) {
            dargs[i] = i == 0 ? wrap(pt[i], base, PanelWrapper.class)
                    : i == 1 ? wrap(pt[i], new TextView(base.getContext()), LabelWrapper.class)
                    : wrap(pt[i], new HashMap<String, Object>(), mapWrapperClass());
        }
        invoke(dcv, cv, dargs);
    }

    private static Class<?> mapWrapperClass() {
        try {
            return Class.forName("anywheresoftware.b4a.objects.collections.Map");
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    private static Object wrap(Class<?> type, Object o, Class<?> fallback) {
        Class<?> t = type == Object.class ? fallback : type;
        if (AbsObjectWrapper.class.isAssignableFrom(t)) {
            return AbsObjectWrapper.ConvertToWrapper((AbsObjectWrapper<?>) newInstance(t), o);
        }
        return o;
    }

    private static Method findSub(Class<?> c, String name) {
        for (Method m : c.getMethods()) {
            if (m.getName().equals(name)) {
                return m;
            }
        }
        throw new RuntimeException(c.getName() + " has no " + name);
    }

    private static boolean hasMethod(Class<?> c, String name) {
        for (Method m : c.getMethods()) {
            if (m.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    private static Field field(Class<?> c, String name) {
        try {
            return c.getField(name);
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    private static void set(Field f, Object holder, Object value) {
        if (holder == null && !Modifier.isStatic(f.getModifiers())) {
            return;
        }
        try {
            f.set(holder, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static Object newInstance(Class<?> c) {
        try {
            return c.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static Object invoke(Method m, Object target, Object... args) {
        try {
            return m.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable c = e.getCause();
            throw c instanceof RuntimeException ? (RuntimeException) c : new RuntimeException(c);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static void collectGone(View v, ArrayList<View> gone) {
        if (v.getVisibility() == View.GONE) {
            gone.add(v);
        }
        for (View c : children(v)) {
            collectGone(c, gone);
        }
    }

    private static ArrayList<View> children(View v) {
        ArrayList<View> list = new ArrayList<>();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            list.add(((ViewGroup) v).getChildAt(i));
        }
        return list;
    }

    /** Moves inflated views into BALayouts: panels (and custom-view placeholders) become BALayouts. */
    private static class Loader {
        final Context ctx;
        final Resources res;
        final LinkedHashMap<String, View> named = new LinkedHashMap<>();

        Loader(Context ctx) {
            this.ctx = ctx;
            this.res = ctx.getResources();
        }

        void move(View v, ViewGroup dst, int left, int top) {
            int w = v.getWidth(), h = v.getHeight();
            ((ViewGroup) v.getParent()).removeView(v);
            View nv = v;
            if (isPanel(v) || "customview".equals(v.getTag())) {
                BALayout p = panelLike(v);
                for (View c : children(v)) {
                    move(c, p, c.getLeft(), c.getTop());
                }
                nv = p;
            } else {
                name(v);
                if (v instanceof ScrollView) {
                    ScrollView sv = (ScrollView) v;
                    View inner = sv.getChildCount() > 0 ? sv.getChildAt(0) : null;
                    BALayout p = inner == null ? new BALayout(ctx) : panelLike(inner);
                    if (inner != null) {
                        for (View c : children(inner)) {
                            move(c, p, c.getLeft(), c.getTop());
                        }
                        sv.removeAllViews();
                    }
                    sv.addView(p, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, inner == null ? 0 : inner.getHeight()));
                }
            }
            dst.addView(nv, new BALayout.LayoutParams(left, top, w, h));
        }

        /** A BALayout taking over the panel's id, look and state. */
        BALayout panelLike(View v) {
            BALayout p = new BALayout(ctx);
            p.setId(v.getId());
            p.setVisibility(v.getVisibility());
            p.setEnabled(v.isEnabled());
            p.setAlpha(v.getAlpha());
            p.setElevation(v.getElevation());
            android.graphics.drawable.Drawable bg = v.getBackground();
            v.setBackground(null);
            p.setBackground(bg);
            p.setTag("customview".equals(v.getTag()) ? null : v.getTag());
            name(p);
            return p;
        }

        void name(View v) {
            if (v.getId() != View.NO_ID) {
                named.put(res.getResourceEntryName(v.getId()).toLowerCase(BA.cul), v);
            }
        }
    }
}
