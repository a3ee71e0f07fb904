package calsara.mob;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Holds both the Android lifecycle bridge and the screen's subs. Most subs are static and reach
 * views through mostCurrent, so they act on whichever instance is current when they run.
 */
public class shipmentdetails extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set. Every static
	 * sub and every ResumableSub reads its views through this field.
	 */
	public static shipmentdetails mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured layout. Each onCreate resets it to false
	 * so the poll starts again for the new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as the first-time flag and cleared after the first create. Being
	 * static, it stays false for later instances in the same process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide dispatcher created by the first onCreate and reused by later instances.
	 * loadHtSubs registered this class's subs on it, so raiseEvent finds them by their lowercase
	 * names.
	 */
	public static BA processBA;
    /**
     * Per-instance BA built in afterFirstLayout around the layout. It stays null until then, and
     * onResume uses that to tell a create still in progress from a real resume.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem and read by onCreateOptionsMenu. It stays null when nothing was added,
     * and in that case no options menu is built.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that paused without finishing. The next onCreate finishes that
     * instance, so only one copy of this screen owns the static views.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * process paused.
     */
    public static boolean dontPause;
    /**
     * When true, the next activity_resume finishes the screen. LoadData and _readbarcode clear it.
     */
    public static boolean _closethisactivity = false;
public static String _screenmode = "";
/**
 * Equals 1 when the loaded job's pds code ends in D and 0 otherwise. LoadData sets it, and BtnExec
 * and _resizeitems read it to choose between the delivery and pickup layouts and actions.
 */
public static int _deliveryjob = 0;
public Common __c = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblhawb = null;
/**
 * Row of the shipment on screen. LoadData replaces it and leaves it on row 0, and every action
 * handler reads hawb_id or hawb from it, so a job must be loaded before any button works.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbladdress = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltown = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblseq = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnjobtype = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelphone = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblphone = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblphonelbl = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelcontact = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcontact = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcontactlbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblweightlbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblweight = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpieceslbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpieces = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelcod = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcodlbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcod = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelwgtpcs = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelseparator1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelopening = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblopeninglbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblopening = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelpudo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpudolbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpudo = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelspecial = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblspeciallbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblspecialpic = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblspecial = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelnote = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnotelbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnotepic = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnote = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelcustomer = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcustomerlbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcustomer = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelexecute = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblexecutelbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblexecutepic = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblexecute = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelserviceshort = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblserviceshortlbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblserviceshort = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttondown = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttonup = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelreturn = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblreturnpic = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblreturn = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpickupdeliveryhead = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelshpconee = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblshpconeelbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblshpconee = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelshpcneephone = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblshpcneephonelbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblshpcneephone = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelshpcneecontact = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblshpcneecontactlbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblshpcneecontact = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelshpcneeexecute = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblshpcneeexecutelbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblshpcneeexecutepic = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblshpcneeexecute = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelshpcneeopening = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblshpcneeopeninglbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblshpcneeopeningpic = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblshpcneeopening = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelshpcneenote = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblshpcneenotelbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblshpcneenotepic = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblshpcneenote = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnexec = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnnonexec = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsamepod = null;
/**
 * Saves pickup and same-POD status. Its methods return objects whose complete event the
 * ResumableSubs wait for, with an integer result.
 */
public calsara.mob.libsavestatus _savestatus = null;
/**
 * Drives the HAWB entry overlay. _setcallback names which of this class's subs receive the typed
 * or scanned value.
 */
public calsara.mob.entryhawbnumber _hawbentry = null;
/**
 * Full-screen overlay that hosts the HAWB entry view. It is hidden and sent to the back while
 * idle, and brought to the front with elevation whenever a handler needs a HAWB.
 */
public anywheresoftware.b4a.objects.PanelWrapper _panelhawbnumber = null;
public anywheresoftware.b4a.objects.IME _ime = null;
public calsara.mob.main _main = null;
public calsara.mob.starter _starter = null;
/**
 * Supplies translated strings by number through _traduct. The title, labels, dialogs and button
 * texts all come from it.
 */
public calsara.mob.wqxs _shipmentutils = null;
public calsara.mob.entrypicture _entrypicture = null;
public calsara.mob.entrypod _entrypod = null;
public calsara.mob.barcodescanner _barcodescanner = null;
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
public calsara.mob.tools_2 _tools_2 = null;
public calsara.mob.tools_3 _tools_3 = null;
public calsara.mob.tools_password _tools_password = null;
public calsara.mob.base64encodedecodeimage _base64encodedecodeimage = null;
public calsara.mob.httputils2service _httputils2service = null;

/**
 * Calls main's initializeProcessGlobals, found by reflection from the package name. Any failure in
 * the lookup or the call is rethrown wrapped in a RuntimeException.
 */
public static void initializeProcessGlobals() {
		 try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
                } catch (Exception e) {
                throw new RuntimeException(e);
                }
		
	}

/**
 * Creates the process BA once, or finishes a stale paused instance. It then installs an empty
 * BALayout and defers the screen's own create until that layout has a real size.
 */
@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         mostCurrent = this;
		// First instance in this process: registers this class's subs for event dispatch and
		// records the display density that is later used for scaling.
		if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "calsara.mob", "calsara.mob.shipmentdetails");
		processBA.loadHtSubs(this.getClass());
		BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else {
            // Later instance: finishes any other instance still referenced from a pause, so two
            // screens never share the static view fields.
            if (previousOne != null) {
				Activity p = previousOne.get();
				if (p != null && p != this) {
					BA.LogInfo("Killing previous instance (shipmentdetails).");
					p.finish();
				}
			}
		}
        // The process stays marked as paused until afterFirstLayout has raised activity_create and
        // activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Clears the shared activity reference until the new instance's BA exists, so nothing
        // reaches the old instance's BA in the meantime.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Reset so that the new layout poll runs even after an earlier instance has completed its
        // own.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted from here, after 5 ms, only when the starter helper returns
        // true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has been measured. It then pins the layout params to
	 * that size and runs afterFirstLayout once for the current create.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops when an earlier run already completed, or when mostCurrent was cleared by a
			// pause.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means no layout pass has happened yet, so the poll reposts itself and
			// checks again in 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured size into the layout params, so views added later with
			// percentage sizes see fixed dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-instance BA and ActivityWrapper, runs the globals and activity_create, and
	 * then marks the activity as running and raises activity_resume.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the poll was pending, so only the
        // current instance goes on.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "calsara.mob", "calsara.mob.shipmentdetails");
        
        // Published through a weak reference, so the process BA can reach this activity without
        // keeping it alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets ViewWrapper's static id counter before this screen's views are created.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell-mode branch: raises SHELL the first time and CREATE with this instance's objects,
        // then rebinds the wrapper. A normal run skips all of it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "calsara.mob.shipmentdetails", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals and then activity globals must run before activity_create, because
        // _activity_create uses the wrappers that _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (shipmentdetails) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create, so later instances report false.
		isFirst = false;
		// activity_create may have opened or finished another screen. If this instance is no
		// longer current, the resume step is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (shipmentdetails) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API level 11 and above the options menu is refreshed by reflection. A failure there
        // is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Collects menu items added while the screen is built. The list is created on the first add.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button when an activity_actionbarhomeclick sub exists, and lets
	 * a registered hook build the menu. Otherwise it adds one item per stored B4AMenuItem.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
          // A hook that returns true has built the menu itself, so nothing is added here.
          if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
              return true;
		// Returning false when no items were added keeps the options menu from showing.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // On API level 11 and above, items flagged addToBar are placed in the action
                    // bar by reflection.
                    if (bmi.addToBar) {
				            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // Each item's click raises a sub named after its eventName in lowercase, with _click
            // appended.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only this fixed item id raises activity_actionbarhomeclick. Every other item goes to the
    // default handling.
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
    /**
     * Raises activity_windowfocuschanged with the focus flag, but only when that sub exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Routes a menu click to the sub eventName_click, passing the item title as the sender, and
	 * reports every click as handled.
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
     * Class handed to other modules as the target for callbacks: the barcode scanner and the HAWB
     * entry view call back into subs of this class.
     */
    public static Class<?> getObject() {
		return shipmentdetails.class;
	}
	/**
	 * Caches whether activity_keypress exists. Null means the check has not run yet.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
    /**
     * Runs the hook first, then activity_keypress if that sub exists. On API level 18 and above
     * the back key is posted and handled later, and the event is reported as consumed at once.
     */
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // Back on newer API levels is deferred to the main handler. HandleKeyDelayed then uses
            // activity_keypress's answer to decide whether to finish.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
				android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				// Other keys run activity_keypress at once and count as consumed when it returns
				// true or null.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	} 
  /**
   * Raises activity_keyup when that sub exists. A null or true result consumes the key, and false
   * passes it to the platform.
   */
  public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
            }
        return super.onKeyUp(keyCode, event);
	}
	/**
	 * Runs activity_keypress for one key code and applies its answer. Null or true consumes the
	 * key; false on back finishes the activity; false on any other key passes it on.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
				return true;
			}
			else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				// _activity_keypress returns false for back when the HAWB overlay is hidden, so
				// this is the path that closes the screen.
				finish();
				return true;
			}
			return false;
		}
		
	}
    /**
     * Stores the new intent so later getIntent calls see it, then runs the hook.
     */
    @Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Ignores instances that never finished create or are no longer current. Otherwise it raises
     * activity_pause with the finishing flag and, unless dontPause is set, marks the process
     * paused and clears mostCurrent.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (shipmentdetails) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (shipmentdetails) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A pause without finishing leaves this instance reachable, so the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Drops the weak reference, so the next onCreate does not try to finish a destroyed instance.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Makes this instance current again. The resume event is raised through the handler only when
     * the per-instance BA already exists.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// ResumeMessage holds the instance weakly and runs after onResume returns.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Hands the result to the process BA, which delivers it to whatever started the request. The
      * hook receives only the two codes.
      */
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals and gives the new instance fresh view
	 * wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
	}
    /**
     * Posted by onResume. It runs only if the same instance is still current when the message is
     * handled, then unpauses the process and raises activity_resume.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            shipmentdetails current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (shipmentdetails) Resume **");
		    if (current != mostCurrent)
		    	return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
           
		}
    }
	/**
	 * Raises activity_permissionresult once per permission, pairing each name with whether its
	 * grant result, taken at the same index, equals 0.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
		
	}

/**
 * Builds the screen: a full-screen ScrollView that holds the designer layout, two floating scroll
 * buttons at the right edge, and the hidden HAWB entry overlay. No data is loaded here; the labels
 * stay unfilled until _loaddata or a scanned code arrives.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// _savestatus must be initialised before any button handler calls it.
mostCurrent._savestatus._initialize(processBA);
// The scroll view spans the full height. The layout is loaded into its inner panel, whose height
// _resizeitems sets later.
mostCurrent._scrollview.Initialize2(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),"scroll");
mostCurrent._activity.AddView(mostCurrent._scrollview.getObject(),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._scrollview.getPanel().LoadLayout("LytShipmentDetails",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._shipmentutils._traduct(mostCurrent.activityBA,(int) (570))));
mostCurrent._buttondown.Initialize(mostCurrent.activityBA,"buttonDown");
mostCurrent._buttonup.Initialize(mostCurrent.activityBA,"buttonUp");
// Down button: a 40 dip square, 40 dip from the right edge and 45 dip above the bottom. The up
// button sits 5 dip from the top. Both start hidden, and _resizeitems and _scroll_scrollchanged
// show them.
mostCurrent._activity.AddView(mostCurrent._buttondown.getObject(),(int) (mostCurrent._activity.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),(int) (mostCurrent._activity.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._activity.AddView(mostCurrent._buttonup.getObject(),(int) (mostCurrent._activity.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// Icon-font glyph at 40 sp with zero padding, so the glyph fills the small square button.
mostCurrent._buttondown.setTypeface(TypefaceWrapper.getMATERIALICONS());
mostCurrent._buttondown.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._buttondown.setText(BA.ObjectToCharSequence(Character.valueOf(anywheresoftware.b4a.keywords.Common.Chr((int) (58821)))));
mostCurrent._buttondown.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._buttondown.setTextSize((float) (40));
mostCurrent._buttondown.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
mostCurrent._buttonup.setTypeface(TypefaceWrapper.getMATERIALICONS());
mostCurrent._buttonup.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._buttonup.setText(BA.ObjectToCharSequence(Character.valueOf(anywheresoftware.b4a.keywords.Common.Chr((int) (58823)))));
mostCurrent._buttonup.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._buttonup.setTextSize((float) (40));
mostCurrent._buttonup.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
// The empty event name means the overlay panel raises no events of its own.
mostCurrent._panelhawbnumber.Initialize(mostCurrent.activityBA,"");
// Added after the content, so it can cover the whole activity.
mostCurrent._activity.AddView(mostCurrent._panelhawbnumber.getObject(),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// The tag stores the overlay's index among the activity's views. It is read right after the add,
// so it equals the new view count minus one.
mostCurrent._panelhawbnumber.setTag((Object)(mostCurrent._activity.getNumberOfViews()-1));
mostCurrent._hawbentry._initialize(mostCurrent.activityBA);
// The entry view is created in code with a null label and a null properties map instead of through
// the designer.
mostCurrent._hawbentry._designercreateview(mostCurrent._panelhawbnumber,(LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) Common.Null),(Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null));
// Hidden and pushed behind the content until a handler asks for a HAWB.
mostCurrent._panelhawbnumber.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panelhawbnumber.SendToBack();
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
return "";
}
/**
 * Back closes the HAWB overlay when it is showing and consumes the key. In every other case it
 * returns false, so HandleKeyDelayed finishes the activity on back or passes other keys on.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
// switchObjectToInt returns 0 for KEYCODE_BACK and -1 for any other key, which falls to default.
switch (BA.switchObjectToInt(_keycode,anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK)) {
case 0: {
// IsInitialized guards against a back press that arrives before activity_create has built the
// overlay.
if (mostCurrent._panelhawbnumber.IsInitialized()) { 
if (mostCurrent._panelhawbnumber.getVisible()) { 
mostCurrent._panelhawbnumber.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panelhawbnumber.SendToBack();
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
return anywheresoftware.b4a.keywords.Common.True;
 };
 };
 break; }
default: {
 break; }
}
;
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Empty: on pause the loaded cursor and the static fields are kept as they are.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Finishes the screen when a caller asked for it to close, or when _screenmode is not one of the
 * three known modes.
 */
