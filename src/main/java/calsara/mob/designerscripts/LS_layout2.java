/*
 * Places two labels, lblhawb and lblseq, as full-width rows near the top, after auto-scaling every
 * view in the Views map. Every value is a multiple of Scale. At Scale 2, lblhawb spans 10 to 60
 * and lblseq spans 70 to 130, both at left 10 with width Width minus 20.
 */
package calsara.mob.designerscripts;

public class LS_layout2{

public static void LS_general (anywheresoftware.b4a.BA ba,
    	android.view.View view, anywheresoftware.b4a.keywords.LayoutValues LV,
    	java.util.Map CompatibleWith, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> Views,
    	int Width, int Height, float Scale)
        throws Exception{
     // The rate is set first so that scaleAll on the next line runs with 0.3.
     anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
 // The setters below run after this and replace the position and size scaleAll gave both labels.
 anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(Views);
 //lblhawb.Top=5*Scale
Views.get("lblhawb").vw.setTop((int)(5.0*Scale));
 //lblhawb.Height=30*Scale-5*Scale
Views.get("lblhawb").vw.setHeight((int)(30.0*Scale-5.0*Scale));
 //lblhawb.Left=5*Scale
Views.get("lblhawb").vw.setLeft((int)(5.0*Scale));
 //lblhawb.Width=Width*1-5*Scale-5*Scale
Views.get("lblhawb").vw.setWidth((int)(Width*1.0-5.0*Scale-5.0*Scale));
 //lblseq.Top=35*Scale
Views.get("lblseq").vw.setTop((int)(35.0*Scale));
 //lblseq.Height=65*Scale-35*Scale
Views.get("lblseq").vw.setHeight((int)(65.0*Scale-35.0*Scale));
 //lblseq.Left=5*Scale
Views.get("lblseq").vw.setLeft((int)(5.0*Scale));
 //lblseq.Width=Width*1-5*Scale-5*Scale
Views.get("lblseq").vw.setWidth((int)(Width*1.0-5.0*Scale-5.0*Scale));
 }
}
