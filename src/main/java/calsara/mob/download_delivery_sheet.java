/*
 * Android screen that downloads delivery sheets for the logged-in driver into the local SQLite
 * database held in starter._gsql1. On creation it waits until its layout has been measured, then
 * runs the globals and activity_create events. Those events may purge old rows once per day and
 * then post a request for the manifest list. JobDone parses every HTTP reply with one shared
 * SaxParser. _gtypeofjob, set just before each request, tells the EndElement handler whether to
 * insert Manifest rows or to fill the shipment writer. Tapping a manifest downloads its shipments;
 * an acknowledgement then sets its m_uploaded to '1' and the list is redrawn.
 */
package calsara.mob;

import android.app.Activity;
import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;

public class download_delivery_sheet extends Activity implements B4AActivity{
	/**
	 * The instance that event code writes to. onCreate and onResume set it, and onPause clears it
	 * unless dontPause is set. The layout poll, afterFirstLayout and ResumeMessage all check it,
	 * so late callbacks meant for a replaced instance do nothing.
	 */
	public static download_delivery_sheet mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a non-zero width. Each onCreate resets it to false,
	 * so a new instance waits for its own layout again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process. It is passed to that event as
	 * FirstTime and also gates the SHELL event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing. The next onCreate finishes
     * it if it is a different object, so only one instance of this screen stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark
     * processBA as paused.
     */
    public static boolean dontPause;
    /**
     * Caches whether the key handlers exist. Each is filled on the first matching key event, so
     * subExists runs once per instance rather than on every key.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
/**
 * Runs the process-wide globals of the package's main class by reflection, using the package name
 * plus ".main". Any failure, such as a missing class or method, is rethrown as a RuntimeException,
 * which stops screen creation.
 */
public static void initializeProcessGlobals() {
		 
         try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
	
}
       /**
        * Creates processBA only once per process, because it is static and survives instance
        * changes; a later creation finishes the previous instance instead. The real setup is
        * deferred: a BALayout becomes the content view and WaitForLayout waits until it has a
        * size.
        */
       @Override
	public void onCreate(android.os.Bundle savedInstanceState) {

		
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "calsara.mob", "calsara.mob.download_delivery_sheet");
			processBA.loadHtSubs(this.getClass());
	        // The device density is stored once in BALayout, so dip-based sizes scale on this
	        // screen.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (download_delivery_sheet).");
				p.finish();
			}
		}
        // Events are marked as paused until afterFirstLayout clears the flag. This keeps event
        // code from running before the views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // The shared activity reference is cleared here and set again in afterFirstLayout. In
        // between, no code can reach a half-built activity context.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is posted from here only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls the main handler every 5 ms until the layout has a non-zero width. It then copies the
	 * measured width and height into the layout params and continues with afterFirstLayout. It
	 * stops quietly if layout already completed or if no instance is current.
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
	 * Builds the activity-level BA and ActivityWrapper, then raises events in a fixed order:
	 * process globals, this screen's globals, activity_create with isFirst, and activity_resume.
	 * Globals must come first because _globals creates the view wrappers that LoadLayout in
	 * activity_create fills. Returns at once if another instance has become current.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "calsara.mob", "calsara.mob.download_delivery_sheet");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // ViewWrapper.lastId restarts at zero for this new activity context before any view is
        // created.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only on the first creation and CREATE on every creation.
        // The activity wrapper is then rebuilt for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "calsara.mob.download_delivery_sheet", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (download_delivery_sheet) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may leave this instance no longer current, for example if it was paused
		// meanwhile, which clears mostCurrent. The resume event is then not raised for it.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (download_delivery_sheet) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection so that menu items added during
        // activity_create are picked up.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}

	/**
	 * Collects the items added by AddMenuItem2. The list is created on first use and read by
	 * onCreateOptionsMenu, so only items added before the menu is built are shown.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Builds the options menu. The home button is enabled only if an activity_actionbarhomeclick
	 * handler exists, and a hook may take over entirely. Otherwise each collected item is added
	 * with its icon. Returns false when no item was ever added, so no menu appears.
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
				        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM; it is applied only to items
				        // flagged addToBar.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased and "_click" is appended on click. The item added as
			// "MnuReset" therefore raises mnureset_click, which _mnureset_click serves.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 /**
  * The action-bar home item raises activity_actionbarhomeclick and is consumed. Every other item
  * goes to the platform default, because the collected items carry their own click listeners.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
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
    /**
     * The focus event is raised only when a handler for it exists, so focus changes are not
     * dispatched needlessly.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Forwards a menu click to the stored lower-case event name plus "_click", passing the item
	 * title as sender. It always reports the click as handled.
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
     * Passed as the target to every httpjob._initialize call in this file.
     */
    public static Class<?> getObject() {
		return download_delivery_sheet.class;
	}
	/**
	 * Key presses go to a hook first. If an activity_keypress handler exists, the back key on API
	 * 18 and above is posted as HandleKeyDelayed and reported as consumed at once, while other
	 * keys are handled inline. Without a handler the platform default runs.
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
                HandleKeyDelayed hk = new HandleKeyDelayed();hk.kc = keyCode;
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
    /**
     * Raises activity_keypress with the key code, and a null or true result consumes the key. A
     * false result for the back key finishes the activity here. This is needed on the posted path,
     * because onKeyDown has already returned true there. Other keys with a false result fall back
     * to the default.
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
				finish();
                return true;
            }
            return false;
        }
        
    }
	/**
	 * Same pattern for key release but with no delayed path: a null or true result from
	 * activity_keyup consumes the event.
	 */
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
		// The new intent replaces the stored one, so later getIntent calls see it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Dismisses any open message box and raises activity_pause with whether the activity is
     * finishing. Unless dontPause is set, the instance then stops being current. An instance
     * paused without finishing is kept in previousOne so a later onCreate can finish it. Returns
     * early if layout never completed or the instance is no longer current.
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
            BA.LogInfo("** Activity (download_delivery_sheet) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (download_delivery_sheet) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Clears previousOne so a destroyed instance is not finished again by a later onCreate.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		// Posting a ResumeMessage instead of raising the event directly lets onResume return
		// first. The message re-checks that this instance is still current before raising
		// anything.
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
     * Holds the resumed instance weakly and drops the event if another instance, or none, became
     * current before the message ran. Otherwise it unpauses processBA and raises activity_resume.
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
	        BA.LogInfo("** Activity (download_delivery_sheet) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result goes to processBA first, then to the hooks with only the two codes and not
		// the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises this screen's globals event, which reaches _globals and recreates every view wrapper.
	 * afterFirstLayout calls it before activity_create.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Raises activity_permissionresult once per requested permission, with its name and whether it was
 * granted. A grant result of 0 is PERMISSION_GRANTED, so for two permissions with results {0, -1}
 * the events carry true and then false.
 */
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

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Reused job for the manifest list. It is created in _globals, initialised only on the first
 * _load_ds call, and posted again on later calls.
 */
public calsara.mob.httpjob _httpjobmanifest = null;
/**
 * Scratch date text, rebuilt as yyyy-MM-dd by _load_ds and ShowListManifest before each use.
 */
public static String _datetemp = "";
/**
 * Seven days before today as yyyy-MM-dd, set by activity_create. ShowListManifest lists the
 * manifests whose m_date_up is at or after this value.
 */
public static String _mydate = "";
/**
 * Today as yyyy-MM-dd, set by activity_create. It is the cutoff for the purge at startup and in
 * MnuReset, so MnuReset relies on activity_create having run first.
 */
public static String _mydate2 = "";
/**
 * INSERT statement for one manifest, built piece by piece across several end-element events while
 * the manifest list is parsed.
 */
public static String _greqtxt = "";
/**
 * Response code of the last parsed reply. It is preset to "99" before each parse, and only "0"
 * after a shipment download triggers the acknowledgement.
 */
public static String _gresponsecode = "";
public static String _path = "";
public static String _req = "";
public static String _pass = "";
public static String _txt = "";
public anywheresoftware.b4a.objects.SaxParser _parser_ds = null;
/**
 * Kind of request in flight: "MANIFEST", "SHIPMENT" or "ACK". EndElement branches on it, so it
 * must be set before the matching request is posted; all replies share it.
 */
public static String _gtypeofjob = "";
/**
 * Manifest id shared across steps. Each parsed manifest and each tapped list row set it. The
 * shipment writer, Send_Ack and the acknowledgement update read it, and the update then clears it.
 */
public static String _man_id = "";
/**
 * Thirty label slots. ShowListManifest adds at most this many rows to the list.
 */
public anywheresoftware.b4a.objects.LabelWrapper[] _lblman = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _progressbar1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittly4 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittly5 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittly6 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittly7 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblday1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblday2 = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listviewdayin = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edt_number_ds = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edt_date_ds = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edt_shipment_counter = null;
/**
 * m_ship_count of the manifest last tapped, set in ListViewDayIn_ItemClick.
 */
public static int _shipmentstodownload = 0;
public anywheresoftware.b4a.objects.LabelWrapper _lbldl = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlwait = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _pbarwait = null;
/**
 * Shipment writer. EndElement fills its fields one element at a time and calls _executesql at each
 * Shipment end tag. _maj_shipment2 resets it and its counter before each download.
 */
public calsara.mob.writeshppu _shppuwriteobject = null;
public calsara.mob.main _main = null;
public calsara.mob.starter _starter = null;
public calsara.mob.wqxs _wqxs = null;
public calsara.mob.entrypicture _entrypicture = null;
public calsara.mob.entrypod _entrypod = null;
public calsara.mob.barcodescanner _barcodescanner = null;
public calsara.mob.shipmentdetails _shipmentdetails = null;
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
     * Runs the creation flow as a resumable sub so it can stop at the purge dialog and go on when
     * msgbox_result arrives. The caller returns at the first wait.
     */
    public static void _activity_create(boolean _firsttime) throws Exception {
        ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null, _firsttime);
        rsub.resume(processBA, null);
    }

    /**
     * As in every ResumableSub here, resume loops over state: each case runs one step and names
     * the next. It returns while a dialog or sleep is pending and continues from the stored state
     * when resume is called with the result; -1 ends it. Steps: build dates and layout, ask to
     * purge if last_update is not today, hide the wait panel, initialise the writer, then load the
     * manifest list when depot mode is 0.
     */
    public static class ResumableSub_Activity_Create extends BA.ResumableSub {
        public ResumableSub_Activity_Create(calsara.mob.download_delivery_sheet parent, boolean _firsttime) {
            this.parent = parent;
            this._firsttime = _firsttime;
        }
        calsara.mob.download_delivery_sheet parent;
        boolean _firsttime;
        SQL.CursorWrapper _cursor = null;
        int _result = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        _cursor = new SQL.CursorWrapper();
                        // Sets the process-wide date format. Every DateTime.Date and DateParse
                        // call in this file relies on it, including the dd/MM/yyyy text that the
                        // wqxs helpers reorder.
                        DateTime.setDateFormat("dd/MM/yyyy");
                        // The shared parser is initialised once per creation and serves both
                        // manifest and shipment replies.
                        mostCurrent._parser_ds.Initialize(processBA);
                        // one week ago, rearranged to yyyy-MM-dd
                        _mydate = DateTime.Date(DateTime.Add(DateTime.DateParse(DateTime.Date(DateTime.getNow())), 0, 0, -7));
                        // Year-month-day order makes these strings sort in date order as plain
                        // text. The quoted comparisons in the SQL purges and in the list query
                        // rely on this.
                        _mydate = wqxs._right(mostCurrent.activityBA, _mydate, 4L) + "-"
                                + wqxs._mid(mostCurrent.activityBA, _mydate, 4L, 2L) + "-"
                                + wqxs._left(mostCurrent.activityBA, _mydate, 2L);
                        // today, rearranged to yyyy-MM-dd
                        _mydate2 = DateTime.Date(DateTime.Add(DateTime.DateParse(DateTime.Date(DateTime.getNow())), 0, 0, 0));
                        _mydate2 = wqxs._right(mostCurrent.activityBA, _mydate2, 4L) + "-"
                                + wqxs._mid(mostCurrent.activityBA, _mydate2, 4L, 2L) + "-"
                                + wqxs._left(mostCurrent.activityBA, _mydate2, 2L);
                        // Gparam is expected to hold at least one row. The first row's
                        // last_update, in dd/MM/yyyy text, is cached in starter._gdateupdate for
                        // the daily check.
                        _cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                starter._gsql1.ExecQuery("SELECT last_update FROM Gparam"));
                        _cursor.setPosition(0);
                        starter._gdateupdate = _cursor.GetString("last_update");
                        _cursor.Close();
                        // The layout must be loaded before the views are styled, since loading it
                        // fills the wrappers created in _globals.
                        mostCurrent._activity.LoadLayout("Lyt_Download_Delivery_Sheet", mostCurrent.activityBA);
                        mostCurrent._activity.setTitle(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA, 16)));
                        mostCurrent._edt_number_ds.setColor(Colors.RGB(105, 105, 105));
                        mostCurrent._edt_date_ds.setColor(Colors.RGB(105, 105, 105));
                        mostCurrent._edt_shipment_counter.setColor(Colors.RGB(105, 105, 105));
                        mostCurrent._lblday1.setText(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA, 525)));
                        mostCurrent._lbldl.setText(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA, 56)));
                        mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA, 54)),
                                "MnuReset", Common.LoadBitmap(File.getDirAssets(), "reset.png").getObject());
                        mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA, 42)),
                                "MnuExit", Common.LoadBitmap(File.getDirAssets(), "stop.png").getObject());
                        // The wait panel stays visible through the purge question and is hidden in
                        // state 8.
                        mostCurrent._pnlwait.setVisible(true);
                        mostCurrent._pbarwait.setVisible(true);
                        break;
                    case 1:
                        // The test compares text: last_update must equal today's dd/MM/yyyy string
                        // exactly, and any other value leads to the purge question.
                        this.state = 8;
                        // first run of the day: offer to purge old data
                        if (!starter._gdateupdate.equals(DateTime.Date(DateTime.getNow()))) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        // Two-button question using texts 500 and 501 from wqxs._traduct. WaitFor
                        // parks the sub until the msgbox_result event, and the answer arrives in
                        // result[0] at state 13.
                        Common.Msgbox2Async(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA, 1)),
                                BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA, 502)),
                                wqxs._traduct(mostCurrent.activityBA, 500), "",
                                wqxs._traduct(mostCurrent.activityBA, 501),
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                        (Bitmap) Common.Null), processBA, true);
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        this.state = 13;
                        return;
                    case 13:
                        this.state = 4;
                        _result = (Integer) result[0];
                        break;
                    case 4:
                        this.state = 7;
                        // Only the positive answer purges and stamps today's date. Any other
                        // answer leaves last_update unchanged, so the question returns at the next
                        // creation that day.
                        if (_result == DialogResponse.POSITIVE) {
                            this.state = 6;
                        }
                        break;
                    case 6:
                        this.state = 7;
                        _txt = "";
                        // last_update is written as dd/MM/yyyy, the same form that state 1
                        // compares against.
                        _txt = "UPDATE Gparam Set last_update = '" + DateTime.Date(DateTime.getNow());
                        _txt = _txt + "' WHERE Num  = '1'";
                        starter._gsql1.ExecNonQuery(_txt);
                        // Deletes shipments dated before today, sent Pod rows, all Gps_Loc rows,
                        // manifests with m_date_up up to today, and all Err_Msg rows.
                        starter._gsql1.ExecNonQuery("DELETE FROM Shipment WHERE eldate < '" + _mydate2 + "'");
                        starter._gsql1.ExecNonQuery("DELETE FROM Pod WHERE Send = 1");
                        starter._gsql1.ExecNonQuery("DELETE FROM Gps_Loc");
                        starter._gsql1.ExecNonQuery("DELETE FROM Manifest WHERE m_date_up <= '" + _mydate2 + "'");
                        starter._gsql1.ExecNonQuery("DELETE FROM Err_Msg");
                        break;
                    case 7:
                        this.state = 8;
                        break;
                    case 8:
                        this.state = 9;
                        mostCurrent._pnlwait.setVisible(false);
                        mostCurrent._pbarwait.setVisible(false);
                        // The writer is initialised once per creation, before any shipment
                        // download can fill it.
                        mostCurrent._shppuwriteobject._initialize(processBA);
                        break;
                    case 9:
                        this.state = 12;
                        // When starter._gdepotmode is not 0, no manifest list is requested here.
                        if (starter._gdepotmode == 0) {
                            this.state = 11;
                        }
                        break;
                    case 11:
                        this.state = 12;
                        _load_ds();
                        break;
                    case 12:
                        this.state = -1;
                        break;
                }
            }
        }
    }