public static String  _activity_resume() throws Exception{
// The flag is cleared before finishing, so it does not close the next instance as well.
if (_closethisactivity) { 
_closethisactivity = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._activity.Finish();
 };
switch (BA.switchObjectToInt(_screenmode,"TODO","INCOMING","DONE")) {
case 0: 
case 1: 
case 2: {
 break; }
default: {
mostCurrent._activity.Finish();
 break; }
}
;
return "";
}
/**
 * Entry point for the scanner that _readbarcode starts. The lookup runs as a resumable sub so the
 * not-found and already-done dialogs can be waited for.
 */
public static void  _barcodereader_barcodefound(String _barcode,boolean _closeactivity) throws Exception{
ResumableSub_BarcodeReader_BarcodeFound rsub = new ResumableSub_BarcodeReader_BarcodeFound(null,_barcode,_closeactivity);
rsub.resume(processBA, null);
}
/**
 * State machine: each case sets the next state and breaks back into the loop. WaitFor records the
 * state and returns, and resume is called again with the dialog result. parent is passed as null,
 * so every parent.mostCurrent reads the static field.
 */
public static class  ResumableSub_BarcodeReader_BarcodeFound extends BA.ResumableSub {
public ResumableSub_BarcodeReader_BarcodeFound(calsara.mob.shipmentdetails parent,String _barcode,boolean _closeactivity) {
this.parent = parent;
this._barcode = _barcode;
this._closeactivity = _closeactivity;
}
calsara.mob.shipmentdetails parent;
String _barcode;
boolean _closeactivity;
String _hawb = "";
String _hawbid = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursorlocal = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
_hawb = "";
_hawbid = "";
_cursorlocal = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Keeps only letters and digits before the exact match on shipment.hawb; for example, AB-12 34
// becomes AB1234.
_hawb = Regex.Replace("[^A-Za-z0-9]",_barcode,"");
// Reads only hawb_id and doneornot. LIMIT 1 takes a single row when several share the number.
_cursorlocal = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent.mostCurrent._starter._gsql1.ExecQuery2("SELECT hawb_id,doneornot FROM shipment WHERE hawb = ? LIMIT 1",new String[]{_hawb}));
if (true) break;

case 1:
this.state = 4;
// No exact match leads to the zero-padded retry; a match skips it.
if (_cursorlocal.getRowCount()==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Retry with the number left-padded with zeros to 15 characters
_hawb = "000000000000000"+_hawb;
// Keeps the last 15 characters, so 12345 becomes 000000000012345. A 17-character code loses its
// first two characters.
_hawb = _hawb.substring((int) (_hawb.length()-15));
// The first cursor is closed before the variable is reused for the retry.
_cursorlocal.Close();
_cursorlocal = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent.mostCurrent._starter._gsql1.ExecQuery2("SELECT hawb_id,doneornot FROM shipment WHERE hawb = ? LIMIT 1",new String[]{_hawb}));
if (true) break;

case 4:
this.state = 15;
// Still no row after both lookups: the screen is cleared, the user is told, and the screen closes.
if (_cursorlocal.getRowCount()==0) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 15;
_cursorlocal.Close();
// Removes every view before the dialog, so the unfilled detail layout is not left on screen.
parent.mostCurrent._activity.RemoveAllViews();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (918))),BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (530))),processBA);
// Waits for msgbox_result. State 16 continues after the user closes the dialog, and the answer is
// stored but not used.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 16;
return;
case 16:
this.state = 15;
_result = (Integer) result[0];
parent.mostCurrent._activity.Finish();
 if (true) break;

case 8:
this.state = 9;
// Moves to the single row before its columns are read.
_cursorlocal.setPosition((int) (0));
 if (true) break;

case 9:
this.state = 14;
// doneornot equal to the string 1 marks a finished job. The screen shows a message and closes
// instead of loading it.
if ((_cursorlocal.GetString("doneornot")).equals("1")) { 
this.state = 11;
}else {
this.state = 13;
}if (true) break;

case 11:
this.state = 14;
_cursorlocal.Close();
parent.mostCurrent._activity.RemoveAllViews();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (919))),BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (530))),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 17;
return;
case 17:
this.state = 14;
_result = (Integer) result[0];
parent.mostCurrent._activity.Finish();
 if (true) break;

case 13:
this.state = 14;
// hawb_id is read before the cursor is closed. LoadData then queries the full row by that id.
_hawbid = _cursorlocal.GetString("hawb_id");
_cursorlocal.Close();
_loaddata(_hawbid);
 if (true) break;

case 14:
this.state = 15;
;
 if (true) break;

case 15:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * The scanner was cancelled and nothing was loaded, so the screen closes.
 */
public static String  _barcodereader_canceled() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Starts a navigation intent whose query has the form country, zip town,address. The country comes
 * from the cursor; the town and address come from the labels.
 */
public static String  _bntnavigate_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
// The town label already holds zip and town as set by LoadData, so the query carries the postcode
// as well.
_i.Initialize(_i.ACTION_VIEW,"google.navigation:q="+mostCurrent._cursor.GetString("add_country")+", "+mostCurrent._lbltown.getText()+","+mostCurrent._lbladdress.getText());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
return "";
}
/**
 * A plain click starts the flow with no validation done yet.
 */
