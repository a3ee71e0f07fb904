/*
 * Records shipment pickup and proof-of-delivery status in the local SQLite database, and registers
 * the driver's depot details with a server. Each public entry point starts a resumable state
 * machine. Its resume method runs cases until a WaitFor or Sleep suspends it, and the framework
 * re-enters resume later with result filled in. SavePod, PickupAcceptedRefused and PickedUp first
 * wait on WaitForGps, which polls the GPS fields kept in starter. SamePod chains into SavePod, and
 * both SamePod and PickupAcceptedRefused finish through _savelevel, which advances the shipment
 * row and schedules the commout service. Shared state lives in starter: the database handle, the
 * last GPS fix, the depot mode and id, and the HTTP path and login.
 */
package calsara.mob;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * _initialize must run before any other method, because every resumable sub runs against this.ba,
 * and innerInitialize is what creates it.
 */
public class libsavestatus extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	 /**
	  * This map is shared by all instances. The first instance to initialize loads it, and later
	  * instances reuse it through the BA constructor.
	  */
	 private static HashMap<String, Method> htSubs;

private void innerInitialize(BA ba) throws Exception {
// The BA is created only once per instance, so a repeated _initialize keeps the existing one but
// still runs class_globals again below.
if (this.ba == null) {
this.ba = new BA(ba, this, htSubs, "calsara.mob.libsavestatus");
if (htSubs == null) {
this.ba.loadHtSubs(this.getClass());
htSubs = this.ba.htSubs;
}
}
// In shell mode class_globals is invoked by reflection; otherwise it is raised as an event through
// the BA.
if (BA.isShellModeRuntimeCheck(this.ba)) {
this.getClass().getMethod("_class_globals", libsavestatus.class).invoke(this, new Object[] {null});
} else {
this.ba.raiseEvent2(null, true, "class_globals", false);
}
}

/**
 * Nothing in this class assigns these module references; _shipmentutils, _shipmentlist and
 * _commout are the ones it reads.
 */
public Common __c = null;
public main _main = null;
public starter _starter = null;
public wqxs _shipmentutils = null;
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

public String _class_globals() throws Exception{
return "";
}

/**
 * State machine for depot registration. It resolves with 1 on every path that records a depot
 * mode. It resolves with -1 only when the parsed reply lacks a depot_update element, and then
 * starter._gdepotmode is left as it was.
 */
public static class ResumableSub_depotAgentUpdate extends BA.ResumableSub {
public ResumableSub_depotAgentUpdate(calsara.mob.libsavestatus parent) {
this.parent = parent;
}
calsara.mob.libsavestatus parent;
httpjob _ohttpjob = null;
String _request = "";
String _cleanphone = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
String _depotdrivername = "";
String _depotdriverphone = "";
int _depotactive = 0;
anywheresoftware.b4a.objects.collections.Map _parsedata = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
/**
 * These three fields hold the loop over the data elements while execution moves through states 42,
 * 26 and 43.
 */
BA.IterableList _datagroup;
int _dataindex;
int _datagrouplen;
anywheresoftware.b4a.objects.collections.Map _data = null;
String _responsecode = "";
String _depotid = "";
xml2map _xm = null;
/**
 * Set when the HTTP job fails, when the XML cannot be parsed, or when the final response_code
 * differs from "0". Any of these leads to depot mode -1.
 */
boolean _iserror = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each "if (true) break" leaves the switch, and the while loop re-enters it at the new state.
    // A return either suspends or ends the sub.
    while (true) {
        try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;
case 0:
this.state = 1;
_ohttpjob = new httpjob();
_request = "";
_cleanphone = "";
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_depotdrivername = "";
_depotdriverphone = "";
_depotactive = (int) (0);
// Only the first param row is read. A depot_active of 0 sets the mode to 0 and resolves without
// contacting the server.
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),starter._gsql1.ExecQuery("SELECT depot_name,depot_phone,depot_active FROM param"));
_cursor.setPosition((int) (0));
_depotactive = _cursor.GetInt("depot_active");
if (true) break;

case 1:
this.state = 4;
if (_depotactive==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
starter._gdepotmode = (int) (0);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,1);
return;

case 4:
this.state = 5;
// trim removes surrounding spaces, so a name or phone made only of spaces counts as empty in the
// next check.
_depotdrivername = _cursor.GetString("depot_name").trim();
_depotdriverphone = _cursor.GetString("depot_phone").trim();
 if (true) break;

