/*
 * Positions the layout's named views from the available width w, height h and the factor s, and
 * has two variants. LS_general sets the scale rate and scales every view in the map. It then gives
 * views a left, width, top and height by name, either as fractions of w and h or from edges of
 * views placed earlier in the same method, so the order of statements is a dependency order.
 * LS_320x480_1 repositions only imgpodnots. Every view is fetched from the views map by key, so a
 * key missing from the map makes get return null and the .vw access throw a NullPointerException.
 */
package calsara.mob.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

/**
 * Holds only static methods with identical parameters, and both work solely through the views map
 * plus w, h and s; the other parameters are unused here.
 */
public class LS_layout_start {

    /**
     * Puts imgpodnots near the bottom-left corner, with its bottom edge at 0.98*h and its height
     * 0.14*w. For w=320 and h=480: left is 6, width is 0.12*320 = 38.4, which truncates to 38, top
     * is about 470.4-44.8 = 425.6, and the height comes out at about 44.
     */
    public static void LS_320x480_1(BA ba, View v, LayoutValues lv, Map NS, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int w, int h, float s) throws Exception {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
views.get("imgpodnots").vw.setLeft((int)(0.02*w));
views.get("imgpodnots").vw.setWidth((int)(0.14*w-0.02*w));
views.get("imgpodnots").vw.setTop((int)(.98*h-0.14*w));
views.get("imgpodnots").vw.setHeight((int)(.98*h-(.98*h-0.14*w)));
    }

