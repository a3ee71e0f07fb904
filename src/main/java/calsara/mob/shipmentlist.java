package calsara.mob;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Most state here is static so that it outlives any single instance, and the static subs reach the
 * live views through mostCurrent.
 */
public class shipmentlist extends Activity implements B4AActivity{
	/**
	 * Points at the instance currently in front: onCreate and onResume set it, and onPause clears
	 * it unless dontPause is set. Every static sub dereferences it, so they depend on it being
	 * non-null when they run.
	 */
	public static shipmentlist mostCurrent;
	/**
	 * Set once WaitForLayout sees a non-zero width; this stops further polling and lets
	 * afterFirstLayout run once per onCreate.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has run; it is passed to that sub as FirstTime and
	 * limits the SHELL event to the first creation.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * so that two instances don't coexist, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked as running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Tells _loaddata to clear and fully rebuild the list instead of keeping or patching the
     * existing panels; _loaddata resets it to false after every load.
     */
    public static boolean _clearlist = false;
    public static B4XViewWrapper.XUI  _xui = null;
/**
 * Selects the query filters, the title and the menu. It is a process global that _process_globals
 * resets to empty, and any value other than the three modes makes _activity_resume close the
 * screen.
 */
public static String _screenmode = "";
/**
 * Index of the list item last opened, or -1 for none. _loaddata uses it together with
 * _clickedremove to patch that single item, then resets it to -1.
 */
public static int _clickeditem = 0;
/**
 * When true and _clickeditem is valid, _loaddata checks whether the opened item still belongs in
 * the list, then removes or refreshes only that item.
 */
public static boolean _clickedremove = false;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Each panel in this list carries its row's hawb_id as its tag, and when _loaddata builds the list
 * the item indices match the cursor row positions.
 */
public customlistview _shplistview = null;
public B4XViewWrapper _btnjobtype = null;
public B4XViewWrapper _lblhawb = null;
public B4XViewWrapper _lblseq = null;
public B4XViewWrapper _lbltown = null;
public B4XViewWrapper _lbladdress = null;
public B4XViewWrapper _lblname = null;
/**
 * Holds the result of the last query in _loaddata. It stays open so that _addlistviewelement can
 * re-read any row by position, and it is closed before each new query.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
public B4XViewWrapper _lblcod = null;
/**
 * The three text/icon label pairs form the optional info slots 1 to 3 that _putextralabel fills;
 * each LoadLayout of the item layout binds them to views.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lblextra1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblextrapic1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblextra2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblextrapic2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblextra3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblextrapic3 = null;
public B4XViewWrapper _panel1 = null;
public B4XViewWrapper _lblnote = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblreturn = null;
/**
 * Key of the active sort (screen, sheet, zip, hawb or name). _changeorder compares against it to
 * skip a reload when the same order is chosen again.
 */
public static String _sortorderold = "";
/**
 * ORDER BY clause appended to the query in _loaddata. It is set from fixed strings in
 * _activity_create and _changeorder, each ending in id as a tie-breaker.
 */
public static String _sortorderstring = "";
/**
 * Its _waitforgps and _pickupacceptedrefused calls give the senders whose complete events
 * AcceptAllPickups waits for; it is initialised in _activity_create.
 */
public libsavestatus _savestatus = null;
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
		mostCurrent = this;
        // The first creation in a process builds the process-level BA, registers this class's subs
        // and records the screen density used for scaling. Later creations instead finish a stale
        // paused instance.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "calsara.mob", "calsara.mob.shipmentlist");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (shipmentlist).");
				p.finish();
			}
		}
        // The activity stays marked as paused until afterFirstLayout resumes it, and the
        // activity-level BA is dropped so that nothing uses the previous instance's one.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is scheduled here only when the starter helper returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width, then pins its layout params to the
	 * measured size and calls afterFirstLayout.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Skips the poll if the layout has already been handled or no instance is current, for
			// example after onPause cleared mostCurrent.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs the start sequence in a fixed order: activity BA, process globals, globals,
	 * activity_create, then activity_resume. Because the globals run before activity_create, the
	 * sort defaults that _activity_create sets overwrite the empty values _globals assigns.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while it waited for layout.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "calsara.mob", "calsara.mob.shipmentlist");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // When the runtime reports shell mode, SHELL is raised on the first creation only and
        // CREATE on every creation, before the activity wrapper is reinitialised for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "calsara.mob.shipmentlist", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (shipmentlist) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current during activity_create, this one is not resumed.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (shipmentlist) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Menu items added during activity_create only appear once the options menu is rebuilt, so
        // on API 11 and later the menu is invalidated through reflection.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Collects the items from AddMenuItem calls; onCreateOptionsMenu turns them into real menu
	 * entries.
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
	        // Enables the action bar home button only when an activity_actionbarhomeclick sub
	        // exists; the classes are looked up by reflection, and any failure is printed and
	        // ignored.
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
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);			
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged for the bar show
				        // in the action bar when there is space.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // Each entry raises its event name in lower case plus _click. For example,
            // AddMenuItem(..., "SortZip") raises sortzip_click, which _sortzip_click handles, and
            // an entry with an empty event name raises _click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button arrives with the id android.R.id.home and is routed to
    // activity_actionbarhomeclick; all other items go through the default handling.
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
       // The focus event is raised only when a handler sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The menu title is passed as the sender of the click event.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return shipmentlist.class;
	}
    /**
     * These are cached on the first key event, so subExists is looked up only once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the back key is handled on the next pass of the message loop and
			// reported as consumed right away. HandleKeyDelayed then finishes the activity if
			// activity_keypress returns false.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result counts as consumed, just like true. Only an explicit false lets the
			// back key finish the activity, or lets other keys fall through to the default
			// handling.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// As with key down, a null result or true consumes the key; only false passes it on to
			// the default handling.
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls see it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // There is nothing to pause before afterFirstLayout has created the wrapper, or when a
        // newer instance is already current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
		// Any open message box is dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (shipmentlist) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (shipmentlist) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause marks the process inactive and clears mostCurrent. That makes queued
        // resume messages and layout polls belonging to this instance do nothing.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that pauses without finishing is remembered so that the next onCreate can
        // finish it.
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
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Delivers activity_resume asynchronously, but only if the instance that posted it is still
     * current when the message runs, so a stale instance is never resumed.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			shipmentlist current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (shipmentlist) Resume **");
		    if (current != mostCurrent)
		        return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes to the process BA before the hooks run; the hooks receive only the
		// request and result codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the globals sub, which recreates the per-instance view wrappers.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult per permission: true when the grant result is 0
        // (PackageManager.PERMISSION_GRANTED), false otherwise. For example, two permissions with
        // results {0, -1} give (p0, true) and then (p1, false).
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
        
    }
/**
 * Delegates to main.initializeProcessGlobals by reflection. Any failure is rethrown unchecked,
 * which aborts the creation sequence.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}

/**
 * Handler for the acceptallpickups_click menu event. The resumable sub runs until its first
 * WaitFor and continues on later events.
 */
