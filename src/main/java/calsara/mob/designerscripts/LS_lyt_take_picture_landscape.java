/*
 * Places the views of a photo screen: a large panel, a slider strip beneath it, a square back
 * button at the lower right, and a square capture button centred horizontally. LS_general sets the
 * scale rate, scales every entry in vaa, then overwrites the bounds of panel1, seekbar1 and
 * btn_back. LS_320x480_1 and LS_480x320_1 set the scale rate and position only btntakepicture,
 * without calling scaleAll. The two differ only in the button's fraction of the width: 20% versus
 * 12%.
 */
package calsara.mob.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_lyt_take_picture_landscape {
 
/**
 * btntakepicture spans 40% to 60% of the width. Its height is taken from the width too (20%),
 * keeping it square, with its bottom edge at 89% of the height. At 320x480 it is 64 by 64 with its
 * top at (int)363.2 = 363.
 */
public static void LS_320x480_1(BA ba, View parent, LayoutValues LV, Map BALayouts, Map<String, LayoutBuilder.ViewWrapperAndAnchor> vaa, int width, int height, float scale) throws Exception {LayoutBuilder.setScaleRate(0.3);
double percentageOfWidth, percentageOfHeight;
vaa.get("btntakepicture").vw.setLeft((int)((Double.isNaN(percentageOfWidth=width*0.4)?width*0.4:percentageOfWidth)));
vaa.get("btntakepicture").vw.setWidth((int)((Double.isNaN(percentageOfWidth=width*0.6)?width*0.6:percentageOfWidth) - (Double.isNaN(percentageOfWidth=width*0.4)?width*0.4:percentageOfWidth)));
// The top is the bottom fraction minus the side length, so a wider parent pushes the top upward.
vaa.get("btntakepicture").vw.setTop((int)((Double.isNaN(percentageOfHeight=height*0.89)?height*0.89:percentageOfHeight) - (Double.isNaN(percentageOfWidth=width*0.2)?width*0.2:percentageOfWidth)));
vaa.get("btntakepicture").vw.setHeight((int)((Double.isNaN(percentageOfHeight=height*0.89)?height*0.89:percentageOfHeight) - ((Double.isNaN(percentageOfHeight=height*0.89)?height*0.89:percentageOfHeight) - (Double.isNaN(percentageOfWidth=width*0.2)?width*0.2:percentageOfWidth))));
}
/**
 * A 12% side on a 44% to 56% span. At 480x320 that gives left 211, side (int)57.6 = 57, and top
 * (int)(284.8 - 57.6) = 227.
 */
public static void LS_480x320_1(BA ba, View parent, LayoutValues LV, Map BALayouts, Map<String, LayoutBuilder.ViewWrapperAndAnchor> vaa, int width, int height, float scale) throws Exception {LayoutBuilder.setScaleRate(0.3);
double percentageOfWidth, percentageOfHeight;
vaa.get("btntakepicture").vw.setLeft((int)((Double.isNaN(percentageOfWidth=width*0.44)?width*0.44:percentageOfWidth)));
vaa.get("btntakepicture").vw.setWidth((int)((Double.isNaN(percentageOfWidth=width*0.56)?width*0.56:percentageOfWidth) - (Double.isNaN(percentageOfWidth=width*0.44)?width*0.44:percentageOfWidth)));
vaa.get("btntakepicture").vw.setTop((int)((Double.isNaN(percentageOfHeight=height*0.89)?height*0.89:percentageOfHeight) - (Double.isNaN(percentageOfWidth=width*0.12)?width*0.12:percentageOfWidth)));
vaa.get("btntakepicture").vw.setHeight((int)((Double.isNaN(percentageOfHeight=height*0.89)?height*0.89:percentageOfHeight) - ((Double.isNaN(percentageOfHeight=height*0.89)?height*0.89:percentageOfHeight) - (Double.isNaN(percentageOfWidth=width*0.12)?width*0.12:percentageOfWidth))));
}
public static void LS_general(BA ba, View parent, LayoutValues LV, Map BALayouts, Map<String, LayoutBuilder.ViewWrapperAndAnchor> vaa, int width, int height, float scale) throws Exception {LayoutBuilder.setScaleRate(0.3);
// scaleAll runs before these placements, which overwrite left, top, width and height for the named
// views.
LayoutBuilder.scaleAll(vaa);
double percentageOfWidth, percentageOfHeight;
// panel1 is inset 1% on the left and right and spans 1% to 90% of the height. At 800x480: left 8,
// width 784, top 4, height (int)(432 - 4.8) = 427.
vaa.get("panel1").vw.setLeft((int)((Double.isNaN(percentageOfWidth=width*0.01)?width*0.01:percentageOfWidth)));
vaa.get("panel1").vw.setWidth((int)((Double.isNaN(percentageOfWidth=width*0.99)?width*0.99:percentageOfWidth) - (Double.isNaN(percentageOfWidth=width*0.01)?width*0.01:percentageOfWidth)));
vaa.get("panel1").vw.setTop((int)((Double.isNaN(percentageOfHeight=height*0.01)?height*0.01:percentageOfHeight)));
vaa.get("panel1").vw.setHeight((int)((Double.isNaN(percentageOfHeight=height*0.9)?height*0.9:percentageOfHeight) - (Double.isNaN(percentageOfHeight=height*0.01)?height*0.01:percentageOfHeight)));
// seekbar1 runs from 1% to 80% of the width, in the band from 91% to 99% of the height below
// panel1.
vaa.get("seekbar1").vw.setLeft((int)((Double.isNaN(percentageOfWidth=width*0.01)?width*0.01:percentageOfWidth)));
vaa.get("seekbar1").vw.setWidth((int)((Double.isNaN(percentageOfWidth=width*0.8)?width*0.8:percentageOfWidth) - (Double.isNaN(percentageOfWidth=width*0.01)?width*0.01:percentageOfWidth)));
vaa.get("seekbar1").vw.setTop((int)((Double.isNaN(percentageOfHeight=height*0.91)?height*0.91:percentageOfHeight)));
vaa.get("seekbar1").vw.setHeight((int)((Double.isNaN(percentageOfHeight=height*0.99)?height*0.99:percentageOfHeight) - (Double.isNaN(percentageOfHeight=height*0.91)?height*0.91:percentageOfHeight)));
// btn_back's side is 13% of the width, and its bottom edge sits at 99% of the height.
vaa.get("btn_back").vw.setLeft((int)((Double.isNaN(percentageOfWidth=width*0.85)?width*0.85:percentageOfWidth)));
vaa.get("btn_back").vw.setWidth((int)((Double.isNaN(percentageOfWidth=width*0.98)?width*0.98:percentageOfWidth) - (Double.isNaN(percentageOfWidth=width*0.85)?width*0.85:percentageOfWidth)));
// Because the side follows the width, a wide parent can push the top above the seek bar's band. At
// 800x480 the side is 104 and the top is (int)(475.2 - 104) = 371, inside panel1's vertical range,
// which ends near 431.
vaa.get("btn_back").vw.setTop((int)((Double.isNaN(percentageOfHeight=height*0.99)?height*0.99:percentageOfHeight) - (Double.isNaN(percentageOfWidth=width*0.13)?width*0.13:percentageOfWidth)));
vaa.get("btn_back").vw.setHeight((int)((Double.isNaN(percentageOfHeight=height*0.99)?height*0.99:percentageOfHeight) - ((Double.isNaN(percentageOfHeight=height*0.99)?height*0.99:percentageOfHeight) - (Double.isNaN(percentageOfWidth=width*0.13)?width*0.13:percentageOfWidth))));
}
}
