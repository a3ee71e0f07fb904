/*
 * Hosts a screen where a driver types or scans a HAWB and imports the matching shipment from the
 * server into local storage. Android lifecycle callbacks build a shared process BA and then, once
 * the layout has a measured size, a per-activity BA. Through them they raise named events such as
 * activity_create, globals, activity_resume, and key and menu events, which reach the static
 * underscore-prefixed subs below. Those subs share state only through the static mostCurrent
 * instance, so they must run while an instance is current. The OK button and barcode results both
 * lead to _importshipment, whose resumable state machine waits on HTTP jobs and dialog answers
 * before writing the shipment and clearing the input.
 */
package calsara.mob;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class scandeliverysheet extends Activity implements B4AActivity{
	/**
	 * Instance that most recently ran onCreate or onResume. onPause sets it to null unless
	 * dontPause is set, and every static sub below dereferences it.
	 */
	public static scandeliverysheet mostCurrent;
	/**
	 * Reset to false on each onCreate and set to true by WaitForLayout once the layout has a
	 * width. Any further WaitForLayout run then returns at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create has been raised, so the first-time flag and log
	 * text appear once per process.
	 */
	static boolean isFirst = true;
	private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built on the first onCreate of the process and reused by later instances; events, hooks and
	 * sub lookups all go through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA tied to the layout. It stays null until afterFirstLayout runs, and onResume
	 * checks that to know whether creation has finished.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * so two instances do not linger, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and keeps
     * mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Cached lookup of the activity_keypress sub. Null means it has not been looked up yet, so the
     * lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first creation builds the process BA and sets the device scale. A later creation
        // instead finishes any other instance still held in previousOne.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "calsara.mob", "calsara.mob.scandeliverysheet");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (scandeliverysheet).");
                p.finish();
            }
        }
        // Events stay paused until afterFirstLayout unpauses them, so subs do not run before the
        // views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the link to an earlier activity BA; afterFirstLayout later points it at this
        // instance's BA.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted 5 ms later only when startFromActivity returns true; otherwise
        // wl is left with the starter helper.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }
    
/**
 * Polls every 5 ms until the layout has a non-zero width, then runs afterFirstLayout once for this
 * creation.
 */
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
		// Copies the measured height and width into the layout params, so they hold fixed pixel
		// sizes from here on.
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
/**
 * Finishes creation in a fixed order. It builds the activity BA, resets view ids, wraps the
 * activity and handles shell mode. It then sets up process and activity globals and raises
 * activity_create, and only after that unpauses and raises activity_resume.
 */
