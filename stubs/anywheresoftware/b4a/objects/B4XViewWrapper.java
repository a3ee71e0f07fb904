// Stand-in for the B4A XUI library: a view of any kind (B4XView), and XUI.CreatePanel.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class B4XViewWrapper extends ViewWrapper<View> {
    public void setText(CharSequence text) {
        ((TextView) getObject()).setText(text);
    }

    public void setTextColor(int color) {
        ((TextView) getObject()).setTextColor(color);
    }

    public static class XUI {
        /** A new panel (BALayout) raising its events with the given event name. */
        public B4XViewWrapper CreatePanel(BA ba, String eventName) {
            B4XViewWrapper p = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), new BALayout(context(ba)));
            p.innerInitialize(ba, eventName.toLowerCase(BA.cul));
            return p;
        }
    }
}
