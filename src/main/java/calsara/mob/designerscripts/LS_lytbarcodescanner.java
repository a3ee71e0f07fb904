/*
 * Positions a barcode scan window and a beam inside it relative to a preview panel, after applying
 * the standard auto-scale. pnlbarcode is derived from pnlpreview's bounds, and pnlbeam is then
 * derived from pnlbarcode, so the statements must keep this order.
 */
package calsara.mob.designerscripts;

public class LS_lytbarcodescanner
{
	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues _lv, java.util.Map _props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float Scale) throws Exception {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate((double) (0.3));
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
		// scan window covers 20%..50% of the preview height and 10%..90% of its width
		views.get("pnlbarcode").vw.setTop((int)(views.get("pnlpreview").vw.getTop()+views.get("pnlpreview").vw.getHeight()*0.20));
		// Height is the 50% edge minus the 20% edge; a preview at top 100 with height 1000 gives a
		// window top of 300 and height 300.
		views.get("pnlbarcode").vw.setHeight((int)((views.get("pnlpreview").vw.getTop()+views.get("pnlpreview").vw.getHeight()*0.50)-(views.get("pnlpreview").vw.getTop()+views.get("pnlpreview").vw.getHeight()*0.20)));
		// Horizontally the window runs from 10% to 90% of the preview, so an 800 px wide preview
		// starting at 0 yields left 80 and width 640.
		views.get("pnlbarcode").vw.setLeft((int)(views.get("pnlpreview").vw.getLeft()+views.get("pnlpreview").vw.getWidth()*0.10));
		views.get("pnlbarcode").vw.setWidth((int)((views.get("pnlpreview").vw.getLeft()+views.get("pnlpreview").vw.getWidth()*0.90)-(views.get("pnlpreview").vw.getLeft()+views.get("pnlpreview").vw.getWidth()*0.10)));
		// The beam is 28 scaled units narrower than the window; with width 640 and Scale 2 it is
		// 584 wide.
		views.get("pnlbeam").vw.setWidth((int)(views.get("pnlbarcode").vw.getWidth()-28d*Scale));
		// The beam's top is half the window's height, 150 for a 300 high window, with no window
		// top added.
		views.get("pnlbeam").vw.setTop((int)(views.get("pnlbarcode").vw.getHeight()/(double)2));
	}
}
