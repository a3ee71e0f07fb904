/*
 * Chains panels and fields vertically, each top placed a scaled gap below the previous view's
 * bottom edge. It also widens lblssr to fill panelssr's spare room and centres btnpicture
 * horizontally. Since each top reads the view placed before it, the statements must keep their
 * order.
 */
package calsara.mob.designerscripts;

public class LS_lytentrystatus
{
	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues _lv, java.util.Map _props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float Scale) throws Exception {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate((double) (0.3));
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
		views.get("panelseq").vw.setTop((int)(views.get("panelhawb").vw.getTop()+views.get("panelhawb").vw.getHeight()+5d*Scale));
		views.get("panelpudo").vw.setTop((int)(views.get("panelseq").vw.getTop()+views.get("panelseq").vw.getHeight()+5d*Scale));
		views.get("panelssr").vw.setTop((int)(views.get("panelpudo").vw.getTop()+views.get("panelpudo").vw.getHeight()+5d*Scale));
		// lblssr takes the room left between lblssrlbl and btnssr
		views.get("lblssr").vw.setWidth((int)((views.get("panelssr").vw.getWidth()-views.get("lblssrlbl").vw.getWidth()-views.get("btnssr").vw.getWidth())-10d*Scale));
		views.get("lbl_name").vw.setTop((int)(views.get("panelssr").vw.getTop()+views.get("panelssr").vw.getHeight()+10d*Scale));
		views.get("edt_name").vw.setTop((int)(views.get("lbl_name").vw.getTop()+views.get("lbl_name").vw.getHeight()+5d*Scale));
		views.get("paneldatetime").vw.setTop((int)(views.get("edt_name").vw.getTop()+views.get("edt_name").vw.getHeight()+15d*Scale));
		// btnpicture keeps its scaled width and starts at half the screen width minus half of that
		// width.
		views.get("btnpicture").vw.setLeft((int)((50d / 100) * width - (views.get("btnpicture").vw.getWidth() / 2)));
	}
}
