/*
 * After scaling all views at the 0.3 rate, stacks edthawb under lblhawb and panelbuttons under
 * edthawb, and centres panelbuttons across the width. It then stretches pnlwait over the whole
 * area and places pbarwait as a square in its centre.
 */
package calsara.mob.designerscripts;

public class LS_lytscandeliverysheet{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View lastTopParent, anywheresoftware.b4a.keywords.LayoutValues _values, java.util.Map _parent, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> _views, int _width, int _height, float _scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(_views);
// Each top reads the bottom of the view placed just before it, so these two lines must stay in
// this order.
_views.get("edthawb").vw.setTop((int)((_views.get("lblhawb").vw.getTop()+_views.get("lblhawb").vw.getHeight())+(20d)*_scale));
_views.get("panelbuttons").vw.setTop((int)((_views.get("edthawb").vw.getTop()+_views.get("edthawb").vw.getHeight())+(25d)*_scale));
_views.get("panelbuttons").vw.setLeft((int)(_width*0.5-(_views.get("panelbuttons").vw.getWidth()/2)));
_views.get("pnlwait").vw.setLeft((int)(0));
_views.get("pnlwait").vw.setWidth((int)(_width*1d-0));
_views.get("pnlwait").vw.setTop((int)(0));
_views.get("pnlwait").vw.setHeight((int)(_height*1d-0));
_views.get("pbarwait").vw.setLeft((int)(_width*0.4));
_views.get("pbarwait").vw.setWidth((int)(_width*0.6-(_width*0.4)));
// The height copies the width just set, which makes the bar square. For example, width 400 and
// height 800 give left 160, size 80 and top 360.
_views.get("pbarwait").vw.setHeight(_views.get("pbarwait").vw.getWidth());
_views.get("pbarwait").vw.setTop((int)(_height*(1d/2)-(_views.get("pbarwait").vw.getHeight()/2d)));
}
}