case 5:
this.state = 8;
// A missing name or phone sets depot mode -1 rather than 0, and the sub still resolves with 1.
if (_depotdrivername.equals("") || _depotdriverphone.equals("")) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
starter._gdepotmode = (int) (-1);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,1);
return;

case 8:
this.state = 9;
// keep only the digits, then drop the leading zeros
_cleanphone = anywheresoftware.b4a.keywords.Common.Regex.Replace("[^0-9]",_depotdriverphone,"");
// For example, " 06 12-34" becomes "061234" after the first pass and "61234" after this one. A
// phone made only of zeros ends up empty here, yet it is still sent.
_cleanphone = anywheresoftware.b4a.keywords.Common.Regex.Replace("^0+",_cleanphone,"");
_cleanphone = _cleanphone.trim();
_depotdrivername = _depotdrivername.trim();
_depotdrivername = _depotdrivername.toUpperCase();
// Every query value is URL-encoded as UTF-8, and the login and name are uppercased first. For
// example, a name "depot a" is sent as DEPOT+A.
_request = _request+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",starter._ghttppath)+"depot_update.php?user="+java.net.URLEncoder.encode(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",starter._gdriverlogin.toUpperCase()),"UTF-8")+"&pass="+java.net.URLEncoder.encode(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",starter._gdriverpswd),"UTF-8")+"&name="+java.net.URLEncoder.encode(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_depotdrivername),"UTF-8")+"&phone="+java.net.URLEncoder.encode(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_cleanphone),"UTF-8");
// the password is masked in the log
anywheresoftware.b4a.keywords.Common.LogImpl("740173606",_request.replace("&pass="+java.net.URLEncoder.encode(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",starter._gdriverpswd),"UTF-8")+"&name=","&pass=***&name="),0);
// parent is the event target, and its jobdone event is what the WaitFor below resumes on.
_ohttpjob._initialize(ba,"",parent);
// All parameters travel in the URL; the POST body is empty.
_ohttpjob._poststring(_request,"");
// Execution suspends here and resumes at state 41, where result[0] holds the finished job.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_ohttpjob));
this.state = 41;
return;
case 41:
this.state = 9;
_ohttpjob = (httpjob) result[0];
_iserror = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 9:
this.state = 34;
// Success reflects only the HTTP transfer. The content of the body is checked separately below.
if (_ohttpjob._success==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 11;
}else {
this.state = 33;
}if (true) break;

case 11:
this.state = 12;
_xm = new xml2map();
_parsedata = new anywheresoftware.b4a.objects.collections.Map();
_xm._initialize(ba);
if (true) break;

case 12:
this.state = 17;
// catchState 16 sends a parse exception to state 16 instead of the caller. States 16 and 17 reset
// catchState to 0, so later exceptions propagate again.
this.catchState = 16;
this.state = 14;
if (true) break;

case 14:
this.state = 17;
this.catchState = 16;
_parsedata = _xm._parse2(_ohttpjob._getinputstream());
 if (true) break;

case 16:
this.state = 17;
this.catchState = 0;
_iserror = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 17:
this.state = 31;
this.catchState = 0;
if (_iserror==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
if (true) break;

case 20:
this.state = 23;
// Without a depot_update root, the job is released here and -1 is returned at once. This skips
// state 34 and leaves the depot mode unchanged.
if (anywheresoftware.b4a.keywords.Common.Not(_parsedata.ContainsKey((Object)("depot_update")))) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
_ohttpjob._release();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,-1);
return;

case 23:
this.state = 24;
_root = new anywheresoftware.b4a.objects.collections.Map();
// _root is the map stored under depot_update; its data children are collected next.
_root = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(),(java.util.Map)(_parsedata.Get((Object)("depot_update"))));
 if (true) break;

case 24:
this.state = 27;
_data = new anywheresoftware.b4a.objects.collections.Map();
// Each pass overwrites _responsecode and _depotid, so when there are several data elements only
// the last one counts.
_datagroup = starter._getelements(_root,"data");
_dataindex = 0;
_datagrouplen = _datagroup.getSize();
this.state = 42;
if (true) break;

case 42:
this.state = 27;
// Example with two data elements: states 42→26→43→42→26→43→42 run, then state 27 continues with
// the values from index 1.
if (_dataindex < _datagrouplen) {
this.state = 26;
_data = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_datagroup.Get(_dataindex)));}
if (true) break;

case 43:
this.state = 42;
_dataindex++;
 if (true) break;

case 26:
this.state = 43;
_responsecode = BA.ObjectToString(_data.Get((Object)("response_code")));
_depotid = BA.ObjectToString(_data.Get((Object)("depotID")));
 if (true) break;

case 27:
this.state = 30;
// With no data elements, _responsecode stays "" and is treated as an error, the same as any code
// other than "0".
if (!_responsecode.equals("0")) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
_iserror = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 30:
this.state = 31;
if (true) break;

case 31:
this.state = 34;
 if (true) break;

case 33:
this.state = 34;
_iserror = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 34:
this.state = 35;
// The job is released here for both the success and the failure branches.
_ohttpjob._release();
if (true) break;

case 35:
this.state = 40;
if (_iserror==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 37;
}else {
this.state = 39;
}if (true) break;

case 37:
this.state = 40;
starter._gdepotmode = (int) (-1);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,1);
return;

