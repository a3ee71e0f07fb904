/*
 * Positions the views of a delivery-sheet download screen from the supplied width, height and
 * scale. Most edges are percentages of width or height, truncated by the int cast, and others are
 * dp amounts multiplied by scale. Stacked views read the top and height already written to the
 * view above them, so the statements must keep this order. Every name looked up must be in views.
 */
package calsara.mob.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_lyt_download_delivery_sheet {

public static void LS_general(BA ba, View activity, LayoutValues ltScreenRes, Map prescaleDic, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
views.get("pnlwait").vw.setLeft((int)(0d / 100 * width));
        views.get("pnlwait").vw.setWidth((int)(100d / 100 * width - (0d / 100 * width)));
        views.get("pnlwait").vw.setTop((int)(0d / 100 * height));
        views.get("pnlwait").vw.setHeight((int)(100d / 100 * height - (0d / 100 * height)));
views.get("pnldayin").vw.setLeft((int)(0d / 100 * width));
        views.get("pnldayin").vw.setWidth((int)(100d / 100 * width - (0d / 100 * width)));
        views.get("pnldayin").vw.setTop((int)(0d / 100 * height));
        views.get("pnldayin").vw.setHeight((int)(100d / 100 * height - (0d / 100 * height)));
// Top is a fixed 10 dp, and the height reaches down to 36% of the screen. At height 1920 and scale
// 3, top is 30 and height is 691.2 - 30 = 661 after truncation.
views.get("pnlday1").vw.setTop((int)(10d * scale));
        views.get("pnlday1").vw.setHeight((int)(36d / 100 * height - (10d * scale)));
views.get("pnlday1").vw.setLeft((int)(2d / 100 * width));
        views.get("pnlday1").vw.setWidth((int)(98d / 100 * width - (2d / 100 * width)));
views.get("lblday1").vw.setLeft((int)(2d / 100 * width));
        views.get("lblday1").vw.setWidth((int)(94d / 100 * width - (2d / 100 * width)));
// Stacks lbldl directly under pnlday1, so pnlday1 must be placed first. With the numbers above,
// lbldl's top is 691 and its height is 96.
views.get("lbldl").vw.setTop((views.get("pnlday1").vw.getTop() + views.get("pnlday1").vw.getHeight()));
        views.get("lbldl").vw.setHeight((int)(5d / 100 * height));
views.get("lbldl").vw.setLeft((int)(0d / 100 * width));
        views.get("lbldl").vw.setWidth((int)(100d / 100 * width - (0d / 100 * width)));
views.get("pnlday2").vw.setTop((views.get("lbldl").vw.getTop() + views.get("lbldl").vw.getHeight()));
views.get("listviewdayin").vw.setLeft((int)(2d / 100 * width));
        views.get("listviewdayin").vw.setWidth((int)(98d / 100 * width - (2d / 100 * width)));
views.get("listviewdayin").vw.setTop((views.get("lbldl").vw.getTop() + views.get("lbldl").vw.getHeight()));
        // Fills the rest of the screen minus a 5 dp bottom margin: 1920 - 787 - 15 = 1118.
        views.get("listviewdayin").vw.setHeight((int)(100d / 100 * height - (views.get("listviewdayin").vw.getTop()) - ((5d) * scale)));
views.get("pnlday2").vw.setLeft((int)(2d / 100 * width));
        views.get("pnlday2").vw.setWidth((int)(98d / 100 * width - (2d / 100 * width)));
// This top, 5 dp below lbldl, replaces the one assigned just after lbldl was placed. The height is
// edittly6's current bottom plus 5 dp, and edittly6 itself is not moved here.
views.get("pnlday2").vw.setTop((int)((views.get("lbldl").vw.getTop() + views.get("lbldl").vw.getHeight()) + ((5d) * scale)));
        views.get("pnlday2").vw.setHeight((int)((views.get("edittly6").vw.getTop() + views.get("edittly6").vw.getHeight()) + ((5d) * scale)));
views.get("progressbar1").vw.setLeft((int)(50d / 100 * width - ((100d) * scale)));
        views.get("progressbar1").vw.setWidth((int)(50d / 100 * width + (100d) * scale - (50d / 100 * width - ((100d) * scale))));
views.get("pbarwait").vw.setLeft((int)(25d / 100 * width));
        views.get("pbarwait").vw.setWidth((int)(75d / 100 * width - (25d / 100 * width)));
views.get("pbarwait").vw.setTop((int)(25d / 100 * height));
        views.get("pbarwait").vw.setHeight((int)(75d / 100 * height - (25d / 100 * height)));
    }
}
