// Stand-in for the B4A core library: soft keyboard helpers.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

public class IME {
    /**
     * The event name is ignored, unlike B4A, whose IME raises its HeightChanged and HandleAction
     * events under that name.
     */
    public void Initialize(String eventName) {
    }

    public void HideKeyboard(BA ba) {
        Context c = ba.activity != null ? ba.activity : ba.getContext();
        if (c instanceof Activity && ((Activity) c).getWindow() != null) {
            Activity a = (Activity) c;
            View v = a.getCurrentFocus() != null ? a.getCurrentFocus() : a.getWindow().getDecorView();
            imm(a).hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public void ShowKeyboard(View view) {
        view.requestFocus();
        imm(view.getContext()).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Keyboard of the given input type that accepts only the given characters. */
    public void SetCustomFilter(EditText editText, final int inputType, String acceptedChars) {
        final char[] accepted = acceptedChars.toCharArray();
        editText.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return accepted;
            }

            @Override
            public int getInputType() {
                return inputType == 0 ? InputType.TYPE_CLASS_TEXT : inputType;
            }
        });
    }

    private static InputMethodManager imm(Context c) {
        return (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
