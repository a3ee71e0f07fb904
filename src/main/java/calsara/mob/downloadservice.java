/*
 * Android service that downloads one URL with an OkHttp client into an output stream while a
 * foreground notification is shown, then hands control back to main. The lifecycle overrides
 * bridge Android callbacks into the B4A runtime: onCreate builds the process-wide processBA when
 * it is null and raises service_create, and onStartCommand leads to handleStart, which raises
 * service_start. _service_start issues the GET request and moves the service to the foreground. A
 * failed response ends in hc_responseerror. A successful one is streamed into _target and ends in
 * response_streamfinish. Both outcomes call _finish, which calls Return_Std on main and leaves the
 * foreground.
 */
package calsara.mob;

import android.app.Notification;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class downloadservice extends  android.app.Service {
	/**
	 * Receiver that starts this service when a broadcast arrives, putting the received intent into
	 * an internal extra so it travels with the start request.
	 */
	public static class downloadservice_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			BA.LogInfo("** Receiver (downloadservice) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, downloadservice.class);
			// A null intent is allowed; the service is then started without the wrapped extra.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver
					(context, in, false, BA.class);
		}

	}
    /**
     * Set to the running instance in onCreate and cleared in onDestroy. _finish and _service_start
     * reach the ServiceHelper through it, so they need a live service.
     */
    static downloadservice mostCurrent;
	/**
	 * Runtime context for the whole process. onDestroy does not clear it, so a later onCreate
	 * skips the one-time setup.
	 */
	public static BA processBA;
    private anywheresoftware.b4a.objects.ServiceHelper _service;
public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4h.okhttp.OkHttpClientWrapper _hc;
/**
 * Must hold the address before the service starts, since _service_start builds its GET request
 * from it.
 */
public static String _url = "";
/**
 * The response body is streamed into this wrapper's stream by hc_responsesuccess.
 */
public static anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _target;
/**
 * One notification object is used both for the ongoing foreground notice and for the completion
 * notice.
 */
public static anywheresoftware.b4a.objects.NotificationWrapper _notification1;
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
public calsara.mob.check_comm _check_comm = null;
public calsara.mob.communications _communications = null;
public calsara.mob.dbutils _dbutils = null;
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
     * Returns the service class, which callers use as the target object when addressing this
     * module.
     */
    public static Class<?> getObject() {
        return downloadservice.class;
    }
 
    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // The BA, the process globals and the sub table are built only while processBA is still
        // null, so a recreated service reuses them.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "calsara.mob", "calsara.mob.downloadservice");
            
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                
                // Process globals are set up through main by reflection before this service raises
                // any event. Any failure here aborts creation with a RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Builds the name-to-method table that raiseEvent and handleStart look subs up in.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();

		    
        }
        // Each created instance gets a fresh ServiceHelper, which StartForeground and
        // StopForeground later go through.
        _service = new anywheresoftware.b4a.objects.ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "calsara.mob.downloadservice", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        
        // When this returns false, service_create is not raised here. The else branch of
        // onStartCommand raises it later, just before handleStart.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false) == false) {
				
		}
		else {
            processBA.setActivityPaused(false);
		    BA.LogInfo("*** Service (downloadservice) Create ***");
		    processBA.raiseEvent(null, "service_create");
		}
        processBA.runHook("oncreate", this, null);
		     
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// Legacy entry point, forwarded to onStartCommand with flags and start id of zero.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When the helper can start now, it runs handleStart through the first runnable. Otherwise
    	// the second runnable is queued, and it raises service_create before handleStart so that
    	// create still precedes start.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (downloadservice) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY means Android does not recreate the service after killing it, so a
		// download cut off by process death is not resumed.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (downloadservice) Start **");
    	// Looks up service_start in the sub table; if no such sub exists, the start is only
    	// logged.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// The start intent is passed only when the sub declares a parameter. This module's
    		// _service_start takes none, so the no-argument branch runs.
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
		BA.LogInfo("** Service (downloadservice) Timeout **");
        // Packs the start id into a Map so that a service_timeout sub receives it under the key
        // StartId.
        anywheresoftware.b4a.objects.collections.Map result = new anywheresoftware.b4a.objects.collections.Map();
		result.Initialize();
		result.Put("StartId", startId);
		processBA.raiseEvent(null, "service_timeout", result);
	}
    @Override
    public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (downloadservice) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        // Clears the instance links but keeps processBA and marks it paused.
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }
public static String  _finish() throws Exception{
// Tells main first through Return_Std, then leaves the foreground using id 1, the same id
// _service_start used.
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(main.getObject()),"Return_Std");
mostCurrent._service.StopForeground((int) (1));
// Posts a completion notice only while main is paused. It has sound, and auto-cancel makes tapping
// it dismiss it and open main.
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,main.getObject())) { 
_notification1.setSound(anywheresoftware.b4a.keywords.Common.True);
_notification1.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
_notification1.SetInfoNew(processBA,BA.ObjectToCharSequence("Download Service"),BA.ObjectToCharSequence("Download complete"),(Object)(main.getObject()));
// Uses id 1 again, the same slot the foreground notification occupied.
_notification1.Notify((int) (1));
 };
return "";
}
public static String  _hc_responseerror(String _reason,int _statuscode,int _taskid) throws Exception{
// Shows the reason as a long toast. Nothing was streamed, so it goes straight to _finish.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error downloading file: "+_reason),anywheresoftware.b4a.keywords.Common.True);
_finish();
return "";
}
public static String  _hc_responsesuccess(anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response,int _taskid) throws Exception{
// The "Response" prefix routes the end of the stream to _response_streamfinish, carrying the same
// task id.
_response.GetAsynchronously(processBA,"Response",(java.io.OutputStream)(_target.getObject()),anywheresoftware.b4a.keywords.Common.True,_taskid);
return "";
}
public static String  _process_globals() throws Exception{
// Resets the client, an empty URL, the output wrapper and the notification to fresh objects.
_hc = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper();
_url = "";
_target = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_notification1 = new anywheresoftware.b4a.objects.NotificationWrapper();
return "";
}
public static String  _response_streamfinish(boolean _success,int _taskid) throws Exception{
if (_success==anywheresoftware.b4a.keywords.Common.False) { 
// On failure the message is taken from LastException, the error recorded for the failed stream.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error downloading file: "+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage()),anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Download successfully."),anywheresoftware.b4a.keywords.Common.True);
 };
_finish();
return "";
}
public static String  _service_create() throws Exception{
// The "HC" prefix routes the client's results to _hc_responsesuccess and _hc_responseerror.
_hc.Initialize("HC");
_notification1.Initialize();
_notification1.setIcon("icon");
_notification1.setVibrate(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start() throws Exception{
anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest _job = null;
_job = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest();
_job.InitializeGet(_url);
// Task id 1 is passed on to both response callbacks and then to _response_streamfinish.
_hc.Execute(processBA,_job,(int) (1));
_notification1.setSound(anywheresoftware.b4a.keywords.Common.False);
_notification1.SetInfoNew(processBA,BA.ObjectToCharSequence("Download Service example"),BA.ObjectToCharSequence("Downloading: "+_url),(Object)(main.getObject()));
// Moves to the foreground with notification id 1, which _finish later removes with
// StopForeground(1).
mostCurrent._service.StartForeground((int) (1),(Notification)(_notification1.getObject()));
return "";
}
@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
}
