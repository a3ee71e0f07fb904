/*
 * Shows a start screen with the database and software versions, purges old local records when the
 * stored update date differs from today's, then downloads a list of ssr codes from the configured
 * HTTP path and refills the Ssr_Driver table from the returned XML before closing itself.
 * activity_create drives the sequence: _info_db_soft fills the version labels, the purge runs on
 * the starter's shared SQL connection, and _ssr_driver_initialize posts an httpjob whose
 * completion arrives in _jobdone. _jobdone feeds the response to the SAX parser, whose end-element
 * handler inserts one row per record, then arms _go_timer so that _go_out_tick finishes the
 * activity. The Android lifecycle methods forward to the BA runtime, which raises the
 * underscore-prefixed subs as events through processBA.
 */
package calsara.mob;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class load_ssr extends Activity implements B4AActivity{
	/**
	 * Instance that currently owns the screen. The static event subs reach every view and module
	 * through it, so it is null between onPause (when dontPause is false) and the next onCreate or
	 * onResume.
	 */
	public static load_ssr mostCurrent;
	/**
	 * Set once WaitForLayout has seen a measured layout. It is reset in each onCreate so the
	 * runnable keeps polling for the new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has run, and passed to that sub as its
	 * first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime context created by the first onCreate and reused by later instances;
	 * events for the static subs are raised through it.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
    /**
     * Cached result of the activity_keypress lookup, filled on the first key press so the lookup
     * runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak handle to an instance that paused without finishing; the next onCreate finishes it so
     * the older instance does not stay alive beside the new one.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the activity marked as running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Shared exit timer. Whichever path arms it, its tick raises _go_out_tick, which finishes the
     * activity.
     */
    public static anywheresoftware.b4a.objects.Timer _go_timer = null;
public static String _mydate = "";
public static String _mydate2 = "";
public static String _reqtxt = "";
/**
 * Button code returned by the clean-up question dialog.
 */
public static int _result = 0;
public static String _txt = "";
/**
 * Set to SSRDRIVER just before the download is posted; the end-element handler ignores elements
 * while it holds any other value.
 */
public static String _typeofjob = "";
public Common __c = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _progressbar1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_update = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_db_version = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_soft_version = null;
public anywheresoftware.b4a.objects.SaxParser _parser_ssr = null;
public anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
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
public calsara.mob.communications _communications = null;
public calsara.mob.dbutils _dbutils = null;
public calsara.mob.downloadservice _downloadservice = null;
public calsara.mob.entryrefuse _entryrefuse = null;
public calsara.mob.entrysignature _entrysignature = null;
public calsara.mob.entrystatus _entrystatus = null;
public calsara.mob.incoming_data _incoming_data = null;
public calsara.mob.incoming_data_details _incoming_data_details = null;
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any other work so the static subs and WaitForLayout act on this
        // instance.
        mostCurrent = this;
        // The first instance in the process builds processBA, loads its subs and sets the display
        // density used by BALayout; later instances only finish the older one left in previousOne.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "calsara.mob", "calsara.mob.load_ssr");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (load_ssr).");
                previous.finish();
            }
        }
        // Marked paused until afterFirstLayout has raised activity_create, so events are held back
        // while the layout has no size.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // Drops the previous instance's activity context; afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Reset so the new WaitForLayout does not return early on the flag left set by an earlier
        // instance.
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // The starter helper receives the runnable; only when it returns true is the first poll
        // posted here, 5 ms later.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false))
            BA.handler.postDelayed(waitForLayout, 5);
    }

    // polls until the layout has been measured, then finishes the activity creation
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Copies the first measured height and width into the layout parameters, fixing the
            // root layout at that size.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Finishes creation once the root layout has a size: builds the activity context, raises the
     * process and activity globals, then activity_create and activity_resume in that order.
     */
    private void afterFirstLayout() {
        // A newer instance may have taken over while polling; the older one stops here.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "calsara.mob", "calsara.mob.load_ssr");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance loads.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // The extra shell events run only when the runtime reports shell mode.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "calsara.mob.load_ssr", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals (through main) come before the per-activity _globals, so the views and
        // parser exist before activity_create uses them.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (load_ssr) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create can replace the current instance; resume is raised only if this one is
        // still current.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (load_ssr) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu so the Skip item added in activity_create appears; the method
        // is called by reflection and any failure is only printed.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

/**
 * Raised once per creation. The first-time flag is not read, so every creation shows the versions,
 * runs the purge check and starts the download.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("Lyt_Start",mostCurrent.activityBA);
// Adds the Skip menu item, whose event name MnuSkip becomes mnuskip_click in the click listener.
mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Skip"),"MnuSkip",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fleche_rouge.png").getObject());
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(""));
mostCurrent._lbl_update.setText(BA.ObjectToCharSequence("Searching update ..."));
mostCurrent._lbl_update.setVisible(anywheresoftware.b4a.keywords.Common.True);
_info_db_soft();
mostCurrent._lbl_update.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Reloads the starter's settings, which supply the clean-start flag, the update dates, language,
// HTTP path and driver login read below.
mostCurrent._starter._initializevariables();
// A clean-start value of 0 asks the user before purging; any other value purges without asking.
// Both branches act only when the stored update date differs from today's date.
if ((mostCurrent._starter._gclean_start).equals("0")) { 
// The comparison is a plain string match against DateTime.Date of now in the current date format,
// so the stored value must use that same format to count as today.
if ((mostCurrent._starter._gdateupdate).equals(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))==false) { 
// Asks with a translated title, message and positive and negative button texts; the empty cancel
// text shows no cancel button. Any result other than -1 or -2 matches neither case below and
// changes nothing.
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(mostCurrent._shipmentutils._traduct(mostCurrent.activityBA,(int) (1)),mostCurrent._shipmentutils._traduct(mostCurrent.activityBA,(int) (502)),mostCurrent._shipmentutils._traduct(mostCurrent.activityBA,(int) (500)),"",mostCurrent._shipmentutils._traduct(mostCurrent.activityBA,(int) (501)),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
// -1 = positive answer (clean up old data), -2 = negative answer (only record the update date)
switch (BA.switchObjectToInt(_result,-1,-2)) {
case 0: {
// The format is set before the dates are built and stays in force for later DateTime.Date calls.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
// Date five days before today, still as dd/MM/yyyy text before it is reordered.
_mydate = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())),(int) (0),(int) (0),(int) (-5)));
// Takes the last four characters, the two characters _mid returns from position 4 and the first
// two, joined with hyphens; when _mid counts from one, dd/MM/yyyy text becomes yyyy-MM-dd, which
// compares in date order as a string.
_mydate = mostCurrent._shipmentutils._right(mostCurrent.activityBA,_mydate,(long) (4))+"-"+mostCurrent._shipmentutils._mid(mostCurrent.activityBA,_mydate,(long) (4),(long) (2))+"-"+mostCurrent._shipmentutils._left(mostCurrent.activityBA,_mydate,(long) (2));
// Today's date (zero days added), reordered the same way on the next line.
_mydate2 = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())),(int) (0),(int) (0),(int) (0)));
_mydate2 = mostCurrent._shipmentutils._right(mostCurrent.activityBA,_mydate2,(long) (4))+"-"+mostCurrent._shipmentutils._mid(mostCurrent.activityBA,_mydate2,(long) (4),(long) (2))+"-"+mostCurrent._shipmentutils._left(mostCurrent.activityBA,_mydate2,(long) (2));
_txt = "";
// Records today's date as last_update in the Gparam row numbered 1; the negative answer writes the
// same row.
_txt = "UPDATE Gparam Set last_update = '"+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_txt = _txt+"' WHERE Num  = '1'";
mostCurrent._starter._gsql1.ExecNonQuery(_txt);
// Shipments dated before today and manifests updated on or before the five-day cutoff are removed;
// sent Pod rows and every Gps_Loc and Err_Msg row go regardless of date.
mostCurrent._starter._gsql1.ExecNonQuery("DELETE FROM Shipment WHERE eldate < '"+_mydate2+"'");
mostCurrent._starter._gsql1.ExecNonQuery("DELETE FROM Pod WHERE Send = 1");
mostCurrent._starter._gsql1.ExecNonQuery("DELETE FROM Gps_Loc");
mostCurrent._starter._gsql1.ExecNonQuery("DELETE FROM Manifest WHERE m_date_up <= '"+_mydate+"'");
mostCurrent._starter._gsql1.ExecNonQuery("DELETE FROM Err_Msg");
 break; }
// Negative answer: no rows are deleted and only last_update is written.
case 1: {
_txt = "";
_txt = "UPDATE Gparam Set last_update = '"+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_txt = _txt+"' WHERE Num  = '1'";
mostCurrent._starter._gsql1.ExecNonQuery(_txt);
 break; }
}
;
 }
}else {
// Same purge as the positive answer, run without a dialog.
if ((mostCurrent._starter._gdateupdate).equals(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))==false) { 
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
_mydate = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())),(int) (0),(int) (0),(int) (-5)));
_mydate = mostCurrent._shipmentutils._right(mostCurrent.activityBA,_mydate,(long) (4))+"-"+mostCurrent._shipmentutils._mid(mostCurrent.activityBA,_mydate,(long) (4),(long) (2))+"-"+mostCurrent._shipmentutils._left(mostCurrent.activityBA,_mydate,(long) (2));
_mydate2 = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())),(int) (0),(int) (0),(int) (0)));
_mydate2 = mostCurrent._shipmentutils._right(mostCurrent.activityBA,_mydate2,(long) (4))+"-"+mostCurrent._shipmentutils._mid(mostCurrent.activityBA,_mydate2,(long) (4),(long) (2))+"-"+mostCurrent._shipmentutils._left(mostCurrent.activityBA,_mydate2,(long) (2));
_txt = "";
_txt = "UPDATE Gparam Set last_update = '"+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_txt = _txt+"' WHERE Num  = '1'";
mostCurrent._starter._gsql1.ExecNonQuery(_txt);
mostCurrent._starter._gsql1.ExecNonQuery("DELETE FROM Shipment WHERE eldate < '"+_mydate2+"'");
mostCurrent._starter._gsql1.ExecNonQuery("DELETE FROM Pod WHERE Send = 1");
mostCurrent._starter._gsql1.ExecNonQuery("DELETE FROM Gps_Loc");
mostCurrent._starter._gsql1.ExecNonQuery("DELETE FROM Manifest WHERE m_date_up <= '"+_mydate+"'");
mostCurrent._starter._gsql1.ExecNonQuery("DELETE FROM Err_Msg");
 };
}
;
// The download starts on every creation, whichever purge branch ran.
_ssr_driver_initialize();
// If ssr codes were already refreshed today, the exit timer closes the screen after 4 s; otherwise
// the signature files are deleted and the exit waits for _jobdone. In both cases the download
// posted above continues, and _jobdone arms the timer again with 2 s.
if ((mostCurrent._starter._gdateupdatessr).equals(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))==false) { 
_delete_signature_files();
 }else {
_go_timer.Initialize(processBA,"Go_out",(long) (4000));
_go_timer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Any pause clears the starter's _gload_ssr flag and finishes the activity, so leaving this screen
 * ends it.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._starter._gload_ssr = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._activity.Finish();
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Deletes each file listed in the MOB_SIGN folder under the app's default external directory. The
 * walk runs from the last index down to 0; an empty folder gives size 0, k starts at -1 and the
 * loop body never runs.
 */
public static String  _delete_signature_files() throws Exception{
anywheresoftware.b4a.objects.collections.List _files = null;
int _k = 0;
String _fic = "";
_files = new anywheresoftware.b4a.objects.collections.List();
_files.Initialize();
_files.AddAll(anywheresoftware.b4a.keywords.Common.File.ListFiles(mostCurrent._rp.GetSafeDirDefaultExternal("")+"/MOB_SIGN"));
{
final int step3 = -1;
final int limit3 = (int) (0);
_k = (int) (_files.getSize()-1) ;
for (;_k >= limit3 ;_k = _k + step3 ) {
_fic = "";
_fic = BA.ObjectToString(_files.Get(_k));
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._rp.GetSafeDirDefaultExternal("")+"/MOB_SIGN",_fic);
 }
};
return "";
}
/**
 * Per-activity globals raised from initializeGlobals before activity_create: fresh view wrappers
 * that LoadLayout then binds, a new parser, and cleared working strings.
 */
