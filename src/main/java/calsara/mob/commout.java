/*
 * Runs as an Android background service that uploads locally stored delivery data to a server and
 * then stops itself. On start it checks the configured HTTP path, and if one is set, a resumable
 * routine sends the unsent rows of job_status_que one at a time and then one pending pod row. Each
 * row goes through its own resumable routine, which builds a request, waits for the HTTP job's
 * jobdone event, parses the XML reply and marks the row sent. The database handle, server path and
 * credentials are read through mostCurrent._starter, so the service instance must exist while
 * sending runs.
 */
package calsara.mob;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import java.lang.reflect.Method;

/**
 * Keeps one process-wide BA in processBA and routes the Android lifecycle callbacks to event subs
 * looked up by name, such as service_create, service_start, service_timeout and service_destroy.
 */
public class commout extends  Service {

     /**
      * Starts the service from a broadcast and passes the received intent along in the
      * b4a_internal_intent extra so the start handler can read it; a null intent starts the
      * service with no extra.
      */
     public static class commout_BR extends BroadcastReceiver {

		 @Override
		 public void onReceive(Context context, Intent intent) {
			 BA.LogInfo("** Receiver (commout) OnReceive **");

			 Intent in = new Intent(context, commout.class);
			 if (intent != null)
				 in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
		 }

	}

	/**
	 * Shared URL encoder created in _process_globals; both send routines call EncodeUrl on it, so
	 * it must exist before either one runs.
	 */
	public static StringUtils _su;

	/**
	 * Set to the running instance in onCreate and cleared in onDestroy; the send routines read
	 * starter settings and the database through it.
	 */
	static commout mostCurrent;

	/**
	 * Created on the first onCreate in the process and reused by later instances; every event is
	 * raised through it.
	 */
	public static BA processBA;

	/**
	 * Wraps this service for the start-intent helper used in handleStart; it is rebuilt on every
	 * onCreate.
	 */
	private ServiceHelper _service;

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

/**
 * Returns the class used as the event target when HTTP jobs are initialized and when the service
 * stops itself.
 */
public static Class<?> getObject() {
		return commout.class;
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;

		// Process setup runs only while processBA is still null: the main class's
		// initializeProcessGlobals is invoked by reflection, and any failure there is rethrown
		// unchecked.
		if (processBA == null) {
            processBA = new BA(this, null, null, "calsara.mob", "calsara.mob.commout");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);

            } catch (Exception e) {
                throw new RuntimeException(e);
            }