private void afterFirstLayout() {
    // A newer instance may have become current while this one waited for layout; the stale
    // instance stops here.
    if (this != mostCurrent)
		return;
	activityBA = new BA(this, layout, processBA, "calsara.mob", "calsara.mob.scandeliverysheet");
	
	processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
    // View ids restart from 0 for each new activity.
    anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    if (BA.isShellModeRuntimeCheck(processBA)) {
		if (isFirst)
			processBA.raiseEvent2(null, true, "SHELL", false);
		processBA.raiseEvent2(null, true, "CREATE", true, "calsara.mob.scandeliverysheet", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
		_activity.reinitializeForShell(activityBA, "activity");
    }
    // Process globals come before activity globals, and both come before activity_create loads the
    // layout into the new wrappers.
    initializeProcessGlobals();		
    initializeGlobals();
    
    BA.LogInfo("** Activity (scandeliverysheet) Create " + (isFirst ? "(first time)" : "") + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
	isFirst = false;
	// If mostCurrent changed while activity_create ran, this instance neither unpauses nor raises
	// resume.
	if (this != mostCurrent)
		return;
    processBA.setActivityPaused(false);
    BA.LogInfo("** Activity (scandeliverysheet) Resume **");
    processBA.raiseEvent(null, "activity_resume");
    // On API 11 and up, invalidateOptionsMenu is called by reflection so the menu is rebuilt from
    // items added during create. A failure is only printed.
    if (android.os.Build.VERSION.SDK_INT >= 11) {
		try {
            android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// Collects items registered during create; onCreateOptionsMenu turns them into real menu
		// entries.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // Enables the action bar home button by reflection only when an
            // activity_actionbarhomeclick handler exists. onOptionsItemSelected raises that event
            // for android.R.id.home.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
		}
        // A hook that returns true takes over menu creation entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no registered items no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items flagged addToBar are asked by reflection to show in the action bar;
                    // this is only attempted on API 11 and up.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lowercased with BA.cul, so an item whose event name is Refresh
			// raises refresh_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the home button is handled here; other items use the click listeners set in
    // onCreateOptionsMenu.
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
       // The event is raised only when the sub exists, so no empty dispatch happens for each focus
       // change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the item's event with the menu title as sender; returning true marks the click as
	 * consumed.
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
     * Class used as the event target for the HTTP jobs and the barcode reader callbacks.
     */
    public static Class<?> getObject() {
		return scandeliverysheet.class;
	}
	/**
	 * Hooks come first, then activity_keypress if that sub exists. On API 18 and up, Back is
	 * posted to run after this call returns and is reported as handled at once. Other keys run
	 * synchronously and fall through to default handling when the sub returns false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.kc = keyCode;
                BA.handler.post(hke);
                return true;
            }
            else {
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A null result counts as handled, the same as true.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * Raises activity_keypress. Null or true consumes the key, and false on Back finishes the
	 * activity. False on any other key returns false, so onKeyDown passes it to the default
	 * handler.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
			else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent, so later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Skips instances that never finished creation (_activity is null) or are no longer current.
     * Open dialogs are dismissed and activity_pause is raised with the finishing flag. Unless
     * dontPause is set, events are then paused and mostCurrent cleared.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (scandeliverysheet) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (scandeliverysheet) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is not finishing is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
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
		// Becomes current before anything else, so the posted ResumeMessage and any static sub see
		// this instance.
		mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // During first creation afterFirstLayout raises activity_resume itself. Only a later
        // resume posts ResumeMessage.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly and, when run, does nothing unless that instance is still
     * mostCurrent. A resume posted just before a pause or a newer creation is therefore dropped.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (scandeliverysheet) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes to the BA first, and the hook receives only the request and result
		// codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises globals, which _globals handles by creating empty view and IME wrappers before
	 * activity_create loads the layout.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        // Raises activity_permissionresult once per permission, with true when its grant result is
        // 0. For two permissions where only the second is denied, the events carry (first, true)
        // and then (second, false).
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
    /**
     * Finds the main class of the application package by reflection and runs its
     * initializeProcessGlobals. Any failure becomes a RuntimeException that aborts creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * View wrappers are created empty by _globals and filled when LoadLayout loads
 * LytScanDeliverySheet.
 */
public anywheresoftware.b4a.objects.ButtonWrapper _btnbarcode = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnnumbers = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnalpha = null;
public anywheresoftware.b4a.objects.IME _ime = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edthawb = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnok = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlwait = null;
/**
 * The import state machine shows this bar around each server request and hides it when the job
 * returns.
 */
public anywheresoftware.b4a.objects.ProgressBarWrapper _pbarwait = null;
public calsara.mob.main _main = null;
public calsara.mob.starter _starter = null;
public calsara.mob.wqxs _wqxs = null;
public calsara.mob.entrypicture _entrypicture = null;
public calsara.mob.entrypod _entrypod = null;
public calsara.mob.barcodescanner _barcodescanner = null;
public calsara.mob.shipmentdetails _shipmentdetails = null;
public calsara.mob.download_delivery_sheet _download_delivery_sheet = null;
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
 * Loads the layout, sets a translated title and applies the digits-only filter to _edthawb. It
 * then opens the keyboard on that field, so entry starts in the same mode _btnnumbers_click sets.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("LytScanDeliverySheet",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._wqxs._traduct(mostCurrent.activityBA,930)));
mostCurrent._ime.SetCustomFilter(mostCurrent._edthawb.getObject(),12290,"0123456789");
mostCurrent._ime.ShowKeyboard(mostCurrent._edthawb.getObject());
mostCurrent._edthawb.RequestFocus();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Switches _edthawb to letters and digits. The keyboard is hidden first, then the new filter is
 * applied and the keyboard reopened on the field.
 */
public static String  _btnalpha_click() throws Exception{
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
mostCurrent._ime.SetCustomFilter(mostCurrent._edthawb.getObject(),1,"0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ");
mostCurrent._ime.ShowKeyboard(mostCurrent._edthawb.getObject());
mostCurrent._edthawb.RequestFocus();
return "";
}
public static String  _btnbarcode_click() throws Exception{
_startscan();
return "";
}
/**
 * Returns _edthawb to the digits-only filter used at create time, with the same hide, filter and
 * show order.
 */
public static String  _btnnumbers_click() throws Exception{
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
mostCurrent._ime.SetCustomFilter(mostCurrent._edthawb.getObject(),12290,"0123456789");
mostCurrent._ime.ShowKeyboard(mostCurrent._edthawb.getObject());
mostCurrent._edthawb.RequestFocus();
return "";
}
public static String  _btnok_click() throws Exception{
// Blank or whitespace-only input does nothing. Otherwise the import runs with source B, which,
// unlike S, does not reopen the scanner afterwards.
if ((mostCurrent._edthawb.getText().trim()).equals("") == false) { 
_importshipment("B");
 }
return "";
}
public static String  _globals() throws Exception{
// Runs before the layout loads, so each wrapper is fresh for the new activity instance.
mostCurrent._btnbarcode = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnnumbers = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnalpha = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
mostCurrent._edthawb = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnok = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnlwait = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pbarwait = new anywheresoftware.b4a.objects.ProgressBarWrapper();
return "";
}
/**
 * Starts a new state machine. resume runs it until the first Sleep or WaitFor, then returns so the
 * caller continues while the import goes on in later callbacks.
 */
public static void  _importshipment(String _inputsource) throws Exception{
ResumableSub_importShipment rsub = new ResumableSub_importShipment(null,_inputsource);
rsub.resume(processBA, null);
}
// Downloads a shipment by HAWB, asks for confirmation and stores it; runs as a resumable state machine.
public static class ResumableSub_importShipment extends BA.ResumableSub {
public ResumableSub_importShipment(calsara.mob.scandeliverysheet parent,String _inputsource) {
this.parent = parent;
this._inputsource = _inputsource;
}
calsara.mob.scandeliverysheet parent;
String _inputsource;
/**
 * Locals of the import are kept as fields so they survive each return from resume. Each list,
 * index and count trio holds the position of one loop over XML elements.
 */
calsara.mob.httpjob _ohttpjob = null;
String _requestsring = "";
calsara.mob.writeshppu _shppuwriteobject = null;
String _id_job = "";
calsara.mob.xml2map _xm = null;
anywheresoftware.b4a.objects.collections.Map _parsedata = null;
boolean _iserror = false;
int _result = 0;
anywheresoftware.b4a.objects.collections.Map _root = null;
anywheresoftware.b4a.objects.collections.Map _data = null;
String _responsecode = "";
String _msgboxtext = "";
anywheresoftware.b4a.BA.IterableList dataList;
int dataIndex;
int dataCount;
anywheresoftware.b4a.BA.IterableList shipmentList;
int shipmentIndex;
int shipmentCount;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
// Shows the progress bar and sleeps 0 ms, so the UI can draw it before the request is sent.
this.state = 1;
_ohttpjob = new calsara.mob.httpjob();
_requestsring = "";
_shppuwriteobject = new calsara.mob.writeshppu();
_id_job = "";
parent.mostCurrent._pbarwait.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._pbarwait.setVisible(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,0);
this.state = 48;
return;
case 48:
this.state = 1;
// Builds the get_shipment URL from the starter's path, driver login, password, depot and trimmed
// HAWB. Login, password and HAWB are URL-encoded, so a HAWB of "12 AB" is sent as 12+AB.
_requestsring = anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent.mostCurrent._starter._ghttppath)+"get_shipment.php?user="+java.net.URLEncoder.encode(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent.mostCurrent._starter._gdriverlogin),"UTF-8")+"&pass="+java.net.URLEncoder.encode(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent.mostCurrent._starter._gdriverpswd),"UTF-8")+"&DepotID="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent.mostCurrent._starter._gdepotid)+"&hawb="+java.net.URLEncoder.encode(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent.mostCurrent._edthawb.getText().trim()),"UTF-8");
// Logs the URL with the encoded password replaced by ***. The match needs the & that follows the
// password, which the DepotID parameter supplies.
anywheresoftware.b4a.keywords.Common.LogImpl("712517388",_requestsring.replace("&pass="+java.net.URLEncoder.encode(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent.mostCurrent._starter._gdriverpswd),"UTF-8")+"&","&pass=***&"),0);
// The job reports to this class, so its completion comes as a jobdone event that the WaitFor call
// below waits for.
_ohttpjob._initialize(parent.processBA,"",scandeliverysheet.getObject());
_ohttpjob._poststring(_requestsring,"");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", parent.processBA, this, _ohttpjob);
this.state = 49;
return;
case 49:
this.state = 1;
// result[0] is the finished job. The bar is hidden whatever the outcome.
_ohttpjob = (calsara.mob.httpjob) result[0];
parent.mostCurrent._pbarwait.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._pbarwait.setVisible(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 1:
// A failed job goes to case 37 for an error dialog and then to cleanup at case 38.
this.state = 38;
if (_ohttpjob._success) { 
this.state = 3;
}else {
this.state = 37;
}if (true) break;

case 3:
this.state = 4;
_xm = new calsara.mob.xml2map();
_parsedata = new anywheresoftware.b4a.objects.collections.Map();
_iserror = false;
_xm._initialize(parent.processBA);
if (true) break;

case 4:
// Cases 4 to 8 form a try/catch: a parse error in case 6 jumps to case 8.
this.state = 9;
this.catchState = 8;
this.state = 6;
if (true) break;

case 6:
this.state = 9;
this.catchState = 8;
_parsedata = _xm._parse2(_ohttpjob._getinputstream());
 if (true) break;

case 8:
// Parse failure: the bar is hidden, a translated message waits for OK, and _iserror stops any
// further processing.
this.state = 9;
this.catchState = 0;
parent.mostCurrent._pbarwait.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._pbarwait.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(parent.mostCurrent._wqxs._traduct(parent.mostCurrent.activityBA,565)),BA.ObjectToCharSequence(parent.mostCurrent._wqxs._traduct(parent.mostCurrent.activityBA,930)),"OK","","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),parent.processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", parent.processBA, this, null);
this.state = 50;
return;
case 50:
this.state = 9;
_result = (Integer) result[0];
_iserror = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 9:
this.state = 35;
this.catchState = 0;
// Only a successful parse continues; otherwise the flow goes through case 35 to cleanup.
if (_iserror==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
if (true) break;

case 12:
this.state = 15;
// A response without a get_shipment element ends processing with no dialog at all.
if (!_parsedata.ContainsKey("get_shipment")) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 35;
 if (true) break;

case 15:
this.state = 16;
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = (anywheresoftware.b4a.objects.collections.Map) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_parsedata.Get("get_shipment"))));
if (true) break;