/**
 * Pausing always finishes this screen, so leaving it ends it instead of keeping it for later.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Recreates every view wrapper and resets the strings. It runs before activity_create on each
 * creation, so _mydate and _mydate2 stay empty until activity_create recomputes them.
 */
public static String  _globals() throws Exception{
mostCurrent._httpjobmanifest = new calsara.mob.httpjob();
_datetemp = "";
_mydate = "";
_greqtxt = "";
_gresponsecode = "";
_path = "";
_req = "";
_pass = "";
_txt = "";
_mydate2 = "";
mostCurrent._parser_ds = new anywheresoftware.b4a.objects.SaxParser();
_gtypeofjob = "";
_man_id = "";
// Thirty fresh, uninitialised label wrappers.
mostCurrent._lblman = new anywheresoftware.b4a.objects.LabelWrapper[(int) (30)];
{
int d0 = mostCurrent._lblman.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._lblman[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
mostCurrent._progressbar1 = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._edittly4 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittly5 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittly6 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittly7 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lblday1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblday2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._listviewdayin = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._edt_number_ds = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edt_date_ds = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edt_shipment_counter = new anywheresoftware.b4a.objects.EditTextWrapper();
_shipmentstodownload = 0;
mostCurrent._lbldl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlwait = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pbarwait = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._shppuwriteobject = new calsara.mob.writeshppu();
return "";
}
/**
 * Handles JobDone for the three jobs created in this file, which are told apart by job name.
 */
public static void  _jobdone(calsara.mob.httpjob _job) throws Exception{
ResumableSub_JobDone rsub = new ResumableSub_JobDone(null,_job);
rsub.resume(processBA, null);
}
/**
 * On success the job name picks a branch: HttpJobShipment, HttpJobManifest or HttpJobAck; an
 * unknown name skips to the end. On failure a toast shows the job's error message. State 29
 * releases the job on every path. While catchState is 11 or 22, a parse exception jumps to the
 * logging state; while it is 0, the exception is rethrown.
 */
public static class ResumableSub_JobDone extends BA.ResumableSub {
public ResumableSub_JobDone(calsara.mob.download_delivery_sheet parent,calsara.mob.httpjob _job) {
this.parent = parent;
this._job = _job;
}
calsara.mob.download_delivery_sheet parent;
calsara.mob.httpjob _job;
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            switch (state) {
                case -1:
                    return;
                case 0:
                    this.state = 1;
                    _in = new File.InputStreamWrapper();
                    _txt = "";
                    break;
                case 1:
                    this.state = 29;
                    if (_job._success) {
                        this.state = 3;
                    } else {
                        this.state = 28;
                    }
                    break;
                case 3:
                    this.state = 4;
                    break;
                case 4:
                    this.state = 26;
                    switch (BA.switchObjectToInt(_job._jobname, "HttpJobShipment", "HttpJobManifest", "HttpJobAck")) {
                        case 0:
                            this.state = 6;
                            break;
                        case 1:
                            this.state = 17;
                            break;
                        case 2:
                            this.state = 25;
                            break;
                    }
                    break;
                case 6:
                    this.state = 7;
                    _in = _job._getinputstream();
                    _greqtxt = "";
                    // Preset to "99", so the acknowledgement below is skipped if the reply has no
                    // response_code element or parsing fails before reaching it.
                    _gresponsecode = "99";
                    break;
                case 7:
                    this.state = 12;
                    this.catchState = 11;
                    this.state = 9;
                    break;
                case 9:
                    this.state = 12;
                    this.catchState = 11;
                    // Parse raises Parser_Ds_EndElement for each closing tag. _gtypeofjob is
                    // already "SHIPMENT" from _maj_shipment2 at this point.
                    mostCurrent._parser_ds.Parse((java.io.InputStream) (_in.getObject()), "Parser_Ds");
                    break;
                case 11:
                    this.state = 12;
                    this.catchState = 0;
                    // After logging, flow still reaches state 12. A failed parse therefore ends
                    // with the list redrawn and no acknowledgement, unless response_code "0" had
                    // already been read.
                    Common.LogImpl("711141132", "Problem to run parser - HttpJobShipment", 0);
                    break;
                case 12:
                    this.state = 15;
                    this.catchState = 0;
                    // A reply whose response_code is 0 sends the ack for _man_id and stamps today
                    // as last_update. Any other code, for example 5, only redraws the list.
                    if (_gresponsecode.equals("0")) {
                        this.state = 14;
                    }
                    break;
                case 14:
                    this.state = 15;
                    _send_ack(_man_id);
                    _setdateupdated();
                    break;
                case 15:
                    this.state = 26;
                    _showlistmanifest();
                    break;
                case 17:
                    this.state = 18;
                    _in = _job._getinputstream();
                    _greqtxt = "";
                    _gresponsecode = "99";
                    break;
                case 18:
                    this.state = 23;
                    this.catchState = 22;
                    this.state = 20;
                    break;
                case 20:
                    this.state = 23;
                    this.catchState = 22;
                    // Same parse, this time for the manifest list. EndElement takes the MANIFEST
                    // branch and inserts manifests not yet stored.
                    mostCurrent._parser_ds.Parse((java.io.InputStream) (_in.getObject()), "Parser_Ds");
                    break;
                case 22:
                    this.state = 23;
                    this.catchState = 0;
                    Common.LogImpl("711141149", "Problem to run parser - HttpJobManifest", 0);
                    break;
                case 23:
                    this.state = 26;
                    this.catchState = 0;
                    mostCurrent._lblday1.setText(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA, 525)));
                    mostCurrent._lblday2.setTextColor(Colors.Black);
                    _showlistmanifest();
                    break;
                case 25:
                    this.state = 26;
                    // The acknowledged manifest is marked uploaded through a bound parameter.
                    // _man_id is then cleared, and the progress dialog shown by Send_Ack and by
                    // the shipment steps is hidden.
                    starter._gsql1.ExecNonQuery2("UPDATE Manifest Set m_uploaded = '1' WHERE m_id = ?",
                            Common.ArrayToList(new String[]{_man_id}));
                    _man_id = "";
                    mostCurrent._pnlwait.setVisible(false);
                    Common.ProgressDialogHide();
                    Common.MsgboxAsync(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA, 14)),
                            BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA, 9)), processBA);
                    // The list is redrawn only after the user closes the message, at state 30.
                    Common.WaitFor("msgbox_result", processBA, this, null);
                    this.state = 30;
                    return;
                case 30:
                    this.state = 26;
                    _result = (Integer) result[0];
                    _showlistmanifest();
                    break;
                case 26:
                    this.state = 29;
                    break;
                case 28:
                    this.state = 29;
                    Common.ToastMessageShow(BA.ObjectToCharSequence("Error: " + _job._errormessage), true);
                    break;
                case 29:
                    this.state = -1;
                    // The job is released on success and on failure alike.
                    _job._release();
                    break;
            }
        } catch (Exception e) {
            if (catchState == 0) {
                throw e;
            }
            this.state = catchState;
            processBA.setLastException(e);
        }
    }
    }
}
/**
 * List tap handler. The tapped row's value is the manifest's m_id, stored by AddSingleLine2 in
 * ShowListManifest.
 */
