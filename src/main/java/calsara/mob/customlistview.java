package calsara.mob;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;

/**
 * Custom view: a vertical scrolling list of item panels stacked in a ScrollView inside the base panel.
 * A tap on an item raises "<eventName>_ItemClick(index, value)" on the callback; a change of the visible
 * items raises "<eventName>_VisibleRangeChanged(first, last)".
 */
public class customlistview extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
public String _meventname = "";
public Object _mcallback = null;
public PanelWrapper _mbase = null;
public ScrollViewWrapper _sv = null;
// Per item: the frame that takes the taps, the panel given to _add, its value and height.
public ArrayList<PanelWrapper> _frames = null;
public ArrayList<B4XViewWrapper> _items = null;
public ArrayList<Object> _values = null;
public ArrayList<Integer> _heights = null;
public int _firstvisible = 0;
public int _lastvisible = 0;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "calsara.mob.customlistview");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }
public String _class_globals() throws Exception {
_meventname = "";
_mcallback = new Object();
_mbase = new PanelWrapper();
_sv = new ScrollViewWrapper();
_frames = new ArrayList<>();
_items = new ArrayList<>();
_values = new ArrayList<>();
_heights = new ArrayList<>();
_firstvisible = -1;
_lastvisible = -1;
return "";
}
public String  _initialize(BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
_mcallback = _callback;
_meventname = _eventname;
_sv.Initialize2(ba,0,"sv");
return "";
}
public String  _designercreateview(PanelWrapper _base,LabelWrapper _lbl,Map _props) throws Exception{
_mbase = _base;
_mbase.AddView((View) _sv.getObject(),0,0,Math.max(0,_mbase.getWidth()),Math.max(0,_mbase.getHeight()));
// The designer script sizes the base after this call: follow the base's real size on every layout.
((View) _mbase.getObject()).addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
    if (r - l != or - ol || b - t != ob - ot) {
        BA.handler.post(() -> _setsize(r - l, b - t));
    }
});
_syncsize();
return "";
}
public PanelWrapper  _getbase() throws Exception{
return _mbase;
}
/** Adds the panel as the last item; its height is the panel's current height. */
public String  _add(B4XViewWrapper _pnl,Object _value) throws Exception{
_insert(_pnl,_pnl.getHeight(),_value);
return "";
}
/** Adds an item showing the text on as many lines as it needs. */
public String  _addtextitem(Object _text,Object _value) throws Exception{
PanelWrapper _p = new PanelWrapper();
LabelWrapper _l = new LabelWrapper();
int _pad = Common.DipToCurrent(8);
int _w = _listwidth();
_p.Initialize(ba,"");
_l.Initialize(ba,"");
_l.setText(BA.ObjectToCharSequence(_text));
TextView _tv = (TextView) _l.getObject();
_tv.measure(View.MeasureSpec.makeMeasureSpec(Math.max(1,_w-2*_pad),View.MeasureSpec.EXACTLY),View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
int _h = _tv.getMeasuredHeight();
_p.AddView((View) _tv,_pad,_pad,_w-2*_pad,_h);
_insert((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),_p.getObject()),_h+2*_pad,_value);
return "";
}
public B4XViewWrapper  _getpanel(int _index) throws Exception{
return _items.get(_index);
}
public int  _getsize() throws Exception{
return _items.size();
}
public String  _resizeitem(int _index,int _newheight) throws Exception{
_heights.set(_index,_newheight);
_frames.get(_index).setHeight(_newheight);
_restack();
return "";
}
public String  _removeat(int _index) throws Exception{
_frames.get(_index).RemoveView();
_frames.remove(_index);
_items.remove(_index);
_values.remove(_index);
_heights.remove(_index);
_restack();
return "";
}
public String  _clear() throws Exception{
_sv.getPanel().RemoveAllViews();
_frames.clear();
_items.clear();
_values.clear();
_heights.clear();
_firstvisible = -1;
_lastvisible = -1;
_sv.getPanel().setHeight(0);
_sv.setScrollPosition(0);
return "";
}
/** Tap on an item frame. */
public String  _frame_click() throws Exception{
int _index = _indexof((View) Common.Sender(ba));
if (_index >= 0) {
Common.CallSubDelayed3(ba,_mcallback,_meventname+"_ItemClick",(Object) _index,_values.get(_index));
}
return "";
}
public String  _sv_scrollchanged(int _position) throws Exception{
_checkvisiblerange();
return "";
}
private void _insert(B4XViewWrapper _pnl,int _height,Object _value) throws Exception{
PanelWrapper _frame = new PanelWrapper();
int _w = _listwidth();
_frame.Initialize(ba,"frame");
_sv.getPanel().AddView((View) _frame.getObject(),0,_totalheight(),_w,_height);
_frame.AddView((View) _pnl.getObject(),0,0,_w,_height);
_frames.add(_frame);
_items.add(_pnl);
_values.add(_value);
_heights.add(_height);
_sv.getPanel().setHeight(_totalheight());
_checkvisiblerange();
}
private int _indexof(View _v) {
for (int _i = 0; _i < _frames.size(); _i++) {
if (_frames.get(_i).getObject() == _v) return _i;
}
return -1;
}
private int _totalheight() {
int _t = 0;
for (int _h : _heights) _t += _h;
return _t;
}
/** Moves every item to just under the previous one, after a resize or a removal. */
private void _restack() throws Exception{
int _top = 0;
for (int _i = 0; _i < _frames.size(); _i++) {
_frames.get(_i).setTop(_top);
_top += _heights.get(_i);
}
_sv.getPanel().setHeight(_top);
_checkvisiblerange();
}
/** Width of the list: the base's width as laid out by the designer script, else its real width, else the screen's. */
private int _listwidth() {
int _w = _mbase.getWidth();
if (_w <= 0) _w = ((View) _mbase.getObject()).getWidth();
if (_w <= 0) _w = ba.context.getResources().getDisplayMetrics().widthPixels;
return _w;
}
private void _syncsize() {
if (_mbase.getWidth() > 0 && _mbase.getHeight() > 0) _setsize(_mbase.getWidth(),_mbase.getHeight());
}
private void _setsize(int _w,int _h) {
_sv.setWidth(_w);
_sv.setHeight(_h);
for (PanelWrapper _f : _frames) _f.setWidth(_w);
}
/** Raises VisibleRangeChanged when the first or last item in view changed. */
private void _checkvisiblerange() throws Exception{
if (_items.isEmpty()) return;
int _from = ((ScrollView) _sv.getObject()).getScrollY();
int _svh = _sv.getHeight() > 0 ? _sv.getHeight() : ((View) _sv.getObject()).getHeight();
int _to = _from + Math.max(_svh,1);
int _first = -1, _last = -1, _top = 0;
for (int _i = 0; _i < _heights.size(); _i++) {
int _bottom = _top + _heights.get(_i);
if (_bottom > _from && _top < _to) {
if (_first < 0) _first = _i;
_last = _i;
}
_top = _bottom;
}
if (_first < 0) _first = _last = _items.size() - 1;
if (_first != _firstvisible || _last != _lastvisible) {
_firstvisible = _first;
_lastvisible = _last;
Common.CallSubNew3(ba,_mcallback,_meventname+"_VisibleRangeChanged",(Object) _first,(Object) _last);
}
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
