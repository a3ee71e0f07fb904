/*
 * Positions the named views of a tools screen by setting each one's left, top, width and height
 * from the screen width, height and density scale. Each view is fetched by key from the views map,
 * so every key used here must be present. Many positions read back a view placed earlier (lbl1 to
 * lbl3, pnlt1, pnlt2, pnlt3, panel1, lblid), so the order of the calls matters.
 */
package calsara.mob.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_layouttools {
  // Positions are fractions of width/height or dip multiples of scale.
  public static void LS_general(BA ba, View rootPanel, LayoutValues lv, Map newScales, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
// Scaling runs first so the explicit values below override it; views whose height or width is
// never set here, such as lbl1, keep the scaled size, and those sizes are read back later.
LayoutBuilder.setScaleRate((double) (0.3));
LayoutBuilder.scaleAll(views);
views.get("pnltools").vw.setLeft((int) (0));
views.get("pnltools").vw.setWidth((int) (width-0));
views.get("pnltools").vw.setTop((int) (0));
views.get("pnltools").vw.setHeight((int) (height-0));
views.get("pnlt1").vw.setLeft((int) ((0.01)*width));
// Width is the span from 1% to 99%, so 0.98 of the width; for width 1000 this gives left 10 and
// width 980.
views.get("pnlt1").vw.setWidth((int) ((0.99)*width-0.01*width));
views.get("lbl1").vw.setLeft((int) ((0.02)*width));
views.get("lbl1").vw.setWidth((int) ((0.35)*width-0.02*width));
views.get("lbl1").vw.setTop((int) ((0.02)*height));
views.get("txt1").vw.setTop((int) ((0.02)*height));
views.get("txt1").vw.setLeft((int) ((0.38)*width));
views.get("txt1").vw.setWidth((int) ((0.8)*width-0.38*width));
views.get("lbl2").vw.setLeft((int) ((0.02)*width));
views.get("lbl2").vw.setWidth((int) ((0.35)*width-0.02*width));
// Each label row starts 1% of height below the previous label's bottom, and its text box shares
// that top; for height 2000, lbl1 at top 40 with height 60 puts lbl2 and txt2 at 120.
views.get("lbl2").vw.setTop((int) ((views.get("lbl1").vw.getTop()+views.get("lbl1").vw.getHeight())+(0.01)*height));
views.get("txt2").vw.setTop((int) ((views.get("lbl1").vw.getTop()+views.get("lbl1").vw.getHeight())+(0.01)*height));
views.get("txt2").vw.setLeft((int) ((0.38)*width));
views.get("txt2").vw.setWidth((int) ((0.8)*width-0.38*width));
views.get("lbl3").vw.setLeft((int) ((0.02)*width));
views.get("lbl3").vw.setWidth((int) ((0.35)*width-0.02*width));
views.get("lbl3").vw.setTop((int) ((views.get("lbl2").vw.getTop()+views.get("lbl2").vw.getHeight())+(0.01)*height));
views.get("txt3").vw.setTop((int) ((views.get("lbl2").vw.getTop()+views.get("lbl2").vw.getHeight())+(0.01)*height));
views.get("txt3").vw.setLeft((int) ((0.38)*width));
views.get("txt3").vw.setWidth((int) ((0.8)*width-0.38*width));
// pnlt1's top is set only after lbl3 is placed because its height runs to lbl3's bottom plus 3% of
// height, minus its own 1% top.
views.get("pnlt1").vw.setTop((int) (0.01*height));
views.get("pnlt1").vw.setHeight((int) ((views.get("lbl3").vw.getTop()+views.get("lbl3").vw.getHeight())+(0.03)*height-0.01*height));
views.get("pnlt2").vw.setLeft((int) (5d*scale));
views.get("pnlt2").vw.setWidth((int) (width-5d*scale-5d*scale));
views.get("pnlt2").vw.setTop((int) (views.get("pnlt1").vw.getTop()+views.get("pnlt1").vw.getHeight()+10d*scale));
views.get("pnlt2").vw.setHeight((int) (50d*scale));
views.get("splang").vw.setLeft((int) (10d*scale));
views.get("splang").vw.setWidth((int) ((width-10d*scale-10d*scale)));
views.get("splang").vw.setTop((int) (0d*scale));
views.get("pnlt3").vw.setLeft((int) (5d*scale));
views.get("pnlt3").vw.setWidth((int) ((0.5)*width-5d*scale-5d*scale));
views.get("pnlt3").vw.setHeight((int) ((0.14)*height));
views.get("pnlt3").vw.setTop((int) (views.get("pnlt2").vw.getTop()+views.get("pnlt2").vw.getHeight()+10d*scale));
// Left is half of the panel's width minus its height; with scale 1, width 1000 and height 2000,
// pnlt3 is 490 by 280, so the image starts at 105.
views.get("img_qrcode").vw.setLeft((int) ((views.get("pnlt3").vw.getWidth()-views.get("pnlt3").vw.getHeight())/2.0));
views.get("img_qrcode").vw.setWidth((int) ((0.14)*height));
views.get("img_qrcode").vw.setTop((int) (5d*scale));
views.get("img_qrcode").vw.setHeight((int) (views.get("pnlt3").vw.getHeight()-5d*scale-5d*scale));
// panel1 starts 5 dip right of the centre and ends 5 dip before the right edge, with the same top
// and height as pnlt3.
views.get("panel1").vw.setLeft((int) (((0.5)*width+5d*scale)));
views.get("panel1").vw.setWidth((int) (width-5d*scale-((0.5)*width+5d*scale)));
views.get("panel1").vw.setHeight((int) ((0.14)*height));
views.get("panel1").vw.setTop((int) (views.get("pnlt2").vw.getTop()+views.get("pnlt2").vw.getHeight()+10d*scale));
views.get("btnstatus").vw.setLeft((int) (5d*scale));
// The button fills panel1 with a 5 dip inset on every side.
views.get("btnstatus").vw.setWidth((int) (views.get("panel1").vw.getWidth()-5d*scale-5d*scale));
views.get("btnstatus").vw.setTop((int) (5d*scale));
views.get("btnstatus").vw.setHeight((int) (views.get("panel1").vw.getHeight()-5d*scale-5d*scale));
views.get("imageviewnext").vw.setLeft((int) (width-55d*scale));
// Width is 50 dip, ending 5 dip from the right edge.
views.get("imageviewnext").vw.setWidth((int) (width-5d*scale-(width-55d*scale)));
views.get("imageviewnext").vw.setTop((int) (height-75d*scale));
views.get("progressbar1").vw.setLeft((int) (5d*scale));
views.get("progressbar1").vw.setWidth((int) (width-5d*scale-5d*scale));
// The progress bar spans from 70% to 80% of the height.
views.get("progressbar1").vw.setTop((int) (0.7*(height)));
views.get("progressbar1").vw.setHeight((int) (0.8*height-0.7*(height)));
views.get("lblinfo").vw.setLeft((int) (0));
views.get("lblinfo").vw.setWidth((int) (width-0));
views.get("lblinfo").vw.setHeight((int) (20d*scale));
// lblinfo is a full-width strip in the bottom 20 dip.
views.get("lblinfo").vw.setTop((int) (height-20d*scale));
views.get("btntools1").vw.setLeft((int) (50d*scale));
views.get("btntools1").vw.setWidth((int) (150d*scale-50d*scale));
views.get("btntools1").vw.setTop((int) (height-120d*scale));
// Height is 100 dip, from 120 dip above the bottom down to lblinfo's top.
views.get("btntools1").vw.setHeight((int) ((height-20d*scale)-(height-120d*scale)));
// btntools2 mirrors btntools1, spanning 150 to 50 dip from the right edge.
views.get("btntools2").vw.setLeft((int) (width-150d*scale));
views.get("btntools2").vw.setWidth((int) (width-50d*scale-(width-150d*scale)));
views.get("btntools2").vw.setTop((int) (height-120d*scale));
views.get("btntools2").vw.setHeight((int) ((height-20d*scale)-(height-120d*scale)));
views.get("pnldepot").vw.setLeft((int) ((0.01)*width));
views.get("pnldepot").vw.setWidth((int) ((0.99)*width-0.01*width));
// pnldepot sits 10 dip below pnlt3; its height is not set here.
views.get("pnldepot").vw.setTop((int) (views.get("pnlt3").vw.getTop()+views.get("pnlt3").vw.getHeight()+10d*scale));
views.get("chkdepot").vw.setTop((int) (0));
views.get("chkdepot").vw.setLeft((int) (0));
views.get("lblid").vw.setTop((int) (0));
views.get("lblid").vw.setLeft((int) (0.4*width));
views.get("editid").vw.setTop((int) (0));
// editid starts 5 dip after lblid's right edge, so lblid's scaled width decides where it begins.
views.get("editid").vw.setLeft((int) ((views.get("lblid").vw.getLeft()+views.get("lblid").vw.getWidth())+5d*scale));
views.get("lblname").vw.setLeft((int) (2d*scale));
views.get("lblname").vw.setWidth((int) (0.3*width-2d*scale));
views.get("lblphone").vw.setLeft((int) (2d*scale));
views.get("lblphone").vw.setWidth((int) (0.3*width-2d*scale));
// The edit fields span from 32% to 99% of the width, just right of the labels, which end at 30%.
views.get("edittdepotname").vw.setLeft((int) ((0.32)*width));
views.get("edittdepotname").vw.setWidth((int) ((0.99)*width-(0.32)*width));
views.get("editdepotphone").vw.setLeft((int) ((0.32)*width));
views.get("editdepotphone").vw.setWidth((int) ((0.99)*width-(0.32)*width));
return;
}
}