public static void  _listviewdayin_itemclick(int _position,Object _value) throws Exception{
ResumableSub_ListViewDayIn_ItemClick rsub = new ResumableSub_ListViewDayIn_ItemClick(null,_position,_value);
rsub.resume(processBA, null);
}
/**
 * Asks for confirmation, hides the list, then looks up the manifest. If it has m_uploaded '0' or
 * has no row at all, its shipments are downloaded at once. If it was already uploaded, a second
 * question must be confirmed first. After the query, state 19 closes the cursor on every path. A
 * negative first answer ends the sub without querying.
 */
public static class ResumableSub_ListViewDayIn_ItemClick extends BA.ResumableSub {
public ResumableSub_ListViewDayIn_ItemClick(calsara.mob.download_delivery_sheet parent,int _position,Object _value) {
this.parent = parent;
this._position = _position;
this._value = _value;
}
calsara.mob.download_delivery_sheet parent;
int _position;
Object _value;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = 1;
                _cursor = new SQL.CursorWrapper();
                Common.Msgbox2Async(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA, 15)),
                        BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA, 16)),
                        wqxs._traduct(mostCurrent.activityBA, 500), "",
                        wqxs._traduct(mostCurrent.activityBA, 501),
                        (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                (Bitmap) Common.Null), processBA, true);
                Common.WaitFor("msgbox_result", processBA, this, null);
                this.state = 21;
                return;
            case 21:
                this.state = 1;
                _result = (Integer) result[0];
                break;
            case 1:
                this.state = 20;
                if (_result == DialogResponse.POSITIVE) {
                    this.state = 3;
                }
                break;
            case 3:
                this.state = 4;
                mostCurrent._lbldl.setVisible(false);
                mostCurrent._listviewdayin.setVisible(false);
                // _man_id is set before the download, so the writer and the later acknowledgement
                // use this manifest.
                _man_id = BA.ObjectToString(_value);
                _cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                        starter._gsql1.ExecQuery2("SELECT m_uploaded,m_ship_count\n"+"\t\t\t\t\t\t\t\t\t\t\t \tFROM Manifest WHERE m_id = ? Limit 1",
                                new String[]{BA.ObjectToString(_value)}));
                break;
            case 4:
                this.state = 19;
                if (_cursor.getRowCount() > 0) {
                    this.state = 6;
                } else {
                    this.state = 18;
                }
                break;
            case 6:
                this.state = 7;
                _cursor.setPosition(0);
                // The expected shipment count is read before the uploaded test.
                _shipmentstodownload = _cursor.GetInt("m_ship_count");
                break;
            case 7:
                this.state = 16;
                if (_cursor.GetString("m_uploaded").equals("0")) {
                    this.state = 9;
                } else {
                    this.state = 11;
                }
                break;
            case 9:
                this.state = 16;
                _maj_shipment2(BA.ObjectToString(_value));
                break;
            case 11:
                this.state = 12;
                // A re-download needs a second positive answer. "No" downloads nothing and leaves
                // the list hidden.
                Common.Msgbox2Async(BA.ObjectToCharSequence("Already downloaded !!! Download it again ?"),
                        BA.ObjectToCharSequence("Download"), "Yes", "", "No",
                        Common.LoadBitmap(File.getDirAssets(), "stat_sys_warning.png"), processBA, true);
                Common.WaitFor("msgbox_result", processBA, this, null);
                this.state = 22;
                return;
            case 22:
                this.state = 12;
                _result = (Integer) result[0];
                break;
            case 12:
                this.state = 15;
                if (_result == DialogResponse.POSITIVE) {
                    this.state = 14;
                }
                break;
            case 14:
                this.state = 15;
                _maj_shipment2(BA.ObjectToString(_value));
                break;
            case 15:
                this.state = 16;
                break;
            case 16:
                this.state = 19;
                break;
            case 18:
                this.state = 19;
                _maj_shipment2(BA.ObjectToString(_value));
                break;
            case 19:
                this.state = 20;
                _cursor.Close();
                break;
            case 20:
                this.state = -1;
                break;
        }
    }
    }
}
/**
 * Requests today's manifest list. Login and password are URL-encoded, eldate is today as
 * yyyy-MM-dd, and the body is empty. _gtypeofjob becomes MANIFEST before the post, so the reply is
 * parsed into Manifest rows.
 */
