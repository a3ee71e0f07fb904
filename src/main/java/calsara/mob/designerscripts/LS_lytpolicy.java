/*
 * After the shared auto-scale, stretches cvlpolicy to the full layout width and height.
 */
package calsara.mob.designerscripts;

public class LS_lytpolicy
{
	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues _lv, java.util.Map _props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float Scale) throws Exception {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate((double) (0.3));
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
		// Only cvlpolicy's size is changed here; its left and top stay as auto-scale left them.
		views.get("cvlpolicy").vw.setHeight((int)((100d / 100) * height));
		views.get("cvlpolicy").vw.setWidth((int)((100d / 100) * width));
	}
}