public static String  _globals() throws Exception{
mostCurrent._progressbar1 = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._lbl_update = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_db_version = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_soft_version = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._typeofjob = "";
mostCurrent._parser_ssr = new anywheresoftware.b4a.objects.SaxParser();
mostCurrent._reqtxt = "";
_result = 0;
_txt = "";
mostCurrent._mydate = "";
mostCurrent._mydate2 = "";
mostCurrent._rp = new anywheresoftware.b4a.objects.RuntimePermissions();
return "";
}
/**
 * Tick of _go_timer, reached through the Go_out event prefix given when the timer is initialized.
 */
public static String  _go_out_tick() throws Exception{
_load_main_screen();
return "";
}
/**
 * Reads dbversion and softversion from Gparam into the starter's shared cursor; only row 0 is
 * shown, so the table must hold at least one row.
 */
public static String  _info_db_soft() throws Exception{
mostCurrent._starter._gcursor2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._starter._gsql1.ExecQuery("SELECT dbversion, softversion FROM Gparam"));
mostCurrent._starter._gcursor2.setPosition((int) (0));
mostCurrent._lbl_soft_version.setText(BA.ObjectToCharSequence("Software Version "+mostCurrent._starter._gcursor2.GetString("softversion")));
mostCurrent._lbl_db_version.setText(BA.ObjectToCharSequence("Db Version "+mostCurrent._starter._gcursor2.GetString("dbversion")));
return "";
}
/**
 * Completion event of the httpjob created in _ssr_driver_initialize; the job's name picks the
 * branch. Whatever the outcome, it hides the progress views and arms the 2 s exit timer.
 */