public static String  _load_ds() throws Exception{
_datetemp = "";
// today as yyyy-MM-dd
_datetemp = wqxs._right(mostCurrent.activityBA, DateTime.Date(DateTime.getNow()), 4L) + "-"
        + wqxs._mid(mostCurrent.activityBA, DateTime.Date(DateTime.getNow()), 4L, 2L) + "-"
        + wqxs._left(mostCurrent.activityBA, DateTime.Date(DateTime.getNow()), 2L);
_pass = java.net.URLEncoder.encode(starter._gdriverpswd, "UTF-8");
_path = starter._ghttppath + "get_del_sheet_list.php?user=" + java.net.URLEncoder.encode(starter._gdriverlogin, "UTF-8") + "&pass=" + _pass + "&eldate=" + _datetemp;
// the driver password is masked before the address is logged
Common.LogImpl("711075591", _path.replace("&pass=" + _pass, "&pass=***"), 0);
_req = "";
_gtypeofjob = "MANIFEST";
// The same job object is reused. It is initialised only on the first call, with the name
// HttpJobManifest, which JobDone uses to pick the manifest branch.
if (!mostCurrent._httpjobmanifest.IsInitialized()) {
mostCurrent._httpjobmanifest._initialize(processBA, "HttpJobManifest", getObject());
}
mostCurrent._httpjobmanifest._poststring(_path, _req);
return "";
}
/**
 * Clears the form fields, then takes the first manifest by ascending m_id whose m_uploaded is '0'.
 * It shows that manifest's number, date and shipment count and downloads its shipments. If there
 * is no such manifest, it shows a toast and finishes the activity after wqxs._waitm with 2300.
 */
