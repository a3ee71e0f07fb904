/*
 * Positions the named views of one layout in pixels after the framework scales them at rate 0.3.
 * panellayout fills the area, lblhawb sits at the top, and lblly1 and edittly1 are chained below
 * it with panel1 beside edittly1. btnly1 and btnly2 are placed near the bottom by height
 * fractions.
 */
package calsara.mob.designerscripts;

import anywheresoftware.b4a.BA;

public class LS_layout_refused_why {
public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map otherLayouts, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
String lymargin;
String lymargina2;


// lymargin is the plain number 3, not multiplied by scale, so the 6*lymargin gap above lblly1 is
// always 18 px at any scale.
lymargin=BA.NumberToString((3));

lymargina2=BA.NumberToString((width*0.40));

views.get("panellayout").vw.setLeft((int)((5d*scale)));
views.get("panellayout").vw.setWidth((int)((width*1)-(5d*scale)-(5d*scale)));
views.get("panellayout").vw.setTop((int)((5d*scale)));
views.get("panellayout").vw.setHeight((int)((height*1)-(5d*scale)-(5d*scale)));

views.get("lblhawb").vw.setTop((int)((5d*scale)));
views.get("lblhawb").vw.setHeight((int)((30d*scale)-(5d*scale)));
views.get("lblhawb").vw.setLeft((int)((5d*scale)));
views.get("lblhawb").vw.setWidth((int)((width*1)-(15d*scale)-(5d*scale)));

views.get("lblly1").vw.setLeft((int)((14d*scale)));
views.get("lblly1").vw.setWidth((int)((Double.parseDouble(lymargina2)*1.5)-(14d*scale)));
// This depends on lblhawb's top and height set just above; moving those statements after this one
// changes the gap.
views.get("lblly1").vw.setTop((int)((views.get("lblhawb").vw.getTop()+views.get("lblhawb").vw.getHeight())+(Double.parseDouble(lymargin)*6)));

views.get("edittly1").vw.setLeft((int)((width*0.02)));
views.get("edittly1").vw.setWidth((int)((width*0.94)-(width*0.02)));
// edittly1 has no height set here, so it keeps the height it got from scaling.
views.get("edittly1").vw.setTop((int)((views.get("lblly1").vw.getTop()+views.get("lblly1").vw.getHeight())+(height*0.01)));

views.get("panel1").vw.setLeft((int)((width*0.94)));
views.get("panel1").vw.setWidth((int)((width*0.96)-(width*0.94)));
views.get("panel1").vw.setTop((int)((views.get("lblly1").vw.getTop()+views.get("lblly1").vw.getHeight())+(height*0.01)));

views.get("btnly1").vw.setLeft((int)((width*0.24)));
views.get("btnly1").vw.setWidth((int)((width*0.45)-(width*0.24)));
views.get("btnly1").vw.setTop((int)((height*0.79)));
views.get("btnly1").vw.setHeight((int)((height*0.95)-(height*0.79)));

views.get("btnly2").vw.setLeft((int)((width*0.55)));
views.get("btnly2").vw.setWidth((int)((width*0.75)-(width*0.55)));
views.get("btnly2").vw.setTop((int)((height*0.79)));
views.get("btnly2").vw.setHeight((int)((height*0.94)-(height*0.79)));

}
}
