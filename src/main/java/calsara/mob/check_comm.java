/*
 * Runs as an Android service that, on each start, reads the last communication check time from the
 * Param table of a local SQLite database. When that time is at least 300,000 ms old, it logs a row
 * in Err_Msg and stops and restarts the communication services. In both cases it schedules itself
 * to start again 300 seconds later and then stops. The lifecycle methods share one static BA per
 * process, which maps the lowercase subs by name and dispatches service_create, service_start,
 * service_timeout and service_destroy to the static subs below. The static database handle is
 * opened in _service_create and must be open before _service_start or _save_msg run.
 */
package calsara.mob;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;

public class check_comm extends Service {
	/**
	 * Set in onCreate and cleared in onDestroy; _service_start reads other modules' fields through
	 * it, so it must be non-null while a start event runs.
	 */
	static check_comm mostCurrent;
	/**
	 * Shared by every instance in the process; it is created only by the first onCreate that finds
	 * it null.
	 */
	public static BA processBA;
    private ServiceHelper _service;

	public static Class<?> getObject() {
		return check_comm.class;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
        // Process-wide setup runs only on the first create: it builds the BA, runs main's
        // initializeProcessGlobals by reflection (any failure aborts creation as a
        // RuntimeException) and loads this class's subs into htSubs, which handleStart later
        // searches.
        if (processBA == null) {
			processBA = new BA(this, null, null, "calsara.mob", "calsara.mob.check_comm");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
			processBA.loadHtSubs(this.getClass());
			ServiceHelper.init();
        }
		_service = new ServiceHelper(this);
        processBA.service = this;
		if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "calsara.mob.check_comm", processBA, _service, Common.Density);
		}
		// When the starter helper allows it, service_create is raised here; otherwise it is raised
		// from the runnable queued in onStartCommand, so _datadb is opened before service_start in
		// both paths.
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
			processBA.setActivityPaused(false);
			BA.LogInfo("*** Service (check_comm) Create ***");
			processBA.raiseEvent(null, "service_create");
		}
        processBA.runHook("oncreate", this, null);
	}
	@Override
	public void onStart(Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
	}
	@Override 
	public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
		// If the helper does not run handleStart itself, a runnable is queued that unpauses the
		// BA, raises service_create, then service_start, and finally removes the wait.
		if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {

			@Override
			public void run() {
				handleStart(intent);
		        
			}
        }))
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {

				@Override
				public void run() {
					processBA.setActivityPaused(false);
							BA.LogInfo("** Service (check_comm) Create **");
							processBA.raiseEvent(null, "service_create");
					handleStart(intent);
					 ServiceHelper.StarterHelper.removeWaitForLayout();
				}
				
        		});
		processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// With START_NOT_STICKY, Android does not recreate the service with a null intent after
		// killing it; the next run comes from the scheduled start set in _runservice.
		return android.app.Service.START_NOT_STICKY;
	}

	@Override
	public void onTaskRemoved(Intent rootIntent) {
		super.onTaskRemoved(rootIntent);
	}
	private void handleStart(Intent intent) {
		BA.LogInfo("** Service (check_comm) Start **");
		// htSubs holds the subs loaded in onCreate; without a service_start sub the start is only
		// logged.
		java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
		if (startEvent != null) {
			// A sub that declares a parameter, like _service_start here, gets the intent wrapped
			// by the helper; one with no parameters is raised without it.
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
		BA.LogInfo("** Service (check_comm) Timeout **");
        // The start id reaches service_timeout in a Map under the key StartId, e.g. startId 3
        // gives {StartId: 3}.
        anywheresoftware.b4a.objects.collections.Map args = new anywheresoftware.b4a.objects.collections.Map();
        args.Initialize();
		args.Put("StartId", startId);
        processBA.raiseEvent(null, "service_timeout", args);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		BA.LogInfo("** Service (check_comm) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        // These are cleared after service_destroy is raised, so later code reaching mostCurrent
        // sees null, and the BA stays paused until the next create.
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static String _dbf = "";
public static String _dbfdir = "";
public calsara.mob.main _main = null;
public calsara.mob.starter _starter = null;
public calsara.mob.wqxs _wqxs = null;
public calsara.mob.entrypicture _entrypicture = null;
public calsara.mob.entrypod _entrypod = null;
public calsara.mob.barcodescanner _barcodescanner = null;
public calsara.mob.shipmentdetails _shipmentdetails = null;
public calsara.mob.download_delivery_sheet _download_delivery_sheet = null;
public calsara.mob.scandeliverysheet _scandeliverysheet = null;
public calsara.mob.commout _commout = null;
public calsara.mob.databaseupdate _databaseupdate = null;
public calsara.mob.camerastarter _camerastarter = null;
public calsara.mob.change_date _change_date = null;
public calsara.mob.change_time _change_time = null;
public calsara.mob.communications _communications = null;
public calsara.mob.dbutils _dbutils = null;
public calsara.mob.downloadservice _downloadservice = null;
public calsara.mob.entryrefuse _entryrefuse = null;
public calsara.mob.entrysignature _entrysignature = null;
public calsara.mob.entrystatus _entrystatus = null;
public calsara.mob.incoming_data _incoming_data = null;
public calsara.mob.incoming_data_details _incoming_data_details = null;
public calsara.mob.load_ssr _load_ssr = null;
public calsara.mob.messageslist2 _messageslist2 = null;
public calsara.mob.newmessages2 _newmessages2 = null;
public calsara.mob.notsendmsg _notsendmsg = null;
public calsara.mob.param _param = null;
public calsara.mob.pickdel _pickdel = null;
public calsara.mob.reasons _reasons = null;
public calsara.mob.refused_why _refused_why = null;
public calsara.mob.reminder _reminder = null;
public calsara.mob.scale_old _scale_old = null;
public calsara.mob.searchhawb _searchhawb = null;
public calsara.mob.shipmentlist _shipmentlist = null;
public calsara.mob.signaturecapture _signaturecapture = null;
public calsara.mob.sound_setup _sound_setup = null;
public calsara.mob.tools_2 _tools_2 = null;
public calsara.mob.tools_3 _tools_3 = null;
public calsara.mob.tools_password _tools_password = null;
public calsara.mob.base64encodedecodeimage _base64encodedecodeimage = null;
public calsara.mob.httputils2service _httputils2service = null;
/**
 * Single database handle shared by all subs; it stays unopened until _service_create initializes
 * it.
 */
public static anywheresoftware.b4a.sql.SQL _datadb = null;
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _cursordb = null;
/**
 * Only sets names and fresh, unopened SQL and cursor objects; the file Wqxs.db is looked up in the
 * app's default external directory.
 */
public static String  _process_globals() throws Exception{
_dbf = "Wqxs.db";
_dbfdir = "";
_dbfdir = anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal();
_datadb = new anywheresoftware.b4a.sql.SQL();
_cursordb = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
return "";
}
public static String  _runservice(long _timems) throws Exception{
// schedules the next run _timems seconds from now, then stops the current instance
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"Check_Comm",anywheresoftware.b4a.keywords.Common.DateTime.getNow()+_timems*1000L,anywheresoftware.b4a.keywords.Common.True);
_waitms((int) (1000));
anywheresoftware.b4a.keywords.Common.StopService(processBA,"Check_Comm");
return "";
}
/**
 * Appends a row to Err_Msg with the caller tag in deou, the text in msg and the current date and
 * time joined by " - " in quand; _datadb must already be open.
 */
public static String  _save_msg(String _msg,String _dp) throws Exception{
String _sql1 = "";
String _quand = "";
_sql1 = "INSERT INTO Err_Msg (deou, msg, quand) VALUES (?, ?, ?)";
_quand = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" - "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_datadb.ExecNonQuery2(_sql1, anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {_dp, _msg, _quand}));
return "";
}
public static String  _service_create() throws Exception{
// Opens the database, creating the file if needed (True), only when it is not already open, so
// repeated creates keep the existing handle.
if (_datadb.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_datadb.Initialize(_dbfdir,_dbf,anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Closes the cursor left by any previous start before replacing it.
if (_cursordb.IsInitialized()) { 
_cursordb.Close();
 };
_cursordb = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _datadb.ExecQuery("SELECT * FROM Param"));
// Only the first Param row is read, so the table needs at least one row and check_time must hold a
// millisecond count parseable as a double.
_cursordb.setPosition((int) (0));
// restart the communication services when the last check is 5 minutes old or more
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-(double)(Double.parseDouble(_cursordb.GetString("check_time")))>=300*1000) { 
_save_msg(">= 3 min Comm stop","Check_Comm");
// Both services are stopped, but after the wait only communications is started again;
// httputils2service is not restarted here.
anywheresoftware.b4a.keywords.Common.StopService(processBA,mostCurrent._httputils2service.getObject());
anywheresoftware.b4a.keywords.Common.StopService(processBA,mostCurrent._communications.getObject());
_waitms((int) (2000));
anywheresoftware.b4a.keywords.Common.StartService(processBA,mostCurrent._communications.getObject());
// Both branches pass 300, i.e. the next start is 300 × 1000 = 300,000 ms ahead.
_runservice((long) (300));
 }else {
_runservice((long) (300));
 };
return "";
}

public static void  _waitms(final int _msec) throws Exception {
// The sub is built with no parent and driven with processBA.
new ResumableSub_WaitMs(null,_msec).resume(processBA, null);
}
// yields with Sleep(0) until _msec milliseconds have passed
public static class ResumableSub_WaitMs extends BA.ResumableSub {
public ResumableSub_WaitMs(calsara.mob.check_comm parent,int _msec) {
this.parent = parent;
this._msec = _msec;
}
calsara.mob.check_comm parent;
int _msec;
/**
 * Deadline in milliseconds: the clock at state 0 plus _msec, e.g. now 10,000 and _msec 2000 give
 * 12,000.
 */
long _ti = 0L;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        // State 0 sets the deadline, 1 compares the clock with it, 3 sleeps, 5 is the re-entry
        // after the sleep, and 4 ends the sub by setting -1.
        switch (state) {
            case -1:
        return;

case 0:
this.state = 1;
_ti = 0L;
_ti = anywheresoftware.b4a.keywords.Common.DateTime.getNow()+_msec;
 if (true) break;

case 1:
this.state = 4;
// The while acts as an if: while time is left it sets state 3 and breaks; otherwise the state
// stays 4 and the wait finishes.
while (anywheresoftware.b4a.keywords.Common.DateTime.getNow()<_ti) {
this.state = 3;
if (true) break;
}
if (true) break;

case 3:
this.state = 1;
// Sleep(0) stores this object to be resumed later; the return below leaves resume, and the next
// call enters case 5, which loops back to the clock check.
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,0);
this.state = 5;
return;
case 5:
this.state = 1;
;
if (true) break;

case 4:
this.state = -1;
;
if (true) break;
}
}
    }
}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; the service can only be started.
		return null;
	}

	public static class check_comm_BR extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (check_comm) OnReceive **");
			// The received intent is nested as the b4a_internal_intent extra so the helper can
			// pass it on when the service starts.
			Intent in = new Intent(context, check_comm.class);
			if (intent != null) {
				in.putExtra("b4a_internal_intent", intent);
			}
			ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
		}
	}
}
