/*
 * Code module with one database helper: it makes sure a named file from the app's assets exists in
 * a writable folder and tells the caller which folder that is. Its only working sub is static and
 * takes the caller's BA context. The instance fields, which refer to the app's other modules, are
 * declared null.
 */
package calsara.mob;

import anywheresoftware.b4a.keywords.Common;

public class dbutils {
private static dbutils mostCurrent = new dbutils();
public Common __c = null;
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

/**
 * Always throws, because a code module has no object to return, unlike the service's getObject.
 * Callers must invoke its static subs directly.
 */
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");}

// Copies the file from the assets to a writable folder unless it is already there; returns that folder.
public static String  _copydbfromassets(anywheresoftware.b4a.BA _ba,String _ssource) throws Exception{
// Overwritten by one of the two branches below before it is used.
String _sdest = "";
// Uses the app's default external folder when external storage is writable, and falls back to
// internal storage otherwise. The same call therefore works on devices without writable external
// storage.
if (anywheresoftware.b4a.keywords.Common.File.getExternalWritable()) { 
_sdest = anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal();
 }else {
_sdest = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
 };
// Copies only when the destination file is missing. A database already there, with any data
// written to it, is not replaced by the asset on later calls.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_sdest,_ssource)==anywheresoftware.b4a.keywords.Common.False) { 
// Source and destination use the same file name; only the directory differs.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_ssource,_sdest,_ssource);
 };
// Returns the directory, not the full path, so callers combine it with the same file name to reach
// the copy.
return _sdest;
}
/**
 * Has no process globals to set up, so it only returns the empty string.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
