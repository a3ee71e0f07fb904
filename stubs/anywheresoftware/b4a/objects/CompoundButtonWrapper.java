// Stand-in for the B4A core library: CheckBox (raises <event>_checkedchange(checked)).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.CheckBox;

import anywheresoftware.b4a.BA;

public class CompoundButtonWrapper {
    public static class CheckBoxWrapper extends TextViewWrapper<CheckBox> {
        @Override
        protected CheckBox createView(Context context) {
            return new CheckBox(context);
        }

        @Override
        public void innerInitialize(final BA ba, final String ev) {
            super.innerInitialize(ba, ev);
            if (ba.subExists(ev + "_checkedchange")) {
                getObject().setOnCheckedChangeListener((b, checked) -> ba.raiseEvent(b, ev + "_checkedchange", checked));
            }
        }

        public boolean getChecked() {
            return getObject().isChecked();
        }

        public void setChecked(boolean checked) {
            getObject().setChecked(checked);
        }
    }
}