case 39:
this.state = 40;
// Every param row receives the new depot_id. The same value is copied into starter together with
// mode 1.
starter._gsql1.ExecNonQuery2("UPDATE param SET depot_id = ? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_depotid}));
starter._gdepotmode = (int) (1);
starter._gdepotid = _depotid;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,1);
return;

case 40:
this.state = -1;
if (true) break;

            }
        } catch (Exception e) {
            // catchState 0 means no try block is active, so the exception goes to the caller.
            // Otherwise execution continues at the catch state, with the exception recorded on the
            // BA.
            if (catchState == 0) {
                throw e;
            }
            state = catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * Waits for a usable GPS fix while the global date and time formats are temporarily set to
 * yyyy-MM-dd and HH:mm:ss. On a GPS timeout it resolves with -1; otherwise it ends through state
 * -1, which resolves with null.
 */
public static class ResumableSub_PickedUp extends BA.ResumableSub {
public ResumableSub_PickedUp(calsara.mob.libsavestatus parent,String _hawbid) {
this.parent = parent;
this._hawbid = _hawbid;
}
calsara.mob.libsavestatus parent;
String _hawbid;
String _cdateformat = "";
String _ctimeformat = "";
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;
case 0:
this.state = 1;
_cdateformat = "";
_ctimeformat = "";
// The current formats are saved first, because DateTime formats are global and both exit paths
// must restore them.
_cdateformat = anywheresoftware.b4a.keywords.Common.DateTime.getDateFormat();
_ctimeformat = anywheresoftware.b4a.keywords.Common.DateTime.getTimeFormat();
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._waitforgps());
this.state = 5;
return;
case 5:
this.state = 1;
_result = (int) (result[0]);
if (true) break;

case 1:
this.state = 4;
if (_result==-1) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The formats are restored before returning -1 as well, so a failed GPS wait does not leave them
// changed.
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat(_ctimeformat);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_cdateformat);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_result);
return;

case 4:
this.state = -1;
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat(_ctimeformat);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_cdateformat);
if (true) break;

            }
        }
    }
}
/**
 * Records a pickup outcome after the GPS wait: it queues a job status row and then updates the
 * shipment. _pickupstatus decides whether the job counts as finished: 6 always, 2 only when the
 * shipment's pds is "P", and 7 or any other value never.
 */
public static class ResumableSub_PickupAcceptedRefused extends BA.ResumableSub {
public ResumableSub_PickupAcceptedRefused(calsara.mob.libsavestatus parent,String _hawbid,int _pickupstatus,String _reason) {
this.parent = parent;
this._hawbid = _hawbid;
this._pickupstatus = _pickupstatus;
this._reason = _reason;
}
calsara.mob.libsavestatus parent;
String _hawbid;
int _pickupstatus;
String _reason;
boolean _jobfinish = false;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;
case 0:
this.state = 1;
_jobfinish = false;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._waitforgps());
this.state = 17;
return;
case 17:
this.state = 1;
_result = (int) (result[0]);
if (true) break;

case 1:
this.state = 4;
// A failed GPS wait returns -1 before anything is written.
if (_result==-1) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_result);
return;

