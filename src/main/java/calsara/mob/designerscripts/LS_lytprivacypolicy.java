/*
 * Sets the layout scale rate to 0.3 and then scales every view in the view map by it, without
 * placing any view on its own.
 */
package calsara.mob.designerscripts;

public class LS_lytprivacypolicy{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View lastTopParent, anywheresoftware.b4a.keywords.LayoutValues _values, java.util.Map _parent, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> _views, int _width, int _height, float _scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(_views);
}
}