public static String  _btnexec_click() throws Exception{
_btnexec_click2(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Restarts the exec flow. _validation says whether a HAWB scan already happened, and _validated
 * says whether it matched.
 */
public static void  _btnexec_click2(boolean _validation,boolean _validated) throws Exception{
ResumableSub_BtnExec_Click2 rsub = new ResumableSub_BtnExec_Click2(null,_validation,_validated);
rsub.resume(processBA, null);
}
public static class  ResumableSub_BtnExec_Click2 extends BA.ResumableSub {
public ResumableSub_BtnExec_Click2(calsara.mob.shipmentdetails parent,boolean _validation,boolean _validated) {
this.parent = parent;
this._validation = _validation;
this._validated = _validated;
}
calsara.mob.shipmentdetails parent;
boolean _validation;
boolean _validated;
String _hawbid = "";
boolean _enterhawb = false;
String _hawb = "";
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
_hawbid = "";
_enterhawb = false;
_hawb = "";
// hawb_id is read from the shared cursor before any dialog, so it refers to the job shown when the
// button was pressed.
_hawbid = parent.mostCurrent._cursor.GetString("hawb_id");
parent.mostCurrent._starter._glevel_firstime = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 1:
this.state = 58;
switch (BA.switchObjectToInt(_screenmode,"TODO","INCOMING","DONE")) {
case 0: {
this.state = 3;
;
 break; }
case 1: {
this.state = 41;
;
 break; }
case 2: {
this.state = 53;
;
 break; }
}
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 39;
// Delivery jobs go to POD entry; pickups go to the confirm dialogs.
if (_deliveryjob==1) { 
this.state = 6;
}else {
this.state = 16;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 14;
// With forced validation on, the first call opens the scan overlay and a call after a mismatched
// scan shows the error. A matched scan, or forced validation off, goes on to POD entry.
if (parent.mostCurrent._starter._gforcehawbvalidationscan && !_validation) { 
this.state = 9;
}else if(parent.mostCurrent._starter._gforcehawbvalidationscan && _validation && !_validated) { 
this.state = 11;
}else {
this.state = 13;
}if (true) break;

case 9:
this.state = 14;
// The scanner's result comes back to ValidateHawbPod_BarcodeFound or _Cancelled, which call this
// sub again with the validation flags set.
parent.mostCurrent._hawbentry._setcallback(shipmentdetails.getObject(),"HawbEntryBarcodeReader","ValidateHawbPod",anywheresoftware.b4a.keywords.Common.False,parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (923)));
parent.mostCurrent._panelhawbnumber.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._panelhawbnumber.setElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
parent.mostCurrent._panelhawbnumber.BringToFront();
// Clears any value left from an earlier entry before the overlay shows.
parent.mostCurrent._hawbentry._resetvalue();
 if (true) break;

case 11:
this.state = 14;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (920))),BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (923))),processBA);
return;

case 13:
this.state = 14;
// Opens the POD screen and runs its LoadData with this job's id through CallSubDelayed.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(parent.mostCurrent._entrypod.getObject()),"LoadData",(Object)(_hawbid));
 if (true) break;

case 14:
this.state = 39;
;
 if (true) break;

case 16:
this.state = 17;
// A pickup may have no HAWB yet; an empty value means one has to be entered.
_hawb = parent.mostCurrent._cursor.GetString("hawb");
if (true) break;

case 17:
this.state = 22;
if ((_hawb).equals("")) { 
this.state = 19;
}else {
this.state = 21;
}if (true) break;

case 19:
this.state = 22;
_enterhawb = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 21:
this.state = 22;
_enterhawb = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 22:
this.state = 23;
// Asks the driver to confirm the pickup. Any answer other than the positive button ends the flow.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (58))),BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (59))),parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (500)),"",parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (501)),(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),processBA,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 59;
return;
case 59:
this.state = 23;
_result = (Integer) result[0];
;
if (true) break;

case 23:
this.state = 26;
if (_result!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 26;
return;

case 26:
this.state = 33;
// When the starter's _gpickup_hawb is not 1, the driver may decline entering a HAWB. When it is 1,
// the entry overlay opens without asking.
if (!parent.mostCurrent._starter._gpickup_hawb.equals("1") && _enterhawb) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (57))),BA.ObjectToCharSequence("HAWB#"),parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (500)),"",parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (501)),(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),processBA,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 60;
return;
case 60:
this.state = 29;
_result = (Integer) result[0];
;
if (true) break;

case 29:
this.state = 32;
if (_result!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 31;
}if (true) break;

case 31:
this.state = 32;
// Declining clears the flag, so the pickup is confirmed with an empty HAWB.
_enterhawb = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 32:
this.state = 33;
;
 if (true) break;

case 33:
this.state = 38;
if (_enterhawb) { 
this.state = 35;
}else {
this.state = 37;
}if (true) break;

case 35:
this.state = 38;
// The entered or scanned HAWB arrives in _readhawbnumber_barcodefound, which confirms the pickup.
parent.mostCurrent._hawbentry._setcallback(shipmentdetails.getObject(),"HawbEntryBarcodeReader","ReadHawbNumber",anywheresoftware.b4a.keywords.Common.True,"");
parent.mostCurrent._panelhawbnumber.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._panelhawbnumber.setElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
parent.mostCurrent._panelhawbnumber.BringToFront();
parent.mostCurrent._hawbentry._resetvalue();
 if (true) break;

case 37:
this.state = 38;
// The HAWB is already known, so the pickup is recorded directly with the trimmed number.
_confirmpickup(_hawb.trim());
 if (true) break;

case 38:
this.state = 39;
;
 if (true) break;

case 39:
this.state = 58;
;
if (true) break;

case 41:
this.state = 42;
// INCOMING asks for confirmation before accepting the job.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (18))),BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (506))),parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (500)),"",parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (501)),(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),processBA,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 61;
return;
case 61:
this.state = 42;
_result = (Integer) result[0];
;
if (true) break;

case 42:
this.state = 45;
if (_result!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 44;
}if (true) break;

case 44:
this.state = 45;
return;

case 45:
this.state = 46;
// Saves status code 7 for this job and waits for the save's complete event. The integer result
// arrives in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, (Object)(parent.mostCurrent._savestatus._pickupacceptedrefused(parent.mostCurrent._cursor.GetString("hawb_id"),(int) (7),"")));
this.state = 62;
return;
case 62:
this.state = 46;
_result = (Integer) result[0];
;
 if (true) break;

case 46:
this.state = 51;
// A positive save result shows a message and keeps the screen open; any other result closes it.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 48;
}else {
this.state = 50;
}if (true) break;

case 48:
this.state = 51;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (521))),BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (509))),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 63;
return;
case 63:
this.state = 51;
_result = (Integer) result[0];
;
 if (true) break;

case 50:
this.state = 51;
parent.mostCurrent._activity.Finish();
 if (true) break;

case 51:
this.state = 58;
;
 if (true) break;

case 53:
this.state = 54;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Do you want to transfer the HAWB to the TODO LIST ?"),BA.ObjectToCharSequence("HAWB"),"Yes","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),processBA,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 64;
return;
case 64:
this.state = 54;
_result = (Integer) result[0];
;
if (true) break;

case 54:
this.state = 57;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 56;
}if (true) break;

case 56:
this.state = 57;
// Reopens the job by setting validate_driver to 1 and DoneOrNot to 0, then sets the shipment
// list's _clickedremove flag before closing.
parent.mostCurrent._starter._gsql1.ExecNonQuery2("UPDATE shipment set validate_driver=1, DoneOrNot=0 WHERE hawb_id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_hawbid}));
parent.mostCurrent._shipmentlist._clickedremove = anywheresoftware.b4a.keywords.Common.True;
parent.mostCurrent._activity.Finish();
 if (true) break;

case 57:
this.state = 58;
;
 if (true) break;

case 58:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * A plain click starts the non-exec flow with no validation done yet.
 */
public static String  _btnnonexec_click() throws Exception{
_btnnonexec_click2(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _btnnonexec_click2(boolean _validation,boolean _validated) throws Exception{
String _hawbid = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _localcursor = null;
String _i = "";
String _title = "";
_hawbid = mostCurrent._cursor.GetString("hawb_id");
_localcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
switch (BA.switchObjectToInt(_screenmode,"TODO","INCOMING","DONE")) {
case 0: {
// Forced validation not yet tried: shows the scan overlay wired to ValidateHawbStatus, which calls
// back here with the flags set.
if (mostCurrent._starter._gforcehawbvalidationscan && !_validation) { 
mostCurrent._hawbentry._setcallback(shipmentdetails.getObject(),"HawbEntryBarcodeReader","ValidateHawbStatus",anywheresoftware.b4a.keywords.Common.False,mostCurrent._shipmentutils._traduct(mostCurrent.activityBA,(int) (923)));
mostCurrent._panelhawbnumber.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panelhawbnumber.setElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
mostCurrent._panelhawbnumber.BringToFront();
mostCurrent._hawbentry._resetvalue();
 }else {
// A scan was made but did not match: the error is shown and the flow stops.
if (mostCurrent._starter._gforcehawbvalidationscan && _validation && !_validated) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._shipmentutils._traduct(mostCurrent.activityBA,(int) (920))),BA.ObjectToCharSequence(mostCurrent._shipmentutils._traduct(mostCurrent.activityBA,(int) (923))),processBA);
return "";
 };
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._entrystatus.getObject()),"LoadData",(Object)(_hawbid));
 };
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._entryrefuse.getObject()),"LoadData",(Object)(_hawbid));
 break; }
