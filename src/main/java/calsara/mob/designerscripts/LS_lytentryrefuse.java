/*
 * Stacks a name label and field under a panel and aligns a button's top with that field, after the
 * standard auto-scale.
 */
package calsara.mob.designerscripts;

public class LS_lytentryrefuse
{
	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues _lv, java.util.Map _props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float Scale) throws Exception {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate((double) (0.3));
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
		// lbl_name starts 20 scaled units below panelhawb's bottom edge.
		views.get("lbl_name").vw.setTop((int)(views.get("panelhawb").vw.getTop()+views.get("panelhawb").vw.getHeight()+20d*Scale));
		views.get("edt_name").vw.setTop((int)(views.get("lbl_name").vw.getTop()+views.get("lbl_name").vw.getHeight()+5d*Scale));
		// btnssr copies edt_name's top, so it must follow the line that places edt_name or it
		// would take the old value.
		views.get("btnssr").vw.setTop((int)(views.get("edt_name").vw.getTop()));
	}
}
