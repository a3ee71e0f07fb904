/*
 * Runs one reminder pass per start. onStartCommand routes each start through the starter helper to
 * handleStart, and _service_start calls _remind and then stops the service. Only the static _mp
 * and _n outlive a start: _process_globals creates them, and _service_create initializes the
 * player once per process. The nested receiver lets a broadcast start the same service and passes
 * its intent along. All reads and writes use the shared database in starter._gsql1.
 */
package calsara.mob;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

/**
 * Reminder, started by communications after each heartbeat that brought nothing new: while
 * Param.Msg_remind is 1 (set by pickdel after a new job or message) and unread messages or jobs to
 * accept remain, it plays starter._gsound_reminder and shows notification 3; when nothing is pending
 * it clears Msg_remind. It stops itself after each run.
 */
public class reminder extends Service {
    /**
     * Shared across starts: created in _process_globals, the player initialized in
     * _service_create, and both reused by _remind.
     */
    public static MediaPlayerWrapper _mp;
    public static NotificationWrapper _n;
    static reminder mostCurrent;
    public static BA processBA;
    private ServiceHelper _service;

    public static Class<?> getObject() {
        return reminder.class;
    }

    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // The first creation in the process builds processBA, runs the shared process globals
        // through main and loads the handler table; later creations reuse them.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "calsara.mob", "calsara.mob.reminder");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);		    }
            try {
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
            processBA.raiseEvent2(null, true, "CREATE", true, "calsara.mob.reminder", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);		
        }
        // service_create is raised here only when the starter helper allows it; otherwise the
        // queued start raises it before handleStart.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (reminder) Create ***");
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
        // When the helper cannot run the start yet, the start is queued, and service_create then
        // handleStart run once the starter is ready.
        if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (reminder) Create **");
                    processBA.raiseEvent(null, "service_create");					
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// With START_NOT_STICKY the system does not restart the service after killing it, so each
		// reminder needs a new start.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(Intent intent) {
        BA.LogInfo("** Service (reminder) Start **");
        java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            // service_start receives the wrapped intent only when its handler takes a parameter;
            // _service_start declares one.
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
        BA.LogInfo("** Service (reminder) Timeout **");
		// The start id reaches service_timeout inside a Map under the key StartId.
		Map message = new Map();
		message.Initialize();
		message.Put("StartId", startId);
        processBA.raiseEvent(null, "service_timeout", message);
    }
	@Override
	public void onDestroy() {
        super.onDestroy();
		BA.LogInfo("** Service (reminder) Destroy **");
        processBA.raiseEvent(null, "service_destroy");
        // processBA outlives the service, so its service link is dropped and it is marked as
        // paused.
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
public static String  _process_globals() throws Exception{
_mp = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_n = new anywheresoftware.b4a.objects.NotificationWrapper();
return "";
}
/**
 * Unread texts/cancellations and jobs waiting for acceptance are counted as main counts its badges.
 */
public static String  _remind() throws Exception{
SQL.CursorWrapper _c = null;
int _remindflag = 0;
int _nbrmsg = 0;
int _nbrinc = 0;
// Param is read without a WHERE clause, so only the first row's flag counts; with no row the flag
// stays 0 and the pass does nothing.
_c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), starter._gsql1.ExecQuery("SELECT Msg_remind FROM Param"));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
_remindflag = _c.GetInt("Msg_remind");
 };
_c.Close();
if (_remindflag!=1) { 
return "";};
// Two counts are taken: unread messages of type 1 or 3, and shipments that are not validated, not
// done and not pds 'XR'. Either count above zero keeps the reminder going.
_c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), starter._gsql1.ExecQuery("SELECT id FROM Messages WHERE read = 0 and (type = 1 or type = 3)"));
_nbrmsg = _c.getRowCount();
_c.Close();
_c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), starter._gsql1.ExecQuery("SELECT id FROM Shipment WHERE validate_driver = 0 and doneornot = 0 and pds <> 'XR'"));
_nbrinc = _c.getRowCount();
_c.Close();
if (_nbrmsg+_nbrinc>0) { 
// The sound is skipped when no reminder file is set; a load or play failure is logged and the
// notification is still shown.
if ((starter._gsound_reminder).equals("")==false) { 
try {
_mp.Load(Common.File.getDirAssets(),starter._gsound_reminder);
_mp.Play();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("79700001","Sound error: "+starter._gsound_reminder,(int) (0));
 };
 };
// Notification id 3 is reused, so each pass replaces the previous reminder. A tap opens main, and
// auto-cancel then removes it. For example, 2 messages and 1 job give a body of "2 … - 1 …".
_n.Initialize();
_n.setIcon("wqxs");
_n.setAutoCancel(Common.True);
_n.SetInfoNew(processBA,BA.ObjectToCharSequence(wqxs._traduct(processBA,(int) (1032))),BA.ObjectToCharSequence(BA.NumberToString(_nbrmsg)+" "+wqxs._traduct(processBA,(int) (1033))+" - "+BA.NumberToString(_nbrinc)+" "+wqxs._traduct(processBA,(int) (1034))),main.getObject());
_n.Notify((int) (3));
 }else {
// Nothing is pending, so the flag is reset on the Param row with Num '1' and notification 3 is
// cancelled; later passes return early until the flag is 1 again.
starter._gsql1.ExecNonQuery2("UPDATE Param SET Msg_remind = ? WHERE Num = ?",Common.ArrayToList(new Object[]{(Object)(0),(Object)("1")}));
_n.Initialize();
_n.Cancel((int) (3));
 };
return "";
}
public static String  _service_create() throws Exception{
if (_mp.IsInitialized()==Common.False) { 
_mp.Initialize();};
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
_remind();
// The service stops straight after one pass; the next reminder needs a new start.
Common.StopService(processBA,"Reminder");
return "";
}
public static class reminder_BR extends android.content.BroadcastReceiver {

    @Override
    public void onReceive(android.content.Context context, android.content.Intent intent) {
        anywheresoftware.b4a.BA.LogInfo("** Receiver (reminder) OnReceive **");
        android.content.Intent in = new android.content.Intent(context, reminder.class);
        // The received intent travels as the b4a_internal_intent extra, so the started service
        // gets the broadcast's intent as well.
        if (intent != null)
            in.putExtra("b4a_internal_intent", intent);
        anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, anywheresoftware.b4a.BA.class);
    }

}
}