case 2: {
// Reads the latest pod row for the job, highest id first. The ssr column holds the code followed
// by ' - ' and the ssr_driver description when one joins, or the bare code when none does.
_localcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._starter._gsql1.ExecQuery2("SELECT ssr ||  coalesce(' - ' || ssr_driver.ssr_descript,'') as ssr,\n\t\t\t\t\t\t\t\t\t\t\t\tp_name,\n\t\t\t\t\t\t\t\t\t\t\t\tp_date,\n\t\t\t\t\t\t\t\t\t\t\t\tp_time\n\t\t\t\t\t\t\t\t\t\t\t\tFROM pod\n\t\t\t\t\t\t\t\t\t\t\t\tLEFT JOIN ssr_driver on ssr_driver.ssr_code = pod.ssr\n\t\t\t\t\t\t\t\t\t\t\t\tWHERE hawb_id=? ORDER BY pod.id desc LIMIT 1",new String[]{_hawbid}));
if (_localcursor.getRowCount()==1) { 
_localcursor.setPosition((int) (0));
// The message lists the ssr line, then the name, a blank line, and the time followed by the date.
_i = _localcursor.GetString("ssr").trim()+"\n";
_i = _i+_localcursor.GetString("p_name")+"\n\n";
_i = _i+_localcursor.GetString("p_time")+" "+_localcursor.GetString("p_date");
_title = "STATUS";
// Any ssr text containing 00 anywhere, including in the description, is titled POD; every other
// text is titled STATUS.
if (_localcursor.GetString("ssr").contains("00")) { 
_title = "POD";
 };
_localcursor.Close();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_i),BA.ObjectToCharSequence(_title),processBA);
 }else {
_localcursor.Close();
// No pod row: looks instead for the latest job_status_que entry with status 2, joined on the
// shipment's idPu.
_localcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._starter._gsql1.ExecQuery2("SELECT job_status_date,job_status_time\n\t\t\t\t\t\t\t\t\t\t\t\t\t\tFROM job_status_que\n\t\t\t\t\t\t\t\t\t\t\t\t\t\tJOIN shipment on shipment.idPu = job_status_que.id_shipment_calsara\n\t\t\t\t\t\t\t\t\t\t\t\t\t\tWHERE hawb_id=? and job_status_status = 2 ORDER BY job_status_que.id DESC LIMIT 1",new String[]{_hawbid}));
if (_localcursor.getRowCount()==1) { 
_localcursor.setPosition((int) (0));
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Picked-up\n\n"+_localcursor.GetString("job_status_time")+" "+_localcursor.GetString("job_status_date")),BA.ObjectToCharSequence("PICKUP"),processBA);
 }else {
// Neither source has a record for this job.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._shipmentutils._traduct(mostCurrent.activityBA,(int) (49))),BA.ObjectToCharSequence("STATUS"),processBA);
 };
_localcursor.Close();
 };
 break; }
}
;
return "";
}
/**
 * A plain click starts the same-POD flow with no validation done yet.
 */
public static String  _btnsamepod_click() throws Exception{
_btnsamepod_click2(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Restarts the same-POD flow with the scan outcome passed as the two flags.
 */
public static void  _btnsamepod_click2(boolean _validation,boolean _validated) throws Exception{
ResumableSub_BtnSamePod_Click2 rsub = new ResumableSub_BtnSamePod_Click2(null,_validation,_validated);
rsub.resume(processBA, null);
}
/**
 * Calls _savestatus._samepod for the current job and acts on its integer result. With forced
 * validation on, a matching HAWB scan has to come first.
 */
public static class  ResumableSub_BtnSamePod_Click2 extends BA.ResumableSub {
public ResumableSub_BtnSamePod_Click2(calsara.mob.shipmentdetails parent,boolean _validation,boolean _validated) {
this.parent = parent;
this._validation = _validation;
this._validated = _validated;
}
calsara.mob.shipmentdetails parent;
boolean _validation;
boolean _validated;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 14;
// Without forced validation the checks are skipped and the save starts at once.
if (parent.mostCurrent._starter._gforcehawbvalidationscan) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 13;
// No scan yet opens the overlay wired to ValidateHawbSamePOD. A mismatched scan shows the error
// and hides the overlay. A matched scan continues to the save.
if (!_validation) { 
this.state = 6;
}else if(_validation && !_validated) { 
this.state = 8;
}else if(_validated) { 
this.state = 10;
}else {
this.state = 12;
}if (true) break;

case 6:
this.state = 13;
parent.mostCurrent._hawbentry._setcallback(shipmentdetails.getObject(),"HawbEntryBarcodeReader","ValidateHawbSamePOD",anywheresoftware.b4a.keywords.Common.False,parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (923)));
parent.mostCurrent._panelhawbnumber.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._panelhawbnumber.setElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
parent.mostCurrent._panelhawbnumber.BringToFront();
parent.mostCurrent._hawbentry._resetvalue();
// Ends here; the scan callback restarts this flow with validation set to true.
return;

case 8:
this.state = 13;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (920))),BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (923))),processBA);
parent.mostCurrent._panelhawbnumber.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._panelhawbnumber.SendToBack();
parent.mostCurrent._ime.HideKeyboard(parent.mostCurrent.activityBA);
return;

case 10:
this.state = 13;
;
 if (true) break;

case 12:
this.state = 13;
return;

case 13:
this.state = 14;
;
 if (true) break;

case 14:
this.state = 15;
_result = 0;
// _result is set to 0 before the wait; the complete event then supplies the real value.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, (Object)(parent.mostCurrent._savestatus._samepod(parent.mostCurrent._cursor.GetString("hawb_id"))));
this.state = 23;
return;
case 23:
this.state = 15;
_result = (Integer) result[0];
;
if (true) break;

case 15:
this.state = 22;
// Maps result 0 to index 0, which does nothing; -1 to index 1, which shows a message; and 1 to
// index 2, which closes the screen. Any other value does nothing.
switch (BA.switchObjectToInt(_result,((int)0),((int)-1),((int)1))) {
case 0: {
this.state = 17;
;
 break; }
case 1: {
this.state = 19;
;
 break; }
case 2: {
this.state = 21;
;
 break; }
}
if (true) break;

case 17:
this.state = 22;
 if (true) break;

case 19:
this.state = 22;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (521))),BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (509))),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 24;
return;
case 24:
this.state = 22;
_result = (Integer) result[0];
;
 if (true) break;

case 21:
this.state = 22;
parent.mostCurrent._activity.Finish();
 if (true) break;

case 22:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Scrolls to the bottom by asking for the full height of the content panel.
 */
public static String  _buttondown_click() throws Exception{
mostCurrent._scrollview.setScrollPosition(mostCurrent._scrollview.getPanel().getHeight());
return "";
}
public static String  _buttonup_click() throws Exception{
mostCurrent._scrollview.setScrollPosition((int) (0));
return "";
}
/**
 * Compares the scan with the job's HAWB after removing non-alphanumerics from the scan and leading
 * zeros from both, then reruns the POD flow with the outcome. Example: HAWB 000123 and scan 0-0123
 * both become 123, so validated is true.
 */