case 16:
// Walks every data element and keeps the last response_code. If there is none, _responsecode keeps
// its initial empty string and case 19 shows General error.
this.state = 19;
_data = new anywheresoftware.b4a.objects.collections.Map();
dataList = parent.mostCurrent._starter._getelements(_root,"data");
dataIndex = 0;
dataCount = dataList.getSize();
this.state = 51;
if (true) break;

case 51:
// Loop test. Case 18 reads the code and returns through case 52, which advances the index.
this.state = 19;
if (dataIndex < dataCount) {
this.state = 18;
_data = (anywheresoftware.b4a.objects.collections.Map) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(dataList.Get(dataIndex))));}
if (true) break;

case 52:
this.state = 51;
dataIndex++;
if (true) break;

case 18:
this.state = 52;
_responsecode = BA.ObjectToString(_data.Get("response_code"));
if (true) break;

case 19:
// Code 0 imports the shipments, code 4 shows a translated message, and any other value, including
// empty, shows General error.
this.state = 34;
if (_responsecode.equals("0")) {
this.state = 21;
}else if (_responsecode.equals("4")) {
this.state = 31;
}else {
this.state = 33;
}if (true) break;

case 34:
this.state = 35;
 if (true) break;

case 35:
this.state = 38;
if (true) break;