public static String  _jobdone(calsara.mob.httpjob _ssrdr) throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in = null;
boolean _parseok = true;
_in = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
if (_ssrdr._success) { 
switch (BA.switchObjectToInt(_ssrdr._jobname,"HttpJobSsrDriver")) {
case 0: {
_in = _ssrdr._getinputstream();
mostCurrent._reqtxt = "";
// The table is emptied before parsing, so after a parse error it holds only the rows inserted
// before the failure.
mostCurrent._starter._gsql1.ExecNonQuery("DELETE FROM Ssr_Driver");
try {
// Parse runs synchronously; _parser_ssr_endelement handles each closing tag and inserts the rows
// before Parse returns.
mostCurrent._parser_ssr.Parse((java.io.InputStream)(_in.getObject()),"Parser_Ssr");
 } 
       catch (Exception e13) {
			processBA.setLastException(e13);
_parseok = false;
anywheresoftware.b4a.keywords.Common.LogImpl("741484299","Problem to run parser - HttpJobSsrDriver",(int) (0));
 };
_in.Close();
// Only a complete parse shows the language-specific toast and records today's ssr update date; a
// failed one leaves last_update_ssr unchanged.
if (_parseok) {
// NL, PL and IT use fixed texts; FR and any other language take translated text number 2.
switch (BA.switchObjectToInt(mostCurrent._starter._glanguage,"NL","FR","PL","IT")) {
case 0: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Status bijgewerkt"),anywheresoftware.b4a.keywords.Common.True);
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._shipmentutils._traduct(mostCurrent.activityBA,(int) (2))),anywheresoftware.b4a.keywords.Common.True);
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Status zaktualizowany"),anywheresoftware.b4a.keywords.Common.True);
 break; }
case 3: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Statuti aggiornati"),anywheresoftware.b4a.keywords.Common.True);
 break; }
default: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._shipmentutils._traduct(mostCurrent.activityBA,(int) (2))),anywheresoftware.b4a.keywords.Common.True);
 break; }
}
;
_setdateupdatedssr();
}
 break; }
}
;
 };
