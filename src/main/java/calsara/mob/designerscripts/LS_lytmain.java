/*
 * Positions the views of one screen from the screen width, height and scale by writing left, top,
 * width and height onto each view, looked up by name in designerViews. LS_general first scales
 * every view at a rate of 0.3. It then fills the screen with two full-size panels and lays out
 * three rows of tile panels plus a full-width bottom panel. Icons, counters, status images and
 * centred labels are placed inside or around those tiles. Many values are read back from views
 * placed earlier in the same method, so the order of the statements is part of the layout.
 * LS_320x480_1 sets only imgpodnots, which LS_general also places, so whichever of the two runs
 * last decides where that view ends up.
 */
package calsara.mob.designerscripts;

/**
 * Holds two static layout routines that share one signature; ba, activity, lv and otherSizePanels
 * are passed in but not read by either routine.
 */
public class LS_lytmain {

/**
 * Puts imgpodnots in the bottom-left corner, with every size taken as a fraction of the screen; a
 * name missing from designerViews makes get return null and the .vw access throw.
 */
public static void LS_320x480_1(anywheresoftware.b4a.BA ba, android.view.View activity, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map otherSizePanels, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> designerViews, int width, int height, float scale) throws Exception{
		// The rate is set before any view is touched, matching the call at the start of
		// LS_general.
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// With width 320, left is (int)6.4 = 6.
designerViews.get("imgpodnots").vw.setLeft((int)((width)*0.02d));
		designerViews.get("imgpodnots").vw.setWidth((int)((width)*0.14d-(width)*0.02d));
		// The top is 98% of the height minus 14% of the width, so the bottom edge sits at 98% of
		// the height; with 320x480 that is (int)(470.4-44.8) = 425.
		designerViews.get("imgpodnots").vw.setTop((int)((height)*0.98d-(width)*0.14d));
		// This reduces to 14% of the width, computed from the unrounded edges: (int)44.8 = 44 for
		// width 320, so the view is taller than it is wide (38).
		designerViews.get("imgpodnots").vw.setHeight((int)((height)*0.98d-((height)*0.98d-(width)*0.14d)));		
		
}
/**
 * Sets each position in fractions of width and height, in multiples of scale, or relative to views
 * placed earlier in this method, so moving a statement can change what later ones read.
 */
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View activity, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map otherSizePanels, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> designerViews, int width, int height, float scale) throws Exception{
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(designerViews);
// start_panel0 and pnlwait both cover the whole width by height, stacked at the origin.
designerViews.get("start_panel0").vw.setLeft((int)(0d));
		designerViews.get("start_panel0").vw.setWidth((int)((width)*1d-(0d)));
		designerViews.get("start_panel0").vw.setTop((int)(0d));
		designerViews.get("start_panel0").vw.setHeight((int)((height)*1d-(0d)));
		designerViews.get("pnlwait").vw.setLeft((int)(0d));
		designerViews.get("pnlwait").vw.setWidth((int)((width)*1d-(0d)));
		designerViews.get("pnlwait").vw.setTop((int)(0d));
		designerViews.get("pnlwait").vw.setHeight((int)((height)*1d-(0d)));
		
		// the rates are kept as B4A number strings and parsed back where used
		String screenRate=anywheresoftware.b4a.BA.NumberToString((width)*1d/(double)320);
		String screenHeightRate=anywheresoftware.b4a.BA.NumberToString((height)*1d/(double)430);
		
		// First row of tiles, all from 1% to 23.5% of the height: start_panel1 spans 1% to 49.5%
		// of the width, start_panel2 50.5% to 75%, and start_panel4 75.5% to 99%. With 320x480,
		// start_panel1 gets left 3, width 155, top 4 and height 108.
		designerViews.get("start_panel1").vw.setLeft((int)((width)*0.01d));
		designerViews.get("start_panel1").vw.setWidth((int)((width)*0.495d-(width)*0.01d));
		designerViews.get("start_panel1").vw.setTop((int)((height)*0.01d));
		designerViews.get("start_panel1").vw.setHeight((int)((height)*0.235d-(height)*0.01d));
		
		// The startlbl views use small offsets such as 1% of the width, which are measured from
		// the origin of each view's parent, as Android view positions are.
		designerViews.get("startlbl1").vw.setHeight((int)((height)*0.07d));
		designerViews.get("startlbl1").vw.setLeft((int)((width)*0.01d));
		designerViews.get("startlbl1").vw.setWidth((int)((width)*0.48d-(width)*0.01d));
		designerViews.get("startlbl1").vw.setTop((int)((height)*0.16d));
		// The counter sits 5*scale in from the tile's left edge. Its top uses only the tile's
		// height, (108-30)/2 = 39 for scale 1, and adds no tile top.
		designerViews.get("lblcountpick").vw.setLeft((int)(designerViews.get("start_panel1").vw.getLeft()+(scale)*5d));
		designerViews.get("lblcountpick").vw.setTop((int)((designerViews.get("start_panel1").vw.getHeight()-(scale)*30d)/(double)2));
		// lblcountdel ends 35*scale before the tile's right edge, so with scale 1 a 30-wide
		// counter leaves a 5 px margin.
		designerViews.get("lblcountdel").vw.setLeft((int)(designerViews.get("start_panel1").vw.getLeft()+designerViews.get("start_panel1").vw.getWidth()-(scale)*35d));
		designerViews.get("lblcountdel").vw.setTop((int)((designerViews.get("start_panel1").vw.getHeight()-(scale)*30d)/(double)2));
		// Centres a box of 70*scale in a 48.5% by 18% area. With 320x480 and scale 1, left is
		// (155.2-70)/2 = 42 and top is (86.4-70)/2 = 8.
		designerViews.get("todo_pic").vw.setLeft((int)(((width)*0.485d-(scale)*70d)/(double)2));
		designerViews.get("todo_pic").vw.setTop((int)(((height)*0.18d-(scale)*70d)/(double)2));
		designerViews.get("start_panel2").vw.setLeft((int)((width)*0.505d));
		designerViews.get("start_panel2").vw.setWidth((int)((width)*0.75d-(width)*0.505d));
		designerViews.get("start_panel2").vw.setTop((int)((height)*0.01d));
		designerViews.get("start_panel2").vw.setHeight((int)((height)*0.235d-(height)*0.01d));
		designerViews.get("startlbl2").vw.setHeight((int)((height)*0.07d));
		designerViews.get("startlbl2").vw.setLeft((int)((width)*0.01d));
		designerViews.get("startlbl2").vw.setWidth((int)((width)*0.23d-(width)*0.01d));
		designerViews.get("startlbl2").vw.setTop((int)((height)*0.16d));
		designerViews.get("data_pic").vw.setLeft((int)(((width)*0.245d-(scale)*70d)/(double)2));
		designerViews.get("data_pic").vw.setTop((int)(((height)*0.18d-(scale)*70d)/(double)2));
		// The second row chains from the first. start_panel9's top is start_panel1's top plus its
		// height plus a 0.5% gap, read back as truncated ints, so start_panel1 must already be
		// set.
		designerViews.get("start_panel9").vw.setLeft((int)((width)*0.01d));
		designerViews.get("start_panel9").vw.setWidth((int)((width)*0.495d-(width)*0.01d));
		designerViews.get("start_panel9").vw.setTop((int)(designerViews.get("start_panel1").vw.getTop()+designerViews.get("start_panel1").vw.getHeight()+(height)*0.005d));
		// The height is chosen so the bottom edge lands at 48% of the height. With height 480 the
		// top is (int)(4+108+2.4) = 114 and the height is (int)(230.4-114.4) = 116.
		designerViews.get("start_panel9").vw.setHeight((int)((height)*0.48d-(designerViews.get("start_panel1").vw.getTop()+designerViews.get("start_panel1").vw.getHeight()+(height)*0.005d)));
		designerViews.get("startlbl9").vw.setHeight((int)((height)*0.07d));
		designerViews.get("startlbl9").vw.setLeft((int)((width)*0.01d));
		designerViews.get("startlbl9").vw.setWidth((int)((width)*0.48d-(width)*0.01d));
		designerViews.get("startlbl9").vw.setTop((int)((height)*0.175d));
		// add_pic's width and height both scale with the screen height (20% and 12%) but are
		// centred in a box sized by the width, so very wide screens leave more margin.
		designerViews.get("add_pic").vw.setLeft((int)(((width)*0.485d-(height)*0.2d)/(double)2));
		designerViews.get("add_pic").vw.setWidth((int)((height)*0.2d));
		designerViews.get("add_pic").vw.setTop((int)(((height)*0.18d-(height)*0.12d)/(double)2));
		designerViews.get("add_pic").vw.setHeight((int)((height)*0.12d));
		designerViews.get("start_panel3").vw.setLeft((int)((width)*0.505d));
		designerViews.get("start_panel3").vw.setWidth((int)((width)*0.99d-(width)*0.505d));
		// start_panel3 chains below start_panel2 and spans 50.5% to 99% of the width, ending at
		// 40% of the height.
		designerViews.get("start_panel3").vw.setTop((int)(designerViews.get("start_panel2").vw.getTop()+designerViews.get("start_panel2").vw.getHeight()+(height)*0.005d));
		designerViews.get("start_panel3").vw.setHeight((int)((height)*0.4d-(designerViews.get("start_panel2").vw.getTop()+designerViews.get("start_panel2").vw.getHeight()+(height)*0.005d)));
		designerViews.get("startlbl3").vw.setHeight((int)((height)*0.05d));
		designerViews.get("startlbl3").vw.setLeft((int)((width)*0.01d));
		designerViews.get("startlbl3").vw.setWidth((int)((width)*0.48d-(width)*0.01d));
		designerViews.get("startlbl3").vw.setTop((int)((height)*0.105d));
		// done_pic is 14% of the height wide and 12% tall, while its top is centred as if it were
		// 15% tall inside 16%.
		designerViews.get("done_pic").vw.setLeft((int)(((width)*0.485d-(height)*0.14d)/(double)2));
		designerViews.get("done_pic").vw.setWidth((int)((height)*0.14d));
		designerViews.get("done_pic").vw.setTop((int)(((height)*0.16d-(height)*0.15d)/(double)2));
		designerViews.get("done_pic").vw.setHeight((int)((height)*0.12d));
		designerViews.get("start_panel4").vw.setLeft((int)((width)*0.755d));
		designerViews.get("start_panel4").vw.setWidth((int)((width)*0.99d-(width)*0.755d));
		designerViews.get("start_panel4").vw.setTop((int)((height)*0.01d));
		designerViews.get("start_panel4").vw.setHeight((int)((height)*0.235d-(height)*0.01d));
		designerViews.get("startlbl4").vw.setHeight((int)((height)*0.07d));
		designerViews.get("startlbl4").vw.setLeft((int)((width)*0.01d));
		designerViews.get("startlbl4").vw.setWidth((int)((width)*0.24d-(width)*0.01d));
		designerViews.get("startlbl4").vw.setTop((int)((height)*0.16d));
		
		designerViews.get("message_pic").vw.setLeft((int)(((width)*0.245d-(scale)*80d)/(double)2));
		designerViews.get("message_pic").vw.setTop((int)(((height)*0.18d-(scale)*80d)/(double)2));
		// lblcountmsg is offset 5*scale from the tile's top-left corner, using both the left and
		// the top of start_panel4.
		designerViews.get("lblcountmsg").vw.setLeft((int)(designerViews.get("start_panel4").vw.getLeft()+(scale)*5d));
		designerViews.get("lblcountmsg").vw.setTop((int)(designerViews.get("start_panel4").vw.getTop()+(scale)*5d));
		designerViews.get("start_panel5").vw.setLeft((int)((width)*0.01d));
		designerViews.get("start_panel5").vw.setWidth((int)((width)*0.495d-(width)*0.01d));
		// The third row continues the chain. start_panel5 sits below start_panel9 and ends at
		// 71.5% of the height.
		designerViews.get("start_panel5").vw.setTop((int)(designerViews.get("start_panel9").vw.getTop()+designerViews.get("start_panel9").vw.getHeight()+(height)*0.005d));
		designerViews.get("start_panel5").vw.setHeight((int)((height)*0.715d-(designerViews.get("start_panel9").vw.getTop()+designerViews.get("start_panel9").vw.getHeight()+(height)*0.005d)));
		designerViews.get("startlbl5").vw.setHeight((int)((height)*0.07d));
		designerViews.get("startlbl5").vw.setLeft((int)((width)*0.01d));
		designerViews.get("startlbl5").vw.setWidth((int)((width)*0.48d-(width)*0.01d));
		designerViews.get("startlbl5").vw.setTop((int)((height)*0.165d));
		// lblcountinc is 11% of the width in from start_panel5's right edge, so it scales with the
		// screen rather than with scale.
		designerViews.get("lblcountinc").vw.setLeft((int)(designerViews.get("start_panel5").vw.getLeft()+designerViews.get("start_panel5").vw.getWidth()-(width)*0.11d));
		designerViews.get("lblcountinc").vw.setTop((int)(designerViews.get("start_panel5").vw.getTop()+(scale)*5d));
		designerViews.get("incoming_pic").vw.setLeft((int)(((width)*0.485d-(scale)*90d)/(double)2));
		designerViews.get("incoming_pic").vw.setTop((int)(((height)*0.18d-(scale)*68d)/(double)2));
		designerViews.get("start_panel6").vw.setLeft((int)((width)*0.505d));
		designerViews.get("start_panel6").vw.setWidth((int)((width)*0.99d-(width)*0.505d));
		// start_panel6 chains below start_panel3 and ends at 56% of the height, spanning 50.5% to
		// 99% across, so it covers the same columns as start_panel7.
		designerViews.get("start_panel6").vw.setTop((int)(designerViews.get("start_panel3").vw.getTop()+designerViews.get("start_panel3").vw.getHeight()+(height)*0.005d));
		designerViews.get("start_panel6").vw.setHeight((int)((height)*0.56d-(designerViews.get("start_panel3").vw.getTop()+designerViews.get("start_panel3").vw.getHeight()+(height)*0.005d)));
		designerViews.get("startlbl6").vw.setHeight((int)((height)*0.07d));
		designerViews.get("startlbl6").vw.setLeft((int)((width)*0.01d));
		designerViews.get("startlbl6").vw.setWidth((int)((width)*0.49d-(width)*0.01d));
		designerViews.get("startlbl6").vw.setTop((int)((height)*0.1d));
		designerViews.get("scan_pic").vw.setLeft((int)(((width)*0.485d-(scale)*70d)/(double)2));
		// scan_pic's left is centred for a 70*scale box, but its width is set to 12% of the
		// height, so the two only line up when those values match.
		designerViews.get("scan_pic").vw.setWidth((int)((height)*0.12d));
		designerViews.get("scan_pic").vw.setTop((int)(((height)*0.12d-(scale)*60d)/(double)2));
		designerViews.get("scan_pic").vw.setHeight((int)((height)*0.1d));
		designerViews.get("start_panel7").vw.setLeft((int)((width)*0.7525d));
		designerViews.get("start_panel7").vw.setWidth((int)((width)*0.99d-(width)*0.7525d));
		// start_panel7 chains below start_panel4, not start_panel3, and like start_panel6 ends at
		// 56% of the height.
		designerViews.get("start_panel7").vw.setTop((int)(designerViews.get("start_panel4").vw.getTop()+designerViews.get("start_panel4").vw.getHeight()+(height)*0.005d));
		designerViews.get("start_panel7").vw.setHeight((int)((height)*0.56d-(designerViews.get("start_panel4").vw.getTop()+designerViews.get("start_panel4").vw.getHeight()+(height)*0.005d)));
		designerViews.get("startlbl7").vw.setHeight((int)((height)*0.07d));
		designerViews.get("startlbl7").vw.setLeft((int)((width)*0.01d));
		designerViews.get("startlbl7").vw.setWidth((int)((width)*0.24d-(width)*0.01d));
		designerViews.get("startlbl7").vw.setTop((int)((height)*0.1d));
		designerViews.get("search_pic").vw.setLeft((int)(((width)*0.24d-(scale)*50d)/(double)2));
		designerViews.get("search_pic").vw.setTop((int)(((height)*0.12d-(scale)*50d)/(double)2));
		// start_panel8 chains below start_panel6 and fills 50.5% to 74.25% across, down to 71.5%
		// of the height.
		designerViews.get("start_panel8").vw.setLeft((int)((width)*0.505d));
		designerViews.get("start_panel8").vw.setWidth((int)((width)*0.7425d-(width)*0.505d));
		designerViews.get("start_panel8").vw.setTop((int)(designerViews.get("start_panel6").vw.getTop()+designerViews.get("start_panel6").vw.getHeight()+(height)*0.005d));
		designerViews.get("start_panel8").vw.setHeight((int)((height)*0.715d-(designerViews.get("start_panel6").vw.getTop()+designerViews.get("start_panel6").vw.getHeight()+(height)*0.005d)));
		designerViews.get("startlbl8").vw.setHeight((int)((height)*0.07d));
		designerViews.get("startlbl8").vw.setLeft((int)((width)*0.01d));
		designerViews.get("startlbl8").vw.setWidth((int)((width)*0.24d-(width)*0.01d));
		designerViews.get("startlbl8").vw.setTop((int)((height)*0.095d));
		designerViews.get("param_pic").vw.setLeft((int)(((width)*0.24d-(scale)*50d)/(double)2));
		designerViews.get("param_pic").vw.setTop((int)(((height)*0.12d-(scale)*50d)/(double)2));
		// panel_start_stop chains below start_panel7 in the right-hand column, also ending at
		// 71.5%.
		designerViews.get("panel_start_stop").vw.setLeft((int)((width)*0.7525d));
		designerViews.get("panel_start_stop").vw.setWidth((int)((width)*0.99d-(width)*0.7525d));
		designerViews.get("panel_start_stop").vw.setTop((int)(designerViews.get("start_panel7").vw.getTop()+designerViews.get("start_panel7").vw.getHeight()+(height)*0.005d));
		designerViews.get("panel_start_stop").vw.setHeight((int)((height)*0.715d-(designerViews.get("start_panel7").vw.getTop()+designerViews.get("start_panel7").vw.getHeight()+(height)*0.005d)));
		// stopbutton is centred as a 60*scale square in 23.75% of the width by 15% of the height.
		designerViews.get("stopbutton").vw.setLeft((int)(((width)*0.2375d-(scale)*60d)/(double)2));
		designerViews.get("stopbutton").vw.setTop((int)(((height)*0.15d-(scale)*60d)/(double)2));
		designerViews.get("start_panel_0_1").vw.setLeft((int)((width)*0.01d));
		designerViews.get("start_panel_0_1").vw.setWidth((int)((width)*0.99d-(width)*0.01d));
		// The bottom panel spans 1% to 99% across and runs from just below start_panel5 to 99% of
		// the height.
		designerViews.get("start_panel_0_1").vw.setTop((int)(designerViews.get("start_panel5").vw.getTop()+designerViews.get("start_panel5").vw.getHeight()+(height)*0.005d));
		designerViews.get("start_panel_0_1").vw.setHeight((int)((height)*0.99d-(designerViews.get("start_panel5").vw.getTop()+designerViews.get("start_panel5").vw.getHeight()+(height)*0.005d)));
		// lbldriver starts 5*scale from the left and ends at 66% of the width.
		designerViews.get("lbldriver").vw.setLeft((int)((scale)*5d));
		designerViews.get("lbldriver").vw.setWidth((int)((width)*0.66d-(scale)*5d));
		// The top is start_panel5's bottom edge plus 5*scale, the same edge start_panel_0_1 starts
		// from, less its 0.5% gap.
		designerViews.get("lbldriver").vw.setTop((int)((designerViews.get("start_panel5").vw.getTop()+designerViews.get("start_panel5").vw.getHeight()+((scale)*5d))));
		// The bottom edge is startlbl5's top plus its height plus 30*scale. startlbl5's own top is
		// only 16.5% of the height, so with a tall start_panel5 this difference can be negative.
		designerViews.get("lbldriver").vw.setHeight((int)((designerViews.get("startlbl5").vw.getTop()+designerViews.get("startlbl5").vw.getHeight()+(scale)*30d)-(designerViews.get("start_panel5").vw.getTop()+designerViews.get("start_panel5").vw.getHeight()+((scale)*5d))));
		// The logo is half the width wide and centred, running from 6% to 22% of the height below
		// lbldriver's top, so it is always 16% of the height tall.
		designerViews.get("logowqxs").vw.setLeft((int)((width)*0.25d));
		designerViews.get("logowqxs").vw.setWidth((int)((width)*0.75d-(width)*0.25d));
		designerViews.get("logowqxs").vw.setTop((int)((designerViews.get("lbldriver").vw.getTop()+((height)*0.06d))));
		designerViews.get("logowqxs").vw.setHeight((int)((designerViews.get("lbldriver").vw.getTop()+(height)*0.22d)-(designerViews.get("lbldriver").vw.getTop()+((height)*0.06d))));
		// lblvers starts at the logo's bottom edge and is 30*scale tall, across 30% to 70% of the
		// width.
		designerViews.get("lblvers").vw.setLeft((int)((width)*0.3d));
		designerViews.get("lblvers").vw.setWidth((int)((width)*0.7d-(width)*0.3d));
		designerViews.get("lblvers").vw.setTop((int)(designerViews.get("logowqxs").vw.getTop()+designerViews.get("logowqxs").vw.getHeight()));
		designerViews.get("lblvers").vw.setHeight((int)((designerViews.get("logowqxs").vw.getTop()+designerViews.get("logowqxs").vw.getHeight()+(scale)*30d)-(designerViews.get("logowqxs").vw.getTop()+designerViews.get("logowqxs").vw.getHeight())));
		designerViews.get("imgpodnots").vw.setLeft((int)((scale)*5d));
		// The width is the width rate times 30*scale, less the 5*scale left margin. With 320x430
		// and scale 1 that gives 30-5 = 25.
		designerViews.get("imgpodnots").vw.setWidth((int)(Double.parseDouble(screenRate)*((scale)*30d)-(scale)*5d));
		designerViews.get("imgpodnots").vw.setHeight((int)(Double.parseDouble(screenHeightRate)*((scale)*30d)));
		// The top is the full height less the icon's height, so its bottom edge is the screen's
		// bottom edge; with 320x430 and scale 1, top is 430-30 = 400.
		designerViews.get("imgpodnots").vw.setTop((int)((height)*1d-Double.parseDouble(screenHeightRate)*((scale)*30d)));
		// imgposnots starts where imgpodnots ends and has the same height and top. With the
		// example above its left is 5+25 = 30 and its width is 30.
		designerViews.get("imgposnots").vw.setLeft((int)(designerViews.get("imgpodnots").vw.getLeft()+designerViews.get("imgpodnots").vw.getWidth()));
		designerViews.get("imgposnots").vw.setWidth((int)(Double.parseDouble(screenRate)*((scale)*30d)));
		designerViews.get("imgposnots").vw.setHeight((int)(Double.parseDouble(screenHeightRate)*((scale)*30d)));
		designerViews.get("imgposnots").vw.setTop((int)((height)*1d-Double.parseDouble(screenHeightRate)*((scale)*30d)));
		// lblsat and nogps share one spot, 30*scale from the right edge at lbldriver's top.
		designerViews.get("lblsat").vw.setLeft((int)((width)*1d-(scale)*30d));
		designerViews.get("lblsat").vw.setTop((int)(designerViews.get("lbldriver").vw.getTop()));
		// gpsin and gpsout sit one 30*scale step to the left of lblsat, so lblsat must be placed
		// first; gpsout is 5*scale higher.
		designerViews.get("gpsin").vw.setLeft((int)(designerViews.get("lblsat").vw.getLeft()-(scale)*30d));
		designerViews.get("gpsin").vw.setTop((int)(designerViews.get("lbldriver").vw.getTop()));
		designerViews.get("gpsout").vw.setLeft((int)(designerViews.get("lblsat").vw.getLeft()-(scale)*30d));
		designerViews.get("gpsout").vw.setTop((int)(designerViews.get("lbldriver").vw.getTop()-(scale)*5d));
		designerViews.get("nogps").vw.setLeft((int)((width)*1d-(scale)*30d));
		designerViews.get("nogps").vw.setTop((int)(designerViews.get("lbldriver").vw.getTop()));
		// imgnotower and imgtower share one spot, 40*scale from the right edge and 40*scale below
		// lblsat.
		designerViews.get("imgnotower").vw.setLeft((int)((width)*1d-(scale)*40d));
		designerViews.get("imgnotower").vw.setTop((int)(designerViews.get("lblsat").vw.getTop()+(scale)*40d));
		designerViews.get("imgtower").vw.setLeft((int)((width)*1d-(scale)*40d));
		designerViews.get("imgtower").vw.setTop((int)(designerViews.get("lblsat").vw.getTop()+(scale)*40d));
		// imgssr fills a fixed box from 85% to 97% of the width and 88% to 98% of the height.
		designerViews.get("imgssr").vw.setLeft((int)((width)*0.85d));
		designerViews.get("imgssr").vw.setWidth((int)((width)*0.97d-(width)*0.85d));
		designerViews.get("imgssr").vw.setTop((int)((height)*0.88d));
		designerViews.get("imgssr").vw.setHeight((int)((height)*0.98d-(height)*0.88d));
		// lblupdate spans 10% to 90% of the width, and its top is 15*scale above start_panel6's
		// bottom edge.
		designerViews.get("lblupdate").vw.setLeft((int)(width*0.1d));
		designerViews.get("lblupdate").vw.setWidth((int)(0.9*width-0.1d*width));
		designerViews.get("lblupdate").vw.setTop((int)(designerViews.get("start_panel6").vw.getTop()+designerViews.get("start_panel6").vw.getHeight()-(scale)*15d));
		designerViews.get("pbarwait").vw.setLeft((int)((width)*0.25d));
		designerViews.get("pbarwait").vw.setWidth((int)((width)*0.75d-(width)*0.25d));
		designerViews.get("pbarwait").vw.setHeight((int)(width*0.5d));
		// The progress bar is half the width tall, and its top is that amount above lblupdate's
		// top, so its bottom meets lblupdate. This needs lblupdate placed first.
		designerViews.get("pbarwait").vw.setTop((int)(designerViews.get("lblupdate").vw.getTop()-width*0.5d));
		// Each of these labels is centred in a tile using only the tile's width and height and the
		// label's current size, so a 40-wide label in a 76-wide tile gets left 18. A label wider
		// than its tile gets a negative offset.
		designerViews.get("lblclose").vw.setLeft((int)(((designerViews.get("panel_start_stop").vw.getWidth()-designerViews.get("lblclose").vw.getWidth()))/(double)2));
		designerViews.get("lblclose").vw.setTop((int)(((designerViews.get("panel_start_stop").vw.getHeight()-designerViews.get("lblclose").vw.getHeight()))/(double)2));
		designerViews.get("lbltools").vw.setLeft((int)(((designerViews.get("start_panel8").vw.getWidth()-designerViews.get("lbltools").vw.getWidth()))/(double)2));
		designerViews.get("lbltools").vw.setTop((int)(((designerViews.get("start_panel8").vw.getHeight()-designerViews.get("lbltools").vw.getHeight()))/(double)2));
		designerViews.get("lblmessage").vw.setLeft((int)(((designerViews.get("start_panel4").vw.getWidth()-designerViews.get("lblmessage").vw.getWidth()))/(double)2));
		designerViews.get("lblmessage").vw.setTop((int)(((designerViews.get("start_panel4").vw.getHeight()-designerViews.get("lblmessage").vw.getHeight()))/(double)2));
		designerViews.get("lblmanifest").vw.setLeft((int)(((designerViews.get("start_panel2").vw.getWidth()-designerViews.get("lblmanifest").vw.getWidth()))/(double)2));
		designerViews.get("lblmanifest").vw.setTop((int)(((designerViews.get("start_panel2").vw.getHeight()-designerViews.get("lblmanifest").vw.getHeight()))/(double)2));
		designerViews.get("lblbarcode").vw.setLeft((int)(((designerViews.get("start_panel9").vw.getWidth()-designerViews.get("lblbarcode").vw.getWidth()))/(double)2));
		designerViews.get("lblbarcode").vw.setTop((int)(((designerViews.get("start_panel9").vw.getHeight()-designerViews.get("lblbarcode").vw.getHeight()))/(double)2));
		designerViews.get("lbldone").vw.setLeft((int)(((designerViews.get("start_panel3").vw.getWidth()-designerViews.get("lbldone").vw.getWidth()))/(double)2));
		designerViews.get("lbldone").vw.setTop((int)(((designerViews.get("start_panel3").vw.getHeight()-designerViews.get("lbldone").vw.getHeight()))/(double)2));
		designerViews.get("lbladdpod").vw.setLeft((int)(((designerViews.get("start_panel6").vw.getWidth()-designerViews.get("lbladdpod").vw.getWidth()))/(double)2));
		designerViews.get("lbladdpod").vw.setTop((int)(((designerViews.get("start_panel6").vw.getHeight()-designerViews.get("lbladdpod").vw.getHeight()))/(double)2));
		designerViews.get("lbltodo").vw.setLeft((int)(((designerViews.get("start_panel1").vw.getWidth()-designerViews.get("lbltodo").vw.getWidth()))/(double)2));
		designerViews.get("lbltodo").vw.setTop((int)(((designerViews.get("start_panel1").vw.getHeight()-designerViews.get("lbltodo").vw.getHeight()))/(double)2));
		designerViews.get("lblincomming").vw.setLeft((int)(((designerViews.get("start_panel5").vw.getWidth()-designerViews.get("lblincomming").vw.getWidth()))/(double)2));
		designerViews.get("lblincomming").vw.setTop((int)(((designerViews.get("start_panel5").vw.getHeight()-designerViews.get("lblincomming").vw.getHeight()))/(double)2));
		
}
}
