/*
 * Lays out a panel that fills the whole Width by Height, with three columns of views over it. The
 * rows are image views at 18% to 31% of Height, labels at 31% to 47%, a second row of image views
 * at 47% to 60%, and two buttons side by side at about 65% to 80%. Every coordinate is a fraction
 * of Width or Height alone, with no Scale term and no reference to another view. Once scaleAll has
 * finished, the setters can run in any order.
 */
package calsara.mob.designerscripts;

public class LS_layout_date{

/**
 * Each Width and Height is the difference of two unrounded fractions, not a truncated right edge
 * minus a truncated left. So left plus width can differ by a pixel from the truncated right edge.
 * With Width 400 and Height 600, the first column gets left 8 and width (int)(112-8) = 104, and
 * the first image row gets top 108 and height 78.
 */
public static void LS_general (anywheresoftware.b4a.BA ba,
    	android.view.View view, anywheresoftware.b4a.keywords.LayoutValues LV,
    	java.util.Map CompatibleWith, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> Views,
    	int Width, int Height, float Scale)
        throws Exception{
     // The rate is set first so that scaleAll on the next line runs with 0.3.
     anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
 // The fractions below replace the position and size of every view they name, so scaleAll's result
 // remains only in properties not set here. The keys are lowercase (panel1, btndateok) even where
 // the script comments capitalize them.
 anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(Views);
 //Panel1.Left=Width*0
Views.get("panel1").vw.setLeft((int)(Width*0));
 //Panel1.Width=Width*1-Width*0
Views.get("panel1").vw.setWidth((int)(Width*1-Width*0));
 //Panel1.Top=Height*0
Views.get("panel1").vw.setTop((int)(Height*0));
 //Panel1.Height=Height*1-Height*0
Views.get("panel1").vw.setHeight((int)(Height*1-Height*0));
 //imgplusd.Left=Width*0.02
Views.get("imgplusd").vw.setLeft((int)(Width*0.02));
 //imgplusd.Width=Width*0.28-Width*0.02
Views.get("imgplusd").vw.setWidth((int)(Width*0.28-Width*0.02));
 //imgplusd.Top=Height*0.18
Views.get("imgplusd").vw.setTop((int)(Height*0.18));
 //imgplusd.Height=Height*0.31-Height*0.18
Views.get("imgplusd").vw.setHeight((int)(Height*0.31-Height*0.18));
 //imgplusm.Left=Width*0.28
Views.get("imgplusm").vw.setLeft((int)(Width*0.28));
 //imgplusm.Width=Width*0.58-Width*0.28
Views.get("imgplusm").vw.setWidth((int)(Width*0.58-Width*0.28));
 //imgplusm.Top=Height*0.18
Views.get("imgplusm").vw.setTop((int)(Height*0.18));
 //imgplusm.Height=Height*0.31-Height*0.18
Views.get("imgplusm").vw.setHeight((int)(Height*0.31-Height*0.18));
 //imgplusy.Left=Width*0.59
Views.get("imgplusy").vw.setLeft((int)(Width*0.59));
 //imgplusy.Width=Width*0.98-Width*0.59
Views.get("imgplusy").vw.setWidth((int)(Width*0.98-Width*0.59));
 //imgplusy.Top=Height*0.18
Views.get("imgplusy").vw.setTop((int)(Height*0.18));
 //imgplusy.Height=Height*0.31-Height*0.18
Views.get("imgplusy").vw.setHeight((int)(Height*0.31-Height*0.18));
 //lbld.Left=Width*0.02
Views.get("lbld").vw.setLeft((int)(Width*0.02));
 //lbld.Width=Width*0.27-Width*0.02
Views.get("lbld").vw.setWidth((int)(Width*0.27-Width*0.02));
 //lbld.Top=Height*0.31
Views.get("lbld").vw.setTop((int)(Height*0.31));
 //lbld.Height=Height*0.47-Height*0.31
Views.get("lbld").vw.setHeight((int)(Height*0.47-Height*0.31));
 //lblm.Left=Width*0.28
Views.get("lblm").vw.setLeft((int)(Width*0.28));
 //lblm.Width=Width*0.58-Width*0.28
Views.get("lblm").vw.setWidth((int)(Width*0.58-Width*0.28));
 //lblm.Top=Height*0.31
Views.get("lblm").vw.setTop((int)(Height*0.31));
 //lblm.Height=Height*0.47-Height*0.31
Views.get("lblm").vw.setHeight((int)(Height*0.47-Height*0.31));
 //lbly.Left=Width*0.59
Views.get("lbly").vw.setLeft((int)(Width*0.59));
 //lbly.Width=Width*0.98-Width*0.59
Views.get("lbly").vw.setWidth((int)(Width*0.98-Width*0.59));
 //lbly.Top=Height*0.31
Views.get("lbly").vw.setTop((int)(Height*0.31));
 //lbly.Height=Height*0.47-Height*0.31
Views.get("lbly").vw.setHeight((int)(Height*0.47-Height*0.31));
 //imgmoinsd.Left=Width*0.02
Views.get("imgmoinsd").vw.setLeft((int)(Width*0.02));
 //imgmoinsd.Width=Width*0.28-Width*0.02
Views.get("imgmoinsd").vw.setWidth((int)(Width*0.28-Width*0.02));
 //imgmoinsd.Top=Height*0.47
Views.get("imgmoinsd").vw.setTop((int)(Height*0.47));
 //imgmoinsd.Height=Height*0.6-Height*0.47
Views.get("imgmoinsd").vw.setHeight((int)(Height*0.6-Height*0.47));
 //imgmoinsm.Left=Width*0.28
Views.get("imgmoinsm").vw.setLeft((int)(Width*0.28));
 //imgmoinsm.Width=Width*0.58-Width*0.28
Views.get("imgmoinsm").vw.setWidth((int)(Width*0.58-Width*0.28));
 //imgmoinsm.Top=Height*0.47
Views.get("imgmoinsm").vw.setTop((int)(Height*0.47));
 //imgmoinsm.Height=Height*0.6-Height*0.47
Views.get("imgmoinsm").vw.setHeight((int)(Height*0.6-Height*0.47));
 //imgmoinsy.Left=Width*0.59
Views.get("imgmoinsy").vw.setLeft((int)(Width*0.59));
 //imgmoinsy.Width=Width*0.99-Width*0.59
Views.get("imgmoinsy").vw.setWidth((int)(Width*0.99-Width*0.59));
 //imgmoinsy.Top=Height*0.47
Views.get("imgmoinsy").vw.setTop((int)(Height*0.47));
 //imgmoinsy.Height=Height*0.6-Height*0.47
Views.get("imgmoinsy").vw.setHeight((int)(Height*0.6-Height*0.47));
 //BtnDateOK.Left=Width*0.24
Views.get("btndateok").vw.setLeft((int)(Width*0.24));
 //BtnDateOK.Width=Width*0.45-Width*0.24
Views.get("btndateok").vw.setWidth((int)(Width*0.45-Width*0.24));
 //BtnDateOK.Top=Height*0.65
Views.get("btndateok").vw.setTop((int)(Height*0.65));
 //BtnDateOK.Height=Height*0.81-Height*0.65
Views.get("btndateok").vw.setHeight((int)(Height*0.81-Height*0.65));
 //BtnDateKO.Left=Width*0.55
Views.get("btndateko").vw.setLeft((int)(Width*0.55));
 //BtnDateKO.Width=Width*0.75-Width*0.55
Views.get("btndateko").vw.setWidth((int)(Width*0.75-Width*0.55));
 //BtnDateKO.Top=Height*0.65
Views.get("btndateko").vw.setTop((int)(Height*0.65));
 //BtnDateKO.Height=Height*0.8-Height*0.65
Views.get("btndateko").vw.setHeight((int)(Height*0.8-Height*0.65));
 }
}
