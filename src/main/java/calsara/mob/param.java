/*
 * Runs a full-screen settings screen. On creation it loads the "Layouttools" layout and fills the
 * driver, password, language and depot fields from the Param table through starter's shared
 * cursor. A confirmed save writes those fields back and restarts the communications service. A
 * scanned QR code is parsed as JSON and, once the user accepts, overwrites the Param and Gparam
 * rows in one step. The status button posts to get_ssr_codes.php, and the SAX end-element
 * callbacks rebuild the Ssr_Driver table record by record. The lifecycle overrides forward each
 * Android callback to the BA runtime, which calls the static underscore-prefixed handlers by event
 * name; those handlers reach the screen only through mostCurrent, so they need a created instance
 * that has not been paused.
 */
package calsara.mob;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;

import igolub.permissionmanager.b4a.PermissionsManager;

import java.lang.ref.WeakReference;

/**
 * Instance state holds the Android side (layout, activityBA, menu items), while the event handlers
 * are static and share process-wide static fields, so a new instance replaces the view wrappers
 * but keeps static strings until _globals resets them.
 */
public class param extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is true; every static
	 * handler dereferences it, so calling one between pause and the next resume throws a
	 * NullPointerException.
	 */
	public static param mostCurrent;
	/**
	 * Reset to false in each onCreate and set once WaitForLayout sees a measured layout, so
	 * afterFirstLayout runs at most once per creation even if several WaitForLayout runs are
	 * queued.
	 */
	static boolean afterFirstLayout;
	/**
	 * Static, so it survives activity recreation: only the first activity_create in the process
	 * receives true, and the SHELL event is raised only while it is still true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built once per process by the first onCreate from the application context and reused by
	 * later instances; events, hooks and paused state all go through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime bound to this activity's layout; it stays null until afterFirstLayout,
	 * which is why onResume skips its resume message while it is null.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing; the next onCreate finishes
     * that old instance if it still exists and differs from the new one.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent set and the runtime
     * unpaused.
     */
    public static boolean dontPause;
    /**
     * Set by a spinner selection and cleared by _start_param and _globals; when true, BtnTools1
     * shows one extra message after saving.
     */
    public static boolean _language_modify = false;
    /**
     * Static loop index used by _unload_layout; static because the handlers are static.
     */
    public static int _i = 0;
    /**
     * Cached on the first key press so subExists is asked once per instance; onKeyUpSubExist below
     * works the same way for key-up.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * Language code read from the database by _showtoolsinfo; on save BtnTools1 compares it with
     * starter._glanguage to detect a language change.
     */
    public static String _langueused = "";
    /**
     * Holds the twelve-character mask shown in _txt3 when a password is stored; on save, text
     * equal to the mask means "keep the stored password".
     */
    public static String _oldpassword = "";
    /**
     * Insert statement text reused by _parser_ssr_endelement; it is set on ssr_code and ssr_type
     * elements.
     */
    public static String _reqtxt = "";
    /**
     * Carries the code from an ssr_code element until the matching ssr_type element writes the
     * row; _ssrdescript below does the same for the description.
     */
    private static String _ssrcode = "";
    private static String _ssrdescript = "";
    /**
     * Only the value "SSRDRIVER" makes _parser_ssr_endelement act; any other value makes every
     * element a no-op.
     */
    public static String _typeofjob = "";
/**
 * View and helper wrappers, replaced with fresh objects by _globals on every creation;
 * _start_param initializes _txt1 to _txt3 itself only when the layout has left them uninitialized.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.IME _ime = null;
public anywheresoftware.b4a.objects.PanelWrapper _paneltempo = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btntools1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btntools2 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt2 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt3 = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _splang = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img_qrcode = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnltransparent = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnstatus = null;
public anywheresoftware.b4a.objects.SaxParser _parser_ssr = null;
public anywheresoftware.b4a.objects.drawable.ColorDrawable _cdb = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblinfo = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _progressbar1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittdepotname = null;
public anywheresoftware.b4a.objects.EditTextWrapper _editdepotphone = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkdepot = null;
public anywheresoftware.b4a.objects.EditTextWrapper _editid = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblid = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblname = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lblphone = null;
/**
 * Module references that this code never assigns, so they stay null; calls such as
 * _barcodescanner.getObject() still work because getObject is static and Java resolves it from the
 * declared type.
 */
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
 * Calls main.initializeProcessGlobals through reflection using the app package name; any lookup or
 * invocation failure is rethrown unchecked, which aborts afterFirstLayout.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

