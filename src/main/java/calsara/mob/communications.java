/*
 * Runs a foreground Android service that, on each start, takes a wake lock, obtains one location
 * fix, stores it in the local Gps_Loc table, posts it to the server, retries unsent rows, and then
 * reschedules and stops itself. onStartCommand and handleStart raise service_start, which starts
 * the raw GPS (fine permission only) and the fused provider. Their callbacks pick a fix and pass
 * it to _send_gps_position, which calls _sendrequest, which calls _createrequest. Then
 * _shcedule_next sets an exact alarm 45 s ahead and stops the service. Most state lives in static
 * fields shared by every cycle in the process.
 */
package calsara.mob;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;

import uk.co.martinpearman.b4a.fusedlocationprovider.LocationRequest;

/**
 * Android service whose lifecycle callbacks are forwarded by name ("service_create",
 * "service_start", and so on) through processBA into the static subs below.
 */
public class communications extends android.app.Service{
	/**
	 * Receiver that starts this service. The received intent is wrapped as the
	 * "b4a_internal_intent" extra so the start handling can see what triggered the start.
	 */
	public static class communications_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			BA.LogInfo("** Receiver (communications) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, communications.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy. The static subs reach _starter, _main and the
     * other module references through it, so they expect a created instance.
     */
    static communications mostCurrent;
	/**
	 * Process-wide runtime object. It is created only while null, so it outlives single service
	 * instances and keeps the loaded sub table between cycles.
	 */
	public static BA processBA;
    private ServiceHelper _service;
	@Override
	public void onCreate() {
		super.onCreate();
    mostCurrent = this;
        // Only the first creation in a process builds processBA, runs the main module's
        // process-globals initializer and loads the sub table; later creations reuse all of these.
        if (processBA == null) {
		processBA = new BA(this, null, null, "calsara.mob", "calsara.mob.communications");
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "SHELL", false);
		}
		try {
            // The main class is found by reflection from the app package name. Any failure is
            // rethrown unchecked, so the service never runs with its globals uninitialized.
            java.lang.reflect.Method m = Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals");
            m.invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Builds the name-to-method table that raiseEvent and handleStart use to find subs such as
        // "service_start".
        processBA.loadHtSubs(this.getClass());
        ServiceHelper.init();
        }
        // A new ServiceHelper is made for every instance, while processBA is reused;
        // processBA.service is then pointed at this instance.
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "calsara.mob.communications", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);		}
        // service_create runs here only when the start helper allows it. Otherwise onStartCommand
        // raises it later, before the first start.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (communications) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The legacy start callback is routed into onStartCommand, so both entry points share the
		// create/start ordering logic.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When the helper does not take the start, the fallback runnable raises service_create
    	// first and then handleStart. A start therefore never reaches service_start before the
    	// create logic has run.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
					processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (communications) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY: the system does not recreate the service after killing it. Restarts
		// come only from the alarms set with StartServiceAt and StartServiceAtExact.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (communications) Start **");
    	// Looks up service_start in the sub table. If that sub declares a parameter, the start
    	// intent is wrapped and passed; otherwise it is called with no arguments. With no such
    	// sub, nothing is raised.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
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
	@Override
	public void onTimeout(int startId) {
		BA.LogInfo("** Service (communications) Timeout **");
        anywheresoftware.b4a.objects.collections.Map m = new anywheresoftware.b4a.objects.collections.Map();
		m.Initialize();
        m.Put("StartId", startId);
        processBA.raiseEvent(null, "service_timeout", m);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
        BA.LogInfo("** Service (communications) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}
public Common __c = null;
/**
 * Seconds between reporting cycles. It gives the exact 45 s restart and, doubled, the 90 s
 * fallback alarm (45*2*1000 = 90000 ms).
 */
public static int _constcommunicationstartevery = 0;
/**
 * Seconds the raw GPS may run before GPSTimeout fires: 15*1000 = 15000 ms timer interval.
 */
public static int _gpswait = 0;
public static anywheresoftware.b4a.objects.Timer _gpstimeout = null;
/**
 * Partial wake lock held from service_start until _shcedule_next or service_destroy releases it.
 */
public static anywheresoftware.b4a.phone.Phone.PhoneWakeState _wakelock = null;
public static anywheresoftware.b4a.phone.PhoneEvents _phoneevents = null;
/**
 * The last values reported by the battery event. Until the first event they default to 100 and
 * plugged, and they are sent as Bat and Charging.
 */
public static int _nbatterylevel = 0;
public static boolean _lphoneplugged = false;
public static anywheresoftware.b4a.phone.Phone.PhoneId _phonenum = null;
public static uk.co.martinpearman.b4a.fusedlocationprovider.FusedLocationProviderWrapper _locationprovider = null;
/**
 * True only between RequestLocationUpdates and RemoveLocationUpdates. Fused callbacks are ignored
 * while it is false.
 */
public static boolean _locationproviderstarted = false;
/**
 * Countdown of fused updates per cycle. It is set to 2 at start and decremented by each accepted
 * update; at 0 or below, the best fix so far is sent.
 */
public static int _locationfixcount = 0;
/**
 * Distance threshold in metres. A new fix within 50 m of the last stored position is snapped to
 * that stored position.
 */
public static int _minmove = 0;
/**
 * Device clock minus server clock in milliseconds. It is subtracted from the current time when
 * stamping stored rows.
 */
public static long _offsetserver = 0L;
public static anywheresoftware.b4a.objects.RuntimePermissions _runtimepermission = null;
public static int _locationservicelevel = 0;
/**
 * Set by the first send of a cycle. Later fixes in the same cycle return at once, so at most one
 * row is inserted per cycle.
 */
public static boolean _locationfixed = false;
/**
 * Best fused fix of the cycle. service_start gives it accuracy 99999, so any real fix replaces it.
 */
public static anywheresoftware.b4a.gps.LocationWrapper _locationbeast = null;
public static anywheresoftware.b4a.gps.GPS _gpsobject = null;
/**
 * True while the raw GPS has priority. Fused updates are ignored until an accurate GPS fix
 * arrives, the GPS timeout fires, or GPS turns out to be unavailable.
 */
public static boolean _waitforgps = false;
public static anywheresoftware.b4a.objects.NotificationWrapper _notification = null;
public static int _gpsfixcount = 0;
/**
 * References to the app's other modules, reached through mostCurrent for their shared fields and
 * for the service classes to start.
 */
public calsara.mob.main _main = null;
public calsara.mob.starter _starter = null;
public calsara.mob.wqxs _shipmentutils = null;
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
 * Returns this service's class, which is the target for StartService and the alarms and the
 * callback target of the HTTP job.
 */
public static Class<?> getObject() {
		return communications.class;
	}
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
/**
 * Builds the fused request: 5000 ms interval, no minimum displacement (every update is delivered
 * even without movement), and a fastest interval of half the interval, 5000/2 = 2500 ms.
 */
public static LocationRequest  _createlocationrequest() throws Exception{
uk.co.martinpearman.b4a.fusedlocationprovider.LocationRequest _locationrequest = null;
_locationrequest = new uk.co.martinpearman.b4a.fusedlocationprovider.LocationRequest();
_locationrequest.Initialize();
_locationrequest.SetInterval((long) (5000));
_locationrequest.SetSmallestDisplacement((float) (0));
// 100 = high accuracy priority
_locationrequest.SetPriority(100);
_locationrequest.SetFastestInterval((long) (_locationrequest.GetInterval()/(double)2));
return _locationrequest;
}
/**
 * Builds a notification with the given text that opens the main activity when tapped. It is kept
 * in _notification as well as returned.
 */
public static anywheresoftware.b4a.objects.NotificationWrapper  _createnotification(String _message) throws Exception{
_notification = new anywheresoftware.b4a.objects.NotificationWrapper();
_notification.Initialize2(2);
_notification.setIcon("icon");
_notification.SetInfoNew(processBA,BA.ObjectToCharSequence("FleetTrack"),BA.ObjectToCharSequence(_message),mostCurrent._main.getObject());
return _notification;
}
/**
 * Starts the createRequest state machine, which runs synchronously up to its first wait or its
 * end. Callers wait for "complete" on the returned wrapper to receive the query string.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _createrequest(int _dblocation,boolean _newposition) throws Exception{
ResumableSub_createRequest rsub = new ResumableSub_createRequest(null,_dblocation,_newposition);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Builds the driver_update.php query string from the Gps_Loc row with id _dblocation plus the
 * current device status.
 */
public static class ResumableSub_createRequest extends BA.ResumableSub {
public ResumableSub_createRequest(calsara.mob.communications parent,int _dblocation,boolean _newposition) {
this.parent = parent;
this._dblocation = _dblocation;
this._newposition = _newposition;
}
calsara.mob.communications parent;
int _dblocation;
boolean _newposition;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
String _creturnstring = "";
String _pass = "";
String _cplugged = "";
String _isgps = "";
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
String _isnetworkenabled = "";
calsara.mob.libsavestatus _savedepot = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state before acting. A break loops to that state; a return suspends,
    // and a later resume re-enters at the stored state.
    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_creturnstring = "";
_pass = "";
_cplugged = "";
_isgps = "";
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_isnetworkenabled = "";
_savedepot = new calsara.mob.libsavestatus();
// Swaps the reflection target from the context to the location system service, so the next step
// can ask it about the network provider.
_r.Target = (Object)(_r.GetContext(processBA));
// LocationManager, to ask whether the network provider is on
_r.Target = _r.RunMethod2("getSystemService","location","java.lang.String");
break;

case 1:
this.state = 6;
// The boxed result is compared with True, and the answer becomes either "&Tower=Enabled" or
// "&Tower=Disabled".
if ((_r.RunMethod2("isProviderEnabled",BA.ObjectToString(_r.GetField("NETWORK_PROVIDER")),"java.lang.String")).equals((Object)(anywheresoftware.b4a.keywords.Common.True))) { 
this.state = 3;
}
else {
this.state = 5;
}
break;

case 3:
this.state = 6;
_isnetworkenabled = "&Tower=Enabled";
break;

case 5:
this.state = 6;
_isnetworkenabled = "&Tower=Disabled";
break;

case 6:
this.state = 7;
// GPS is reported as enabled whatever its real state. The login is upper-cased before URL
// encoding, so login "abc" is sent as user=ABC.
_isgps = "&GPS=Enabled";
_pass = mostCurrent._starter._gdriverpswd;
_creturnstring = "driver_update.php?user="+java.net.URLEncoder.encode(mostCurrent._starter._gdriverlogin.toUpperCase(),"UTF-8")+"&pass="+java.net.URLEncoder.encode(_pass,"UTF-8");
break;

case 7:
this.state = 10;
// In depot mode -1, the sub first waits for the depot agent update to complete; its integer result
// is kept in _result.
if (mostCurrent._starter._gdepotmode==-1) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
_savedepot._initialize(processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _savedepot._depotagentupdate());
this.state = 41;
return;
case 41:
this.state = 10;
_result = (Integer) result[0];
break;

case 10:
this.state = 13;
// Only depot mode 1 appends the DepotID parameter.
if (mostCurrent._starter._gdepotmode==1) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
_creturnstring = _creturnstring+"&DepotID="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",mostCurrent._starter._gdepotid);
break;

case 13:
this.state = 14;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Reads the single row for the requested id and positions on it. The parameter is passed as a
// string.
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cursor, mostCurrent._starter._gsql1.ExecQuery2("SELECT * FROM Gps_Loc WHERE id=?",new String[]{BA.NumberToString(_dblocation)}));
_cursor.setPosition((int) (0));
break;

case 14:
this.state = 17;
// Each location column is appended only when it is not empty, so absent values leave their
// parameter out entirely.
if ((_cursor.GetString("latitude")).equals("") == false) { 
this.state = 16;
}
break;

case 16:
this.state = 17;
_creturnstring = _creturnstring+"&lat="+_cursor.GetString("latitude");
break;

case 17:
this.state = 20;
if ((_cursor.GetString("longitude")).equals("") == false) { 
this.state = 19;
}
break;

case 19:
this.state = 20;
_creturnstring = _creturnstring+"&long="+_cursor.GetString("longitude");
break;

case 20:
this.state = 23;
// Only resent rows (_newposition false) carry a timestamp. It joins datecre and timecre with "T";
// Send_Gps_Position writes those columns as yyyy-MM-dd and HH:mm:ss.
if (_newposition==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 22;
}
break;

case 22:
this.state = 23;
_creturnstring = _creturnstring+"&timestamp="+_cursor.GetString("datecre")+"T"+_cursor.GetString("timecre");
break;

case 23:
this.state = 26;
if ((_cursor.GetString("precision")).equals("") == false) { 
this.state = 25;
}
break;

case 25:
this.state = 26;
_creturnstring = _creturnstring+"&precision="+_cursor.GetString("precision");
break;

case 26:
this.state = 29;
if ((_cursor.GetString("direction")).equals("") == false) { 
this.state = 28;
}
break;

case 28:
this.state = 29;
_creturnstring = _creturnstring+"&direction="+_cursor.GetString("direction");
break;

case 29:
this.state = 32;
if ((_cursor.GetString("speed")).equals("") == false) { 
this.state = 31;
}
break;

case 31:
this.state = 32;
_creturnstring = _creturnstring+"&speed="+_cursor.GetString("speed");
break;

case 32:
this.state = 35;
if ((_cursor.GetString("type")).equals("") == false) { 
this.state = 34;
}
break;

case 34:
this.state = 35;
_creturnstring = _creturnstring+"&source="+_cursor.GetString("type");
break;

case 35:
this.state = 40;
// Charging is "T" or "F" from the last battery event.
if (_lphoneplugged==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 37;
}else {
this.state = 39;
}
break;

case 37:
this.state = 40;
_cplugged = "T";
break;

case 39:
this.state = 40;
_cplugged = "F";
break;

case 40:
this.state = -1;
_cursor.Close();
// The tail is always appended: version, battery, charging, the GPS and Tower flags, an empty
// Network, and the open Pick and Del counts from _howmany_pick_del.
_creturnstring = _creturnstring+"&ver="+mostCurrent._starter._gsoftversion+"&Bat="+BA.NumberToString(_nbatterylevel)+"&Charging="+_cplugged+_isgps+_isnetworkenabled+"&Network=&Pick="+BA.NumberToString(_howmany_pick_del("Pick"))+"&Del="+BA.NumberToString(_howmany_pick_del("Del"));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _creturnstring);
return;
            }
        }
    }
}
/**
 * Raw GPS callback. Only fixes with valid accuracy of 10 m or better count. With the counter
 * starting at 0 per cycle, the first such fix stops both providers, disables the timeout, and is
 * sent with source "GPS".
 */
