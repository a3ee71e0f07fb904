/*
 * Builds a vertical stack for a delivery entry screen, where each view's top is the bottom edge of
 * the view before it plus a scaled gap. Within panelbuttons three buttons receive equal widths and
 * are centred on the panel's thirds, and lbl_num is stretched up to edittext_num. Because each top
 * reads the previous view's top and height, the order of statements is the order of the stack and
 * must be kept.
 */
package calsara.mob.designerscripts;

public class LS_lytentrypod
{
	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues _lv, java.util.Map _props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float Scale) throws Exception {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate((double) (0.3));
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
		views.get("lbl_seq").vw.setTop((int)(views.get("lbl_hawb").vw.getTop()+views.get("lbl_hawb").vw.getHeight()+5d*Scale));
		views.get("lblpudo").vw.setTop((int)(views.get("lbl_seq").vw.getTop()+views.get("lbl_seq").vw.getHeight()+5d*Scale));
		views.get("panelbuttons").vw.setTop((int)(views.get("lblpudo").vw.getTop()+views.get("lblpudo").vw.getHeight()+10d*Scale));
		// three buttons of equal width, centred in the thirds of panelbuttons
		views.get("button_neighbour").vw.setWidth((int)((views.get("panelbuttons").vw.getWidth()/(double)3-3d*Scale)));
		views.get("button_stamp").vw.setWidth((int)((views.get("panelbuttons").vw.getWidth()/(double)3-3d*Scale)));
		views.get("button_mailbox").vw.setWidth((int)((views.get("panelbuttons").vw.getWidth()/(double)3-3d*Scale)));
		// Centres fall at 1/6, 3/6 and 5/6 of the panel width, 150, 450 and 750 for a 900 wide
		// panel, computed from the width alone with no panel left offset added.
		views.get("button_neighbour").vw.setLeft((int)((views.get("panelbuttons").vw.getWidth()/(double)6-views.get("button_neighbour").vw.getWidth()/2)));
		views.get("button_stamp").vw.setLeft((int)((views.get("panelbuttons").vw.getWidth()/(double)6*3-views.get("button_stamp").vw.getWidth()/2)));
		views.get("button_mailbox").vw.setLeft((int)((views.get("panelbuttons").vw.getWidth()/(double)6*5-views.get("button_mailbox").vw.getWidth()/2)));
		// The stack resumes under panelbuttons, whose top was set above, so this line must stay
		// after that placement.
		views.get("lbl_name").vw.setTop((int)(views.get("panelbuttons").vw.getTop()+views.get("panelbuttons").vw.getHeight()+20d*Scale));
		views.get("edt_name").vw.setTop((int)(views.get("lbl_name").vw.getTop()+views.get("lbl_name").vw.getHeight()+5d*Scale));
		views.get("panelneighbour").vw.setTop((int)(views.get("edt_name").vw.getTop()+views.get("edt_name").vw.getHeight()+10d*Scale));
		// lbl_num ends 5 scaled units before edittext_num's left edge; with lefts 20 and 300 and
		// Scale 1 its width is 275.
		views.get("lbl_num").vw.setWidth((int)((views.get("edittext_num").vw.getLeft()-views.get("lbl_num").vw.getLeft())-5d*Scale));
		views.get("paneldatetime").vw.setTop((int)(views.get("panelneighbour").vw.getTop()+views.get("panelneighbour").vw.getHeight()+25d*Scale));
	}
}