public static String  _maj_shipment() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._edt_number_ds.setText(BA.ObjectToCharSequence(""));
mostCurrent._edt_date_ds.setText(BA.ObjectToCharSequence(""));
mostCurrent._edt_shipment_counter.setText(BA.ObjectToCharSequence(""));
mostCurrent._edittly4.setText(BA.ObjectToCharSequence(""));
mostCurrent._edittly5.setText(BA.ObjectToCharSequence(""));
mostCurrent._edittly6.setText(BA.ObjectToCharSequence(""));
mostCurrent._edittly7.setText(BA.ObjectToCharSequence(""));
wqxs._waitm(mostCurrent.activityBA, 250);
_cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
        starter._gsql1.ExecQuery("SELECT * FROM Manifest WHERE m_uploaded = '0' ORDER BY m_id ASC"));
if (_cursor.getRowCount()>0) { 
_cursor.setPosition(0);
_man_id = _cursor.GetString("m_id");
mostCurrent._edt_number_ds.setText(BA.ObjectToCharSequence(_cursor.GetString("m_number")));
mostCurrent._edt_date_ds.setText(BA.ObjectToCharSequence(_cursor.GetString("m_date_up")));
mostCurrent._edt_date_ds.setText(BA.ObjectToCharSequence(_cursor.GetString("m_date_up")));
mostCurrent._edt_shipment_counter.setVisible(true);
mostCurrent._edt_shipment_counter.setText(BA.ObjectToCharSequence(_cursor.GetString("m_ship_count")));
_maj_shipment2(_man_id);
_cursor.Close();
 }else {
_cursor.Close();
Common.ToastMessageShow(BA.ObjectToCharSequence("Downloaded successfully ..."), false);
wqxs._waitm(mostCurrent.activityBA, 2300);
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Downloads one manifest's shipments with a new HttpJob named HttpJobShipment; the id, login and
 * password are URL-encoded. The writer's fields are reset, its counter set to 0, and _gtypeofjob
 * set to SHIPMENT before the post, so the parse in JobDone starts from a clean writer.
 */
public static String  _maj_shipment2(String _id) throws Exception{
calsara.mob.httpjob _httpjobshipment = null;
_httpjobshipment = new calsara.mob.httpjob();
_path = "";
_req = "";
_pass = "";
_pass = starter._gdriverpswd;
_path = starter._ghttppath + "get_del_sheet.php?user=" + java.net.URLEncoder.encode(starter._gdriverlogin, "UTF-8") + "&pass=" + java.net.URLEncoder.encode(_pass, "UTF-8") + "&id=" + java.net.URLEncoder.encode(_id, "UTF-8");
mostCurrent._shppuwriteobject._resetvariables();
mostCurrent._shppuwriteobject._counter = 0;
_req = "";
_gtypeofjob = "SHIPMENT";
_httpjobshipment._initialize(processBA, "HttpJobShipment", getObject());
_httpjobshipment._poststring(_path, _req);
return "";
}
public static String  _mnuexit_click() throws Exception{
// Finishing leads to onPause, whose activity_pause event also calls Finish.
mostCurrent._activity.Finish();
return "";
}
public static void  _mnureset_click() throws Exception{
ResumableSub_MnuReset_Click rsub = new ResumableSub_MnuReset_Click(null);
rsub.resume(processBA, null);
}
/**
 * After a positive answer, the progress bar is shown around the same purge as at startup, except
 * that shipments dated today are removed too (<= instead of <). A message then confirms the purge,
 * and the activity finishes once it is closed. A negative answer ends the sub with nothing
 * changed.
 */
public static class ResumableSub_MnuReset_Click extends BA.ResumableSub {
public ResumableSub_MnuReset_Click(calsara.mob.download_delivery_sheet parent) {
this.parent = parent;
}
calsara.mob.download_delivery_sheet parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = 1;
                _result = 0;
                Common.Msgbox2Async(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA, 11)),
                        BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA, 502)),
                        wqxs._traduct(mostCurrent.activityBA, 500), "",
                        wqxs._traduct(mostCurrent.activityBA, 501),
                        (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                (Bitmap) Common.Null), processBA, true);
                Common.WaitFor("msgbox_result", processBA, this, null);
                this.state = 5;
                return;
            case 5:
                this.state = 1;
                _result = (Integer) result[0];
                break;
            case 1:
                this.state = 4;
                if (_result == DialogResponse.POSITIVE) {
                    this.state = 3;
                }
                break;
            case 3:
                this.state = 4;
                mostCurrent._progressbar1.setVisible(true);
                _txt = "";
                _txt = "UPDATE Gparam Set last_update = '" + DateTime.Date(DateTime.getNow());
                _txt = _txt + "' WHERE Num  = '1'";
                starter._gsql1.ExecNonQuery(_txt);
                // _mydate2 comes from activity_create, and both date comparisons are on yyyy-MM-dd
                // text.
                starter._gsql1.ExecNonQuery("DELETE FROM Shipment WHERE eldate <= '" + _mydate2 + "'");
                starter._gsql1.ExecNonQuery("DELETE FROM Pod WHERE Send = 1");
                starter._gsql1.ExecNonQuery("DELETE FROM Gps_Loc");
                starter._gsql1.ExecNonQuery("DELETE FROM Manifest WHERE m_date_up <= '" + _mydate2 + "'");
                starter._gsql1.ExecNonQuery("DELETE FROM Err_Msg");
                mostCurrent._progressbar1.setVisible(false);
                Common.MsgboxAsync(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA, 12)),
                        BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA, 13)), processBA);
                Common.WaitFor("msgbox_result", processBA, this, null);
                this.state = 6;
                return;
            case 6:
                this.state = 4;
                _result = (Integer) result[0];
                mostCurrent._activity.Finish();
                break;
            case 4:
                this.state = -1;
                break;
        }
    }
    }
}
/**
 * Called by the shared parser at each closing tag, when the element's full text is available. For
 * this reason every value is taken at element end, and StartElement does nothing.
 */
public static void  _parser_ds_endelement(String _uri,String _name,StringBuilderWrapper _text) throws Exception{
ResumableSub_Parser_Ds_EndElement rsub = new ResumableSub_Parser_Ds_EndElement(null,_uri,_name,_text);
rsub.resume(processBA, null);
}
/**
 * Routes by _gtypeofjob. MANIFEST builds one INSERT per manifest from its elements. SHIPMENT
 * copies each field into the writer and stores the shipment at its Shipment end tag. Any other job
 * type or element name falls through to the end untouched.
 */