public static void  _acceptallpickups_click() throws Exception{
ResumableSub_AcceptAllPickups_Click rsub = new ResumableSub_AcceptAllPickups_Click(null);
rsub.resume(processBA, null);
}
// Asks for confirmation, waits for GPS, then accepts every pickup in the list one by one.
public static class ResumableSub_AcceptAllPickups_Click extends BA.ResumableSub {

/**
 * parent is passed as null. Expressions such as parent.mostCurrent and parent._clearlist still
 * work because they name static fields, which Java resolves by type without dereferencing.
 */
public ResumableSub_AcceptAllPickups_Click(calsara.mob.shipmentlist parent) {
this.parent = parent;
}
calsara.mob.shipmentlist parent;
anywheresoftware.b4a.objects.PanelWrapper _item = null;
/**
 * Holds the integer delivered with the last awaited event, either a dialog response or a complete
 * result.
 */
int _result = 0;
int step9;
int limit9;
int _i = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

  // Works as a state machine: each case sets the next state, break moves on, and return suspends
  // until WaitFor resumes this object. States 20 to 26 copy result[0] into _result and then jump
  // to the state after the wait.
  while (true) {
        switch (state) {
case -1:
return;

case 0:
this.state = 1;
this._item = new anywheresoftware.b4a.objects.PanelWrapper();
if (true) break;

case 1:
this.state = 19;
// An empty list jumps straight to the end (state 19) without asking anything.
if (mostCurrent._shplistview._getsize() > 0) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
// A confirmation dialog with positive and negative texts from _traduct and an empty cancel text.
// It is cancelable, and the response arrives in state 20 through msgbox_result.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(mostCurrent._shipmentutils._traduct(mostCurrent.activityBA,(int) (17))),BA.ObjectToCharSequence(mostCurrent._shipmentutils._traduct(mostCurrent.activityBA,(int) (53))),mostCurrent._shipmentutils._traduct(mostCurrent.activityBA,(int) (500)),"",mostCurrent._shipmentutils._traduct(mostCurrent.activityBA,(int) (501)),(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),(Bitmap)(Common.Null))),processBA,Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 20;
return;

case 4:
this.state = 7;
// Any response other than POSITIVE, whether negative or cancelled, ends the sub in state 6 without
// accepting anything.
if (_result!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 6;
}
if (true) break;

case 6:
this.state = 7;
return;

case 7:
this.state = 8;
// Suspends until the GPS wait raises complete; its integer result comes back through state 21.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, (Object)(parent.mostCurrent._savestatus._waitforgps()));
this.state = 21;
return;

case 8:
this.state = 11;
// A POSITIVE result from the GPS wait shows a message, and after it is dismissed state 22 returns,
// so the sub ends with no pickup accepted.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._shipmentutils._traduct(mostCurrent.activityBA,(int) (521))),BA.ObjectToCharSequence(mostCurrent._shipmentutils._traduct(mostCurrent.activityBA,(int) (509))),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 22;
return;

case 11:
this.state = 18;
step9 = 1;
// The loop bounds are read once. For 3 items, limit9 is 2 and _i visits 0, 1 and 2.
limit9 = (int)(mostCurrent._shplistview._getsize()-1);
_i = (int) (0) ;
this.state = 23;
if (true) break;

case 13:
this.state = 14;
// The panel's tag holds the hawb_id written by _addlistviewelement, which identifies the pickup to
// accept.
_item = (anywheresoftware.b4a.objects.PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (ViewGroup)(mostCurrent._shplistview._getpanel(_i).getObject())));
// Pickups are processed one at a time: the next iteration starts only after this call raises
// complete and state 25 stores its result.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, (Object)(parent.mostCurrent._savestatus._pickupacceptedrefused(BA.ObjectToString(_item.getTag()),7,"")));
this.state = 25;
return;

case 14:
this.state = 17;
// A POSITIVE result for a pickup shows a message, after which state 26 forces a full rebuild of
// the list and ends the sub. The remaining pickups stay unprocessed and the activity stays open.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._shipmentutils._traduct(mostCurrent.activityBA,(int) (521))),BA.ObjectToCharSequence(mostCurrent._shipmentutils._traduct(mostCurrent.activityBA,(int) (509))),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 26;
return;

case 17:
this.state = 24;
if (true) break;

case 18:
this.state = 19;
// Reached only after every pickup went through without a POSITIVE result, and closes the list
// screen.
parent.mostCurrent._activity.Finish();
if (true) break;

case 19:
this.state = -1;
if (true) break;

case 20:
this.state = 4;
_result = ((Integer)result[0]).intValue();
if (true) break;

case 21:
this.state = 8;
_result = ((Integer)result[0]).intValue();
if (true) break;

case 22:
this.state = 11;
_result = ((Integer)result[0]).intValue();
return;

case 23:
this.state = 18;
if ((step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9)) {
this.state = 13;
}
if (true) break;

case 24:
this.state = 23;
_i = _i + step9;
if (true) break;

case 25:
this.state = 14;
_result = ((Integer)result[0]).intValue();
if (true) break;

case 26:
this.state = 17;
_result = ((Integer)result[0]).intValue();
parent._clearlist = anywheresoftware.b4a.keywords.Common.True;
_loaddata();
return;
            }
        }
    }
}
/**
 * Loads the list layout, sets the title and menu for the current mode, and resets the sort to
 * screen order. This runs on every creation, so a recreated activity starts in screen order again.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("LytShipmentListView",mostCurrent.activityBA);
mostCurrent._savestatus._initialize(processBA);
switch (BA.switchObjectToInt(_screenmode,"TODO","DONE","INCOMING")) {
case 0: 
case 1: {
if ((_screenmode).equals("TODO")) { 
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._shipmentutils._traduct(mostCurrent.activityBA,(int) (555))));
 }else {
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._shipmentutils._traduct(mostCurrent.activityBA,(int) (38))));
 };
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(mostCurrent._shipmentutils._traduct(mostCurrent.activityBA,(int) (531))),"SortScreen");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(mostCurrent._shipmentutils._traduct(mostCurrent.activityBA,(int) (532))),"SortSheet");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(mostCurrent._shipmentutils._traduct(mostCurrent.activityBA,(int) (533))),"SortZip");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(mostCurrent._shipmentutils._traduct(mostCurrent.activityBA,(int) (534))),"SortHAWB");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(mostCurrent._shipmentutils._traduct(mostCurrent.activityBA,(int) (535))),"SorName");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(""),"");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(mostCurrent._shipmentutils._traduct(mostCurrent.activityBA,(int) (42))),"");
 break; }
case 2: {
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._shipmentutils._traduct(mostCurrent.activityBA,(int) (557))));
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(mostCurrent._shipmentutils._traduct(mostCurrent.activityBA,(int) (53))),"AcceptAllPickups");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(""),"");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(mostCurrent._shipmentutils._traduct(mostCurrent.activityBA,(int) (42))),"");
 break; }
}
;
// Matching _sortorderstring means that choosing the screen sort first is ignored by _changeorder.
_sortorderold = "screen";
_sortorderstring = "idscreen,id";
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Every return to this screen reloads the data; the commout service is started first when it is
 * paused.
 */
