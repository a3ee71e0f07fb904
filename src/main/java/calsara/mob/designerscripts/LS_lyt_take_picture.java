/*
 * Places the views of a photo screen: a large panel over most of the parent, a slider strip
 * beneath it, a square back button at the lower right, and a square capture button centred
 * horizontally. LS_general sets the scale rate, scales every entry in vaa, then overwrites the
 * bounds of panel1, seekbar1 and btn_back. LS_320x480_1 and LS_480x320_1 set the scale rate and
 * position only btntakepicture, without calling scaleAll. The two differ only in the capture
 * button's fraction of the width.
 */
package calsara.mob.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_lyt_take_picture {
 
/**
 * The capture button spans 40% to 60% of the width, and its height is also 20% of the width, so it
 * is square. At 320x480: left 128, width 64, top (int)(427.2 - 64) = 363, height 64.
 */
public static void LS_320x480_1(BA ba, View parent, LayoutValues LV, Map BALayouts, Map<String, LayoutBuilder.ViewWrapperAndAnchor> vaa, int width, int height, float scale) throws Exception {LayoutBuilder.setScaleRate(0.3);
double percentageOfWidth, percentageOfHeight;
vaa.get("btntakepicture").vw.setLeft((int)((Double.isNaN(percentageOfWidth=width*0.4)?width*0.4:percentageOfWidth)));
vaa.get("btntakepicture").vw.setWidth((int)((Double.isNaN(percentageOfWidth=width*0.6)?width*0.6:percentageOfWidth) - (Double.isNaN(percentageOfWidth=width*0.4)?width*0.4:percentageOfWidth)));
// Subtracting the width-based side from 89% of the height anchors the button's bottom edge, not
// its top, at that fraction.
vaa.get("btntakepicture").vw.setTop((int)((Double.isNaN(percentageOfHeight=height*0.89)?height*0.89:percentageOfHeight) - (Double.isNaN(percentageOfWidth=width*0.2)?width*0.2:percentageOfWidth)));
vaa.get("btntakepicture").vw.setHeight((int)((Double.isNaN(percentageOfHeight=height*0.89)?height*0.89:percentageOfHeight) - ((Double.isNaN(percentageOfHeight=height*0.89)?height*0.89:percentageOfHeight) - (Double.isNaN(percentageOfWidth=width*0.2)?width*0.2:percentageOfWidth))));
}
/**
 * Same anchoring with a narrower 44% to 56% span. At 480x320 the left is (int)211.2 = 211, width
 * and height are (int)57.6 = 57, and the top is (int)(284.8 - 57.6) = 227.
 */
public static void LS_480x320_1(BA ba, View parent, LayoutValues LV, Map BALayouts, Map<String, LayoutBuilder.ViewWrapperAndAnchor> vaa, int width, int height, float scale) throws Exception {LayoutBuilder.setScaleRate(0.3);
double percentageOfWidth, percentageOfHeight;
vaa.get("btntakepicture").vw.setLeft((int)((Double.isNaN(percentageOfWidth=width*0.44)?width*0.44:percentageOfWidth)));
vaa.get("btntakepicture").vw.setWidth((int)((Double.isNaN(percentageOfWidth=width*0.56)?width*0.56:percentageOfWidth) - (Double.isNaN(percentageOfWidth=width*0.44)?width*0.44:percentageOfWidth)));
vaa.get("btntakepicture").vw.setTop((int)((Double.isNaN(percentageOfHeight=height*0.89)?height*0.89:percentageOfHeight) - (Double.isNaN(percentageOfWidth=width*0.12)?width*0.12:percentageOfWidth)));
vaa.get("btntakepicture").vw.setHeight((int)((Double.isNaN(percentageOfHeight=height*0.89)?height*0.89:percentageOfHeight) - ((Double.isNaN(percentageOfHeight=height*0.89)?height*0.89:percentageOfHeight) - (Double.isNaN(percentageOfWidth=width*0.12)?width*0.12:percentageOfWidth))));
}
public static void LS_general(BA ba, View parent, LayoutValues LV, Map BALayouts, Map<String, LayoutBuilder.ViewWrapperAndAnchor> vaa, int width, int height, float scale) throws Exception {LayoutBuilder.setScaleRate(0.3);
// Scaling runs before the placements below, which overwrite the four bounds of each named view.
LayoutBuilder.scaleAll(vaa);
double percentageOfWidth, percentageOfHeight;
vaa.get("panel1").vw.setLeft((int)((Double.isNaN(percentageOfWidth=width*0.01)?width*0.01:percentageOfWidth)));
vaa.get("panel1").vw.setWidth((int)((Double.isNaN(percentageOfWidth=width*0.99)?width*0.99:percentageOfWidth) - (Double.isNaN(percentageOfWidth=width*0.01)?width*0.01:percentageOfWidth)));
vaa.get("panel1").vw.setTop((int)((Double.isNaN(percentageOfHeight=height*0.01)?height*0.01:percentageOfHeight)));
// panel1 is inset 1% horizontally and runs from 1% to 90% of the height. At 480x800: top 8, height
// (int)(720 - 8) = 712.
vaa.get("panel1").vw.setHeight((int)((Double.isNaN(percentageOfHeight=height*0.9)?height*0.9:percentageOfHeight) - (Double.isNaN(percentageOfHeight=height*0.01)?height*0.01:percentageOfHeight)));
// seekbar1 stops at 80% of the width, leaving the right side free for btn_back.
vaa.get("seekbar1").vw.setLeft((int)((Double.isNaN(percentageOfWidth=width*0.01)?width*0.01:percentageOfWidth)));
vaa.get("seekbar1").vw.setWidth((int)((Double.isNaN(percentageOfWidth=width*0.8)?width*0.8:percentageOfWidth) - (Double.isNaN(percentageOfWidth=width*0.01)?width*0.01:percentageOfWidth)));
// The seek bar's band, 91% to 99% of the height, starts just below panel1's 90% bottom.
vaa.get("seekbar1").vw.setTop((int)((Double.isNaN(percentageOfHeight=height*0.91)?height*0.91:percentageOfHeight)));
vaa.get("seekbar1").vw.setHeight((int)((Double.isNaN(percentageOfHeight=height*0.99)?height*0.99:percentageOfHeight) - (Double.isNaN(percentageOfHeight=height*0.91)?height*0.91:percentageOfHeight)));
vaa.get("btn_back").vw.setLeft((int)((Double.isNaN(percentageOfWidth=width*0.85)?width*0.85:percentageOfWidth)));
vaa.get("btn_back").vw.setWidth((int)((Double.isNaN(percentageOfWidth=width*0.98)?width*0.98:percentageOfWidth) - (Double.isNaN(percentageOfWidth=width*0.85)?width*0.85:percentageOfWidth)));
// btn_back sits in the 85% to 98% column with its bottom at 99% of the height. Its height is
// width*0.13, matching its width. At 480x800: left 408, width 62, top (int)(792 - 62.4) = 729,
// height 62.
vaa.get("btn_back").vw.setTop((int)((Double.isNaN(percentageOfHeight=height*0.99)?height*0.99:percentageOfHeight) - (Double.isNaN(percentageOfWidth=width*0.13)?width*0.13:percentageOfWidth)));
vaa.get("btn_back").vw.setHeight((int)((Double.isNaN(percentageOfHeight=height*0.99)?height*0.99:percentageOfHeight) - ((Double.isNaN(percentageOfHeight=height*0.99)?height*0.99:percentageOfHeight) - (Double.isNaN(percentageOfWidth=width*0.13)?width*0.13:percentageOfWidth))));
}
}
