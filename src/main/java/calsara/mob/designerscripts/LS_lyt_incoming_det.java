/*
 * Lays out the incoming-detail screen. After every view is scaled, scrollview1 covers the full
 * screen and progressbar1 sits in the middle 40% of the width.
 */
package calsara.mob.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_lyt_incoming_det {

public static void LS_general(BA ba, View activity, LayoutValues ltScreenRes, Map prescaleDic, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("scrollview1").vw.setLeft((int)(0d / 100 * width));
        views.get("scrollview1").vw.setWidth((int)(100d / 100 * width - (0d / 100 * width)));
        views.get("scrollview1").vw.setTop((int)(0d / 100 * height));
        views.get("scrollview1").vw.setHeight((int)(100d / 100 * height - (0d / 100 * height)));
// At width 1080, left is 324 and width is 756 - 324 = 432. Because top and height are also taken
// from width, the bar is a 432 by 432 square starting 324 down.
views.get("progressbar1").vw.setLeft((int)(30d / 100 * width));
        views.get("progressbar1").vw.setWidth((int)(70d / 100 * width - (30d / 100 * width)));
        // top and height reuse the horizontal values
        views.get("progressbar1").vw.setTop((int)(30d / 100 * width));
        views.get("progressbar1").vw.setHeight((int)(70d / 100 * width - (30d / 100 * width)));
    }
}