public static String  _activity_resume() throws Exception{
switch (BA.switchObjectToInt(_screenmode,"TODO","INCOMING","DONE")) {
case 0: 
case 1: 
case 2: {
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._commout.getObject()))) { 
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._commout.getObject()));
 };
_loaddata();
 break; }
default: {
// An unknown or empty _screenmode closes the screen.
mostCurrent._activity.Finish();
 break; }
}
;
return "";
}
/**
 * Fills list panel _i from cursor row _i, so both indices must refer to the same shipment, as they
 * do when _loaddata builds the list row by row. Indices past the last cursor row are ignored.
 */
public static String  _addlistviewelement(int _i) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _mypanel = null;
String _pds = "";
String _hawb = "";
String _name = "";
String _address = "";
String _town = "";
int _pos = 0;
int _extrafound = 0;
String _tempstr = "";
if (_i>(mostCurrent._cursor.getRowCount()-1)) { 
if (true) return "";};
_mypanel = new anywheresoftware.b4a.objects.PanelWrapper();
_mypanel = (anywheresoftware.b4a.objects.PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (ViewGroup)(mostCurrent._shplistview._getpanel(_i).getObject())));
// Old views are removed so that reloading the item layout into a reused panel doesn't stack two
// copies.
if (_mypanel.getNumberOfViews()>0) { 
_mypanel.RemoveAllViews();
 };
