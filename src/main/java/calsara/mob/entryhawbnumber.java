/*
 * Custom view class that collects a HAWB number, typed or scanned, and reports it to a caller's
 * callback. setcallback stores the callback, two event names and the pickup flag, and resets the
 * label and input filter. designercreateview loads the layout into the base panel. Values that
 * reach barcodereader_barcodefound are stripped to letters and digits. btnOK runs a resumable
 * validation with dialogs, and if that passes it raises <eventname2>_BarcodeFound on the callback
 * with the text in upper case.
 */
package calsara.mob;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class entryhawbnumber extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances; it is filled from the first instance's class and reused afterwards.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
public Common __c = null;
/**
 * _meventname is the prefix passed to the barcode scanner, while _meventname2 prefixes the final
 * _BarcodeFound event raised on _mcallback.
 */
public String _meventname = "";
public String _meventname2 = "";
public Object _mcallback = null;
public PanelWrapper _mbase = null;
public int _defaultcolorconstant = 0;
public ButtonWrapper _btnok = null;
public ButtonWrapper _btncancel = null;
public ButtonWrapper _btnbarcode = null;
public ButtonWrapper _btnnumbers = null;
public ButtonWrapper _btnalpha = null;
public EditTextWrapper _edthawb = null;
public IME _ime = null;
/**
 * When true, btnOK checks the text before reporting it; when false, the value is reported without
 * checks.
 */
public boolean _mispickup = false;
public LabelWrapper _lblhawb = null;
public main _main = null;
public starter _starter = null;
public wqxs _wqxs = null;
public entrypicture _entrypicture = null;
public entrypod _entrypod = null;
public barcodescanner _barcodescanner = null;
public shipmentdetails _shipmentdetails = null;
public download_delivery_sheet _download_delivery_sheet = null;
public scandeliverysheet _scandeliverysheet = null;
public commout _commout = null;
public databaseupdate _databaseupdate = null;
public camerastarter _camerastarter = null;
public change_date _change_date = null;
public change_time _change_time = null;
public check_comm _check_comm = null;
public communications _communications = null;
public dbutils _dbutils = null;
public downloadservice _downloadservice = null;
public entryrefuse _entryrefuse = null;
public entrysignature _entrysignature = null;
public entrystatus _entrystatus = null;
public incoming_data _incoming_data = null;
public incoming_data_details _incoming_data_details = null;
public load_ssr _load_ssr = null;
public messageslist2 _messageslist2 = null;
public newmessages2 _newmessages2 = null;
public notsendmsg _notsendmsg = null;
public param _param = null;
public pickdel _pickdel = null;
public reasons _reasons = null;
public refused_why _refused_why = null;
public reminder _reminder = null;
public scale_old _scale_old = null;
public searchhawb _searchhawb = null;
public shipmentlist _shipmentlist = null;
public signaturecapture _signaturecapture = null;
public sound_setup _sound_setup = null;
public tools_2 _tools_2 = null;
public tools_3 _tools_3 = null;
public tools_password _tools_password = null;
public base64encodedecodeimage _base64encodedecodeimage = null;
public httputils2service _httputils2service = null;
    private void innerInitialize(BA _ba) throws Exception {
        // Creates the BA only on the first initialization; htSubs is loaded once and reused by
        // later instances.
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "calsara.mob.entryhawbnumber");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Runs class_globals so that every field holds a fresh wrapper before _initialize
        // continues.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", entryhawbnumber.class).invoke(this, new Object[] {null});
        else
			   ba.raiseEvent2(null, true, "class_globals", false);
    }