@Override
	public void onCreate(Bundle savedInstanceState) {
        // Must run before the runtime setup below, since Android requires super.onCreate first in
        // an activity.
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The process runtime is built only once; later creations instead finish a paused earlier
        // instance so that only one instance stays alive.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "calsara.mob", "calsara.mob.param");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (param).");
				p.finish();
			}
		}
        // The runtime is marked paused until afterFirstLayout raises activity_resume, so events
        // raised during layout treat the screen as not active.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		 
		// Full-screen window flag, matching the fullScreen constant above.
		getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
		android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);  
            // Drops the weak reference to the previous activity runtime, so nothing reaches a
            // stale layout before afterFirstLayout stores the new one.
            processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
	    // The layout poll is scheduled 5 ms later only when startFromActivity returns true.
	    WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width, pins its layout params to the
	 * measured height and width, then runs afterFirstLayout once; it stops quietly if layout
	 * already finished or no instance is current.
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
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs the creation sequence in a fixed order: activity runtime, activity wrapper, process
	 * globals, globals, activity_create, then activity_resume; handlers may use view fields only
	 * after _globals has created them.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "calsara.mob", "calsara.mob.param");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so views created for this instance are numbered from zero
        // again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only in shell mode: SHELL is raised for the first creation and CREATE passes the runtime
        // objects out, after which the activity wrapper is rebuilt.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "calsara.mob.param", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Globals must be initialized before activity_create, because _activity_create and
        // _start_param dereference wrappers that _globals creates.
        initializeProcessGlobals();
		initializeGlobals();
        
        BA.LogInfo("** Activity (param) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because the create handler ran in between and a newer instance may have
		// become mostCurrent; if so, resume is left to that instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (param) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt through reflection, so items added
        // during activity_create, such as the Sound item, show up.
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
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	 @Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists; reflection failures are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu, and the collected items are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		// Each item gets its title, optional icon, show-as-action when addToBar is set, and a
		// listener raising the lower-cased event name plus "_click"; for example "MnuSound" raises
		// "mnusound_click", which reaches _mnusound_click.
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only this item id raises activity_actionbarhomeclick; every other item goes to the default
    // handling.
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
    // The hook result is ignored and the menu is always shown.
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
     * The focus event is raised only when a handler for it exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Routes a menu click to its event, passing the item title as the sender, and always reports
	 * the click as handled.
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
     * Module reference used as the callback target for HTTP jobs and delayed calls, such as the
     * job initialized in _btnstatus_click.
     */
    public static Class<?> getObject() {
		return param.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK && 
					android.os.Build.VERSION.SDK_INT >= 18) {
				// On API 18 and later the back key is handled on a later message-loop pass and
				// reported as consumed at once, so the system does not finish the activity before
				// the handler decides.
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
				// A null or true result consumes the key; false on the back key finishes the
				// activity explicitly, and false on other keys falls through to the default.
				if (res == null || res == true) {
                    return true;
                }
                else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
					finish();
					return true;
				}
			}
		}
        return super.onKeyDown(keyCode, event);
	}
	/**
	 * Deferred back-key handling with the same null-or-true rule as onKeyDown; the return value of
	 * runDirectly is not used by run.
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
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (param) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (param) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // A real pause clears mostCurrent, so static handlers must not run until onResume sets it
        // again.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is paused but not finishing is remembered so the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        // Clears the reference so a destroyed instance is never finished again by a later
        // onCreate.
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
     * Holds the resuming instance weakly; run does nothing if that instance is no longer current
     * by the time the message is handled, and it checks again after unpausing.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            param mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (param) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the "globals" event, which reaches _globals and rebuilds the view wrappers.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, null);
    }
    @Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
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
 * Runs on every creation, not only the first: prepares the keyboard helper, adds the Sound menu
 * item with its asset icon, makes the gray ColorDrawable with corner radius 10 that _start_param
 * uses for field backgrounds, then builds the screen.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._ime.Initialize("");
mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Sound"),"MnuSound",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sound.png").getObject()));
mostCurrent._cdb.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Gray,(int) (10));
_start_param();
return "";
}
/**
 * Finishes the activity on every pause, so the screen never survives going to the background and
 * is rebuilt through onCreate when opened again.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Called with the scanned text; the resumable sub runs at once up to its first dialog and
 * continues when the dialog result arrives.
 */
public static void  _barcodereader_barcodefound(String _barcode,boolean _closeactivity) throws Exception{
ResumableSub_Barcodereader_BarcodeFound rsub = new ResumableSub_Barcodereader_BarcodeFound(null,_barcode,_closeactivity);
rsub.resume(processBA, null);
}
/**
 * Compiled resumable sub: resume is a loop over state, each case picks the next state and breaks
 * back into the loop, a WaitFor followed by return suspends it, and -1 ends it; catchState names
 * the state an exception jumps to.
 */
