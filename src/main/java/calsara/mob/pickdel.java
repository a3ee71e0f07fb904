/*
 * Polls a server for queued driver messages, downloads each one, stores it in a local SQLite
 * database and acknowledges it. Control runs service_start → _initialize_param → _reset_redwnl →
 * _send_request_msg, then each HTTP reply comes back through _jobdone. _jobdone parses the XML
 * with the SAX parser, so _parser_endelement fills the database, and then calls _download_message
 * again for the next pending row. The static fields _gtypeofjob, _gresponsecode, _greqtxt, _tempo3
 * and _cursorpd carry state between these steps. _cursorpd must stay on the current message until
 * that message's reply has been handled. When no row with downloaded = 0 is left, the service
 * stops itself.
 */
package calsara.mob;

import android.app.Service;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.streams.File;

/**
 * Android service whose lifecycle callbacks forward into the BA runtime as named events; the
 * static methods below handle those events.
 */
public class pickdel extends Service {
    /**
     * Set in onCreate and cleared in onDestroy; the static handlers reach the other modules
     * through it, so they assume the service is alive.
     */
    static pickdel mostCurrent;
    /**
     * Shared by every instance in the process; it is built once, on the first onCreate that finds
     * it null.
     */
    public static BA processBA;
    private ServiceHelper _service;

    public static Class<?> getObject() {
        return pickdel.class;
    }

	@Override
	public void onCreate() {
        super.onCreate();
		mostCurrent = this;
		// Process-level setup happens only once, so a recreated service reuses the existing
		// processBA and its loaded subs.
		if (processBA == null) {
			processBA = new BA(this, null, null, "calsara.mob", "calsara.mob.pickdel");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
					try {
                        // Process globals are initialized through reflection on the package's main
                        // class; any failure is rethrown as a RuntimeException, which aborts
                        // service creation.
                        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
            // Builds the htSubs map of this class's event subs; handleStart later looks up
            // service_start in it.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "calsara.mob.pickdel", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // If the helper allows it, service_create is raised here; otherwise onStartCommand raises
        // it from a deferred runnable, just before the start event.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (pickdel) Create ***");
		    processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
	}
		/**
		 * Legacy entry point that delegates to onStartCommand with zero flags and startId.
		 */
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When the helper accepts the start, it runs handleStart through the given runnable; the
    	// empty statement means nothing else is needed on that branch.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			// Fallback path: create and start are queued together until layout, and the wait is
			// cleared afterwards so later starts are not held back.
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (pickdel) Create **");
		            processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY: if the process is killed, Android does not restart the service on its
		// own, so polling resumes only on the next explicit start or broadcast.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    /**
     * Raises service_start with or without the wrapped intent, depending on how many parameters
     * the sub declares.
     */
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (pickdel) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	// With no service_start sub registered, the start is only logged.
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
                anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                processBA.raiseEvent(null, "service_start", iw);
            }
            else {
                processBA.raiseEvent(null, "service_start");
            }
    	}
    }
	
	/**
	 * Wraps the startId in a map and raises service_timeout with it.
	 */
	@Override
	public void onTimeout(int startId) {
		BA.LogInfo("** Service (pickdel) Timeout **");
		anywheresoftware.b4a.objects.collections.Map msg = new anywheresoftware.b4a.objects.collections.Map();
		msg.Initialize();
		msg.Put("StartId", startId);
		processBA.raiseEvent(null, "service_timeout", msg);
    }
	/**
	 * Raising service_destroy runs _service_destroy, which ends the notification and cancels the
	 * scheduled restart, before the service reference is dropped.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		BA.LogInfo("** Service (pickdel) Destroy **");
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Database file name; it is combined with _dbfdir when _service_create opens _datadb.
 */
public static String _dbf = "";
public static String _dbfdir = "";
public static anywheresoftware.b4a.sql.SQL _datadb = null;
/**
 * Server base URL read from the Gparam table; every download and acknowledge URL is built on it.
 */
public static String _httppath = "";
/**
 * True while a queue request or its download chain is running; it stops a second start from
 * sending another queue request.
 */
public static boolean _flag_in_use = false;
/**
 * Scratch cursor, reused by _initialize_param and by the duplicate check in _parser_endelement.
 */
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _curscheck = null;
/**
 * Current pending Messages row; _jobdone and _parser_endelement read its id and msg_id after the
 * HTTP reply arrives.
 */
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _cursorpd = null;
/**
 * Collects the fields of a pickup order from parser events; its _executesql stores them.
 */
