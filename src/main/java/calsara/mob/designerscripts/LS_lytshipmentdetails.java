/*
 * Scales all views at the 0.3 rate, then stacks lbladdress under lblname and lbltown under
 * lbladdress, each one scaled unit below the bottom of the view above. The second placement reads
 * the first, so their order matters.
 */
package calsara.mob.designerscripts;

public class LS_lytshipmentdetails{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View lastTopParent, anywheresoftware.b4a.keywords.LayoutValues _values, java.util.Map _parent, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> _views, int _width, int _height, float _scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(_views);
_views.get("lbladdress").vw.setTop((int)((_views.get("lblname").vw.getTop()+_views.get("lblname").vw.getHeight())+(1d)*_scale));
_views.get("lbltown").vw.setTop((int)((_views.get("lbladdress").vw.getTop()+_views.get("lbladdress").vw.getHeight())+(1d)*_scale));
}
}