public static class ResumableSub_Barcodereader_BarcodeFound extends BA.ResumableSub {
public ResumableSub_Barcodereader_BarcodeFound(calsara.mob.param parent,String _barcode,boolean _closeactivity) {
this.parent = parent;
this._barcode = _barcode;
this._closeactivity = _closeactivity;
}
calsara.mob.param parent;
String _barcode;
boolean _closeactivity;
anywheresoftware.b4a.objects.collections.JSONParser _json = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
boolean _iserror = false;
boolean _iserrordata = false;
String _masterpass = "";
String _agentcode = "";
String _agentpass = "";
String _agentlang = "";
String _hawbmandatory = "";
String _modifytime = "";
String _modifydate = "";
String _neightbordelivery = "";
String _podsignature = "";
String _pictureassignature = "";
String _pictureofstamp = "";
String _picturemaildel = "";
String _pictureneighbor = "";
String _picturestatus = "";
String _hawbvalidation = "";
String _picturequality = "";
String _depot = "";
String _httpaddress = "";
String _depotmode = "";
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
try {

        // Re-entered with the dialog result in result[0] whenever a WaitFor above completes,
        // starting from the state stored before returning.
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_map = new anywheresoftware.b4a.objects.collections.Map();
_iserror = false;
_iserrordata = false;
_masterpass = "";
_agentcode = "";
_agentpass = "";
_agentlang = "";
_hawbmandatory = "";
_modifytime = "";
_modifydate = "";
_neightbordelivery = "";
_podsignature = "";
_pictureassignature = "";
_pictureofstamp = "";
_picturemaildel = "";
_pictureneighbor = "";
_picturestatus = "";
_hawbvalidation = "";
_picturequality = "";
_depot = "";
_httpaddress = "";
_depotmode = "";
 if (true) break;

// Enters the guarded region: while catchState is 77, any exception in states 3 through 75 jumps to
// state 77 instead of propagating.
case 1:
this.state = 78;
this.catchState = 77;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 77;
// The scanned text must be a JSON object; bad JSON or a non-object root throws and sets _iserror
// through state 77.
_json.Initialize(_barcode);
_map = _json.NextObject();
// Depot is read with Get, unlike the other keys, which use GetDefault with an empty string.
_depot = BA.ObjectToString(_map.Get((Object)("depot")));
 if (true) break;

case 4:
this.state = 7;
// From here to state 70 every key follows one pattern: read it with an empty default and set
// _iserrordata when it is empty; nothing stops early, so a code missing only "pod_signature" is
// still fully read but later rejected.
if ((_depot).equals("")) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_iserrordata = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 7:
this.state = 8;
_masterpass = BA.ObjectToString(_map.GetDefault((Object)("master_pass"),(Object)("")));
 if (true) break;

case 8:
this.state = 11;
if ((_masterpass).equals("")) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
_iserrordata = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 11:
this.state = 12;
_agentcode = BA.ObjectToString(_map.GetDefault((Object)("agent"),(Object)("")));
 if (true) break;

case 12:
this.state = 15;
if ((_agentcode).equals("")) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
_iserrordata = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 15:
this.state = 16;
_agentpass = BA.ObjectToString(_map.GetDefault((Object)("pass"),(Object)("")));
 if (true) break;

case 16:
this.state = 19;
if ((_agentpass).equals("")) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
_iserrordata = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 19:
this.state = 20;
_agentlang = BA.ObjectToString(_map.GetDefault((Object)("lang"),(Object)("")));
 if (true) break;

case 20:
this.state = 23;
if ((_agentlang).equals("")) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
_iserrordata = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 23:
this.state = 24;
_hawbmandatory = BA.ObjectToString(_map.GetDefault((Object)("hawb_mandatory"),(Object)("")));
 if (true) break;

case 24:
this.state = 27;
if ((_hawbmandatory).equals("")) { 
this.state = 26;
}if (true) break;

case 26:
this.state = 27;
_iserrordata = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 27:
this.state = 28;
_modifytime = BA.ObjectToString(_map.GetDefault((Object)("modify_time"),(Object)("")));
 if (true) break;

case 28:
this.state = 31;
if ((_modifytime).equals("")) { 
this.state = 30;
}if (true) break;

case 30:
this.state = 31;
_iserrordata = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 31:
this.state = 32;
_modifydate = BA.ObjectToString(_map.GetDefault((Object)("modify_date"),(Object)("")));
 if (true) break;

case 32:
this.state = 35;
if ((_modifydate).equals("")) { 
this.state = 34;
}if (true) break;

case 34:
this.state = 35;
_iserrordata = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 35:
this.state = 36;
_neightbordelivery = BA.ObjectToString(_map.GetDefault((Object)("neightbor_delivery"),(Object)("")));
 if (true) break;

case 36:
this.state = 39;
if ((_neightbordelivery).equals("")) { 
this.state = 38;
}if (true) break;

case 38:
this.state = 39;
_iserrordata = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 39:
this.state = 40;
_podsignature = BA.ObjectToString(_map.GetDefault((Object)("pod_signature"),(Object)("")));
 if (true) break;

case 40:
this.state = 43;
if ((_podsignature).equals("")) { 
this.state = 42;
}if (true) break;

case 42:
this.state = 43;
_iserrordata = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 43:
this.state = 44;
_pictureassignature = BA.ObjectToString(_map.GetDefault((Object)("picture_as_signature"),(Object)("")));
 if (true) break;

case 44:
this.state = 47;
if ((_pictureassignature).equals("")) { 
this.state = 46;
}if (true) break;

case 46:
this.state = 47;
_iserrordata = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 47:
this.state = 48;
_pictureofstamp = BA.ObjectToString(_map.GetDefault((Object)("picture_of_stamp"),(Object)("")));
 if (true) break;

case 48:
this.state = 51;
if ((_pictureofstamp).equals("")) { 
this.state = 50;
}if (true) break;

case 50:
this.state = 51;
_iserrordata = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 51:
this.state = 52;
_picturemaildel = BA.ObjectToString(_map.GetDefault((Object)("picture_mail_delivery"),(Object)("")));
 if (true) break;

case 52:
this.state = 55;
if ((_picturemaildel).equals("")) { 
this.state = 54;
}if (true) break;

case 54:
this.state = 55;
_iserrordata = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 55:
this.state = 56;
_pictureneighbor = BA.ObjectToString(_map.GetDefault((Object)("picture_neightbor"),(Object)("")));
 if (true) break;

case 56:
this.state = 59;
if ((_pictureneighbor).equals("")) { 
this.state = 58;
}if (true) break;

case 58:
this.state = 59;
_iserrordata = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 59:
this.state = 60;
_picturestatus = BA.ObjectToString(_map.GetDefault((Object)("picture_status"),(Object)("")));
 if (true) break;

case 60:
this.state = 63;
if ((_picturestatus).equals("")) { 
this.state = 62;
}if (true) break;

case 62:
this.state = 63;
_iserrordata = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 63:
this.state = 64;
_hawbvalidation = BA.ObjectToString(_map.GetDefault((Object)("hawb_validation"),(Object)("")));
 if (true) break;

case 64:
this.state = 67;
if ((_hawbvalidation).equals("")) { 
this.state = 66;
}if (true) break;

case 66:
this.state = 67;
_iserrordata = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 67:
this.state = 68;
_picturequality = BA.ObjectToString(_map.GetDefault((Object)("picture_quality"),(Object)("")));
 if (true) break;

case 68:
this.state = 71;
if ((_picturequality).equals("")) { 
this.state = 70;
}if (true) break;

case 70:
this.state = 71;
_iserrordata = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 71:
this.state = 72;
// depot_agent is optional: an empty or missing value becomes "0" instead of marking the code
// invalid.
_depotmode = BA.ObjectToString(_map.GetDefault((Object)("depot_agent"),(Object)("")));
 if (true) break;

case 72:
this.state = 75;
if ((_depotmode).equals("")) { 
this.state = 74;
}if (true) break;

case 74:
this.state = 75;
_depotmode = "0";
 if (true) break;

case 75:
this.state = 78;
;
 if (true) break;

// Reached only from an exception in the guarded region; catchState goes back to 0 so that later
// errors propagate to the caller.
case 77:
this.state = 78;
this.catchState = 0;
_iserror = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 78:
this.state = 81;
this.catchState = 0;
// Runs after the guarded region, so it applies whether or not parsing succeeded.
if ((_depot).equals("CDTWAW")) { 
this.state = 80;
}if (true) break;

case 80:
this.state = 81;
_depot = "VXLBRU";
 if (true) break;

case 81:
this.state = 82;
// The server address is looked up from the depot code through starter._comapnyconfig; an empty
// result marks the code invalid just like a missing key.
_httpaddress = starter._comapnyconfig("code","http",_depot);
if (true) break;

case 82:
this.state = 85;
if ((_httpaddress).equals("")) { 
this.state = 84;
}if (true) break;

case 84:
this.state = 85;
_iserrordata = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 85:
this.state = 88;
// Invalid data shows a message and ends the sub after the dialog result is read; state 88 is set
// but never reached, because nothing resumes the sub again, so nothing is written.
if (_iserrordata) { 
this.state = 87;
}if (true) break;

case 87:
this.state = 88;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Invalid QR CODE"),BA.ObjectToCharSequence("QR CODE"),param.processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 105;
return;
case 105:
this.state = 88;
_result = (Integer) result[0];
return;

case 88:
this.state = 91;
// Any language other than the six listed becomes "EN"; the comparison is case sensitive, so "DE"
// and "en" both end up as "EN".
if (_agentlang.equals("EN") == false && _agentlang.equals("PL") == false && _agentlang.equals("NL") == false && _agentlang.equals("ES") == false && _agentlang.equals("IT") == false && _agentlang.equals("FR") == false) { 
this.state = 90;
}if (true) break;

case 90:
this.state = 91;
_agentlang = "EN";
 if (true) break;

case 91:
this.state = 104;
// A parse failure skips the confirmation and the writes and ends the sub without a message.
if (_iserror==false) { 
this.state = 93;
}if (true) break;

case 93:
this.state = 94;
// Confirmation dialog; only the positive button saves, and any other answer shows the "Error
// reading QR Code" message instead.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (4))),BA.ObjectToCharSequence("Setup"),wqxs._traduct(mostCurrent.activityBA,(int) (500)),"",wqxs._traduct(mostCurrent.activityBA,(int) (501)),(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),param.processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 106;
return;
case 106:
this.state = 94;
_result = (Integer) result[0];
;
if (true) break;

case 94:
this.state = 103;
switch (BA.switchObjectToInt(_result,anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE)) {
case 0: {
this.state = 96;
if (true) break;
}
default: {
this.state = 102;
if (true) break;
}
}
;
 if (true) break;

case 96:
this.state = 97;
// The UPDATE has no WHERE clause, so every Param row gets the 18 values in column order; both
// passwords go through wqxs._hexapswd, and the agent code fills both driverlogin and drivername.
starter._gsql1.ExecNonQuery2("UPDATE Param SET setup_pswd = ?,\n\t\t\tdriverlogin = ?,\n\t\t\tdriverpswd = ?,\n\t\t\tdrivername = ?,\n\t\t\tlanguage = ?,\n\t\t\tpickup_hawb = ?,\n\t\t\tmodif_time = ?,\n\t\t\tmodif_date = ?,\n\t\t\tallow_neighbour = ?,\n\t\t\tsignature = ?,\n\t\t\tsignature_pic = ?,\n\t\t\tstamp_pic = ?,\n\t\t\tmail_pic = ?,\n\t\t\tneighbour_pic = ?,\n\t\t\tssr_picture = ?,\n\t\t\thawb_validation_scan = ?,\n\t\t\tsize_picture = ?,\n\t\t\tdepot_active = ?\n\t\t\t",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{wqxs._hexapswd(mostCurrent.activityBA,_masterpass),_agentcode,wqxs._hexapswd(mostCurrent.activityBA,_agentpass),_agentcode,_agentlang.toUpperCase(),_hawbmandatory,_modifytime,_modifydate,_neightbordelivery,_podsignature,_pictureassignature,_pictureofstamp,_picturemaildel,_pictureneighbor,_picturestatus,_hawbvalidation,_picturequality,_depotmode}));
if (true) break;

case 97:
this.state = 100;
// Depot fields are kept only when the depot mode, login and company code all equal the current
// starter values; for example "1" formats to "1" and parses to 1.0, matched against
// starter._gdepotmode, and a different login clears the depot id, name and phone.
if (!(starter._gdepotmode==Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(_depotmode),(int) (1),(int) (0))) && (starter._gdriverlogin).equals(_agentcode) && _depot.equals(starter._gcompanycode))) { 
this.state = 99;
}if (true) break;

