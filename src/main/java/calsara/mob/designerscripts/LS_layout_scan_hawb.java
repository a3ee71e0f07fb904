/*
 * Positions the views of a scan screen inside a parent of the given width and height, with scale
 * giving the pixels in one dip. LayoutBuilder.scaleAll runs first, and then each listed property
 * is assigned explicitly, which replaces the scaled value for that property. Several tops are
 * chained to the bottom of a view placed earlier in the method, so the statements must keep this
 * order. Every name looked up must be present in views.
 */
package calsara.mob.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_layout_scan_hawb {
public static void LS_general (BA ba, View activity, LayoutValues lv, Map otherLayouts, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
//label1.SetLeftAndRight(5dip,100%x-58dip)
		views.get("label1").vw.setLeft((int)(5d * scale));
		// Width is the right edge minus the left edge. With width 720 and scale 2 that is 720 -
		// 116 - 10 = 594, so label1 ends at 604, just left of butscan at 610.
		views.get("label1").vw.setWidth((int)(1d * width - 58d * scale - 5d * scale));
//label1.SetTopAndBottom(5dip,45dip)
		views.get("label1").vw.setTop((int)(5d * scale));
		views.get("label1").vw.setHeight((int)(45d * scale - 5d * scale));
//butscan.SetLeftAndRight(100%x-55dip,100%x-5dip)
		views.get("butscan").vw.setLeft((int)(1d * width - 55d * scale));
		// The 100%x terms cancel, leaving a fixed 50dip width (710 - 610 = 100 at scale 2) on any
		// screen.
		views.get("butscan").vw.setWidth((int)((1d * width - 5d * scale) - (1d * width - 55d * scale)));
//butscan.SetTopAndBottom(5dip,55dip)
		views.get("butscan").vw.setTop((int)(5d * scale));
		views.get("butscan").vw.setHeight((int)(55d * scale - 5d * scale));
//label3.SetLeftAndRight(14dip,80%x)
		views.get("label3").vw.setLeft((int)(14d * scale));
		// label3 keeps its existing height. Its top is read from label1, so label1 must be placed
		// first: 10 + 80 + 10 = 100 at scale 2.
		views.get("label3").vw.setWidth((int)(0.8d * width - 14d * scale));
//label3.Top=label1.Bottom+5dip
		views.get("label3").vw.setTop((int)(views.get("label1").vw.getTop() + views.get("label1").vw.getHeight() + 5d * scale));
//edittly2.SetLeftAndRight(10dip,100%x-10dip)
		views.get("edittly2").vw.setLeft((int)(10d * scale));
		views.get("edittly2").vw.setWidth((int)(1d * width - 10d * scale - 10d * scale));
//edittly2.Top=label3.Bottom+1dip, edittly2.Height=15%y
		views.get("edittly2").vw.setTop((int)(views.get("label3").vw.getTop() + views.get("label3").vw.getHeight() + 1d * scale));
		// The height follows the parent rather than dips: 15% of 1280 is 192, and the cast drops
		// any fraction.
		views.get("edittly2").vw.setHeight((int)(0.15d * height));
//btnsave: square of 20%x centered on a third of the width, 25dip below edittly2
		views.get("btnsave").vw.setLeft((int)(1d * width / 3d - 0.2d * width / 2d));
		views.get("btnsave").vw.setWidth((int)(0.2d * width));
		views.get("btnsave").vw.setTop((int)(views.get("edittly2").vw.getTop() + views.get("edittly2").vw.getHeight() + 25d * scale));
		// Reusing 0.2 * width for the height keeps the button square whatever the screen height.
		views.get("btnsave").vw.setHeight((int)(0.2d * width));
//btncancel: square of 20%x centered on two thirds of the width, 25dip below edittly2
		views.get("btncancel").vw.setLeft((int)(1d * width / 3d * 2d - 0.2d * width / 2d));
		views.get("btncancel").vw.setWidth((int)(0.2d * width));
		views.get("btncancel").vw.setTop((int)(views.get("edittly2").vw.getTop() + views.get("edittly2").vw.getHeight() + 25d * scale));
		views.get("btncancel").vw.setHeight((int)(0.2d * width));
//panellist.SetLeftAndRight(5dip,100%x-10dip)
		views.get("panellist").vw.setLeft((int)(5d * scale));
		views.get("panellist").vw.setWidth((int)(1d * width - 10d * scale - 5d * scale));
//panellist.SetTopAndBottom(30%y,100%y)
		views.get("panellist").vw.setTop((int)(0.3d * height));
		// The top is 30% of the height, independent of the chained views above, and the view runs
		// to the bottom: 384 and 1280 - 384 = 896.
		views.get("panellist").vw.setHeight((int)(1d * height - 0.3d * height));
}
}
