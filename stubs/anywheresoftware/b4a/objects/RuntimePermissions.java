// Stand-in for the B4A RuntimePermissions library (not served by any registry): Android's runtime permission checks
// and requests; the answer reaches the activity as activity_permissionresult(String, boolean).
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class RuntimePermissions {
    public boolean Check(String permission) {
        return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Raises activity_permissionresult(permission, true) (posted) when granted; else asks the activity in front, whose
     * onRequestPermissionsResult raises it. With no activity in front the answer is false.
     */
    public void CheckAndRequest(BA ba, String permission) {
        Context c = ba.getContext();
        if (!Check(permission) && c instanceof Activity) {
            ((Activity) c).requestPermissions(new String[]{permission}, 1);
            return;
        }
        ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true,
                new Object[]{permission, Check(permission)});
    }

    /** The app's external directory (the same as File.getDirDefaultExternal()), or a sub folder of it. */
    public String GetSafeDirDefaultExternal(String subFolder) {
        String dir = File.getDirDefaultExternal();
        if (subFolder.length() == 0) {
            return dir;
        }
        java.io.File f = new java.io.File(dir, subFolder);
        f.mkdirs();
        return f.getAbsolutePath();
    }
}