case 4:
this.state = 5;
_jobfinish = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 5:
this.state = 16;
// Values not listed go straight to state 16 with _jobfinish still false.
switch (_pickupstatus) {
case 2:
this.state = 11;
break;
case 6:
this.state = 9;
break;
case 7:
this.state = 7;
break;
}
if (true) break;

case 7:
this.state = 16;
_jobfinish = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 9:
this.state = 16;
_jobfinish = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 11:
this.state = 12;
// The first row is read directly, so a shipment with this hawb_id is expected to exist.
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),starter._gsql1.ExecQuery2("SELECT pds FROM shipment where hawb_id = ?",new String[]{_hawbid}));
_cursor.setPosition((int) (0));
 if (true) break;

case 12:
this.state = 15;
if ((_cursor.GetString("pds")).equals("P")) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
_jobfinish = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 15:
this.state = 16;
 if (true) break;

case 16:
this.state = -1;
// The row is built by INSERT ... SELECT from shipment, so one row is queued per matching hawb_id.
// The time is cut to its first five characters, so "14:07:33" becomes "14:07".
starter._gsql1.ExecNonQuery2("INSERT INTO job_status_que (\n\t\t\t\t\t\t\t\t\t\tid_shipment_calsara,\n\t\t\t\t\t\t\t\t\t\tjob_status_message,\n\t\t\t\t\t\t\t\t\t\tjob_status_status,\n\t\t\t\t\t\t\t\t\t\tjob_status_date,\n\t\t\t\t\t\t\t\t\t\tjob_status_time)\n\t\t\t\t\t\t\t\t\t\tSELECT\n\t\t\t\t\t\t\t\t\t\tidPu,\n\t\t\t\t\t\t\t\t\t\t?,\n\t\t\t\t\t\t\t\t\t\t?,\n\t\t\t\t\t\t\t\t\t\tdate('now','localtime'),\n\t\t\t\t\t\t\t\t\t\tsubstr(time('now','localtime'),1,5)\n\t\t\t\t\t\t\t\t\t\tFROM shipment\n\t\t\t\t\t\t\t\t\t\tWHERE hawb_id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_reason,BA.NumberToString(_pickupstatus),_hawbid}));
// The shipment level is updated after the status is queued. The sub then resolves with 1.
parent._savelevel(_hawbid,_jobfinish);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,1);
return;

            }
        }
    }
}
/**
 * Copies the most recent POD record onto another shipment once the user confirms. It resolves with
 * 0 when there is no POD or the user declines, with 1 when the copy is saved, and with -1 when
 * SavePod returns anything other than 1, such as its GPS timeout.
 */
public static class ResumableSub_SamePod extends BA.ResumableSub {
public ResumableSub_SamePod(calsara.mob.libsavestatus parent,String _hawb_id) {
this.parent = parent;
this._hawb_id = _hawb_id;
}
calsara.mob.libsavestatus parent;
String _hawb_id;
int _result = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
int _dialogmessage = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;
case 0:
this.state = 1;
_result = (int) (0);
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_dialogmessage = 0;
// ORDER BY id DESC LIMIT 1 picks the latest POD. The LEFT JOIN keeps that row even when its ssr
// code has no ssr_driver entry.
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),starter._gsql1.ExecQuery("SELECT \n\t\t\t\t\t\t\t\t\tssr,\n\t\t\t\t\t\t\t\t\tssd.ssr_descript,\n\t\t\t\t\t\t\t\t\tp_name,\n\t\t\t\t\t\t\t\t\tp_date,\n\t\t\t\t\t\t\t\t\tp_time,\n\t\t\t\t\t\t\t\t\tp_note,\n\t\t\t\t\t\t\t\t\tsignature\n\t\t\t\t\t\t\t\t\tFROM Pod \n\t\t\t\t\t\t\t\t\tLEFT JOIN ssr_driver ssd on ssd.ssr_code = pod.ssr \n\t\t\t\t\t\t\t\t\tORDER BY pod.id DESC LIMIT 1"));
if (true) break;

case 1:
this.state = 22;
if (_cursor.getRowCount()>0) { 
this.state = 3;
}else {
this.state = 21;
}if (true) break;

case 3:
this.state = 4;
_cursor.setPosition((int) (0));
if (true) break;

case 4:
this.state = 9;
// An ssr of "00" selects one dialog text and any other code selects another. Both numbers are
// message ids passed to _traduct.
if ((_cursor.GetString("ssr")).equals("00")) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
_dialogmessage = (int) (46);
 if (true) break;

