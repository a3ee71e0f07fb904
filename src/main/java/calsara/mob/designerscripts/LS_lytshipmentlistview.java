/*
 * Scales all views at the 0.3 rate, then stretches shplistview to the full width and height passed
 * in. Its left and top keep their scaled values.
 */
package calsara.mob.designerscripts;

public class LS_lytshipmentlistview{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View lastTopParent, anywheresoftware.b4a.keywords.LayoutValues _values, java.util.Map _parent, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> _views, int _width, int _height, float _scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(_views);
_views.get("shplistview").vw.setHeight((int)(_height*1d));
_views.get("shplistview").vw.setWidth((int)(_width*1d));
}
}