public static String  _gps_locationchanged(anywheresoftware.b4a.gps.LocationWrapper _location1) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("720643841","GPS event",anywheresoftware.b4a.keywords.Common.Colors.Red);
anywheresoftware.b4a.keywords.Common.LogImpl("720643842",anywheresoftware.b4a.keywords.Common.SmartStringFormatter("time",anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" GPS Event ",0);
if (_location1.getAccuracyValid() && _location1.getAccuracy()<=10) { 
_gpsfixcount = (int) (_gpsfixcount+1);
if (_gpsfixcount>=1) { 
_stoplocationprovider();
_gpstimeout.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.LogImpl("720643850","GPS event send position",anywheresoftware.b4a.keywords.Common.Colors.Red);
_send_gps_position(_location1,"GPS");
 };
 };
return "";
}
/**
 * When raw GPS gives no accurate fix within _gpswait seconds, GPS is stopped and _waitforgps is
 * cleared, so the next fused update is processed. Nothing is sent from here.
 */
public static String  _gpstimeout_tick() throws Exception{
_gpstimeout.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_gpsobject.Stop();
_waitforgps = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Counts open shipments that the driver has validated and not finished. "Pick" selects pds P or
 * SP; any other argument selects D or SD.
 */
public static int  _howmany_pick_del(String _t) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor2 = null;
int _numberpd = 0;
_cursor2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
switch (BA.switchObjectToInt(_t,"Pick")) {
case 0:
_cursor2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cursor2, mostCurrent._starter._gsql1.ExecQuery("SELECT id FROM Shipment WHERE pds IN ('P','SP') AND validate_driver = 1 and doneornot = 0"));
 break;
default:
_cursor2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cursor2, mostCurrent._starter._gsql1.ExecQuery("SELECT id FROM Shipment WHERE pds IN ('D','SD') AND validate_driver = 1 and doneornot = 0"));
 break;
}
_numberpd = _cursor2.getRowCount();
_cursor2.Close();
return _numberpd;
}
/**
 * Fused updates are requested only once the provider reports a successful connection.
 */
