/*
 * Positions the named views of one layout in pixels from width, height and scale, after the
 * framework has scaled every view. Rows below lbl_seq are chained: each row's top is read back
 * from the view placed just before it, so the statements must keep this order. If a name is
 * missing from views, get returns null and the call throws.
 */
package calsara.mob.designerscripts;

import anywheresoftware.b4a.BA;

public class LS_layout_info_status {
public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map otherLayouts, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
// The 0.3 scale rate is set before scaleAll so that automatic resizing runs first. The explicit
// setters below then override the bounds they touch.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
String lymargin;
String lymargina2;

// Both margins are stored as strings and parsed back with Double.parseDouble wherever they are
// used. For example, scale 1.5 gives lymargin 4.5, and width 480 gives lymargina2 192.
lymargin=BA.NumberToString((3d*scale));
lymargina2=BA.NumberToString((width*0.40));

views.get("panellayout").vw.setLeft((int)((5d*scale)));
// The 5*scale margin is subtracted on both sides, so panellayout is inset equally left and right.
// The height does the same vertically.
views.get("panellayout").vw.setWidth((int)((width*1)-(5d*scale)-(5d*scale)));
views.get("panellayout").vw.setTop((int)((5d*scale)));
views.get("panellayout").vw.setHeight((int)((height*1)-(5d*scale)-(5d*scale)));

views.get("lbl_hawb").vw.setTop((int)((5d*scale)));
views.get("lbl_hawb").vw.setHeight((int)((30d*scale)-(5d*scale)));
views.get("lbl_hawb").vw.setLeft((int)((5d*scale)));
views.get("lbl_hawb").vw.setWidth((int)((width*1)-(20d*scale)-(5d*scale)));

views.get("lbl_seq").vw.setTop((int)((35d*scale)));
views.get("lbl_seq").vw.setHeight((int)((65d*scale)-(35d*scale)));
views.get("lbl_seq").vw.setLeft((int)((5d*scale)));
views.get("lbl_seq").vw.setWidth((int)((width*1)-(20d*scale)-(5d*scale)));

views.get("lbl_name").vw.setLeft((int)((14d*scale)));
// The width is 1.5 times lymargina2, less the left offset. With width 480 and scale 1.5 this gives
// 192*1.5 - 21 = 267 px.
views.get("lbl_name").vw.setWidth((int)((Double.parseDouble(lymargina2)*1.5)-(14d*scale)));
// lbl_name sits 6*lymargin below the bottom of lbl_seq, so lbl_seq must already be set. lbl_name's
// own height is not set here and keeps its value from scaling.
views.get("lbl_name").vw.setTop((int)((views.get("lbl_seq").vw.getTop()+views.get("lbl_seq").vw.getHeight())+(Double.parseDouble(lymargin)*6)));

views.get("edt_name").vw.setLeft((int)((width*0.02)));
views.get("edt_name").vw.setWidth((int)((width*0.94)-(width*0.02)));
views.get("edt_name").vw.setTop((int)((views.get("lbl_name").vw.getTop()+views.get("lbl_name").vw.getHeight())+(height*0.01)));
views.get("edt_name").vw.setHeight((int)((height*0.1)));

// panel1 takes the strip from 94% to 96% of width, directly right of edt_name, at the same top.
views.get("panel1").vw.setLeft((int)((width*0.94)));
views.get("panel1").vw.setWidth((int)((width*0.96)-(width*0.94)));
views.get("panel1").vw.setTop((int)((views.get("lbl_name").vw.getTop()+views.get("lbl_name").vw.getHeight())+(height*0.01)));

views.get("lbl_time").vw.setLeft((int)((14d*scale)));
views.get("lbl_time").vw.setWidth((int)((Double.parseDouble(lymargina2))-(14d*scale)));
// lbl_time and lbl_date share one top, 4% of height below edt_name, forming two columns. The date
// column starts at fixed offsets of 174*scale and 170*scale rather than at a width fraction.
views.get("lbl_time").vw.setTop((int)((views.get("edt_name").vw.getTop()+views.get("edt_name").vw.getHeight())+(height*0.04)));

views.get("edt_time").vw.setLeft((int)((10d*scale)));
views.get("edt_time").vw.setWidth((int)((Double.parseDouble(lymargina2))-(10d*scale)));
views.get("edt_time").vw.setTop((int)((views.get("lbl_time").vw.getTop()+views.get("lbl_time").vw.getHeight())+(Double.parseDouble(lymargin))));

views.get("lbl_date").vw.setLeft((int)((174d*scale)));
views.get("lbl_date").vw.setWidth((int)((width*1)-(20d*scale)-(174d*scale)));
views.get("lbl_date").vw.setTop((int)((views.get("edt_name").vw.getTop()+views.get("edt_name").vw.getHeight())+(height*0.04)));

views.get("edt_date").vw.setLeft((int)((170d*scale)));
views.get("edt_date").vw.setWidth((int)((width*1)-(20d*scale)-(170d*scale)));
views.get("edt_date").vw.setTop((int)((views.get("lbl_date").vw.getTop()+views.get("lbl_date").vw.getHeight())+(Double.parseDouble(lymargin))));

// The remaining buttons use only fractions of width and height, so they do not depend on the rows
// above. The (int) cast truncates each value.
views.get("btnpicture").vw.setLeft((int)((width*0.40)));
views.get("btnpicture").vw.setWidth((int)((width*0.6)-(width*0.40)));
views.get("btnpicture").vw.setTop((int)((height*0.55)));
views.get("btnpicture").vw.setHeight((int)((height*0.65)-(height*0.55)));

views.get("btn_ok").vw.setLeft((int)((width*0.24)));
views.get("btn_ok").vw.setWidth((int)((width*0.45)-(width*0.24)));
views.get("btn_ok").vw.setTop((int)((height*0.79)));
views.get("btn_ok").vw.setHeight((int)((height*0.95)-(height*0.79)));

views.get("btn_ko").vw.setLeft((int)((width*0.55)));
views.get("btn_ko").vw.setWidth((int)((width*0.75)-(width*0.55)));
views.get("btn_ko").vw.setTop((int)((height*0.8)));
views.get("btn_ko").vw.setHeight((int)((height*0.94)-(height*0.8)));

}
}