case 21:
this.state = 22;
// One write object is initialized once and reused for every Shipment element, with a reset after
// each.
_shppuwriteobject._initialize(parent.processBA);
 if (true) break;

case 22:
// Iterates over every Shipment element. For each one the write object is filled, the user
// confirms, and case 28 resets the object before the next element.
this.state = 29;
_data = new anywheresoftware.b4a.objects.collections.Map();
shipmentList = parent.mostCurrent._starter._getelements(_root,"Shipment");
shipmentIndex = 0;
shipmentCount = shipmentList.getSize();
this.state = 53;
if (true) break;

case 29:
this.state = 34;
if (true) break;

case 53:
this.state = 29;
if (shipmentIndex < shipmentCount) {
this.state = 24;
_data = (anywheresoftware.b4a.objects.collections.Map) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(shipmentList.Get(shipmentIndex))));}
if (true) break;

case 54:
this.state = 53;
shipmentIndex++;
if (true) break;

case 24:
this.state = 25;
// Most fields are copied as strings and shipment_return is converted to an int. pds is always D,
// idscreen 0, validate_driver 1 and doneornot 0 for a shipment imported here.
_shppuwriteobject._hawb = BA.ObjectToString(_data.Get("shipment_hawb"));
_shppuwriteobject._pds = "D";
_shppuwriteobject._hawb_id = BA.ObjectToString(_data.Get("shipment_hawb_id"));
_shppuwriteobject._eldate = BA.ObjectToString(_data.Get("shipment_eldate"));
_shppuwriteobject._sh_name = BA.ObjectToString(_data.Get("s_name"));
_shppuwriteobject._sh_address = BA.ObjectToString(_data.Get("s_addr"));
_shppuwriteobject._sh_zip = BA.ObjectToString(_data.Get("s_zip"));
_shppuwriteobject._sh_town = BA.ObjectToString(_data.Get("s_town"));
_shppuwriteobject._sh_country = BA.ObjectToString(_data.Get("s_country"));
_shppuwriteobject._cn_name = BA.ObjectToString(_data.Get("c_name"));
_shppuwriteobject._cn_address = BA.ObjectToString(_data.Get("c_addr"));
_shppuwriteobject._cn_zip = BA.ObjectToString(_data.Get("c_zip"));
_shppuwriteobject._cn_town = BA.ObjectToString(_data.Get("c_town"));
_shppuwriteobject._cn_country = BA.ObjectToString(_data.Get("c_country"));
_shppuwriteobject._cn_contact = BA.ObjectToString(_data.Get("c_contact"));
_shppuwriteobject._cn_phone = BA.ObjectToString(_data.Get("c_phone"));
_shppuwriteobject._delivery_note = BA.ObjectToString(_data.Get("delivery_note"));
_shppuwriteobject._shipment_weight = BA.ObjectToString(_data.Get("weight"));
_shppuwriteobject._shipment_pieces = BA.ObjectToString(_data.Get("pieces"));
_shppuwriteobject._cod_amount = BA.ObjectToString(_data.Get("cod"));
_shppuwriteobject._cod_curr = BA.ObjectToString(_data.Get("cod_curr"));
_shppuwriteobject._special = BA.ObjectToString(_data.Get("special"));
_shppuwriteobject._idscreen = 0;
_shppuwriteobject._shipment_description = BA.ObjectToString(_data.Get("descript"));
_shppuwriteobject._shp_open_1_from = BA.ObjectToString(_data.Get("shp_open_1_from"));
_shppuwriteobject._shp_open_1_to = BA.ObjectToString(_data.Get("shp_open_1_to"));
_shppuwriteobject._cnee_open_1_from = BA.ObjectToString(_data.Get("cnee_open_1_from"));
_shppuwriteobject._cnee_open_1_to = BA.ObjectToString(_data.Get("cnee_open_1_to"));
_shppuwriteobject._shp_open_2_from = BA.ObjectToString(_data.Get("shp_open_2_from"));
_shppuwriteobject._shp_open_2_to = BA.ObjectToString(_data.Get("shp_open_2_to"));
_shppuwriteobject._cnee_open_2_from = BA.ObjectToString(_data.Get("cnee_open_2_from"));
_shppuwriteobject._cnee_open_2_to = BA.ObjectToString(_data.Get("cnee_open_2_to"));
_shppuwriteobject._shipment_return = (int) (BA.ObjectToNumber(_data.Get("shipment_return")));
_shppuwriteobject._shipment_pudo = BA.ObjectToString(_data.Get("shipment_pudo"));
_shppuwriteobject._man_id = BA.ObjectToString(_data.Get("id_manifest"));
_shppuwriteobject._validate_driver = "1";
_shppuwriteobject._doneornot = "0";
// id_job identifies this shipment's job in the confirmation request.
_id_job = BA.ObjectToString(_data.Get("id_job"));
_msgboxtext = "";
_msgboxtext = "HAWB : ";
_msgboxtext = _msgboxtext+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_shppuwriteobject._hawb)+"\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("","\n")+"\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_shppuwriteobject._cn_name)+"\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_shppuwriteobject._cn_zip)+" "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_shppuwriteobject._cn_town)+"\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("1.0",_shppuwriteobject._shipment_pieces)+"pcs "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("1.2",_shppuwriteobject._shipment_weight)+"kg"+"\n";
// Two translated buttons, positive and negative. Case 25 compares the answer with POSITIVE.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(_msgboxtext),BA.ObjectToCharSequence(parent.mostCurrent._wqxs._traduct(parent.mostCurrent.activityBA,930)),parent.mostCurrent._wqxs._traduct(parent.mostCurrent.activityBA,930),"",parent.mostCurrent._wqxs._traduct(parent.mostCurrent.activityBA,501),(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),parent.processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", parent.processBA, this, null);
this.state = 55;
return;
case 55:
this.state = 25;
_result = (Integer) result[0];
 if (true) break;