public static String  _validatehawbpod_barcodefound(String _barcode,boolean _closeactivity) throws Exception{
String _hawb = "";
// The overlay is hidden before the outcome is passed on.
mostCurrent._panelhawbnumber.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panelhawbnumber.SendToBack();
_hawb = mostCurrent._cursor.GetString("hawb");
_hawb = Regex.Replace("^0+",_hawb,"");
_barcode = Regex.Replace("[^A-Za-z0-9]",_barcode,"");
_barcode = Regex.Replace("^0+",_barcode,"");
if ((_barcode).equals(_hawb)) { 
_btnexec_click2(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 }else {
_btnexec_click2(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Cancelling reruns the flow with validated false, which shows the mismatch message when forced
 * validation is on.
 */
public static String  _validatehawbpod_cancelled() throws Exception{
_btnexec_click2(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Same comparison as the POD check, but it feeds the same-POD flow.
 */
public static String  _validatehawbsamepod_barcodefound(String _barcode,boolean _closeactivity) throws Exception{
String _hawb = "";
_hawb = mostCurrent._cursor.GetString("hawb");
_hawb = Regex.Replace("^0+",_hawb,"");
_barcode = Regex.Replace("[^A-Za-z0-9]",_barcode,"");
_barcode = Regex.Replace("^0+",_barcode,"");
if ((_barcode).equals(_hawb)) { 
_btnsamepod_click2(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 }else {
_btnsamepod_click2(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _validatehawbsamepod_cancelled() throws Exception{
_btnsamepod_click2(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Same comparison again, feeding the non-exec flow; a match opens the status screen.
 */
public static String  _validatehawbstatus_barcodefound(String _barcode,boolean _closeactivity) throws Exception{
String _hawb = "";
_hawb = mostCurrent._cursor.GetString("hawb");
_hawb = Regex.Replace("^0+",_hawb,"");
_barcode = Regex.Replace("[^A-Za-z0-9]",_barcode,"");
_barcode = Regex.Replace("^0+",_barcode,"");
if ((_barcode).equals(_hawb)) { 
_btnnonexec_click2(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 }else {
_btnnonexec_click2(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Cancelling counts as a failed match for the non-exec flow.
 */
public static String  _validatehawbstatus_cancelled() throws Exception{
_btnnonexec_click2(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Starts the pickup confirmation as a resumable sub, because it waits for the save and for a
 * dialog.
 */
public static void  _confirmpickup(String _hawb) throws Exception{
ResumableSub_ConfirmPickup rsub = new ResumableSub_ConfirmPickup(null,_hawb);
rsub.resume(processBA, null);
}
/**
 * Stores the HAWB on the shipment row, saves pickup status code 2 and waits for its complete
 * event. A positive result shows a message; any other result closes the screen.
 */
public static class  ResumableSub_ConfirmPickup extends BA.ResumableSub {
public ResumableSub_ConfirmPickup(calsara.mob.shipmentdetails parent,String _hawb) {
this.parent = parent;
this._hawb = _hawb;
}
calsara.mob.shipmentdetails parent;
String _hawb;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
// The number passed in, which may be empty, replaces shipment.hawb for the current hawb_id before
// the status save starts.
parent.mostCurrent._starter._gsql1.ExecNonQuery2("UPDATE shipment SET hawb = ? WHERE hawb_id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_hawb,parent.mostCurrent._cursor.GetString("hawb_id")}));
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, (Object)(parent.mostCurrent._savestatus._pickupacceptedrefused(parent.mostCurrent._cursor.GetString("hawb_id"),(int) (2),"")));
this.state = 7;
return;
case 7:
this.state = 1;
_result = (Integer) result[0];
;
if (true) break;

case 1:
this.state = 6;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (521))),BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (509))),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 8;
return;
case 8:
this.state = 6;
_result = (Integer) result[0];
;
 if (true) break;

case 5:
this.state = 6;
parent.mostCurrent._activity.Finish();
 if (true) break;

case 6:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Starts loading a job by id. The work runs as a resumable sub so the not-found dialog can be
 * waited for.
 */
public static void  _loaddata(String _hawb_id) throws Exception{
ResumableSub_LoadData rsub = new ResumableSub_LoadData(null,_hawb_id);
rsub.resume(processBA, null);
}
/**
 * Queries one shipment by hawb_id into _cursor and closes the screen when none exists. Otherwise
 * it fills every label, sizes the multi-line ones, sets the button texts for the mode, and ends by
 * laying out the panels.
 */
public static class  ResumableSub_LoadData extends BA.ResumableSub {
public ResumableSub_LoadData(calsara.mob.shipmentdetails parent,String _hawb_id) {
this.parent = parent;
this._hawb_id = _hawb_id;
}
calsara.mob.shipmentdetails parent;
String _hawb_id;
String _hawb = "";
String _jobtype = "";
anywheresoftware.b4a.objects.StringUtils _su = null;
int _labelheight = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _localcursor = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
_hawb = "";
_jobtype = "";
_su = new anywheresoftware.b4a.objects.StringUtils();
_labelheight = 0;
_localcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Loading a job cancels any pending close request.
parent._closethisactivity = anywheresoftware.b4a.keywords.Common.False;
// Columns depend on pds. A code ending in D is a delivery: the main block uses the cn_ fields and
// the second block the sh_ fields, and other codes swap them. A pds of exactly D blanks the
// customer, both contacts and most second-block columns, while P blanks only the second opening
// hours. Example: PD gives delivery_job 1, add_name from cn_name, and shpcnee built from the sh_
// fields.
parent.mostCurrent._cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent.mostCurrent._starter._gsql1.ExecQuery2("SELECT pds,hawb_id,delivery_sheet_position,\n\t\t\t\t\t\t\t\t\thawb,IdPu,\n\t\t\t\t\t\t\t\t\tCASE \n\t\t\t\t\t\t\t\t\tWHEN pds LIKE '%D' THEN cn_name \n\t\t\t\t\t\t\t\t\tELSE sh_name\n\t\t\t\t\t\t\t\t\tEND as add_name,\n\t\t\t\t\t\t\t\t\tCASE \n\t\t\t\t\t\t\t\t\tWHEN pds LIKE '%D' THEN cn_address \n\t\t\t\t\t\t\t\t\tELSE sh_address\n\t\t\t\t\t\t\t\t\tEND as add_address,\n\t\t\t\t\t\t\t\t\tCASE \n\t\t\t\t\t\t\t\t\tWHEN pds LIKE '%D' THEN cn_zip \n\t\t\t\t\t\t\t\t\tELSE sh_zip\n\t\t\t\t\t\t\t\t\tEND as add_zip,\n\t\t\t\t\t\t\t\t\tCASE \n\t\t\t\t\t\t\t\t\tWHEN pds LIKE '%D' THEN cn_town \n\t\t\t\t\t\t\t\t\tELSE sh_town\n\t\t\t\t\t\t\t\t\tEND as add_town,\n\t\t\t\t\t\t\t\t\tCASE\n\t\t\t\t\t\t\t\t\tWHEN pds LIKE '%D' THEN cn_country\n\t\t\t\t\t\t\t\t\tELSE sh_country\n\t\t\t\t\t\t\t\t\tEND as add_country,\n\t\t\t\t\t\t\t\t\t\n\t\t\t\t\t\t\t\t\tidscreen,special,\n\t\t\t\t\t\t\t\t\tCASE\n\t\t\t\t\t\t\t\t\tWHEN trim(coalesce(cod_curr,''),' ') <> '' THEN 1\n\t\t\t\t\t\t\t\t\tELSE 0\n\t\t\t\t\t\t\t\t\tEND as is_cod,\n\t\t\t\t\t\t\t\t\ttrim(coalesce(cod_amount,'') || ' ' || coalesce(cod_curr,''),' ') as cod,\n\t\t\t\t\t\t\t\t\tCASE \n\t\t\t\t\t\t\t\t\tWHEN pds LIKE '%D' THEN trim(ltrim(coalesce(cn_open_1,'') || '-' || coalesce(cn_open_2,''),'-') || ' ' || ltrim(coalesce(cn_open_3,'') || '-' || coalesce(cn_open_4,''),'-'),' ')\n\t\t\t\t\t\t\t\t\tELSE trim(ltrim(coalesce(sh_open_1,'') || '-' || coalesce(sh_open_2,''),'-') || ' ' || ltrim(coalesce(sh_open_3,'') || '-' || coalesce(sh_open_4,''),'-'),' ')\n\t\t\t\t\t\t\t\t\tEND as opening_hours,\n\t\t\t\t\t\t\t\t\tCASE \n\t\t\t\t\t\t\t\t\tWHEN pds = 'D' OR pds='P' THEN ''\n\t\t\t\t\t\t\t\t\tWHEN pds NOT LIKE '%D' THEN trim(ltrim(coalesce(cn_open_1,'') || '-' || coalesce(cn_open_2,''),'-') || ' ' || ltrim(coalesce(cn_open_3,'') || '-' || coalesce(cn_open_4,''),'-'),' ')\n\t\t\t\t\t\t\t\t\tELSE trim(ltrim(coalesce(sh_open_1,'') || '-' || coalesce(sh_open_2,''),'-') || ' ' || ltrim(coalesce(sh_open_3,'') || '-' || coalesce(sh_open_4,''),'-'),' ')\n\t\t\t\t\t\t\t\t\tEND as opening2_hours,\t\t\t\t\t\t\t\t\t\n\t\t\t\t\t\t\t\t\tCASE \n\t\t\t\t\t\t\t\t\tWHEN pds LIKE '%D' THEN trim(trim(coalesce(cn_date,'') || ' ',' ') || ' ' || trim(coalesce(cn_time_from,'') || '-' || coalesce(cn_time_to,''),'-'),' ') \n\t\t\t\t\t\t\t\t\tELSE trim(trim(coalesce(sh_date,'') || ' ',' ') || ' ' || trim(coalesce(sh_time_from,'') || '-' || coalesce(sh_time_to,''),'-'),' ')\n\t\t\t\t\t\t\t\t\tEND as execute_time,\n\t\t\t\t\t\t\t\t\tCASE \n\t\t\t\t\t\t\t\t\tWHEN pds = 'D'  THEN ''\n\t\t\t\t\t\t\t\t\tWHEN pds NOT LIKE '%D' THEN trim(trim(coalesce(cn_date,'') || ' ',' ') || ' ' || trim(coalesce(cn_time_from,'') || '-' || coalesce(cn_time_to,''),'-'),' ') \n\t\t\t\t\t\t\t\t\tELSE trim(trim(coalesce(sh_date,'') || ' ',' ') || ' ' || trim(coalesce(sh_time_from,'') || '-' || coalesce(sh_time_to,''),'-'),' ')\n\t\t\t\t\t\t\t\t\tEND as execute2_time,\t\t\t\t\t\t\t\t\t\n\t\t\t\t\t\t\t\t\tCASE\n\t\t\t\t\t\t\t\t\tWHEN pds LIKE '%D' THEN trim(coalesce(delivery_note,''),' ') \n\t\t\t\t\t\t\t\t\tWHEN pds NOT LIKE '%D' THEN trim(coalesce(sh_note,''),' ') \n\t\t\t\t\t\t\t\t\tELSE ''\n\t\t\t\t\t\t\t\t\tEND note,\n\t\t\t\t\t\t\t\t\tCASE\n\t\t\t\t\t\t\t\t\tWHEN pds = 'D' THEN ''\n\t\t\t\t\t\t\t\t\tWHEN pds LIKE '%D' THEN trim(coalesce(sh_note,''),' ') \n\t\t\t\t\t\t\t\t\tWHEN pds NOT LIKE '%D' THEN trim(coalesce(delivery_note,''),' ') \n\t\t\t\t\t\t\t\t\tELSE ''\n\t\t\t\t\t\t\t\t\tEND note2,\n\t\t\t\t\t\t\t\t\tCASE\n\t\t\t\t\t\t\t\t\tWHEN pds LIKE '%D' THEN cn_phone\n\t\t\t\t\t\t\t\t\tELSE sh_phone\n\t\t\t\t\t\t\t\t\tEND as add_phone,\n\t\t\t\t\t\t\t\t\tCASE\n\t\t\t\t\t\t\t\t\tWHEN pds = 'D' THEN ''\n\t\t\t\t\t\t\t\t\tWHEN pds NOT LIKE '%D' THEN cn_phone\n\t\t\t\t\t\t\t\t\tELSE sh_phone\n\t\t\t\t\t\t\t\t\tEND as add2_phone,\t\t\t\t\t\t\t\t\t\n\t\t\t\t\t\t\t\t\tCASE\n\t\t\t\t\t\t\t\t\tWHEN pds = 'D' THEN ''\n\t\t\t\t\t\t\t\t\tWHEN pds LIKE '%D' THEN cn_contact\n\t\t\t\t\t\t\t\t\tELSE sh_contact\n\t\t\t\t\t\t\t\t\tEND as add_contact,\n\t\t\t\t\t\t\t\t\tCASE\n\t\t\t\t\t\t\t\t\tWHEN pds = 'D' THEN ''\n\t\t\t\t\t\t\t\t\tWHEN pds NOT LIKE '%D' THEN cn_contact\n\t\t\t\t\t\t\t\t\tELSE sh_contact\n\t\t\t\t\t\t\t\t\tEND as add2_contact,\t\t\t\t\t\t\t\t\t\n\t\t\t\t\t\t\t\t\tweight,\n\t\t\t\t\t\t\t\t\tpieces,\n\t\t\t\t\t\t\t\t\tshipment_pudo,\n\t\t\t\t\t\t\t\t\tshipment_return,\n\t\t\t\t\t\t\t\t\tCASE \n\t\t\t\t\t\t\t\t\tWHEN pds = 'D' THEN ''\n\t\t\t\t\t\t\t\t\tELSE customer_code\n\t\t\t\t\t\t\t\t\tEND as customer,\n\n\t\t\t\t\t\t\t\t\ttrim(coalesce(service_short,'') || ' / ' || coalesce(service_description,''),' / ') as service,\n\t\t\t\t\t\t\t\t\tCASE\n\t\t\t\t\t\t\t\t\tWHEN pds LIKE '%D' THEN 1\n\t\t\t\t\t\t\t\t\tELSE 0 \n\t\t\t\t\t\t\t\t\tEND as delivery_job,\n\t\t\t\t\t\t\t\t\tCASE\n\t\t\t\t\t\t\t\t\tWHEN pds LIKE '%D' THEN \tltrim(trim(coalesce(sh_name,''),' ') || char(10) || char(10),char(10)) ||\n\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tltrim(trim(coalesce(sh_address,''),' ') || char(10) || char(10),char(10)) ||\n\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tltrim(ltrim(coalesce(sh_country,''),' ') || '-','-') || ltrim(trim(coalesce(sh_zip,'')) || ',',',') || trim(coalesce(sh_town,''))\n\t\t\t\t\t\t\t\t\tELSE\t\t\t\t\t \tltrim(trim(coalesce(cn_name,''),' ') || char(10) || char(10),char(10)) ||\n\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tltrim(trim(coalesce(cn_address,''),' ') || char(10) || char(10) ,char(10)) ||\n\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tltrim(ltrim(coalesce(cn_country,''),' ') || '-','-') || ltrim(trim(coalesce(cn_zip,'')) || ',',',') || trim(coalesce(cn_town,''))\n\t\t\t\t\t\t\t\t\tEND as shpcnee\n\n\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\n\t\t\t\t\t\t\t\t\t\n\t\t\t\t\t\t\t\t\t\n\t\t\t\t\t\t\t\t\t\n\t\t\t\t\t\t\t\t\t FROM shipment WHERE hawb_id = ?",new String[]{_hawb_id}));
if (true) break;

case 1:
this.state = 4;
// No row for this id: a single OK dialog is shown, then the screen closes and the sub stops.
if (parent.mostCurrent._cursor.getRowCount()==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (49))),BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (570))),"OK","","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),processBA,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 44;
return;
case 44:
this.state = 4;
_result = (Integer) result[0];
;
parent.mostCurrent._activity.Finish();
return;

case 4:
this.state = 5;
parent.mostCurrent._cursor.setPosition((int) (0));
_hawb = parent.mostCurrent._cursor.GetString("hawb");
_jobtype = parent.mostCurrent._cursor.GetString("pds");
// Stored in the static field, so the button handlers and _resizeitems see the same job type.
_deliveryjob = (int) (parent.mostCurrent._cursor.GetInt("delivery_job"));
if (true) break;

case 5:
this.state = 10;
// Without a HAWB the header shows the job number from IdPu in green; otherwise it shows the HAWB
// in yellow.
if (_hawb== null || (_hawb).equals("")) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

case 7:
this.state = 10;
parent.mostCurrent._lblhawb.setText(BA.ObjectToCharSequence("Job > "+parent.mostCurrent._cursor.GetString("IdPu")));
parent.mostCurrent._lblhawb.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
 if (true) break;

case 9:
this.state = 10;
parent.mostCurrent._lblhawb.setText(BA.ObjectToCharSequence("Hawb > "+_hawb));
parent.mostCurrent._lblhawb.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
 if (true) break;

case 10:
this.state = 11;
parent.mostCurrent._btnjobtype.setText(BA.ObjectToCharSequence(_jobtype));
parent.mostCurrent._lblseq.setText(BA.ObjectToCharSequence(parent.mostCurrent._cursor.GetString("delivery_sheet_position")));
parent.mostCurrent._lblname.setText(BA.ObjectToCharSequence(parent.mostCurrent._cursor.GetString("add_name")));
// The name and address labels take the measured height of their text, so long values wrap.
// _resizeitems then stacks the views below them.
_labelheight = _su.MeasureMultilineTextHeight((android.widget.TextView)(parent.mostCurrent._lblname.getObject()),BA.ObjectToCharSequence(parent.mostCurrent._lblname.getText()));
parent.mostCurrent._lblname.setHeight(_labelheight);
parent.mostCurrent._lbladdress.setText(BA.ObjectToCharSequence(parent.mostCurrent._cursor.GetString("add_address")));
_labelheight = _su.MeasureMultilineTextHeight((android.widget.TextView)(parent.mostCurrent._lbladdress.getObject()),BA.ObjectToCharSequence(parent.mostCurrent._lbladdress.getText()));
parent.mostCurrent._lbladdress.setHeight(_labelheight);
// Zip and town share one label, separated by a space.
parent.mostCurrent._lbltown.setText(BA.ObjectToCharSequence(parent.mostCurrent._cursor.GetString("add_zip")+" "+parent.mostCurrent._cursor.GetString("add_town")));
parent.mostCurrent._lblpudo.setText(BA.ObjectToCharSequence(parent.mostCurrent._cursor.GetString("shipment_pudo")));
parent.mostCurrent._lblreturn.setText(BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (912))));
 if (true) break;

case 11:
this.state = 14;
// is_cod is 1 only when cod_curr is not blank. The cod column joins amount and currency, so 50 and
// EUR give 50 EUR. When is_cod is 0, the label is not set here.
if (parent.mostCurrent._cursor.GetInt("is_cod")==1) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
parent.mostCurrent._lblcod.setText(BA.ObjectToCharSequence(parent.mostCurrent._cursor.GetString("cod")));
 if (true) break;

case 14:
this.state = 15;
parent.mostCurrent._lblcustomerlbl.setText(BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (77))));
parent.mostCurrent._lblcustomer.setText(BA.ObjectToCharSequence(parent.mostCurrent._cursor.GetString("customer")));
parent.mostCurrent._lblphonelbl.setText(BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (67))));
parent.mostCurrent._lblphone.setText(BA.ObjectToCharSequence(parent.mostCurrent._cursor.GetString("add_phone")));
parent.mostCurrent._lblcontactlbl.setText(BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (68))));
parent.mostCurrent._lblcontact.setText(BA.ObjectToCharSequence(parent.mostCurrent._cursor.GetString("add_contact")));
parent.mostCurrent._lblweightlbl.setText(BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (70))));
// Weight is shown with kg appended.
parent.mostCurrent._lblweight.setText(BA.ObjectToCharSequence(parent.mostCurrent._cursor.GetString("weight")+"kg"));
parent.mostCurrent._lblpieceslbl.setText(BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (69))));
parent.mostCurrent._lblpieces.setText(BA.ObjectToCharSequence(parent.mostCurrent._cursor.GetString("pieces")));
parent.mostCurrent._lblexecutelbl.setText(BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (59))));
parent.mostCurrent._lblexecute.setText(BA.ObjectToCharSequence(parent.mostCurrent._cursor.GetString("execute_time")));
parent.mostCurrent._lblopeninglbl.setText(BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (95))));
// Opening hours join open_1-open_2 and open_3-open_4 with a space, trimming stray dashes and
// spaces. For example, 08:00, 12:00 and two empty values give 08:00-12:00.
parent.mostCurrent._lblopening.setText(BA.ObjectToCharSequence(parent.mostCurrent._cursor.GetString("opening_hours")));
parent.mostCurrent._lblspeciallbl.setText(BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (71))));
parent.mostCurrent._lblspecial.setText(BA.ObjectToCharSequence(parent.mostCurrent._cursor.GetString("special")));
parent.mostCurrent._lblserviceshortlbl.setText(BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (66))));
// service joins the short code and the description with ' / ' and trims spaces and slashes at both
// ends, so EXP with no description becomes EXP.
parent.mostCurrent._lblserviceshort.setText(BA.ObjectToCharSequence(parent.mostCurrent._cursor.GetString("service")));
parent.mostCurrent._lblnotelbl.setText(BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (72))));
parent.mostCurrent._lblnote.setText(BA.ObjectToCharSequence(parent.mostCurrent._cursor.GetString("note")));
// The note panel and its label both take the measured text height, so the panel wraps the note.
_labelheight = _su.MeasureMultilineTextHeight((android.widget.TextView)(parent.mostCurrent._lblnote.getObject()),BA.ObjectToCharSequence(parent.mostCurrent._lblnote.getText()));
parent.mostCurrent._panelnote.setHeight(_labelheight);
parent.mostCurrent._lblnote.setHeight(_labelheight);
 if (true) break;

