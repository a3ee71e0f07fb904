/*
 * Positions the views of one screen as fractions of the parent's width and height. The views are a
 * panel inset 1% on each side, a label in the middle 40% on both axes, a strip along the top, a
 * full-size panel, and three buttons in a right-hand column plus one at the lower left. The single
 * method sets the scale rate and scales every entry in vaa. It then overwrites the left, top,
 * width and height of the named views, so these values replace the scaled ones. Each name used
 * must be a key in vaa for the .vw access to reach a view.
 */
package calsara.mob.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_lyt_signature {
 
/**
 * Every bound is width or height times a fraction. The Double.isNaN test around each assignment
 * yields the same product on both branches, so the product is what gets used. Sizes are the
 * difference of two products, cast to int once after subtracting. At width 480 panellayout gets
 * left (int)4.8 = 4 and width (int)(475.2 - 4.8) = 470, so its right edge is 474.
 */
public static void LS_general(BA ba, View parent, LayoutValues LV, Map BALayouts, Map<String, LayoutBuilder.ViewWrapperAndAnchor> vaa, int width, int height, float scale) throws Exception {LayoutBuilder.setScaleRate(0.3);
// This scaling has to run before the placements below. Properties those lines do not set keep
// whatever scaleAll left.
LayoutBuilder.scaleAll(vaa);
double percentageOfWidth, percentageOfHeight;
vaa.get("panellayout").vw.setLeft((int)((Double.isNaN(percentageOfWidth=width*0.01)?width*0.01:percentageOfWidth)));
vaa.get("panellayout").vw.setWidth((int)((Double.isNaN(percentageOfWidth=width*0.99)?width*0.99:percentageOfWidth) - (Double.isNaN(percentageOfWidth=width*0.01)?width*0.01:percentageOfWidth)));
vaa.get("panellayout").vw.setTop((int)((Double.isNaN(percentageOfHeight=height*0.01)?height*0.01:percentageOfHeight)));
vaa.get("panellayout").vw.setHeight((int)((Double.isNaN(percentageOfHeight=height*0.99)?height*0.99:percentageOfHeight) - (Double.isNaN(percentageOfHeight=height*0.01)?height*0.01:percentageOfHeight)));
// lbl_tooltip spans 30% to 70% on both axes. At 800x480 that is left 240, width 320, top 144,
// height 192.
vaa.get("lbl_tooltip").vw.setLeft((int)((Double.isNaN(percentageOfWidth=width*0.3)?width*0.3:percentageOfWidth)));
vaa.get("lbl_tooltip").vw.setWidth((int)((Double.isNaN(percentageOfWidth=width*0.7)?width*0.7:percentageOfWidth) - (Double.isNaN(percentageOfWidth=width*0.3)?width*0.3:percentageOfWidth)));
vaa.get("lbl_tooltip").vw.setTop((int)((Double.isNaN(percentageOfHeight=height*0.3)?height*0.3:percentageOfHeight)));
vaa.get("lbl_tooltip").vw.setHeight((int)((Double.isNaN(percentageOfHeight=height*0.7)?height*0.7:percentageOfHeight) - (Double.isNaN(percentageOfHeight=height*0.3)?height*0.3:percentageOfHeight)));
// lbl_hawb is a top band from 1% to 7% of the height, running from 2% to 96% of the width.
vaa.get("lbl_hawb").vw.setTop((int)((Double.isNaN(percentageOfHeight=height*0.01)?height*0.01:percentageOfHeight)));
vaa.get("lbl_hawb").vw.setHeight((int)((Double.isNaN(percentageOfHeight=height*0.07)?height*0.07:percentageOfHeight) - (Double.isNaN(percentageOfHeight=height*0.01)?height*0.01:percentageOfHeight)));
vaa.get("lbl_hawb").vw.setLeft((int)((Double.isNaN(percentageOfWidth=width*0.02)?width*0.02:percentageOfWidth)));
vaa.get("lbl_hawb").vw.setWidth((int)((Double.isNaN(percentageOfWidth=width*0.96)?width*0.96:percentageOfWidth) - (Double.isNaN(percentageOfWidth=width*0.02)?width*0.02:percentageOfWidth)));
// panels gets left and top 0 and the parent's full width and height.
vaa.get("panels").vw.setLeft((int)((Double.isNaN(percentageOfWidth=width*0.0)?width*0.0:percentageOfWidth)));
vaa.get("panels").vw.setWidth((int)((Double.isNaN(percentageOfWidth=width*1.0)?width*1.0:percentageOfWidth) - (Double.isNaN(percentageOfWidth=width*0.0)?width*0.0:percentageOfWidth)));
vaa.get("panels").vw.setTop((int)((Double.isNaN(percentageOfHeight=height*0.0)?height*0.0:percentageOfHeight)));
vaa.get("panels").vw.setHeight((int)((Double.isNaN(percentageOfHeight=height*1.0)?height*1.0:percentageOfHeight) - (Double.isNaN(percentageOfHeight=height*0.0)?height*0.0:percentageOfHeight)));
// btn_clear uses the right column from 85% to 98% of the width, a span of 13%.
vaa.get("btn_clear").vw.setLeft((int)((Double.isNaN(percentageOfWidth=width*0.85)?width*0.85:percentageOfWidth)));
vaa.get("btn_clear").vw.setWidth((int)((Double.isNaN(percentageOfWidth=width*0.98)?width*0.98:percentageOfWidth) - (Double.isNaN(percentageOfWidth=width*0.85)?width*0.85:percentageOfWidth)));
vaa.get("btn_clear").vw.setTop((int)((Double.isNaN(percentageOfHeight=height*0.01)?height*0.01:percentageOfHeight)));
// The height adds and then subtracts height*0.01, leaving width*0.13. That equals the 13% width,
// so the button is square: at width 480 both sides are (int)62.4 = 62.
vaa.get("btn_clear").vw.setHeight((int)((Double.isNaN(percentageOfWidth=width*0.13)?width*0.13:percentageOfWidth) + (Double.isNaN(percentageOfHeight=height*0.01)?height*0.01:percentageOfHeight) - (Double.isNaN(percentageOfHeight=height*0.01)?height*0.01:percentageOfHeight)));
vaa.get("btn_ok").vw.setLeft((int)((Double.isNaN(percentageOfWidth=width*0.02)?width*0.02:percentageOfWidth)));
vaa.get("btn_ok").vw.setWidth((int)((Double.isNaN(percentageOfWidth=width*0.15)?width*0.15:percentageOfWidth) - (Double.isNaN(percentageOfWidth=width*0.02)?width*0.02:percentageOfWidth)));
// The top is 98% of the height minus the width-based side, which puts btn_ok's bottom edge at 98%
// of the height. At 480x800 the top is (int)(784 - 62.4) = 721.
vaa.get("btn_ok").vw.setTop((int)((Double.isNaN(percentageOfHeight=height*0.98)?height*0.98:percentageOfHeight) - (Double.isNaN(percentageOfWidth=width*0.13)?width*0.13:percentageOfWidth)));
// The nested subtraction cancels both height terms and leaves width*0.13. This matches the 13%
// width from the previous line, so btn_ok is square in the lower-left corner.
vaa.get("btn_ok").vw.setHeight((int)((Double.isNaN(percentageOfHeight=height*0.98)?height*0.98:percentageOfHeight) - ((Double.isNaN(percentageOfHeight=height*0.98)?height*0.98:percentageOfHeight) - (Double.isNaN(percentageOfWidth=width*0.13)?width*0.13:percentageOfWidth))));
// btnpicture shares the right column but spans 40% to 60% of the height. Its height follows the
// parent height rather than the width, so it is not tied to being square.
vaa.get("btnpicture").vw.setLeft((int)((Double.isNaN(percentageOfWidth=width*0.85)?width*0.85:percentageOfWidth)));
vaa.get("btnpicture").vw.setWidth((int)((Double.isNaN(percentageOfWidth=width*0.98)?width*0.98:percentageOfWidth) - (Double.isNaN(percentageOfWidth=width*0.85)?width*0.85:percentageOfWidth)));
vaa.get("btnpicture").vw.setTop((int)((Double.isNaN(percentageOfHeight=height*0.4)?height*0.4:percentageOfHeight)));
vaa.get("btnpicture").vw.setHeight((int)((Double.isNaN(percentageOfHeight=height*0.6)?height*0.6:percentageOfHeight) - (Double.isNaN(percentageOfHeight=height*0.4)?height*0.4:percentageOfHeight)));
// btn_ko takes the same right column and bottom anchoring as btn_ok. It sits at the lower right
// below btnpicture, square with a side of 13% of the width.
vaa.get("btn_ko").vw.setLeft((int)((Double.isNaN(percentageOfWidth=width*0.85)?width*0.85:percentageOfWidth)));
vaa.get("btn_ko").vw.setWidth((int)((Double.isNaN(percentageOfWidth=width*0.98)?width*0.98:percentageOfWidth) - (Double.isNaN(percentageOfWidth=width*0.85)?width*0.85:percentageOfWidth)));
vaa.get("btn_ko").vw.setTop((int)((Double.isNaN(percentageOfHeight=height*0.98)?height*0.98:percentageOfHeight) - (Double.isNaN(percentageOfWidth=width*0.13)?width*0.13:percentageOfWidth)));
vaa.get("btn_ko").vw.setHeight((int)((Double.isNaN(percentageOfHeight=height*0.98)?height*0.98:percentageOfHeight) - ((Double.isNaN(percentageOfHeight=height*0.98)?height*0.98:percentageOfHeight) - (Double.isNaN(percentageOfWidth=width*0.13)?width*0.13:percentageOfWidth))));
}
}
