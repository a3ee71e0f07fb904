/*
 * Shows a settings screen whose checkboxes and two spinners mirror the first row of the Param
 * table and the url and company code stored in Gparam, and writes them back when the user
 * confirms. The Android lifecycle methods drive the BA event runtime: onCreate builds an empty
 * layout, WaitForLayout waits until it has a measured size, and afterFirstLayout then raises
 * globals, activity_create and activity_resume. activity_create loads LayoutTools2 and fills the
 * views through _showtoolsinfo2. Spinner clicks change picture size, server path and company code
 * held in starter fields, and _btntools2_1_click saves the checkboxes and those fields before
 * restarting the communications service. Every static sub reaches views and other modules through
 * the static mostCurrent instance.
 */
package calsara.mob;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;

import java.lang.ref.WeakReference;

/**
 * Activity that is also a B4AActivity, so the BA runtime can add menu items and route key, menu
 * and lifecycle events to the underscore-prefixed static subs further down.
 */
public class tools_2 extends Activity implements B4AActivity{
	/**
	 * Instance currently in front. It is set in onCreate and onResume and cleared in onPause
	 * unless dontPause is set, so static subs that run between a real pause and the next resume
	 * see null here.
	 */
	public static tools_2 mostCurrent;
	/**
	 * Set once WaitForLayout has seen a non-zero layout width. It is reset in each onCreate so
	 * that a recreated instance waits for its own layout again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised; it is passed to that
	 * event as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA built by the first onCreate and reused by later instances, for example after
	 * a rotation. Being static, it outlives any single activity instance.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to the layout. It stays null until afterFirstLayout runs, and onResume
	 * uses that null to tell creation apart from a later resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled lazily by addMenuItem and turned into real menu entries in onCreateOptionsMenu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that paused without finishing, so the next onCreate can finish that
     * older copy; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent set and leaves
     * processBA marked as running.
     */
    public static boolean dontPause;
    /**
     * Cached results of the subExists lookups; null means not looked up yet, so each one is
     * queried at most once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
    /**
     * Loads the main class of the app package by reflection and calls its static
     * initializeProcessGlobals. Any failure, such as a missing class or method, is rethrown as an
     * unchecked exception, which aborts the create sequence.
     */
    public static void initializeProcessGlobals() {
    	 
          try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                        .invoke(null, (Object[])null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
    }
    public Common __c = null;
/**
 * View wrappers are replaced with fresh, unbound objects by _globals and then bound to real views
 * by LoadLayout, so they are only usable after activity_create has loaded the layout.
 */
public PanelWrapper _pnltools = null;
public PanelWrapper _pnlt1 = null;
public CompoundButtonWrapper.CheckBoxWrapper _chkfield2 = null;
public CompoundButtonWrapper.CheckBoxWrapper _chkhawb = null;
public CompoundButtonWrapper.CheckBoxWrapper _checkpictnbour = null;
public CompoundButtonWrapper.CheckBoxWrapper _checkpictmail = null;
public CompoundButtonWrapper.CheckBoxWrapper _checkpictstamp = null;
public CompoundButtonWrapper.CheckBoxWrapper _checktime = null;
public CompoundButtonWrapper.CheckBoxWrapper _checkdate = null;
public CompoundButtonWrapper.CheckBoxWrapper _checkneighbour = null;
public CompoundButtonWrapper.CheckBoxWrapper _checksignature = null;
public CompoundButtonWrapper.CheckBoxWrapper _checksignaturepic = null;
public LabelWrapper _checkpict = null;
public ImageViewWrapper _imgviewn2 = null;
public SpinnerWrapper _spinserver = null;
public SpinnerWrapper _spinsize = null;
public CompoundButtonWrapper.CheckBoxWrapper _checkpictssr = null;
public CompoundButtonWrapper.CheckBoxWrapper _checkhawbvalidate = null;
/**
 * Other modules of the app, read through mostCurrent; _starter supplies _gsql1, the shared cursors
 * and the setting fields this screen reads and writes.
 */
public main _main = null;
public starter _starter = null;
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
public calsara.mob.tools_3 _tools_3 = null;
public calsara.mob.tools_password _tools_password = null;
public calsara.mob.base64encodedecodeimage _base64encodedecodeimage = null;
public calsara.mob.httputils2service _httputils2service = null;

	 /**
	  * Returns the class object itself; the same getObject pattern on _communications is what
	  * StartService and StopService receive below.
	  */
	 public static Class<?> getObject() {
		return tools_2.class;
	}
	@Override
	 public void onCreate(Bundle savedInstanceState) {
        //this is called even if the activity is restarted due to config change (eg. rotation).
        //don't initialize over and over again
		super.onCreate(savedInstanceState);
        // Set first so that WaitForLayout and the static subs see this instance.
        mostCurrent = this;
		// Only the first instance in the process builds processBA and loads its sub table; later
		// instances take the else branch and reuse it.
		if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "calsara.mob", "calsara.mob.tools_2");
            processBA.loadHtSubs(this.getClass());
            // Device density is recorded once so that layouts can be scaled to it.
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else {
        	 // An older instance that paused without finishing is finished here, so it does not
        	 // linger next to the new one.
        	 if (previousOne != null) {
				Activity p = previousOne.get();
				if (p != null && p != this) {
                    BA.LogInfo("Killing previous instance (tools_2).");
					p.finish();
				}
           }
        }
        // Events stay marked as paused until afterFirstLayout raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the shared link to the previous activity BA; afterFirstLayout installs a new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that the WaitForLayout posted below performs the create sequence for this
		// instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The runnable is handed to StarterHelper.startFromActivity; only when that call returns
        // true is it also posted here with a 5 ms delay.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width, then pins the measured size and runs
	 * afterFirstLayout exactly once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Posts that arrive after the first success, or after a pause has cleared mostCurrent,
			// do nothing.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured height and width in pixels into the layout params so that the
			// layout keeps that size from now on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // Guards against an instance that was replaced while its layout was still pending.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "calsara.mob", "calsara.mob.tools_2");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from 0 for each activity that is created.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime receives SHELL once per process and CREATE on every create,
        // and the activity wrapper is then bound again.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "calsara.mob.tools_2", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);		
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: process globals first, then _globals to create fresh view wrappers, then
        // activity_create, which loads the layout into those wrappers.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (tools_2) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// From here on, every later create in this process reports that it is not the first time.
		isFirst = false;
		// Checked again because code run by activity_create may have replaced mostCurrent; in that
		// case resume is not raised for this instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (tools_2) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API level 11 and above the options menu is rebuilt by reflection, so that items added
        // during create show up.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled by reflection only when an
            // activity_actionbarhomeclick sub exists. Any reflection error is printed and
            // otherwise ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
				Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(   
						getClass().getMethod("getActionBar").invoke(this), true);
			}
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over building the menu completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no items added, false is returned and no menu is shown.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // On API level 11 and above, items flagged addToBar are asked by reflection to
                    // show in the action bar.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lower-cased with BA.cul, so an item with event name Save raises
			// save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This item id raises activity_actionbarhomeclick; any other id goes to the default handling.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The result of the hook is ignored and true is returned, so the menu is always shown.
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
       // Raised only when a matching sub exists, with the new focus state as its argument.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	/**
	 * Raises <eventName>_click with the item title as the sender, and always reports the click as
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
    @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before any sub is consulted.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// Looked up on the first key press and cached for this instance.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API level 18 and above a back press is reported as consumed at once and handled
            // in a later message, where the sub may still decide to finish the activity.
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                // Other keys run the sub synchronously; when it returns false the default key
                // handling runs instead.
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress for a key code, either from a posted message using kc or directly
	 * through runDirectly.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		// returns true when the key press is consumed; an unhandled back key closes the activity
		public boolean runDirectly(int keyCode) {
			// Both null and true count as consumed; only an explicit false lets the key continue.
			Boolean res =  (Boolean)tools_2.processBA.raiseEvent2(tools_2.this._activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				// False for the back key closes this activity, matching the usual back behaviour.
				finish();
				return true;
			}
            return false;
		}
		
	}
	@Override
	 public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // Same pattern as onKeyDown for activity_keyup: hook first, then a cached sub lookup, and
        // a null or true result from the sub means the key is consumed.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)tools_2.processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
 @Override
 public void onNewIntent(android.content.Intent intent) {
    super.onNewIntent(intent);
	// Stores the new intent so that later getIntent calls return it rather than the original one.
	this.setIntent(intent);
    processBA.runHook("onnewintent", this, new Object[] {intent});
 }
 @Override 
 public void onPause() {
	super.onPause();
    // Nothing is reported if the create sequence never ran or if another instance has already
    // become current.
    if (_activity == null)
        return;
	if (this != mostCurrent)
		return;
	// Any open message boxes are dismissed before the pause is reported.
	anywheresoftware.b4a.Msgbox.dismiss(true);
    if (!dontPause)
        BA.LogInfo("** Activity (tools_2) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
    else
        BA.LogInfo("** Activity (tools_2) Pause event (activity is not paused). **");
    // activity_pause receives isFinishing as its UserClosed argument.
    if (tools_2.mostCurrent != null)
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
    // Only a real pause clears mostCurrent; static subs that run afterwards see null.
    if (!dontPause) {
        processBA.setActivityPaused(true);
        mostCurrent = null;
    }

    // A pause without finishing remembers this instance so that the next onCreate can finish it.
    if (!activityBA.activity.isFinishing())
		previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
    processBA.runHook("onpause", this, null);
}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the remembered instance so that a later onCreate has nothing to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
@Override 
 public void onResume() {
    super.onResume();
    // Becomes the current instance again on every resume.
    mostCurrent = this;
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
    	// The resume event is posted to the handler, so it runs after this lifecycle call has
    	// returned.
    	ResumeMessage rm = new ResumeMessage(mostCurrent);
    	BA.handler.post(rm);
    }
    processBA.runHook("onresume", this, null);
}
    /**
     * Holds the resuming activity weakly and raises activity_resume only if that activity is still
     * mostCurrent when the message runs, so a pause in between cancels the event.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            tools_2 mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (tools_2) Resume **");
            // Checked again right before the event is raised, after the paused flag has been
            // cleared and the resume has been logged.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
@Override
 protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
    // processBA receives the full result, data included; the hooks then see only the request and
    // result codes.
    processBA.onActivityResult(requestCode, resultCode, data);
    processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
}
    private static void initializeGlobals() {
        // Raises the globals event on processBA; here _globals is the sub that answers it by
        // creating new view wrappers.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
	// Raises one activity_permissionresult event per permission, carrying its name and whether its
	// grant result equals 0; permissions and grantResults are read at the same index.
	for (int i = 0;i < permissions.length;i++) {
		Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
		processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
	}
	
}

/**
 * Loads LayoutTools2 into the fresh wrappers and then fills them from the database; this runs on
 * every create, whether first time or not.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("LayoutTools2",mostCurrent.activityBA);
_showtoolsinfo2();
return "";
}
/**
 * No work happens on pause or resume; settings are saved only through the confirm button.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Asks for confirmation in a dialog. On the positive answer it turns each checkbox into 0 or 1,
 * writes the flags and the picture size into the Param row with Num = 1, writes url and company
 * code into Gparam, shows a message and restarts communications. In every case the activity
 * finishes.
 */