mostCurrent._cursor.setPosition(_i);
_pds = mostCurrent._cursor.GetString("pds");
_hawb = mostCurrent._cursor.GetString("hawb");
_name = mostCurrent._cursor.GetString("add_name");
_address = mostCurrent._cursor.GetString("add_address");
_town = mostCurrent._cursor.GetString("add_zip")+" "+mostCurrent._cursor.GetString("add_town");
// Each panel starts at full width and 250 dip high; the real height is computed at the end from
// the last filled block.
_mypanel.SetLayoutAnimated((int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250)));
// The hawb_id tag is what item clicks, accept-all and the single-item patch in _loaddata use to
// identify the shipment.
_mypanel.setTag((Object)(mostCurrent._cursor.GetString("hawb_id")));
// Loading the item layout binds the label fields of this class to the new panel's views, so the
// following setText calls reach this item and not an earlier one.
_mypanel.LoadLayout("LytShipmentListItem",mostCurrent.activityBA);
// _pos tracks the y position just below the last filled block, starting 2 dip below the town
// label.
_pos = (int) (mostCurrent._lbltown.getTop()+mostCurrent._lbltown.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
mostCurrent._lblname.setText(BA.ObjectToCharSequence(_name));
// A row without a hawb shows its IdPu number in green; a row with one shows the hawb in yellow.
if (_hawb== null || (_hawb).equals("")) { 
mostCurrent._lblhawb.setText(BA.ObjectToCharSequence("Job > "+mostCurrent._cursor.GetString("IdPu")));
mostCurrent._lblhawb.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
 }else {
mostCurrent._lblhawb.setText(BA.ObjectToCharSequence("Hawb > "+_hawb));
mostCurrent._lblhawb.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
 };
mostCurrent._btnjobtype.setText(BA.ObjectToCharSequence(_pds));
mostCurrent._lblseq.setText(BA.ObjectToCharSequence(mostCurrent._cursor.GetString("delivery_sheet_position")));
mostCurrent._lbladdress.setText(BA.ObjectToCharSequence(_address));
mostCurrent._lbltown.setText(BA.ObjectToCharSequence(_town));
// Next free extra label slot
_extrafound = (int) (1);
// A row whose pds is not exactly "D" always takes slot 1 for its execute_time, even when that text
// is empty. For example, pds "P" with opening hours and a special note fills slots 1, 2 and 3,
// while pds "D" with the same data fills slots 1 and 2.
if ((_pds).equals("D") == false) { 
_pos = _putextralabel((int) (1),anywheresoftware.b4a.keywords.Common.Colors.Red,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe192))),anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.Red,mostCurrent._cursor.GetString("execute_time"));
_extrafound = (int) (2);
 };
// This only ever hides the return label; nothing here shows it, so otherwise its visibility comes
// from the item layout.
if (mostCurrent._cursor.GetInt("shipment_return")==0) { 
mostCurrent._lblreturn.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
_tempstr = mostCurrent._cursor.GetString("opening_hours");
// opening_hours is never null because the query builds it with coalesce and trim, so only blank
// text needs checking here.
if ((_tempstr.trim()).equals("") == false) { 
_pos = _putextralabel((int) (_extrafound),anywheresoftware.b4a.keywords.Common.Colors.Yellow,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe192))),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Yellow,_tempstr);
_extrafound = (int) (_extrafound+1);
 };
_tempstr = mostCurrent._cursor.GetString("special");
// special comes straight from the table and may be null. It takes the next free slot without
// advancing the counter, since it is the last optional block, so slot 3 is the highest ever used.
if (_tempstr != null && (_tempstr).equals("") == false) { 
_pos = _putextralabel((int) (_extrafound),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (113),(int) (0)),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe838))),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (113),(int) (0)),anywheresoftware.b4a.keywords.Common.Colors.Transparent,_tempstr);
 };