            // Indexes this class's subs by event name; handleStart looks up service_start in this
            // table.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }

        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)){
            processBA.raiseEvent2(null, true, "CREATE", true, "calsara.mob.commout", processBA, _service, Common.Density);
        }
		// When the starter helper declines to run now, service_create is not raised here;
		// onStartCommand raises it later in its wait-for-layout runnable, before it handles the
		// start.
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false) == false) {
				
		} else {
            processBA.setActivityPaused(false);
		    BA.LogInfo("*** Service (commout) Create ***");
		    processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
		
	}
		@Override
		public void onStart(Intent intent, int startId) {
		// The legacy start callback is routed through onStartCommand so both entry points behave
		// the same.
		onStartCommand(intent, 0, 0);
		}
        @Override
        public int onStartCommand(final Intent intent, int flags, int startId) {
        	// The helper receives the start runnable; when it returns false, a deferred runnable
        	// raises service_create first and then handles the start, so on that path the create
        	// event comes before the start event.
        	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
				;
			else {
				ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
					public void run() {
                        processBA.setActivityPaused(false);
                        BA.LogInfo("** Service (commout) Create **");
                        processBA.raiseEvent(null, "service_create");
					    handleStart(intent);
                        ServiceHelper.StarterHelper.removeWaitForLayout();
					}
				});
            }
            processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
			// START_NOT_STICKY means Android does not recreate the service after killing it unless
			// start requests are pending, so sending resumes only on the next explicit start.
			return android.app.Service.START_NOT_STICKY;
        }
        @Override
        public void onTaskRemoved(Intent rootIntent) {
            super.onTaskRemoved(rootIntent);
        }
        private void handleStart(Intent intent) {
        	BA.LogInfo("** Service (commout) Start **");
        	// service_start is raised only if that sub exists; a sub that takes a parameter gets
        	// the start intent wrapped by the helper, and one without parameters is called with no
        	// arguments.
        	Method startEvent = processBA.htSubs.get("service_start");
        	if (startEvent != null) {
        		if (startEvent.getParameterTypes().length > 0) {
        			IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
        			processBA.raiseEvent(null, "service_start", iw);
        		}
                        else {
						processBA.raiseEvent(null, "service_start");
                        }
        	}
        }
	
	@Override
	public void onTimeout(int startId) {
		BA.LogInfo("** Service (commout) Timeout **");
		// The start id reaches service_timeout inside a Map under the key StartId.
		Map parameters = new Map();
		parameters.Initialize();
		parameters.Put("StartId", startId);

		processBA.raiseEvent(null, "service_timeout", parameters);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		BA.LogInfo("** Service (commout) Destroy **");
		// The destroy event is raised before service and mostCurrent are cleared, so a handler can
		// still reach the instance.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

/**
 * Creates the job-status routine and runs it up to its first wait; the returned wrapper lets a
 * caller wait for its complete event, which carries the routine's final return value.
 */
public static Common.ResumableSubWrapper _jobstatussend(int _id) throws Exception{
ResumableSub_JobStatusSend rsub = new ResumableSub_JobStatusSend(null,_id);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// Sends one queued job status to the server; completes with 1 on success, -1 on error.
public static class ResumableSub_JobStatusSend extends BA.ResumableSub {
public ResumableSub_JobStatusSend(commout parent,int _id) {
this.parent = parent;
this._id = _id;
}
commout parent;
int _id;
/**
 * Iteration state for the data elements of the parsed reply.
 */
BA.IterableList group37;
int groupLen37;
int index37;
SQL.CursorWrapper _cursor = null;
String _requestsring = "";
String _jobmessage = "";
httpjob _ohttpjob = null;
String _jobhawb = "";
xml2map _xm = null;
Map _parsedata = null;
boolean _iserror = false;
Map _root = null;
Map _data = null;
String _responsecode = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            switch (state) {
                case -1:
                    Common.ReturnFromResumableSub(this,null);
                    return;
                case 0:
                    state = 1;
_cursor = new SQL.CursorWrapper();
_requestsring = "";
_jobmessage = "";
_ohttpjob = new httpjob();
_jobhawb = "";
// Reads the queued row by id; the LEFT JOIN keeps the row when no shipment matches, and coalesce
// then gives an empty hawb. The id must exist, since the cursor is moved straight to row 0.
_cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._starter._gsql1.ExecQuery2("SELECT \n"+"\t\t\t\t\t\t\t\tid_shipment_calsara,\n"+"\t\t\t\t\t\t\t\tjob_status_status,\n"+"\t\t\t\t\t\t\t\tjob_status_date,\n"+"\t\t\t\t\t\t\t\tjob_status_time,\n"+"\t\t\t\t\t\t\t\tjob_status_message,\n"+"\t\t\t\t\t\t\t\tcoalesce(sh.hawb,'') as hawb\n"+"\t\t\t\t\t\t\t\tFROM job_status_que jsq \n"+"\t\t\t\t\t\t\t\tLEFT JOIN shipment sh ON sh.idpu = jsq.id_shipment_calsara\n"+"\t\t\t\t\t\t\t\tWHERE jsq.id = ?",new String[]{BA.NumberToString(_id)}));
_cursor.setPosition((int) (0));
// User and password are URL-encoded; id, status, date and time are inserted exactly as read from
// the row.
_requestsring = Common.SmartStringFormatter("",mostCurrent._starter._ghttppath)+"\n"+"\t\t\t\t\t\t\tput_pstatus.php?\n"+"\t\t\t\t\t\t\tuser="+java.net.URLEncoder.encode(Common.SmartStringFormatter("",mostCurrent._starter._gdriverlogin),"UTF-8")+"\n"+"\t\t\t\t\t\t\t&pass="+java.net.URLEncoder.encode(Common.SmartStringFormatter("",mostCurrent._starter._gdriverpswd),"UTF-8")+"\n"+"\t\t\t\t\t\t\t&id="+Common.SmartStringFormatter("",_cursor.GetString("id_shipment_calsara"))+"\n"+"\t\t\t\t\t\t\t&status="+Common.SmartStringFormatter("",_cursor.GetString("job_status_status"))+"\n"+"\t\t\t\t\t\t\t&date="+Common.SmartStringFormatter("",_cursor.GetString("job_status_date"))+"\n"+"\t\t\t\t\t\t\t&time="+Common.SmartStringFormatter("",_cursor.GetString("job_status_time"));
_jobhawb = _cursor.GetString("hawb");
if (true) break;

case 1:
this.state = 4;
// The hawb parameter is appended only when the join found a non-empty hawb.
if ((_jobhawb).equals("") == false) { 
this.state = 3;
;}
if (true) break;

case 3:
this.state = 4;
_requestsring = Common.SmartStringFormatter("",_requestsring)+"&hawb="+Common.SmartStringFormatter("",_jobhawb);
if (true) break;

case 4:
this.state = 5;
_jobmessage = _su.EncodeUrl(_cursor.GetString("job_status_message"),"UTF8");
if (true) break;

case 5:
this.state = 8;
// The message, URL-encoded, is sent as text only when it is non-empty.
if ((_jobmessage).equals("") == false) { 
this.state = 7;
;}
if (true) break;

case 7:
this.state = 8;
_requestsring = Common.SmartStringFormatter("",_requestsring)+"&text="+Common.SmartStringFormatter("",_jobmessage);
if (true) break;

case 8:
this.state = 9;
// The cursor is closed before the request because no more columns are read; all data travels in
// the URL and the posted body is empty.
_cursor.Close();
_ohttpjob._initialize(processBA,"",commout.getObject());
_ohttpjob._poststring(_requestsring,"");
// Suspends until the job raises jobdone; resume then continues at state 39 with the finished job
// in result[0].
Common.WaitFor("jobdone", processBA, this, _ohttpjob);
this.state = 39;
return;
case 39:
this.state = 9;
_ohttpjob = (httpjob) result[0];
if (true) break;

case 9:
this.state = 32;
// A failed HTTP job skips parsing and goes straight to releasing the job.
if (_ohttpjob._success) { 
this.state = 11;
;}if (true) break;

case 11:
this.state = 12;
_xm = new xml2map();
_parsedata = new Map();
_iserror = false;
_xm._initialize(processBA);
if (true) break;

case 12:
this.state = 17;
// Parsing runs with catchState 16, so an exception from parse2 sets _iserror instead of leaving
// the routine.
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
_iserror = true;
if (true) break;

case 17:
this.state = 31;
this.catchState = 0;
if (_iserror == false) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
if (true) break;

case 20:
this.state = 23;
// A reply without a put_pstatus root releases the job and completes with -1.
if (_parsedata.ContainsKey("put_pstatus") == false) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
_ohttpjob._release();
if (true) {
Common.ReturnFromResumableSub(this,-1);
return;};
if (true) break;

case 23:
this.state = 24;
_root = new Map();
_root = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_parsedata.Get((Object)("put_pstatus"))));
if (true) break;
case 24:
this.state = 27;
_data = new Map();
// Each data element under the root overwrites _responsecode, so after the loop only the last
// element's code is tested; with no elements the code stays empty.
group37 = mostCurrent._starter._getelements(_root,"data");
index37 = 0;
groupLen37 = group37.getSize();
this.state = 40;
if (true) break;

case 26:
this.state = 41;
_responsecode = BA.ObjectToString(_data.Get((Object)("response_code")));
if (true) break;

case 27:
this.state = 30;
// The row is marked sent when that code is neither 1 nor 5; an empty code also passes this test.
if (!(_responsecode).equals("1") && !(_responsecode).equals("5")) { 
this.state = 29;
;}if (true) break;

case 29:
this.state = 30;
mostCurrent._starter._gsql1.ExecNonQuery2("UPDATE job_status_que SET sent =  1 WHERE id = ?",Common.ArrayToList(new String[]{BA.NumberToString(_id)}));
if (true) break;

case 30:
this.state = 31;
if (true) break;

case 31:
this.state = 32;
if (true) break;

case 32:
this.state = 33;
_ohttpjob._release();
if (true) break;

case 33:
this.state = 38;
// A parse exception completes the routine with -1, otherwise it completes with 1.
if (_iserror) { 
this.state = 35;
}else {
this.state = 37;
}if (true) break;

case 35:
this.state = 38;
if (true) {
Common.ReturnFromResumableSub(this,-1);
return;};
if (true) break;

case 37:
this.state = 38;
if (true) {
Common.ReturnFromResumableSub(this,1);
return;};
if (true) break;

case 38:
this.state = -1;
if (true) break;
case 40:
this.state = 27;
// Loop test over the data elements: state 26 reads one element's code, state 41 advances the
// index, and the end of the list continues at state 27.
if (index37 < groupLen37) {
this.state = 26;
_data = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group37.Get(index37)));}
if (true) break;