public static String  _locationprovider_connectionsuccess() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("720381697",anywheresoftware.b4a.keywords.Common.SmartStringFormatter("time",anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" providor connected",0);
_startlocationupdates();
return "";
}
/**
 * Fused callback. Trace with count 2: a 25 m fix gives count 1 and becomes the best, but is not
 * sent; a 15 m fix gives count 0 and becomes the best, and count 0 sends it. A fix under 10 m is
 * sent immediately.
 */
public static String  _locationprovider_locationchanged(anywheresoftware.b4a.gps.LocationWrapper _location1) throws Exception{
if (_locationproviderstarted==anywheresoftware.b4a.keywords.Common.False || _waitforgps==anywheresoftware.b4a.keywords.Common.True) { 
return "";
 };
// While updates remain, a fix without valid accuracy is dropped without using up the count.
if (_location1.getAccuracyValid()==anywheresoftware.b4a.keywords.Common.False && _locationfixcount>0) { 
return "";
 };
_locationfixcount = (int) (_locationfixcount-1);
// _locationbeast is replaced here only if it was never initialized; service_start initializes it
// with accuracy 99999, so normally the accuracy comparison below does the replacing.
if (_locationbeast.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_locationbeast = _location1;
 };
anywheresoftware.b4a.keywords.Common.LogImpl("720709395","FixCount "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("1.0",_locationfixcount),0);
anywheresoftware.b4a.keywords.Common.LogImpl("720709396",anywheresoftware.b4a.keywords.Common.SmartStringFormatter("time",anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" Accuracy "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("1.1",_location1.getAccuracy())+"m",anywheresoftware.b4a.keywords.Common.Colors.Yellow);
// keep the most accurate fix seen so far
if (_locationbeast.getAccuracy()>_location1.getAccuracy()) { 
_locationbeast = _location1;
 };
// Sending stops the provider first, which clears _locationproviderstarted, so later callbacks
// return at the first check.
if ((_locationbeast.getAccuracy()<10) || (_locationfixcount<=0)) { 
_stoplocationprovider();
_send_gps_position(_locationbeast,"Fused");
 };
return "";
}
/**
 * Stores the raw level and plugged state. The level is not divided by scale.
 */
public static String  _phoneevents_batterychanged(int _level,int _scale,boolean _plugged,anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
_nbatterylevel = _level;
_lphoneplugged = _plugged;
return "";
}
public static String  _phoneevents_connectivitychanged(String _packageinfo1,String _packageinfo2,anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
return "";
}
/**
 * Default values for the shared statics: 45 s cycle, 15 s GPS wait, 50 m move threshold, battery
 * 100 and plugged, and no fix.
 */
public static String  _process_globals() throws Exception{
_constcommunicationstartevery = (int) (45);
_gpswait = (int) (15);
_gpstimeout = new anywheresoftware.b4a.objects.Timer();
_wakelock = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
_phoneevents = new anywheresoftware.b4a.phone.PhoneEvents();
_nbatterylevel = (int) (100);
_lphoneplugged = anywheresoftware.b4a.keywords.Common.True;
_phonenum = new anywheresoftware.b4a.phone.Phone.PhoneId();
_locationprovider = new uk.co.martinpearman.b4a.fusedlocationprovider.FusedLocationProviderWrapper();
_locationproviderstarted = anywheresoftware.b4a.keywords.Common.False;
_locationfixcount = (int) (0);
_minmove = (int) (50);
_offsetserver = (long) (0);
_runtimepermission = new anywheresoftware.b4a.objects.RuntimePermissions();
// 0 = no location permission, 1 = coarse, 2 = fine
_locationservicelevel = (int) (0);
_locationfixed = anywheresoftware.b4a.keywords.Common.False;
_locationbeast = new anywheresoftware.b4a.gps.LocationWrapper();
_gpsobject = new anywheresoftware.b4a.gps.GPS();
_waitforgps = anywheresoftware.b4a.keywords.Common.False;
_notification = new anywheresoftware.b4a.objects.NotificationWrapper();
_gpsfixcount = 0;
return "";
}
/**
 * Starts the send state machine and returns when it first suspends. Callers get no result.
 */
public static void  _send_gps_position(anywheresoftware.b4a.gps.LocationWrapper _location1,String _locationsource) throws Exception{
ResumableSub_Send_Gps_Position rsub = new ResumableSub_Send_Gps_Position(null,_location1,_locationsource);
rsub.resume(processBA, null);
}
/**
 * Stores one fix (snapped to the last position if it moved little), sends it, retries the unsent
 * backlog after a success, and finally schedules the next cycle.
 */
public static class ResumableSub_Send_Gps_Position extends BA.ResumableSub {
public ResumableSub_Send_Gps_Position(calsara.mob.communications parent,anywheresoftware.b4a.gps.LocationWrapper _location1,String _locationsource) {
this.parent = parent;
this._location1 = _location1;
this._locationsource = _locationsource;
}
calsara.mob.communications parent;
anywheresoftware.b4a.gps.LocationWrapper _location1;
String _locationsource;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
anywheresoftware.b4a.gps.LocationWrapper _locationfromdb = null;
double _latitudedb = 0;
double _longitudedb = 0;
double _distance = 0;
String _currentid = "";
String _cdateformat = "";
String _ctimeformat = "";
int _speed = 0;
int _bearing = 0;
int _accuracy = 0;
int _result = 0;
int _i = 0;
int limit71;
int step71;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_locationfromdb = new anywheresoftware.b4a.gps.LocationWrapper();
_latitudedb = 0;
_longitudedb = 0;
_distance = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("720774920","Fix "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("1.10",_location1.getLatitude())+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("1.10",_location1.getLongitude())+", Accuracy "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("1.1",_location1.getAccuracy())+" Source "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_locationsource),anywheresoftware.b4a.keywords.Common.Colors.Yellow);
break;

case 1:
this.state = 4;
// The second fix of a cycle ends this sub here, without storing, sending or scheduling anything.
if (parent._locationfixed==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
return;

case 4:
this.state = 5;
parent._locationfixed = anywheresoftware.b4a.keywords.Common.True;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Fetches the most recently stored position, which serves as the reference for the move threshold.
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cursor, mostCurrent._starter._gsql1.ExecQuery("SELECT latitude,\n\t\t\t\t\t\t\t\tlongitude\n\t\t\t\t\t\t\t\tFROM Gps_Loc\n\t\t\t\t\t\t\t\tORDER BY id DESC LIMIT 1"));
break;

case 5:
this.state = 12;
if (_cursor.getRowCount()==1) { 
this.state = 7;
}
break;

case 7:
this.state = 8;
_cursor.setPosition((int) (0));
_latitudedb = _cursor.GetDouble("latitude");
_longitudedb = _cursor.GetDouble("longitude");
_locationfromdb.Initialize();
_locationfromdb.setLatitude(_latitudedb);
_locationfromdb.setLongitude(_longitudedb);
// DistanceTo gives metres. If the table is empty, the distance stays 0 and this comparison step is
// skipped, so the fix is kept as is.
_distance = _location1.DistanceTo(_locationfromdb.getObject());
anywheresoftware.b4a.keywords.Common.LogImpl("720774944","distance "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("1.0",_distance),anywheresoftware.b4a.keywords.Common.Colors.Red);
break;

case 8:
this.state = 11;
// Example: a distance of 30 m is within 50 m, so the stored coordinates replace the new ones; at
// 80 m the new coordinates are kept.
if (_distance<=parent._minmove) { 
this.state = 10;
}
break;

case 10:
this.state = 11;
// moved less than minMove: keep the last stored position
_location1.setLatitude(_locationfromdb.getLatitude());
_location1.setLongitude(_locationfromdb.getLongitude());
break;

case 11:
this.state = 12;
break;

case 12:
this.state = 13;
_cursor.Close();
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_currentid = "";
// Param.check_time gets the current device time in milliseconds.
mostCurrent._starter._gsql1.ExecNonQuery2("UPDATE Param Set check_time = ? WHERE num = 1",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow())}));
_cdateformat = "";
_ctimeformat = "";
// Publishes the latest fix in starter fields, where other modules can read it.
mostCurrent._starter._last_lat = BA.NumberToString(_location1.getLatitude());
mostCurrent._starter._last_long = BA.NumberToString(_location1.getLongitude());
mostCurrent._starter._last_precision = (int) (_location1.getAccuracy());
mostCurrent._starter._last_gps_time = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
// DateTime formats are process-wide, so the current ones are saved here and restored before the
// first wait; code that runs during the suspension sees its usual formats.
_cdateformat = anywheresoftware.b4a.keywords.Common.DateTime.getDateFormat();
_ctimeformat = anywheresoftware.b4a.keywords.Common.DateTime.getTimeFormat();
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cursor, mostCurrent._starter._gsql1.ExecQuery("SELECT offset_time FROM Gparam WHERE num = 1"));
_cursor.setPosition((int) (0));
break;