// is_cod and is_note are 0/1 flags computed by the query. They only switch labels on and never off
// here.
if ((double)(BA.ObjectToNumber(mostCurrent._cursor.GetInt("is_cod")))==1) { 
mostCurrent._lblcod.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
if ((double)(BA.ObjectToNumber(mostCurrent._cursor.GetInt("is_note")))==1) { 
mostCurrent._lblnote.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
// panel1 moves under the last filled block, and the panel ends 2 dip below it. For example, with
// panel1 at top 180 px and 60 px high at density 1, the item becomes 242 px, and resizeitem
// updates the list row.
mostCurrent._panel1.setTop(_pos);
_mypanel.setHeight((int) ((mostCurrent._panel1.getTop()+mostCurrent._panel1.getHeight())+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
mostCurrent._shplistview._resizeitem(_i,_mypanel.getHeight());
return "";
}
/**
 * Maps a sort key to an ORDER BY clause and forces a full rebuild. Choosing the current order
 * again does nothing, while an unknown key keeps the old clause but still records the key and
 * reloads.
 */
public static String  _changeorder(String _orderfield) throws Exception{
if ((_orderfield).equals(_sortorderold)) { 
if (true) return "";};
switch (BA.switchObjectToInt(_orderfield,"screen","sheet","zip","hawb","name")) {
case 0: {
_sortorderstring = "idscreen,id";
 break; }
case 1: {
_sortorderstring = "delivery_sheet_position,id";
 break; }
case 2: {
// Zip and name sorting use the consignee column when pds ends in D and the shipper column
// otherwise, matching the address columns the query shows; id breaks ties.
_sortorderstring = "CASE WHEN pds LIKE '%D' THEN cn_zip Else\tsh_zip End,id";
 break; }
case 3: {
// Deliveries sort by hawb; other rows sort by hawb when it is non-empty and by IdPu otherwise.
_sortorderstring = "CASE WHEN pds = 'D' THEN hawb WHEN coalesce(hawb,'') <> '' THEN hawb Else IdPu End,id";
 break; }
case 4: {
_sortorderstring = "CASE WHEN pds LIKE '%D' THEN upper(cn_name)  Else\tupper(sh_name) End,id";
 break; }
}
;
_sortorderold = _orderfield;
_clearlist = anywheresoftware.b4a.keywords.Common.True;
_loaddata();
return "";
}
/**
 * Creates fresh view wrappers on each activity creation and resets the sort fields and _clearlist;
 * _activity_create then sets the real sort defaults.
 */
public static String  _globals() throws Exception{
mostCurrent._shplistview = new calsara.mob.customlistview();
mostCurrent._btnjobtype = new B4XViewWrapper();
mostCurrent._lblhawb = new B4XViewWrapper();
mostCurrent._lblseq = new B4XViewWrapper();
mostCurrent._lbltown = new B4XViewWrapper();
mostCurrent._lbladdress = new B4XViewWrapper();
mostCurrent._lblname = new B4XViewWrapper();
mostCurrent._cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._lblcod = new B4XViewWrapper();
mostCurrent._lblextra1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblextrapic1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblextra2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblextrapic2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblextra3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblextrapic3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panel1 = new B4XViewWrapper();
mostCurrent._lblnote = new B4XViewWrapper();
mostCurrent._lblreturn = new anywheresoftware.b4a.objects.LabelWrapper();
_sortorderold = "";
_sortorderstring = "";
_clearlist = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._savestatus = new libsavestatus();
return "";
}
/**
 * Starts the resumable load, which runs synchronously to the end unless the query returns no rows,
 * the only case that waits on a dialog.
 */
public static void  _loaddata() throws Exception{
ResumableSub_LoadData rsub = new ResumableSub_LoadData(null);
rsub.resume(processBA, null);
}
// Queries the shipments for the current screen mode and refreshes the list.
public static class ResumableSub_LoadData extends BA.ResumableSub {
public ResumableSub_LoadData(calsara.mob.shipmentlist parent) {
this.parent = parent;
}
calsara.mob.shipmentlist parent;
/**
 * These hold the validate_driver and doneornot values bound into the query for the current mode.
 */
int _donenotdone = 0;
int _validatedriver = 0;
int _result = 0;
anywheresoftware.b4a.objects.PanelWrapper _panelcheck = null;
String _hawbidcheck = "";
boolean _panelfound = false;
int _i = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _item = null;
int step12;
int limit12;
int step28;
int limit28;

@Override
public void resume(BA ba, Object[] result) throws Exception{

  while (true) {
        switch (state) {
case -1:
return;

case 0:
this.state = 1;
_donenotdone = (int) (0);
_validatedriver = (int) (0);
if (true) break;

case 1:
this.state = 10;
switch (BA.switchObjectToInt(_screenmode,"TODO","INCOMING","DONE")) {
case 0: {
this.state = 3;
break;
}
case 1: {
this.state = 5;
break;
}
case 2: {
this.state = 7;
break;
}
default: {
this.state = 9;
break;
}
}
if (true) break;

case 3:
this.state = 10;
anywheresoftware.b4a.keywords.Common.LogImpl("752756487","ok",0);
_donenotdone = (int) (0);
_validatedriver = (int) (1);
 if (true) break;

case 5:
this.state = 10;
anywheresoftware.b4a.keywords.Common.LogImpl("752756491","ok",0);
_donenotdone = (int) (0);
_validatedriver = (int) (0);
 if (true) break;

case 7:
this.state = 10;
_donenotdone = (int) (1);
_validatedriver = (int) (1);
 if (true) break;

case 9:
this.state = 10;
_donenotdone = (int) (0);
_validatedriver = (int) (1);
 if (true) break;

case 10:
this.state = 11;
// The previous cursor is closed before being replaced, because _cursor is reused from one load to
// the next.
if (parent.mostCurrent._cursor.IsInitialized()) { parent.mostCurrent._cursor.Close(); }
// Uses consignee columns (cn_) when pds ends in D and shipper columns (sh_) otherwise, and builds
// the display text in SQL. For opening hours, open_1 '08:00' and open_2 '12:00' with open_3 and
// open_4 empty give '08:00-12:00' + ' ' + '', trimmed to '08:00-12:00'; all four empty give ''.
// The two filter values are bound parameters, while the ORDER BY clause is appended from
// _sortorderstring.
parent.mostCurrent._cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent.mostCurrent._starter._gsql1.ExecQuery2("SELECT id,pds,hawb_id,delivery_sheet_position,\n"
+"\t\t\t\t\t\t\t\t\thawb,IdPu,\n"
+"\t\t\t\t\t\t\t\t\tCASE \n"
+"\t\t\t\t\t\t\t\t\tWHEN pds LIKE '%D' THEN cn_name \n"
+"\t\t\t\t\t\t\t\t\tELSE sh_name\n"
+"\t\t\t\t\t\t\t\t\tEND as add_name,\n"
+"\t\t\t\t\t\t\t\t\tCASE \n"
+"\t\t\t\t\t\t\t\t\tWHEN pds LIKE '%D' THEN cn_address \n"
+"\t\t\t\t\t\t\t\t\tELSE sh_address\n"
+"\t\t\t\t\t\t\t\t\tEND as add_address,\n"
+"\t\t\t\t\t\t\t\t\tCASE \n"
+"\t\t\t\t\t\t\t\t\tWHEN pds LIKE '%D' THEN cn_zip \n"
+"\t\t\t\t\t\t\t\t\tELSE sh_zip\n"
+"\t\t\t\t\t\t\t\t\tEND as add_zip,\n"
+"\t\t\t\t\t\t\t\t\tCASE \n"
+"\t\t\t\t\t\t\t\t\tWHEN pds LIKE '%D' THEN cn_town \n"
+"\t\t\t\t\t\t\t\t\tELSE sh_town\n"
+"\t\t\t\t\t\t\t\t\tEND as add_town,\n"
+"\t\t\t\t\t\t\t\t\tidscreen,special,\n"
+"\t\t\t\t\t\t\t\t\tCASE\n"
+"\t\t\t\t\t\t\t\t\tWHEN trim(coalesce(cod_curr,''),' ') <> '' THEN 1\n"
+"\t\t\t\t\t\t\t\t\tELSE 0\n"
+"\t\t\t\t\t\t\t\t\tEND as is_cod,\n"
+"\t\t\t\t\t\t\t\t\tCASE \n"
+"\t\t\t\t\t\t\t\t\tWHEN pds LIKE '%D' THEN trim(ltrim(coalesce(cn_open_1,'') || '-' || coalesce(cn_open_2,''),'-') || ' ' || ltrim(coalesce(cn_open_3,'') || '-' || coalesce(cn_open_4,''),'-'),' ')\n"
+"\t\t\t\t\t\t\t\t\tELSE trim(ltrim(coalesce(sh_open_1,'') || '-' || coalesce(sh_open_2,''),'-') || ' ' || ltrim(coalesce(sh_open_3,'') || '-' || coalesce(sh_open_4,''),'-'),' ')\n"
+"\t\t\t\t\t\t\t\t\tEND as opening_hours,\n"
+"\t\t\t\t\t\t\t\t\tCASE \n"
+"\t\t\t\t\t\t\t\t\tWHEN pds LIKE '%D' THEN trim(ltrim(coalesce(cn_time_from,'') || '-' || coalesce(cn_time_to,''),'-'),' ') \n"
+"\t\t\t\t\t\t\t\t\tELSE trim(ltrim(coalesce(sh_time_from,'') || '-' || coalesce(sh_time_to,''),'-'),' ')\n"
+"\t\t\t\t\t\t\t\t\tEND as execute_time,\n"
+"\t\t\t\t\t\t\t\t\tCASE\n"
+"\t\t\t\t\t\t\t\t\tWHEN pds LIKE '%D' AND trim(coalesce(delivery_note,''),' ') <> '' THEN 1\n"
+"\t\t\t\t\t\t\t\t\tWHEN pds NOT LIKE '%D' AND trim(coalesce(sh_note,''),' ') <> '' THEN 1\n"
+"\t\t\t\t\t\t\t\t\tELSE 0\n"
+"\t\t\t\t\t\t\t\t\tEND is_note,\n"
+"\t\t\t\t\t\t\t\t\tshipment_return\n"
+"\t\t\t\t\t\t\t\t\t FROM shipment \n"
+"\t\t\t\t\t\t\t\t\t WHERE validate_driver = ? and doneornot = ? order by "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_sortorderstring)),new String[]{BA.NumberToString(_validatedriver),BA.NumberToString(_donenotdone)})));
if (true) break;

case 11:
this.state = 24;
// With no rows, the list is cleared and a mode-specific message is shown; once it is dismissed,
// state 59 finishes the activity.
if (parent.mostCurrent._cursor.getRowCount()==0) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
parent.mostCurrent._shplistview._clear();
if (true) break;

case 14:
this.state = 23;
switch (BA.switchObjectToInt(_screenmode,"TODO","INCOMING","DONE")) {
case 0: {
this.state = 16;
break;
}
case 1: {
this.state = 18;
break;
}
case 2: {
this.state = 20;
break;
}
default: {
this.state = 22;
break;
}
}
if (true) break;

case 16:
this.state = 23;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (6))),BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (555))),processBA);
 if (true) break;