mostCurrent._progressbar1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbl_update.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Reinitializes the shared timer with 2000 ms, so the screen closes 2 s after the job completes.
_go_timer.Initialize(processBA,"Go_out",(long) (2000));
_go_timer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Clears _gload_ssr before finishing; _mnuskip_click and _activity_pause perform the same two
 * steps.
 */
public static String  _load_main_screen() throws Exception{
mostCurrent._starter._gload_ssr = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._activity.Finish();
return "";
}
/**
 * Skip menu handler, reached through the listener that appends _click to the lowercased MnuSkip
 * event name.
 */
public static String  _mnuskip_click() throws Exception{
mostCurrent._starter._gload_ssr = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._activity.Finish();
return "";
}
/**
 * Builds one INSERT per record from three consecutive closing tags, relying on ssr_code,
 * ssr_descript and ssr_type arriving in that order. Each text passes through _parsesql before it
 * is placed between quotes. For code A1, description Pickup and type D, and with _parsesql leaving
 * those texts unchanged, the statement is INSERT INTO Ssr_Driver (ssr_code, ssr_descript,
 * ssr_type) VALUES ('A1', 'Pickup', 'D').
 */
public static String  _parser_ssr_endelement(String _uri,String _name,anywheresoftware.b4a.keywords.StringBuilderWrapper _text) throws Exception{
switch (BA.switchObjectToInt(_typeofjob,"SSRDRIVER")) {
case 0: {
// each record is built over three elements and inserted once ssr_type is read
switch (BA.switchObjectToInt(_name,"ssr_code","ssr_descript","ssr_type")) {
case 0: {
// Starts a new statement, discarding any unfinished text from an earlier record.
mostCurrent._reqtxt = "INSERT INTO Ssr_Driver (ssr_code, ssr_descript, ssr_type) VALUES ('"+mostCurrent._shipmentutils._parsesql(mostCurrent.activityBA,_text.ToString());
// Progress moves to 33, 66 and 100 as the three fields close, and each tag waits 100 ms through
// _waitm.
_progress_ssr((long) (33));
mostCurrent._shipmentutils._waitm(mostCurrent.activityBA,(int) (100));
 break; }
case 1: {
mostCurrent._reqtxt = mostCurrent._reqtxt+"', '"+mostCurrent._shipmentutils._parsesql(mostCurrent.activityBA,_text.ToString());
_progress_ssr((long) (66));
mostCurrent._shipmentutils._waitm(mostCurrent.activityBA,(int) (100));
 break; }
case 2: {
mostCurrent._reqtxt = mostCurrent._reqtxt+"', '"+mostCurrent._shipmentutils._parsesql(mostCurrent.activityBA,_text.ToString())+"')";
_progress_ssr((long) (100));
// The statement is executed only here, so a record missing its ssr_type tag is never inserted and
// its text is overwritten by the next ssr_code.
mostCurrent._starter._gsql1.ExecNonQuery(mostCurrent._reqtxt);
mostCurrent._shipmentutils._waitm(mostCurrent.activityBA,(int) (100));
 break; }
default: {
// Any other closing tag resets the bar to 0.
_progress_ssr((long) (0));
mostCurrent._shipmentutils._waitm(mostCurrent.activityBA,(int) (100));
 break; }
}
;
 break; }
}
;
return "";
}
public static String  _parser_ssr_startelement(String _uri,String _name,anywheresoftware.b4a.objects.SaxParser.AttributesWrapper _attributes) throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
_go_timer = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Round leaves the long unchanged; the value is cast to int for the bar, whose default range of 0
 * to 100 fits the 10, 33, 66 and 100 steps used by callers.
 */