public static class ResumableSub_Parser_Ds_EndElement extends BA.ResumableSub {
public ResumableSub_Parser_Ds_EndElement(calsara.mob.download_delivery_sheet parent,String _uri,String _name,StringBuilderWrapper _text) {
this.parent = parent;
this._uri = _uri;
this._name = _name;
this._text = _text;
}
calsara.mob.download_delivery_sheet parent;
String _uri;
String _name;
StringBuilderWrapper _text;
String _tempo = "";
String _tempo2 = "";
String _struct = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
int _num_row = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = 1;
                _tempo = "";
                _tempo2 = "";
                _struct = "";
                _cursor = new SQL.CursorWrapper();
                break;
            case 1:
                this.state = 96;
                switch (BA.switchObjectToInt(_gtypeofjob, "MANIFEST", "SHIPMENT")) {
                    case 0:
                        this.state = 3;
                        break;
                    case 1:
                        this.state = 23;
                        break;
                }
                break;
            case 3:
                this.state = 4;
                _tempo = "";
                break;
            case 4:
                this.state = 21;
                // The INSERT assumes this element order inside each manifest: manifest_id opens
                // the statement, uploaded, manifest_number and manifest_date_upto append values,
                // and shipment_count closes it.
                switch (BA.switchObjectToInt(_name, "response_code", "manifest_id", "uploaded", "manifest_number",
                        "manifest_date_upto", "shipment_count")) {
                    case 0:
                        this.state = 6;
                        break;
                    case 1:
                        this.state = 8;
                        break;
                    case 2:
                        this.state = 10;
                        break;
                    case 3:
                        this.state = 12;
                        break;
                    case 4:
                        this.state = 14;
                        break;
                    case 5:
                        this.state = 16;
                        break;
                }
                break;
            case 6:
                this.state = 21;
                _gresponsecode = _text.ToString();
                break;
            case 8:
                this.state = 21;
                // Eight columns: five values from the reply, then the device date, the device time
                // and 0 for M_HowMany.
                _struct = "(m_id, m_uploaded, m_number, m_date_up, m_ship_count, m_date_up_device, m_time_up_device, M_HowMany)";
                // Each manifest overwrites _man_id, so after the list is parsed it holds the last
                // manifest's id until a row is tapped.
                _man_id = _text.ToString();
                // quotes in server values are doubled so they stay inside the SQL literals
                _greqtxt = "INSERT INTO Manifest " + _struct + " VALUES ('" + _text.ToString().replace("'", "''");
                break;
            case 10:
                this.state = 21;
                _greqtxt = _greqtxt + "', '" + _text.ToString().replace("'", "''");
                break;
            case 12:
                this.state = 21;
                _tempo = _text.ToString();
                _greqtxt = _greqtxt + "', '" + _tempo.replace("'", "''");
                // Quote doubling example: the number A'B is written into the statement as 'A''B'
                // but shown unchanged as A'B.
                mostCurrent._edt_number_ds.setText(BA.ObjectToCharSequence(_tempo));
                break;
            case 14:
                this.state = 21;
                _tempo2 = _text.ToString();
                _greqtxt = _greqtxt + "', '" + _tempo2.replace("'", "''");
                mostCurrent._edt_date_ds.setText(BA.ObjectToCharSequence(_tempo2));
                break;
            case 16:
                this.state = 17;
                _greqtxt = _greqtxt + "', '" + _text.ToString().replace("'", "''");
                // For a shipment_count of 12, this closes the statement with '12', then today's
                // date and the time in quotes, then 0.
                _greqtxt = _greqtxt + "', '" + DateTime.Date(DateTime.getNow());
                _greqtxt = _greqtxt + "', '" + DateTime.Time(DateTime.getNow());
                _greqtxt = _greqtxt + "',0)";
                // the manifest is inserted only if it is not stored yet
                _cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                        starter._gsql1.ExecQuery2("SELECT count(*) as num_row FROM Manifest WHERE m_id = ?",
                                new String[]{String.valueOf(_man_id)}));
                _cursor.setPosition(0);
                _num_row = _cursor.GetInt("num_row");
                break;
            case 17:
                this.state = 20;
                if (_num_row == 0) {
                    this.state = 19;
                }
                break;
            case 19:
                this.state = 20;
                starter._gsql1.ExecNonQuery(_greqtxt);
                // The 100 ms sleep happens only after an insert. State 20 closes the cursor
                // whether or not a row was inserted.
                Common.Sleep(mostCurrent.activityBA, this, 100);
                this.state = 97;
                return;
            case 97:
                this.state = 20;
                break;
            case 20:
                this.state = 21;
                _cursor.Close();
                break;
            case 21:
                this.state = 96;
                break;
            case 23:
                this.state = 24;
                break;
            case 24:
                this.state = 95;
                // Each known shipment element maps to one writer field. The last name, Shipment,
                // is the closing tag of a whole shipment.
                switch (BA.switchObjectToInt(_name, "response_code", "shipment_hawb", "shipment_hawb_id",
                        "shipment_eldate", "s_name", "s_addr", "s_zip", "s_town", "s_country", "c_name",
                        "c_addr", "c_zip", "c_town", "c_country", "c_contact", "c_phone", "delivery_note",
                        "weight", "pieces", "cod", "cod_curr", "special", "pos", "descript", "shp_open_1_from",
                        "shp_open_1_to", "cnee_open_1_from", "cnee_open_1_to", "shp_open_2_from",
                        "shp_open_2_to", "cnee_open_2_from", "cnee_open_2_to", "shipment_return",
                        "shipment_pudo", "Shipment")) {
                    case 0: this.state = 26; break;
                    case 1: this.state = 28; break;
                    case 2: this.state = 30; break;
                    case 3: this.state = 32; break;
                    case 4: this.state = 34; break;
                    case 5: this.state = 36; break;
                    case 6: this.state = 38; break;
                    case 7: this.state = 40; break;
                    case 8: this.state = 42; break;
                    case 9: this.state = 44; break;
                    case 10: this.state = 46; break;
                    case 11: this.state = 48; break;
                    case 12: this.state = 50; break;
                    case 13: this.state = 52; break;
                    case 14: this.state = 54; break;
                    case 15: this.state = 56; break;
                    case 16: this.state = 58; break;
                    case 17: this.state = 60; break;
                    case 18: this.state = 62; break;
                    case 19: this.state = 64; break;
                    case 20: this.state = 66; break;
                    case 21: this.state = 68; break;
                    case 22: this.state = 70; break;
                    case 23: this.state = 72; break;
                    case 24: this.state = 74; break;
                    case 25: this.state = 76; break;
                    case 26: this.state = 78; break;
                    case 27: this.state = 80; break;
                    case 28: this.state = 82; break;
                    case 29: this.state = 84; break;
                    case 30: this.state = 86; break;
                    case 31: this.state = 88; break;
                    case 32: this.state = 90; break;
                    case 33: this.state = 92; break;
                    case 34: this.state = 94; break;
                }
                break;
            case 26:
                this.state = 95;
                _gresponsecode = _text.ToString();
                break;
            case 28:
                this.state = 95;
                // A hawb marks the shipment with _pds "D" and shows the hawb in edittly4.
                mostCurrent._shppuwriteobject._hawb = _text.ToString();
                mostCurrent._shppuwriteobject._pds = "D";
                mostCurrent._edittly4.setText(BA.ObjectToCharSequence(_text.ToString()));
                break;
            case 30:
                this.state = 95;
                mostCurrent._shppuwriteobject._hawb_id = _text.ToString();
                break;
            case 32:
                this.state = 95;
                mostCurrent._shppuwriteobject._eldate = _text.ToString();
                break;
            case 34:
                this.state = 95;
                mostCurrent._shppuwriteobject._sh_name = _text.ToString();
                break;
            case 36:
                this.state = 95;
                mostCurrent._shppuwriteobject._sh_address = _text.ToString();
                break;
            case 38:
                this.state = 95;
                mostCurrent._shppuwriteobject._sh_zip = _text.ToString();
                break;
            case 40:
                this.state = 95;
                mostCurrent._shppuwriteobject._sh_town = _text.ToString();
                break;
            case 42:
                this.state = 95;
                mostCurrent._shppuwriteobject._sh_country = _text.ToString();
                break;
            case 44:
                this.state = 95;
                mostCurrent._shppuwriteobject._cn_name = _text.ToString();
                mostCurrent._edittly5.setText(BA.ObjectToCharSequence(_text.ToString()));
                break;
            case 46:
                this.state = 95;
                mostCurrent._shppuwriteobject._cn_address = _text.ToString();
                break;
            case 48:
                this.state = 95;
                mostCurrent._shppuwriteobject._cn_zip = _text.ToString();
                // edittly6 shows the zip and then the town. c_zip 12345 followed by c_town X gives
                // "12345 X", provided zip comes before town.
                mostCurrent._edittly6.setText(BA.ObjectToCharSequence(_text.ToString()));
                break;
            case 50:
                this.state = 95;
                mostCurrent._shppuwriteobject._cn_town = _text.ToString();
                mostCurrent._edittly6.setText(BA.ObjectToCharSequence(mostCurrent._edittly6.getText() + " " + _text.ToString()));
                break;
            case 52:
                this.state = 95;
                mostCurrent._shppuwriteobject._cn_country = _text.ToString();
                break;
            case 54:
                this.state = 95;
                mostCurrent._shppuwriteobject._cn_contact = _text.ToString();
                break;
            case 56:
                this.state = 95;
                mostCurrent._shppuwriteobject._cn_phone = _text.ToString();
                break;
            case 58:
                this.state = 95;
                mostCurrent._shppuwriteobject._delivery_note = _text.ToString();
                break;
            case 60:
                this.state = 95;
                mostCurrent._shppuwriteobject._shipment_weight = _text.ToString();
                break;
            case 62:
                this.state = 95;
                mostCurrent._shppuwriteobject._shipment_pieces = _text.ToString();
                break;
            case 64:
                this.state = 95;
                mostCurrent._shppuwriteobject._cod_amount = _text.ToString();
                break;
            case 66:
                this.state = 95;
                mostCurrent._shppuwriteobject._cod_curr = _text.ToString();
                break;
            case 68:
                this.state = 95;
                mostCurrent._shppuwriteobject._special = _text.ToString();
                break;
            case 70:
                this.state = 95;
                // pos is parsed as a number and truncated to int, so "3" or "3.0" both give 3.
                // Non-numeric text makes Double.parseDouble throw.
                mostCurrent._shppuwriteobject._idscreen = (int) (Double.parseDouble(_text.ToString()) * 1.0);
                break;
            case 72:
                this.state = 95;
                mostCurrent._shppuwriteobject._shipment_description = _text.ToString();
                break;
            case 74:
                this.state = 95;
                mostCurrent._shppuwriteobject._shp_open_1_from = _text.ToString();
                break;
            case 76:
                this.state = 95;
                mostCurrent._shppuwriteobject._shp_open_1_to = _text.ToString();
                break;
            case 78:
                this.state = 95;
                mostCurrent._shppuwriteobject._cnee_open_1_from = _text.ToString();
                break;
            case 80:
                this.state = 95;
                mostCurrent._shppuwriteobject._cnee_open_1_to = _text.ToString();
                break;
            case 82:
                this.state = 95;
                mostCurrent._shppuwriteobject._shp_open_2_from = _text.ToString();
                break;
            case 84:
                this.state = 95;
                mostCurrent._shppuwriteobject._shp_open_2_to = _text.ToString();
                break;
            case 86:
                this.state = 95;
                mostCurrent._shppuwriteobject._cnee_open_2_from = _text.ToString();
                break;
            case 88:
                this.state = 95;
                mostCurrent._shppuwriteobject._cnee_open_2_to = _text.ToString();
                break;
            case 90:
                this.state = 95;
                // Same conversion as pos: "1" or "1.0" both give 1.
                mostCurrent._shppuwriteobject._shipment_return = (int) (Double.parseDouble(_text.ToString()) * 1.0);
                break;
            case 92:
                this.state = 95;
                mostCurrent._shppuwriteobject._shipment_pudo = _text.ToString();
                break;
            case 94:
                // end of a shipment element: store it and start the next one
                this.state = 95;
                // Before storing, the writer gets validate flag "1", done flag "0" and the current
                // manifest id. The shown count comes from the writer's _counter after _executesql.
                mostCurrent._shppuwriteobject._validate_driver = "1";
                mostCurrent._shppuwriteobject._doneornot = "0";
                mostCurrent._shppuwriteobject._man_id = _man_id;
                mostCurrent._shppuwriteobject._executesql();
                mostCurrent._edittly7.setText(BA.ObjectToCharSequence(Integer.valueOf(mostCurrent._shppuwriteobject._counter)));
                Common.ProgressDialogShow2(mostCurrent.activityBA,
                        BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA, 915)), false);
                // Sleep(0) yields to the message queue, and the writer's fields are reset when the
                // sub resumes at state 98.
                Common.Sleep(mostCurrent.activityBA, this, 0);
                this.state = 98;
                return;
            case 98:
                this.state = 95;
                mostCurrent._shppuwriteobject._resetvariables();
                break;
            case 95:
                this.state = 96;
                break;
            case 96:
                this.state = -1;
                break;
        }
    }
    }
}
/**
 * Start tags carry no data used here.
 */