case 18:
this.state = 23;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (39))),BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (40))),processBA);
 if (true) break;

case 20:
this.state = 23;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (37))),BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (38))),processBA);
 if (true) break;

case 22:
this.state = 23;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("List is empty"),BA.ObjectToCharSequence("List"),processBA);
 if (true) break;

case 23:
this.state = 24;
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 59;
return;

case 24:
this.state = 46;
if (parent.mostCurrent._shplistview._getsize()>0) { 
this.state = 26;
}if (true) break;

case 26:
this.state = 27;
if (true) break;

case 27:
this.state = 45;
// If panels exist, _clearlist clears them so the list is rebuilt below. Otherwise, after a clicked
// item with _clickedremove set, only that item is rechecked; in any other case the panels stay
// unchanged and the new rows are not read into them.
if (parent._clearlist==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 29;
}else if(_clickeditem>=0 && parent._clickedremove) { 
this.state = 31;
}if (true) break;

case 29:
this.state = 45;
parent.mostCurrent._shplistview._clear();
 if (true) break;

case 31:
this.state = 32;
_panelcheck = new anywheresoftware.b4a.objects.PanelWrapper();
_hawbidcheck = "";
_panelfound = anywheresoftware.b4a.keywords.Common.False;
// The clicked panel's hawb_id tag is searched for in the fresh cursor.
_panelcheck = (anywheresoftware.b4a.objects.PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (ViewGroup)(parent.mostCurrent._shplistview._getpanel(_clickeditem).getObject())));
_hawbidcheck = BA.ObjectToString(_panelcheck.getTag());
if (true) break;

