// Stand-in for agraham's Dialogs library (InputDialog): only CustomLayoutDialog, an AlertDialog whose content is
// an empty panel that the caller fills after dialog_ready.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;

public class InputDialog {
    public static class CustomLayoutDialog {
        private AlertDialog dialog;
        private int width = -1, height = -1;

        /**
         * Shows the dialog and returns its handle. Posted events on ba, with the handle as sender:
         * dialog_ready(PanelWrapper content), then dialog_result(int) when a button is clicked (POSITIVE -1,
         * CANCEL -3 (the middle button, or back when cancelable), NEGATIVE -2). Empty button text: no button.
         */
        public Object ShowAsync(String title, String positive, String cancel, String negative, final BA ba,
                                Bitmap icon, boolean cancelable) {
            Activity a = Common.currentActivity();
            if (a == null && ba.getContext() instanceof Activity) {
                a = (Activity) ba.getContext();
            }
            final BALayout panel = new BALayout(a);
            final AlertDialog[] handle = new AlertDialog[1];
            DialogInterface.OnClickListener click = (d, which) -> post(ba, handle[0], "dialog_result", which);
            AlertDialog.Builder b = new AlertDialog.Builder(a).setTitle(title).setView(panel).setCancelable(cancelable);
            if (positive.length() > 0) {
                b.setPositiveButton(positive, click);
            }
            if (cancel.length() > 0) {
                b.setNeutralButton(cancel, click);
            }
            if (negative.length() > 0) {
                b.setNegativeButton(negative, click);
            }
            if (icon != null) {
                b.setIcon(new BitmapDrawable(a.getResources(), icon));
            }
            final AlertDialog d = b.create();
            handle[0] = d;
            dialog = d;
            d.setOwnerActivity(a);
            d.setOnCancelListener(x -> {
                if (!Msgbox.isDismissing) {
                    post(ba, d, "dialog_result", DialogInterface.BUTTON_NEUTRAL);
                }
            });
            Msgbox.show(d);
            BA.handler.post(() -> {
                if (panel.getWidth() == 0) {
                    // not laid out yet: give the panel the requested size so that layouts loaded into it can use it
                    int w = width > 0 ? width : panel.getResources().getDisplayMetrics().widthPixels;
                    int h = height > 0 ? height : panel.getResources().getDisplayMetrics().heightPixels;
                    panel.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
                    panel.layout(0, 0, w, h);
                }
                ba.raiseEvent2(d, true, "dialog_ready", false,
                        AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), panel));
            });
            return d;
        }

        /** Size of the dialog window in pixels (called right after ShowAsync). */
        public void SetSize(int width, int height) {
            this.width = width;
            this.height = height;
            if (dialog != null && dialog.getWindow() != null) {
                dialog.getWindow().setLayout(width, height);
            }
        }

        private static void post(final BA ba, final Object sender, final String event, final int result) {
            BA.handler.post(() -> ba.raiseEvent2(sender, true, event, false, result));
        }
    }
}