case 8:
this.state = 9;
_dialogmessage = (int) (48);
 if (true) break;

case 9:
this.state = 10;
// The dialog shows the chosen text, the ssr code and description, the recipient name, and the date
// and time. It has positive and negative buttons, no cancel button, and the final True lets the
// user dismiss it.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(parent._shipmentutils._traduct(parent.getActivityBA(),_dialogmessage)+"\n"+"\n"+_cursor.GetString("ssr")+" - "+_cursor.GetString("ssr_descript")+"\n"+_cursor.GetString("p_name")+"\n"+_cursor.GetString("p_date")+" "+_cursor.GetString("p_time")),BA.ObjectToCharSequence(parent._shipmentutils._traduct(parent.getActivityBA(),(int) (47))),parent._shipmentutils._traduct(parent.getActivityBA(),(int) (500)),"",parent._shipmentutils._traduct(parent.getActivityBA(),(int) (501)),(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),ba,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 23;
return;
case 23:
this.state = 10;
_result = (int) (result[0]);
if (true) break;

case 10:
this.state = 13;
// Any answer other than positive, including a dismissal, resolves with 0 and saves nothing.
if (_result!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,0);
return;

case 13:
this.state = 14;
// The cursor still points at the latest POD, so its ssr, name, note, date, time and signature are
// reused for the new hawb_id.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._savepod(_hawb_id,_cursor.GetString("ssr"),_cursor.GetString("p_name"),_cursor.GetString("p_note"),_cursor.GetString("p_date"),_cursor.GetString("p_time"),_cursor.GetString("signature")));
this.state = 24;
return;
case 24:
this.state = 14;
_result = (int) (result[0]);
if (true) break;

case 14:
this.state = 19;
if (_result==1) { 
this.state = 16;
}else {
this.state = 18;
}if (true) break;

case 16:
this.state = 19;
// Passing false makes _savelevel advance pds one step instead of marking the job done.
parent._savelevel(_hawb_id,anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 18:
this.state = 19;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,-1);
return;

case 19:
this.state = 22;
 if (true) break;

case 21:
this.state = 22;
// Shown when the pod table is empty. The sub resolves with 0 once the box is closed.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(parent._shipmentutils._traduct(parent.getActivityBA(),(int) (49))),BA.ObjectToCharSequence(parent._shipmentutils._traduct(parent.getActivityBA(),(int) (47))),ba);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 25;
return;
case 25:
this.state = 22;
_result = (int) (result[0]);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,0);
return;

case 22:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,1);
return;

            }
        }
    }
}
/**
 * Inserts one POD row for a shipment, stamped with the last GPS position and the age of that fix.
 * It resolves with -1 when the GPS wait times out and with 1 after the insert.
 */
public static class ResumableSub_SavePod extends BA.ResumableSub {
public ResumableSub_SavePod(calsara.mob.libsavestatus parent,String _hawb_id,String _ssrcode,String _ssrsubject,String _ssrnote,String _ssrdate,String _ssrtime,String _picture) {
this.parent = parent;
this._hawb_id = _hawb_id;
this._ssrcode = _ssrcode;
this._ssrsubject = _ssrsubject;
this._ssrnote = _ssrnote;
this._ssrdate = _ssrdate;
this._ssrtime = _ssrtime;
this._picture = _picture;
}
calsara.mob.libsavestatus parent;
String _hawb_id;
String _ssrcode;
String _ssrsubject;
String _ssrnote;
String _ssrdate;
String _ssrtime;
String _picture;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
int _delta = 0;
long _time_gps = 0L;
String _temp_lat = "";
String _temp_long = "";
String _temp_precision = "";
String _ssr_description = "";
String _hawb = "";
String _cdateformat = "";
String _ctimeformat = "";
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;
case 0:
this.state = 1;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_delta = 0;
_time_gps = 0L;
_temp_lat = "";
_temp_long = "";
_temp_precision = "";
_ssr_description = "";
_hawb = "";
_cdateformat = "";
_ctimeformat = "";
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._waitforgps());
this.state = 9;
return;
case 9:
this.state = 1;
_result = (int) (result[0]);
if (true) break;

case 1:
this.state = 4;
if (_result==-1) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_result);
return;

