/*
 * Static helper functions for a delivery app: string slicing built on `_left`, `_right`, `_mid`,
 * `_len`, `_instr` and `_val`, day-by-day date and minute-by-minute time stepping, row estimates
 * for wrapped text, SQL quote escaping, status-bar notifications and the database writes that
 * record a delivery. The writes and lookups go through the starter module's shared SQL connection
 * `_gsql1`, its GPS fields and its language setting, all reached through the `mostCurrent`
 * instance. `_save_level` marks a shipment row and then starts the commout service. `_savepod`
 * inserts a pod row only when a recent position is known. `_wait` and `_waitm` build resumable
 * subs that yield with `Sleep(0)` until a deadline passes.
 */
package calsara.mob;

import android.graphics.Paint;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

public class wqxs {
	/**
	 * Single instance through which the static methods reach other modules (starter, shipmentlist,
	 * commout, main); its module fields start as null, so those modules must be assigned before
	 * any method that reads them runs.
	 */
	private static wqxs mostCurrent = new wqxs();
	/**
	 * Created, together with `_p`, by `_process_globals`.
	 */
	public static MediaPlayerWrapper _mp = null;
	public static Phone _p = null;
	public static Object getObject() {
		// The module has no object of its own, so this always throws.
		throw new RuntimeException("Code module does not support this method.");
	}
	 public anywheresoftware.b4a.keywords.Common __c = null;
	public main _main = null;
	public starter _starter = null;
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
// True when i/4 has no fractional part; PutDate uses it as the leap-year test
	public static boolean _bisext(anywheresoftware.b4a.BA _ba,int _i) throws Exception{
float _v = 0f;
byte _x = (byte)0;
// Example: 2024 gives 506.0 and 2023 gives 505.75; the float is then inspected as text rather than
// with a modulo.
_v = (float) (_i/(double)4);
// The comma is looked up first so that a locale that prints decimals with a comma is also handled;
// `_instr` returns -1 when the character is absent.
_x = (byte) (_instr(_ba,BA.NumberToString(_v),","));
if (_x<0) { 
_x = (byte) (_instr(_ba,BA.NumberToString(_v),"."));
 };
if (_x>0) { 
// The digits after the separator are compared with "0": "505.75" has x = 3 and keeps
// `right("505.75", 2)`, which is "75", so the result is False; "506.0" keeps "0" and gives True.
if ((_right(_ba,BA.NumberToString(_v),_len(_ba,BA.NumberToString(_v))-_x-1)).equals(BA.NumberToString(0)) == false) { 
return anywheresoftware.b4a.keywords.Common.False;
 }else {
return anywheresoftware.b4a.keywords.Common.True;
 }
 }else {
// No separator means the quotient printed as a whole number, such as "506", which counts as
// divisible by four.
return anywheresoftware.b4a.keywords.Common.True;
 }
}
/**
 * Drops leading '0' characters: "000123" stops at i = 3 and returns `_right(..., 3)`, which is
 * "123"; an empty string or one made only of zeros returns "".
 */
public static String  _cleanhawb(anywheresoftware.b4a.BA _ba,String _hawb) throws Exception{
int _lenhawb = 0;
int _i = 0;
_lenhawb = 0;
_i = 0;
_lenhawb = _hawb.length();
{
int step5 = 1;
int limit5 = (int) (_lenhawb-1);
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
if (_hawb.charAt(_i)!=BA.ObjectToChar("0")) { 
return _right(_ba,_hawb,(long) (_lenhawb-_i));
 };
 }
};
return "";
}
/**
 * Builds a new string from the characters that `IsNumber` accepts one at a time, such as digits:
 * "AB12 3" becomes "123"; empty input returns "".
 */
public static String  _cleanstring(anywheresoftware.b4a.BA _ba,String _str) throws Exception{
int _lenstr = 0;
String _newstr = "";
int _i = 0;
_lenstr = 0;
_newstr = "";
_i = 0;
_lenstr = _str.length();
_newstr = "";
{
int step4 = 1;
int limit4 = (int) (_lenstr-1);
for (_i = (int) (0) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4)) ) {
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(_str.charAt(_i)))) { 
_newstr = _newstr+BA.ObjectToString(_str.charAt(_i));
 };
 }
};
return _newstr;
}
/**
 * Cancels the notification with the given id; the result string is always empty.
 */
public static String  _endnoti(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.NotificationWrapper _notification_basic,int _id) throws Exception{
_notification_basic.Cancel(_id);
return "";
}
/**
 * Draws one icon glyph, centred horizontally, into a new 32×32 dip mutable bitmap and returns that
 * bitmap.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _fontbit(anywheresoftware.b4a.BA _ba,String _text,float _tsize,int _color,boolean _firsticon) throws Exception{
anywheresoftware.b4a.keywords.constants.TypefaceWrapper _tf = null;
anywheresoftware.b4a.keywords.constants.TypefaceWrapper _tfii = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bit1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs1 = null;
double _l = 0;
// A colour of 0 (fully transparent) is replaced by white so that the glyph is visible.
if (_color==0) { 
_color = anywheresoftware.b4a.keywords.Common.Colors.White;};
_tf = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_tfii = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_tf = anywheresoftware.b4a.keywords.Common.Typeface;
// Material Icons is the default face; `_firsticon` true switches to FontAwesome.
_tfii = (anywheresoftware.b4a.keywords.constants.TypefaceWrapper) (_tf.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), _tf.getMATERIALICONS()));
if (_firsticon==anywheresoftware.b4a.keywords.Common.True) { 
_tfii = (anywheresoftware.b4a.keywords.constants.TypefaceWrapper) (_tf.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), _tf.getFONTAWESOME()));
 };
_bit1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bit1.InitializeMutable(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_cvs1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cvs1.Initialize2((android.graphics.Bitmap)(_bit1.getObject()));
_l = 0;
if (anywheresoftware.b4a.keywords.Common.Not(_firsticon)) { 
// `DrawText` positions text by its baseline, so the baseline goes half the measured height below
// the centre; for Material Icons the extra 10 dip added to `_l` moves the baseline a further 5 dip
// down.
_l = _cvs1.MeasureStringHeight(_text,_tfii.getObject(),_tsize)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
 }else {
_l = _cvs1.MeasureStringHeight(_text,_tfii.getObject(),_tsize);
 };
_cvs1.DrawText(_ba,_text,(float) (_bit1.getWidth()/(double)2),(float) (_bit1.getHeight()/(double)2+_l/(double)2),(android.graphics.Typeface)(_tfii.getObject()),_tsize,_color,BA.getEnumFromString(Paint.Align.class,"CENTER"));
return _bit1;
}
/**
 * Returns the reciprocal of the layout scale, for example 0.5 on a device with scale 2.
 */
