/*
 * Positions a camera screen. panel1 fills most of the area, seekbar1 sits in a strip beneath it,
 * btn_back is a square at the bottom right, panelbuttons spans the top, and four flash labels run
 * in a row. Two variant methods place only btntakepicture, as a centred square that ends at 89% of
 * the height; they set the scale rate but do not call scaleAll.
 */
package calsara.mob.designerscripts;

public class LS_lyttakepicture{

/**
 * Gives btntakepicture 20% of the width as both its width and its height. For example, 320 by 480
 * yields left 128, size 64 and top 363.
 */
public static void LS_320x480_1(anywheresoftware.b4a.BA ba, android.view.View lastTopParent, anywheresoftware.b4a.keywords.LayoutValues _values, java.util.Map _parent, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> _views, int _width, int _height, float _scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
_views.get("btntakepicture").vw.setLeft((int)(_width*0.4));
_views.get("btntakepicture").vw.setWidth((int)(_width*0.6-(_width*0.4)));
_views.get("btntakepicture").vw.setTop((int)(_height*0.89-(_width*0.2)));
_views.get("btntakepicture").vw.setHeight((int)(_height*0.89-(_height*0.89-(_width*0.2))));
}
/**
 * Follows the same pattern with a 12% share, placed between 44% and 56% of the width. For example,
 * 480 by 320 yields left 211, size about 57 and top about 227.
 */
public static void LS_480x320_1(anywheresoftware.b4a.BA ba, android.view.View lastTopParent, anywheresoftware.b4a.keywords.LayoutValues _values, java.util.Map _parent, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> _views, int _width, int _height, float _scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
_views.get("btntakepicture").vw.setLeft((int)(_width*0.44));
_views.get("btntakepicture").vw.setWidth((int)(_width*0.56-(_width*0.44)));
_views.get("btntakepicture").vw.setTop((int)(_height*0.89-(_width*0.12)));
_views.get("btntakepicture").vw.setHeight((int)(_height*0.89-(_height*0.89-(_width*0.12))));
}
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View lastTopParent, anywheresoftware.b4a.keywords.LayoutValues _values, java.util.Map _parent, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> _views, int _width, int _height, float _scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(_views);
_views.get("panel1").vw.setLeft((int)(_width*0.01));
_views.get("panel1").vw.setWidth((int)(_width*0.99-(_width*0.01)));
_views.get("panel1").vw.setTop((int)(_height*0.01));
_views.get("panel1").vw.setHeight((int)(_height*0.9-(_height*0.01)));
_views.get("seekbar1").vw.setLeft((int)(_width*0.01));
_views.get("seekbar1").vw.setWidth((int)(_width*0.8-(_width*0.01)));
_views.get("seekbar1").vw.setTop((int)(_height*0.91));
_views.get("seekbar1").vw.setHeight((int)(_height*0.99-(_height*0.91)));
_views.get("btn_back").vw.setLeft((int)(_width*0.85));
_views.get("btn_back").vw.setWidth((int)(_width*0.98-(_width*0.85)));
// The height terms cancel to width*0.13, so the button is square and its bottom sits at 99% of the
// height.
_views.get("btn_back").vw.setTop((int)(_height*0.99-(_width*0.13)));
_views.get("btn_back").vw.setHeight((int)(_height*0.99-(_height*0.99-(_width*0.13))));
_views.get("panelbuttons").vw.setLeft((int)(0));
_views.get("panelbuttons").vw.setWidth((int)(_width*1d-0));
// Only left, width and top are set here, so panelbuttons keeps the height that scaleAll gave it.
_views.get("panelbuttons").vw.setTop((int)(0d*_scale));
_views.get("lblflashon").vw.setLeft((int)(15d*_scale));
// Each flash label starts 25 scaled units after the right edge of the label before it, and the row
// begins at 15 scaled units. These lines therefore depend on running in this order.
_views.get("lblflashauto").vw.setLeft((int)(_views.get("lblflashon").vw.getLeft()+_views.get("lblflashon").vw.getWidth()+(25d*_scale)));
_views.get("lblflashtorch").vw.setLeft((int)(_views.get("lblflashauto").vw.getLeft()+_views.get("lblflashauto").vw.getWidth()+(25d*_scale)));
_views.get("lblflashoff").vw.setLeft((int)(_views.get("lblflashtorch").vw.getLeft()+_views.get("lblflashtorch").vw.getWidth()+(25d*_scale)));
}
}
