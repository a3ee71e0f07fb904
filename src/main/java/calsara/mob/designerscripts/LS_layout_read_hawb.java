/*
 * Lays out the named views in pixels from width, height and scale, after scaleAll. A top row holds
 * label1 and butscan, and label3, edittly2 and two buttons are chained downward below it. A list
 * panel runs from 30% of height to the bottom, and two side-by-side panels fill the bottom tenth.
 * Chained tops read earlier views' top and height, so the statements must stay in this order.
 */
package calsara.mob.designerscripts;

public class LS_layout_read_hawb {
public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map otherLayouts, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("label1").vw.setLeft((int)((5d*scale)));
// label1 ends 58*scale from the right edge, while butscan starts 55*scale from it, leaving a
// 3*scale gap (6 px at scale 2).
views.get("label1").vw.setWidth((int)((width*1)-(58d*scale)-(5d*scale)));
views.get("label1").vw.setTop((int)((5d*scale)));
views.get("label1").vw.setHeight((int)((45d*scale)-(5d*scale)));

views.get("butscan").vw.setLeft((int)((width*1)-(55d*scale)));
// This width reduces to 50*scale: the right edge at width-5*scale minus the left edge at
// width-55*scale.
views.get("butscan").vw.setWidth((int)(((width*1)-(5d*scale))-((width*1)-(55d*scale))));
views.get("butscan").vw.setTop((int)((5d*scale)));
views.get("butscan").vw.setHeight((int)((55d*scale)-(5d*scale)));

views.get("label3").vw.setLeft((int)((14d*scale)));
views.get("label3").vw.setWidth((int)((width*0.8)-(14d*scale)));
views.get("label3").vw.setTop((int)((views.get("label1").vw.getTop()+views.get("label1").vw.getHeight())+(5d*scale)));

views.get("edittly2").vw.setLeft((int)((10d*scale)));
views.get("edittly2").vw.setWidth((int)((width*1)-(10d*scale)-(10d*scale)));
views.get("edittly2").vw.setTop((int)((views.get("label3").vw.getTop()+views.get("label3").vw.getHeight())+(1d*scale)));
views.get("edittly2").vw.setHeight((int)((height*0.15)));

// Centres a square of side width*0.2 on one third of the width. Width 600 gives left 200-60 = 140
// and size 120; btncancel centres on two thirds, giving left 340.
views.get("btnsave").vw.setLeft((int)((width*1/(double)3)-(width*0.2/(double)2)));
views.get("btnsave").vw.setWidth((int)((width*0.2)));
views.get("btnsave").vw.setTop((int)((views.get("edittly2").vw.getTop()+views.get("edittly2").vw.getHeight())+(25d*scale)));
// The height is taken from width rather than height, which keeps the button square.
views.get("btnsave").vw.setHeight((int)((width*0.2)));

views.get("btncancel").vw.setLeft((int)((width*1/(double)3*2)-(width*0.2/ (double)2)));
views.get("btncancel").vw.setWidth((int)((width*0.2)));
views.get("btncancel").vw.setTop((int)((views.get("edittly2").vw.getTop()+views.get("edittly2").vw.getHeight())+(25d*scale)));
views.get("btncancel").vw.setHeight((int)((width*0.2)));

views.get("panellist").vw.setLeft((int)((5d*scale)));
views.get("panellist").vw.setWidth((int)((width*1)-(5d*scale)-(5d*scale)));
views.get("panellist").vw.setTop((int)((height*0.3)));
views.get("panellist").vw.setHeight((int)((height*1)-(height*0.3)));

// The two bottom panels split the width at 50% and occupy the last 10% of height.
views.get("pnl_kbd_num").vw.setLeft((int)((width*0)));
views.get("pnl_kbd_num").vw.setWidth((int)((width*0.5)-(width*0)));
views.get("pnl_kbd_num").vw.setTop((int)((height*0.9)));
views.get("pnl_kbd_num").vw.setHeight((int)((height*1)-(height*0.9)));

// but_kbd_num and but_kbd_alpha get identical bounds, expressed as fractions of the full width and
// height.
views.get("but_kbd_num").vw.setLeft((int)((width*0.01)));
views.get("but_kbd_num").vw.setWidth((int)((width*0.49)-(width*0.01)));
views.get("but_kbd_num").vw.setTop((int)((height*0.01)));
views.get("but_kbd_num").vw.setHeight((int)((height*0.09)-(height*0.01)));

views.get("pnl_kbd_alpha").vw.setLeft((int)((width*0.5)));
views.get("pnl_kbd_alpha").vw.setWidth((int)((width*1)-(width*0.5)));
views.get("pnl_kbd_alpha").vw.setTop((int)((height*0.9)));
views.get("pnl_kbd_alpha").vw.setHeight((int)((height*1)-(height*0.9)));

views.get("but_kbd_alpha").vw.setLeft((int)((width*0.01)));
views.get("but_kbd_alpha").vw.setWidth((int)((width*0.49)-(width*0.01)));
views.get("but_kbd_alpha").vw.setTop((int)((height*0.01)));
views.get("but_kbd_alpha").vw.setHeight((int)((height*0.09)-(height*0.01)));

}
}