public static writeshppu _shppuwriteobject = null;
public static anywheresoftware.b4a.objects.SaxParser _parser = null;
/**
 * Scratch text shared across parser callbacks: an SQL statement, a hawb_id or an id, depending on
 * the job.
 */
public static String _greqtxt = "";
/**
 * Chooses how _parser_endelement reads elements: MSG, DOWNLOAD_MSG, DOWNLOAD3 or DOWNLOAD; ACK
 * matches no branch.
 */
public static String _gtypeofjob = "";
/**
 * Last response_code seen; _jobdone presets it to "99" before each parse.
 */
public static String _gresponsecode = "";
public static anywheresoftware.b4a.objects.NotificationWrapper _info = null;
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _curspick = null;
/**
 * Holds the current message id between the "id" element and a later element of the same reply.
 */
public static String _tempo3 = "";
/**
 * Limits the sound and toast to once per service run; if any was shown, _service_destroy sets the
 * reminder flag.
 */
public static boolean _flagnoti = false;
/**
 * References to the app's other modules; of these, the code here uses _starter, _main and _wqxs.
 */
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
 * Takes the oldest row with downloaded = 0 and posts the request for its type. Example: a type "2"
 * row maps to index 1 and posts get_pickup.php with the URL-encoded login, password and msg_id.
 * With no pending rows, it clears _flag_in_use and stops the service, which ends the chain.
 */
public static String  _download_message() throws Exception{
httpjob _httpgetmsg = null;
httpjob _httpgetmsgdwnl = null;
httpjob _httpget_cdj = null;
String _getparam = "";
_httpgetmsg = new httpjob();
_httpgetmsgdwnl = new httpjob();
_httpget_cdj = new httpjob();
// The previous cursor is closed here and not in _jobdone, because the reply handlers still need
// the current row.
if (_cursorpd.IsInitialized()) { _cursorpd.Close(); };
_cursorpd = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _datadb.ExecQuery("SELECT * FROM Messages WHERE downloaded = 0 ORDER BY id ASC limit 1"));
if (_cursorpd.getRowCount()>0) { 
_cursorpd.setPosition((int) (0));
// Message type: "1" text message, "2" pickup order, "3" pickup cancellation
switch (BA.switchObjectToInt(_cursorpd.GetString("type"),"1","2","3")) {
// Type "1" is a text message, fetched with job name HttpJobDwnLMsg.
case 0: {
_getparam = mostCurrent._starter._gdriverpswd;
_getparam = "get_msg.php?user="+java.net.URLEncoder.encode(mostCurrent._starter._gdriverlogin,"UTF-8")+"&pass="+java.net.URLEncoder.encode(_getparam,"UTF-8")+"&id="+_cursorpd.GetString("msg_id");
_getparam = _httppath+_getparam;
_gtypeofjob = "DOWNLOAD_MSG";
if (Common.Not(_httpgetmsg.IsInitialized())) { 
_httpgetmsg._initialize(processBA,"HttpJobDwnLMsg",pickdel.getObject());
 };
_httpgetmsg._poststring(_getparam,"");
 break; }
// Type "2" is a pickup order; the writer is reset first, so no fields are left over from the
// previous order.
case 1: {
_getparam = mostCurrent._starter._gdriverpswd;
_getparam = "get_pickup.php?user="+java.net.URLEncoder.encode(mostCurrent._starter._gdriverlogin,"UTF-8")+"&pass="+java.net.URLEncoder.encode(_getparam,"UTF-8")+"&id="+_cursorpd.GetString("msg_id");
_getparam = _httppath+_getparam;
_gtypeofjob = "DOWNLOAD";
_shppuwriteobject._resetvariables();
if (Common.Not(_httpgetmsgdwnl.IsInitialized())) { 
_httpgetmsgdwnl._initialize(processBA,"HttpJobDwnL",pickdel.getObject());
 };
_httpgetmsgdwnl._poststring(_getparam,"");
 break; }
case 2: {
// A cancellation is marked 2 before the request and set to 1 only on a "0" response. If the reply
// never arrives, the row stays at 2, and _reset_redwnl returns it to pending on the next start.
_save_as_downloaded((long)(Double.parseDouble(_cursorpd.GetString("id"))),(int) (2));
_getparam = mostCurrent._starter._gdriverpswd;
_getparam = "get_pickup_cancel.php?user="+java.net.URLEncoder.encode(mostCurrent._starter._gdriverlogin,"UTF-8")+"&pass="+java.net.URLEncoder.encode(_getparam,"UTF-8")+"&id="+_cursorpd.GetString("msg_id");
_getparam = _httppath+_getparam;
_gtypeofjob = "DOWNLOAD3";
if (Common.Not(_httpget_cdj.IsInitialized())) { 
_httpget_cdj._initialize(processBA,"HttpJobDwnL3",pickdel.getObject());
 };
_httpget_cdj._poststring(_getparam,"");
 break; }
}
;
 }else {
_flag_in_use = Common.False;
Common.StopService(processBA,"PickDel");
 };
