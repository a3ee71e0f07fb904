/*
 * Lays out a password screen by placing each view as a percentage of the screen's width and height
 * after a uniform auto-scale, then overrides btnpswd's placement with a fixed-size square. Each
 * view's size is a right or bottom edge percentage minus its left or top percentage, so every view
 * is fully defined by four percentages. Every lookup uses a fixed key in views, so a layout
 * missing any of these names would make get return null and throw NullPointerException. The
 * statements run top to bottom, and later setters on the same view replace earlier values.
 */
package calsara.mob.designerscripts;

public class LS_lyt_tools_password
{
	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues _lv, java.util.Map _props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float Scale) throws Exception {
		// The auto-scale rate of 0.3 is set and applied to all views in the map first, so the
		// explicit positions below win over whatever scaling produced.
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate((double) (0.3));
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
		// panelin starts at 0% of width and height and spans 100%, so it fills the whole area; on
		// a 1000 by 1600 screen it is 1000 by 1600 at the origin.
		views.get("panelin").vw.setLeft((int)((0d / 100) * width));
		views.get("panelin").vw.setWidth((int)((100d / 100) * width - ((0d / 100) * width)));
		views.get("panelin").vw.setTop((int)((0d / 100) * height));
		views.get("panelin").vw.setHeight((int)((100d / 100) * height - ((0d / 100) * height)));
		views.get("label3").vw.setLeft((int)((5d / 100) * width));
		// Width is the 95% edge minus the 5% edge, so on a 1000 px wide screen label3 sits at 50
		// and is 900 wide.
		views.get("label3").vw.setWidth((int)((95d / 100) * width - ((5d / 100) * width)));
		views.get("label3").vw.setTop((int)((5d / 100) * height));
		views.get("label3").vw.setHeight((int)((12d / 100) * height - ((5d / 100) * height)));
		views.get("editpswd").vw.setLeft((int)((20d / 100) * width));
		views.get("editpswd").vw.setWidth((int)((80d / 100) * width - ((20d / 100) * width)));
		views.get("editpswd").vw.setTop((int)((13d / 100) * height));
		// editpswd spans 13% to 21% of height; at height 1600 that is top 208 and height 128, a
		// value that btnpswd's top reuses below.
		views.get("editpswd").vw.setHeight((int)((21d / 100) * height - ((13d / 100) * height)));
		views.get("label1").vw.setLeft((int)((5d / 100) * width));
		views.get("label1").vw.setWidth((int)((95d / 100) * width - ((5d / 100) * width)));
		views.get("label1").vw.setTop((int)((42d / 100) * height));
		views.get("label1").vw.setHeight((int)((48d / 100) * height - ((42d / 100) * height)));
		views.get("editpswd1").vw.setLeft((int)((20d / 100) * width));
		views.get("editpswd1").vw.setWidth((int)((80d / 100) * width - ((20d / 100) * width)));
		views.get("editpswd1").vw.setTop((int)((47d / 100) * height));
		views.get("editpswd1").vw.setHeight((int)((55d / 100) * height - ((47d / 100) * height)));
		views.get("label4").vw.setLeft((int)((5d / 100) * width));
		views.get("label4").vw.setWidth((int)((95d / 100) * width - ((5d / 100) * width)));
		views.get("label4").vw.setTop((int)((60d / 100) * height));
		views.get("label4").vw.setHeight((int)((64d / 100) * height - ((60d / 100) * height)));
		views.get("editpswd2").vw.setLeft((int)((20d / 100) * width));
		views.get("editpswd2").vw.setWidth((int)((80d / 100) * width - ((20d / 100) * width)));
		views.get("editpswd2").vw.setTop((int)((64d / 100) * height));
		views.get("editpswd2").vw.setHeight((int)((72d / 100) * height - ((64d / 100) * height)));
		views.get("butchange").vw.setLeft((int)((40d / 100) * width));
		// butchange spans 40% to 61% of width and 76% to 92% of height, the same horizontal band
		// that btnpswd first receives.
		views.get("butchange").vw.setWidth((int)((61d / 100) * width - ((40d / 100) * width)));
		views.get("butchange").vw.setTop((int)((76d / 100) * height));
		views.get("butchange").vw.setHeight((int)((92d / 100) * height - ((76d / 100) * height)));
		views.get("buteditpswd").vw.setLeft((int)((72d / 100) * width));
		views.get("buteditpswd").vw.setWidth((int)((95d / 100) * width - ((72d / 100) * width)));
		views.get("buteditpswd").vw.setTop((int)((79d / 100) * height));
		views.get("buteditpswd").vw.setHeight((int)((97d / 100) * height - ((79d / 100) * height)));
		// These four percentage placements for btnpswd are all replaced by the statements that
		// follow, because each of its edges is set again.
		views.get("btnpswd").vw.setLeft((int)((40d / 100) * width));
		views.get("btnpswd").vw.setWidth((int)((61d / 100) * width - ((40d / 100) * width)));
		views.get("btnpswd").vw.setTop((int)((25d / 100) * height));
		views.get("btnpswd").vw.setHeight((int)((41d / 100) * height - ((25d / 100) * height)));
		// square button of 100dip, centred horizontally
		views.get("btnpswd").vw.setWidth((int)(100d * Scale));
		// The left edge is half the screen minus half the width just set; with width 1000 and
		// Scale 2 the button is 200 wide and starts at 400.
		views.get("btnpswd").vw.setLeft((int)((50d / 100) * width - (views.get("btnpswd").vw.getWidth() / 2)));
		// The top is editpswd's height, not its bottom edge, plus 150 scaled units; at height 1600
		// and Scale 2 this gives 128 + 300 = 428.
		views.get("btnpswd").vw.setTop((int)(views.get("editpswd").vw.getHeight() + 150d * Scale));
		// The width was set two statements earlier, so this must stay after it for the height to
		// read the final value.
		views.get("btnpswd").vw.setHeight((int)(views.get("btnpswd").vw.getWidth()));
	}
}