case 15:
this.state = 20;
// Delivery and pickup jobs use different translated headings for the second block.
if (_deliveryjob==1) { 
this.state = 17;
}else {
this.state = 19;
}if (true) break;

case 17:
this.state = 20;
parent.mostCurrent._lblpickupdeliveryhead.setText(BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (73))));
 if (true) break;

case 19:
this.state = 20;
parent.mostCurrent._lblpickupdeliveryhead.setText(BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (74))));
 if (true) break;

case 20:
this.state = 25;
if (_deliveryjob==1) { 
this.state = 22;
}else {
this.state = 24;
}if (true) break;

case 22:
this.state = 25;
parent.mostCurrent._lblshpconeelbl.setText(BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (75))));
 if (true) break;

case 24:
this.state = 25;
parent.mostCurrent._lblshpconeelbl.setText(BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (76))));
 if (true) break;

case 25:
this.state = 26;
// shpcnee holds the name, the address, and country-zip,town, separated by blank lines; ltrim on
// newlines and punctuation drops empty parts. Its label and its panel share the measured height.
parent.mostCurrent._lblshpconee.setText(BA.ObjectToCharSequence(parent.mostCurrent._cursor.GetString("shpcnee")));
_labelheight = _su.MeasureMultilineTextHeight((android.widget.TextView)(parent.mostCurrent._lblshpconee.getObject()),BA.ObjectToCharSequence(parent.mostCurrent._lblshpconee.getText()));
parent.mostCurrent._lblshpconee.setHeight(_labelheight);
parent.mostCurrent._panelshpconee.setHeight(_labelheight);
parent.mostCurrent._lblshpcneephonelbl.setText(BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (67))));
parent.mostCurrent._lblshpcneephone.setText(BA.ObjectToCharSequence(parent.mostCurrent._cursor.GetString("add2_phone")));
parent.mostCurrent._lblshpcneecontactlbl.setText(BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (68))));
parent.mostCurrent._lblshpcneecontact.setText(BA.ObjectToCharSequence(parent.mostCurrent._cursor.GetString("add2_contact")));
parent.mostCurrent._lblshpcneeexecutelbl.setText(BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (96))));
parent.mostCurrent._lblshpcneeexecute.setText(BA.ObjectToCharSequence(parent.mostCurrent._cursor.GetString("execute2_time")));
parent.mostCurrent._lblshpcneeopeninglbl.setText(BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (95))));
parent.mostCurrent._lblshpcneeopening.setText(BA.ObjectToCharSequence(parent.mostCurrent._cursor.GetString("opening2_hours")));
parent.mostCurrent._lblshpcneenotelbl.setText(BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (72))));
parent.mostCurrent._lblshpcneenote.setText(BA.ObjectToCharSequence(parent.mostCurrent._cursor.GetString("note2")));
_labelheight = _su.MeasureMultilineTextHeight((android.widget.TextView)(parent.mostCurrent._lblshpcneenote.getObject()),BA.ObjectToCharSequence(parent.mostCurrent._lblshpcneenote.getText()));
parent.mostCurrent._panelshpcneenote.setHeight(_labelheight);
parent.mostCurrent._lblshpcneenote.setHeight(_labelheight);
// Default button row: exec at 2% and non-exec at 58% of the width, same-POD at 30% so it is
// centred, each 40% wide. The mode branches below may collapse some of them.
parent.mostCurrent._btnexec.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),parent.mostCurrent.activityBA));
parent.mostCurrent._btnexec.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),parent.mostCurrent.activityBA));
parent.mostCurrent._btnnonexec.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (58),parent.mostCurrent.activityBA));
parent.mostCurrent._btnnonexec.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),parent.mostCurrent.activityBA));
parent.mostCurrent._btnsamepod.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),parent.mostCurrent.activityBA));
parent.mostCurrent._btnsamepod.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),parent.mostCurrent.activityBA));
 if (true) break;