case 13:
this.state = 16;
// A stored server offset, when present, replaces the in-memory one; starter receives the same
// value.
if (_cursor.GetString("offset_time")!= null) { 
this.state = 15;
}
break;

case 15:
this.state = 16;
parent._offsetserver = (long) (Double.parseDouble(_cursor.GetString("offset_time")));
break;

case 16:
this.state = 17;
_cursor.Close();
mostCurrent._starter._offsetserver = parent._offsetserver;
_speed = 0;
_bearing = 0;
_accuracy = 0;
_speed = (int) (0);
// m/s to km/h
_speed = (int) (_location1.getSpeed()*3.6);
_bearing = (int) (0);
_bearing = (int) (_location1.getBearing());
_accuracy = (int) (0);
_accuracy = (int) (_location1.getAccuracy());
_locationsource = "";
break;

case 17:
this.state = 22;
// The stored source is derived from accuracy alone: under 50 m gives "G", otherwise "T". The
// caller's "GPS" or "Fused" is only logged.
if (_accuracy<50) { 
this.state = 19;
}else {
this.state = 21;
}
break;

case 19:
this.state = 22;
_locationsource = "G";
break;

case 21:
this.state = 22;
_locationsource = "T";
break;

case 22:
this.state = 23;
// Inserts the row with send 0 and resend 0, device time in time_ms, and date and time shifted to
// server clock by subtracting _offsetserver.
mostCurrent._starter._gsql1.ExecNonQuery2("INSERT INTO Gps_Loc (\n\t\t\t\t\t\t\t\ttype,\n\t\t\t\t\t\t\t\tlatitude,\n\t\t\t\t\t\t\t\tlongitude, \n\t\t\t\t\t\t\t\tsatellites, \n\t\t\t\t\t\t\t\tprecision, \n\t\t\t\t\t\t\t\tspeed, \n\t\t\t\t\t\t\t\tdirection, \n\t\t\t\t\t\t\t\tdatecre, \n\t\t\t\t\t\t\t\ttimecre, \n\t\t\t\t\t\t\t\tsend, \n\t\t\t\t\t\t\t\tresend, \n\t\t\t\t\t\t\t\ttime_ms)\n\t\t\t\t\t\t\t\tVALUES (\n\t\t\t\t\t\t\t\t?,\n\t\t\t\t\t\t\t\t?,\n\t\t\t\t\t\t\t\t?,\n\t\t\t\t\t\t\t\t?,\n\t\t\t\t\t\t\t\t?,\n\t\t\t\t\t\t\t\t?,\n\t\t\t\t\t\t\t\t?,\n\t\t\t\t\t\t\t\t?,\n\t\t\t\t\t\t\t\t?,\n\t\t\t\t\t\t\t\t?,\n\t\t\t\t\t\t\t\t?,\n\t\t\t\t\t\t\t\t?)\n\t\t\t\t\t\t\t\t",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_locationsource,BA.NumberToString(_location1.getLatitude()),BA.NumberToString(_location1.getLongitude()),"",BA.NumberToString(_accuracy),BA.NumberToString(_speed),BA.NumberToString(_bearing),anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()-parent._offsetserver),anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()-parent._offsetserver),"0",BA.NumberToString(0),BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow())}));
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The new row is taken to be the one with the highest id.
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cursor, mostCurrent._starter._gsql1.ExecQuery("SELECT id FROM Gps_Loc ORDER BY id DESC Limit 1"));
_cursor.setPosition((int) (0));
_currentid = _cursor.GetString("id");
_cursor.Close();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_cdateformat);
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat(_ctimeformat);
// Sends the new row as a new request, which includes no timestamp and lets the server's reply
// start pickdel or reminder.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _sendrequest(anywheresoftware.b4a.keywords.Common.True,_currentid));
this.state = 41;
return;
case 41:
this.state = 23;
_result = (Integer) result[0];
// Sleep(0) yields to the message loop before the backlog step continues.
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (0));
this.state = 42;
return;
case 42:
this.state = 23;
break;