case 4:
this.state = 5;
// A code with no ssr_driver row keeps an empty description rather than failing.
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),starter._gsql1.ExecQuery2("SELECT ssr_descript FROM ssr_driver WHERE ssr_code = ?",new String[]{_ssrcode}));
if (true) break;

case 5:
this.state = 8;
if (_cursor.getRowCount()>0) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
_cursor.setPosition((int) (0));
_ssr_description = _cursor.GetString("ssr_descript");
 if (true) break;

case 8:
this.state = -1;
// id_pu is filled only for pickup shipments (pds 'P'); other shipments store ''.
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),starter._gsql1.ExecQuery2("SELECT hawb,\n\t\t\t\t\t\t\t\t\t\t\t   CASE \n\t\t\t\t\t\t\t\t\t\t\t   WHEN pds = 'P' THEN IdPu\n\t\t\t\t\t\t\t\t\t\t\t   ELSE ''\n\t\t\t\t\t\t\t\t\t\t\t   END as id_pu\n\t\t\t\t\t\t\t\t\t\t\t\t\n\t\t\t\t\t\t\t\t\t\t\tFROM shipment WHERE hawb_id = ?",new String[]{_hawb_id}));
_cursor.setPosition((int) (0));
_hawb = _cursor.GetString("hawb");
_cdateformat = anywheresoftware.b4a.keywords.Common.DateTime.getDateFormat();
_ctimeformat = anywheresoftware.b4a.keywords.Common.DateTime.getTimeFormat();
// These formats shape the creation date and time passed to the insert. The saved formats are
// restored right after it.
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_temp_lat = starter._last_lat;
_temp_long = starter._last_long;
_temp_precision = BA.NumberToString(starter._last_precision);
_time_gps = starter._last_gps_time;
// age of the last GPS fix in minutes
_delta = (int) ((double) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_time_gps)/1000.0/60.0);
// The creation date and time are shifted back by starter._offsetserver before formatting, and send
// and resend start at 0. The 19 values follow the 19 listed columns in order, ending with
// latitude, longitude, quality, precision and the signature.
starter._gsql1.ExecNonQuery2("INSERT INTO pod \t(hawb_id,\n\t\t\t\t\t\t\t\t\t\t\t\t\thawb, \n\t\t\t\t\t\t\t\t\t\t\t\t\tssr, \n\t\t\t\t\t\t\t\t\t\t\t\t\tssr_descript, \n\t\t\t\t\t\t\t\t\t\t\t\t\tp_name, \n\t\t\t\t\t\t\t\t\t\t\t\t\tP_Date, \n\t\t\t\t\t\t\t\t\t\t\t\t\tP_Time, \n\t\t\t\t\t\t\t\t\t\t\t\t\tp_note, \n\t\t\t\t\t\t\t\t\t\t\t\t\tdatecre, \n\t\t\t\t\t\t\t\t\t\t\t\t\ttimecre, \n\t\t\t\t\t\t\t\t\t\t\t\t\tsend, \n\t\t\t\t\t\t\t\t\t\t\t\t\tresend, \n\t\t\t\t\t\t\t\t\t\t\t\t\tpu_id, \n\t\t\t\t\t\t\t\t\t\t\t\t\ttime_mod, \n\t\t\t\t\t\t\t\t\t\t\t\t\tlatitude, \n\t\t\t\t\t\t\t\t\t\t\t\t\tlongitude, \n\t\t\t\t\t\t\t\t\t\t\t\t\tquality, \n\t\t\t\t\t\t\t\t\t\t\t\t\tprecision,\n\t\t\t\t\t\t\t\t\t\t\t\t\tSignature)\n\t\t\t\t\t\t\t\t\t\t\t\t\tVALUES \n\t\t\t\t\t\t\t\t\t\t\t\t\t(?, \n\t\t\t\t\t\t\t\t\t\t\t\t\t?, \n\t\t\t\t\t\t\t\t\t\t\t\t\t?, \n\t\t\t\t\t\t\t\t\t\t\t\t\t?, \n\t\t\t\t\t\t\t\t\t\t\t\t\t?, \n\t\t\t\t\t\t\t\t\t\t\t\t\t?, \n\t\t\t\t\t\t\t\t\t\t\t\t\t?, \n\t\t\t\t\t\t\t\t\t\t\t\t\t?, \n\t\t\t\t\t\t\t\t\t\t\t\t\t?, \n\t\t\t\t\t\t\t\t\t\t\t\t\t?, \n\t\t\t\t\t\t\t\t\t\t\t\t\t?, \n\t\t\t\t\t\t\t\t\t\t\t\t\t?, \n\t\t\t\t\t\t\t\t\t\t\t\t\t?, \n\t\t\t\t\t\t\t\t\t\t\t\t\t?, \n\t\t\t\t\t\t\t\t\t\t\t\t\t?, \n\t\t\t\t\t\t\t\t\t\t\t\t\t?, \n\t\t\t\t\t\t\t\t\t\t\t\t\t?, \n\t\t\t\t\t\t\t\t\t\t\t\t\t?,\n\t\t\t\t\t\t\t\t\t\t\t\t\t?)\t\t\t\t\t\t\t\t\t\t\t\t\t\n\t\t\t\t\t\t\t\t\t\t\t\t\t",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_hawb_id),(Object)(_hawb),(Object)(_ssrcode),(Object)(_ssr_description),(Object)(_ssrsubject),_ssrdate,_ssrtime,_ssrnote,anywheresoftware.b4a.keywords.Common.DateTime.Date((anywheresoftware.b4a.keywords.Common.DateTime.getNow()-starter._offsetserver)),anywheresoftware.b4a.keywords.Common.DateTime.Time((anywheresoftware.b4a.keywords.Common.DateTime.getNow()-starter._offsetserver)),(Object)(0),(Object)(0),_cursor.GetString("id_pu"),starter._flag_time_change,_temp_lat,_temp_long,(Object)(_delta),_temp_precision,_picture}));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_cdateformat);
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat(_ctimeformat);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,1);
return;

            }
        }
    }
}
/**
 * Polls the GPS fields in starter every 200 ms. It resolves with 1 once starter._last_lat is
 * non-empty and starter._last_gps_time is within 180000 ms of now, and with -1 once the counter
 * passes 20.
 */