public static double  _get_screen_resolution_h(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.keywords.LayoutValues _dwmaxwidth = null;
_dwmaxwidth = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(_ba);
return 1/(double)_dwmaxwidth.Scale;
}
/**
 * Divides 160 by the layout height in pixels: a height of 1920 gives about 0.0833.
 */
public static double  _get_screen_resolution_v(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.keywords.LayoutValues _dwmaxheight = null;
_dwmaxheight = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(_ba);
return 160/(double)_dwmaxheight.Height;
}
public static String  _globals(anywheresoftware.b4a.BA _ba) throws Exception{
return "";
}
/**
 * Returns the MD5 digest of the UTF-8 bytes of `_data` as 32 lowercase hex characters; an empty
 * string still yields a full digest.
 */
public static String  _hexapswd(anywheresoftware.b4a.BA _ba,String _data) throws Exception{
anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper _md = null;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
byte[] _result = null;
_md = new anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper();
_result = new byte[(int) (0)];
;
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_result = _md.GetMessageDigest(_data.getBytes("UTF8"),"MD5");
return _bc.HexFromBytes(_result).toLowerCase();
}
/**
 * Estimates how many rows the text takes when wrapped at `_width` characters, counting only the
 * part before the first empty line.
 */
public static int  _howmuchrow(anywheresoftware.b4a.BA _ba,String _txt,int _width) throws Exception{
String _parse_text = "";
int _lenparse_text = 0;
int _i = 0;
int _ret = 0;
int _ret2 = 0;
int _rows = 0;
String _ret2_str = "";
int _space = 0;
String _temp_str = "";
_parse_text = "";
_lenparse_text = 0;
_i = 0;
_ret = 0;
_ret2 = 0;
_temp_str = "";
_parse_text = _txt;
_temp_str = "";
// Keeps the text up to the first empty line
{
final int step8 = 1;
final int limit8 = (int) (_txt.length()-1);
_i = (int) (0) ;
for (;(step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8) ;_i = ((int)(0 + _i + step8))  ) {
if ((_txt.substring(_i,(int) (_i+1))).equals(anywheresoftware.b4a.keywords.Common.CRLF)) { 
if (_i>=_txt.length()-1 || (_txt.substring((int) (_i+1),(int) (_i+2))).equals(anywheresoftware.b4a.keywords.Common.CRLF) || (_txt.substring((int) (_i+1),(int) (_i+2))).equals("")) { 
break;
 };
 };
_temp_str = _temp_str+_txt.substring(_i,(int) (_i+1));
 }
};
_parse_text = _temp_str;
// Starts at one line and adds one for each newline in the kept text, so "a\nb" counts 2.
_ret = (int) (1);
_lenparse_text = _parse_text.length();
{
final int step23 = 1;
final int limit23 = (int) (_lenparse_text-1);
_i = (int) (0) ;
for (;(step23 > 0 && _i <= limit23) || (step23 < 0 && _i >= limit23) ;_i = ((int)(0 + _i + step23))  ) {
if ((_parse_text.substring(_i,(int) (_i+1))).equals(anywheresoftware.b4a.keywords.Common.CRLF)) { 
_ret = (int) (_ret+1);
 };
 }
};
// The cast truncates: 95 characters at a width of 30 gives 3 full-width rows.
_ret2 = (int) ((_parse_text.length()/(double)_width));
_rows = (int) (1);
// The first digit is checked so that a quotient of 0, which means text shorter than one row,
// leaves `_rows` at 1.
if ((_left(_ba,BA.NumberToString(_ret2),(long) (1))).equals(BA.NumberToString(0)) == false) { 
_ret2_str = BA.NumberToString(_ret2);
_space = _ret2_str.indexOf(" ");
if (_space==-1) { 
// Example: 95 characters with one newline and a width of 30 give 3 + 2 = 5 rows.
_rows = (int) (Double.parseDouble(_ret2_str)+_ret);
 }else {
_rows = (int) (Double.parseDouble(_left(_ba,_ret2_str,(long) (_space)))+1.0+_ret);
 };
 };
// The larger of the two estimates wins; when `_rows` stayed at 1, the newline count is returned.
if (_rows>=_ret) { 
return _rows;
 }else {
return _ret;
 }
}
/**
 * Same estimate as `_howmuchrow`, but over the whole text (no cut at an empty line) and without
 * truncating the quotient before it is printed and parsed.
 */
