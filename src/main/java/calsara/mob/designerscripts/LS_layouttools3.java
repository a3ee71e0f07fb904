/*
 * Positions the views of a tools screen in two layout methods. LS_320x480_1 sets only the
 * horizontal extent of lbl_d_1 and txt_d_1 and does not call scaleAll. LS_general rescales every
 * view, then builds the screen from the top down. It places the timer row, sizes pnltimer around
 * that row, puts a grid of six buttons in three columns below it, and sizes pnl_buttons under
 * pnltimer. It then adds controls offset from the bottom in Scale units. Several values read back
 * views set earlier in the same method, so statement order matters.
 */
package calsara.mob.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_layouttools3{
public static void  LS_320x480_1 (BA ba, android.view.View rootView,anywheresoftware.b4a.keywords.LayoutValues LV,
			java.util.Map tag, java.util.Map<String,anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int Width, int Height, float Scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// With Width 320, lbl_d_1 gets left (int)3.2 = 3 and width (int)(112 - 3.2) = 108, ending at 111.
// txt_d_1 starts at 115 with width (int)(256 - 115.2) = 140.
views.get("lbl_d_1").vw.setLeft((int)(0.01d  * Width+ 0));
views.get("lbl_d_1").vw.setWidth((int)(0.35d  * Width+ 0 - (0.01d  * Width+ 0)));
views.get("txt_d_1").vw.setLeft((int)(0.36d  * Width+ 0));
views.get("txt_d_1").vw.setWidth((int)(0.8d  * Width+ 0 - (0.36d  * Width+ 0)));
}
public static void  LS_general (BA ba, android.view.View rootView,anywheresoftware.b4a.keywords.LayoutValues LV,
			java.util.Map tag, java.util.Map<String,anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int Width, int Height, float Scale) throws Exception{
// scaleAll runs first, as in LS_layouttools2, so the explicit edges below replace its scaled
// values.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("pnltools").vw.setLeft((int)(0d  * Width+ 0));
views.get("pnltools").vw.setWidth((int)(1d  * Width+ 0 - (0d  * Width+ 0)));
views.get("pnltools").vw.setTop((int)(0d  * Height+ 0));
views.get("pnltools").vw.setHeight((int)(1d  * Height+ 0 - (0d  * Height+ 0)));
views.get("pnltimer").vw.setLeft((int)(0.01d  * Width+ 0));
views.get("pnltimer").vw.setWidth((int)(0.99d  * Width+ 0 - (0.01d  * Width+ 0)));
views.get("lbl_t_1").vw.setLeft((int)(0.02d  * Width+ 0));
views.get("lbl_t_1").vw.setWidth((int)(0.35d  * Width+ 0 - (0.02d  * Width+ 0)));
views.get("lbl_t_1").vw.setTop((int)(0.01d  * Height+ 0));
views.get("lbl_t_1").vw.setHeight((int)(0.08d  * Height+ 0 - (0.01d  * Height+ 0)));
views.get("txt_t_1").vw.setLeft((int)(0.32d  * Width+ 0));
views.get("txt_t_1").vw.setWidth((int)(0.5d  * Width+ 0 - (0.32d  * Width+ 0)));
views.get("txt_t_1").vw.setTop((int)(0.01d  * Height+ 0));
views.get("txt_t_1").vw.setHeight((int)(0.08d  * Height+ 0 - (0.01d  * Height+ 0)));
// lbl_t_2 is placed 0.02 of Width to the right of txt_t_1's right edge, so txt_t_1 must be
// positioned first. lbl_t_2's width is not set here.
views.get("lbl_t_2").vw.setLeft((int)((views.get("txt_t_1").vw.getLeft() + views.get("txt_t_1").vw.getWidth()) + (0.02d  * Width+ 0)));
views.get("lbl_t_2").vw.setTop((int)(0.01d  * Height+ 0));
views.get("lbl_t_2").vw.setHeight((int)(0.08d  * Height+ 0 - (0.01d  * Height+ 0)));
// pnltimer is sized from lbl_t_2's bottom plus 0.02 of Height, so this must follow the timer row.
// With Height 800, lbl_t_2 has top 8 and height 56. pnltimer then gets top 8 and height (int)(64 +
// 16 - 8) = 72.
views.get("pnltimer").vw.setTop((int)(0.01d  * Height+ 0));
views.get("pnltimer").vw.setHeight((int)(((views.get("lbl_t_2").vw.getTop() + views.get("lbl_t_2").vw.getHeight()) + (0.02d  * Height+ 0)) - (0.01d  * Height+ 0)));
views.get("pnl_buttons").vw.setLeft((int)(0.01d  * Width+ 0));
views.get("pnl_buttons").vw.setWidth((int)(0.99d  * Width+ 0 - (0.01d  * Width+ 0)));
// lbl_b_1's top and height are not set here, so the first button row sits 0.02 of Height below
// whatever bottom lbl_b_1 already has.
views.get("lbl_b_1").vw.setLeft((int)(0d  * Width+ 0));
views.get("lbl_b_1").vw.setWidth((int)(0.15d  * Width+ 0 - (0d  * Width+ 0)));
// The six buttons form three columns at 0.02 to 0.32, 0.35 to 0.65 and 0.68 to 0.97 of Width, and
// each is 0.09 of Height tall.
views.get("butresetshipment").vw.setLeft((int)(0.02d  * Width+ 0));
views.get("butresetshipment").vw.setWidth((int)((0.32d  * Width+ 0) - (0.02d  * Width+ 0)));
views.get("butresetshipment").vw.setTop((int)((views.get("lbl_b_1").vw.getTop() + views.get("lbl_b_1").vw.getHeight()) + (0.02d  * Height+ 0)));
views.get("butresetshipment").vw.setHeight((int)(0.09d  * Height+ 0));
views.get("butresetpod").vw.setLeft((int)(0.35d  * Width+ 0));
views.get("butresetpod").vw.setWidth((int)(0.65d  * Width+ 0 - (0.35d  * Width+ 0)));
views.get("butresetpod").vw.setTop((int)((views.get("lbl_b_1").vw.getTop() + views.get("lbl_b_1").vw.getHeight()) + (0.02d  * Height+ 0)));
views.get("butresetpod").vw.setHeight((int)(0.09d  * Height+ 0));
views.get("butresetposition").vw.setLeft((int)(0.68d  * Width+ 0));
views.get("butresetposition").vw.setWidth((int)(0.97d  * Width+ 0 - (0.68d  * Width+ 0)));
views.get("butresetposition").vw.setTop((int)((views.get("lbl_b_1").vw.getTop() + views.get("lbl_b_1").vw.getHeight()) + (0.02d  * Height+ 0)));
views.get("butresetposition").vw.setHeight((int)(0.09d  * Height+ 0));
// Each second-row button hangs 0.02 of Height below the first-row button in its own column, so the
// first row must be placed first.
views.get("butresetmanifest").vw.setLeft((int)(0.02d  * Width+ 0));
views.get("butresetmanifest").vw.setWidth((int)((0.32d  * Width+ 0) - (0.02d  * Width+ 0)));
views.get("butresetmanifest").vw.setTop((int)((views.get("butresetshipment").vw.getTop() + views.get("butresetshipment").vw.getHeight()) + (0.02d  * Height+ 0)));
views.get("butresetmanifest").vw.setHeight((int)(0.09d  * Height+ 0));
views.get("butresetssrdriver").vw.setLeft((int)(0.35d  * Width+ 0));
views.get("butresetssrdriver").vw.setWidth((int)(0.65d  * Width+ 0 - (0.35d  * Width+ 0)));
views.get("butresetssrdriver").vw.setTop((int)((views.get("butresetpod").vw.getTop() + views.get("butresetpod").vw.getHeight()) + (0.02d  * Height+ 0)));
views.get("butresetssrdriver").vw.setHeight((int)(0.09d  * Height+ 0));
views.get("butresetmsg").vw.setLeft((int)(0.68d  * Width+ 0));
views.get("butresetmsg").vw.setWidth((int)(0.97d  * Width+ 0 - (0.68d  * Width+ 0)));
views.get("butresetmsg").vw.setTop((int)((views.get("butresetposition").vw.getTop() + views.get("butresetposition").vw.getHeight()) + (0.02d  * Height+ 0)));
views.get("butresetmsg").vw.setHeight((int)(0.09d  * Height+ 0));
// pnl_buttons starts 0.01 of Height below pnltimer and is 0.30 of Height tall. With the numbers
// above, its top is 88 and its height is (int)(328 - 88) = 240.
views.get("pnl_buttons").vw.setTop((int)((views.get("pnltimer").vw.getTop() + views.get("pnltimer").vw.getHeight()) + (0.01d  * Height+ 0)));
views.get("pnl_buttons").vw.setHeight((int)(((views.get("pnltimer").vw.getTop() + views.get("pnltimer").vw.getHeight()) + (0.31d  * Height+ 0)) - ((views.get("pnltimer").vw.getTop() + views.get("pnltimer").vw.getHeight()) + (0.01d  * Height+ 0))));
// imgprevious is pinned to the lower left corner: 50 Scale units wide, 5 units from the left and
// 50 units above the bottom. Its height is not set here.
views.get("imgprevious").vw.setLeft((int)(5d * Scale));
views.get("imgprevious").vw.setWidth((int)((55d * Scale) - (5d * Scale)));
views.get("imgprevious").vw.setTop((int)(Height - (50d * Scale)));
// These buttons run from 200 to 100 Scale units above the bottom and are 100 units wide, mirrored
// from the left and right edges. With Scale 2 and Height 800, the top is 400 and the height is
// 200.
views.get("btntools3_1").vw.setLeft((int)(60d * Scale));
views.get("btntools3_1").vw.setWidth((int)((160d * Scale) - (60d * Scale)));
views.get("btntools3_1").vw.setTop((int)(Height - (200d * Scale)));
views.get("btntools3_1").vw.setHeight((int)((Height - (100d * Scale)) - (Height - (200d * Scale))));
views.get("btntools3_2").vw.setLeft((int)((1d  * Width+ 0) - (160d * Scale)));
views.get("btntools3_2").vw.setWidth((int)(((1d  * Width+ 0) - (60d * Scale)) - ((1d  * Width+ 0) - (160d * Scale))));
views.get("btntools3_2").vw.setTop((int)(Height - (200d * Scale)));
views.get("btntools3_2").vw.setHeight((int)((Height - (100d * Scale)) - (Height - (200d * Scale))));
}}