case 99:
this.state = 100;
starter._gsql1.ExecNonQuery("UPDATE param SET depot_id = 0,depot_name = '',depot_phone=''");
 if (true) break;

case 100:
this.state = 103;
// Gparam gets the looked-up address and depot code for every row, and main's exit_qrcode runs only
// after both tables are written.
starter._gsql1.ExecNonQuery2("UPDATE Gparam SET url = ?,company_code = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_httpaddress,_depot}));
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,main.getObject(),"exit_qrcode");
 if (true) break;

case 102:
this.state = 103;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Error reading QR Code"),BA.ObjectToCharSequence("QR Code"),param.processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 107;
return;
case 107:
this.state = 103;
_result = (Integer) result[0];
;
 if (true) break;

case 103:
this.state = 104;
;
 if (true) break;

case 104:
this.state = -1;
;
if (true) break;

            }
        }
        catch (Exception e) {
            // Outside a guarded region the exception propagates; inside one it is recorded as the
            // last exception and execution jumps to catchState.
            if (catchState == 0)
                throw e;
            state = catchState;
            processBA.setLastException(e);
}
}
}
}
/**
 * Bodies are empty; results for these event names reach the waiting resumable subs through
 * WaitFor, which hands them over as the result array.
 */
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
public static void  _complete(int _foo) throws Exception{
}
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Requests one permission and waits for activity_permissionresult; the answer is stored in the
 * sub's fields and the sub ends, and the two location handlers below follow the same sequence.
 */