case 23:
this.state = 40;
// send ok: retry the positions not sent yet
if (_result==1) { 
this.state = 25;
}
break;

case 25:
this.state = 26;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cursor, mostCurrent._starter._gsql1.ExecQuery("SELECT id FROM Gps_Loc WHERE send = 0 ORDER BY id"));
break;

case 26:
this.state = 39;
if (_cursor.getRowCount()>0) { 
this.state = 28;
}
break;

case 28:
this.state = 29;
break;

case 29:
this.state = 38;
step71 = 1;
// The loop visits rows 0 to rowCount-1 in id order.
limit71 = (int) (_cursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 43;
break;

case 43:
this.state = 38;
if (step71 > 0 && _i <= limit71 || step71 < 0 && _i >= limit71) {
this.state = 31;
}
break;

case 31:
this.state = 32;
_cursor.setPosition(_i);
_currentid = _cursor.GetString("id");
// Backlog rows are resent as old requests, so they carry their stored timestamp and start no other
// service.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _sendrequest(anywheresoftware.b4a.keywords.Common.False,_currentid));
this.state = 45;
return;
case 45:
this.state = 32;
_result = (Integer) result[0];
break;

case 32:
this.state = 37;
// Only status 0 stops the loop. Statuses 1 (accepted) and -1 (no driver_update element) both move
// on to the next row.
if (_result==0) { 
this.state = 34;
}
break;

case 34:
// send failed: leave the loop
this.state = 38;
break;

case 37:
this.state = 44;
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (0));
this.state = 46;
return;
case 46:
this.state = 44;
break;

