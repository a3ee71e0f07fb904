/*
 * Places label1 across the full width less a 5*scale margin on each side, in a band from 5*scale
 * to 45*scale, after the framework scales all views at rate 0.3.
 */
package calsara.mob.designerscripts;

public class LS_layout_msg {
public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map otherLayouts, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("label1").vw.setLeft((int)((5d*scale)));
views.get("label1").vw.setWidth((int)((width*1)-(5d*scale)-(5d*scale)));
views.get("label1").vw.setTop((int)((5d*scale)));
views.get("label1").vw.setHeight((int)((45d*scale)-(5d*scale)));

}
}
