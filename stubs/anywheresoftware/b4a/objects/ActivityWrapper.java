// Stand-in for the B4A core library: the Activity object of a module (wraps the activity's BALayout).
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ActivityWrapper extends ViewGroupWrapper<BALayout> {
    private final BA ba;

    /**
     * The event name is ignored and no events are wired, unlike B4A, whose Activity raises Click
     * and Touch under it.
     */
    public ActivityWrapper(BA ba, String eventName) {
        this.ba = ba;
        setObject(ba.vg);
    }

    /** Shell mode only (never used). */
    public void reinitializeForShell(BA ba, String eventName) {
    }

    public void AddMenuItem(CharSequence title, String eventName) {
        ((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(String.valueOf(title), null, eventName, false));
    }

    public void AddMenuItem2(CharSequence title, String eventName, Bitmap bitmap) {
        ((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(String.valueOf(title),
                bitmap == null ? null : new BitmapDrawable(ba.activity.getResources(), bitmap), eventName, false));
    }

    public void OpenMenu() {
        ba.activity.openOptionsMenu();
    }

    public void setTitle(CharSequence title) {
        ba.activity.setTitle(title);
    }

    public void Finish() {
        ba.activity.finish();
    }
}