public static String  _parser_ds_startelement(String _uri,String _name,anywheresoftware.b4a.objects.SaxParser.AttributesWrapper _attributes) throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Sends the acknowledgement for a manifest id through a resumable sub, so the one-second pause
 * before posting does not block.
 */
public static void  _send_ack(String _id_mani) throws Exception{
ResumableSub_Send_Ack rsub = new ResumableSub_Send_Ack(null,_id_mani);
rsub.resume(processBA, null);
}
/**
 * Builds the ack address with the encoded login and password and the id as passed. It shows the
 * progress dialog, sleeps 1000 ms, then posts HttpJobAck, whose completion in JobDone marks the
 * manifest uploaded. _gtypeofjob becomes ACK, which matches no EndElement branch.
 */
public static class ResumableSub_Send_Ack extends BA.ResumableSub {
public ResumableSub_Send_Ack(calsara.mob.download_delivery_sheet parent,String _id_mani) {
this.parent = parent;
this._id_mani = _id_mani;
}
calsara.mob.download_delivery_sheet parent;
String _id_mani;
calsara.mob.httpjob _httpjoback = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = -1;
                _httpjoback = new calsara.mob.httpjob();
                _pass = "";
                _path = "";
                _req = "";
                _pass = java.net.URLEncoder.encode(starter._gdriverpswd, "UTF-8");
                _path = starter._ghttppath + "ack_del_sheet.php?user=" + java.net.URLEncoder.encode(starter._gdriverlogin, "UTF-8") + "&pass=" + _pass + "&id=" + _id_mani;
                _req = "";
                _gtypeofjob = "ACK";
                Common.ProgressDialogShow2(mostCurrent.activityBA,
                        BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA, 915)), false);
                Common.Sleep(mostCurrent.activityBA, this, 1000);
                this.state = 1;
                return;
            case 1:
                this.state = -1;
                _httpjoback._initialize(processBA, "HttpJobAck", getObject());
                _httpjoback._poststring(_path, _req);
                break;
        }
    }
    }
}
/**
 * Writes today's dd/MM/yyyy into last_update in every Gparam row and into starter._gdateupdate, so
 * the daily purge question is not asked again today.
 */
