/*
 * Sets the scale rate to 0.3 and scales every view in the map; after that it moves or resizes no
 * view.
 */
package calsara.mob.designerscripts;

import anywheresoftware.b4a.BA;

public class LS_lytshipmentlistitem{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View lastTopParent, anywheresoftware.b4a.keywords.LayoutValues _values, java.util.Map _parent, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> _views, int _width, int _height, float _scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(_views);
BA.NumberToString((((_width*1d)+(_height*1d))/(320d*_scale+480d*_scale)-1)*3);
}
}
