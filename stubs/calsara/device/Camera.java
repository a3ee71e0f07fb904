// Stand-in for the phone's camera (used by barcodescanner and entrypicture): its picture is the image file named by a setting.
package calsara.device;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * The picture the camera sees: set with setPicture (the start's "camera" step, tests) or the
 * System property calsara.camera.picture. Each takePicture decodes that file afresh.
 */
public class Camera {
    private static String picture;

    public static void setPicture(String path) {
        picture = path;
    }

    public static String getPicture() {
        return picture != null ? picture : System.getProperty("calsara.camera.picture");
    }

    /** The current picture, or null when none is set or the file cannot be read. */
    public static Bitmap takePicture() {
        String path = getPicture();
        if (path == null || path.isEmpty() || !new java.io.File(path).isFile())
            return null;
        return BitmapFactory.decodeFile(path);
    }
}