public static class ResumableSub_WaitForGps extends BA.ResumableSub {
public ResumableSub_WaitForGps(calsara.mob.libsavestatus parent) {
this.parent = parent;
}
calsara.mob.libsavestatus parent;
int _waitcounter = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;
case 0:
this.state = 1;
_waitcounter = (int) (0);
if (true) break;

case 1:
// wait while there is no GPS fix or the last one is older than three minutes
this.state = 8;
// The age test is strict, so a fix exactly 180000 ms old is still accepted.
if ((starter._last_lat).equals("") || starter._last_gps_time<anywheresoftware.b4a.keywords.Common.DateTime.getNow()-(long)(3*60*1000)) {
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 7;
// The check runs before the increment, so 21 sleeps of 200 ms (about 4.2 s) pass before a check
// sees 21 and gives up. A fix that arrives meanwhile is picked up on the next pass through state
// 1.
if (_waitcounter>20) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,-1);
return;

case 7:
this.state = 1;
_waitcounter = (int) (_waitcounter+1);
// Sleep resumes at state 9, which goes back to the freshness test in state 1.
anywheresoftware.b4a.keywords.Common.Sleep(parent.getActivityBA(),this,(int) (200));
this.state = 9;
return;
case 9:
this.state = 1;
 if (true) break;

case 8:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,1);
return;

            }
        }
    }
}
/**
 * Each public wrapper runs its sub synchronously up to the first WaitFor, Sleep or return. It then
 * hands back a wrapper that callers can wait on for the "complete" result.
 */