case 26:
this.state = 43;
// Branches on the mode for the button texts; an unknown mode skips them.
switch (BA.switchObjectToInt(_screenmode,"TODO","INCOMING","DONE")) {
case 0: {
this.state = 28;
;
 break; }
case 1: {
this.state = 36;
;
 break; }
case 2: {
this.state = 38;
;
 break; }
}
if (true) break;

case 28:
this.state = 29;
if (true) break;

case 29:
this.state = 34;
if (_deliveryjob==1) { 
this.state = 31;
}else {
this.state = 33;
}if (true) break;

case 31:
this.state = 34;
parent.mostCurrent._btnexec.setText(BA.ObjectToCharSequence("P O D"));
parent.mostCurrent._btnsamepod.setText(BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (62))));
 if (true) break;

case 33:
this.state = 34;
parent.mostCurrent._btnexec.setText(BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (60))));
parent.mostCurrent._btnsamepod.setHeight((int) (0));
parent.mostCurrent._btnsamepod.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 34:
this.state = 43;
;
parent.mostCurrent._btnnonexec.setText(BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (61))));
 if (true) break;

case 36:
this.state = 43;
parent.mostCurrent._btnexec.setText(BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (63))));
parent.mostCurrent._btnnonexec.setText(BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (64))));
// INCOMING: sets the exec and non-exec texts and collapses same-POD.
parent.mostCurrent._btnsamepod.setHeight((int) (0));
parent.mostCurrent._btnsamepod.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 38:
this.state = 39;
// DONE: looks for a pod row with ssr 00, or a status-2 entry for a job whose pds is P. The UNION
// returns ids from either table.
_localcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent.mostCurrent._starter._gsql1.ExecQuery2("SELECT id FROM pod WHERE hawb_id =? AND ssr='00'\n\t\t\t\t\t\t\t\t\t\t\t\t\tUNION\n\t\t\t\t\t\t\t\t\t\t\t\t\tSELECT job_status_que.id FROM job_status_que\n\t\t\t\t\t\t\t\t\t\t\t\t\tJOIN shipment on shipment.idPu = job_status_que.id_shipment_calsara\n\t\t\t\t\t\t\t\t\t\t\t\t\tWHERE job_status_status = 2 and  pds = 'P' and hawb_id=?",new String[]{_hawb_id,_hawb_id}));
if (true) break;

case 39:
this.state = 42;
// When such a record exists, exec is collapsed and non-exec widened to the full width, keeping 5
// dip on each side.
if (_localcursor.getRowCount()>0) { 
this.state = 41;
}if (true) break;

case 41:
this.state = 42;
parent.mostCurrent._btnexec.setHeight((int) (0));
parent.mostCurrent._btnnonexec.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
parent.mostCurrent._btnnonexec.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),parent.mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
 if (true) break;

case 42:
this.state = 43;
// Exec shows an icon glyph from the icon font at 40 sp, and same-POD is collapsed.
parent.mostCurrent._btnexec.setTypeface(TypefaceWrapper.getMATERIALICONS());
parent.mostCurrent._btnexec.setText(BA.ObjectToCharSequence(Character.valueOf(anywheresoftware.b4a.keywords.Common.Chr((int) (59491)))));
parent.mostCurrent._btnexec.setTextSize((float) (40));
parent.mostCurrent._btnnonexec.setText(BA.ObjectToCharSequence(parent.mostCurrent._shipmentutils._traduct(parent.mostCurrent.activityBA,(int) (61))));
parent.mostCurrent._btnsamepod.setHeight((int) (0));
parent.mostCurrent._btnsamepod.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 43:
this.state = -1;
// Layout runs last, after every label's text and height is set, because _resizeitems reads them to
// place the panels.
_resizeitems();
if (true) break;

            }
        }
    }
}
/**
 * Empty; its name matches the complete event that the WaitFor calls in this class wait for.
 */