return "";
}
/**
 * Loads the server URL from the first Gparam row; a null url keeps the previous _httppath.
 */
public static String  _initialize_param() throws Exception{
_curscheck = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _datadb.ExecQuery("SELECT * FROM Gparam"));
_curscheck.setPosition((int) (0));
if (_curscheck.GetString("url")!= null) { 
_httppath = _curscheck.GetString("url");
 };
_curscheck.Close();
// The Param row is opened and closed without any value being read.
_curscheck = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _datadb.ExecQuery("SELECT * FROM Param"));
_curscheck.setPosition((int) (0));
_curscheck.Close();
return "";
}
/**
 * Central reply handler. A failed job stops the service. A successful one is parsed first, which
 * updates _gresponsecode, and then handled by its job name. HttpJobAck matches no case, so an
 * acknowledge reply is only parsed and released.
 */
public static String  _jobdone(httpjob _job) throws Exception{
File.InputStreamWrapper _res = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _curs = null;
int _hawbid = 0;
soundnotification _notific = null;
_res = new File.InputStreamWrapper();
_curs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_hawbid = 0;
_notific = new soundnotification();
_notific._initialize(processBA);
if (_job._success==Common.True) { 
_res = _job._getinputstream();
_greqtxt = "";
// A reply with no response_code element leaves "99": a queue request then stops the service, and
// _response_error shows no toast for it.
_gresponsecode = "99";
_parser.Parse((java.io.InputStream)(_res.getObject()),"Parser");
switch (BA.switchObjectToInt(_job._jobname,"HttpJobMsg","HttpJobDwnL","HttpJobDwnLMsg","HttpJobDwnL3")) {
case 0: {
// Queue reply: code "0" starts the download chain; "4" and any other code stop the service.
switch (BA.switchObjectToInt(_gresponsecode,"0","4")) {
case 0: {
_download_message();
 break; }
case 1: {
Common.StopService(processBA,"PickDel");
 break; }
default: {
Common.StopService(processBA,"PickDel");
 break; }
}
;
 break; }
case 1: {
// Pickup reply: on "0" the row becomes 1, on error it becomes 2. Both paths acknowledge with type
// 1, so the server is told in either case.
if ((_gresponsecode).equals("0")) { 
if (_flagnoti==Common.False) { 
_flagnoti = Common.True;
_notific._playsound("PickUp");
Common.ToastMessageShow(BA.ObjectToCharSequence("Job order received !"),Common.True);
 };
// The id text goes through Double.parseDouble, so "17" becomes 17; non-numeric text throws
// NumberFormatException.
_save_as_downloaded((long)(Double.parseDouble(_cursorpd.GetString("id"))),(int) (1));
_send_acknowledge((int)(Double.parseDouble(_cursorpd.GetString("msg_id"))),(int) (1));
 }else {
_response_error();
_save_as_downloaded((long)(Double.parseDouble(_cursorpd.GetString("id"))),(int) (2));
_send_acknowledge((int)(Double.parseDouble(_cursorpd.GetString("msg_id"))),(int) (1));
 };
mostCurrent._wqxs._waitm(processBA,(int) (2000));
_download_message();
 break; }
case 2: {
if ((_gresponsecode).equals("0")) { 
// While the starter's _lock_message is not "0", a text message is marked 2 and not acknowledged,
// so the next service start retries it.
if ((mostCurrent._starter._lock_message).equals("0")) { 
if (_flagnoti==Common.False) { 
_flagnoti = Common.True;
_notific._playsound("Message");
Common.ToastMessageShow(BA.ObjectToCharSequence("Message received !"),Common.True);
 };
_save_as_downloaded((long)(Double.parseDouble(_cursorpd.GetString("id"))),(int) (1));
_send_acknowledge((int)(Double.parseDouble(_cursorpd.GetString("msg_id"))),(int) (1));
 }else {
_save_as_downloaded((long)(Double.parseDouble(_cursorpd.GetString("id"))),(int) (2));
 };
 }else {
_save_as_downloaded((long)(Double.parseDouble(_cursorpd.GetString("id"))),(int) (2));
// Code "4" on a text message sends two acknowledges, type 1 and type 2, for the same msg_id.
if ((_gresponsecode).equals("4")) { 
_send_acknowledge((int)(Double.parseDouble(_cursorpd.GetString("msg_id"))),(int) (1));
_send_acknowledge((int)(Double.parseDouble(_cursorpd.GetString("msg_id"))),(int) (2));
 };
 };
_download_message();
 break; }
case 3: {
if ((_gresponsecode).equals("0")) { 
if (_flagnoti==Common.False) { 
_flagnoti = Common.True;
_notific._playsound("Message");
Common.ToastMessageShow(BA.ObjectToCharSequence("Cancel message received !"),Common.True);
 };
_save_as_downloaded((long)(Double.parseDouble(_cursorpd.GetString("id"))),(int) (1));
_send_acknowledge((int)(Double.parseDouble(_cursorpd.GetString("msg_id"))),(int) (1));
// Reads the hawb_id that the DOWNLOAD3 parse wrote into this message row; with no matching row,
// _hawbid stays 0.
_curs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _datadb.ExecQuery2("SELECT * FROM Messages WHERE msg_id = ?",new String[]{_cursorpd.GetString("msg_id")}));
if (_curs.getRowCount()>0) { 
_curs.setPosition((int) (0));
_hawbid = (int)(Double.parseDouble(_curs.GetString("hawb_id")));
 };
// Remove the cancelled pickup from the shipment list
mostCurrent._starter._gsql1.ExecNonQuery("DELETE FROM Shipment WHERE IdPu = "+BA.NumberToString(_hawbid));
// The main screen is refreshed only when it is not paused, since CallSubDelayed would otherwise
// bring it up.
if (Common.IsPaused(processBA,mostCurrent._main.getObject())==Common.False) { 
Common.CallSubDelayed(processBA,mostCurrent._main.getObject(),"RefreshAllIcons");
 };
 }else {
_save_as_downloaded((long)(Double.parseDouble(_cursorpd.GetString("id"))),(int) (2));
 };
_download_message();
 break; }
}
;
 }else {
Common.StopService(processBA,"PickDel");
 };
