// Stand-in for the B4A File keyword (anywheresoftware.b4a.objects.streams.File): app folders, assets and plain files.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class File {
    private static final String ASSETS = "AssetsDir";

    /**
     * Only Close is offered, unlike B4A's InputStream, which also has ReadBytes and
     * BytesAvailable.
     */
    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
        public void Close() throws java.io.IOException {
            getObject().close();
        }
    }

    /**
     * This wrapper has no members, unlike B4A's OutputStream, which offers WriteBytes, Flush and
     * Close.
     */
    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
    }

    /** Marker folder: names in it are read from the APK assets. */
    public static String getDirAssets() {
        return ASSETS;
    }

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().getAbsolutePath();
    }

    /** The app's external files folder (RuntimePermissions.GetSafeDirDefaultExternal("") names the same one). */
    public static String getDirDefaultExternal() {
        java.io.File dir = BA.applicationContext.getExternalFilesDir(null);
        return dir == null ? getDirInternal() : dir.getAbsolutePath();
    }

    public static boolean getExternalWritable() {
        java.io.File dir = BA.applicationContext.getExternalFilesDir(null);
        return dir != null && (dir.isDirectory() || dir.mkdirs()) && dir.canWrite();
    }

    /** True if the file exists; an empty name tests the folder itself. */
    public static boolean Exists(String dir, String name) {
        if (ASSETS.equals(dir)) {
            try (InputStream in = BA.applicationContext.getAssets().open(name)) {
                return true;
            } catch (IOException e) {
                return false;
            }
        }
        return new java.io.File(dir, name).exists();
    }

    public static boolean MakeDir(String parent, String name) {
        java.io.File f = new java.io.File(parent, name);
        return f.mkdirs() || f.isDirectory();
    }

    public static boolean Delete(String dir, String name) {
        return new java.io.File(dir, name).delete();
    }

    public static anywheresoftware.b4a.objects.collections.List ListFiles(String dir) throws IOException {
        String[] names = new java.io.File(dir).list();
        if (names == null) {
            throw new IOException("Not a folder: " + dir);
        }
        anywheresoftware.b4a.objects.collections.List l = new anywheresoftware.b4a.objects.collections.List();
        l.Initialize();
        for (String n : names) {
            l.Add(n);
        }
        return l;
    }

    /** Opens a file (or an asset when dir is getDirAssets()) for reading. */
    public static InputStreamWrapper OpenInput(String dir, String name) throws IOException {
        InputStreamWrapper w = new InputStreamWrapper();
        w.setObject(ASSETS.equals(dir) ? BA.applicationContext.getAssets().open(name)
                : new FileInputStream(new java.io.File(dir, name)));
        return w;
    }

    public static void Copy(String dirSource, String source, String dirTarget, String target) throws IOException {
        try (InputStream in = OpenInput(dirSource, source).getObject();
             OutputStream out = new FileOutputStream(new java.io.File(dirTarget, target))) {
            copy(in, out);
        }
    }

    public static String ReadString(String dir, String name) throws IOException {
        try (InputStream in = OpenInput(dir, name).getObject()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
    }
}