case 41:
this.state = 40;
index37++;
if (true) break;
            }
        } catch (Exception e) {
            if (catchState == 0) throw e;
            state = catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Follows the same start pattern as _jobstatussend, here for one pod row.
 */
public static Common.ResumableSubWrapper _ssrsend(int _id) throws Exception{
ResumableSub_SSRSend rsub = new ResumableSub_SSRSend(null,_id);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// Sends one stored POD record (with signature if present); completes with 1 on success, -1 on error.
public static class ResumableSub_SSRSend extends BA.ResumableSub {
public ResumableSub_SSRSend(commout parent,int _id) {
this.parent = parent;
this._id = _id;
}
commout parent;
int _id;
BA.IterableList group50;
int groupLen50;
int index50;
SQL.CursorWrapper _cursor = null;
String _requestsring = "";
String _poststring = "";
String _timestring = "";
String _picturefile = "";
String _picturedata = "";
RuntimePermissions _rp = null;
httpjob _ohttpjob = null;
xml2map _xm = null;
Map _parsedata = null;
boolean _iserror = false;
Map _root = null;
Map _data = null;
String _responsecode = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            switch (state) {
                case -1:
                    Common.ReturnFromResumableSub(this,null);
                    return;
                case 0:
                    state = 1;
_cursor = new SQL.CursorWrapper();
_requestsring = "";
_poststring = "";
_timestring = "";
_picturefile = "";
_picturedata = "";
_rp = new RuntimePermissions();
_ohttpjob = new httpjob();
// Reads the pod row together with its shipment's hawb; the inner JOIN means a pod with no matching
// shipment yields no row. ssr_note is p_name, or p_name - p_note when a note exists, if ssr is 00,
// and p_note otherwise.
_cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._starter._gsql1.ExecQuery2("SELECT\n"+"\t\t\t\t\t\t\t\t\t\tcoalesce(sh.hawb,'') as hawb,\n"+"\t\t\t\t\t\t\t\t\t\tpod.hawb_id,\n"+"\t\t\t\t\t\t\t\t\t\tcoalesce(pod.ssr,'') as ssr,\n"+"\t\t\t\t\t\t\t\t\t\tpod.p_date,\n"+"\t\t\t\t\t\t\t\t\t\tpod.p_time,\n"+"\t\t\t\t\t\t\t\t\t\tcase\n"+"\t\t\t\t\t\t\t\t\t\tWHEN pod.ssr = '00' and coalesce(pod.p_note,'') <> '' THEN pod.p_name || ' - ' || pod.p_note\n"+"\t\t\t\t\t\t\t\t\t\tWHEN pod.ssr = '00' and coalesce(pod.p_note,'') = '' THEN pod.p_name\n"+"\t\t\t\t\t\t\t\t\t\tELSE coalesce(pod.p_note,'')\n"+"\t\t\t\t\t\t\t\t\t\tEND as ssr_note,\n"+"\t\t\t\t\t\t\t\t\t\tpod.datecre,\n"+"\t\t\t\t\t\t\t\t\t\tpod.timecre,\n"+"\t\t\t\t\t\t\t\t\t\tpod.time_mod,\n"+"\t\t\t\t\t\t\t\t\t\tpod.latitude,\n"+"\t\t\t\t\t\t\t\t\t\tpod.longitude,\n"+"\t\t\t\t\t\t\t\t\t\tpod.quality,\n"+"\t\t\t\t\t\t\t\t\t\tpod.precision,\n"+"\t\t\t\t\t\t\t\t\t\tcoalesce(signature,'') as signature\n"+"\t\t\t\t\t\t\t\t\t\tFROM Pod \n"+"\t\t\t\t\t\t\t\t\t\tJOIN shipment sh on sh.hawb_id = pod.hawb_id\n"+"\t\t\t\t\t\t\t\t\t\tWHERE pod.id = ? \n"+"\t\t\t\t\t\t\t\t\t\tORDER BY pod.id DESC LIMIT 1",new String[]{BA.NumberToString(_id)}));
_cursor.setPosition((int) (0));
if (true) break;

case 1:
// dd/mm/yyyy dates are rewritten as yyyy-mm-dd
this.state = 6;
if ((wqxs._mid(processBA,_cursor.GetString("datecre"),(long) (3),(long) (1))).equals("/")) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
// The year comes from the last four characters, the month from the middle pair and the day from
// the first two, followed by T and timecre.
_timestring = Common.SmartStringFormatter("",wqxs._right(processBA,_cursor.GetString("datecre"),(long) (4)))+"-"+Common.SmartStringFormatter("",wqxs._mid(processBA,_cursor.GetString("datecre"),(long) (4),(long) (2)))+"-"+Common.SmartStringFormatter("",wqxs._left(processBA,_cursor.GetString("datecre"),(long) (2)))+"T"+Common.SmartStringFormatter("",_cursor.GetString("timecre"));
if (true) break;

case 5:
this.state = 6;
// Any other datecre form is joined to timecre with a T and left unchanged.
_timestring = Common.SmartStringFormatter("",_cursor.GetString("datecre"))+"T"+Common.SmartStringFormatter("",_cursor.GetString("timecre"));
if (true) break;

case 6:
this.state = 7;
// The body carries the record: hawb, hawb_id and ssr_note are URL-encoded, and the other columns
// are inserted as read.
_poststring = "hawb="+Common.SmartStringFormatter("",_su.EncodeUrl(_cursor.GetString("hawb"),"UTF8"))+"\n"+"\t\t\t\t&hawb_id="+Common.SmartStringFormatter("",_su.EncodeUrl(_cursor.GetString("hawb_id"),"UTF8"))+"\n"+"\t\t\t\t&code="+Common.SmartStringFormatter("",_cursor.GetString("ssr"))+"\n"+"\t\t\t\t&date="+Common.SmartStringFormatter("",_cursor.GetString("p_date"))+"\n"+"\t\t\t\t&time="+Common.SmartStringFormatter("",_cursor.GetString("p_time"))+"\n"+"\t\t\t\t&sub="+Common.SmartStringFormatter("",_su.EncodeUrl(_cursor.GetString("ssr_note"),"UTF8"))+"\n"+"\t\t\t\t&timestamp="+Common.SmartStringFormatter("",_timestring)+"\n"+"\t\t\t\t&adjusted="+Common.SmartStringFormatter("",_cursor.GetString("time_mod"))+"\n"+"\t\t\t\t&lat="+Common.SmartStringFormatter("",_cursor.GetString("latitude"))+"\n"+"\t\t\t\t&long="+Common.SmartStringFormatter("",_cursor.GetString("longitude"))+"\n"+"\t\t\t\t&qual="+Common.SmartStringFormatter("",_cursor.GetString("quality"))+"\n"+"\t\t\t\t&precision="+Common.SmartStringFormatter("",_cursor.GetString("precision"))+"\n"+"\t\t\t\t";
Common.LogImpl("713041728","send ssr "+Common.SmartStringFormatter("",_poststring),0);
// The signature column holds a file name, which is empty when none was stored.
_picturefile = _cursor.GetString("signature");
if (true) break;

case 7:
this.state = 14;
if ((_picturefile).equals("") == false) { 
this.state = 9;
;}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 13;
// The signature is attached only if the file exists in the MOB_SIGN folder under the app's
// external directory; a file name whose file is missing is left out without notice.
if (Common.File.Exists(_rp.GetSafeDirDefaultExternal("")+"/MOB_SIGN",_picturefile)) { 
this.state = 12;
;}if (true) break;

case 12:
this.state = 13;
_picturedata = mostCurrent._starter._base64con._encodefiletobase64(_rp.GetSafeDirDefaultExternal("")+"/MOB_SIGN",_picturefile);
// The encoded file is appended to the body under the sign key.
_poststring = Common.SmartStringFormatter("",_poststring)+"&sign="+Common.SmartStringFormatter("",_picturedata);
if (true) break;

case 13:
this.state = 14;
if (true) break;

case 14:
this.state = 15;
_cursor.Close();
// Credentials go in the query string and the record data in the posted body.
_requestsring = Common.SmartStringFormatter("",mostCurrent._starter._ghttppath)+"put_ssr_log.php?user="+java.net.URLEncoder.encode(Common.SmartStringFormatter("",mostCurrent._starter._gdriverlogin),"UTF-8")+"&pass="+java.net.URLEncoder.encode(Common.SmartStringFormatter("",mostCurrent._starter._gdriverpswd),"UTF-8");
if (true) break;

case 15:
this.state = 18;
// Depot mode 1 adds the depot id to the URL.
if (mostCurrent._starter._gdepotmode==1) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
_requestsring = _requestsring+"&DepotID="+Common.SmartStringFormatter("",mostCurrent._starter._gdepotid);
if (true) break;

case 18:
this.state = 19;
// the password is masked in the log
Common.LogImpl("713041745",_requestsring.replace("&pass="+java.net.URLEncoder.encode(Common.SmartStringFormatter("",mostCurrent._starter._gdriverpswd),"UTF-8"),"&pass=***"),0);
_ohttpjob._initialize(processBA,"",commout.getObject());
_ohttpjob._poststring(_requestsring,_poststring);
// Suspends until jobdone; resume continues at state 49 with the job in result[0].
Common.WaitFor("jobdone", processBA, this, _ohttpjob);
this.state = 49;
return;
case 49:
this.state = 19;
_ohttpjob = (httpjob) result[0];
if (true) break;

case 19:
this.state = 42;
if (_ohttpjob._success) { 
this.state = 21;
;}if (true) break;

case 21:
this.state = 22;
_xm = new xml2map();
_parsedata = new Map();
_iserror = false;
_xm._initialize(processBA);
if (true) break;

case 22:
this.state = 27;
// The same protected parse as in the job-status routine: an exception jumps to state 26 and sets
// _iserror.
this.catchState = 26;
this.state = 24;
if (true) break;

case 24:
this.state = 27;
this.catchState = 26;
_parsedata = _xm._parse2(_ohttpjob._getinputstream());
if (true) break;

case 26:
this.state = 27;
this.catchState = 0;
_iserror = true;
if (true) break;

case 27:
this.state = 41;
this.catchState = 0;
if (_iserror == false) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
if (true) break;

case 30:
this.state = 33;
// A reply without the put_ssr_log root releases the job and completes with -1.
if (_parsedata.ContainsKey("put_ssr_log") == false) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 33;
_ohttpjob._release();
if (true) {
Common.ReturnFromResumableSub(this,-1);
return;};
if (true) break;

case 33:
this.state = 34;
_root = new Map();
_root = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_parsedata.Get((Object)("put_ssr_log"))));
if (true) break;
case 34:
this.state = 37;
_data = new Map();
// As in the job-status routine, only the last data element's response_code is left after the loop.
group50 = mostCurrent._starter._getelements(_root,"data");
index50 = 0;
groupLen50 = group50.getSize();
this.state = 50;
if (true) break;

case 36:
this.state = 51;
_responsecode = BA.ObjectToString(_data.Get((Object)("response_code")));
if (true) break;

case 37:
this.state = 40;
if (!(_responsecode).equals("1") && !(_responsecode).equals("5")) { 
this.state = 39;
;}if (true) break;

case 39:
this.state = 40;
// Marks the pod sent, so StartSending's query, which needs send = 0, no longer selects it.
mostCurrent._starter._gsql1.ExecNonQuery2("UPDATE pod SET send = 1 WHERE id = ?",Common.ArrayToList(new String[]{BA.NumberToString(_id)}));
if (true) break;

case 40:
this.state = 41;
if (true) break;

case 41:
this.state = 42;
if (true) break;

case 42:
this.state = 43;
_ohttpjob._release();
if (true) break;

case 43:
this.state = 48;
// A parse exception completes the routine with -1, otherwise it completes with 1.
if (_iserror) { 
this.state = 45;
}else {
this.state = 47;
}if (true) break;

case 45:
this.state = 48;
if (true) {
Common.ReturnFromResumableSub(this,-1);
return;};
if (true) break;

case 47:
this.state = 48;
if (true) {
Common.ReturnFromResumableSub(this,1);
return;};
if (true) break;

case 48:
this.state = -1;
if (true) break;
case 50:
this.state = 37;
if (index50 < groupLen50) {
this.state = 36;
_data = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group50.Get(index50)));}
if (true) break;