    /**
     * Every value is truncated by an (int) cast, so edges computed from other views can drift by a
     * pixel from the pure fractions.
     */
    public static void LS_general(BA ba, View v, LayoutValues lv, Map NS, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int w, int h, float s) throws Exception {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// The expression 100d*w/100.0 is simply w, so start_panel0 and pnlwait both cover the full w by h
// area.
views.get("start_panel0").vw.setLeft(0);
views.get("start_panel0").vw.setWidth((int)(100d*w/100.0));
views.get("start_panel0").vw.setTop(0);
views.get("start_panel0").vw.setHeight((int)(100d*h/100.0));
views.get("pnlwait").vw.setLeft(0);
views.get("pnlwait").vw.setWidth((int)(100d*w/100.0));
views.get("pnlwait").vw.setTop(0);
views.get("pnlwait").vw.setHeight((int)(100d*h/100.0));
        // Scale of the screen against the 320x430 reference layout
String widthSc = BA.NumberToString(100d*w/100.0/320);
String heightSc = BA.NumberToString(100d*h/100.0/430);
// The left column runs from 0.01*w to 0.495*w. The right side starts at 0.505*w, leaving a 0.01*w
// gap between the two.
views.get("start_panel1").vw.setLeft((int)(0.01*w));
views.get("start_panel1").vw.setWidth((int)(0.495*w-0.01*w));
views.get("start_panel1").vw.setTop((int)(0.01*h));
views.get("start_panel1").vw.setHeight((int)(0.235*h-0.01*h));
views.get("startlbl1").vw.setHeight((int)(0.07*h));
views.get("startlbl1").vw.setLeft((int)(0.01*w));
views.get("startlbl1").vw.setWidth((int)(0.48*w-0.01*w));
views.get("startlbl1").vw.setTop((int)(0.16*h));
// lblcountpick sits 5*s right of start_panel1's left edge. Its top centres a 30*s span inside
// start_panel1's height, so start_panel1 must be sized before this line.
views.get("lblcountpick").vw.setLeft((int)(views.get("start_panel1").vw.getLeft()+5.0*s));
views.get("lblcountpick").vw.setTop((int)((views.get("start_panel1").vw.getHeight()-30.0*s)/2));
views.get("lblcountdel").vw.setLeft((int)(views.get("start_panel1").vw.getLeft()+views.get("start_panel1").vw.getWidth()-35.0*s));
views.get("lblcountdel").vw.setTop((int)((views.get("start_panel1").vw.getHeight()-30.0*s)/2));
// The formula centres a 70*s-wide span within 0.485*w, which equals start_panel1's width
// (0.495*w-0.01*w). The vertical formula centres it within 0.18*h.
views.get("todo_pic").vw.setLeft((int)((0.485*w-70.0*s)/2));
views.get("todo_pic").vw.setTop((int)((0.18*h-70.0*s)/2));
views.get("start_panel2").vw.setLeft((int)(0.505*w));
views.get("start_panel2").vw.setWidth((int)(0.75*w-0.505*w));
views.get("start_panel2").vw.setTop((int)(0.01*h));
views.get("start_panel2").vw.setHeight((int)(0.235*h-0.01*h));
views.get("startlbl2").vw.setHeight((int)(0.07*h));
views.get("startlbl2").vw.setLeft((int)(0.01*w));
views.get("startlbl2").vw.setWidth((int)(0.23*w-0.01*w));
views.get("startlbl2").vw.setTop((int)(0.16*h));
views.get("data_pic").vw.setLeft((int)((0.245*w-70.0*s)/2));
views.get("data_pic").vw.setTop((int)((0.18*h-70.0*s)/2));
views.get("start_panel9").vw.setLeft((int)(0.01*w));
views.get("start_panel9").vw.setWidth((int)(0.495*w-0.01*w));
// Each stacked panel starts 0.005*h below the bottom of the panel above it. Its height is chosen
// so that its bottom lands on a fixed fraction of h. For h=1000: start_panel1 ends near 235,
// start_panel9 starts near 240, and its height is about 480-240 = 240, so it ends at 0.48*h.
views.get("start_panel9").vw.setTop((int)(views.get("start_panel1").vw.getTop()+views.get("start_panel1").vw.getHeight()+0.005*h));
views.get("start_panel9").vw.setHeight((int)(0.48*h-(views.get("start_panel1").vw.getTop()+views.get("start_panel1").vw.getHeight()+0.005*h)));
views.get("startlbl9").vw.setHeight((int)(0.07*h));
views.get("startlbl9").vw.setLeft((int)(0.01*w));
views.get("startlbl9").vw.setWidth((int)(0.48*w-0.01*w));
views.get("startlbl9").vw.setTop((int)(0.175*h));
// add_pic's width is a fraction of h, not w, and it is centred horizontally within 0.485*w. Its
// top of (0.18*h-0.12*h)/2 = 0.03*h centres its 0.12*h height within 0.18*h.
views.get("add_pic").vw.setLeft((int)((0.485*w-0.2*h)/2));
views.get("add_pic").vw.setWidth((int)(0.2*h));
views.get("add_pic").vw.setTop((int)((0.18*h-0.12*h)/2));
views.get("add_pic").vw.setHeight((int)(0.12*h));
views.get("start_panel3").vw.setLeft((int)(0.505*w));
views.get("start_panel3").vw.setWidth((int)(0.99*w-0.505*w));
// start_panel3 spans 0.505*w to 0.99*w and chains off start_panel2's bottom. Its bottom is fixed
// at 0.4*h.
views.get("start_panel3").vw.setTop((int)(views.get("start_panel2").vw.getTop()+views.get("start_panel2").vw.getHeight()+0.005*h));
views.get("start_panel3").vw.setHeight((int)(0.4*h-(views.get("start_panel2").vw.getTop()+views.get("start_panel2").vw.getHeight()+0.005*h)));
views.get("startlbl3").vw.setHeight((int)(0.05*h));
views.get("startlbl3").vw.setLeft((int)(0.01*w));
views.get("startlbl3").vw.setWidth((int)(0.48*w-0.01*w));
views.get("startlbl3").vw.setTop((int)(0.105*h));
views.get("done_pic").vw.setLeft((int)((0.485*w-0.14*h)/2));
views.get("done_pic").vw.setWidth((int)(0.14*h));
views.get("done_pic").vw.setTop((int)((0.16*h-0.15*h)/2));
views.get("done_pic").vw.setHeight((int)(0.12*h));
views.get("start_panel4").vw.setLeft((int)(0.755*w));
views.get("start_panel4").vw.setWidth((int)(0.99*w-0.755*w));
views.get("start_panel4").vw.setTop((int)(0.01*h));
views.get("start_panel4").vw.setHeight((int)(0.235*h-0.01*h));
views.get("startlbl4").vw.setHeight((int)(0.07*h));
views.get("startlbl4").vw.setLeft((int)(0.01*w));
views.get("startlbl4").vw.setWidth((int)(0.24*w-0.01*w));
views.get("startlbl4").vw.setTop((int)(0.16*h));
views.get("message_pic").vw.setLeft((int)((0.245*w-80.0*s)/2));
views.get("message_pic").vw.setTop((int)((0.18*h-80.0*s)/2));
views.get("lblcountmsg").vw.setLeft((int)(views.get("start_panel4").vw.getLeft()+5.0*s));
views.get("lblcountmsg").vw.setTop((int)(views.get("start_panel4").vw.getTop()+5.0*s));
views.get("start_panel5").vw.setLeft((int)(0.01*w));
views.get("start_panel5").vw.setWidth((int)(0.495*w-0.01*w));
// start_panel5 continues the left-column chain below start_panel9 and ends at 0.715*h, the same
// fixed bottom used by start_panel8 and panel_start_stop.
views.get("start_panel5").vw.setTop((int)(views.get("start_panel9").vw.getTop()+views.get("start_panel9").vw.getHeight()+0.005*h));
views.get("start_panel5").vw.setHeight((int)(0.715*h-(views.get("start_panel9").vw.getTop()+views.get("start_panel9").vw.getHeight()+0.005*h)));
views.get("startlbl5").vw.setHeight((int)(0.07*h));
views.get("startlbl5").vw.setLeft((int)(0.01*w));
views.get("startlbl5").vw.setWidth((int)(0.48*w-0.01*w));
views.get("startlbl5").vw.setTop((int)(0.165*h));
// lblcountinc's left edge is 0.11*w in from start_panel5's right edge, and its top is 5*s below
// start_panel5's top.
views.get("lblcountinc").vw.setLeft((int)(views.get("start_panel5").vw.getLeft()+views.get("start_panel5").vw.getWidth()-0.11*w));
views.get("lblcountinc").vw.setTop((int)(views.get("start_panel5").vw.getTop()+5.0*s));
views.get("incoming_pic").vw.setLeft((int)((0.485*w-90.0*s)/2));
views.get("incoming_pic").vw.setTop((int)((0.18*h-68.0*s)/2));
views.get("start_panel6").vw.setLeft((int)(0.505*w));
views.get("start_panel6").vw.setWidth((int)(0.99*w-0.505*w));
views.get("start_panel6").vw.setTop((int)(views.get("start_panel3").vw.getTop()+views.get("start_panel3").vw.getHeight()+0.005*h));
views.get("start_panel6").vw.setHeight((int)(0.56*h-(views.get("start_panel3").vw.getTop()+views.get("start_panel3").vw.getHeight()+0.005*h)));
views.get("startlbl6").vw.setHeight((int)(0.07*h));
views.get("startlbl6").vw.setLeft((int)(0.01*w));
views.get("startlbl6").vw.setWidth((int)(0.49*w-0.01*w));
views.get("startlbl6").vw.setTop((int)(0.1*h));
views.get("scan_pic").vw.setLeft((int)((0.485*w-70.0*s)/2));
views.get("scan_pic").vw.setWidth((int)(0.12*h));
views.get("scan_pic").vw.setTop((int)((0.12*h-60.0*s)/2));
views.get("scan_pic").vw.setHeight((int)(0.1*h));
views.get("start_panel7").vw.setLeft((int)(0.7525*w));
views.get("start_panel7").vw.setWidth((int)(0.99*w-0.7525*w));
views.get("start_panel7").vw.setTop((int)(views.get("start_panel4").vw.getTop()+views.get("start_panel4").vw.getHeight()+0.005*h));
views.get("start_panel7").vw.setHeight((int)(0.56*h-(views.get("start_panel4").vw.getTop()+views.get("start_panel4").vw.getHeight()+0.005*h)));
views.get("startlbl7").vw.setHeight((int)(0.07*h));
views.get("startlbl7").vw.setLeft((int)(0.01*w));
views.get("startlbl7").vw.setWidth((int)(0.24*w-0.01*w));
views.get("startlbl7").vw.setTop((int)(0.1*h));
views.get("search_pic").vw.setLeft((int)((0.24*w-50.0*s)/2));
views.get("search_pic").vw.setTop((int)((0.12*h-50.0*s)/2));
views.get("start_panel8").vw.setLeft((int)(0.505*w));
views.get("start_panel8").vw.setWidth((int)(0.7425*w-0.505*w));
views.get("start_panel8").vw.setTop((int)(views.get("start_panel6").vw.getTop()+views.get("start_panel6").vw.getHeight()+0.005*h));
views.get("start_panel8").vw.setHeight((int)(0.715*h-(views.get("start_panel6").vw.getTop()+views.get("start_panel6").vw.getHeight()+0.005*h)));
views.get("startlbl8").vw.setHeight((int)(0.07*h));
views.get("startlbl8").vw.setLeft((int)(0.01*w));
views.get("startlbl8").vw.setWidth((int)(0.24*w-0.01*w));
views.get("startlbl8").vw.setTop((int)(0.095*h));
views.get("param_pic").vw.setLeft((int)((0.24*w-50.0*s)/2));
views.get("param_pic").vw.setTop((int)((0.12*h-50.0*s)/2));
views.get("panel_start_stop").vw.setLeft((int)(0.7525*w));
views.get("panel_start_stop").vw.setWidth((int)(0.99*w-0.7525*w));
views.get("panel_start_stop").vw.setTop((int)(views.get("start_panel7").vw.getTop()+views.get("start_panel7").vw.getHeight()+0.005*h));
views.get("panel_start_stop").vw.setHeight((int)(0.715*h-(views.get("start_panel7").vw.getTop()+views.get("start_panel7").vw.getHeight()+0.005*h)));
views.get("stopbutton").vw.setLeft((int)((0.2375*w-60.0*s)/2));
views.get("stopbutton").vw.setTop((int)((0.15*h-60.0*s)/2));
// This strip fills from just below start_panel5 down to 0.99*h across nearly the full width, so it
// depends on start_panel5 being placed first.
views.get("start_panel_0_1").vw.setLeft((int)(0.01*w));
views.get("start_panel_0_1").vw.setWidth((int)(0.99*w-0.01*w));
views.get("start_panel_0_1").vw.setTop((int)(views.get("start_panel5").vw.getTop()+views.get("start_panel5").vw.getHeight()+0.005*h));
views.get("start_panel_0_1").vw.setHeight((int)(.99*h-(views.get("start_panel5").vw.getTop()+views.get("start_panel5").vw.getHeight()+0.005*h)));
views.get("lbldriver").vw.setLeft((int)(5.0*s));
views.get("lbldriver").vw.setWidth((int)(0.66*w-5.0*s));
// The top of lbldriver is 5*s below start_panel5's bottom. Its height is chosen so that its bottom
// edge lands 30*s below startlbl5's bottom edge, and its right edge sits at 0.66*w.
views.get("lbldriver").vw.setTop((int)(views.get("start_panel5").vw.getTop()+views.get("start_panel5").vw.getHeight()+5.0*s));
views.get("lbldriver").vw.setHeight((int)(views.get("startlbl5").vw.getTop()+views.get("startlbl5").vw.getHeight()+30.0*s-(views.get("start_panel5").vw.getTop()+views.get("start_panel5").vw.getHeight()+5.0*s)));
views.get("logowqxs").vw.setLeft((int)(0.25*w));
views.get("logowqxs").vw.setWidth((int)(0.75*w-0.25*w));
// logowqxs starts 0.06*h below lbldriver's top and is 0.16*h tall; lblvers follows directly below
// it with a height of 30*s.
views.get("logowqxs").vw.setTop((int)(views.get("lbldriver").vw.getTop()+0.06*h));
views.get("logowqxs").vw.setHeight((int)(views.get("lbldriver").vw.getTop()+0.22*h-(views.get("lbldriver").vw.getTop()+0.06*h)));
views.get("lblvers").vw.setLeft((int)(0.3*w));
views.get("lblvers").vw.setWidth((int)(0.7*w-0.3*w));
views.get("lblvers").vw.setTop((int)(views.get("logowqxs").vw.getTop()+views.get("logowqxs").vw.getHeight()));
views.get("lblvers").vw.setHeight((int)(views.get("logowqxs").vw.getTop()+views.get("logowqxs").vw.getHeight()+30.0*s-(views.get("logowqxs").vw.getTop()+views.get("logowqxs").vw.getHeight())));
views.get("imgpodnots").vw.setLeft((int)(5.0*s));
// widthSc and heightSc are parsed back from their string form. For w=640, widthSc is 2, so the
// width is 60*s-5*s = 55*s and the right edge lands at 60*s. For h=860, heightSc is 2, giving a
// height of 60*s, and the top places the bottom edge exactly at h.
views.get("imgpodnots").vw.setWidth((int)(Double.parseDouble(widthSc)*(30.0*s)-5.0*s));
views.get("imgpodnots").vw.setHeight((int)(Double.parseDouble(heightSc)*(30.0*s)));
views.get("imgpodnots").vw.setTop((int)(100d*h/100.0-Double.parseDouble(heightSc)*(30.0*s)));
// imgposnots is placed immediately to the right of imgpodnots, so imgpodnots' left and width must
// already be set.
views.get("imgposnots").vw.setLeft((int)(views.get("imgpodnots").vw.getLeft()+views.get("imgpodnots").vw.getWidth()));
views.get("imgposnots").vw.setWidth((int)(Double.parseDouble(widthSc)*(30.0*s)));
views.get("imgposnots").vw.setHeight((int)(Double.parseDouble(heightSc)*(30.0*s)));
views.get("imgposnots").vw.setTop((int)(100d*h/100.0-Double.parseDouble(heightSc)*(30.0*s)));
// These indicators are anchored to the right edge: lblsat and nogps share a left of w-30*s. gpsin
// and gpsout sit a further 30*s to the left, with gpsout raised 5*s above lbldriver's top.
views.get("lblsat").vw.setLeft((int)(100d*w/100.0-30.0*s));
views.get("lblsat").vw.setTop(views.get("lbldriver").vw.getTop());
views.get("gpsin").vw.setLeft((int)(views.get("lblsat").vw.getLeft()-30.0*s));
views.get("gpsin").vw.setTop(views.get("lbldriver").vw.getTop());
views.get("gpsout").vw.setLeft((int)(views.get("lblsat").vw.getLeft()-30.0*s));
views.get("gpsout").vw.setTop((int)(views.get("lbldriver").vw.getTop()-5.0*s));
views.get("nogps").vw.setLeft((int)(100d*w/100.0-30.0*s));
views.get("nogps").vw.setTop(views.get("lbldriver").vw.getTop());
// imgnotower and imgtower get the same position: 40*s in from the right edge and 40*s below
// lblsat's top.
views.get("imgnotower").vw.setLeft((int)(100d*w/100.0-40.0*s));
views.get("imgnotower").vw.setTop((int)(views.get("lblsat").vw.getTop()+40.0*s));
views.get("imgtower").vw.setLeft((int)(100d*w/100.0-40.0*s));
views.get("imgtower").vw.setTop((int)(views.get("lblsat").vw.getTop()+40.0*s));
views.get("imgssr").vw.setLeft((int)(0.85*w));
views.get("imgssr").vw.setWidth((int)(0.97*w-0.85*w));
views.get("imgssr").vw.setTop((int)(0.88*h));
views.get("imgssr").vw.setHeight((int)(0.98*h-0.88*h));
views.get("lblupdate").vw.setLeft((int)(0.1*w));
views.get("lblupdate").vw.setWidth((int)(0.9*w-0.1*w));
// lblupdate's top is 15*s above start_panel6's bottom edge.
views.get("lblupdate").vw.setTop((int)(views.get("start_panel6").vw.getTop()+views.get("start_panel6").vw.getHeight()-15.0*s));
views.get("pbarwait").vw.setLeft((int)(0.25*w));
views.get("pbarwait").vw.setWidth((int)(0.75*w-0.25*w));
// pbarwait is a 0.5*w square. Its top is lblupdate's top minus that height, so its bottom edge
// meets lblupdate's top, which is why lblupdate is placed first.
views.get("pbarwait").vw.setHeight((int)(w*0.5));
views.get("pbarwait").vw.setTop((int)(views.get("lblupdate").vw.getTop()-w*0.5));
    }
}