// Each job is released after handling, including failed ones.
_job._release();
return "";
}
/**
 * Called for each closing XML tag; the branch depends on _gtypeofjob, and element order matters.
 * For example, in DOWNLOAD_MSG the "text" update runs only if response_code already read "0" and
 * id and hawb_id came before it.
 */
public static String  _parser_endelement(String _uri,String _name,anywheresoftware.b4a.objects.StringBuilderWrapper _text) throws Exception{
// Date and time formats are set on every element, because the stored receive date and time use
// them (day/month/year and 24-hour time).
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
switch (BA.switchObjectToInt(_gtypeofjob,"MSG","DOWNLOAD_MSG","DOWNLOAD3","DOWNLOAD")) {
case 0: {
// With _lock_message not "0", MSG replies are ignored completely, including response_code, so
// _gresponsecode stays "99" and _jobdone stops the service.
if ((mostCurrent._starter._lock_message).equals("0")) { 
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
switch (BA.switchObjectToInt(_name,"response_code","id","msg_type")) {
case 0: {
_gresponsecode = _text.ToString();
 break; }
case 1: {
// The "id" element only prepares the insert and remembers the id; the row is written when msg_type
// arrives, so id must come before msg_type.
_greqtxt = "INSERT INTO Messages (id, type, downloaded, hawb_id, msg, read, send_receive, msg_id, send_receive_date, send_receive_time, delete_mark) VALUES (NULL, ?, 0, NULL, NULL, 0,'R', ?, ?, ?, NULL)";
_tempo3 = _text.ToString();
 break; }
case 2: {
String _msgtype = _text.ToString();
String _rdate = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
String _rtime = anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// Insert only if the message is not stored yet
_curscheck = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _datadb.ExecQuery2("SELECT * FROM Messages WHERE msg_id = ? LIMIT 1",new String[]{_tempo3}));
// A msg_id that is already stored is skipped, so repeating the same queue reply adds no
// duplicates.
if (_curscheck.getRowCount()==0) { 
if (Common.IsPaused(processBA,mostCurrent._main.getObject())==Common.False) { 
Common.CallSubDelayed(processBA,mostCurrent._main.getObject(),"RefreshAllIcons");
 };
_datadb.ExecNonQuery2(_greqtxt,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_msgtype),(Object)(_tempo3),(Object)(_rdate),(Object)(_rtime)}));
 };
_curscheck.Close();
// Cleared so that a msg_type with no id of its own cannot reuse the previous id.
_tempo3 = "";
 break; }
}
;
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
 };
 break; }