public static String  _setdateupdated() throws Exception{
_txt = "";
_txt = "UPDATE Gparam Set last_update = '" + DateTime.Date(DateTime.getNow()) + "'";
starter._gsql1.ExecNonQuery(_txt);
starter._gdateupdate = DateTime.Date(DateTime.getNow());
return "";
}
/**
 * Redraws the manifest list through a resumable sub, so it can wait on the empty-list message.
 */
public static void  _showlistmanifest() throws Exception{
ResumableSub_ShowListManifest rsub = new ResumableSub_ShowListManifest(null);
rsub.resume(processBA, null);
}
/**
 * Empties the list, then adds manifests whose m_date_up is at or after _mydate, newest m_id first.
 * Each row shows number, m_howMany, m_ship_count and date, with m_id as its value. At most 30 rows
 * are added, bounded by _lblman. With no rows the form is cleared and a message shown. The
 * step/limit pairs carry the two For loops across states.
 */
public static class ResumableSub_ShowListManifest extends BA.ResumableSub {
public ResumableSub_ShowListManifest(calsara.mob.download_delivery_sheet parent) {
this.parent = parent;
}
calsara.mob.download_delivery_sheet parent;
int _recnumb = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
int _i = 0;
int _result = 0;
int step7;
int limit7;
int step15;
int limit15;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = 1;
                _recnumb = 0;
                _datetemp = "";
                _cursor = new SQL.CursorWrapper();
                mostCurrent._listviewdayin.setVisible(true);
                mostCurrent._lbldl.setVisible(true);
                _datetemp = wqxs._right(mostCurrent.activityBA, DateTime.Date(DateTime.getNow()), 4L) + "-"
                        + wqxs._mid(mostCurrent.activityBA, DateTime.Date(DateTime.getNow()), 4L, 2L) + "-"
                        + wqxs._left(mostCurrent.activityBA, DateTime.Date(DateTime.getNow()), 2L);
                break;
            case 1:
                this.state = 8;
                if (mostCurrent._listviewdayin.getSize() > 0) {
                    this.state = 3;
                }
                break;
            case 3:
                this.state = 4;
                break;
            case 4:
                // empty the list, always removing the first entry
                this.state = 7;
                this.step7 = 1;
                // The limit is taken once, before the loop starts. With 4 entries the loop runs
                // for i = 0 to 3 and removes index 0 four times, leaving the list empty.
                this.limit7 = mostCurrent._listviewdayin.getSize() - 1;
                _i = 0;
                this.state = 33;
                break;
            case 6:
                this.state = 34;
                mostCurrent._listviewdayin.RemoveAt(0);
                break;
            case 7:
                this.state = 8;
                break;
            case 8:
                this.state = 9;
                wqxs._waitm(mostCurrent.activityBA, 500);
                _cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                        starter._gsql1.ExecQuery("SELECT * FROM Manifest WHERE m_date_up >= '" + _mydate + "' ORDER BY m_id desc,m_howMany"));
                _recnumb = _cursor.getRowCount();
                break;
            case 9:
                this.state = 32;
                if (_recnumb > 0) {
                    this.state = 11;
                } else {
                    this.state = 31;
                }
                break;
            case 11:
                this.state = 12;
                break;
            case 12:
                this.state = 29;
                this.step15 = 1;
                this.limit15 = _recnumb - 1;
                _i = 0;
                this.state = 35;
                break;
            case 14:
                this.state = 15;
                break;
            case 15:
                this.state = 28;
                // Rows past index 29 are skipped. With 35 records the loop still visits all 35,
                // but only the first 30 are added.
                if (_i <= mostCurrent._lblman.length - 1) {
                    this.state = 17;
                }
                break;
            case 17:
                this.state = 18;
                _cursor.setPosition(_i);
                break;
            case 18:
                this.state = 21;
                if (!mostCurrent._lblman[_i].IsInitialized()) {
                    this.state = 20;
                }
                break;
            case 20:
                this.state = 21;
                mostCurrent._lblman[_i].Initialize(mostCurrent.activityBA, "");
                break;
            case 21:
                this.state = 22;
                // The slot is replaced by the list's single-line label, whose size, gravity and
                // colour are set before the row is added.
                mostCurrent._lblman[_i] = mostCurrent._listviewdayin.getSingleLineLayout().Label;
                mostCurrent._lblman[_i].setTextSize(16.0F);
                mostCurrent._lblman[_i].setGravity(Gravity.CENTER_VERTICAL);
                mostCurrent._listviewdayin.AddSingleLine2(BA.ObjectToCharSequence(_cursor.GetString("m_number") + " - "
                        + _cursor.GetString("m_howMany") + " / " + _cursor.GetString("m_ship_count") + " Shipments - "
                        + _cursor.GetString("m_date_up")), _cursor.GetString("m_id"));
                break;
            case 22:
                this.state = 27;
                if (_cursor.GetString("m_uploaded").equals("0")) {
                    this.state = 24;
                } else {
                    this.state = 26;
                }
                break;
            case 24:
                // green for manifests not yet acknowledged
                this.state = 27;
                mostCurrent._lblman[_i].setTextColor(Colors.RGB(4, 62, 12));
                break;
            case 26:
                this.state = 27;
                // Any m_uploaded other than "0" turns red.
                mostCurrent._lblman[_i].setTextColor(Colors.Red);
                break;
            case 27:
                this.state = 28;
                wqxs._waitm(mostCurrent.activityBA, 10);
                break;
            case 28:
                this.state = 36;
                break;
            case 29:
                this.state = 32;
                break;
            case 31:
                this.state = 32;
                mostCurrent._edt_number_ds.setText(BA.ObjectToCharSequence(""));
                mostCurrent._edt_date_ds.setText(BA.ObjectToCharSequence(""));
                // Empty-list case: the number and date fields are cleared and a message is shown;
                // the sub ends at state 32 after it is closed.
                Common.MsgboxAsync(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA, 8)),
                        BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA, 9)), processBA);
                Common.WaitFor("msgbox_result", processBA, this, null);
                this.state = 37;
                return;
            case 37:
                this.state = 32;
                _result = (Integer) result[0];
                break;
            case 32:
                this.state = -1;
                _cursor.Close();
                break;
            case 33:
                this.state = 7;
                // Loop test for a For with a step of either sign. With step 1 it continues while i
                // <= limit, so a limit of -1 (no entries) runs no iteration.
                if (step7 > 0 && _i <= limit7 || step7 < 0 && _i >= limit7) {
                    this.state = 6;
                }
                break;
            case 34:
                this.state = 33;
                _i += this.step7;
                break;
            case 35:
                this.state = 29;
                if (step15 > 0 && _i <= limit15 || step15 < 0 && _i >= limit15) {
                    this.state = 14;
                }
                break;
            case 36:
                this.state = 35;
                _i += this.step15;
                break;
        }
    }
    }
}
/**
 * Target of every WaitFor("msgbox_result") in this file. The waiting sub receives the button code
 * in its result array, so this body does nothing itself.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
}
