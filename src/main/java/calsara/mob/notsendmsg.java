/*
 * Works through received messages in the local Messages table one at a time and reports each one
 * to the server by HTTP, then records the outcome back in the table. _msg_to_send picks the next
 * row and calls one of three senders, which post a job and return. When the reply arrives,
 * _jobdone parses its XML for a response code, updates the row's read state and calls _msg_to_send
 * again, until no row qualifies and the service stops itself. The static fields carry state
 * between these asynchronous steps: the open cursor, the id being transferred, the job type and
 * the parsed code. service_create must run first so the parser and database are ready before
 * service_start begins the loop.
 */
package calsara.mob;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.SaxParser;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

public class notsendmsg extends Service {
    /**
     * The current Messages row; it stays open across the asynchronous HTTP call so that
     * _save_read_confirm can still read its id when _jobdone runs.
     */
    public static SQL.CursorWrapper _cursorssr;
    /**
     * Newest Shipment row with the same hawb_id as the current message; it supplies the IdPu sent
     * for acceptances and refusals.
     */
    public static SQL.CursorWrapper _curstemp;
    public static SQL _datadb;
    public static String _dbf = "";
    public static String _dbfdir = "";
    public static SaxParser _parsermsg;
    /**
     * Set to "99" before each parse and overwritten only by a response_code element, so a reply
     * without one falls into the failure branches of _jobdone.
     */
    public static String _responsecode = "";
    /**
     * Holds the message id for acknowledgements, or the shipment IdPu for acceptances and
     * refusals; the refusal branch of _jobdone deletes shipments by this value.
     */
    public static String _transferfrom = "";
    /**
     * Set by each sender before posting; _parsermsg_endelement only captures response_code while
     * it is ACK or ACKPU.
     */
    public static String _typeofjob = "";
    /**
     * The running instance; the senders read the starter's login, password and base path through
     * it, and it is null after onDestroy.
     */
    static notsendmsg mostCurrent;
    public static BA processBA;
    private ServiceHelper _service;