case 1: {
switch (BA.switchObjectToInt(_name,"response_code","id","hawb_id","text")) {
case 0: {
_gresponsecode = _text.ToString();
 break; }
case 1: {
_tempo3 = _text.ToString();
 break; }
case 2: {
// In a text-message reply, the hawb_id is parked in _greqtxt until the text element writes both
// values.
_greqtxt = _text.ToString();
 break; }
case 3: {
if ((_gresponsecode).equals("0")) { 
_datadb.ExecNonQuery2("UPDATE Messages Set hawb_id = ?, msg = ? WHERE msg_id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_greqtxt),(Object)(_text.ToString()),(Object)(_tempo3)}));
 };
 break; }
}
;
 break; }
case 2: {
switch (BA.switchObjectToInt(_name,"response_code","id","msg_text")) {
case 0: {
_gresponsecode = _text.ToString();
 break; }
case 1: {
// The cancellation id is stored as the message's hawb_id; _jobdone later deletes the Shipment with
// IdPu equal to this value.
_greqtxt = _text.ToString();
_tempo3 = _text.ToString();
 break; }
case 2: {
// Matches on the cursor's msg_id and not on the parsed id, and prefixes the text with "CANCELED -
// ".
_datadb.ExecNonQuery2("UPDATE Messages Set hawb_id = ?, msg = ? WHERE msg_id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_greqtxt),(Object)("CANCELED - "+_text.ToString()),(Object)(_cursorpd.GetString("msg_id"))}));
 break; }
}
;
 break; }
case 3: {
// Pickup reply: each element fills one writer field, and the "Pickup" end tag stores the order.
// Note that cn_note fills _delivery_note.
switch (BA.switchObjectToInt(_name,"response_code","id","sh_name","sh_address","sh_country","sh_zip","sh_town","sh_phone","sh_contact","sh_note","sh_date","sh_time_from","sh_time_to","cn_name","cn_address","cn_country","cn_zip","cn_town","cn_phone","cn_contact","cn_note","cn_date","cn_time_from","cn_time_to","cod_amount","cod_currency","pay_cash","pay_cash_amount","pay_cash_currency","shipment_weight","shipment_description","shipment_pieces","hawb","service_short","service_description","order_changes","pickup_option","hawb_id","customer","shp_open_1_from","shp_open_1_to","cnee_open_1_from","cnee_open_1_to","shp_open_2_from","shp_open_2_to","cnee_open_2_from","cnee_open_2_to","shipment_return","shipment_pudo","special","Pickup")) {
case 0: {
_gresponsecode = _text.ToString();
 break; }
case 1: {
// Round-trips through a double, so a non-numeric id throws NumberFormatException.
_shppuwriteobject._idshipmentorbitrax /*String*/  = BA.NumberToString(Double.parseDouble(_text.ToString())*1);
 break; }
case 2: {
_shppuwriteobject._sh_name /*String*/  = _text.ToString();
 break; }
case 3: {
_shppuwriteobject._sh_address /*String*/  = _text.ToString();
 break; }
case 4: {
_shppuwriteobject._sh_country /*String*/  = _text.ToString();
 break; }
case 5: {
_shppuwriteobject._sh_zip /*String*/  = _text.ToString();
 break; }
case 6: {
_shppuwriteobject._sh_town /*String*/  = _text.ToString();
 break; }
case 7: {
_shppuwriteobject._sh_phone /*String*/  = _text.ToString();
 break; }
case 8: {
_shppuwriteobject._sh_contact /*String*/  = _text.ToString();
 break; }
case 9: {
_shppuwriteobject._sh_note /*String*/  = _text.ToString();
 break; }
case 10: {
_shppuwriteobject._sh_date /*String*/  = _text.ToString();
 break; }
case 11: {
_shppuwriteobject._sh_time_from /*String*/  = _text.ToString();
 break; }
case 12: {
_shppuwriteobject._sh_time_to /*String*/  = _text.ToString();
 break; }
case 13: {
_shppuwriteobject._cn_name /*String*/  = _text.ToString();
 break; }
case 14: {
_shppuwriteobject._cn_address /*String*/  = _text.ToString();
 break; }
case 15: {
_shppuwriteobject._cn_country /*String*/  = _text.ToString();
 break; }
case 16: {
_shppuwriteobject._cn_zip /*String*/  = _text.ToString();
 break; }
case 17: {
_shppuwriteobject._cn_town /*String*/  = _text.ToString();
 break; }
case 18: {
_shppuwriteobject._cn_phone /*String*/  = _text.ToString();
 break; }
case 19: {
_shppuwriteobject._cn_contact /*String*/  = _text.ToString();
 break; }
case 20: {
_shppuwriteobject._delivery_note /*String*/  = _text.ToString();
 break; }
case 21: {
_shppuwriteobject._cn_date /*String*/  = _text.ToString();
 break; }
case 22: {
_shppuwriteobject._cn_time_from /*String*/  = _text.ToString();
 break; }
case 23: {
_shppuwriteobject._cn_time_to /*String*/  = _text.ToString();
 break; }
case 24: {
_shppuwriteobject._cod_amount /*String*/  = _text.ToString();
 break; }
case 25: {
_shppuwriteobject._cod_curr /*String*/  = _text.ToString();
 break; }
case 26: {
_shppuwriteobject._pay_cash /*String*/  = _text.ToString();
 break; }
case 27: {
_shppuwriteobject._pay_cash_amount /*String*/  = _text.ToString();
 break; }
case 28: {
_shppuwriteobject._pay_cash_currency /*String*/  = _text.ToString();
 break; }
case 29: {
_shppuwriteobject._shipment_weight /*String*/  = _text.ToString();
 break; }
case 30: {
_shppuwriteobject._shipment_description /*String*/  = _text.ToString();
 break; }
case 31: {
_shppuwriteobject._shipment_pieces /*String*/  = _text.ToString();
 break; }
case 32: {
_shppuwriteobject._hawb /*String*/  = _text.ToString();
 break; }
case 33: {
_shppuwriteobject._service_short /*String*/  = _text.ToString();
 break; }
case 34: {
_shppuwriteobject._service_description /*String*/  = _text.ToString();
 break; }
case 35: {
_shppuwriteobject._order_changes_msg /*String*/  = _text.ToString();
 break; }
case 36: {
_shppuwriteobject._pds /*String*/  = _text.ToString();
 break; }
case 37: {
_shppuwriteobject._hawb_id /*String*/  = _text.ToString();
 break; }
case 38: {
_shppuwriteobject._customer /*String*/  = _text.ToString();
 break; }
case 39: {
_shppuwriteobject._shp_open_1_from /*String*/  = _text.ToString();
 break; }
case 40: {
_shppuwriteobject._shp_open_1_to /*String*/  = _text.ToString();
 break; }
case 41: {
_shppuwriteobject._cnee_open_1_from /*String*/  = _text.ToString();
 break; }
case 42: {
_shppuwriteobject._cnee_open_1_to /*String*/  = _text.ToString();
 break; }
case 43: {
_shppuwriteobject._shp_open_2_from /*String*/  = _text.ToString();
 break; }
case 44: {
_shppuwriteobject._shp_open_2_to /*String*/  = _text.ToString();
 break; }
case 45: {
_shppuwriteobject._cnee_open_2_from /*String*/  = _text.ToString();
 break; }
case 46: {
_shppuwriteobject._cnee_open_2_to /*String*/  = _text.ToString();
 break; }
case 47: {
// Parsed through a double and truncated, so "1" gives 1 and "1.9" gives 1.
_shppuwriteobject._shipment_return /*int*/  = (int) (Double.parseDouble(_text.ToString())*1);
 break; }
case 48: {
_shppuwriteobject._shipment_pudo /*String*/  = _text.ToString();
 break; }
case 49: {
_shppuwriteobject._special /*String*/  = _text.ToString();
 break; }
case 50: {
// End of a pickup element: store the collected shipment
_shppuwriteobject._idmessage /*int*/  = _cursorpd.GetInt("id");
// Writer fields are reset only in _download_message, so a second Pickup element in the same reply
// keeps any value it does not overwrite.
_shppuwriteobject._executesql();
if (Common.IsPaused(processBA,mostCurrent._main.getObject())==Common.False) { 
Common.CallSubDelayed(processBA,mostCurrent._main.getObject(),"RefreshAllIcons");
 };
 break; }
}
;
 break; }
}
;
return "";
}
/**
 * Start tags carry no data here; every value is taken at the end tag.
 */
