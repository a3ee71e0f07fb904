/*
 * Stacks an entry field under its label and a button panel under the field, then centres the
 * button panel across the screen width, after the standard auto-scale.
 */
package calsara.mob.designerscripts;

public class LS_lytentryhawbnumber
{
	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues _lv, java.util.Map _props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float Scale) throws Exception {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate((double) (0.3));
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
		// edthawb's top is lblhawb's bottom edge plus a 20 unit scaled gap, so it follows the
		// label wherever scaling puts it.
		views.get("edthawb").vw.setTop((int)(views.get("lblhawb").vw.getTop()+views.get("lblhawb").vw.getHeight()+20d*Scale));
		views.get("panelbuttons").vw.setTop((int)(views.get("edthawb").vw.getTop()+views.get("edthawb").vw.getHeight()+25d*Scale));
		// Centring uses panelbuttons' current width, which scaling has already set; a 400 wide
		// panel on a 1000 wide screen starts at 300.
		views.get("panelbuttons").vw.setLeft((int)((50d / 100) * width - (views.get("panelbuttons").vw.getWidth() / 2)));
	}
}
