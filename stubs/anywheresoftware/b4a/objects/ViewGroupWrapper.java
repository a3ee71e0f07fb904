// Stand-in for the B4A core library: what panels and activities share (child views, LoadLayout).
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class ViewGroupWrapper<T extends ViewGroup> extends ViewWrapper<T> {
    /** Adds the view at the given position and size (pixels). */
    public void AddView(View view, int left, int top, int width, int height) {
        ViewGroup g = getObject();
        if (g instanceof BALayout) {
            g.addView(view, new BALayout.LayoutParams(left, top, width, height));
        } else {
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(width, height);
            lp.leftMargin = left;
            lp.topMargin = top;
            g.addView(view, lp);
        }
    }

    public void RemoveAllViews() {
        getObject().removeAllViews();
    }

    public void RemoveViewAt(int index) {
        getObject().removeViewAt(index);
    }

    public int getNumberOfViews() {
        return getObject().getChildCount();
    }

    /** Loads the layout's views into this container and binds them to the fields of the module of ba. */
    public void LoadLayout(String layoutName, BA ba) {
        // a panel not added yet lays the layout out at the activity's size, the size the code then adds it at
        boolean loose = getObject().getParent() == null && getObject().getLayoutParams() == null;
        LayoutBuilder.loadLayout(layoutName, ba, getObject(), loose ? Common.PerXToCurrent(100, ba) : getWidth(),
                loose ? Common.PerYToCurrent(100, ba) : getHeight());
    }
}