public static String  _btntools2_1_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
int _a = 0;
String _b = "";
int _d = 0;
int _e = 0;
int _f = 0;
int _g = 0;
int _h = 0;
int _i = 0;
int _j = 0;
int _k = 0;
int _l = 0;
int _m = 0;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Msgbox2 waits for an answer; message, title and the positive and negative captions all come from
// _traduct lookups, and the cancel caption is empty.
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(mostCurrent._shipmentutils._traduct /*String*/ (mostCurrent.activityBA,(int) (4))),BA.ObjectToCharSequence(mostCurrent._shipmentutils._traduct /*String*/ (mostCurrent.activityBA,(int) (503))),mostCurrent._shipmentutils._traduct /*String*/ (mostCurrent.activityBA,(int) (500)),"",mostCurrent._shipmentutils._traduct /*String*/ (mostCurrent.activityBA,(int) (501)),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (mostCurrent._chkfield2.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_a = (int) (1);}
else {
_a = (int) (0);};
// pickup_hawb is held as a string while the other flags are ints, but each one ends up as the text
// "1" or "0" in the statement.
if (mostCurrent._chkhawb.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_b = BA.NumberToString(1);}
else {
_b = BA.NumberToString(0);};
if (mostCurrent._checktime.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_d = (int) (1);}
else {
_d = (int) (0);};
if (mostCurrent._checkdate.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_e = (int) (1);}
else {
_e = (int) (0);};
if (mostCurrent._checkneighbour.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_f = (int) (1);}
else {
_f = (int) (0);};
if (mostCurrent._checksignature.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_g = (int) (1);}
else {
_g = (int) (0);};
if (mostCurrent._checksignaturepic.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_h = (int) (1);}
else {
_h = (int) (0);};
if (mostCurrent._checkpictstamp.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_i = (int) (1);}
else {
_i = (int) (0);};
if (mostCurrent._checkpictmail.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_j = (int) (1);}
else {
_j = (int) (0);};
if (mostCurrent._checkpictnbour.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_k = (int) (1);}
else {
_k = (int) (0);};
if (mostCurrent._checkpictssr.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_l = (int) (1);}
else {
_l = (int) (0);};
if (mostCurrent._checkhawbvalidate.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_m = (int) (1);}
else {
_m = (int) (0);};
// Parameters follow the SET list: pod2, pickup_hawb, modif_time, modif_date, allow_neighbour,
// signature, signature_pic, picture as a constant 0, stamp_pic, mail_pic, neighbour_pic,
// size_picture from _gpicture_size, ssr_picture, hawb_validation_scan, then 1 for Num. For
// example, with only the time and signature boxes ticked the values are
// 0,0,1,0,0,1,0,0,0,0,0,size,0,0,1.
mostCurrent._starter._gsql1 /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery2("UPDATE Param SET pod2 = ?,\n"+"\t\tpickup_hawb = ?,\n"+"\t\tmodif_time = ?,\n"+"\t\tmodif_date = ?,\n"+"\t\tallow_neighbour = ?,\n"+"\t\tsignature = ?,\n"+"\t\tsignature_pic = ?,\n"+"\t\tpicture = ?,\n"+"\t\tstamp_pic = ?,\n"+"\t\tmail_pic = ?,\n"+"\t\tneighbour_pic = ?,\n"+"\t\tsize_picture = ?,\n"+"\t\tssr_picture = ?,\n"+"\t\thawb_validation_scan = ?\n"+"\t\tWHERE Num = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(_a),_b,BA.NumberToString(_d),BA.NumberToString(_e),BA.NumberToString(_f),BA.NumberToString(_g),BA.NumberToString(_h),BA.NumberToString(0),BA.NumberToString(_i),BA.NumberToString(_j),BA.NumberToString(_k),BA.NumberToString(mostCurrent._starter._gpicture_size /*int*/ ),BA.NumberToString(_l),BA.NumberToString(_m),BA.NumberToString(1)}));
// This statement has no WHERE clause, so every Gparam row receives the url and company code chosen
// in _spinserver_itemclick or loaded by _showtoolsinfo2.
mostCurrent._starter._gsql1 /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery2("UPDATE Gparam Set url = ?,\n"+"\t\tcompany_code = ?\n"+"\t\t",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{mostCurrent._starter._ghttppath /*String*/ ,mostCurrent._starter._gcompanycode /*String*/ }));
// The message is asynchronous, so the service restart and Finish below run without waiting for the
// user.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._shipmentutils._traduct /*String*/ (mostCurrent.activityBA,(int) (5))),BA.ObjectToCharSequence(mostCurrent._shipmentutils._traduct /*String*/ (mostCurrent.activityBA,(int) (503))),processBA);
// restart the communications service so it picks up the new settings
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(mostCurrent._communications.getObject()));
// Starter variables are reinitialized while the service is stopped, before it is started again.
mostCurrent._starter._initializevariables /*String*/ ();
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._communications.getObject()));
mostCurrent._activity.Finish();
 }else {
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Cancel button: closes the screen without saving anything.
 */
public static String  _btntools2_2_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Creates new, unattached wrappers for the view fields; LoadLayout in activity_create then binds
 * them to the layout's views.
 */
public static String  _globals() throws Exception{
mostCurrent._pnltools = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlt1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._chkfield2 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._chkhawb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._checkpictnbour = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._checkpictmail = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._checkpictstamp = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._checktime = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._checkdate = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._checkneighbour = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._checksignature = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._checksignaturepic = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._checkpict = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imgviewn2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._checkpictmail = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._checkpictstamp = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._spinserver = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._spinsize = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._checkpictnbour = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._checkpictssr = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._checkhawbvalidate = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
return "";
}
/**
 * Opens Tools_3 and finishes this screen, so it is not left on the back stack behind Tools_3.
 */
public static String  _imgviewn2_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"Tools_3");
mostCurrent._activity.Finish();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Fills the screen from storage: captions from _traduct, the size and server spinners, each
 * checkbox from the first Param row, then the server selection from the first Gparam row. Along
 * the way it sets _gpicture_size, _ghttppath and _gcompanycode in starter, which the save button
 * later writes back.
 */
