// Stand-in for the B4A core library: typefaces, with the Material Icons / FontAwesome fonts read from the
// assets b4x_materialicons.ttf / b4x_fontawesome.otf (Typeface.DEFAULT when the asset is missing).
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
    private static Typeface materialIcons, fontAwesome;

    private static Typeface load(String asset) {
        try {
            return Typeface.createFromAsset(BA.applicationContext.getAssets(), asset);
        } catch (RuntimeException e) {
            return Typeface.DEFAULT;
        }
    }

    public static Typeface getMATERIALICONS() {
        if (materialIcons == null) {
            materialIcons = load("b4x_materialicons.ttf");
        }
        return materialIcons;
    }

    public static Typeface getFONTAWESOME() {
        if (fontAwesome == null) {
            fontAwesome = load("b4x_fontawesome.otf");
        }
        return fontAwesome;
    }
}