case 44:
this.state = 43;
_i = _i + step71 ;
break;

case 38:
this.state = 39;
break;

case 39:
this.state = 40;
_cursor.Close();
break;

case 40:
this.state = -1;
// Every path that stored a row ends here, which stops the providers and schedules the next cycle.
_shcedule_next();
break;
            }
        }
    }
}
/**
 * Starts the send state machine. Callers wait for "complete" on the wrapper to get the Integer
 * status.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _sendrequest(boolean _newrequest,String _id) throws Exception{
ResumableSub_SendRequest rsub = new ResumableSub_SendRequest(null,_newrequest,_id);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Posts one row's request and returns 1 when the server accepted it and the row was marked sent,
 * -1 when the reply lacks driver_update, and 0 otherwise.
 */
public static class ResumableSub_SendRequest extends BA.ResumableSub {
public ResumableSub_SendRequest(calsara.mob.communications parent,boolean _newrequest,String _id) {
this.parent = parent;
this._newrequest = _newrequest;
this._id = _id;
}
calsara.mob.communications parent;
boolean _newrequest;
String _id;
calsara.mob.httpjob _ohttpjob = null;
int _returnstatus = 0;
String _request = "";
calsara.mob.xml2map _xm = null;
anywheresoftware.b4a.objects.collections.Map _parsedata = null;
boolean _iserror = false;
anywheresoftware.b4a.objects.collections.Map _root = null;
anywheresoftware.b4a.objects.collections.Map _data = null;
String _responsecode = "";
String _responemessage = "";
String _responseservertime = "";
BA.IterableList group26;
int index26;
int groupLen26;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_ohttpjob = new calsara.mob.httpjob();
_returnstatus = (int) (0);
_request = "";
// The id string is parsed as a double and truncated, for example "42" becomes 42.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _createrequest((int)(Double.parseDouble(_id)),_newrequest));
this.state = 38;
return;
case 38:
this.state = 1;
_request = (String) result[0];
_request = mostCurrent._starter._ghttppath+_request;
// the request carries the driver password, keep it out of the log
anywheresoftware.b4a.keywords.Common.LogImpl("720840457",_request.replaceAll("pass=[^&]*","pass=***"),anywheresoftware.b4a.keywords.Common.Colors.White);
// The query string travels in the URL with an empty body. JobDone is delivered back to this
// service.
_ohttpjob._initialize(processBA,"",communications.getObject());
_ohttpjob._poststring(_request,"");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _ohttpjob);
this.state = 39;
return;
case 39:
this.state = 1;
_ohttpjob = (calsara.mob.httpjob) result[0];
break;