public static int  _howmuchrow_2(anywheresoftware.b4a.BA _ba,String _txt,int _width) throws Exception{
int _lenparse_text = 0;
int _i = 0;
int _ret = 0;
double _ret2 = 0;
int _rows = 0;
String _ret2_str = "";
int _space = 0;
_lenparse_text = 0;
_i = 0;
_ret = 0;
_ret2 = 0;
_ret = (int) (1);
_lenparse_text = (int) (_txt.length());
{
final int step8 = 1;
final int limit8 = (int) (_lenparse_text-1);
_i = (int) (0) ;
for (;(step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8) ;_i = ((int)(0 + _i + step8))  ) {
if ((_txt.substring(_i,(int) (_i+1))).equals(anywheresoftware.b4a.keywords.Common.CRLF)) { 
_ret = (int) (_ret+1);
 };
 }
};
// Kept as a double: 95 / 30 is about 3.17, and the final int cast in the sum turns 3.17 + 2 into
// 5.
_ret2 = (_txt.length()/(double)_width);
_rows = (int) (1);
// A quotient below 1, such as 20 / 30 ≈ 0.67, prints with a leading "0", so only the newline count
// is returned.
if ((_left(_ba,BA.NumberToString(_ret2),(long) (1))).equals(BA.NumberToString(0)) == false) { 
_ret2_str = BA.NumberToString(_ret2);
_space = _ret2_str.indexOf(" ");
if (_space==-1) { 
_rows = (int) (Double.parseDouble(_ret2_str)+_ret);
 }else {
_rows = (int) (Double.parseDouble(_left(_ba,_ret2_str,(long) (_space)))+1.0+_ret);
 };
 };
if (_rows>=_ret) { 
return _rows;
 }else {
return _ret;
 }
}
public static String  _initializeparam(anywheresoftware.b4a.BA _ba) throws Exception{
// Delegates to the starter module, which must already be set on `mostCurrent`.
mostCurrent._starter._initializevariables();
return "";
}
public static double  _instr(anywheresoftware.b4a.BA _ba,String _string,String _char1) throws Exception{
// Null, or the text form of `Null`, gives 0 rather than -1; otherwise the result is Java's 0-based
// `indexOf`, which is -1 when absent.
if (_string== null || (_string).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null))) { 
return 0;};
return _string.indexOf(_char1);
}
public static String  _left(anywheresoftware.b4a.BA _ba,String _input,long _lenght) throws Exception{
if (_input!= null) { 
// Newlines are removed before measuring, so the length limit applies to the text without them;
// `_right` and `_mid` do not do this.
_input = _input.replace(anywheresoftware.b4a.keywords.Common.CRLF,"");
 }else {
return "";
 };
// A requested length equal to or above the string length returns the whole (newline-free) string.
if (_len(_ba,_input)<=_lenght) { 
return _input;};
return _input.substring((int) (0),(int) (_lenght));
}
public static String  _left2(anywheresoftware.b4a.BA _ba,String _input,long _lenght,String _throwleft) throws Exception{
// Plain substring from index 0; a length above the string length throws
// `StringIndexOutOfBoundsException`.
return _input.substring((int) (0),(int) (_lenght));
}
public static long  _len(anywheresoftware.b4a.BA _ba,String _input) throws Exception{
// Throws on a null input.
return _input.length();
}
public static String  _mid(anywheresoftware.b4a.BA _ba,String _input,long _start,long _lenght) throws Exception{
// Start is 1-based: `_mid("25/12/2024", 4, 2)` is "12"; a range past the end throws.
return _input.substring((int) (_start-1),(int) ((_start-1)+_lenght));
}
public static String  _notification_custom(anywheresoftware.b4a.BA _ba,int _incl_bigpic,int _incl_clickvent,boolean _incl_mp3) throws Exception{
return "";
}
public static String  _parsesql(anywheresoftware.b4a.BA _ba,String _input) throws Exception{
// Doubles every single quote so that the value can sit inside a quoted SQL literal: "O'Neil"
// becomes "O''Neil".
if (_instr(_ba,_input,"'")!=-1) { 
return _input.replace("'","''");
 }else {
return _input;
 }
}
public static String  _parsesqlsos(anywheresoftware.b4a.BA _ba,String _input) throws Exception{
String _s = "";
int _ii = 0;
int _maxi = 0;
int _i = 0;
_s = "";
// Copies the text before the first quote, then copies the rest one character at a time, adding a
// second quote after each quote found.
if (_instr(_ba,_input,"'")!=-1) { 
_ii = 0;
// `_ii` is the 1-based position of the first quote: for "a'b", `_instr` gives 1 and `_ii` is 2, so
// `_s` starts as "a".
_ii = (int) (_instr(_ba,_input,"'")+1);
if (_ii>=0) { 
_s = _left(_ba,_input,(long) (_ii-1));
_maxi = 0;
_maxi = (int) (_len(_ba,_input));
{
final int step10 = 1;
final int limit10 = _maxi;
_i = (int) (_ii) ;
// Runs from the quote to the last character inclusive, as `_mid` is 1-based: "a'b" continues with
// "''" and then "b", giving "a''b".
for (;(step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10) ;_i = ((int)(0 + _i + step10))  ) {
_s = _s+_mid(_ba,_input,(long) (_i),(long) (1));
if ((_mid(_ba,_input,(long) (_i),(long) (1))).equals("'")) { 
_s = _s+"'";};
 }
};
 }else {
_s = _input;
 };
 }else {
_s = _input;
 };
return _s;
}
public static String  _process_globals() throws Exception{
// Gives the two shared objects a fresh wrapper each time this runs.
_mp = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_p = new anywheresoftware.b4a.phone.Phone();
return "";
}
// Moves the year, month or day of a dd/MM/yyyy date one step forward ("+") or back ("-") and returns that part
public static String  _putdate(anywheresoftware.b4a.BA _ba,String _stringa,String _type,String _q) throws Exception{
int _r = 0;
int _x = 0;
int _month = 0;
int _year = 0;
_r = 0;
_x = 0;
// Any other `_q` or `_type` leaves `_r` at 0, so "0" is returned.
switch (BA.switchObjectToInt(_q,"+","-")) {
case 0:
switch (BA.switchObjectToInt(_type,"Y","M","D")) {
case 0:
// The year is the last four characters; `_val` turns non-numeric text into 0.
_r = (int) (_val(_ba,_right(_ba,_stringa,(long) (4))))+1;
break;
case 1:
_r = (int) (_val(_ba,_mid(_ba,_stringa,(long) (3),(long) (2))))+1;
// Month 12 steps forward to 1 and, in the minus branch, month 1 steps back to 12.
if (_r==13) { 
_r = (int) (1);};
break;
case 2:
// Day, month and year are read from fixed positions: day at characters 1–2, month at 4–5, year at
// the last four.
_x = (int) (_val(_ba,_left(_ba,_stringa,(long) (2))));
_month = (int) (_val(_ba,_mid(_ba,_stringa,(long) (3),(long) (2))));
_year = (int) (_val(_ba,_right(_ba,_stringa,(long) (4))));
_r = (int) (_x+1);
switch (_r) {
case 29:
if (_month==2) { 
// The day after the 28th of February is 29 in a leap year and wraps to 1 otherwise.
switch (BA.switchObjectToInt(_bisext(_ba,_year),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True)) {
case 0:
_r = (int) (1);
break;
case 1:
return "29";
}
;
 };
break;
case 30:
if (_month==2) { 
_r = (int) (1);};
break;
case 31:
// Only April, June, September and November wrap after the 30th; the 31st of any month wraps at 32.
if (_month==4 || _month==6 || _month==9 || _month==11) { 
_r = (int) (1);};
break;
case 32:
_r = (int) (1);
break;
}
;
break;
}
;
break;
case 1:
switch (BA.switchObjectToInt(_type,"Y","M","D")) {
case 0:
_r = (int) (_val(_ba,_right(_ba,_stringa,(long) (4))))-1;
 break;
case 1:
_r = (int) (_val(_ba,_mid(_ba,_stringa,(long) (3),(long) (2))))-1;
if (_r==0) { 
_r = (int) (12);};
break;
case 2:
_x = (int) (_val(_ba,_left(_ba,_stringa,(long) (2))));
_month = (int) (_val(_ba,_mid(_ba,_stringa,(long) (3),(long) (2))));
_year = (int) (_val(_ba,_right(_ba,_stringa,(long) (4))));
_r = (int) (_x-1);
// Day 1 steps back to the last day of the month named in the string: "01/04/2024" gives 30,
// "01/02/2024" gives 29.
if (_r==0) { 
if (_month!=2) { 
if (_month==4 || _month==6 || _month==9 || _month==11) { 
_r = (int) (30);
 }else {
_r = (int) (31);
 };
 }else {
switch (BA.switchObjectToInt(_bisext(_ba,_year),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True)) {
case 0:
_r = (int) (28);
 break;
case 1:
return "29";
}
;
 };
 };
break;
}
;
break;
}
;
return BA.NumberToString(_r);
}
// Moves an HH?mm time one hour or minute forward ("+") or back ("-"), returns it as HHmm
public static String  _puttime(anywheresoftware.b4a.BA _ba,String _ora,String _type,String _q) throws Exception{
int _h = 0;
int _m = 0;
String _pubuf = "";
String _mbuf = "";
_h = 0;
_m = 0;
_h = (int) (_val(_ba,_left(_ba,_ora,(long) (2))));
_m = (int) (_val(_ba,_right(_ba,_ora,(long) (2))));
switch (BA.switchObjectToInt(_q,"+","-")) {
case 0:
switch (BA.switchObjectToInt(_type,"H","M")) {
case 0:
_h = (int) (_h+1);
// Hours wrap within 0–23, and a minute step past 59 or below 0 carries into the hour, so "00:00"
// with "M" and "-" returns "2359".
if (_h==24) { 
_h = (int) (0);};
break;
case 1:
_m = (int) (_m+1);
if (_m==60) { 
_h = (int) (_h+1);
_m = (int) (0);
if (_h==24) { 
_h = (int) (0);};
 };
break;
}
;
break;
case 1:
switch (BA.switchObjectToInt(_type,"H","M")) {
case 0:
_h = (int) (_h-1);
if (_h==-1) { 
_h = (int) (23);};
break;
case 1:
_m = (int) (_m-1);
if (_m==-1) { 
_h = (int) (_h-1);
_m = (int) (59);
if (_h==-1) { 
_h = (int) (23);};
 };
break;
}
;
break;
}
;
_pubuf = "";
_pubuf = BA.NumberToString(_h);
_mbuf = BA.NumberToString(_m);
// Both parts are padded to two digits, so the result is always four characters with no separator.
if (_mbuf.length()==1) { 
_mbuf = "0"+_mbuf;};
if (_pubuf.length()==1) { 
_pubuf = "0"+_pubuf;};
return _pubuf+_mbuf;
}
public static String  _repnull(anywheresoftware.b4a.BA _ba,String _txt) throws Exception{
// Null, or the text form of `Null`, becomes "".
if (_txt== null || (_txt).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null))) { 
return "";};
return _txt;
}
public static String  _right(anywheresoftware.b4a.BA _ba,String _input,long _lenght) throws Exception{
// Takes the last `_lenght` characters; a length above the string length gives a negative start
// index and throws.
return _input.substring((int) (_len(_ba,_input)-_lenght),_input.length());
}
/**
 * Marks the shipment with the given `hawb_id` as validated by the driver, then starts the commout
 * service.
 */