public static String  _parser_startelement(String _uri,String _name,anywheresoftware.b4a.objects.SaxParser.AttributesWrapper _attributes) throws Exception{
return "";
}
/**
 * Process-wide defaults: the database is Wqxs.db in the default external directory, and _datadb is
 * created here but opened in _service_create.
 */
public static String  _process_globals() throws Exception{
_parser = new anywheresoftware.b4a.objects.SaxParser();
_greqtxt = "";
_gtypeofjob = "";
_gresponsecode = "";
_info = new anywheresoftware.b4a.objects.NotificationWrapper();
_cursorpd = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_tempo3 = "";
_curspick = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_curscheck = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_flagnoti = false;
_dbf = "Wqxs.db";
_dbfdir = "";
_dbfdir = File.getDirDefaultExternal();
_datadb = new anywheresoftware.b4a.sql.SQL();
_httppath = "";
_flag_in_use = false;
_shppuwriteobject = new writeshppu();
return "";
}
/**
 * Returns every message marked 2 to pending (0) so this run retries it; with 3 such rows,
 * positions 0, 1 and 2 are updated by their id.
 */
public static String  _reset_redwnl() throws Exception{
String _querysql = "";
_curspick = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _datadb.ExecQuery("SELECT * FROM Messages WHERE downloaded = 2"));
if (_curspick.getRowCount()>0) { 
{
final int step3 = 1;
final int limit3 = (int) (_curspick.getRowCount()-1);
for (int ii = (int) (0) ; (step3 > 0 && ii <= limit3) || (step3 < 0 && ii >= limit3); ii = ((int)(0 + ii + step3)) ) {
_curspick.setPosition(ii);
_querysql = "UPDATE Messages Set downloaded = 0 WHERE id  = ?";
_datadb.ExecNonQuery2(_querysql,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_curspick.GetString("id"))}));
 }
};
 };