case 1:
this.state = 37;
if (_ohttpjob._success==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_xm = new calsara.mob.xml2map();
_parsedata = new anywheresoftware.b4a.objects.collections.Map();
_iserror = anywheresoftware.b4a.keywords.Common.False;
_xm._initialize(processBA);
break;

case 4:
this.state = 9;
// Setting catchState to 8 means an exception while parsing the XML lands in case 8 through the
// catch block below.
this.catchState = 8;
this.state = 6;
break;

case 6:
this.state = 9;
this.catchState = 8;
_parsedata = _xm._parse2(_ohttpjob._getinputstream());
break;

case 8:
this.state = 9;
this.catchState = 0;
_iserror = anywheresoftware.b4a.keywords.Common.True;
break;

case 9:
this.state = 36;
this.catchState = 0;
if (_iserror==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 11;
}
break;

case 11:
this.state = 12;
break;

case 12:
this.state = 15;
// When the reply has no driver_update element, the job is released and -1 is returned without
// touching the row.
if (_parsedata.ContainsKey((Object)("driver_update")) == false) { 
this.state = 14;
}
break;

case 14:
this.state = 15;
_ohttpjob._release();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, -1);
return;

case 15:
this.state = 16;
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_parsedata.Get((Object)("driver_update"))));
break;

case 16:
this.state = 19;
_data = new anywheresoftware.b4a.objects.collections.Map();
// If several data elements are present, the values of the last one win.
group26 = mostCurrent._starter._getelements(_root,"data");
index26 = 0;
groupLen26 = group26.getSize();
this.state = 40;
break;

case 40:
this.state = 19;
if (index26 < groupLen26) {
this.state = 18;
_data = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group26.Get(index26)));}
break;

case 18:
this.state = 41;
_responsecode = BA.ObjectToString(_data.Get((Object)("response_code")));
_responemessage = BA.ObjectToString(_data.Get((Object)("response_message")));
_responseservertime = BA.ObjectToString(_data.Get((Object)("server_time")));
break;

case 41:
this.state = 40;
index26++;
break;

case 19:
this.state = 28;
// Only new requests react to the message: NEW_MESSAGE in depot mode 0 starts pickdel, and anything
// else starts reminder.
if (_newrequest) { 
this.state = 21;
}
break;

case 21:
this.state = 22;
break;

case 22:
this.state = 27;
if ((_responemessage.equals("NEW_MESSAGE")) && mostCurrent._starter._gdepotmode==0) { 
this.state = 24;
}else {
this.state = 26;
}
break;

case 24:
this.state = 27;
anywheresoftware.b4a.keywords.Common.StartService(processBA,mostCurrent._pickdel.getObject());
break;

case 26:
this.state = 27;
anywheresoftware.b4a.keywords.Common.StartService(processBA,mostCurrent._reminder.getObject());
break;

case 27:
this.state = 28;
break;

case 28:
this.state = 31;
// A literal "null" server time is treated as 0 before the offset is computed.
if ((_responseservertime.equals("null"))) { 
this.state = 30;
}
break;

case 30:
this.state = 31;
_responseservertime = "0";
break;

case 31:
this.state = 32;
// server time is in seconds
parent._offsetserver = (long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-(Double.parseDouble(_responseservertime)*1000));
mostCurrent._starter._offsetserver = parent._offsetserver;
mostCurrent._starter._gsql1.ExecNonQuery2("UPDATE Gparam Set offset_time = ? WHERE num = 1",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(parent._offsetserver)}));
break;

case 32:
this.state = 35;
// Codes "1", "5" and "null" leave the row unsent with status 0. Any other code marks it sent and
// returns 1.
if (!_responsecode.equals("null") && !_responsecode.equals("1") && !_responsecode.equals("5")) { 
this.state = 34;
}
break;

case 34:
this.state = 35;
mostCurrent._starter._gsql1.ExecNonQuery2("UPDATE Gps_Loc Set send = 1 WHERE id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_id}));
_returnstatus = 1;
break;

case 35:
this.state = 36;
break;

case 36:
this.state = 37;
break;

case 37:
this.state = -1;
_ohttpjob._release();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_returnstatus);
return;
            }
        }
        catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            else {
                this.state = this.catchState;
                processBA.setLastException(e);
            }
        }
    }
}
}
// targets of the "Wait For ... Complete" and "Wait For ... JobDone" calls
public static void  _complete(int _result) throws Exception{
}
public static void  _jobdone(calsara.mob.httpjob _job) throws Exception{
}
/**
 * Puts the service in the foreground with the starter's notification under id 1. If that
 * notification cannot be created, a restart is scheduled 90 s ahead and the service does not enter
 * the foreground.
 */
public static String  _service_create() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("719988481",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),0);
mostCurrent._service.AutomaticForegroundMode = 1;
if (mostCurrent._starter._notification.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
if (mostCurrent._starter._createmainnotificatzion()==anywheresoftware.b4a.keywords.Common.False) { 
// no notification available: try again later
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,(Object)(calsara.mob.communications.getObject()),anywheresoftware.b4a.keywords.Common.DateTime.getNow()+_constcommunicationstartevery*2*(long) (1000),anywheresoftware.b4a.keywords.Common.True);
return "";
 };
 };