public String  _barcodereader_barcodefound(String _value,String _format) throws Exception{
// Keeps only ASCII letters and digits; for example, "AB-12 34/5" becomes "AB12345".
_edthawb.setText(BA.ObjectToCharSequence(Regex.Replace("[^A-Za-z0-9]",_value,"")));
return "";
}
public String  _barcodereader_canceled() throws Exception{
_edthawb.setText(BA.ObjectToCharSequence(""));
// After a cancelled scan, the field is emptied and focused again, and edthawb_focuschanged then
// shows the keyboard.
_edthawb.RequestFocus();
return "";
}
public String  _btnalpha_click() throws Exception{
_ime.HideKeyboard(ba);
// Hides the keyboard, widens the filter to letters and digits, then shows the keyboard again.
_ime.SetCustomFilter((android.widget.EditText)(_edthawb.getObject()),1,"0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ");
_ime.ShowKeyboard((android.widget.EditText)(_edthawb.getObject()));
_edthawb.RequestFocus();
return "";
}
public String  _btnbarcode_click() throws Exception{
_ime.HideKeyboard(ba);
// A delayed call, so the scanner starts after this click returns. Its results go to _mcallback
// under _meventname.
Common.CallSubDelayed3(ba,(Object)(barcodescanner.getObject()),"StartReader",_mcallback,(Object)(_meventname));
return "";
}
public String  _btncancel_click() throws Exception{
// Hides the panel without reporting anything to the callback.
_mbase.setVisible(Common.False);
_mbase.SendToBack();
return "";
}
public String  _btnnumbers_click() throws Exception{
_ime.HideKeyboard(ba);
// The same digit-only filter that setcallback applies.
_ime.SetCustomFilter((android.widget.EditText)(_edthawb.getObject()),12290,"0123456789");
_ime.ShowKeyboard((android.widget.EditText)(_edthawb.getObject()));
_edthawb.RequestFocus();
return "";
}
public void  _btnok_click() throws Exception{
// Starts the resumable validation. It can pause on a dialog, so this method may return before the
// callback is raised.
ResumableSub_btnOK_Click rsub = new ResumableSub_btnOK_Click(this);
rsub.resume(ba, null);
}
public String _class_globals() throws Exception {
_meventname = "";
_meventname2 = "";
_mcallback = new Object();
_mbase = new anywheresoftware.b4a.objects.PanelWrapper();
_defaultcolorconstant = (int) (-984833);
_btnok = new anywheresoftware.b4a.objects.ButtonWrapper();
_btncancel = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnbarcode = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnnumbers = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnalpha = new anywheresoftware.b4a.objects.ButtonWrapper();
_edthawb = new anywheresoftware.b4a.objects.EditTextWrapper();
_ime = new anywheresoftware.b4a.objects.IME();
_mispickup = false;
_lblhawb = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public String  _designercreateview(PanelWrapper _base,LabelWrapper _lbl,Map _props) throws Exception{
// Keeps the designer's panel as the base that getbase returns and btncancel hides.
_mbase = _base;
_base.LoadLayout("LytEntryHawbnumber",ba);
return "";
}
public String  _edthawb_focuschanged(boolean _hasfocus) throws Exception{
// Keeps the keyboard in step with focus: it is shown when the field gains focus and hidden when it
// loses focus.
if (_hasfocus) { 
_ime.ShowKeyboard((android.widget.EditText)(_edthawb.getObject()));
 }else {
_ime.HideKeyboard(ba);
 };
return "";
}
public PanelWrapper  _getbase() throws Exception{
return _mbase;
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// Must run after innerInitialize, because class_globals replaces _ime with a new object.
_ime.Initialize("");
return "";
}
public String  _resetvalue() throws Exception{
_edthawb.setText(BA.ObjectToCharSequence(""));
return "";
}
public String  _setcallback(Object _callback,String _eventname,String _eventname2,boolean _ispickup,String _lbltext) throws Exception{
_meventname = _eventname;
_mcallback = _callback;
_meventname2 = _eventname2;
_mispickup = _ispickup;
// An empty label text falls back to "HAWB#".
if ((_lbltext).equals("")) { 
_lbltext = "HAWB#";};
_lblhawb.setText(BA.ObjectToCharSequence(_lbltext));
// Each new callback resets input to digits only, even if btnalpha widened the filter earlier.
_ime.SetCustomFilter((android.widget.EditText)(_edthawb.getObject()),12290,"0123456789");
_edthawb.RequestFocus();
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
// Records the sender but reports every name as not found.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Empty target for msgbox_result; the resumable sub gets the dialog result through WaitFor
 * instead.
 */
public void _msgbox_result(int _result) throws Exception {
}
public static class ResumableSub_btnOK_Click extends BA.ResumableSub {
public ResumableSub_btnOK_Click(calsara.mob.entryhawbnumber parent) {
this.parent = parent;
}
calsara.mob.entryhawbnumber parent;
int _result = 0;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    // Each case sets the next state. A plain return ends the sub, while the return after WaitFor
    // suspends it until msgbox_result resumes it in state 16.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
// Entries that are not pickups skip every check and go straight to raising the event in state 15.
this.state = 15;
if (parent._mispickup) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 7;
// When _gpickup_hawb is "1", a pickup needs a HAWB; an empty field shows a message and ends the
// sub without reporting.
if (starter._gpickup_hawb.equals("1") && (parent._edthawb.getText()).equals("")) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
// The message is not awaited. Returning here ends the validation and leaves the user in the field
// to try again.
Common.MsgboxAsync(BA.ObjectToCharSequence(wqxs._traduct(ba,560)),BA.ObjectToCharSequence("HAWB#"),ba);
parent._edthawb.RequestFocus();
return;

case 7:
this.state = 10;
// Rejects more than 15 characters: a 16-character number stops here with a message, while exactly
// 15 passes.
if (parent._edthawb.getText().length()>15) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
Common.MsgboxAsync(BA.ObjectToCharSequence(wqxs._traduct(ba,917)),BA.ObjectToCharSequence("HAWB#"),ba);
return;

case 10:
this.state = 11;
// Asks for confirmation; the answer arrives later through WaitFor.
Common.Msgbox2Async(BA.ObjectToCharSequence(wqxs._traduct(ba,916)),BA.ObjectToCharSequence("HAWB#"),wqxs._traduct(ba,500),"",wqxs._traduct(ba,501),(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),ba,true);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 16;
return;

case 16:
this.state = 11;
// The dialog result arrives as the first element of the resume arguments.
_result = (Integer) result[0];
break;

case 11:
this.state = 14;
// Any answer other than the positive button, including cancel or dismissal, returns the user to
// the field without reporting.
if (_result!=DialogResponse.POSITIVE) { 
this.state = 13;
}
break;

case 13:
this.state = 14;
parent._edthawb.RequestFocus();
return;

case 14:
this.state = 15;
break;

case 15:
this.state = -1;
// Reports the upper-cased text to <eventname2>_BarcodeFound, with true as the second argument on
// every path through this state.
Common.CallSubNew3(ba,parent._mcallback,parent._meventname2+"_BarcodeFound",(Object)(parent._edthawb.getText().toUpperCase()),(Object)(true));
break;

            }
        }
    }
}
}