public static String  _progress_ssr(long _avance) throws Exception{
mostCurrent._progressbar1.setProgress((int) (anywheresoftware.b4a.keywords.Common.Round(_avance)));
return "";
}
/**
 * Writes today's date to last_update_ssr on every Gparam row, since the UPDATE has no WHERE
 * clause. It also copies the date to the starter's _gdateupdatessr, so activity_create on the same
 * date takes the timer path.
 */
public static String  _setdateupdatedssr() throws Exception{
_txt = "";
_txt = "UPDATE Gparam Set last_update_ssr = '"+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"'";
mostCurrent._starter._gsql1.ExecNonQuery(_txt);
mostCurrent._starter._gdateupdatessr = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
return "";
}
/**
 * Shows the progress views, then either finishes at once when no HTTP path is set or posts the ssr
 * code request, whose answer comes back in _jobdone.
 */
public static String  _ssr_driver_initialize() throws Exception{
calsara.mob.httpjob _ssrdr = null;
String _url = "";
_ssrdr = new calsara.mob.httpjob();
switch (BA.switchObjectToInt(mostCurrent._starter._glanguage,"NL","FR","PL","IT")) {
case 0: {
mostCurrent._lbl_update.setText(BA.ObjectToCharSequence("Het bijwerken status ..."));
 break; }
case 1: {
mostCurrent._lbl_update.setText(BA.ObjectToCharSequence("Mise à jour des statuts ..."));
 break; }
case 2: {
mostCurrent._lbl_update.setText(BA.ObjectToCharSequence("Wysyłanie statusów ..."));
 break; }
case 3: {
mostCurrent._lbl_update.setText(BA.ObjectToCharSequence("Statuti aggiornati ..."));
 break; }
default: {
mostCurrent._lbl_update.setText(BA.ObjectToCharSequence("Updating status ..."));
 break; }
}
;
mostCurrent._progressbar1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._progressbar1.BringToFront();
mostCurrent._lbl_update.setVisible(anywheresoftware.b4a.keywords.Common.True);
_progress_ssr((long) (10));
mostCurrent._shipmentutils._waitm(mostCurrent.activityBA,(int) (100));
// Initialized before the request so _jobdone can parse the response; its events go to the
// Parser_Ssr subs through processBA.
mostCurrent._parser_ssr.Initialize(processBA);
// An empty path skips the download. _jobdone then never runs, so no exit timer is armed from there
// and the activity finishes right away.
if ((mostCurrent._starter._ghttppath).equals("")) { 
_load_main_screen();
 }else {
// Login and password are URL-encoded as UTF-8, while the language code is appended as is.
// get_ssr_codes.php is concatenated directly, so the path must already end with a separator.
_url = mostCurrent._starter._ghttppath+"get_ssr_codes.php?user="+java.net.URLEncoder.encode(mostCurrent._starter._gdriverlogin,"UTF-8")+"&pass="+java.net.URLEncoder.encode(mostCurrent._starter._gdriverpswd,"UTF-8")+"&lang="+mostCurrent._starter._glanguage;
// Set before posting so the end-element handler treats the parse as this job's.
mostCurrent._typeofjob = "SSRDRIVER";
// When the new job reports itself uninitialized, it is bound to this activity under the name
// HttpJobSsrDriver, which _jobdone matches.
if (!_ssrdr.IsInitialized()) {
_ssrdr._initialize(processBA,"HttpJobSsrDriver",load_ssr.getObject());
 }
// Sent as a POST with an empty body; the parameters travel in the query string.
_ssrdr._poststring(_url,"");
 };
return "";
}
/**
 * Class handed to the httpjob as the target for its completion event.
 */
