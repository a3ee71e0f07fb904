/*
 * Runs the HTTP requests of httpjob objects and routes each result back to its job by a numeric
 * task id. _submitjob takes the next id from _taskcounter, stores the job under it in _taskidtojob
 * and hands the request to the shared client. The client answers through hc_responsesuccess or
 * hc_responseerror with the same id. On success the body is streamed into a file named by the id
 * in _tempfolder, and response_streamfinish reports the end. Every path finishes in _completejob,
 * which removes the map entry and calls the job's _complete. The Android lifecycle methods mostly
 * forward to runtime events.
 */
package calsara.mob;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import java.lang.reflect.Method;

// Runs the httpjob requests: holds the HTTP client, stores each response in a temp file and completes the job.
public class httputils2service extends Service {

    /**
     * Forwards a broadcast to this service by starting it with the received intent attached as an
     * extra.
     */
    public static class httputils2service_BR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (httputils2service) OnReceive **");

            Intent in = new Intent(context, httputils2service.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
        }

    }

    /**
     * Set in onCreate and cleared in onDestroy.
     */
    static httputils2service mostCurrent;

    /**
     * Shared by the service and by jobs submitted while the service is not running. Either
     * onCreate or _initializeclient creates it, whichever runs first, and both only when it is
     * null.
     */
    public static BA processBA;

    private ServiceHelper _service;

    public Common __c = null;
    public static OkHttpClientWrapper _hc = null;
    /**
     * Jobs still in flight, keyed by task id; an entry lives from _submitjob until _completejob
     * removes it.
     */
    public static java.util.HashMap<Integer, httpjob> _taskidtojob = null;
    public static String _tempfolder = null;
    /**
     * Increments once per submission, so ids start at 1 and stay unique until _process_globals
     * resets it.
     */
    public static int _taskcounter = 0;

    public static Class<?> getObject() {
        return httputils2service.class;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;

        // processBA can already exist here if a job was submitted earlier through
        // _initializeclient; in that case this block is skipped.
        if (processBA == null) {
            processBA = new BA(this, null, null, "calsara.mob", "calsara.mob.httputils2service");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Runs the main module's process-wide initialisation by reflection; any failure
                // stops creation as an unchecked exception.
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
            processBA.raiseEvent2(null, true, "CREATE", true, "calsara.mob.httputils2service", processBA, _service, Common.Density);
        }
        // When the helper returns false, service_create is not raised here; onStartCommand's
        // deferred runnable raises it before the first start.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false) == false) {

        } else {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (httputils2service) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);

    }

    @Override
    public void onStart(Intent intent, int startId) {
        onStartCommand(intent, 0, 0);
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // The helper either runs handleStart itself, or returns false, in which case the start
        // waits for layout and raises create and start in that order.
        if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }
        }))
            ;
        else {
            ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
                public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (httputils2service) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        processBA.runHook("onstartcommand", this, new Object[]{intent, flags, startId});
        // The system will not restart this service by itself after killing it.
        return android.app.Service.START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    private void handleStart(Intent intent) {
        BA.LogInfo("** Service (httputils2service) Start **");
        // service_start is raised only if such a sub exists, with an intent argument only when its
        // signature takes one.
        Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            if (startEvent.getParameterTypes().length > 0) {
                IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                processBA.raiseEvent(null, "service_start", iw);
            } else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }

    @Override
    public void onTimeout(int startId) {
        BA.LogInfo("** Service (httputils2service) Timeout **");
        Map parameters = new Map();
        parameters.Initialize();
        parameters.Put("StartId", startId);

        processBA.raiseEvent(null, "service_timeout", parameters);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (httputils2service) Destroy **");
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
        mostCurrent = null;
        processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

    public static String _process_globals() throws Exception {
        _hc = new OkHttpClientWrapper();
        _taskidtojob = new java.util.HashMap<>();
        _tempfolder = null;
        _taskcounter = 0;
        return "";
    }

    public static String _service_create() throws Exception {
        _initializeclient();
        return "";
    }

    public static String _service_start(IntentWrapper _startingintent) throws Exception {
        return "";
    }

    public static String _service_destroy() throws Exception {
        return "";
    }

    // Prepares the client. Jobs call it through _submitjob, so they work before (or without) the Android service.
    public static String _initializeclient() throws Exception {
        // Lets a job submitted before the service starts still have an event target for the
        // client's callbacks.
        if (processBA == null) {
            processBA = new BA(BA.applicationContext, null, null, "calsara.mob", "calsara.mob.httputils2service");
            processBA.loadHtSubs(httputils2service.class);
        }
        // _hc is null only before _process_globals has run, so the state is set up once; later
        // calls reuse the client.
        if (_hc == null) {
            _process_globals();
        }
        if (!_hc.IsInitialized()) {
            _hc.Initialize("hc");
        }
        // Reassigned on every call so the response files always go to the app's private files
        // directory.
        _tempfolder = BA.applicationContext.getFilesDir().getAbsolutePath();
        return "";
    }

    public static String _submitjob(httpjob _job) throws Exception {
        _initializeclient();
        // For example, the first submission gets id 1 and the next id 2; the id also names the
        // job's response file.
        _taskcounter = _taskcounter + 1;
        int _taskid = _taskcounter;
        _taskidtojob.put(_taskid, _job);
        _job._taskid = _taskid;
        // A request left uninitialised, such as after an invalid link in _poststring, is never
        // sent. The job's own error message is raised as an error with status -1, from a different
        // thread, so the job still completes through the usual error path.
        if (_job._req.IsInitialized()) {
            _hc.Execute(processBA, _job._req, _taskid);
        } else {
            processBA.raiseEventFromDifferentThread(null, null, _taskid, "hc_responseerror", false,
                    new Object[]{_job._errormessage, -1, _taskid});
        }
        return "";
    }

    public static String _hc_responsesuccess(OkHttpClientWrapper.OkHttpResponse _response, int _taskid) throws Exception {
        // Any earlier file with this id is overwritten. The "response" prefix routes the end of
        // the copy to response_streamfinish.
        java.io.OutputStream _out = new java.io.FileOutputStream(new java.io.File(_tempfolder, BA.NumberToString(_taskid)));
        _response.GetAsynchronously(processBA, "response", _out, true, _taskid);
        return "";
    }

    public static String _response_streamfinish(boolean _success, int _taskid) throws Exception {
        if (_success) {
            _completejob(_taskid, true, "");
        } else {
            // String.valueOf turns a null exception message into the text "null" instead of
            // failing.
            _completejob(_taskid, false, String.valueOf(processBA.getLastException().getMessage()));
        }
        return "";
    }

    public static String _hc_responseerror(String _reason, int _statuscode, int _taskid) throws Exception {
        _completejob(_taskid, false, _reason);
        return "";
    }

    public static String _completejob(int _taskid, boolean _success, String _errormessage) throws Exception {
        // Removing the entry makes each id complete at most once; a second completion for the same
        // id only logs and returns.
        httpjob _job = _taskidtojob.remove(_taskid);
        if (_job == null) {
            BA.LogInfo("HttpUtils2Service: job completed multiple times - " + _taskid);
            return "";
        }
        _job._success = _success;
        _job._errormessage = _errormessage;
        _job._complete(_taskid);
        return "";
    }
}