public static String  _save_level(anywheresoftware.b4a.BA _ba,String _id,boolean _noconn) throws Exception{
if (_noconn==anywheresoftware.b4a.keywords.Common.False) { 
// SQLite evaluates every SET expression on the row as it was before the update, so the `DoneOrNot`
// CASE sees the old pds and old `validate_driver`: an S row becomes SP, an SP row becomes SD, P
// and D stay unchanged, and a P row already validated gets `DoneOrNot` = 1.
mostCurrent._starter._gsql1.ExecNonQuery2("UPDATE shipment SET\n\t\t\t\t\t\t\t\tpds = \n\t\t\t\t\t\t\t\tCASE\n\t\t\t\t\t\t\t\tWHEN pds = 'P' THEN pds\n\t\t\t\t\t\t\t\tWHEN pds = 'D' THEN pds\n\t\t\t\t\t\t\t\tWHEN pds = 'S' THEN 'SP'\n\t\t\t\t\t\t\t\tWHEN pds = 'SP' THEN 'SD'\n\t\t\t\t\t\t\t\tWHEN pds = 'SD' THEN 'SD'\n\t\t\t\t\t\t\t\tEND,\n\t\t\t\t\t\t\t\tvalidate_driver = 1,\n\t\t\t\t\t\t\t\tDoneOrNot = \n\t\t\t\t\t\t\t\tCASE\n\t\t\t\t\t\t\t\tWHEN pds = 'D' THEN 1\n\t\t\t\t\t\t\t\tWHEN pds = 'P' AND validate_driver = 0 THEN DoneOrNot\n\t\t\t\t\t\t\t\tWHEN pds = 'P' AND validate_driver = 1 THEN 1\n\t\t\t\t\t\t\t\tWHEN pds = 'SP' THEN DoneOrNot\n\t\t\t\t\t\t\t\tWHEN pds = 'SD' THEN 1\n\t\t\t\t\t\t\t\tEND\n\t\t\t\t\t\t\t\tWHERE hawb_id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_id}));
 }else {
// With `_noconn` true, pds is left as it is and both flags are set to 1 directly.
mostCurrent._starter._gsql1.ExecNonQuery2("UPDATE shipment SET validate_driver = 1,DoneOrNot = 1 WHERE hawb_id=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_id}));
};
// Raises the shipment list's `_clickedremove` flag before the service starts.
mostCurrent._shipmentlist._clickedremove = anywheresoftware.b4a.keywords.Common.True;
// Services are started from the process context when this `BA` has one, and from the given `BA`
// otherwise.
if (_ba.processBA== null) { 
anywheresoftware.b4a.keywords.Common.StartService(_ba,mostCurrent._commout.getObject());
 }else {
anywheresoftware.b4a.keywords.Common.StartService(_ba.processBA,mostCurrent._commout.getObject());
 };
return "";
}
/**
 * Returns 1 after inserting one pod row, or -1 when no fresh GPS position appears in time.
 */
public static int  _savepod(anywheresoftware.b4a.BA _ba,String _hawb_id,String _ssr_code,String _p_name,String _p_note,String _p_date,String _p_time,String _signature) throws Exception{
SQL.CursorWrapper _curs = null;
String _ssrdsc = "";
SQL.CursorWrapper _c2 = null;
String _hawb = "";
String _fmt_date = "";
String _fmt_time = "";
String _precision = "";
int _age_gps_position = 0;
String _datecre = "";
String _timecre = "";
String _pu_id = "";
int _tries = 0;
// Saves only with a GPS position younger than two minutes, otherwise retries up to 11 times
while (true) {
_ssrdsc = "";
// A position counts only when `_last_lat` is non-empty and `_last_gps_time` is within 120000 ms of
// now.
if ((mostCurrent._starter._last_lat).equals("") == false && mostCurrent._starter._last_gps_time>=DateTime.getNow()-120000L) { 
_curs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),mostCurrent._starter._gsql1.ExecQuery2("SELECT ssr_descript FROM ssr_driver WHERE ssr_code = ?",new String[]{_ssr_code}));
// An unknown `ssr_code` leaves the description as "".
if (_curs.getRowCount()>0) { 
_curs.setPosition((int) (0));
_ssrdsc = _curs.GetString("ssr_descript");
 };
_curs.Close();
_c2 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),mostCurrent._starter._gsql1.ExecQuery2("SELECT hawb,\n\t\t\t\t\t\t\t\t\t\t\t   CASE \n\t\t\t\t\t\t\t\t\t\t\t   WHEN pds = 'P' THEN IdPu\n\t\t\t\t\t\t\t\t\t\t\t   ELSE ''\n\t\t\t\t\t\t\t\t\t\t\t   END as id_pu\n\t\t\t\t\t\t\t\t\t\t\t\t\n\t\t\t\t\t\t\t\t\t\t\tFROM shipment WHERE hawb_id = ?",new String[]{_hawb_id}));
// Requires a shipment row for `_hawb_id`, since position 0 is read without checking the row count.
_c2.setPosition((int) (0));
_hawb = _c2.GetString("hawb");
_fmt_date = DateTime.getDateFormat();
_fmt_time = DateTime.getTimeFormat();
// The global date and time formats are switched so that `datecre` and `timecre` come out as
// yyyy-MM-dd and HH:mm:ss, and are restored after the insert.
DateTime.setTimeFormat("HH:mm:ss");
DateTime.setDateFormat("yyyy-MM-dd");
_precision = BA.NumberToString(mostCurrent._starter._last_precision);
// Age of the position in whole minutes: 90 seconds gives 1; it is stored in the quality column.
_age_gps_position = (int) ((double) (DateTime.getNow()-mostCurrent._starter._last_gps_time)/1000.0/60.0);
// Subtracting `_offsetserver` from the device clock stores the creation time on the server's
// clock.
_datecre = DateTime.Date(DateTime.getNow()-mostCurrent._starter._offsetserver);
_timecre = DateTime.Time(DateTime.getNow()-mostCurrent._starter._offsetserver);
// The query yields `IdPu` only for P rows and '' for the others.
_pu_id = _c2.GetString("id_pu");
// The send and resend flags start at 0, and `time_mod` stores the starter's `_flag_time_change`.
mostCurrent._starter._gsql1.ExecNonQuery2("INSERT INTO pod \t(hawb_id, \n\t\t\t\t\t\t\t\t\t\t\t\t\thawb, \n\t\t\t\t\t\t\t\t\t\t\t\t\tssr, \n\t\t\t\t\t\t\t\t\t\t\t\t\tssr_descript, \n\t\t\t\t\t\t\t\t\t\t\t\t\tp_name, \n\t\t\t\t\t\t\t\t\t\t\t\t\tP_Date, \n\t\t\t\t\t\t\t\t\t\t\t\t\tP_Time, \n\t\t\t\t\t\t\t\t\t\t\t\t\tp_note, \n\t\t\t\t\t\t\t\t\t\t\t\t\tdatecre, \n\t\t\t\t\t\t\t\t\t\t\t\t\ttimecre, \n\t\t\t\t\t\t\t\t\t\t\t\t\tsend, \n\t\t\t\t\t\t\t\t\t\t\t\t\tresend, \n\t\t\t\t\t\t\t\t\t\t\t\t\tpu_id, \n\t\t\t\t\t\t\t\t\t\t\t\t\ttime_mod, \n\t\t\t\t\t\t\t\t\t\t\t\t\tlatitude, \n\t\t\t\t\t\t\t\t\t\t\t\t\tlongitude, \n\t\t\t\t\t\t\t\t\t\t\t\t\tquality, \n\t\t\t\t\t\t\t\t\t\t\t\t\tprecision,\n\t\t\t\t\t\t\t\t\t\t\t\t\tSignature)\n\t\t\t\t\t\t\t\t\t\t\t\t\tVALUES \n\t\t\t\t\t\t\t\t\t\t\t\t\t(?, \n\t\t\t\t\t\t\t\t\t\t\t\t\t?, \n\t\t\t\t\t\t\t\t\t\t\t\t\t?, \n\t\t\t\t\t\t\t\t\t\t\t\t\t?, \n\t\t\t\t\t\t\t\t\t\t\t\t\t?, \n\t\t\t\t\t\t\t\t\t\t\t\t\t?, \n\t\t\t\t\t\t\t\t\t\t\t\t\t?, \n\t\t\t\t\t\t\t\t\t\t\t\t\t?, \n\t\t\t\t\t\t\t\t\t\t\t\t\t?, \n\t\t\t\t\t\t\t\t\t\t\t\t\t?, \n\t\t\t\t\t\t\t\t\t\t\t\t\t?, \n\t\t\t\t\t\t\t\t\t\t\t\t\t?, \n\t\t\t\t\t\t\t\t\t\t\t\t\t?, \n\t\t\t\t\t\t\t\t\t\t\t\t\t?, \n\t\t\t\t\t\t\t\t\t\t\t\t\t?, \n\t\t\t\t\t\t\t\t\t\t\t\t\t?, \n\t\t\t\t\t\t\t\t\t\t\t\t\t?, \n\t\t\t\t\t\t\t\t\t\t\t\t\t?,\n\t\t\t\t\t\t\t\t\t\t\t\t\t?)\t\t\t\t\t\t\t\t\t\t\t\t\t\n\t\t\t\t\t\t\t\t\t\t\t\t\t",Common.ArrayToList(new Object[]{_hawb_id,_hawb,_ssr_code,_ssrdsc,_p_name,_p_date,_p_time,_p_note,_datecre,_timecre,0,0,_pu_id,mostCurrent._starter._flag_time_change,mostCurrent._starter._last_lat,mostCurrent._starter._last_long,_age_gps_position,_precision,_signature}));
_c2.Close();
DateTime.setDateFormat(_fmt_date);
DateTime.setTimeFormat(_fmt_time);
return 1;
 };