case 32:
this.state = 39;
step12 = 1;
// A linear search: for 4 rows it checks positions 0 to 3 and stops at the first match, leaving _i
// at that position.
limit12 = (int) (parent.mostCurrent._cursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 60;
if (true) break;

case 34:
this.state = 35;
parent.mostCurrent._cursor.setPosition(_i);
if (true) break;

case 35:
this.state = 38;
if ((_hawbidcheck).equals(parent.mostCurrent._cursor.GetString("hawb_id"))) { 
this.state = 37;
}if (true) break;

case 37:
this.state = 38;
_panelfound = anywheresoftware.b4a.keywords.Common.True;
// leave the search loop
this.state = 39;
if (true) break;

case 38:
this.state = 61;
if (true) break;

case 39:
this.state = 44;
// If the tag is not found, the shipment no longer matches this mode's filters and its panel is
// removed. If found, _addlistviewelement refills the panel at the matched row index _i from that
// row.
if (_panelfound==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 41;
}else {
this.state = 43;
}if (true) break;

case 41:
this.state = 44;
parent.mostCurrent._shplistview._removeat(_clickeditem);
 if (true) break;

case 43:
this.state = 44;
_addlistviewelement(_i);
 if (true) break;

case 44:
this.state = 45;
if (true) break;

case 45:
this.state = 46;
if (true) break;

case 46:
this.state = 47;
// These are reset after every load so that the next resume repeats neither the rebuild nor the
// single-item patch.
parent._clearlist = anywheresoftware.b4a.keywords.Common.False;
_clickeditem = (int) (-1);
_clickedremove = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 47:
this.state = 58;
// Panels are built only when the list is empty, which happens on the first load and after
// _clearlist has cleared it.
if (parent.mostCurrent._shplistview._getsize()==0) { 
this.state = 49;
}if (true) break;

case 49:
this.state = 50;
if (true) break;

case 50:
this.state = 57;
if (parent.mostCurrent._cursor.getRowCount()>0) { 
this.state = 52;
}if (true) break;

case 52:
this.state = 53;
if (true) break;

case 53:
this.state = 56;
step28 = 1;
limit28 = (int) (parent.mostCurrent._cursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 62;
if (true) break;

case 55:
this.state = 63;
_item = new anywheresoftware.b4a.objects.B4XViewWrapper();
// Each new panel is added with its row index as the value and then filled by _addlistviewelement,
// which reads panel _i back from the list.
_item = parent._xui.CreatePanel(processBA,"");
_item.SetLayoutAnimated((int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250)));
parent.mostCurrent._shplistview._add(_item,_i);
_addlistviewelement(_i);
 if (true) break;

case 56:
this.state = 57;
if (true) break;

case 57:
this.state = 58;
 if (true) break;

case 58:
this.state = -1;
if (true) break;

case 59:
this.state = 24;
_result = ((Integer)result[0]).intValue();
// After the empty-list message is dismissed, the screen closes.
parent.mostCurrent._activity.Finish();
return;

case 60:
this.state = 39;
if ((step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12)) {
this.state = 34;
}if (true) break;

case 61:
this.state = 60;
_i = _i + step12;
if (true) break;

case 62:
this.state = 56;
if ((step28 > 0 && _i <= limit28) || (step28 < 0 && _i >= limit28)) {
this.state = 55;
}if (true) break;

case 63:
this.state = 62;
_i = _i + step28;
if (true) break;
            }
        }
    }
}
/**
 * Runs once per process; _clickeditem set to -1 means no item has been opened yet.
 */
