// Stand-in for the base64convert B4A library (com.simplysoftware.base64convert): a file as one Base64 line.
package com.simplysoftware.base64convert;

import android.util.Base64;

import anywheresoftware.b4a.BA;

import java.nio.file.Files;
import java.nio.file.Paths;

public class base64convert {
    public String _initialize(BA ba) {
        return "";
    }

    /** The whole file dir/fileName as Base64 text, no line breaks. */
    public String _encodefiletobase64(String dir, String fileName) throws Exception {
        return Base64.encodeToString(Files.readAllBytes(Paths.get(dir, fileName)), Base64.NO_WRAP);
    }
}