if (_tries>10) { 
return -1;};
_tries = (int) (_tries+1);
// Calls `_waitm` with 200 before the position is checked again.
_waitm(_ba,(int) (200));
}
}
/**
 * Inserts a space after every `_limit` characters for display: "ABCDEFGH" with 4 gives "ABCD EFGH
 * ", including the trailing space; a limit of 0 or less returns the text unchanged.
 */
public static String  _showhawb(anywheresoftware.b4a.BA _ba,String _hawb,int _limit) throws Exception{
int _len = 0;
int _cnt = 0;
int _i = 0;
String _ret_hawb = "";
_len = 0;
_cnt = 0;
_i = 0;
_ret_hawb = "";
_len = _hawb.length();
_ret_hawb = "";
_cnt = (int) (0);
{
final int step4 = 1;
final int limit4 = (int) (_len-1);
_i = (int) (0) ;
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4) ;_i = ((int)(0 + _i + step4))  ) {
_cnt = (int) (_cnt+1);
_ret_hawb = _ret_hawb+BA.ObjectToString(_hawb.charAt(_i));
if (_cnt==_limit) { 
_ret_hawb = _ret_hawb+" ";
_cnt = (int) (0);
 };
 }
};
return _ret_hawb;
}
public static String  _spellcheck(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.EditTextWrapper _txt,boolean _spell) throws Exception{
if (_spell==anywheresoftware.b4a.keywords.Common.True) { 
// Sets bit 0x00080000 of the input type when `_spell` is true and clears it otherwise, leaving the
// other bits as they were.
_txt.setInputType(anywheresoftware.b4a.keywords.Common.Bit.Or(_txt.getInputType(),0x00080000));
 }else {
_txt.setInputType(anywheresoftware.b4a.keywords.Common.Bit.And(_txt.getInputType(),anywheresoftware.b4a.keywords.Common.Bit.Not((int) (0x00080000))));
 };
return "";
}
/**
 * Builds a new ongoing notification with sound and vibration; ids 2 to 5 each choose an icon and
 * title and show it under that id, and other ids show nothing.
 */