public static void  _btnbatteryoptimization_click() throws Exception{
ResumableSub_btnBatteryOptimization_Click rsub = new ResumableSub_btnBatteryOptimization_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_btnBatteryOptimization_Click extends BA.ResumableSub {
public ResumableSub_btnBatteryOptimization_Click(calsara.mob.param parent) {
this.parent = parent;
}
calsara.mob.param parent;
PermissionsManager _pmanager = null;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
_pmanager = new PermissionsManager();
_pmanager.CheckAndRequestPermission(processBA,"android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 2;
return;
case 2:
this.state = 1;
_permission = (String) result[0];
_result = (Boolean) result[1];
;
 if (true) break;

case 1:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Same request-and-wait sequence as the battery button, for ACCESS_BACKGROUND_LOCATION.
 */
public static void  _btnlocationbackgrounpermission_click() throws Exception{
ResumableSub_btnLocationBackgrounPermission_Click rsub = new ResumableSub_btnLocationBackgrounPermission_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_btnLocationBackgrounPermission_Click extends BA.ResumableSub {
public ResumableSub_btnLocationBackgrounPermission_Click(calsara.mob.param parent) {
this.parent = parent;
}
calsara.mob.param parent;
PermissionsManager _pmanager = null;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
_pmanager = new PermissionsManager();
_pmanager.CheckAndRequestPermission(processBA,"android.permission.ACCESS_BACKGROUND_LOCATION");
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 2;
return;
case 2:
this.state = 1;
_permission = (String) result[0];
_result = (Boolean) result[1];
;
 if (true) break;

case 1:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Same request-and-wait sequence, for ACCESS_FINE_LOCATION.
 */
public static void  _btnlocationpermission_click() throws Exception{
ResumableSub_btnLocationPermission_Click rsub = new ResumableSub_btnLocationPermission_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_btnLocationPermission_Click extends BA.ResumableSub {
public ResumableSub_btnLocationPermission_Click(calsara.mob.param parent) {
this.parent = parent;
}
calsara.mob.param parent;
PermissionsManager _pmanager = null;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
_pmanager = new PermissionsManager();
_pmanager.CheckAndRequestPermission(processBA,"android.permission.ACCESS_FINE_LOCATION");
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 2;
return;
case 2:
this.state = 1;
_permission = (String) result[0];
_result = (Boolean) result[1];
;
 if (true) break;

case 1:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Uses the blocking Msgbox2, so the handler waits for the answer; only the positive answer starts
 * the download, and any other answer does nothing.
 */
public static String  _btnstatus_click() throws Exception{
calsara.mob.httpjob _job = null;
_job = new calsara.mob.httpjob();
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (30))),BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (513))),wqxs._traduct(mostCurrent.activityBA,(int) (500)),"",wqxs._traduct(mostCurrent.activityBA,(int) (501)),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE)) {
case 0: {
mostCurrent._progressbar1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._progressbar1.BringToFront();
// Shows 10 percent before the request so the bar is visible while waiting; _jobdone hides it
// again.
_progress_ssr((long) (10));
wqxs._waitm(mostCurrent.activityBA,(int) (100));
mostCurrent._parser_ssr.Initialize(processBA);
_typeofjob = "SSRDRIVER";
// The job was created two lines above and is not yet initialized, so _initialize always runs with
// the job name that _jobdone switches on.
if (!_job.IsInitialized()) {
_job._initialize(processBA,"HttpJobSsrDriver",param.getObject());
}
// Login and password are URL-encoded as UTF-8 (a login "AB C" is sent as "AB+C"), while the
// language code is appended as it is.
_job._poststring(starter._ghttppath+"get_ssr_codes.php?user="+java.net.URLEncoder.encode(starter._gdriverlogin,"UTF-8")+"&pass="+java.net.URLEncoder.encode(starter._gdriverpswd,"UTF-8")+"&lang="+starter._glanguage,"");
 break; }
}
;
return "";
}
/**
 * Save flow: confirm, write the Param row and starter globals, update the depot agent when
 * enabled, reset the status date on a language change, restart communications, then close the
 * screen, unless the company address is still empty.
 */
public static void  _btntools1_click() throws Exception{
ResumableSub_BtnTools1_Click rsub = new ResumableSub_BtnTools1_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_BtnTools1_Click extends BA.ResumableSub {
public ResumableSub_BtnTools1_Click(calsara.mob.param parent) {
this.parent = parent;
}
calsara.mob.param parent;
int _result = 0;
int _numrec = 0;
int _gpsornot = 0;
int _depotactive = 0;
String _passsave = "";
calsara.mob.libsavestatus _savedepot = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
_result = (int) (0);
_numrec = (int) (1);
_gpsornot = (int) (0);
_depotactive = (int) (0);
_passsave = "";
_savedepot = new calsara.mob.libsavestatus();
_savedepot._initialize(processBA);
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (4))),BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (503))),wqxs._traduct(mostCurrent.activityBA,(int) (500)),"",wqxs._traduct(mostCurrent.activityBA,(int) (501)),(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),param.processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 43;
return;
case 43:
this.state = 1;
_result = (Integer) result[0];
;
if (true) break;

case 1:
this.state = 42;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}else {
this.state = 41;
}if (true) break;

case 3:
this.state = 4;
// Assumes starter._gcursor1 is still the open cursor that _showtoolsinfo created on Param.
starter._gcursor1.setPosition((int) (0));
 if (true) break;

case 4:
this.state = 9;
if (param.mostCurrent._chkdepot.getChecked()) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
_depotactive = (int) (1);
 if (true) break;

case 8:
this.state = 9;
_depotactive = (int) (0);
 if (true) break;

case 9:
this.state = 14;
// The trimmed text is compared with the mask; if unchanged, the stored hash in
// starter._gdriverpswd is kept, otherwise the untrimmed text is hashed, so "XXXXXXXXXXXX" keeps
// the old password and "abc " hashes with the trailing space.
if ((param.mostCurrent._txt3.getText().trim()).equals(param._oldpassword) == false) { 
this.state = 11;
}else {
this.state = 13;
}if (true) break;

case 11:
this.state = 14;
_passsave = wqxs._hexapswd(mostCurrent.activityBA,param.mostCurrent._txt3.getText());
 if (true) break;

case 13:
this.state = 14;
_passsave = starter._gdriverpswd;
 if (true) break;

case 14:
this.state = 15;
// Only the row with Num 1 is updated; the login is upper-cased but not trimmed in the database,
// while starter._gdriverlogin is trimmed, so " ab " is stored as " AB " and held in memory as
// "AB".
starter._gsql1.ExecNonQuery2("UPDATE Param SET\n\t\t\t\t\t\t\t\tNum = ?,\n\t\t\t\t\t\t\t\tDriverName = ?,\n\t\t\t\t\t\t\t\tDriverLogin = ?,\n\t\t\t\t\t\t\t\tDriverPswd = ?,\n\t\t\t\t\t\t\t\tlanguage = ?,\n\t\t\t\t\t\t\t\tGps = ?,\n\t\t\t\t\t\t\t\tdepot_active = ?,\n\t\t\t\t\t\t\t\tdepot_name = ?,\n\t\t\t\t\t\t\t\tdepot_phone = ?\n\t\t\t\t\t\t\t\tWHERE Num = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(_numrec),param.mostCurrent._txt1.getText(),param.mostCurrent._txt2.getText().toUpperCase(),_passsave,starter._glanguage,BA.NumberToString(_gpsornot),BA.NumberToString(_depotactive),param.mostCurrent._edittdepotname.getText(),param.mostCurrent._editdepotphone.getText(),BA.NumberToString(_numrec)}));
starter._gdriverpswd = _passsave;
starter._gdriverlogin = param.mostCurrent._txt2.getText().toUpperCase().trim();
 if (true) break;

case 15:
this.state = 20;
if (_depotactive==1) { 
this.state = 17;
}else {
this.state = 19;
}if (true) break;

case 17:
this.state = 20;
// Waits for the complete event of the object returned by _depotagentupdate before going on to the
// language check.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _savedepot._depotagentupdate());
this.state = 44;
return;
case 44:
this.state = 20;
_result = (Integer) result[0];
;
 if (true) break;

case 19:
this.state = 20;
// An unchecked depot box sets depot mode 0 in memory only; the database value was already written
// above.
starter._gdepotmode = (int) (0);
 if (true) break;

case 20:
this.state = 23;
// A different language resets last_update_ssr in Gparam row 1 to a fixed early date.
if (param._langueused.equals(starter._glanguage) == false) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
starter._gsql1.ExecNonQuery2("UPDATE Gparam Set last_update_ssr = '01/01/1980' WHERE Num = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(_numrec)}));
 if (true) break;

case 23:
this.state = 24;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (5))),BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (503))),param.processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 45;
return;
case 45:
this.state = 24;
_result = (Integer) result[0];
;
if (true) break;

case 24:
this.state = 27;
if (param._language_modify) { 
this.state = 26;
}if (true) break;

