// Stand-in for the B4A core library: base of the view wrappers (absolute position in a BALayout, common
// properties, and the click / long-click / focus events raised to the module that created the view).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;

    /** Creates a new view of this wrapper's kind with the BA's context and wires its events. */
    public void Initialize(BA ba, String eventName) {
        setObject(createView(context(ba)));
        innerInitialize(ba, eventName.toLowerCase(BA.cul));
    }

    protected T createView(Context context) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " cannot be initialized in code");
    }

    static Context context(BA ba) {
        Context c = ba.getContext();
        return c != null ? c : BA.applicationContext;
    }

    /** Wires the events whose subs exist in the module: the sender is the raw view. */
    public void innerInitialize(final BA ba, final String ev) {
        View v = getObject();
        if (ba.subExists(ev + "_click")) {
            v.setOnClickListener(x -> ba.raiseEvent(x, ev + "_click"));
        }
        if (ba.subExists(ev + "_longclick")) {
            v.setOnLongClickListener(x -> {
                ba.raiseEvent(x, ev + "_longclick");
                return true;
            });
        }
        if (ba.subExists(ev + "_focuschanged")) {
            v.setOnFocusChangeListener((x, hasFocus) -> ba.raiseEvent(x, ev + "_focuschanged", hasFocus));
        }
        if (ba.subExists(ev + "_touch")) {
            v.setOnTouchListener((x, e) -> {
                ba.raiseEvent(x, ev + "_touch", e.getActionMasked(), e.getX(), e.getY());
                return true;
            });
        }
    }

    private ViewGroup.LayoutParams params() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp != null ? lp : new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public int getLeft() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        if (lp instanceof BALayout.LayoutParams) {
            return ((BALayout.LayoutParams) lp).left;
        }
        return lp instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) lp).leftMargin : getObject().getLeft();
    }

    public int getTop() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        if (lp instanceof BALayout.LayoutParams) {
            return ((BALayout.LayoutParams) lp).top;
        }
        return lp instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) lp).topMargin : getObject().getTop();
    }

    public int getWidth() {
        return size(getObject(), true);
    }

    public int getHeight() {
        return size(getObject(), false);
    }

    /** The size set in the view's layout params, else its laid-out size, else its parent's (match parent). */
    public static int size(View v, boolean width) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        int s = lp == null ? ViewGroup.LayoutParams.MATCH_PARENT : width ? lp.width : lp.height;
        if (s >= 0) {
            return s;
        }
        int real = width ? v.getWidth() : v.getHeight();
        if (real > 0) {
            return real;
        }
        ViewParent p = v.getParent();
        if (s == ViewGroup.LayoutParams.MATCH_PARENT && p instanceof View) {
            return size((View) p, width);
        }
        if (p == null && s == ViewGroup.LayoutParams.MATCH_PARENT) {
            return width ? v.getResources().getDisplayMetrics().widthPixels : v.getResources().getDisplayMetrics().heightPixels;
        }
        return width ? v.getMeasuredWidth() : v.getMeasuredHeight();
    }

    public void setLeft(int left) {
        SetLayout(left, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    public void setTop(int top) {
        SetLayout(Integer.MIN_VALUE, top, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    public void setWidth(int width) {
        SetLayout(Integer.MIN_VALUE, Integer.MIN_VALUE, width, Integer.MIN_VALUE);
    }

    public void setHeight(int height) {
        SetLayout(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, height);
    }

    /** Sets position and size (Integer.MIN_VALUE keeps a value). */
    public void SetLayout(int left, int top, int width, int height) {
        ViewGroup.LayoutParams lp = params();
        if (lp instanceof BALayout.LayoutParams) {
            BALayout.LayoutParams b = (BALayout.LayoutParams) lp;
            b.left = left == Integer.MIN_VALUE ? b.left : left;
            b.top = top == Integer.MIN_VALUE ? b.top : top;
        } else if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) lp;
            m.leftMargin = left == Integer.MIN_VALUE ? m.leftMargin : left;
            m.topMargin = top == Integer.MIN_VALUE ? m.topMargin : top;
        }
        lp.width = width == Integer.MIN_VALUE ? lp.width : width;
        lp.height = height == Integer.MIN_VALUE ? lp.height : height;
        getObject().setLayoutParams(lp);
    }

    /**
     * The duration argument is ignored in this stub, so the view takes its new position and size
     * at once; in B4A, SetLayoutAnimated animates the change over that many milliseconds.
     */
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        SetLayout(left, top, width, height);
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public void setBackground(Drawable drawable) {
        getObject().setBackground(drawable);
    }

    public void setElevation(float elevation) {
        getObject().setElevation(elevation);
    }

    public void setPadding(int[] p) {
        getObject().setPadding(p[0], p[1], p[2], p[3]);
    }

    public void BringToFront() {
        View v = getObject();
        v.bringToFront();
        if (v.getParent() instanceof View) {
            ((View) v.getParent()).invalidate();
        }
    }

    public void SendToBack() {
        View v = getObject();
        if (v.getParent() instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v.getParent();
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            g.removeView(v);
            g.addView(v, 0, lp);
        }
    }

    public void RemoveView() {
        View v = getObject();
        if (v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
    }

    public void RequestFocus() {
        getObject().requestFocus();
    }
}
