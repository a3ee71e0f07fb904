/*
 * Lays out a proof-of-delivery form from the supplied width, height and scale, after scaling every
 * view. Horizontal edges are percentages of width. Vertical edges are percentages of height,
 * either absolute or offset from the bottom edge (top + height) of a view already placed.
 * lbl_hawb, lbl_seq, the three buttons, lbl_name and edt_name form a chain, so each must be placed
 * after the view it reads. The neighbour and time panels and the two bottom buttons use fixed
 * percentages. Every name looked up must be in views.
 */
package calsara.mob.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_lyt_pod {

public static void LS_general(BA ba, View activity, LayoutValues ltScreenRes, Map prescaleDic, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("panellayout").vw.setLeft((int)(1d / 100 * width));
        views.get("panellayout").vw.setWidth((int)(99d / 100 * width - (1d / 100 * width)));
        views.get("panellayout").vw.setTop((int)(1d / 100 * height));
        views.get("panellayout").vw.setHeight((int)(99d / 100 * height - (1d / 100 * height)));
// At height 1920, top 19.2 truncates to 19 and height 134.4 - 19.2 = 115.2 truncates to 115, so
// the bottom edge read next is 134.
views.get("lbl_hawb").vw.setTop((int)(1d / 100 * height));
        views.get("lbl_hawb").vw.setHeight((int)(7d / 100 * height - (1d / 100 * height)));
views.get("lbl_hawb").vw.setLeft((int)(2d / 100 * width));
        views.get("lbl_hawb").vw.setWidth((int)(96d / 100 * width - (2d / 100 * width)));
// Top is lbl_hawb's bottom plus 1% of height. The height formula subtracts that start from the
// bottom plus 7%, leaving 6% of height before truncation. With the numbers above, top is 153 and
// height is 115.
views.get("lbl_seq").vw.setTop((int)((views.get("lbl_hawb").vw.getTop() + views.get("lbl_hawb").vw.getHeight()) + (1d / 100 * height)));
        views.get("lbl_seq").vw.setHeight((int)(views.get("lbl_hawb").vw.getTop() + views.get("lbl_hawb").vw.getHeight() + (7d / 100 * height) - ((views.get("lbl_hawb").vw.getTop() + views.get("lbl_hawb").vw.getHeight()) + (1d / 100 * height))));
views.get("lbl_seq").vw.setLeft((int)(2d / 100 * width));
        views.get("lbl_seq").vw.setWidth((int)(96d / 100 * width - (2d / 100 * width)));
// The three buttons share one row that starts 2% of height below lbl_seq and is 8% tall. Their
// columns run 2-34%, 35-64% and 65-96% of width. At 1920 the row starts at 268 + 38.4 = 306 and is
// 153 tall.
views.get("button_neighbour").vw.setLeft((int)(2d / 100 * width));
        views.get("button_neighbour").vw.setWidth((int)(34d / 100 * width - (2d / 100 * width)));
views.get("button_neighbour").vw.setTop((int)((views.get("lbl_seq").vw.getTop() + views.get("lbl_seq").vw.getHeight()) + (2d / 100 * height)));
        views.get("button_neighbour").vw.setHeight((int)(views.get("lbl_seq").vw.getTop() + views.get("lbl_seq").vw.getHeight() + (10d / 100 * height) - ((views.get("lbl_seq").vw.getTop() + views.get("lbl_seq").vw.getHeight()) + (2d / 100 * height))));
views.get("button_stamp").vw.setLeft((int)(35d / 100 * width));
        views.get("button_stamp").vw.setWidth((int)(64d / 100 * width - (35d / 100 * width)));
views.get("button_stamp").vw.setTop((int)((views.get("lbl_seq").vw.getTop() + views.get("lbl_seq").vw.getHeight()) + (2d / 100 * height)));
        views.get("button_stamp").vw.setHeight((int)(views.get("lbl_seq").vw.getTop() + views.get("lbl_seq").vw.getHeight() + (10d / 100 * height) - ((views.get("lbl_seq").vw.getTop() + views.get("lbl_seq").vw.getHeight()) + (2d / 100 * height))));
views.get("button_mailbox").vw.setLeft((int)(65d / 100 * width));
        views.get("button_mailbox").vw.setWidth((int)(96d / 100 * width - (65d / 100 * width)));
views.get("button_mailbox").vw.setTop((int)((views.get("lbl_seq").vw.getTop() + views.get("lbl_seq").vw.getHeight()) + (2d / 100 * height)));
        views.get("button_mailbox").vw.setHeight((int)(views.get("lbl_seq").vw.getTop() + views.get("lbl_seq").vw.getHeight() + (10d / 100 * height) - ((views.get("lbl_seq").vw.getTop() + views.get("lbl_seq").vw.getHeight()) + (2d / 100 * height))));
views.get("lbl_name").vw.setLeft((int)(2d / 100 * width));
        views.get("lbl_name").vw.setWidth((int)(50d / 100 * width - (2d / 100 * width)));
// lbl_name skips past the button row. It starts 12% of height below lbl_seq, which is 2% after the
// buttons end at 10%, and it is 4% tall.
views.get("lbl_name").vw.setTop((int)((views.get("lbl_seq").vw.getTop() + views.get("lbl_seq").vw.getHeight()) + (12d / 100 * height)));
        views.get("lbl_name").vw.setHeight((int)(views.get("lbl_seq").vw.getTop() + views.get("lbl_seq").vw.getHeight() + (16d / 100 * height) - ((views.get("lbl_seq").vw.getTop() + views.get("lbl_seq").vw.getHeight()) + (12d / 100 * height))));
views.get("edt_name").vw.setLeft((int)(2d / 100 * width));
        views.get("edt_name").vw.setWidth((int)(94d / 100 * width - (2d / 100 * width)));
// Only left, width and top are set, so edt_name keeps its existing height. No later view reads
// edt_name.
views.get("edt_name").vw.setTop((int)((views.get("lbl_name").vw.getTop() + views.get("lbl_name").vw.getHeight()) + (1d / 100 * height)));
views.get("panel_neighbour").vw.setLeft((int)(2d / 100 * width));
        views.get("panel_neighbour").vw.setWidth((int)(96d / 100 * width - (2d / 100 * width)));
// A fixed band from 42% to 49% of height, which is 134 px at 1920 after truncation.
views.get("panel_neighbour").vw.setTop((int)(42d / 100 * height));
        views.get("panel_neighbour").vw.setHeight((int)(49d / 100 * height - (42d / 100 * height)));
views.get("lbl_num").vw.setLeft((int)(2d / 100 * width));
        views.get("lbl_num").vw.setWidth((int)(75d / 100 * width - (2d / 100 * width)));
// lbl_num and edittext_num share the same 1%-6% band and sit side by side, at 2-75% and 76-93% of
// width.
views.get("lbl_num").vw.setTop((int)(1d / 100 * height));
        views.get("lbl_num").vw.setHeight((int)(6d / 100 * height - (1d / 100 * height)));
views.get("edittext_num").vw.setLeft((int)(76d / 100 * width));
        views.get("edittext_num").vw.setWidth((int)(93d / 100 * width - (76d / 100 * width)));
views.get("edittext_num").vw.setTop((int)(1d / 100 * height));
        views.get("edittext_num").vw.setHeight((int)(6d / 100 * height - (1d / 100 * height)));
views.get("panel_time").vw.setLeft((int)(2d / 100 * width));
        views.get("panel_time").vw.setWidth((int)(96d / 100 * width - (2d / 100 * width)));
views.get("panel_time").vw.setTop((int)(51d / 100 * height));
        // Unlike most views here, the height is given directly as 20% of height rather than as a
        // difference of two edges.
        views.get("panel_time").vw.setHeight((int)(20d / 100 * height));
views.get("lbl_time").vw.setLeft((int)(2d / 100 * width));
        views.get("lbl_time").vw.setWidth((int)(38d / 100 * width - (2d / 100 * width)));
views.get("lbl_time").vw.setTop((int)(1d / 100 * height));
        views.get("lbl_time").vw.setHeight((int)(6d / 100 * height - (1d / 100 * height)));
views.get("edt_time").vw.setLeft((int)(2d / 100 * width));
        views.get("edt_time").vw.setWidth((int)(45d / 100 * width - (2d / 100 * width)));
// Placed half a percent of height under lbl_time, which must be set first, and the height is left
// as it was. edt_date repeats this pattern under lbl_date.
views.get("edt_time").vw.setTop((int)((views.get("lbl_time").vw.getTop() + views.get("lbl_time").vw.getHeight()) + (0.5d / 100 * height)));
views.get("lbl_date").vw.setLeft((int)(52d / 100 * width));
        views.get("lbl_date").vw.setWidth((int)(88d / 100 * width - (52d / 100 * width)));
views.get("lbl_date").vw.setTop((int)(1d / 100 * height));
        views.get("lbl_date").vw.setHeight((int)(6d / 100 * height - (1d / 100 * height)));
views.get("edt_date").vw.setLeft((int)(52d / 100 * width));
        views.get("edt_date").vw.setWidth((int)(95d / 100 * width - (52d / 100 * width)));
views.get("edt_date").vw.setTop((int)((views.get("lbl_date").vw.getTop() + views.get("lbl_date").vw.getHeight()) + (0.5d / 100 * height)));
views.get("btn_ok").vw.setLeft((int)(24d / 100 * width));
        views.get("btn_ok").vw.setWidth((int)(45d / 100 * width - (24d / 100 * width)));
// btn_ok spans 79-95% of height and btn_ko spans 79-94%, so btn_ko is one percent shorter. Both
// sit below panel_time, which ends at 71%.
views.get("btn_ok").vw.setTop((int)(79d / 100 * height));
        views.get("btn_ok").vw.setHeight((int)(95d / 100 * height - (79d / 100 * height)));
views.get("btn_ko").vw.setLeft((int)(55d / 100 * width));
        views.get("btn_ko").vw.setWidth((int)(75d / 100 * width - (55d / 100 * width)));
views.get("btn_ko").vw.setTop((int)(79d / 100 * height));
        views.get("btn_ko").vw.setHeight((int)(94d / 100 * height - (79d / 100 * height)));
    }
}