    public static Class<?> getObject() {
        return notsendmsg.class;
    }

    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // The process-wide BA is built only once per process, and later service instances reuse
        // it.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "calsara.mob", "calsara.mob.notsendmsg");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);		    }
            try {
                // Runs the main module's initializeProcessGlobals by reflection; any failure
                // aborts creation as a RuntimeException.
                Class<?> cls = Class.forName(BA.applicationContext.getPackageName() + ".main");
                cls.getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {  
            processBA.raiseEvent2(null, true, "CREATE", true, "calsara.mob.notsendmsg", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);		
        }
        // service_create is raised here only if the starter helper allows it now; otherwise the
        // deferred runnable in onStartCommand raises it just before the start.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (notsendmsg) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
        onStartCommand(intent, 0, 0);
    }
    @Override
   	public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
        // If the start cannot run immediately, a runnable is queued that raises service_create and
        // then handleStart, so create always comes before start on this path.
        if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (notsendmsg) Create **");
                    processBA.raiseEvent(null, "service_create");					
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// The system does not restart the service after killing it; pending rows are retried only
		// on the next explicit start.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(Intent intent) {
        BA.LogInfo("** Service (notsendmsg) Start **");
        java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            // The handler is given a wrapped intent only when it declares a parameter, which
            // _service_start does.
            if (startEvent.getParameterTypes().length > 0) {
                anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                processBA.raiseEvent(null, "service_start", iw);
            }
            else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }
	
	@Override
	public void onTimeout(int startId) {
        // Forwards the start id in a Map under the key StartId to a service_timeout event.
        BA.LogInfo("** Service (notsendmsg) Timeout **");
		Map message = new Map();
		message.Initialize();
		message.Put("StartId", startId);
        processBA.raiseEvent(null, "service_timeout", message);
    }
	@Override
	public void onDestroy() {
        super.onDestroy();
		BA.LogInfo("** Service (notsendmsg) Destroy **");
        processBA.raiseEvent(null, "service_destroy");
        // After this, mostCurrent stays null until the next onCreate.
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
public IBinder onBind(Intent intent) {
        return null;
    }
public anywheresoftware.b4a.keywords.Common __c = null;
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
 * Callback for all three job names. On success, the body is parsed with the "ParserMsg" event
 * prefix, which routes elements to _parsermsg_endelement. The job name and the code then choose
 * the new read state, and the next message is sent. On failure the service stops and the row keeps
 * its read value, so the next start retries it.
 */
public static String  _jobdone(calsara.mob.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _instream = null;
_instream = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
if (_job._success) { 
_instream = _job._getinputstream();
_responsecode = "99";
_parsermsg.Parse(_instream.getObject(),"ParserMsg");
_instream.Close();
switch (BA.switchObjectToInt(_job._jobname,"HttpJobAck","HttpJobAccRef","HttpJobAccRefR")) {
case 0: {
// Codes "0" to "4" all count as accepted. For example, HttpJobAck with code "3" sets read = 2,
// while the default "99" sets read = 9.
switch (BA.switchObjectToInt(_responsecode,"0","1","2","3","4")) {
case 0: case 1: case 2: case 3: case 4: {
_save_read_confirm((int) (2));
 break; }
default: {
_save_read_confirm((int) (9));
 break; }
}
;
 break; }
case 1: {
// Acceptance job: read becomes 6 on a code from "0" to "4", or 7 on any other code.
switch (BA.switchObjectToInt(_responsecode,"0","1","2","3","4")) {
case 0: case 1: case 2: case 3: case 4: {
_save_read_confirm((int) (6));
 break; }
default: {
_save_read_confirm((int) (7));
 break; }
}
;
 break; }
case 2: {
// Refusal job: on success, the shipments whose IdPu equals _transferfrom are deleted before the
// message is marked 6; any other code marks it 8.
switch (BA.switchObjectToInt(_responsecode,"0","1","2","3","4")) {
case 0: case 1: case 2: case 3: case 4: {
anywheresoftware.b4a.objects.collections.List _args = new anywheresoftware.b4a.objects.collections.List();
_args.Initialize();
_args.Add((Object) (_transferfrom));
_datadb.ExecNonQuery2("DELETE FROM Shipment WHERE IdPu = ?",_args);
_save_read_confirm((int) (6));
 break; }
default: {
_save_read_confirm((int) (8));
 break; }
}
;
 break; }
}
;
// Chains to the next pending message. The row just updated no longer matches any selection query,
// so the loop advances.
_msg_to_send();
 }else {
// A failed request ends the run without touching the row.
anywheresoftware.b4a.keywords.Common.StopService(processBA,"NotSendMsg");
 };
_job._release();
return "";
}
// Sends the oldest pending acknowledgement, acceptance or refusal; stops the service when nothing is left.
public static String  _msg_to_send() throws Exception{
// Previous cursors are closed before new ones are opened. On the first call they are still the
// uninitialized wrappers from _process_globals, hence the guards.
if (_cursorssr.IsInitialized()) { 
_cursorssr.Close();
 };
if (_curstemp.IsInitialized()) { 
_curstemp.Close();
 };
// Checked in order: acknowledgements (read = 1, type 1 or 3), then acceptances (read = 4, type 2),
// then refusals (read = 5, type 2). Only received rows count, and each query takes the lowest id.
_cursorssr = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_datadb.ExecQuery("SELECT * FROM Messages WHERE read = 1 AND (type = 1 or type = 3)  AND send_receive = 'R' ORDER BY id ASC limit 1")));
if (_cursorssr.getRowCount()>0) { 
_cursorssr.setPosition((int) (0));
_transferfrom = _cursorssr.GetString("id");
// msg_id is parsed as a double and then truncated, so "12" and "12.0" both send 12; a non-numeric
// value throws NumberFormatException.
_send_acknowledge_msg((int) (Double.parseDouble(_cursorssr.GetString("msg_id"))),(int) (2));
 }else {
_cursorssr.Close();
_cursorssr = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_datadb.ExecQuery("SELECT * FROM Messages WHERE read = 4 AND type = 2 AND send_receive = 'R' ORDER BY id ASC limit 1")));
if (_cursorssr.getRowCount()>0) { 
_cursorssr.setPosition((int) (0));
_curstemp = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_datadb.ExecQuery2("SELECT * FROM Shipment WHERE hawb_id = ? ORDER BY id DESC limit 1",new String[]{String.valueOf(_cursorssr.GetString("hawb_id"))})));
if (_curstemp.getRowCount()>0) { 
_curstemp.setPosition((int) (0));
_transferfrom = _curstemp.GetString("IdPu");
_send_accepted(_transferfrom,(int) (7));
 }else {
// With no matching shipment, the message is marked 6 without contacting the server and the search
// recurses. Each recursion changes one row's read value, so it ends after at most as many calls as
// there are such rows.
_save_read_confirm((int) (6));
_msg_to_send();
 };
 }else {
_cursorssr.Close();
_cursorssr = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_datadb.ExecQuery("SELECT * FROM Messages WHERE read = 5 AND type = 2 AND send_receive = 'R' ORDER BY id ASC limit 1")));
if (_cursorssr.getRowCount()>0) { 
_cursorssr.setPosition((int) (0));
_curstemp = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_datadb.ExecQuery2("SELECT * FROM Shipment WHERE hawb_id = ? ORDER BY id DESC limit 1",new String[]{String.valueOf(_cursorssr.GetString("hawb_id"))})));
if (_curstemp.getRowCount()>0) { 
_curstemp.setPosition((int) (0));
_transferfrom = _curstemp.GetString("IdPu");
// The message's msg text is passed as the refusal comment.
_send_refused(_transferfrom,(int) (6),_cursorssr.GetString("msg"));
 }else {
_save_read_confirm((int) (6));
_msg_to_send();
 };
 }else {
// Nothing is left in any of the three categories, so the service stops.
anywheresoftware.b4a.keywords.Common.StopService(processBA,"NotSendMsg");
 };
 };
 };