public static Class<?> getObject() {
    return load_ssr.class;
}
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hooks run first and can consume the key; the activity_keypress sub is looked up once and
        // cached.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // From API 18 the back key is consumed at once and handled on a later handler pass.
            // Other keys are handled synchronously and fall through to the platform when not
            // handled.
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed handleKey = new HandleKeyDelayed();
                handleKey.kc = keyCode;
                BA.handler.post(handleKey);
                return true;
            }
            else {
                boolean handled = new HandleKeyDelayed().runDirectly(keyCode);
                if (handled)
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Raises activity_keypress. A null or true result counts as handled; a false result on the
     * back key finishes the activity, and any other unhandled key returns false.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean handled = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (handled == null || handled == true)
                return true;
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // activity_keyup is raised only when that sub exists, with the same null-or-true rule as
        // key presses.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean handled = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (handled == null || handled == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // There is nothing to pause before afterFirstLayout has created the activity wrapper, and
        // an instance that is no longer current raises no events.
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (load_ssr) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (load_ssr) Pause event (activity is not paused). **");
        // activity_pause receives isFinishing as its UserClosed flag; in this class that sub then
        // finishes the activity.
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the runtime is marked paused and mostCurrent is cleared, so the
        // static subs have no current instance until onResume.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Kept so a later onCreate can finish this instance if it was paused without finishing.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

    @Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Reclaims mostCurrent, which onPause cleared.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posted by onResume. It raises activity_resume only if the instance it was built for is still
     * current when it runs, so an instance that was quickly replaced or paused gets no resume
     * event.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            load_ssr current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (load_ssr) Resume **");
            if (current != mostCurrent)
                return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			 Intent data) {
		// Results are passed to the runtime before the hook runs; the hook sees only the two
		// codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // A grant result of 0 is PERMISSION_GRANTED, so each permission is reported in its own
            // event with a true or false flag.
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
/**
 * Collects menu items, such as the Skip item from activity_create. The list is built on first use
 * and read by onCreateOptionsMenu.
 */
public void addMenuItem(B4AMenuItem item) {
	if (menuItems == null)
		menuItems = new ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled through reflection only when
            // activity_actionbarhomeclick exists; errors are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;		
		// With no collected items, no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
			            // The value 1 is SHOW_AS_ACTION_IF_ROOM, applied only to items marked for
			            // the bar.
			            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Event names are lowercased, so clicks on MnuSkip raise mnuskip_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
   // Only the home button is turned into an event here; the menu items raise their events through
   // their own click listeners.
   if (item.getItemId() == android.R.id.home) {
	   processBA.raiseEvent(null, "activity_actionbarhomeclick");
	   return true;
   }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Maps a menu item click to the sub named after its event, raised from the UI thread with the
	 * item title as sender.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Process globals live in main. Reflection reaches its initializeProcessGlobals, and any
     * failure is rethrown as a RuntimeException.
     */
    public static void initializeProcessGlobals() {
		 try {
				Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
    }
}
