/*
 * Applies only the shared 0.3 auto-scale to every view in the layout, leaving all positions
 * otherwise as scaling sets them.
 */
package calsara.mob.designerscripts;

public class LS_lytentryrefusestatus
{
	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues _lv, java.util.Map _props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float Scale) throws Exception {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate((double) (0.3));
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
	}
}