return "";
}
/**
 * Takes the text of response_code elements only; if a reply has several, the last one wins.
 */
public static String  _parsermsg_endelement(String _uri,String _name,anywheresoftware.b4a.keywords.StringBuilderWrapper _text) throws Exception{
switch (BA.switchObjectToInt(_typeofjob,"ACK","ACKPU")) {
case 0: case 1: {
switch (BA.switchObjectToInt(_name,"response_code")) {
case 0: {
_responsecode = _text.ToString();
 break; }
}
;
 break; }
}
;
return "";
}
public static String  _parsermsg_startelement(String _uri,String _name,anywheresoftware.b4a.objects.SaxParser.AttributesWrapper _attributes) throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
// Resets all shared state. The cursors become uninitialized wrappers until _msg_to_send runs a
// query.
_parsermsg = new anywheresoftware.b4a.objects.SaxParser();
_typeofjob = "";
_responsecode = "";
_transferfrom = "";
_cursorssr = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_curstemp = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_dbf = "Wqxs.db";
_dbfdir = "";
_dbfdir = anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal();
_datadb = new anywheresoftware.b4a.sql.SQL();
return "";
}
/**
 * Updates whatever row _cursorssr currently points at, so the cursor must still be on the message.
 * For example, rd = 6 with id "15" gives UPDATE Messages Set read = 6 WHERE id  = 15.
 */
public static String  _save_read_confirm(int _rd) throws Exception{
String _sql1 = "";
_sql1 = "";
_sql1 = "UPDATE Messages Set read = "+BA.NumberToString(_rd);
_sql1 = _sql1+" WHERE id  = "+_cursorssr.GetString("id");
_datadb.ExecNonQuery(_sql1);
return "";
}
/**
 * The date and time formats are process-wide. They are switched to yyyy-MM-dd and HH:mm for the
 * URL and set to dd/MM/yyyy and HH:mm:ss after posting.
 */
