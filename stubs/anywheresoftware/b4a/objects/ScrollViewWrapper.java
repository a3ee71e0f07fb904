// Stand-in for the B4A core library: vertical ScrollView whose content is one BALayout panel;
// raises <event>_scrollchanged(position).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    @Override
    protected ScrollView createView(Context context) {
        ScrollView sv = new ScrollView(context);
        sv.addView(new BALayout(context), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return sv;
    }

    /** Creates the scroll view with an inner panel of the given height (no events). */
    public void Initialize(BA ba, int height) {
        Initialize2(ba, height, "");
    }

    public void Initialize2(BA ba, int height, String eventName) {
        Initialize(ba, eventName);
        getPanel().setHeight(height);
    }

    @Override
    public void innerInitialize(final BA ba, final String ev) {
        super.innerInitialize(ba, ev);
        if (ba.subExists(ev + "_scrollchanged")) {
            getObject().setOnScrollChangeListener((v, x, y, oldX, oldY) -> ba.raiseEvent(v, ev + "_scrollchanged", y));
        }
    }

    public PanelWrapper getPanel() {
        return AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), getObject().getChildAt(0));
    }

    public void setScrollPosition(final int position) {
        final ScrollView sv = getObject();
        sv.scrollTo(0, position);
        sv.post(() -> sv.scrollTo(0, position));
    }
}