mostCurrent._service.StartForeground((int) (1),(android.app.Notification)(mostCurrent._starter._notification.getObject()));
_offsetserver = (long) (0);
return "";
}
/**
 * Stops both location sources, releases the wake lock and phone events, and sets an exact alarm 45
 * s ahead, so even an external stop leads to a new cycle.
 */
public static String  _service_destroy() throws Exception{
_stoplocationprovider();
_wakelock.ReleasePartialLock();
_phoneevents.StopListening();
anywheresoftware.b4a.keywords.Common.LogImpl("720119558",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("720119559","destroy service",0);
anywheresoftware.b4a.keywords.Common.StartServiceAtExact(processBA,(Object)(calsara.mob.communications.getObject()),anywheresoftware.b4a.keywords.Common.DateTime.getNow()+_constcommunicationstartevery*(long) (1000),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Starts one reporting cycle. The wake lock is taken first, and a 90 s fallback alarm is set, so a
 * cycle that never reaches _shcedule_next still leads to a later start.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
_wakelock.PartialLock(processBA);
_notification = _createnotification("GPS");
_gpsfixcount = (int) (0);
anywheresoftware.b4a.keywords.Common.LogImpl("720054022",anywheresoftware.b4a.keywords.Common.SmartStringFormatter("time",anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" Service start",0);
_waitforgps = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,(Object)(calsara.mob.communications.getObject()),anywheresoftware.b4a.keywords.Common.DateTime.getNow()+_constcommunicationstartevery*2*(long) (1000),anywheresoftware.b4a.keywords.Common.True);
// Nothing further happens unless a server path is configured.
if (mostCurrent._starter._ghttppath.equals("") == false && mostCurrent._starter._ghttppath != null) { 
// Resets the per-cycle state: the best fix gets accuracy 99999 and no fix has been sent yet.
_locationbeast.Initialize();
_locationbeast.setAccuracy((float) (99999));
_locationfixed = anywheresoftware.b4a.keywords.Common.False;
_phoneevents.InitializeWithPhoneState(processBA,"PhoneEvents",_phonenum);
// Fine permission gives level 2 and coarse gives level 1. With neither, the level keeps its
// previous value, which starts at 0.
if (_runtimepermission.Check("android.permission.ACCESS_FINE_LOCATION")) { 
_locationservicelevel = (int) (2);
 }else if(_runtimepermission.Check("android.permission.ACCESS_COARSE_LOCATION")) { 
_locationservicelevel = (int) (1);
 };
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._commout.getObject())==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.StartService(processBA,mostCurrent._commout.getObject());
 };
// Raw GPS runs only with fine permission and GPS enabled: updates at least every 2000 ms with 0 m
// minimum distance, and a 15000 ms timeout. Otherwise fused updates are used at once.
if (_locationservicelevel==2) { 
_gpsobject.Initialize("GPS");
if (_gpsobject.getGPSEnabled()) { 
_gpsobject.Initialize("GPS");
_gpsobject.Start(processBA,(long) (2000),(float) (0));
_gpstimeout.Initialize(processBA,"GPSTimeout",_gpswait*1000);
_gpstimeout.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
_waitforgps = anywheresoftware.b4a.keywords.Common.False;
 };
 }else {
_waitforgps = anywheresoftware.b4a.keywords.Common.False;
 };
// The fused provider is started for either permission level and runs alongside the GPS. With no
// permission, the cycle ends immediately through _shcedule_next.
if (_locationservicelevel>0) { 
_locationprovider.Initialize(processBA,"LocationProvider");
_locationprovider.Connect();
// set once the provider has connected and updates are requested
_locationproviderstarted = anywheresoftware.b4a.keywords.Common.False;
_locationfixcount = (int) (2);
 }else {
_shcedule_next();
 };
 };
return "";
}
/**
 * Ends a cycle: stops locations and phone events, sets the exact 45 s alarm, releases the wake
 * lock and stops the service. The resulting service_destroy sets the same 45 s alarm again.
 */
public static String  _shcedule_next() throws Exception{
_stoplocationprovider();
_phoneevents.StopListening();
anywheresoftware.b4a.keywords.Common.LogImpl("720185092",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("720185093","destroy service",0);
anywheresoftware.b4a.keywords.Common.StartServiceAtExact(processBA,(Object)(calsara.mob.communications.getObject()),anywheresoftware.b4a.keywords.Common.DateTime.getNow()+_constcommunicationstartevery*(long) (1000),anywheresoftware.b4a.keywords.Common.True);
_wakelock.ReleasePartialLock();
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(calsara.mob.communications.getObject()));
return "";
}
/**
 * The started flag blocks a second RequestLocationUpdates when the provider reports a connection
 * again.
 */
public static String  _startlocationupdates() throws Exception{
if (_locationproviderstarted==anywheresoftware.b4a.keywords.Common.False) { 
_locationprovider.RequestLocationUpdates(_createlocationrequest().getObject());
_locationproviderstarted = anywheresoftware.b4a.keywords.Common.True;
 };
anywheresoftware.b4a.keywords.Common.LogImpl("720447239",anywheresoftware.b4a.keywords.Common.SmartStringFormatter("time",anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" Location update started",0);
return "";
}
/**
 * Raw GPS is stopped only if it was initialized. The fused flag is cleared before the updates are
 * removed, so any callback still arriving is ignored.
 */
public static String  _stoplocationprovider() throws Exception{
if (_gpsobject.IsInitialized()) { 
_gpsobject.Stop();};
if (_locationproviderstarted==anywheresoftware.b4a.keywords.Common.True) { 
_locationproviderstarted = anywheresoftware.b4a.keywords.Common.False;
_locationprovider.RemoveLocationUpdates();
 };
return "";
}
}