public static String  _startnoti(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.NotificationWrapper _notification_basic,int _id) throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _n = null;
_n = new anywheresoftware.b4a.objects.NotificationWrapper();
_n.Initialize();
_n.setOnGoingEvent(anywheresoftware.b4a.keywords.Common.True);
try {
switch (_id) {
case 2:
_n.setSound(anywheresoftware.b4a.keywords.Common.True);
_n.setVibrate(anywheresoftware.b4a.keywords.Common.True);
_n.setIcon("colis");
// Tapping the notification opens the main activity; the process context is used when this `BA` has
// one.
_n.SetInfoNew((_ba.processBA == null) ? _ba : _ba.processBA,BA.ObjectToCharSequence("Incoming Job"),BA.ObjectToCharSequence(""),mostCurrent._main.getObject());
_n.Notify(_id);
 break;
case 3:
_n.setSound(anywheresoftware.b4a.keywords.Common.True);
_n.setVibrate(anywheresoftware.b4a.keywords.Common.True);
_n.setIcon("wqxs");
_n.SetInfoNew((_ba.processBA == null) ? _ba : _ba.processBA,BA.ObjectToCharSequence("Info"),BA.ObjectToCharSequence(""),mostCurrent._main.getObject());
_n.Notify(_id);
 break;
case 4:
_n.setSound(anywheresoftware.b4a.keywords.Common.True);
_n.setVibrate(anywheresoftware.b4a.keywords.Common.True);
_n.setIcon("email");
_n.SetInfoNew((_ba.processBA == null) ? _ba : _ba.processBA,BA.ObjectToCharSequence("Message"),BA.ObjectToCharSequence(""),mostCurrent._main.getObject());
_n.Notify(_id);
 break;
case 5:
_n.setSound(anywheresoftware.b4a.keywords.Common.True);
_n.setVibrate(anywheresoftware.b4a.keywords.Common.True);
_n.setIcon("wqxs");
_n.SetInfoNew((_ba.processBA == null) ? _ba : _ba.processBA,BA.ObjectToCharSequence("Info"),BA.ObjectToCharSequence(""),mostCurrent._main.getObject());
_n.Notify(_id);
 break;
}
;
} catch (Exception e) {
((_ba.processBA != null) ? _ba.processBA : _ba).setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("71703974","Notification error",-65536);
}
return "";
}
// Reads the first 4 bytes of a hex string as an unsigned 32-bit value
public static long  _stringtounsignedint(anywheresoftware.b4a.BA _ba,String _hexstring) throws Exception{
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
byte[] _b1 = null;
byte[] _b8 = null;
long[] _l = null;
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_b1 = new byte[(int) (0)];
;
_b8 = new byte[(int) (8)];
;
_l = new long[(int) (0)];
;
// Fewer than four decoded bytes make the copy throw; any bytes after the fourth are ignored.
_b1 = _bc.HexToBytes(_hexstring);
// The four bytes go into positions 4–7 of a zero-filled eight-byte array, so when read big-endian
// as a long the upper half is zero and the value cannot be negative.
anywheresoftware.b4a.keywords.Common.Bit.ArrayCopy(_b1,(int) (0),_b8,(int) (4),(int) (4));
_l = _bc.LongsFromBytes(_b8);
return _l[(int) (0)];
}
/**
 * Returns the text that `_howmuchrow` measures: "Hello\nWorld\n\nBye" gives "Hello\nWorld".
 */
