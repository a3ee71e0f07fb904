/*
 * Places an info label at the top and a search field below it, using scale as pixels per dip. Only
 * the scale rate is set here, and scaleAll is not called.
 */
package calsara.mob.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_layout_searchhawb {
public static void LS_general (BA ba, View activity, LayoutValues lv, Map otherLayouts, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
//lbl_info.Top=5dip
		views.get("lbl_info").vw.setTop((int)(5d * scale));
//lbl_info.SetLeftAndRight(14dip,80%x)
		views.get("lbl_info").vw.setLeft((int)(14d * scale));
		views.get("lbl_info").vw.setWidth((int)(0.8d * width - 14d * scale));
//searchtext.SetLeftAndRight(10dip,100%x-10dip)
		views.get("searchtext").vw.setLeft((int)(10d * scale));
		// The top below reads lbl_info's top and height, so lbl_info must be placed first. At
		// scale 2 with a label height of 40, it is 10 + 40 + 20 = 70.
		views.get("searchtext").vw.setWidth((int)(1d * width - 10d * scale - 10d * scale));
//searchtext.Top=lbl_info.Bottom+10dip
		views.get("searchtext").vw.setTop((int)(views.get("lbl_info").vw.getTop() + views.get("lbl_info").vw.getHeight() + 10d * scale));
}
}