case 51:
this.state = 50;
index50++;
if (true) break;
            }
        } catch (Exception e) {
            if (catchState == 0) throw e;
            state = catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Starts the upload pass; the call returns at the first wait, and the pass continues as events
 * arrive.
 */
public static void _startsending() throws Exception{
ResumableSub_StartSending rsub = new ResumableSub_StartSending(null);
rsub.resume(processBA, null);
}
// Sends all unsent job statuses, then the next pending POD record, and stops the service.
public static class ResumableSub_StartSending extends BA.ResumableSub {
public ResumableSub_StartSending(commout parent) {
this.parent = parent;
}
commout parent;
int limit14;
int limit5;
int step14;
int step5;
SQL.CursorWrapper _cursor = null;
int _i = 0;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Unlike the send routines, this loop has no try block, so any exception leaves resume.
    while (true) {
            switch (state) {
                case -1:
                    return;
                case 0:
                    state = 1;
_cursor = new SQL.CursorWrapper();
// Collects the ids of unsent queue rows in ascending order and logs their count.
_cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._starter._gsql1.ExecQuery("SELECT id FROM job_status_que WHERE sent = 0 order by id"));
Common.LogImpl("712976135",BA.NumberToString(_cursor.getRowCount()),0);
if (true) break;

case 1:
this.state = 8;
if (_cursor.getRowCount()>0) { 
this.state = 3;
;}
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 7;
step5 = 1;
// Loops from 0 to count-1 with step 1; with three rows it visits positions 0, 1 and 2.
limit5 = (int) (_cursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 17;
if (true) break;

case 6:
this.state = 18;
_cursor.setPosition(_i);
// Each send is awaited before the next position is read, so only one request is in flight at a
// time.
Common.WaitFor("complete", processBA, this, _jobstatussend(_cursor.GetInt("id")));
this.state = 19;
return;
case 19:
this.state = 18;
_result = (Integer) result[0];
if (true) break;

case 17:
this.state = 7;
if ((step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5)) {
this.state = 6;
}
if (true) break;

case 18:
this.state = 17;
_i = _i + step5 ;
if (true) break;

case 7:
this.state = 8;
if (true) break;

case 8:
this.state = 9;
// The queue cursor is closed before the variable is reused for the pod query.
_cursor.Close();
// Pods whose hawb_id matches no shipment are deleted first, since the send query joins on shipment
// and could never reach them.
mostCurrent._starter._gsql1.ExecNonQuery("DELETE FROM pod WHERE id IN (\n"+"\t\t\t\t\t\t\t\tSELECT pod.id FROM pod\n"+"\t\t\t\t\t\t\t\tLEFT JOIN shipment on shipment.hawb_id = pod.hawb_id\n"+"\t\t\t\t\t\t\t\tWHERE shipment.id IS NULL)");
// At most one pod is picked: the lowest id whose shipment has DoneOrNot = 1 and which has neither
// send nor resend set, so each pass uploads one record.
_cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._starter._gsql1.ExecQuery("SELECT pod.id\n"+"\t\t\t\t\t\t\t\t\t\tFROM Pod \n"+"\t\t\t\t\t\t\t\t\t\tJOIN shipment ON shipment.hawb_id = pod.hawb_id\n"+"\t\t\t\t\t\t\t\t\t\tWHERE shipment.DoneOrNot = 1 And pod.send = 0 And pod.resend = 0 ORDER BY pod.id Asc limit 1"));
if (true) break;

case 9:
this.state = 16;
if (_cursor.getRowCount()>0) { 
this.state = 11;
;}
if (true) break;

case 11:
this.state = 12;
if (true) break;

case 12:
this.state = 15;
step14 = 1;
limit14 = (int) (_cursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 20;
if (true) break;

case 14:
this.state = 21;
_cursor.setPosition(_i);
Common.WaitFor("complete", processBA, this, _ssrsend(_cursor.GetInt("id")));
this.state = 22;
return;
case 22:
this.state = 21;
_result = (Integer) result[0];
if (true) break;

case 20:
this.state = 15;
if ((step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14)) {
this.state = 14;
}
if (true) break;

case 21:
this.state = 20;
_i = _i + step14 ;
if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
this.state = -1;
_cursor.Close();
// The service stops itself once both stages finish; a later start begins a new pass.
Common.StopService(processBA,commout.getObject());
if (true) break;

            }
    }
}
}
public static void  _complete(int _result) throws Exception{
}
public static void  _jobdone(httpjob _job) throws Exception{
}
/**
 * Creates the shared StringUtils that both send routines use for URL encoding.
 */
public static String  _process_globals() throws Exception{
_su = new StringUtils();
return "";
}
public static String  _service_create() throws Exception{
return "";
}

public static String  _service_destroy() throws Exception{
return "";
}

public static String  _service_start(IntentWrapper _startingintent) throws Exception{
// With no server path configured, the service stops at once without sending; otherwise the pass
// starts and stops the service itself when it is done.
if (mostCurrent._starter._ghttppath.equals("")) { 
Common.StopService(processBA,commout.getObject());
if (true) return "";
 }else {
_startsending();
 };
return "";
}
}