case 25:
this.state = 28;
// Any answer other than the positive button skips to case 28, so the shipment is neither confirmed
// nor stored.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 28;
parent.mostCurrent._pbarwait.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._pbarwait.setVisible(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,0);
this.state = 56;
return;
case 56:
this.state = 28;
// Builds the confirmation request with get_shipment_confirm, using the same credentials and depot
// plus the encoded id_job.
_requestsring = anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent.mostCurrent._starter._ghttppath)+"get_shipment_confirm.php?user="+java.net.URLEncoder.encode(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent.mostCurrent._starter._gdriverlogin),"UTF-8")+"&pass="+java.net.URLEncoder.encode(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent.mostCurrent._starter._gdriverpswd),"UTF-8")+"&DepotID="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent.mostCurrent._starter._gdepotid)+"&idjob="+java.net.URLEncoder.encode(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_id_job),"UTF-8");
anywheresoftware.b4a.keywords.Common.LogImpl("712517535",_requestsring.replace("&pass="+java.net.URLEncoder.encode(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent.mostCurrent._starter._gdriverpswd),"UTF-8")+"&","&pass=***&"),0);
_ohttpjob._initialize(parent.processBA,"",scandeliverysheet.getObject());
_ohttpjob._poststring(_requestsring,"");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", parent.processBA, this, _ohttpjob);
this.state = 57;
return;
case 57:
this.state = 28;
_ohttpjob = (calsara.mob.httpjob) result[0];
parent.mostCurrent._pbarwait.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._pbarwait.setVisible(anywheresoftware.b4a.keywords.Common.False);
// On failure, break leaves state at 28: the shipment is not written and the HAWB stays in the
// field.
if (_ohttpjob._success == false) break;
// Storage happens only after the server accepted the confirmation. A 0 ms sleep follows, and then
// the input is cleared.
_shppuwriteobject._executesql();
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,0);
this.state = 58;
return;
case 58:
this.state = 28;
parent.mostCurrent._edthawb.setText(BA.ObjectToCharSequence(""));
 if (true) break;