return "";
}
/**
 * Shows a toast for each known code and none for "99", then runs notification 3 around a call to
 * _waitm.
 */
public static String  _response_error() throws Exception{
switch (BA.switchObjectToInt(_gresponsecode,"1","2","3","4","5","99")) {
case 0: {
Common.ToastMessageShow(BA.ObjectToCharSequence("Invalid login information !!!"),Common.True);
 break; }
case 1: {
Common.ToastMessageShow(BA.ObjectToCharSequence("Missing required data !!!"),Common.True);
 break; }
case 2: {
Common.ToastMessageShow(BA.ObjectToCharSequence("Data validation problem !!!"),Common.True);
 break; }
case 3: {
Common.ToastMessageShow(BA.ObjectToCharSequence("Data not found !!!"),Common.True);
 break; }
case 4: {
Common.ToastMessageShow(BA.ObjectToCharSequence("SQL connection problems !!!"),Common.True);
 break; }
case 5: {
 break; }
default: {
Common.ToastMessageShow(BA.ObjectToCharSequence("Unknown error !!!"),Common.True);
 break; }
}
;
mostCurrent._wqxs._startnoti(processBA,_info,(int) (3));
mostCurrent._wqxs._waitm(processBA,(int) (500));
mostCurrent._wqxs._endnoti(processBA,_info,(int) (3));
return "";
}
/**
 * Sets a message's downloaded status: 0 pending, 1 done, 2 failed or deferred.
 */