case 26:
this.state = 27;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (80))),BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (567))),param.processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 46;
return;
case 46:
this.state = 27;
_result = (Integer) result[0];
;
 if (true) break;

case 27:
this.state = 28;
// Communications are stopped before starter reloads its variables, then restarted below only when
// GPS use is on and an address exists.
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(communications.getObject()));
starter._initializevariables();
 if (true) break;

case 28:
this.state = 39;
// With no address the blocking message is shown and the sub ends without unloading the layout or
// finishing, so the screen stays open.
if (starter._ghttppath.equals("")) { 
this.state = 30;
}else {
this.state = 32;
}if (true) break;

case 30:
this.state = 39;
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Your company code is not yet setup !\nPlease, go to the next screen and do it right now ..."),BA.ObjectToCharSequence("Company Code"),"OK","","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"refus.png").getObject()),mostCurrent.activityBA);
 if (true) break;

case 32:
this.state = 33;
;
if (true) break;

case 33:
this.state = 38;
if (starter._gusegps) { 
this.state = 35;
}else {
this.state = 37;
}if (true) break;

case 35:
this.state = 38;
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(communications.getObject()));
 if (true) break;

case 37:
this.state = 38;
 if (true) break;

case 38:
this.state = 39;
_unload_layout();
mostCurrent._activity.Finish();
 if (true) break;

case 39:
this.state = 42;
;
 if (true) break;

// A non-positive answer leaves the database untouched and closes the screen.
case 41:
this.state = 42;
_unload_layout();
mostCurrent._activity.Finish();
 if (true) break;

case 42:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Closes the screen without saving anything.
 */
public static String  _btntools2_click() throws Exception{
_unload_layout();
mostCurrent._activity.Finish();
return "";
}
public static String  _chkdepot_checkedchange(boolean _checked) throws Exception{
_depotswitch(_checked);
return "";
}
/**
 * Shows or hides the six depot views together; the checkbox handler passes its new state straight
 * through.
 */
public static String  _depotswitch(boolean _visible) throws Exception{
mostCurrent._edittdepotname.setVisible(_visible);
mostCurrent._editdepotphone.setVisible(_visible);
mostCurrent._lblname.setVisible(_visible);
mostCurrent._lblphone.setVisible(_visible);
mostCurrent._lblid.setVisible(_visible);
mostCurrent._editid.setVisible(_visible);
return "";
}
/**
 * The edit is rejected whole rather than truncated: pasting 25 characters into an empty field
 * leaves it empty, and the cursor is put back at the end of the restored text.
 */
public static String  _editdepotphone_textchanged(String _oldtext,String _newtext) throws Exception{
// limits the depot phone to 20 characters
if (_newtext.length()>20) { 
mostCurrent._editdepotphone.setText(BA.ObjectToCharSequence(_oldtext));
mostCurrent._editdepotphone.setSelectionStart(mostCurrent._editdepotphone.getText().length());
 };
return "";
}
/**
 * Same whole-edit rejection as the phone field, with the cursor moved to the end.
 */
public static String  _edittdepotname_textchanged(String _oldtext,String _newtext) throws Exception{
// limits the depot name to 20 characters
if (_newtext.length()>20) { 
mostCurrent._edittdepotname.setText(BA.ObjectToCharSequence(_oldtext));
mostCurrent._edittdepotname.setSelectionStart(mostCurrent._edittdepotname.getText().length());
 };
return "";
}
/**
 * On failure the last exception's message is shown; on success the overlay panel is disabled and
 * hidden, and a view intent typed as a package archive is started for the downloaded file path.
 */
public static String  _ftp_downloadcompleted(String _remotefilename,boolean _success) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _ins = null;
_ins = new anywheresoftware.b4a.objects.IntentWrapper();
mostCurrent._progressbar1.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (anywheresoftware.b4a.keywords.Common.Not(_success)) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence("Error FTP"),mostCurrent.activityBA);
 }else {
mostCurrent._pnltransparent.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnltransparent.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Update successfully downloaded ..."),BA.ObjectToCharSequence("Update"),mostCurrent.activityBA);
_ins.Initialize(_ins.ACTION_VIEW,"file:///sdcard/Wqxs.apk");
_ins.SetType("application/vnd.android.package-archive");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_ins.getObject()));
 };
return "";
}
/**
 * Progress is the downloaded size in thousands of bytes against the fixed 4750, as a percentage:
 * 2,375,000 bytes gives 2375 / 4750 × 100 = 50.
 */
public static String  _ftp_downloadprogress(String _remotefilename,long _downloaded,long _total) throws Exception{
int _filesize = 0;
_filesize = (int)(Double.parseDouble("4750"));
mostCurrent._progressbar1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._progressbar1.BringToFront();
mostCurrent._progressbar1.setProgress((int) (anywheresoftware.b4a.keywords.Common.Round((_downloaded/(double)1000/(double)_filesize)*100)));
return "";
}
/**
 * Raised on every creation: replaces every view wrapper with a new object and resets the static
 * text and flags, but not _ssrcode or _ssrdescript.
 */
public static String  _globals() throws Exception{
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
_language_modify = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._paneltempo = new anywheresoftware.b4a.objects.PanelWrapper();
_i = 0;
mostCurrent._btntools1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btntools2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._txt1 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txt2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txt3 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._splang = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._img_qrcode = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._pnltransparent = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnstatus = new anywheresoftware.b4a.objects.ButtonWrapper();
_typeofjob = "";
mostCurrent._parser_ssr = new anywheresoftware.b4a.objects.SaxParser();
_reqtxt = "";
mostCurrent._cdb = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
mostCurrent._lbl1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblinfo = new anywheresoftware.b4a.objects.LabelWrapper();
_oldpassword = "";
_langueused = "";
mostCurrent._progressbar1 = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._edittdepotname = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._editdepotphone = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._chkdepot = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._editid = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lblid = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblphone = new anywheresoftware.b4a.objects.B4XViewWrapper();
return "";
}
/**
 * Opens the Tools_Password screen by name and finishes this one.
 */
public static String  _imageviewnext_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"Tools_Password");
mostCurrent._activity.Finish();
return "";
}
/**
 * Hides the keyboard, then asks the barcode module to start reading with this module and the
 * "BarcodeReader" prefix, which matches _barcodereader_barcodefound.
 */
public static String  _img_qrcode_click() throws Exception{
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(mostCurrent._barcodescanner.getObject()),"StartReaderQR",param.getObject(),"BarcodeReader");
return "";
}
/**
 * Acts only on a successful HttpJobSsrDriver job; every Ssr_Driver row is deleted before parsing,
 * so a parse that throws leaves only the rows inserted before the error.
 */