case 28:
this.state = 54;
// Clears the write object, whether or not it was stored, before the loop moves on.
_shppuwriteobject._resetvariables();
 if (true) break;

case 31:
this.state = 34;
// Response code 4: a translated message is shown and the flow continues to cleanup after OK.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(parent.mostCurrent._wqxs._traduct(parent.mostCurrent.activityBA,922)),BA.ObjectToCharSequence(parent.mostCurrent._wqxs._traduct(parent.mostCurrent.activityBA,930)),"OK","","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),parent.processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", parent.processBA, this, null);
this.state = 59;
return;
case 59:
this.state = 34;
_result = (Integer) result[0];
 if (true) break;

case 33:
this.state = 34;
// Shown for any response code other than 0 or 4, including a missing code.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("General error"),BA.ObjectToCharSequence("Import shipment"),"OK","","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),parent.processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", parent.processBA, this, null);
this.state = 60;
return;
case 60:
this.state = 34;
_result = (Integer) result[0];
 if (true) break;

case 37:
this.state = 38;
// Shown when the get_shipment request itself failed.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(parent.mostCurrent._wqxs._traduct(parent.mostCurrent.activityBA,565)),BA.ObjectToCharSequence(parent.mostCurrent._wqxs._traduct(parent.mostCurrent.activityBA,930)),"OK","","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),parent.processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", parent.processBA, this, null);
this.state = 61;
return;
case 61:
this.state = 38;
_result = (Integer) result[0];
 if (true) break;

