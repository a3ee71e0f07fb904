// Stand-in for igolub's PermissionsManager library (not served by any registry): the same Android permission
// check/request as RuntimePermissions; the answer reaches the activity as activity_permissionresult(String, boolean).
package igolub.permissionmanager.b4a;

import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.RuntimePermissions;

public class PermissionsManager {
    public boolean CheckPermission(String permission) {
        return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void CheckAndRequestPermission(BA ba, String permission) {
        new RuntimePermissions().CheckAndRequest(ba, permission);
    }
}