public static String  _jobdone(calsara.mob.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in = null;
_in = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
boolean _parsed = false;
if (_job._success) { 
switch (BA.switchObjectToInt(_job._jobname,"HttpJobSsrDriver")) {
case 0: {
_in = _job._getinputstream();
_reqtxt = "";
starter._gsql1.ExecNonQuery("DELETE FROM Ssr_Driver");
try {
mostCurrent._parser_ssr.Parse((java.io.InputStream)(_in.getObject()),"Parser_Ssr");
_parsed = true;
 } 
       catch (Exception e) {
			processBA.setLastException(e);
// A parse error is logged and swallowed; the stream is still closed below and no toast or date
// update follows.
anywheresoftware.b4a.keywords.Common.LogImpl("746071820","Problem to run parser - HttpJobSsrDriver",(int) (0));
 };
_in.Close();
if (_parsed) {
// Only a fully parsed reply shows a toast and records today's date; NL, FR and IT use fixed texts,
// while PL and every other language use wqxs._traduct with 2.
switch (BA.switchObjectToInt(starter._glanguage,"NL","FR","PL","IT")) {
case 0: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Status bijgewerkt"),anywheresoftware.b4a.keywords.Common.True);
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (2))),anywheresoftware.b4a.keywords.Common.True);
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Status mis à jour"),anywheresoftware.b4a.keywords.Common.True);
 break; }
case 3: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Statuti aggiornati"),anywheresoftware.b4a.keywords.Common.True);
 break; }
default: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (2))),anywheresoftware.b4a.keywords.Common.True);
 break; }
}
;
_setdateupdatedssr();
}
 break; }
}
;
 };
// Runs for failed and unmatched jobs too, so the progress bar is always hidden and the job always
// released.
mostCurrent._progressbar1.setVisible(anywheresoftware.b4a.keywords.Common.False);
_job._release();
return "";
}
/**
 * Unlocks the password field and clears it; any text saved after this differs from _oldpassword,
 * so BtnTools1 hashes it as a new password.
 */
public static String  _lbl3_longclick() throws Exception{
mostCurrent._txt3.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._txt3.setText(BA.ObjectToCharSequence(""));
mostCurrent._txt3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
return "";
}
/**
 * Clears the screen and hands control to sound_setup without finishing; _return_sound later sends
 * control back to main and finishes.
 */
public static String  _mnusound_click() throws Exception{
_unload_layout();
starter._gonscreen = "TOOLS";
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._sound_setup.getObject()),"Start_Sound_1");
return "";
}
/**
 * Elements arrive in record order: ssr_code stores the code and clears the description,
 * ssr_descript stores the description, and ssr_type inserts the row; a record with code "A",
 * description "B" and type "C" becomes one row ("A", "B", "C").
 */
public static String  _parser_ssr_endelement(String _uri,String _name,anywheresoftware.b4a.keywords.StringBuilderWrapper _text) throws Exception{
switch (BA.switchObjectToInt(_typeofjob,"SSRDRIVER")) {
case 0: {
switch (BA.switchObjectToInt(_name,"ssr_code","ssr_descript","ssr_type")) {
case 0: {
_reqtxt = "INSERT INTO Ssr_Driver (ssr_code, ssr_descript, ssr_type) VALUES (?, ?, ?)";
// Clearing the description here means a record without an ssr_descript element is inserted with an
// empty description instead of the previous record's.
_ssrcode = _text.ToString();
_ssrdescript = "";
_progress_ssr((long) (33));
wqxs._waitm(mostCurrent.activityBA,(int) (100));
 break; }
case 1: {
_ssrdescript = _text.ToString();
_progress_ssr((long) (66));
wqxs._waitm(mostCurrent.activityBA,(int) (100));
 break; }
case 2: {
_reqtxt = "INSERT INTO Ssr_Driver (ssr_code, ssr_descript, ssr_type) VALUES (?, ?, ?)";
_progress_ssr((long) (100));
// Insert values come from the two stored fields plus the text of the current ssr_type element; the
// bar shows 100 at each insert and 0 for any other element.
starter._gsql1.ExecNonQuery2(_reqtxt,anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_ssrcode,_ssrdescript,_text.ToString()}));
wqxs._waitm(mostCurrent.activityBA,(int) (100));
 break; }
default: {
_progress_ssr((long) (0));
wqxs._waitm(mostCurrent.activityBA,(int) (100));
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
return "";
}
/**
 * Rounds the value and sets it as the progress; callers pass 0, 10, 33, 66 or 100.
 */
public static String  _progress_ssr(long _value) throws Exception{
mostCurrent._progressbar1.setProgress((int) (anywheresoftware.b4a.keywords.Common.Round(_value)));
return "";
}
public static String  _return_sound() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._main.getObject()),"Return_Std");
mostCurrent._activity.Finish();
return "";
}
/**
 * The date is written into every Gparam row as text in the current DateTime date format, and the
 * same string is kept in starter._gdateupdatessr.
 */
public static String  _setdateupdatedssr() throws Exception{
String _req = "";
_req = "UPDATE Gparam Set last_update_ssr = '"+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"'";
starter._gsql1.ExecNonQuery(_req);
starter._gdateupdatessr = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
return "";
}
/**
 * Closes the previous shared cursor before replacing it, then reads only the first Param row; with
 * an empty table setPosition(0) fails.
 */
public static String  _showtoolsinfo() throws Exception{
if (starter._gcursor1.IsInitialized()) { 
starter._gcursor1.Close();
 };
starter._gcursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), starter._gsql1.ExecQuery("SELECT * FROM Param"));
starter._gcursor1.setPosition((int) (0));
if (starter._gcursor1.GetString("DriverName")!= null) { 
mostCurrent._txt1.setText(BA.ObjectToCharSequence(starter._gcursor1.GetString("DriverName")));
 };
if (starter._gcursor1.GetString("DriverLogin")!= null) { 
mostCurrent._txt2.setText(BA.ObjectToCharSequence(starter._gcursor1.GetString("DriverLogin")));
 };
// A stored password is never shown; the mask goes into the field and into _oldpassword for the
// save comparison.
if (starter._gcursor1.GetString("DriverPswd")!= null) { 
_oldpassword = "XXXXXXXXXXXX";
mostCurrent._txt3.setText(BA.ObjectToCharSequence(_oldpassword));
 };
