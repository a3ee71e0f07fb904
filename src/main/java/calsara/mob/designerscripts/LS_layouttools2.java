/*
 * Positions the views of one screen for the given Width, Height and Scale. LS_general first
 * rescales every view in the map, then sets edges for named views one after another. Most edges
 * are fractions of Width and Height; the bottom controls are offset from the screen edges in Scale
 * units. Some values read back views placed earlier, so pnlt1 must be set before pnlt3 and
 * label_picture, and pnlt3 before pnlt2 and label_depot. Each lookup expects its key in the map; a
 * missing key makes the .vw access throw a NullPointerException.
 */
package calsara.mob.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_layouttools2{
public static void  LS_general (BA ba, android.view.View rootView,anywheresoftware.b4a.keywords.LayoutValues LV,
			java.util.Map tag, java.util.Map<String,anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int Width, int Height, float Scale) throws Exception{
// The scale rate of 0.3 is set before scaleAll so the rescaling uses it. Every setter below runs
// after scaleAll, so it replaces the scaled value for the edge it sets.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// Each setter casts only the final double, so fractions are truncated once per value. pnltools
// gets left 0, top 0 and the full Width by Height.
views.get("pnltools").vw.setLeft((int)(0d  * Width+ 0));
views.get("pnltools").vw.setWidth((int)(1d  * Width+ 0 - (0d  * Width+ 0)));
views.get("pnltools").vw.setTop((int)(0d  * Height+ 0));
views.get("pnltools").vw.setHeight((int)(1d  * Height+ 0 - (0d  * Height+ 0)));
// Widths subtract the unrounded left edge. With Width 480, left is (int)4.8 = 4 and width is
// (int)(475.2 - 4.8) = 470, so the right edge lands at 474.
views.get("pnlt1").vw.setLeft((int)(0.01d  * Width+ 0));
views.get("pnlt1").vw.setWidth((int)(0.99d  * Width+ 0 - (0.01d  * Width+ 0)));
views.get("pnlt1").vw.setTop((int)(0.01d  * Height+ 0));
views.get("pnlt1").vw.setHeight((int)(0.63d  * Height+ 0 - (0.01d  * Height+ 0)));
// The check views form a column with a pitch of 0.05 of Height. Each top is 0.05 below the last
// and each height is 0.04, leaving a 0.01 gap. All share left 0.03 and width 0.94 of Width. The
// fractions are of the Width and Height passed in, not of pnlt1's size.
views.get("chkhawb").vw.setLeft((int)(0.03d  * Width+ 0));
views.get("chkhawb").vw.setWidth((int)(0.97d  * Width+ 0 - (0.03d  * Width+ 0)));
views.get("chkhawb").vw.setTop((int)(0.02d  * Height+ 0));
views.get("chkhawb").vw.setHeight((int)(0.06d  * Height+ 0 - (0.02d  * Height+ 0)));
views.get("checktime").vw.setLeft((int)(0.03d  * Width+ 0));
views.get("checktime").vw.setWidth((int)(0.97d  * Width+ 0 - (0.03d  * Width+ 0)));
views.get("checktime").vw.setTop((int)(0.07d  * Height+ 0));
views.get("checktime").vw.setHeight((int)(0.11d  * Height+ 0 - (0.07d  * Height+ 0)));
views.get("checkdate").vw.setLeft((int)(0.03d  * Width+ 0));
views.get("checkdate").vw.setWidth((int)(0.97d  * Width+ 0 - (0.03d  * Width+ 0)));
views.get("checkdate").vw.setTop((int)(0.12d  * Height+ 0));
views.get("checkdate").vw.setHeight((int)(0.16d  * Height+ 0 - (0.12d  * Height+ 0)));
views.get("checkneighbour").vw.setLeft((int)(0.03d  * Width+ 0));
views.get("checkneighbour").vw.setWidth((int)(0.97d  * Width+ 0 - (0.03d  * Width+ 0)));
views.get("checkneighbour").vw.setTop((int)(0.17d  * Height+ 0));
views.get("checkneighbour").vw.setHeight((int)(0.21d  * Height+ 0 - (0.17d  * Height+ 0)));
views.get("checksignature").vw.setLeft((int)(0.03d  * Width+ 0));
views.get("checksignature").vw.setWidth((int)(0.97d  * Width+ 0 - (0.03d  * Width+ 0)));
views.get("checksignature").vw.setTop((int)(0.22d  * Height+ 0));
views.get("checksignature").vw.setHeight((int)(0.26d  * Height+ 0 - (0.22d  * Height+ 0)));
views.get("checksignaturepic").vw.setLeft((int)(0.03d  * Width+ 0));
views.get("checksignaturepic").vw.setWidth((int)(0.97d  * Width+ 0 - (0.03d  * Width+ 0)));
views.get("checksignaturepic").vw.setTop((int)(0.27d  * Height+ 0));
views.get("checksignaturepic").vw.setHeight((int)(0.31d  * Height+ 0 - (0.27d  * Height+ 0)));
views.get("checkpictstamp").vw.setLeft((int)(0.03d  * Width+ 0));
views.get("checkpictstamp").vw.setWidth((int)(0.97d  * Width+ 0 - (0.03d  * Width+ 0)));
views.get("checkpictstamp").vw.setTop((int)(0.32d  * Height+ 0));
views.get("checkpictstamp").vw.setHeight((int)(0.36d  * Height+ 0 - (0.32d  * Height+ 0)));
views.get("checkpictmail").vw.setLeft((int)(0.03d  * Width+ 0));
views.get("checkpictmail").vw.setWidth((int)(0.97d  * Width+ 0 - (0.03d  * Width+ 0)));
views.get("checkpictmail").vw.setTop((int)(0.37d  * Height+ 0));
views.get("checkpictmail").vw.setHeight((int)(0.41d  * Height+ 0 - (0.37d  * Height+ 0)));
views.get("checkpictnbour").vw.setLeft((int)(0.03d  * Width+ 0));
views.get("checkpictnbour").vw.setWidth((int)(0.97d  * Width+ 0 - (0.03d  * Width+ 0)));
views.get("checkpictnbour").vw.setTop((int)(0.42d  * Height+ 0));
views.get("checkpictnbour").vw.setHeight((int)(0.46d  * Height+ 0 - (0.42d  * Height+ 0)));
views.get("checkpictssr").vw.setLeft((int)(0.03d  * Width+ 0));
views.get("checkpictssr").vw.setWidth((int)(0.97d  * Width+ 0 - (0.03d  * Width+ 0)));
views.get("checkpictssr").vw.setTop((int)(0.47d  * Height+ 0));
views.get("checkpictssr").vw.setHeight((int)(0.51d  * Height+ 0 - (0.47d  * Height+ 0)));
views.get("checkhawbvalidate").vw.setLeft((int)(0.03d  * Width+ 0));
views.get("checkhawbvalidate").vw.setWidth((int)(0.97d  * Width+ 0 - (0.03d  * Width+ 0)));
views.get("checkhawbvalidate").vw.setTop((int)(0.52d  * Height+ 0));
views.get("checkhawbvalidate").vw.setHeight((int)(0.56d  * Height+ 0 - (0.52d  * Height+ 0)));
views.get("pnlt3").vw.setLeft((int)(0.01d  * Width+ 0));
views.get("pnlt3").vw.setWidth((int)(0.99d  * Width+ 0 - (0.01d  * Width+ 0)));
// spinsize gets its height directly as 0.07 of Height, not as a difference of two edges.
views.get("spinsize").vw.setLeft((int)(0.02d  * Width+ 0));
views.get("spinsize").vw.setWidth((int)(0.97d  * Width+ 0 - (0.02d  * Width+ 0)));
views.get("spinsize").vw.setTop((int)(0.02d  * Height+ 0));
views.get("spinsize").vw.setHeight((int)(0.07d  * Height+ 0));
// pnlt3 starts 0.01 of Height below pnlt1's bottom edge, read back from the values set above. With
// Height 800, pnlt1 has top 8 and height 496, so pnlt3 gets top 512 and a height of 0.09 of
// Height, 72.
views.get("pnlt3").vw.setTop((int)((views.get("pnlt1").vw.getTop() + views.get("pnlt1").vw.getHeight()) + (0.01d  * Height+ 0)));
views.get("pnlt3").vw.setHeight((int)(((views.get("pnlt1").vw.getTop() + views.get("pnlt1").vw.getHeight()) + (0.1d  * Height+ 0)) - ((views.get("pnlt1").vw.getTop() + views.get("pnlt1").vw.getHeight()) + (0.01d  * Height+ 0))));
views.get("label_picture").vw.setLeft((int)(0.02d  * Width+ 0));
views.get("label_picture").vw.setWidth((int)((0.4d  * Width+ 0) - (0.02d  * Width+ 0)));
// The 4 added here is a raw pixel offset that is not multiplied by Scale, unlike the offsets of
// the bottom views.
views.get("label_picture").vw.setTop((int)((views.get("pnlt1").vw.getTop() + views.get("pnlt1").vw.getHeight()) + (4d)));
views.get("pnlt2").vw.setLeft((int)(0.01d  * Width+ 0));
views.get("pnlt2").vw.setWidth((int)(0.99d  * Width+ 0 - (0.01d  * Width+ 0)));
views.get("spinserver").vw.setLeft((int)(0.02d  * Width+ 0));
views.get("spinserver").vw.setWidth((int)(0.97d  * Width+ 0 - (0.02d  * Width+ 0)));
views.get("spinserver").vw.setTop((int)(0.02d  * Height+ 0));
views.get("spinserver").vw.setHeight((int)(0.07d  * Height+ 0));
// pnlt2 chains off pnlt3 in the same way, so pnlt3 must be placed first. With the numbers above,
// its top is 512 + 72 + 8 = 592.
views.get("pnlt2").vw.setTop((int)((views.get("pnlt3").vw.getTop() + views.get("pnlt3").vw.getHeight()) + (0.01d  * Height+ 0)));
views.get("pnlt2").vw.setHeight((int)(((views.get("pnlt3").vw.getTop() + views.get("pnlt3").vw.getHeight()) + (0.1d  * Height+ 0)) - ((views.get("pnlt3").vw.getTop() + views.get("pnlt3").vw.getHeight()) + (0.01d  * Height+ 0))));
views.get("label_depot").vw.setLeft((int)(0.02d  * Width+ 0));
views.get("label_depot").vw.setWidth((int)((0.4d  * Width+ 0) - (0.02d  * Width+ 0)));
views.get("label_depot").vw.setTop((int)((views.get("pnlt3").vw.getTop() + views.get("pnlt3").vw.getHeight()) + (4d)));
// imgviewn2 is pinned to the lower right corner: 50 Scale units wide, 5 units in from the right
// edge and 50 units above the bottom. Its height is not set here.
views.get("imgviewn2").vw.setLeft((int)((1d  * Width+ 0) - (55d * Scale)));
views.get("imgviewn2").vw.setWidth((int)(((1d  * Width+ 0) - (5d * Scale)) - ((1d  * Width+ 0) - (55d * Scale))));
views.get("imgviewn2").vw.setTop((int)(Height - (50d * Scale)));
// The two buttons mirror each other from the left and right edges: 100 Scale units wide and tall,
// ending 10 units above the bottom. With Scale 1.5 and Height 800, top is 800 - 165 = 635 and
// height is (int)(785 - 635) = 150.
views.get("btntools2_1").vw.setLeft((int)(60d * Scale));
views.get("btntools2_1").vw.setWidth((int)((160d * Scale) - (60d * Scale)));
views.get("btntools2_1").vw.setTop((int)(Height - (110d * Scale)));
views.get("btntools2_1").vw.setHeight((int)((Height - (10d * Scale)) - (Height - (110d * Scale))));
views.get("btntools2_2").vw.setLeft((int)((1d  * Width+ 0) - (160d * Scale)));
views.get("btntools2_2").vw.setWidth((int)(((1d  * Width+ 0) - (60d * Scale)) - ((1d  * Width+ 0) - (160d * Scale))));
views.get("btntools2_2").vw.setTop((int)(Height - (110d * Scale)));
views.get("btntools2_2").vw.setHeight((int)((Height - (10d * Scale)) - (Height - (110d * Scale))));
}}