public static void  _complete(int _result) throws Exception{
}
/**
 * Empty; its name matches the msgbox_result event that the dialog waits in this class use.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
// Stacks the detail panels below each other, collapsing the empty ones.
public static String  _resizeitems() throws Exception{
// Each view starts a fixed gap below the bottom of the one before it. An empty panel gets height 0
// and moves its top back by the gap just added, so the next view starts where the empty one would
// have. Example: town at top 100, height 20; pudo top is 120 plus 3 dip; an empty pudo gets height
// 0 and top 120, so return starts at 120 plus 3 dip.
mostCurrent._lbladdress.setTop((int) (mostCurrent._lblname.getTop()+mostCurrent._lblname.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
mostCurrent._lbltown.setTop((int) (mostCurrent._lbladdress.getTop()+mostCurrent._lbladdress.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
mostCurrent._panelpudo.setTop((int) (mostCurrent._lbltown.getTop()+mostCurrent._lbltown.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))));
if ((mostCurrent._lblpudo.getText()).equals("")) { 
mostCurrent._panelpudo.setHeight((int) (0));
mostCurrent._panelpudo.setTop((int) (mostCurrent._panelpudo.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))));
 };
mostCurrent._panelreturn.setTop((int) (mostCurrent._panelpudo.getTop()+mostCurrent._panelpudo.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))));
// The return panel collapses based on the cursor's shipment_return column, not on label text.
if (mostCurrent._cursor.GetInt("shipment_return")==0) { 
mostCurrent._panelreturn.setHeight((int) (0));
mostCurrent._panelreturn.setTop((int) (mostCurrent._panelreturn.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))));
 };
mostCurrent._panelseparator1.setTop((int) (mostCurrent._panelreturn.getTop()+mostCurrent._panelreturn.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
// Delivery jobs show COD in the first block, right after the separator; pickups place it in the
// second block further down.
if (_deliveryjob==1) { 
mostCurrent._panelcod.setTop((int) (mostCurrent._panelseparator1.getTop()+mostCurrent._panelseparator1.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))));
if ((mostCurrent._lblcod.getText()).equals("")) { 
mostCurrent._panelcod.setHeight((int) (0));
mostCurrent._panelcod.setTop((int) (mostCurrent._panelcod.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))));
 };
mostCurrent._panelcustomer.setTop((int) (mostCurrent._panelcod.getTop()+mostCurrent._panelcod.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
 }else {
mostCurrent._panelcustomer.setTop((int) (mostCurrent._panelseparator1.getTop()+mostCurrent._panelseparator1.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))));
 };
// Customer, phone, contact, execute, opening, special, service and note each collapse the same
// way, with a 1 dip gap.
if (mostCurrent._lblcustomer.getText().equals("")) { 
mostCurrent._panelcustomer.setHeight((int) (0));
mostCurrent._panelcustomer.setTop((int) (mostCurrent._panelcustomer.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
 };
mostCurrent._panelphone.setTop((int) (mostCurrent._panelcustomer.getTop()+mostCurrent._panelcustomer.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
if (mostCurrent._lblphone.getText().equals("")) { 
mostCurrent._panelphone.setHeight((int) (0));
mostCurrent._panelphone.setTop((int) (mostCurrent._panelphone.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
 };
mostCurrent._panelcontact.setTop((int) (mostCurrent._panelphone.getTop()+mostCurrent._panelphone.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
if (mostCurrent._lblcontact.getText().equals("")) { 
mostCurrent._panelcontact.setHeight((int) (0));
mostCurrent._panelcontact.setTop((int) (mostCurrent._panelcontact.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
 };
// The weight and pieces panel has no empty check and keeps its full height.
mostCurrent._panelwgtpcs.setTop((int) (mostCurrent._panelcontact.getTop()+mostCurrent._panelcontact.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
mostCurrent._panelexecute.setTop((int) (mostCurrent._panelwgtpcs.getTop()+mostCurrent._panelwgtpcs.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
if (mostCurrent._lblexecute.getText().equals("")) { 
mostCurrent._panelexecute.setHeight((int) (0));
mostCurrent._panelexecute.setTop((int) (mostCurrent._panelexecute.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
 };
mostCurrent._panelopening.setTop((int) (mostCurrent._panelexecute.getTop()+mostCurrent._panelexecute.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
if (mostCurrent._lblopening.getText().equals("")) { 
mostCurrent._panelopening.setHeight((int) (0));
mostCurrent._panelopening.setTop((int) (mostCurrent._panelopening.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
 };
mostCurrent._panelspecial.setTop((int) (mostCurrent._panelopening.getTop()+mostCurrent._panelopening.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
if (mostCurrent._lblspecial.getText().equals("")) { 
mostCurrent._panelspecial.setHeight((int) (0));
mostCurrent._panelspecial.setTop((int) (mostCurrent._panelspecial.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
 };
mostCurrent._panelserviceshort.setTop((int) (mostCurrent._panelspecial.getTop()+mostCurrent._panelspecial.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
if (mostCurrent._lblserviceshort.getText().equals("")) { 
mostCurrent._panelserviceshort.setHeight((int) (0));
mostCurrent._panelserviceshort.setTop((int) (mostCurrent._panelserviceshort.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
 };
mostCurrent._panelnote.setTop((int) (mostCurrent._panelserviceshort.getTop()+mostCurrent._panelserviceshort.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
if (mostCurrent._lblnote.getText().equals("")) { 
mostCurrent._panelnote.setHeight((int) (0));
mostCurrent._panelnote.setTop((int) (mostCurrent._panelnote.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
 };
// A 20 dip gap separates the second block's heading from the first block.
mostCurrent._lblpickupdeliveryhead.setTop((int) (mostCurrent._panelnote.getTop()+mostCurrent._panelnote.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
mostCurrent._panelshpconee.setTop((int) (mostCurrent._lblpickupdeliveryhead.getTop()+mostCurrent._lblpickupdeliveryhead.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))));
if (mostCurrent._lblshpconee.getText().equals("")) { 
mostCurrent._panelshpconee.setHeight((int) (0));
mostCurrent._panelshpconee.setTop((int) (mostCurrent._panelshpconee.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))));
 };
// Pickup jobs: COD sits directly under the second-party address.
if (_deliveryjob==0) { 
mostCurrent._panelcod.setTop((int) (mostCurrent._panelshpconee.getTop()+mostCurrent._panelshpconee.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
if (mostCurrent._lblcod.getText().equals("")) { 
mostCurrent._panelcod.setHeight((int) (0));
mostCurrent._panelcod.setTop((int) (mostCurrent._panelcod.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
 };
mostCurrent._panelshpcneephone.setTop((int) (mostCurrent._panelcod.getTop()+mostCurrent._panelcod.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
 }else {
mostCurrent._panelshpcneephone.setTop((int) (mostCurrent._panelshpconee.getTop()+mostCurrent._panelshpconee.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
 };
if (mostCurrent._lblshpcneephone.getText().equals("")) { 
mostCurrent._panelshpcneephone.setHeight((int) (0));
mostCurrent._panelshpcneephone.setTop((int) (mostCurrent._panelshpcneephone.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
 };
mostCurrent._panelshpcneecontact.setTop((int) (mostCurrent._panelshpcneephone.getTop()+mostCurrent._panelshpcneephone.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
if (mostCurrent._lblshpcneecontact.getText().equals("")) { 
mostCurrent._panelshpcneecontact.setHeight((int) (0));
mostCurrent._panelshpcneecontact.setTop((int) (mostCurrent._panelshpcneecontact.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
 };
mostCurrent._panelshpcneeexecute.setTop((int) (mostCurrent._panelshpcneecontact.getTop()+mostCurrent._panelshpcneecontact.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
if (mostCurrent._lblshpcneeexecute.getText().equals("")) { 
mostCurrent._panelshpcneeexecute.setHeight((int) (0));
mostCurrent._panelshpcneeexecute.setTop((int) (mostCurrent._panelshpcneeexecute.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
 };
mostCurrent._panelshpcneeopening.setTop((int) (mostCurrent._panelshpcneeexecute.getTop()+mostCurrent._panelshpcneeexecute.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
if (mostCurrent._lblshpcneeopening.getText().equals("")) { 
mostCurrent._panelshpcneeopening.setHeight((int) (0));
mostCurrent._panelshpcneeopening.setTop((int) (mostCurrent._panelshpcneeopening.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
 };
mostCurrent._panelshpcneenote.setTop((int) (mostCurrent._panelshpcneeopening.getTop()+mostCurrent._panelshpcneeopening.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
if (mostCurrent._lblshpcneenote.getText().equals("")) { 
mostCurrent._panelshpcneenote.setHeight((int) (0));
mostCurrent._panelshpcneenote.setTop((int) (mostCurrent._panelshpcneenote.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
 };
// The buttons sit 30 dip below the last panel, and same-POD sits another 30 dip below exec even
// when its height is 0.
mostCurrent._btnexec.setTop((int) (mostCurrent._panelshpcneenote.getTop()+mostCurrent._panelshpcneenote.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
mostCurrent._btnnonexec.setTop(mostCurrent._btnexec.getTop());
mostCurrent._btnsamepod.setTop((int) (mostCurrent._btnexec.getTop()+mostCurrent._btnexec.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
// The scroll content ends at the bottom of same-POD but is never shorter than the activity; for
// example, content of 600 on an 800-high screen is stretched to 800.
mostCurrent._scrollview.getPanel().setHeight((int) (mostCurrent._btnsamepod.getTop()+mostCurrent._btnsamepod.getHeight()));
if (mostCurrent._scrollview.getPanel().getHeight()<mostCurrent._activity.getHeight()) { 
mostCurrent._scrollview.getPanel().setHeight(mostCurrent._activity.getHeight());
 };
// The down button is shown only when content extends below the screen.
if (mostCurrent._scrollview.getPanel().getHeight()>mostCurrent._activity.getHeight()) { 
mostCurrent._buttondown.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Hides the down button once the visible bottom reaches the end of the content, and shows the up
 * button whenever the view is scrolled away from the top. Example: screen 800 and content 1200; y
 * of 400 hides the down button, and y of 399 shows it.
 */
public static String  _scroll_scrollchanged(int _y) throws Exception{
if (mostCurrent._activity.getHeight()+_y>=mostCurrent._scrollview.getPanel().getHeight()) { 
mostCurrent._buttondown.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._buttondown.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
if (_y>0) { 
mostCurrent._buttonup.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._buttonup.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Runs from afterFirstLayout before activity_create. It gives each new instance its own wrappers
 * and resets _deliveryjob, but does not touch _screenmode or _closethisactivity.
 */
public static String  _globals() throws Exception{
mostCurrent._lblhawb = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._lblname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbladdress = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltown = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblseq = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnjobtype = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._panelphone = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblphone = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblphonelbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panelcontact = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblcontact = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcontactlbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblweightlbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblweight = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpieceslbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpieces = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panelcod = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblcodlbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcod = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panelwgtpcs = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panelseparator1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panelopening = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblopeninglbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblopening = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panelpudo = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblpudolbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpudo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panelspecial = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblspeciallbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblspecialpic = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblspecial = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panelnote = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblnotelbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblnotepic = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblnote = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panelcustomer = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblcustomerlbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcustomer = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panelexecute = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblexecutelbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblexecutepic = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblexecute = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panelserviceshort = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblserviceshortlbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblserviceshort = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._buttondown = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._buttonup = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._panelreturn = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblreturnpic = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblreturn = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpickupdeliveryhead = new anywheresoftware.b4a.objects.LabelWrapper();
// Reset here, so a new instance counts as a pickup until LoadData sets the real type.
_deliveryjob = (int) (0);
mostCurrent._panelshpconee = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblshpconeelbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblshpconee = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panelshpcneephone = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblshpcneephonelbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblshpcneephone = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panelshpcneecontact = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblshpcneecontactlbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblshpcneecontact = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panelshpcneeexecute = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblshpcneeexecutelbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblshpcneeexecutepic = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblshpcneeexecute = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panelshpcneeopening = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblshpcneeopeninglbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblshpcneeopeningpic = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblshpcneeopening = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panelshpcneenote = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblshpcneenotelbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblshpcneenotepic = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblshpcneenote = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnexec = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnnonexec = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnsamepod = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._savestatus = new calsara.mob.libsavestatus();
mostCurrent._hawbentry = new calsara.mob.entryhawbnumber();
mostCurrent._panelhawbnumber = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
return "";
}
/**
 * Scanner results for the overlay's HawbEntryBarcodeReader prefix are passed on to the entry view
 * with an empty second argument.
 */
public static String  _hawbentrybarcodereader_barcodefound(String _barcode,boolean _closeactivity) throws Exception{
mostCurrent._hawbentry._barcodereader_barcodefound(_barcode,"");
return "";
}
/**
 * Resets the close flag and the mode. With an empty mode activity_resume finishes the screen, so
 * callers must set _screenmode before it resumes.
 */
public static String  _process_globals() throws Exception{
_closethisactivity = false;
_screenmode = "";
return "";
}
/**
 * Hides the keyboard, then starts the scanner with this class and the BarcodeReader prefix, so
 * results arrive in _barcodereader_barcodefound or _barcodereader_canceled.
 */
public static String  _readbarcode() throws Exception{
_closethisactivity = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(mostCurrent._barcodescanner.getObject()),"StartReader",(Object)(shipmentdetails.getObject()),(Object)("BarcodeReader"));
return "";
}
/**
 * Receives the HAWB from the entry overlay during a pickup. An unconfirmed value goes back to the
 * entry view. A confirmed value hides the overlay and confirms the pickup, unless it is blank
 * while _gpickup_hawb is 1.
 */
public static String  _readhawbnumber_barcodefound(String _barcode,boolean _confirmed) throws Exception{
if (_confirmed) { 
mostCurrent._panelhawbnumber.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panelhawbnumber.SendToBack();
// _gpickup_hawb equal to 1 makes the HAWB mandatory: a blank entry shows a message and the pickup
// stays unsaved.
if (mostCurrent._starter._gpickup_hawb.equals(BA.NumberToString(1)) && _barcode.trim().equals("")) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._shipmentutils._traduct(mostCurrent.activityBA,(int) (560))),BA.ObjectToCharSequence(mostCurrent._shipmentutils._traduct(mostCurrent.activityBA,(int) (59))),processBA);
return "";
 };
_confirmpickup(_barcode);
 }else {
mostCurrent._hawbentry._barcodereader_barcodefound(_barcode,"");
 };
return "";
}
}
