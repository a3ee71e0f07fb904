/*
 * Lays out a header label, a caption label, a text field and two buttons. The first three are
 * stacked top to bottom with Scale-based offsets, and each one's Top is read back from the view
 * above it. The two buttons sit side by side at fixed fractions of Width and Height near the
 * bottom. scaleAll runs first, so any size not set here, such as label3's Height, keeps what
 * scaleAll produced.
 */
package calsara.mob.designerscripts;

public class LS_layout_add_msg_2{

/**
 * The setters must run in this order. label3's Top reads label1's Top and Height, and edittly2's
 * Top reads label3's, so each view has to be placed before the one below it. At Scale 1.5, label1
 * gets top 7 (7.5 truncated) and height (int)(67.5-7.5) = 60, so label3's top is (int)(7+60+7.5) =
 * 74.
 */
public static void LS_general (anywheresoftware.b4a.BA ba,
    	android.view.View view, anywheresoftware.b4a.keywords.LayoutValues LV,
    	java.util.Map CompatibleWith, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> Views,
    	int Width, int Height, float Scale)
        throws Exception{
     anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
 // A key missing from Views makes get return null, and the .vw access below then throws
 // NullPointerException.
 anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(Views);
 //label1.Left=5*Scale
Views.get("label1").vw.setLeft((int)(5.0*Scale));
 //label1.Width=Width*1-5*Scale-5*Scale
Views.get("label1").vw.setWidth((int)(Width*1.0-5.0*Scale-5.0*Scale));
 //label1.Top=5*Scale
Views.get("label1").vw.setTop((int)(5.0*Scale));
 //label1.Height=45*Scale-5*Scale
Views.get("label1").vw.setHeight((int)(45.0*Scale-5.0*Scale));
 //label3.Left=14*Scale
Views.get("label3").vw.setLeft((int)(14.0*Scale));
 //label3.Width=100*Scale-14*Scale
Views.get("label3").vw.setWidth((int)(100.0*Scale-14.0*Scale));
 //label3.Top=label1.Top+label1.Height+5*Scale
Views.get("label3").vw.setTop((int)(Views.get("label1").vw.getTop()+Views.get("label1").vw.getHeight()+5.0*Scale));
 //edittly2.Left=10*Scale
Views.get("edittly2").vw.setLeft((int)(10.0*Scale));
 //edittly2.Width=Width*1-10*Scale-10*Scale
Views.get("edittly2").vw.setWidth((int)(Width*1.0-10.0*Scale-10.0*Scale));
 //edittly2.Top=label3.Top+label3.Height+1*Scale
Views.get("edittly2").vw.setTop((int)(Views.get("label3").vw.getTop()+Views.get("label3").vw.getHeight()+Scale*1.0));
 //edittly2.Height=Height*0.35
Views.get("edittly2").vw.setHeight((int)(Height*0.35));
 //btntools1.Left=Width*0.24
Views.get("btntools1").vw.setLeft((int)(Width*0.24));
 //btntools1.Width=Width*0.45-Width*0.24
Views.get("btntools1").vw.setWidth((int)(Width*0.45-Width*0.24));
 //btntools1.Top=Height*0.75
Views.get("btntools1").vw.setTop((int)(Height*0.75));
 //btntools1.Height=Height*0.91-Height*0.75
Views.get("btntools1").vw.setHeight((int)(Height*0.91-Height*0.75));
 //btntools2.Left=Width*0.55
Views.get("btntools2").vw.setLeft((int)(Width*0.55));
 //btntools2.Width=Width*0.75-Width*0.55
Views.get("btntools2").vw.setWidth((int)(Width*0.75-Width*0.55));
 //btntools2.Top=Height*0.75
Views.get("btntools2").vw.setTop((int)(Height*0.75));
 //btntools2.Height=Height*0.9-Height*0.75
Views.get("btntools2").vw.setHeight((int)(Height*0.9-Height*0.75));
 }
}