public static String  _text_2_howmuchrow(anywheresoftware.b4a.BA _ba,String _txt,int _width) throws Exception{
int _i = 0;
String _temp_str = "";
_i = 0;
_temp_str = "";
// Keeps the text up to the first empty line
{
final int step3 = 1;
final int limit3 = (int) (_txt.length()-1);
_i = (int) (0) ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3))  ) {
if ((_txt.substring(_i,(int) (_i+1))).equals(anywheresoftware.b4a.keywords.Common.CRLF)) { 
// Stops at a newline that ends the text or is followed by another newline; that newline and
// everything after it are dropped.
if (_i>=_txt.length()-1 || (_txt.substring((int) (_i+1),(int) (_i+2))).equals(anywheresoftware.b4a.keywords.Common.CRLF) || (_txt.substring((int) (_i+1),(int) (_i+2))).equals("")) { 
break;
 };
 };
_temp_str = _temp_str+_txt.substring(_i,(int) (_i+1));
 }
};
return _temp_str;
}
/**
 * Returns the message numbered `_num` in the starter's current language, falling back to the EN
 * row, or "UNKNOWN" when neither exists.
 */
public static String  _traduct(anywheresoftware.b4a.BA _ba,int _num) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _curs = null;
String _ret = "";
String _msg = "";
_curs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ret = "";
_ret = "UNKNOWN";
// The UNION tags the current-language row 1 and the EN row 2, and `LIMIT 1` keeps the first in
// that order; only the current-language row is skipped when its message is empty, so an empty EN
// message is returned as "".
_curs.setObject((android.database.Cursor)(mostCurrent._starter._gsql1.ExecQuery2("SELECT 1 as langorder,*\n\t\t\t\t\t\t\t\t\t\t\t\tFROM Translation WHERE language = ?\n\t\t\t\t\t\t\t\t\t\t\t\tAND num = ?\n\t\t\t\t\t\t\t\t\t\t\t\tAND coalesce(msg,'') <> ''\n\t\t\t\t\t\t\t\t\t\t\t\tUNION\n\t\t\t\t\t\t\t\t\t\t\t\tSELECT 2 as langorder,*\n\t\t\t\t\t\t\t\t\t\t\t\tFROM Translation WHERE language = 'EN'\n\t\t\t\t\t\t\t\t\t\t\t\tAND num = ? order by langorder limit 1",new String[]{mostCurrent._starter._glanguage,BA.NumberToString(_num),BA.NumberToString(_num)})));
if (_curs.getRowCount()>0) { 
_curs.setPosition((int) (0));
_msg = "";
_msg = _curs.GetString("msg");
// A null message keeps "UNKNOWN".
if (_msg!= null && (_msg).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null)) == false) { 
_ret = _msg;};
 };
