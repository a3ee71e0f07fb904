/*
 * Scales every view in the layout, then stretches scrollview1 over the whole screen. The 0% and
 * 100% terms reduce to left 0, top 0, width = width and height = height.
 */
package calsara.mob.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_lyt_incoming {

public static void LS_general(BA ba, View activity, LayoutValues ltScreenRes, Map prescaleDic, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
// Scaling runs first so the explicit edges set below are the final ones.
LayoutBuilder.scaleAll(views);
views.get("scrollview1").vw.setLeft((int)(0d / 100 * width));
        views.get("scrollview1").vw.setWidth((int)(100d / 100 * width - (0d / 100 * width)));
        views.get("scrollview1").vw.setTop((int)(0d / 100 * height));
        // height is taken from the screen height
        views.get("scrollview1").vw.setHeight((int)(100d / 100 * height - (0d / 100 * height)));
    }
}
