// Stand-in for the B4A runtime's Msgbox helper: keeps the dialogs that Common and InputDialog open, so that an
// activity that pauses closes them (B4A closes dialogs on pause; their Wait For then never completes).
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class Msgbox {
    /** True while dismiss() closes dialogs: their cancel listeners then raise no result. */
    public static boolean isDismissing;
    /**
     * Answers modal Msgbox/Msgbox2 (Common) when set: gets the shown dialog and returns the button result
     * (DialogResponse POSITIVE -1, NEGATIVE -2, CANCEL -3); the dialog is then closed. When null, the modal
     * call pumps the main looper until a button is clicked (see Common.Msgbox2).
     */
    public static ModalAnswerer modalAnswerer;

    public interface ModalAnswerer {
        int answer(AlertDialog dialog, CharSequence title, CharSequence message);
    }

    private static final ArrayList<Dialog> open = new ArrayList<>();
    private static WeakReference<Activity> pausing;

    /** Common's activity tracking tells which activity is pausing, so that dismiss() closes its dialogs. */
    public static void activityPaused(Activity a) {
        pausing = new WeakReference<>(a);
    }

    /** Shows a dialog (its owner activity set) and keeps it until it is dismissed. */
    public static void show(final Dialog d) {
        d.setOnDismissListener(x -> open.remove(d));
        open.add(d);
        d.show();
    }

    /** Closes the open dialogs of the activity that is pausing (all of them when that is unknown). */
    public static void dismiss(boolean closeAll) {
        Activity p = pausing == null ? null : pausing.get();
        isDismissing = true;
        for (Dialog d : new ArrayList<>(open)) {
            if (p == null || d.getOwnerActivity() == null || d.getOwnerActivity() == p) {
                open.remove(d);
                d.dismiss();
            }
        }
    }
}