case 38:
// Cases 38 to 42 release the HTTP job inside a try; an exception there only sets _iserror.
this.state = 43;
this.catchState = 42;
this.state = 40;
if (true) break;

case 40:
this.state = 43;
this.catchState = 42;
_ohttpjob._release();
 if (true) break;

case 42:
this.state = 43;
this.catchState = 0;
_iserror = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 43:
this.state = 44;
this.catchState = 0;
// Focus goes back to the input. For a scan-started import (S) the scanner is reopened, so scanning
// can continue from one shipment to the next.
parent.mostCurrent._edthawb.RequestFocus();
if (true) break;

case 44:
this.state = 47;
if ((_inputsource).equals("S")) { 
this.state = 46;
}if (true) break;

case 46:
this.state = 47;
_startscan();
 if (true) break;

case 47:
this.state = -1;
if (true) break;

            }
        } catch (Exception e) {
            // Jumps to catchState and records the exception. With catchState 0 the exception
            // propagates to whoever called resume.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            parent.processBA.setLastException(e);
        }
    }
}
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Strips every character outside A-Z, a-z and 0-9, then leading zeros, so 00-12/AB becomes 0012AB
 * and then 12AB. The cleaned code is shown and, if not blank, imported with source S.
 */
public static String  _scanbarcode_barcodefound(String _szbarcode,boolean _isqrcode) throws Exception{
anywheresoftware.b4a.keywords.Common.Regex.Replace("^0+","","");
_szbarcode = anywheresoftware.b4a.keywords.Common.Regex.Replace("[^A-Za-z0-9]",_szbarcode,"");
_szbarcode = anywheresoftware.b4a.keywords.Common.Regex.Replace("^0+",_szbarcode,"");
mostCurrent._edthawb.setText(BA.ObjectToCharSequence(_szbarcode));
if ((_szbarcode.trim()).equals("") == false) { 
_importshipment("S");
 }
return "";
}
public static String  _scanbarcode_cancelled() throws Exception{
// A cancelled scan leaves the field empty and starts no import.
mostCurrent._edthawb.setText(BA.ObjectToCharSequence(""));
return "";
}
/**
 * Hides the keyboard, clears the field and asks the barcodescanner module to run StartReader. It
 * passes this class and the ScanBarcode prefix, which match the _scanbarcode_ subs above.
 */
public static String  _startscan() throws Exception{
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
mostCurrent._edthawb.setText(BA.ObjectToCharSequence(""));
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,mostCurrent._barcodescanner.getObject(),"StartReader",scandeliverysheet.getObject(),"ScanBarcode");
return "";
}
/**
 * Both bodies are empty. The jobdone and msgbox_result events they name are the ones the state
 * machine's WaitFor calls resume on.
 */
public static void  _jobdone(calsara.mob.httpjob _ohttpjob) throws Exception{
}
public static void  _msgbox_result(int _result) throws Exception{
}
}
