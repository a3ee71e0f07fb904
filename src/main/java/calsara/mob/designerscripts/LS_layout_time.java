/*
 * Positions the views of a two-column screen mostly as percentages of the parent's width and
 * height, so the arrangement stretches with the screen rather than with dip size. The views are
 * placed in this order: a full-size panel, two images per column around a label, and two buttons
 * near the bottom. The lower images take their top from lblh, so lblh must be set before them.
 */
package calsara.mob.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_layout_time {
public static void LS_general (BA ba, View activity, LayoutValues lv, Map otherLayouts, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
// Every property assigned below overrides what scaleAll produced for that view.
LayoutBuilder.scaleAll(views);
//panel1 fills the whole parent
		views.get("panel1").vw.setLeft((int)(0d / 100 * width));
		// The zero terms reduce to the full width and height, so panel1 covers the whole parent.
		views.get("panel1").vw.setWidth((int)((100d - 0) / 100 * width - (0d / 100 * width)));
		views.get("panel1").vw.setTop((int)(0d / 100 * height));
		views.get("panel1").vw.setHeight((int)((100d - 0) / 100 * height - (0d / 100 * height)));
//imgplush.SetLeftAndRight(13%x,48%x)
		views.get("imgplush").vw.setLeft((int)(13d / 100 * width));
		// With width 720, the left edge 93.6 is cast to 93 and the width is 345.6 - 93.6 = 252.
		// The right column at 52% to 87% mirrors this about the centre.
		views.get("imgplush").vw.setWidth((int)((48d / 100 * width) - (13d / 100 * width)));
//imgplush.SetTopAndBottom(18%y,31%y)
		views.get("imgplush").vw.setTop((int)(18d / 100 * height));
		// Rows are percentages of the height. At height 1280 the top is 230 and the height 166.4
		// is cast to 166.
		views.get("imgplush").vw.setHeight((int)((31d / 100 * height) - (18d / 100 * height)));
//imgplusm.SetLeftAndRight(52%x,87%x)
		views.get("imgplusm").vw.setLeft((int)(52d / 100 * width));
		views.get("imgplusm").vw.setWidth((int)((87d / 100 * width) - (52d / 100 * width)));
		views.get("imgplusm").vw.setTop((int)(18d / 100 * height));
		views.get("imgplusm").vw.setHeight((int)((31d / 100 * height) - (18d / 100 * height)));
//lblh.SetLeftAndRight(15%x,46%x)
		views.get("lblh").vw.setLeft((int)(15d / 100 * width));
		// Each label sits 2%x inside its image's column: 15 to 46 and 54 to 85.
		views.get("lblh").vw.setWidth((int)((46d / 100 * width) - (15d / 100 * width)));
//lblh.SetTopAndBottom(31%y,46%y)
		views.get("lblh").vw.setTop((int)(31d / 100 * height));
		views.get("lblh").vw.setHeight((int)((46d / 100 * height) - (31d / 100 * height)));
//lblm.SetLeftAndRight(54%x,85%x)
		views.get("lblm").vw.setLeft((int)(54d / 100 * width));
		views.get("lblm").vw.setWidth((int)((85d / 100 * width) - (54d / 100 * width)));
		views.get("lblm").vw.setTop((int)(31d / 100 * height));
		views.get("lblm").vw.setHeight((int)((46d / 100 * height) - (31d / 100 * height)));
//imgmoinsh.Top=lblh.Top+lblh.Height
		views.get("imgmoinsh").vw.setTop((int)(views.get("lblh").vw.getTop() + views.get("lblh").vw.getHeight()));
//imgmoinsh.Height=13%y
		views.get("imgmoinsh").vw.setHeight((int)(13d / 100 * height));
//imgmoinsh takes the horizontal position of imgplush
		views.get("imgmoinsh").vw.setLeft((int)(13d / 100 * width));
		// The top set above adds lblh's truncated top and height, 396 + 192 = 588 at height 1280,
		// so the image starts where lblh ends. Its left and width match imgplush.
		views.get("imgmoinsh").vw.setWidth((int)((48d / 100 * width) - (13d / 100 * width)));
//imgmoinsm.Top=lblh.Top+lblh.Height
		views.get("imgmoinsm").vw.setTop((int)(views.get("lblh").vw.getTop() + views.get("lblh").vw.getHeight()));
//imgmoinsm.Height=13%y
		views.get("imgmoinsm").vw.setHeight((int)(13d / 100 * height));
//imgmoinsm takes the horizontal position of imgplusm
		views.get("imgmoinsm").vw.setLeft((int)(52d / 100 * width));
		// imgmoinsm also takes its top from lblh rather than lblm. Both labels share the same top
		// and height, so the two columns line up.
		views.get("imgmoinsm").vw.setWidth((int)((87d / 100 * width) - (52d / 100 * width)));
//btntimeok.SetLeftAndRight(24%x,45%x)
		views.get("btntimeok").vw.setLeft((int)(24d / 100 * width));
		views.get("btntimeok").vw.setWidth((int)((45d / 100 * width) - (24d / 100 * width)));
//btntimeok.SetTopAndBottom(65%y,81%y)
		views.get("btntimeok").vw.setTop((int)(65d / 100 * height));
		// At height 1280, btntimeok spans 832 to 1036. Both buttons use fixed percentages only and
		// do not depend on the views above.
		views.get("btntimeok").vw.setHeight((int)((81d / 100 * height) - (65d / 100 * height)));
//btntimeko.SetLeftAndRight(55%x,75%x)
		views.get("btntimeko").vw.setLeft((int)(55d / 100 * width));
		views.get("btntimeko").vw.setWidth((int)((75d / 100 * width) - (55d / 100 * width)));
		views.get("btntimeko").vw.setTop((int)(65d / 100 * height));
		views.get("btntimeko").vw.setHeight((int)((80d / 100 * height) - (65d / 100 * height)));
}
}