if (starter._gcursor1.GetString("language")!= null && starter._gcursor1.GetString("language").equals("") == false) { 
// Spinner indices follow the list order set in _start_param: English 0, Nederlands 1, Français 2,
// Polski 3, Italiano 4, so "FR" selects index 2; any other code falls back to English at 0.
switch (BA.switchObjectToInt(starter._gcursor1.GetString("language"),"NL","FR","PL","IT")) {
case 0: {
mostCurrent._splang.setPrompt(BA.ObjectToCharSequence("Nederlands"));
starter._glanguage = "NL";
_langueused = "NL";
mostCurrent._splang.setSelectedIndex((int) (1));
 break; }
case 1: {
mostCurrent._splang.setPrompt(BA.ObjectToCharSequence("Français"));
starter._glanguage = "FR";
_langueused = "FR";
mostCurrent._splang.setSelectedIndex((int) (2));
 break; }
case 2: {
mostCurrent._splang.setPrompt(BA.ObjectToCharSequence("Polski"));
starter._glanguage = "PL";
_langueused = "PL";
mostCurrent._splang.setSelectedIndex((int) (3));
 break; }
case 3: {
mostCurrent._splang.setPrompt(BA.ObjectToCharSequence("Italiano"));
starter._glanguage = "IT";
_langueused = "IT";
mostCurrent._splang.setSelectedIndex((int) (4));
 break; }
default: {
mostCurrent._splang.setPrompt(BA.ObjectToCharSequence("English"));
starter._glanguage = "EN";
_langueused = "EN";
mostCurrent._splang.setSelectedIndex((int) (0));
 break; }
}
;
 }else {
mostCurrent._splang.setPrompt(BA.ObjectToCharSequence("English"));
starter._glanguage = "EN";
_langueused = "EN";
 };
// Both prompts are asynchronous and the first match wins: missing name, login or password asks for
// setup, otherwise an empty address asks for the company code, and the method carries on filling
// fields either way.
if (starter._gcursor1.GetString("DriverName") == null || starter._gcursor1.GetString("DriverName").equals("") || starter._gcursor1.GetString("DriverLogin") == null || starter._gcursor1.GetString("DriverLogin").equals("") || starter._gcursor1.GetString("DriverPswd") == null || starter._gcursor1.GetString("DriverPswd").equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Parcelpoint has not been set up yet !\nPlease, do it right now ..."),BA.ObjectToCharSequence("Setup"),"OK","","",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"refus.png"),processBA,anywheresoftware.b4a.keywords.Common.False);
 }else 
if (starter._ghttppath.equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Your company code has not been set up yet !\nPlease, go to the next screen and do it right now ..."),BA.ObjectToCharSequence("Company Code"),"OK","","",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"refus.png"),processBA,anywheresoftware.b4a.keywords.Common.False);
 };
if (starter._gcursor1.GetString("depot_id")!= null) { 
mostCurrent._editid.setText(BA.ObjectToCharSequence(starter._gcursor1.GetString("depot_id")));
 };
if (starter._gcursor1.GetString("depot_name")!= null) { 
mostCurrent._edittdepotname.setText(BA.ObjectToCharSequence(starter._gcursor1.GetString("depot_name")));
 };
if (starter._gcursor1.GetString("depot_phone")!= null) { 
mostCurrent._editdepotphone.setText(BA.ObjectToCharSequence(starter._gcursor1.GetString("depot_phone")));
 };
// Only the value 1 checks the box; any other value leaves it as the layout set it.
if (starter._gcursor1.GetInt("depot_active")==1) { 
mostCurrent._chkdepot.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Maps the shown name back to its code, with any unknown text becoming "EN", and marks the
 * language as changed for the save flow.
 */
public static String  _splang_itemclick(int _position,Object _value) throws Exception{
_language_modify = anywheresoftware.b4a.keywords.Common.True;
switch (BA.switchObjectToInt(_value,"Nederlands","Français","Polski","Italiano")) {
case 0: {
starter._glanguage = "NL";
 break; }
case 1: {
starter._glanguage = "FR";
 break; }
case 2: {
starter._glanguage = "PL";
 break; }
case 3: {
starter._glanguage = "IT";
 break; }
default: {
starter._glanguage = "EN";
 break; }
}
;
return "";
}
/**
 * Needs _cdb from _activity_create for the field backgrounds, and fills the spinner before
 * _showtoolsinfo so that the selected indices exist.
 */
public static String  _start_param() throws Exception{
_language_modify = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._paneltempo.Initialize(mostCurrent.activityBA,"");
mostCurrent._paneltempo.LoadLayout("Layouttools",mostCurrent.activityBA);
// The loaded panel fills 100 percent of the activity width and height at the origin.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._paneltempo.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._txt1.IsInitialized())) { 
mostCurrent._txt1.Initialize(mostCurrent.activityBA,"");};
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._txt2.IsInitialized())) { 
mostCurrent._txt2.Initialize(mostCurrent.activityBA,"");};
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._txt3.IsInitialized())) { 
mostCurrent._txt3.Initialize(mostCurrent.activityBA,"");};
mostCurrent._txt1.setBackground((android.graphics.drawable.Drawable)(mostCurrent._cdb.getObject()));
mostCurrent._txt2.setBackground((android.graphics.drawable.Drawable)(mostCurrent._cdb.getObject()));
mostCurrent._txt3.setBackground((android.graphics.drawable.Drawable)(mostCurrent._cdb.getObject()));
mostCurrent._editdepotphone.setBackground((android.graphics.drawable.Drawable)(mostCurrent._cdb.getObject()));
mostCurrent._edittdepotname.setBackground((android.graphics.drawable.Drawable)(mostCurrent._cdb.getObject()));
mostCurrent._lbl1.setText(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (544))));
mostCurrent._lbl2.setText(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (582))));
mostCurrent._btnstatus.setText(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (547))));
mostCurrent._lblinfo.setText(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (548))));
mostCurrent._splang.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"English","Nederlands","Français","Polski","Italiano"}));
_showtoolsinfo();
return "";
}
/**
 * Removes every activity view from the last index down to 0, so earlier indices stay valid while
 * removing; three views are removed as 2, 1, then 0, and nothing happens if the panel was never
 * initialized.
 */
public static String  _unload_layout() throws Exception{
if (mostCurrent._paneltempo.IsInitialized()) { 
{
final int step3 = -1;
final int limit3 = (int) (0);
_i = (int) (mostCurrent._activity.getNumberOfViews()-1) ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3))  ) {
mostCurrent._activity.RemoveViewAt(_i);
 }
};
 };
return "";
}
}
