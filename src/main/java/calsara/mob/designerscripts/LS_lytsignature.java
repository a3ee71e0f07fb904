/*
 * Lays out a signature screen in fractions of the given width and height after scaling at the 0.3
 * rate. panels fills everything, panellayout is inset by 1% on each side, lbl_tooltip fills the
 * middle 40% both ways, lbl_hawb runs along the top, and the buttons sit at the right edge or in
 * the bottom corners. Button heights come from the width rather than the height, so btn_clear,
 * btnok and btncancel stay square on any aspect ratio.
 */
package calsara.mob.designerscripts;

public class LS_lytsignature{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View lastTopParent, anywheresoftware.b4a.keywords.LayoutValues _values, java.util.Map _parent, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> _views, int _width, int _height, float _scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(_views);
_views.get("panellayout").vw.setLeft((int)(_width*0.01));
_views.get("panellayout").vw.setWidth((int)(_width*0.99-(_width*0.01)));
_views.get("panellayout").vw.setTop((int)(_height*0.01));
_views.get("panellayout").vw.setHeight((int)(_height*0.99-(_height*0.01)));
_views.get("lbl_tooltip").vw.setLeft((int)(_width*0.3));
_views.get("lbl_tooltip").vw.setWidth((int)(_width*0.7-(_width*0.3)));
_views.get("lbl_tooltip").vw.setTop((int)(_height*0.3));
_views.get("lbl_tooltip").vw.setHeight((int)(_height*0.7-(_height*0.3)));
_views.get("lbl_hawb").vw.setTop((int)(0.01*_height));
_views.get("lbl_hawb").vw.setHeight((int)((_height*0.07)-(_height*0.01)));
_views.get("lbl_hawb").vw.setLeft((int)(_width*0.02));
_views.get("lbl_hawb").vw.setWidth((int)(_width*0.96-(_width*0.02)));
_views.get("panels").vw.setLeft((int)(_width*0d));
_views.get("panels").vw.setWidth((int)(_width*1d-(_width*0d)));
_views.get("panels").vw.setTop((int)(_height*0d));
_views.get("panels").vw.setHeight((int)(_height*1d-(_height*0d)));
_views.get("btn_clear").vw.setLeft((int)(_width*0.85));
_views.get("btn_clear").vw.setWidth((int)(_width*0.98-(_width*0.85)));
_views.get("btn_clear").vw.setTop((int)(0.01*_height));
// The height terms cancel, which leaves a height of width*0.13, the same as the button's width.
_views.get("btn_clear").vw.setHeight((int)((_height*0.01)+(_width*0.13)-(_height*0.01)));
_views.get("btnok").vw.setLeft((int)(_width*0.02));
_views.get("btnok").vw.setWidth((int)(_width*0.15-(_width*0.02)));
// The top is set so the button ends at 98% of the height. For example, width 480 and height 800
// give a height of about 62 and a top of 721.
_views.get("btnok").vw.setTop((int)(_height*0.98-(_width*0.13)));
_views.get("btnok").vw.setHeight((int)(_height*0.98-(_height*0.98-(_width*0.13))));
_views.get("btnpicture").vw.setLeft((int)(_width*0.85));
_views.get("btnpicture").vw.setWidth((int)(_width*0.98-(_width*0.85)));
_views.get("btnpicture").vw.setTop((int)(_height*0.4));
_views.get("btnpicture").vw.setHeight((int)(_height*0.6-(_height*0.4)));
_views.get("btncancel").vw.setLeft((int)(_width*0.85));
_views.get("btncancel").vw.setWidth((int)(_width*0.98-(_width*0.85)));
_views.get("btncancel").vw.setTop((int)(_height*0.98-(_width*0.13)));
_views.get("btncancel").vw.setHeight((int)(_height*0.98-(_height*0.98-(_width*0.13))));
}
}