_curs.Close();
return _ret;
}
public static String  _uppercase(anywheresoftware.b4a.BA _ba,String _txt) throws Exception{
// Null and empty strings are returned as they came in.
if (_txt!= null && _txt.length()>0) { 
return _txt.toUpperCase();};
return _txt;
}
public static double  _val(anywheresoftware.b4a.BA _ba,String _input) throws Exception{
// Text that `IsNumber` rejects, including "", gives 0: "12" gives 12.0 and "1a" gives 0.
if (anywheresoftware.b4a.keywords.Common.IsNumber(_input)) { 
return (double)(Double.parseDouble(_input));};
return 0;
}
/**
 * Checks only the dd/MM/yyyy shape, not value ranges: "99/99/0000" passes and "1/2/2024" fails on
 * length.
 */
public static boolean  _verifdate(anywheresoftware.b4a.BA _ba,String _input) throws Exception{
boolean _retour = false;
_retour = anywheresoftware.b4a.keywords.Common.True;
// The length test comes first because the `_mid` and `_right` calls below would throw on shorter
// text.
if (_len(_ba,_input)!=10) { 
return anywheresoftware.b4a.keywords.Common.False;};
if ((_mid(_ba,_input,(long) (3),(long) (1))).equals("/") == false) { 
_retour = anywheresoftware.b4a.keywords.Common.False;};
if ((_mid(_ba,_input,(long) (6),(long) (1))).equals("/") == false) { 
_retour = anywheresoftware.b4a.keywords.Common.False;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(_left(_ba,_input,(long) (2)))==anywheresoftware.b4a.keywords.Common.False) { 
_retour = anywheresoftware.b4a.keywords.Common.False;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(_right(_ba,_input,(long) (4)))==anywheresoftware.b4a.keywords.Common.False) { 
_retour = anywheresoftware.b4a.keywords.Common.False;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(_mid(_ba,_input,(long) (4),(long) (2)))==anywheresoftware.b4a.keywords.Common.False) { 
_retour = anywheresoftware.b4a.keywords.Common.False;};
return _retour;
}
/**
 * Checks only the HH:mm shape: "99:99" passes and "9:30" fails on length.
 */
public static boolean  _veriftime(anywheresoftware.b4a.BA _ba,String _input) throws Exception{
if (_len(_ba,_input)!=5) { 
return anywheresoftware.b4a.keywords.Common.False;};
if ((_mid(_ba,_input,(long) (3),(long) (1))).equals(":") == false) { 
return anywheresoftware.b4a.keywords.Common.False;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(_left(_ba,_input,(long) (2)))==anywheresoftware.b4a.keywords.Common.False) { 
return anywheresoftware.b4a.keywords.Common.False;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(_right(_ba,_input,(long) (2)))==anywheresoftware.b4a.keywords.Common.False) { 
return anywheresoftware.b4a.keywords.Common.False;};
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Runs the sub from the start until its first yield, then returns to the caller; there is no
 * parent instance.
 */
public static void  _wait(anywheresoftware.b4a.BA _ba,int _sec) throws Exception{
ResumableSub_Wait rsub = new ResumableSub_Wait(null,_ba,_sec);
rsub.resume((_ba.processBA != null) ? _ba.processBA : _ba, null);
}
// Sleeps in steps of Sleep(0) until sec seconds have passed
public static class ResumableSub_Wait extends BA.ResumableSub {
public ResumableSub_Wait(wqxs parent,anywheresoftware.b4a.BA _ba,int _sec) {
this.parent = parent;
this._ba = _ba;
this._sec = _sec;
}
/**
 * Always null here.
 */
wqxs parent;
BA _ba;
int _sec;
long _ti = 0L;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_ti = 0L;
_ti = (long) (0);
// The deadline is fixed once, at the first step: now plus `_sec` × 1000 ms.
_ti = (long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()+(_sec*1000));
break;

case 1:
this.state = 4;
// State 1 checks the deadline: before it, state 3 sleeps; after it, state 4 ends the sub.
while (anywheresoftware.b4a.keywords.Common.DateTime.getNow()<_ti) {
this.state = 3;
break;
}
break;

case 3:
this.state = 1;
// `Sleep(0)` hands control back to the message queue; the sub continues at state 5 when it is
// resumed, then goes back to the deadline check.
anywheresoftware.b4a.keywords.Common.Sleep(_ba,this,(int) (0));
this.state = 5;
return;
case 5:
this.state = 1;
;
 break;

case 4:
this.state = -1;
;
break;
}
    }

        }
}
/**
 * Same as `_wait`, but the deadline is counted in milliseconds.
 */
public static void  _waitm(anywheresoftware.b4a.BA _ba,int _msec) throws Exception{
ResumableSub_WaitM rsub = new ResumableSub_WaitM(null,_ba,_msec);
rsub.resume((_ba.processBA != null) ? _ba.processBA : _ba, null);
}
// Sleeps in steps of Sleep(0) until msec milliseconds have passed
public static class ResumableSub_WaitM extends BA.ResumableSub {
public ResumableSub_WaitM(wqxs parent,anywheresoftware.b4a.BA _ba,int _msec) {
this.parent = parent;
this._ba = _ba;
this._msec = _msec;
}
wqxs parent;
BA _ba;
int _msec;
long _ti = 0L;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_ti = 0L;
_ti = (long) (0);
// Deadline is now plus `_msec`.
_ti = (long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()+_msec);
break;

case 1:
this.state = 4;
while (anywheresoftware.b4a.keywords.Common.DateTime.getNow()<_ti) {
this.state = 3;
break;
}
break;

case 3:
this.state = 1;
// Yields once per pass; after it resumes, state 5 returns to the deadline check in state 1.
anywheresoftware.b4a.keywords.Common.Sleep(_ba,this,(int) (0));
this.state = 5;
return;
case 5:
this.state = 1;
;
 break;

case 4:
this.state = -1;
;
break;
}
    }

        }
}
/**
 * Only null takes the default; an empty string is returned as it is.
 */
public static String  _coalesce(anywheresoftware.b4a.BA _ba,String _value,String _default_) throws Exception{
if (_value== null) { 
return _default_;};
return _value;
}
}