public static String  _showtoolsinfo2() throws Exception{
String _code = "";
int _a = 0;
mostCurrent._starter._gcursor1 /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/  = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._starter._gsql1 /*anywheresoftware.b4a.sql.SQL*/ .ExecQuery("SELECT * FROM Param"));
// Only the first row of Param is read.
mostCurrent._starter._gcursor1 /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .setPosition((int) (0));
mostCurrent._chkfield2.setText(BA.ObjectToCharSequence(mostCurrent._shipmentutils._traduct /*String*/ (mostCurrent.activityBA,(int) (559))));
mostCurrent._chkhawb.setText(BA.ObjectToCharSequence(mostCurrent._shipmentutils._traduct /*String*/ (mostCurrent.activityBA,(int) (560))));
mostCurrent._checktime.setText(BA.ObjectToCharSequence(mostCurrent._shipmentutils._traduct /*String*/ (mostCurrent.activityBA,(int) (561))));
mostCurrent._checkdate.setText(BA.ObjectToCharSequence(mostCurrent._shipmentutils._traduct /*String*/ (mostCurrent.activityBA,(int) (562))));
mostCurrent._checkneighbour.setText(BA.ObjectToCharSequence(mostCurrent._shipmentutils._traduct /*String*/ (mostCurrent.activityBA,(int) (571))));
mostCurrent._checksignature.setText(BA.ObjectToCharSequence(mostCurrent._shipmentutils._traduct /*String*/ (mostCurrent.activityBA,(int) (572))));
mostCurrent._checksignaturepic.setText(BA.ObjectToCharSequence(mostCurrent._shipmentutils._traduct /*String*/ (mostCurrent.activityBA,(int) (573))));
mostCurrent._checkpictstamp.setText(BA.ObjectToCharSequence(mostCurrent._shipmentutils._traduct /*String*/ (mostCurrent.activityBA,(int) (574))));
mostCurrent._checkpictmail.setText(BA.ObjectToCharSequence(mostCurrent._shipmentutils._traduct /*String*/ (mostCurrent.activityBA,(int) (575))));
mostCurrent._checkpictnbour.setText(BA.ObjectToCharSequence(mostCurrent._shipmentutils._traduct /*String*/ (mostCurrent.activityBA,(int) (576))));
mostCurrent._spinsize.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// Entries are added in the order of the size codes 0, 1 and 2, so a spinner position equals the
// stored size.
mostCurrent._spinsize.Add("Small");
mostCurrent._spinsize.Add("Medium");
mostCurrent._spinsize.Add("Large");
mostCurrent._spinserver.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// fill the server list with company codes until the configuration has no more entries
while (true) {
// Asks _comapnyconfig for the code at index a. For example, with two configured entries, indexes 0
// and 1 add codes, and index 2 returns an empty string and ends the loop with a = 2.
_code = mostCurrent._starter._comapnyconfig /*String*/ ("index","code",""+BA.NumberToString(_a));
if (_code.equals("")) {
break;
}
mostCurrent._spinserver.Add(_code);
_a++;
};
// Rule for each flag column below: null, or text equal to "0", leaves the box unticked; any other
// text, such as "1", ticks it.
if (mostCurrent._starter._gcursor1 /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .GetString("pod2")!= null) { 
if ((mostCurrent._starter._gcursor1 /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .GetString("pod2").equals(BA.NumberToString(0))==false)) { 
mostCurrent._chkfield2.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
mostCurrent._chkfield2.setChecked(anywheresoftware.b4a.keywords.Common.False);};
 }else {
mostCurrent._chkfield2.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
if (mostCurrent._starter._gcursor1 /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .GetString("pickup_hawb")!= null) { 
if ((mostCurrent._starter._gcursor1 /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .GetString("pickup_hawb").equals(BA.NumberToString(0))==false)) { 
mostCurrent._chkhawb.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
mostCurrent._chkhawb.setChecked(anywheresoftware.b4a.keywords.Common.False);};
 }else {
mostCurrent._chkhawb.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
if (mostCurrent._starter._gcursor1 /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .GetString("modif_time")!= null) { 
if ((mostCurrent._starter._gcursor1 /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .GetString("modif_time").equals(BA.NumberToString(0))==false)) { 
mostCurrent._checktime.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
mostCurrent._checktime.setChecked(anywheresoftware.b4a.keywords.Common.False);};
 }else {
mostCurrent._checktime.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
if (mostCurrent._starter._gcursor1 /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .GetString("modif_date")!= null) { 
if ((mostCurrent._starter._gcursor1 /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .GetString("modif_date").equals(BA.NumberToString(0))==false)) { 
mostCurrent._checkdate.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
mostCurrent._checkdate.setChecked(anywheresoftware.b4a.keywords.Common.False);};
 }else {
mostCurrent._checkdate.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
if (mostCurrent._starter._gcursor1 /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .GetString("allow_neighbour")!= null) { 
if ((mostCurrent._starter._gcursor1 /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .GetString("allow_neighbour").equals(BA.NumberToString(0))==false)) { 
mostCurrent._checkneighbour.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
mostCurrent._checkneighbour.setChecked(anywheresoftware.b4a.keywords.Common.False);};
 }else {
mostCurrent._checkneighbour.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
if (mostCurrent._starter._gcursor1 /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .GetString("signature")!= null) { 
if ((mostCurrent._starter._gcursor1 /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .GetString("signature").equals(BA.NumberToString(0))==false)) { 
mostCurrent._checksignature.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
mostCurrent._checksignature.setChecked(anywheresoftware.b4a.keywords.Common.False);};
 }else {
mostCurrent._checksignature.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
if (mostCurrent._starter._gcursor1 /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .GetString("signature_pic")!= null) { 
if ((mostCurrent._starter._gcursor1 /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .GetString("signature_pic").equals(BA.NumberToString(0))==false)) { 
mostCurrent._checksignaturepic.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
mostCurrent._checksignaturepic.setChecked(anywheresoftware.b4a.keywords.Common.False);};
 }else {
mostCurrent._checksignaturepic.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
if (mostCurrent._starter._gcursor1 /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .GetString("stamp_pic")!= null) { 
if ((mostCurrent._starter._gcursor1 /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .GetString("stamp_pic").equals(BA.NumberToString(0))==false)) { 
mostCurrent._checkpictstamp.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
mostCurrent._checkpictstamp.setChecked(anywheresoftware.b4a.keywords.Common.False);};
 }else {
mostCurrent._checkpictstamp.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
if (mostCurrent._starter._gcursor1 /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .GetString("mail_pic")!= null) { 
if ((mostCurrent._starter._gcursor1 /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .GetString("mail_pic").equals(BA.NumberToString(0))==false)) { 
mostCurrent._checkpictmail.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
mostCurrent._checkpictmail.setChecked(anywheresoftware.b4a.keywords.Common.False);};
 }else {
mostCurrent._checkpictmail.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
if (mostCurrent._starter._gcursor1 /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .GetString("neighbour_pic")!= null) { 
if ((mostCurrent._starter._gcursor1 /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .GetString("neighbour_pic").equals(BA.NumberToString(0))==false)) { 
mostCurrent._checkpictnbour.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
mostCurrent._checkpictnbour.setChecked(anywheresoftware.b4a.keywords.Common.False);};
 }else {
mostCurrent._checkpictnbour.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
if (mostCurrent._starter._gcursor1 /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .GetString("ssr_picture")!= null) { 
if ((mostCurrent._starter._gcursor1 /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .GetString("ssr_picture").equals(BA.NumberToString(0))==false)) { 
mostCurrent._checkpictssr.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
mostCurrent._checkpictssr.setChecked(anywheresoftware.b4a.keywords.Common.False);};
 }else {
mostCurrent._checkpictssr.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
if (mostCurrent._starter._gcursor1 /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .GetString("hawb_validation_scan")!= null) { 
if ((mostCurrent._starter._gcursor1 /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .GetString("hawb_validation_scan").equals(BA.NumberToString(0))==false)) { 
mostCurrent._checkhawbvalidate.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
mostCurrent._checkhawbvalidate.setChecked(anywheresoftware.b4a.keywords.Common.False);};
 }else {
mostCurrent._checkhawbvalidate.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
// A size_picture of "0", "1" or "2" sets the spinner prompt, the selected row and _gpicture_size;
// any other text matches no case and leaves them unchanged.
switch (BA.switchObjectToInt(mostCurrent._starter._gcursor1 /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .GetString("size_picture"),"0","1","2")) {
case 0: {
mostCurrent._spinsize.setPrompt(BA.ObjectToCharSequence("Small"));
mostCurrent._starter._gpicture_size /*int*/  = (int) (0);
mostCurrent._spinsize.setSelectedIndex((int) (0));
 break; }
case 1: {
mostCurrent._spinsize.setPrompt(BA.ObjectToCharSequence("Medium"));
mostCurrent._starter._gpicture_size /*int*/  = (int) (1);
mostCurrent._spinsize.setSelectedIndex((int) (1));
 break; }
case 2: {
mostCurrent._spinsize.setPrompt(BA.ObjectToCharSequence("Large"));
mostCurrent._starter._gpicture_size /*int*/  = (int) (2);
mostCurrent._spinsize.setSelectedIndex((int) (2));
 break; }
}
;
// The Param cursor is closed before gcursor2 is opened on Gparam.
mostCurrent._starter._gcursor1 /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .Close();
mostCurrent._starter._gcursor2 /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/  = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._starter._gsql1 /*anywheresoftware.b4a.sql.SQL*/ .ExecQuery("SELECT * FROM Gparam"));
mostCurrent._starter._gcursor2 /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .setPosition((int) (0));
// A stored non-empty url fills the starter path and company code and selects the matching server
// row. The row comes back from _comapnyconfig as text and is parsed as a double, so "1" becomes
// 1.0 and selects row 1.
if ((mostCurrent._starter._gcursor2 /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .GetString("url")!= null && mostCurrent._starter._gcursor2 /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .GetString("url").equals("")==false)) { 
mostCurrent._starter._ghttppath /*String*/  = mostCurrent._starter._gcursor2 /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .GetString("url");
mostCurrent._starter._gcompanycode /*String*/  = mostCurrent._starter._gcursor2 /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .GetString("company_code");
mostCurrent._spinserver.setSelectedIndex((int) (Double.parseDouble(mostCurrent._starter._comapnyconfig /*String*/ ("http","index",mostCurrent._starter._ghttppath /*String*/ ))*1.0));
 }else {
// With no url stored, a red prompt entry is appended after the codes and _ghttppath is emptied, so
// saving without choosing a server writes an empty url.
mostCurrent._spinserver.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._spinserver.Add("SELECT YOUR COMPANY CODE ...");
mostCurrent._spinserver.setPrompt(BA.ObjectToCharSequence("SELECT ..."));
mostCurrent._starter._ghttppath /*String*/  = "";
mostCurrent._spinserver.setSelectedIndex((int) (99));
 };
mostCurrent._starter._gcursor2 /*anywheresoftware.b4a.sql.SQL.CursorWrapper*/ .Close();
return "";
}
/**
 * Maps the chosen code to its path through _comapnyconfig and keeps both values in starter;
 * nothing is saved until the confirm button is pressed.
 */
public static String  _spinserver_itemclick(int _position,Object _value) throws Exception{
mostCurrent._starter._ghttppath /*String*/  = mostCurrent._starter._comapnyconfig /*String*/ ("code","http",BA.ObjectToString(_value));
mostCurrent._starter._gcompanycode /*String*/  = BA.ObjectToString(_value);
return "";
}
public static String  _spinsize_itemclick(int _position,Object _value) throws Exception{
// Maps the label to its size code, so Medium gives 1; the value is only held in starter until the
// settings are saved.
switch (BA.switchObjectToInt(_value,"Small","Medium","Large")) {
case 0: {
mostCurrent._starter._gpicture_size /*int*/  = (int) (0);
 break; }
case 1: {
mostCurrent._starter._gpicture_size /*int*/  = (int) (1);
 break; }
case 2: {
mostCurrent._starter._gpicture_size /*int*/  = (int) (2);
 break; }
}
;
return "";
}
}