public static String  _save_as_downloaded(long _id,int _status) throws Exception{
_datadb.ExecNonQuery2("UPDATE Messages Set downloaded = ? WHERE id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_status),(Object)(_id)}));
return "";
}
/**
 * Posts ack_msg.php with the message type and msg_id; a new job is made for each call. It sets
 * _gtypeofjob to ACK, so the next _download_message must set it again before its reply is parsed.
 */
public static String  _send_acknowledge(int _mshid,int _typemsg) throws Exception{
httpjob _httpgetackgo = null;
String _getparam = "";
_httpgetackgo = new httpjob();
_getparam = mostCurrent._starter._gdriverpswd;
_getparam = "ack_msg.php?user="+java.net.URLEncoder.encode(mostCurrent._starter._gdriverlogin,"UTF-8")+"&pass="+java.net.URLEncoder.encode(_getparam,"UTF-8")+"&type="+BA.NumberToString(_typemsg)+"&id="+BA.NumberToString(_mshid);
_getparam = _httppath+_getparam;
_gtypeofjob = "ACK";
if (Common.Not(_httpgetackgo.IsInitialized())) { 
_httpgetackgo._initialize(processBA,"HttpJobAck",pickdel.getObject());
 };
_httpgetackgo._poststring(_getparam,"");
return "";
}
/**
 * Asks the server for the message queue, using the starter's base path and not _httppath. Its
 * reply goes to _jobdone as HttpJobMsg.
 */
public static String  _send_request_msg() throws Exception{
httpjob _httpgetmsg = null;
String _getparam = "";
_httpgetmsg = new httpjob();
_getparam = mostCurrent._starter._gdriverpswd;
_getparam = "get_que.php?user="+java.net.URLEncoder.encode(mostCurrent._starter._gdriverlogin,"UTF-8")+"&pass="+java.net.URLEncoder.encode(_getparam,"UTF-8");
_getparam = mostCurrent._starter._ghttppath+_getparam;
_gtypeofjob = "MSG";
if (Common.Not(_httpgetmsg.IsInitialized())) { 
_httpgetmsg._initialize(processBA,"HttpJobMsg",pickdel.getObject());
 };
// Set before the post, so a start that arrives while this request is running does not send a
// second one.
_flag_in_use = Common.True;
Common.LogImpl("747710223","Send_Request_Msg > "+mostCurrent._starter._ghttppath+"get_que.php?user="+mostCurrent._starter._gdriverlogin,0);
_httpgetmsg._poststring(_getparam,"");
return "";
}
/**
 * Initializes the parser with event prefix "Parser", which routes tags to _parser_startelement and
 * _parser_endelement. It opens the database only if it is not already open, and resets the per-run
 * flags.
 */
public static String  _service_create() throws Exception{
_parser.Initialize(processBA);
if (_datadb.IsInitialized()==Common.False) { 
_datadb.Initialize(_dbfdir,_dbf,Common.True);
 };
_flag_in_use = Common.False;
_flagnoti = Common.False;
_shppuwriteobject._initialize(processBA);
return "";
}
/**
 * Cancels any scheduled restart of PickDel, so the service runs again only when it is started
 * explicitly.
 */
public static String  _service_destroy() throws Exception{
mostCurrent._wqxs._endnoti(processBA,_info,(int) (3));
_flag_in_use = Common.False;
// The reminder flag in Param is set only if this run showed a notification.
if (_flagnoti==Common.True) { 
_update_reminder();
 };
Common.CancelScheduledService(processBA,"PickDel");
return "";
}
/**
 * Re-reads the URL and re-queues failed rows on every start, but polls only if no request chain is
 * already running.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
_initialize_param();
_reset_redwnl();
if (_flag_in_use==Common.False) { 
_send_request_msg();
 };
return "";
}
/**
 * Marks Param row Num '1' with Msg_remind = 1 through the starter's database.
 */
public static String  _update_reminder() throws Exception{
mostCurrent._starter._gsql1.ExecNonQuery("UPDATE Param Set Msg_remind = 1 WHERE Num = '1'");
return "";
}

/**
 * Binding is not supported; clients start the service instead.
 */
@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
/**
 * Broadcast entry point: it starts this service and passes along the received intent.
 */
public static class pickdel_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
BA.LogInfo("** Receiver (pickdel) OnReceive **");
android.content.Intent in = new android.content.Intent(context, pickdel.class);
// The original intent is attached under b4a_internal_intent, which lets the start handler see it;
// a null intent is simply not attached.
if (intent != null)
	in.putExtra("b4a_internal_intent", intent);
ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
		}
	}
}