public Common.ResumableSubWrapper _depotagentupdate() throws Exception{
ResumableSub_depotAgentUpdate rsub = new ResumableSub_depotAgentUpdate(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Creates this.ba, which every other sub depends on.
 */
public String  _initialize(BA ba) throws Exception{
innerInitialize(ba);
return "";
}
public Common.ResumableSubWrapper  _pickedup(String _hawb_id) throws Exception{
ResumableSub_PickedUp rsub = new ResumableSub_PickedUp(this,_hawb_id);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public Common.ResumableSubWrapper  _pickupacceptedrefused(String _hawb_id,int _pickupstatus,String _reason) throws Exception{
ResumableSub_PickupAcceptedRefused rsub = new ResumableSub_PickupAcceptedRefused(this,_hawb_id,_pickupstatus,_reason);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public Common.ResumableSubWrapper  _samepod(String _hawb_id) throws Exception{
ResumableSub_SamePod rsub = new ResumableSub_SamePod(this,_hawb_id);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Advances a shipment's state and triggers sending. With _jobfinish true, the row is marked
 * validated and done outright. With false, pds moves from S to SP to SD, P and D stay as they are,
 * and DoneOrNot is decided from the row as it was before the update.
 */
public String  _savelevel(String _hawb_id,boolean _jobfinish) throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _cursor = null;
_cursor = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_cursor = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(),starter._gsql1.ExecQuery2("select * from shipment where hawb_id=?",new String[]{_hawb_id}));
_cursor.setPosition((int) (0));
_cursor.GetString("pds");
_cursor.GetString("validate_driver");
_cursor.GetString("doneornot");
if (_jobfinish==anywheresoftware.b4a.keywords.Common.False) { 
// SQLite evaluates every SET expression against the old row. Example: an 'S' row becomes 'SP' with
// DoneOrNot unchanged; the next call gives 'SD' with DoneOrNot still unchanged; a third call sets
// DoneOrNot to 1. A 'P' row gets DoneOrNot 1 only if validate_driver was already 1.
starter._gsql1.ExecNonQuery2("UPDATE shipment SET\n\t\t\t\t\t\t\t\tpds = \n\t\t\t\t\t\t\t\tCASE\n\t\t\t\t\t\t\t\tWHEN pds = 'P' THEN pds\n\t\t\t\t\t\t\t\tWHEN pds = 'D' THEN pds\n\t\t\t\t\t\t\t\tWHEN pds = 'S' THEN 'SP'\n\t\t\t\t\t\t\t\tWHEN pds = 'SP' THEN 'SD'\n\t\t\t\t\t\t\t\tWHEN pds = 'SD' THEN 'SD'\n\t\t\t\t\t\t\t\tEND,\n\t\t\t\t\t\t\t\tvalidate_driver = 1,\n\t\t\t\t\t\t\t\tDoneOrNot = \n\t\t\t\t\t\t\t\tCASE\n\t\t\t\t\t\t\t\tWHEN pds = 'D' THEN 1\n\t\t\t\t\t\t\t\tWHEN pds = 'P' AND validate_driver = 0 THEN DoneOrNot\n\t\t\t\t\t\t\t\tWHEN pds = 'P' AND validate_driver = 1 THEN 1\n\t\t\t\t\t\t\t\tWHEN pds = 'S' THEN DoneOrNot\n\t\t\t\t\t\t\t\tWHEN pds = 'SP' THEN DoneOrNot\n\t\t\t\t\t\t\t\tWHEN pds = 'SD' THEN 1\n\t\t\t\t\t\t\t\tELSE DoneOrNot\n\t\t\t\t\t\t\t\tEND\n\t\t\t\t\t\t\t\tWHERE hawb_id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_hawb_id}));
 }else {
starter._gsql1.ExecNonQuery2("UPDATE shipment SET validate_driver = 1,DoneOrNot = 1 WHERE hawb_id=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_hawb_id}));
 };
// Set after either update, whatever the shipment's state.
_shipmentlist._clickedremove = anywheresoftware.b4a.keywords.Common.True;
// Schedules the commout service one second from now. The True argument lets it start even while
// the device sleeps.
anywheresoftware.b4a.keywords.Common.StartServiceAt(ba,(Object)(_commout.getObject()),anywheresoftware.b4a.keywords.Common.DateTime.getNow()+1000,anywheresoftware.b4a.keywords.Common.True);
return "";
}
public Common.ResumableSubWrapper  _savepod(String _hawb_id,String _ssrcode,String _ssrsubject,String _ssrnote,String _ssrdate,String _ssrtime,String _picture) throws Exception{
ResumableSub_SavePod rsub = new ResumableSub_SavePod(this,_hawb_id,_ssrcode,_ssrsubject,_ssrnote,_ssrdate,_ssrtime,_picture);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public Common.ResumableSubWrapper  _waitforgps() throws Exception{
ResumableSub_WaitForGps rsub = new ResumableSub_WaitForGps(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Only records the sender, then reports every sub name as not found.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * These empty subs carry the names of the complete, jobdone and msgbox_result events that the
 * WaitFor calls above wait on.
 */
public void _complete(int _result) throws Exception{
}
public void _jobdone(httpjob _jobdata) throws Exception{
}
public void _msgbox_result(int _result) throws Exception{
}
}
