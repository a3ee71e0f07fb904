/*
 * Lays out a start screen by fractions of the parent size. The views are a full-size panel, a
 * label band near the top, a logo in the middle, a progress bar with a status label placed
 * relative to it, and two small labels near the bottom. The method sets the scale rate, scales
 * every entry in vaa, then overwrites the positions of the named views. Order matters in one
 * place: lbl_update reads progressbar1's top, so that top must be assigned first.
 */
package calsara.mob.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_lyt_start {
 
/**
 * Each bound is width or height times a fraction, cast to int after any subtraction. The NaN
 * checks return the same product on both branches. scaleAll runs first, so any property not set
 * below keeps its scaled value.
 */
public static void LS_general(BA ba, View parent, LayoutValues LV, Map BALayouts, Map<String, LayoutBuilder.ViewWrapperAndAnchor> vaa, int width, int height, float scale) throws Exception {LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(vaa);
double percentageOfWidth, percentageOfHeight;
vaa.get("panelhide").vw.setLeft((int)((Double.isNaN(percentageOfWidth=width*0.0)?width*0.0:percentageOfWidth)));
vaa.get("panelhide").vw.setWidth((int)((Double.isNaN(percentageOfWidth=width*1.0)?width*1.0:percentageOfWidth) - (Double.isNaN(percentageOfWidth=width*0.0)?width*0.0:percentageOfWidth)));
vaa.get("panelhide").vw.setTop((int)((Double.isNaN(percentageOfHeight=height*0.0)?height*0.0:percentageOfHeight)));
vaa.get("panelhide").vw.setHeight((int)((Double.isNaN(percentageOfHeight=height*1.0)?height*1.0:percentageOfHeight) - (Double.isNaN(percentageOfHeight=height*0.0)?height*0.0:percentageOfHeight)));
// lbl_mob spans 10% to 90% of the width and 10% to 20% of the height. At 480x800 that is left 48,
// width 384, top 80, height 80.
vaa.get("lbl_mob").vw.setLeft((int)((Double.isNaN(percentageOfWidth=width*0.1)?width*0.1:percentageOfWidth)));
vaa.get("lbl_mob").vw.setWidth((int)((Double.isNaN(percentageOfWidth=width*0.9)?width*0.9:percentageOfWidth) - (Double.isNaN(percentageOfWidth=width*0.1)?width*0.1:percentageOfWidth)));
vaa.get("lbl_mob").vw.setTop((int)((Double.isNaN(percentageOfHeight=height*0.1)?height*0.1:percentageOfHeight)));
vaa.get("lbl_mob").vw.setHeight((int)((Double.isNaN(percentageOfHeight=height*0.2)?height*0.2:percentageOfHeight) - (Double.isNaN(percentageOfHeight=height*0.1)?height*0.1:percentageOfHeight)));
// Only left, width and top are set for progressbar1, so its height stays as scaleAll produced it.
vaa.get("progressbar1").vw.setLeft((int)((Double.isNaN(percentageOfWidth=width*0.1)?width*0.1:percentageOfWidth)));
vaa.get("progressbar1").vw.setWidth((int)((Double.isNaN(percentageOfWidth=width*0.9)?width*0.9:percentageOfWidth) - (Double.isNaN(percentageOfWidth=width*0.1)?width*0.1:percentageOfWidth)));
// This top has to be assigned before lbl_update's top is computed, because lbl_update reads it
// back through getTop.
vaa.get("progressbar1").vw.setTop((int)((Double.isNaN(percentageOfHeight=height*0.6)?height*0.6:percentageOfHeight)));
// lbl_update gets the progress bar's horizontal span and no explicit height. Its top follows
// progressbar1 rather than the screen height. At scale 1.5, with the bar's top at 480 (60% of
// 800), it lands at (int)(480 + 30) = 510.
vaa.get("lbl_update").vw.setLeft((int)((Double.isNaN(percentageOfWidth=width*0.1)?width*0.1:percentageOfWidth)));
vaa.get("lbl_update").vw.setWidth((int)((Double.isNaN(percentageOfWidth=width*0.9)?width*0.9:percentageOfWidth) - (Double.isNaN(percentageOfWidth=width*0.1)?width*0.1:percentageOfWidth)));
// placed 20 scaled units below the progress bar's top
vaa.get("lbl_update").vw.setTop((int)((double) vaa.get("progressbar1").vw.getTop() + (double) scale *20.0));
// The two version labels share the 20% to 80% horizontal span. They sit in stacked bands at 83–88%
// and 90–95% of the height, with 2% between them.
vaa.get("lbl_soft_version").vw.setLeft((int)((Double.isNaN(percentageOfWidth=width*0.2)?width*0.2:percentageOfWidth)));
vaa.get("lbl_soft_version").vw.setWidth((int)((Double.isNaN(percentageOfWidth=width*0.8)?width*0.8:percentageOfWidth) - (Double.isNaN(percentageOfWidth=width*0.2)?width*0.2:percentageOfWidth)));
vaa.get("lbl_soft_version").vw.setTop((int)((Double.isNaN(percentageOfHeight=height*0.83)?height*0.83:percentageOfHeight)));
vaa.get("lbl_soft_version").vw.setHeight((int)((Double.isNaN(percentageOfHeight=height*0.88)?height*0.88:percentageOfHeight) - (Double.isNaN(percentageOfHeight=height*0.83)?height*0.83:percentageOfHeight)));
vaa.get("lbl_db_version").vw.setLeft((int)((Double.isNaN(percentageOfWidth=width*0.2)?width*0.2:percentageOfWidth)));
vaa.get("lbl_db_version").vw.setWidth((int)((Double.isNaN(percentageOfWidth=width*0.8)?width*0.8:percentageOfWidth) - (Double.isNaN(percentageOfWidth=width*0.2)?width*0.2:percentageOfWidth)));
vaa.get("lbl_db_version").vw.setTop((int)((Double.isNaN(percentageOfHeight=height*0.9)?height*0.9:percentageOfHeight)));
vaa.get("lbl_db_version").vw.setHeight((int)((Double.isNaN(percentageOfHeight=height*0.95)?height*0.95:percentageOfHeight) - (Double.isNaN(percentageOfHeight=height*0.9)?height*0.9:percentageOfHeight)));
// img_logo spans 35% to 60% of the height, ending at the same fraction where progressbar1 starts.
// At height 800 the logo's top is 280 and its height (int)(480 - 280) = 200, so its bottom meets
// the bar's top at 480.
vaa.get("img_logo").vw.setLeft((int)((Double.isNaN(percentageOfWidth=width*0.1)?width*0.1:percentageOfWidth)));
vaa.get("img_logo").vw.setWidth((int)((Double.isNaN(percentageOfWidth=width*0.9)?width*0.9:percentageOfWidth) - (Double.isNaN(percentageOfWidth=width*0.1)?width*0.1:percentageOfWidth)));
vaa.get("img_logo").vw.setTop((int)((Double.isNaN(percentageOfHeight=height*0.35)?height*0.35:percentageOfHeight)));
vaa.get("img_logo").vw.setHeight((int)((Double.isNaN(percentageOfHeight=height*0.6)?height*0.6:percentageOfHeight) - (Double.isNaN(percentageOfHeight=height*0.35)?height*0.35:percentageOfHeight)));
}
}