public static String  _process_globals() throws Exception{
_xui = new B4XViewWrapper.XUI();
_clickeditem = (int) (-1);
_clickedremove = anywheresoftware.b4a.keywords.Common.False;
_screenmode = "";
return "";
}
/**
 * Fills slot 1, 2 or 3 with text, colours and an optional icon, and returns the y position 2 dip
 * below that slot's icon label for stacking. An empty icon string hides the icon label instead,
 * and any other slot number changes nothing and returns 0.
 */
public static int  _putextralabel(int _position,int _iconcolor,String _iconstring,int _textcolor,int _backcolor,String _labeltext) throws Exception{
int _pos = 0;
_pos = (int) (0);
switch (_position) {
case 1: {
if ((_iconstring).equals("") == false) { 
mostCurrent._lblextrapic1.setText(BA.ObjectToCharSequence(_iconstring));
mostCurrent._lblextrapic1.setTextColor(_iconcolor);
 }else {
mostCurrent._lblextrapic1.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._lblextra1.setColor(_backcolor);
mostCurrent._lblextra1.setTextColor(_textcolor);
mostCurrent._lblextra1.setText(BA.ObjectToCharSequence(_labeltext));
_pos = (int) (mostCurrent._lblextrapic1.getTop()+mostCurrent._lblextrapic1.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 break; }
case 2: {
if ((_iconstring).equals("") == false) { 
mostCurrent._lblextrapic2.setText(BA.ObjectToCharSequence(_iconstring));
mostCurrent._lblextrapic2.setTextColor(_iconcolor);
 }else {
mostCurrent._lblextrapic2.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._lblextra2.setColor(_backcolor);
mostCurrent._lblextra2.setTextColor(_textcolor);
mostCurrent._lblextra2.setText(BA.ObjectToCharSequence(_labeltext));
_pos = (int) (mostCurrent._lblextrapic2.getTop()+mostCurrent._lblextrapic2.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 break; }
case 3: {
if ((_iconstring).equals("") == false) { 
mostCurrent._lblextrapic3.setText(BA.ObjectToCharSequence(_iconstring));
mostCurrent._lblextrapic3.setTextColor(_iconcolor);
 }else {
mostCurrent._lblextrapic3.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._lblextra3.setColor(_backcolor);
mostCurrent._lblextra3.setTextColor(_textcolor);
mostCurrent._lblextra3.setText(BA.ObjectToCharSequence(_labeltext));
_pos = (int) (mostCurrent._lblextrapic3.getTop()+mostCurrent._lblextrapic3.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 break; }
}
;
return _pos;
}
/**
 * Entry point for item clicks; the resumable sub pauses before opening the details.
 */
public static void  _shplistview_itemclick(int _index,Object _value) throws Exception{
ResumableSub_ShpListView_ItemClick rsub = new ResumableSub_ShpListView_ItemClick(null,_index,_value);
rsub.resume(processBA, null);
}
// Waits briefly, then opens the details of the clicked shipment.
public static class ResumableSub_ShpListView_ItemClick extends BA.ResumableSub {
public ResumableSub_ShpListView_ItemClick(calsara.mob.shipmentlist parent,int _index,Object _value) {
this.parent = parent;
this._index = _index;
this._value = _value;
}
calsara.mob.shipmentlist parent;
int _index;
Object _value;
anywheresoftware.b4a.objects.PanelWrapper _item = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

  while (true) {
        switch (state) {
case -1:
return;

case 0:
this.state = -1;
_item = new anywheresoftware.b4a.objects.PanelWrapper();
// Sleep suspends the sub for 250 ms, after which it continues in state 1.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (250));
this.state = 1;
return;

case 1:
this.state = -1;
// Recording the index lets the next _loaddata patch just this item once details return with
// _clickedremove set.
_clickeditem = _index;
// shipmentdetails receives the mode and the panel's hawb_id tag. CallSubDelayed2 brings up that
// activity if needed and then calls its LoadData.
mostCurrent._shipmentdetails._screenmode = _screenmode;
_item = (anywheresoftware.b4a.objects.PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (ViewGroup)(mostCurrent._shplistview._getpanel(_index).getObject())));
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._shipmentdetails.getObject()),"LoadData",(Object)(_item.getTag()));
if (true) break;
            }
        }
    }
}
/**
 * Does nothing, because _loaddata fills all panels up front rather than on scroll.
 */
public static String  _shplistview_visiblerangechanged(int _firstindex,int _lastindex) throws Exception{
return "";
}
/**
 * Each sort menu handler passes a fixed key to _changeorder; the event name SorName matches this
 * sub.
 */
public static String  _sorname_click() throws Exception{
_changeorder("name");
return "";
}
public static String  _sorthawb_click() throws Exception{
_changeorder("hawb");
return "";
}
public static String  _sortscreen_click() throws Exception{
_changeorder("screen");
return "";
}
public static String  _sortsheet_click() throws Exception{
_changeorder("sheet");
return "";
}
public static String  _sortzip_click() throws Exception{
_changeorder("zip");
return "";
}
// Event targets for Wait For
public static void  _complete(int _result) throws Exception{
}
/**
 * The names of these empty subs match the msgbox_result and complete events passed to WaitFor; the
 * waiting resumable sub receives the event's value through its result array.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
}