public static String  _send_accepted(String _id,int _status) throws Exception{
calsara.mob.httpjob _job = null;
String _url = "";
_job = new calsara.mob.httpjob();
_url = "";
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
anywheresoftware.b4a.objects.StringUtils _u = new anywheresoftware.b4a.objects.StringUtils();
_url = "put_pstatus.php?user="+_u.EncodeUrl(mostCurrent._starter._gdriverlogin,"UTF8") +"&pass="+_u.EncodeUrl(mostCurrent._starter._gdriverpswd,"UTF8") +"&id="+_id+"&status="+BA.NumberToString(_status)+"&date="+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"&time="+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_url = mostCurrent._starter._ghttppath +_url;
anywheresoftware.b4a.keywords.Common.LogImpl("744695563","not send 2 > "+_id,0);
_typeofjob = "ACKPU";
if (_job.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
// The job name given here selects the acceptance branch in _jobdone.
_job._initialize(processBA,"HttpJobAccRef",notsendmsg.getObject());
 };
// Every value travels in the query string with an empty body. The reply arrives later at _jobdone,
// not here.
_job._poststring(_url,"");
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
return "";
}
/**
 * _dd is the message's msg_id, and _type is always passed as 2 by _msg_to_send.
 */
public static String  _send_acknowledge_msg(int _dd,int _type) throws Exception{
calsara.mob.httpjob _job = null;
String _url = "";
_job = new calsara.mob.httpjob();
_url = "";
anywheresoftware.b4a.objects.StringUtils _u = new anywheresoftware.b4a.objects.StringUtils();
_url = "ack_msg.php?user="+_u.EncodeUrl(mostCurrent._starter._gdriverlogin,"UTF8") +"&pass="+_u.EncodeUrl(mostCurrent._starter._gdriverpswd,"UTF8") +"&type="+BA.NumberToString(_type)+"&id="+BA.NumberToString(_dd);
_url = mostCurrent._starter._ghttppath +_url;
_typeofjob = "ACK";
if (_job.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_job._initialize(processBA,"HttpJobAck",notsendmsg.getObject());
 };
_job._poststring(_url,"");
return "";
}
public static String  _send_refused(String _id,int _status,String _comment) throws Exception{
calsara.mob.httpjob _job = null;
anywheresoftware.b4a.objects.StringUtils _u = null;
String _url = "";
_job = new calsara.mob.httpjob();
_u = new anywheresoftware.b4a.objects.StringUtils();
_url = "";
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_url = "put_pstatus.php?user="+_u.EncodeUrl(mostCurrent._starter._gdriverlogin,"UTF8") +"&pass="+_u.EncodeUrl(mostCurrent._starter._gdriverpswd,"UTF8") +"&id="+_id+"&status="+BA.NumberToString(_status)+"&date="+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"&time="+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// The comment is appended only for status 6 and only if it is not blank; for example, a comment of
// "  " is dropped.
if (_status==6 && _comment.trim().equals("") == false) { 
_url = _url+"&text="+_u.EncodeUrl(_comment,"UTF8");
 };
_url = mostCurrent._starter._ghttppath +_url;
_typeofjob = "ACKPU";
if (_job.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_job._initialize(processBA,"HttpJobAccRefR",notsendmsg.getObject());
 };
_job._poststring(_url,"");
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
return "";
}
public static String  _service_create() throws Exception{
// The parser is initialized and the database opened only if needed. The true flag lets SQL create
// Wqxs.db if it does not exist.
_parsermsg.Initialize(processBA);
if ((_datadb.IsInitialized()==anywheresoftware.b4a.keywords.Common.False)) { 
_datadb.Initialize(_dbfdir,_dbf,anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Starts the send loop; later steps continue from _jobdone.
_msg_to_send();
return "";
}
/**
 * Broadcast receiver that starts this service. Any received intent is forwarded under the extra
 * b4a_internal_intent.
 */
public static class notsendmsg_BR extends android.content.BroadcastReceiver {

    @Override
    public void onReceive(android.content.Context context, android.content.Intent intent) {
        anywheresoftware.b4a.BA.LogInfo("** Receiver (notsendmsg) OnReceive **");
        android.content.Intent in = new android.content.Intent(context, notsendmsg.class);
        if (intent != null)
            in.putExtra("b4a_internal_intent", intent);
        anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, anywheresoftware.b4a.BA.class);
    }

}
}
