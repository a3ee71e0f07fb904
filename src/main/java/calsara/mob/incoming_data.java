/*
 * Shows the Shipment rows that still await driver validation as a scrollable list of coloured row
 * panels, opens the incoming_data_details activity for a tapped row, and can accept every pending
 * row at once while posting status and acknowledgement requests over HTTP. The lifecycle methods
 * create one process-wide BA on first use, wait until the root layout has been measured, then
 * build a per-activity BA, run _globals and raise activity_create and activity_resume, which the
 * runtime routes by name to the static underscore-prefixed methods. Those static methods reach
 * views only through the static mostCurrent, so they depend on an instance being current. HTTP
 * results come back through _jobdone, whose follow-up step depends on the response code that the
 * SAX parser callbacks store in a static field.
 */
package calsara.mob;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the runtime can register menu items through addMenuItem. The static
 * fields survive recreation of the activity within the process, while layout, activityBA,
 * _activity and the view wrappers belong to one instance.
 */
public class incoming_data extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set. Every static
	 * event method below dereferences it, so it must be non-null while they run.
	 */
	public static incoming_data mostCurrent;
	/**
	 * Reset to false by each onCreate and set to true by WaitForLayout once the layout has a
	 * width, which stops further polling for that creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process has been raised and is passed to
	 * it as the firsttime flag, so _activity_create does its one-time setup only once per process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built once per process by the first onCreate and reused by later instances; it carries the
	 * event dispatch, the paused flag and the hooks used throughout.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing; the next onCreate finishes
     * it so that at most one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the activity marked as running and
     * leaves mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Lazily cached result of subExists for activity_keypress; null until the first key press,
     * then reused for all later key events of this instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
    // The first creation in the process builds processBA and loads the event handlers of this
    // class; any later creation instead finishes a still-alive earlier instance, unless that
    // instance is this one.
    if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "calsara.mob", "calsara.mob.incoming_data");
        processBA.loadHtSubs(this.getClass());
        // The display density is handed to BALayout so that dip values used later, such as
        // DipToCurrent(50), become device pixels.
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
        
    }
    else if (previousOne != null) {
		Activity p = previousOne.get();
		if (p != null && p != this) {
            BA.LogInfo("Killing previous instance (incoming_data).");
			p.finish();
		}
    }
    // The activity counts as paused until afterFirstLayout clears the flag, which covers the gap
    // while the layout is still being measured.
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
		
        // Dropping the shared activity BA here means no stale reference to the previous instance
        // survives until afterFirstLayout publishes the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms layout poll is posted here only when startFromActivity returns true; otherwise
        // this method does not schedule it.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

}
	/**
	 * Polls the root layout every 5 ms until it has a non-zero width, then fixes its size and runs
	 * afterFirstLayout exactly once per creation.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            // mostCurrent becomes null when the instance pauses during polling; the poll then
            // stops instead of touching a missing layout.
            if (mostCurrent == null)
                return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured height and width into the layout params so the layout keeps the
			// size measured at this moment.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A poll that fires after another instance has become current leaves everything to that
        // instance.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "calsara.mob", "calsara.mob.incoming_data");
        
        // Publishes the new activity BA to the shared process BA through a weak reference, so the
        // process BA does not keep the activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so ids of views created for this activity start again from
        // zero.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        
        // In shell mode the SHELL event goes out only on the first creation, and CREATE passes the
        // runtime objects before _activity is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "calsara.mob.incoming_data", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        
        
        // Globals must exist before activity_create is raised, because _activity_create uses
        // _inc_parser, which _globals allocates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (incoming_data) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current while activity_create ran, the resume steps are left
		// to that instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (incoming_data) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is invalidated through reflection so that items
        // added during create and resume are rebuilt in onCreateOptionsMenu; a reflection failure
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
	 * Menu items pile up in menuItems in call order; onCreateOptionsMenu later turns each into a
	 * real menu entry.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * When a handler for activity_actionbarhomeclick exists, the action bar home button is enabled
	 * through reflection before the menu is filled.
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
        // A hook that handles the menu itself consumes the call and skips the item list below.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false with no registered items means no options menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Only items marked addToBar are asked, through reflection, to appear in the
                    // action bar.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The click event name is the lower-cased event name; for example MnuAcceptAll becomes
			// mnuacceptall, and a click raises mnuacceptall_click, which is handled by
			// _mnuacceptall_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 /**
  * Only the item with this fixed id raises activity_actionbarhomeclick and is consumed; items
  * built from menuItems are handled by their own click listeners.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
   if (item.getItemId() == 16908332) {
   		processBA.raiseEvent(null, "activity_actionbarhomeclick");
   		return true;
   }
   else
    return super.onOptionsItemSelected(item); 
}
/**
 * Runs the hook with the menu but always returns true, so the menu is shown whatever the hook did.
 */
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
     * The focus change is raised only when a handler for it exists, which avoids a needless event
     * dispatch.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Bound to one menu item; it raises the item's click event with the item title as sender and
	 * always reports the click as handled.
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
     * Returns this class object, which the HTTP jobs receive as their target module so their
     * results arrive in _jobdone.
     */
    public static Class<?> getObject() {
		return incoming_data.class;
	}
	/**
	 * A hook gets the key first. Otherwise, when an activity_keypress handler exists, the back key
	 * on API 18 and later is deferred by posting HandleKeyDelayed and consumed at once, while any
	 * other key is passed to the handler synchronously and consumed only if runDirectly returns
	 * true.
	 */
	private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
		}
		return false;
	}
	/**
	 * Runs activity_keypress either directly or later from the handler; kc holds the key code for
	 * the deferred case.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A handler result of null or true consumes the key. A false result for the back key
		 * finishes the activity and still consumes it; false for any other key returns false so
		 * the system default applies.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    /**
     * Keys not consumed by onKeyDownHandler fall through to the default Activity behaviour.
     */
    @Override 
	 public boolean onKeyDown(int keyCode, KeyEvent event)  {
        if (onKeyDownHandler(keyCode, event))
            return true;
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Same pattern as key down but without deferral: the hook first, then activity_keyup if that
     * handler exists, and a handler result of null or true consumes the key.
     */
    private Boolean onKeyUpHandler(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return false;
    }
    @Override
	 public boolean onKeyUp(int keyCode, KeyEvent event)  {
        if (onKeyUpHandler(keyCode, event))
            return true;
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * setIntent makes later getIntent calls return the new intent instead of the one that first
	 * started the activity.
	 */
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null when the activity pauses before afterFirstLayout has run, so
        // there is nothing to pause yet.
        if (_activity == null)
            return;
		// A stale instance that is no longer current must not raise pause events for the current
		// one.
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (incoming_data) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (incoming_data) Pause event (activity is not paused). **");
        // activity_pause receives isFinishing as its UserClosed flag; _activity_pause in this
        // class finishes the activity whatever that flag is.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, clearing mostCurrent detaches the static event methods from
        // this instance until onResume sets it again.
        if (!dontPause) { 
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance no longer needs to be finished by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posting the resume message lets the activity_resume event run after onResume has
        	// returned rather than inside it.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds its activity weakly and raises activity_resume only if that activity is still the
     * current one when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			incoming_data current = mostCurrent;
			// The activity may have paused or been replaced between posting and running, in which
			// case nothing is raised.
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (incoming_data) Resume **");
		    // Rechecks currency right before raising the event, after the paused flag has been
		    // cleared.
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
        // The result goes to processBA first, then the hook sees only the request and result
        // codes, without the intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	    
	}
	/**
	 * Raising the globals event runs _globals, which allocates the view and cursor wrappers of
	 * this instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Raises one activity_permissionresult event per permission, pairing its name with whether its
 * grant result equals 0, the Android value for a granted permission.
 */
public void onRequestPermissionsResult(int requestCode,
		String permissions[], int[] grantResults) {
	for (int i = 0;i < permissions.length;i++) {
		Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
		processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
	}
		
}

/**
 * Calls initializeProcessGlobals of the class named main in the application's package through
 * reflection; any failure, including a missing class, is rethrown unchecked and stops the activity
 * creation.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview1 = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor_incoming = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel0 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label6 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label7 = null;
/**
 * Both arrays start with 250 wrappers from _globals and are replaced by larger ones in
 * _fillscrollview when there are more rows; they keep one label per row so each row's labels
 * remain reachable.
 */
public anywheresoftware.b4a.objects.LabelWrapper[] _labelmain = null;
public anywheresoftware.b4a.objects.LabelWrapper[] _lbldeli = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _special = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _horloge = null;
/**
 * Set by the send methods before posting; _parser_endelement stores the response code only while
 * it is ACKMSG or ACKPU, so it reflects the most recent send, not the job whose response is being
 * parsed.
 */
public static String _gtypeofjob = "";
/**
 * _jobdone sets it to 99 before each parse and acts only when the parser has set it to 0 from a
 * response_code element.
 */
public static int _gresponsecode = 0;
public anywheresoftware.b4a.objects.SaxParser _inc_parser = null;
/**
 * Message id of the last call to _send_acknowledge_msg that posted a request; _jobdone reuses it
 * for the follow-up update after a successful HttpJobAckMsg.
 */
public static int _vartempmsg = 0;
/**
 * Shared between _mnuacceptall_click, which walks it row by row, and _send_accepted_refused, which
 * reads hawb_id at its current position to tag the job.
 */
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor_temp = null;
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
 * On the first creation of the process only, initializes the parser with the process BA so its
 * Parser events reach the static handlers, loads the layout, sets the title and fills the list.
 * Later creations rely on _activity_resume to build the screen.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
if (_firsttime) { 
mostCurrent._inc_parser.Initialize(processBA);
mostCurrent._activity.LoadLayout("Lyt_Incoming",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._shipmentutils._traduct(mostCurrent.activityBA,(int) (52))));
_fillscrollview();
 };
return "";
}
/**
 * Every pause finishes the activity, so leaving this screen always closes it and the list is
 * rebuilt from the database on the next visit.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Removes all existing views before loading the layout again, so repeated resumes do not stack
 * layouts; on the first show the list built in _activity_create is removed here and built again.
 */
public static String  _activity_resume() throws Exception{
_unload_layout();
mostCurrent._activity.LoadLayout("Lyt_Incoming",mostCurrent.activityBA);
// Each menu item gets a title from _traduct, an event name that becomes its click handler name,
// and an icon loaded from the assets folder.
mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence(mostCurrent._shipmentutils._traduct(mostCurrent.activityBA,(int) (53))),"MnuAcceptAll",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"selection_all.png").getObject()));
mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence(mostCurrent._shipmentutils._traduct(mostCurrent.activityBA,(int) (42))),"MnuExit",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"stop.png").getObject()));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._shipmentutils._traduct(mostCurrent.activityBA,(int) (52))));
_fillscrollview();
return "";
}
/**
 * Queries the Shipment rows with validate_driver 0, doneornot 0 and pds other than XR, then stacks
 * one black panel per row inside the scroll view's inner panel, growing each row for the optional
 * lines it shows. With no matching rows the activity is finished instead.
 */
public static String  _fillscrollview() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper[] _label4 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldpack = null;
String _myvaluestart = "";
String _myvaluestop = "";
int _i = 0;
String _lheight = "";
long _ltop = 0;
long _ltopdeli = 0;
String _myvalue = "";
String _address = "";
long _ltop1 = 0;
long _ltop4 = 0;
long _ltopspecial = 0;
long _ltopspecial1 = 0;
int _codshown = 0;
// A local pool of 500 label wrappers for the zip and town line; only the first row-count entries
// are used, and the pool is replaced when there are more rows.
_label4 = new anywheresoftware.b4a.objects.LabelWrapper[(int) (500)];
{
int count = _label4.length;
for (int j = 0;j < count;j++) {
_label4[j] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
_lbldpack = new anywheresoftware.b4a.objects.LabelWrapper();
// Top of the next row panel inside the scroll view
_myvaluestart = BA.NumberToString(0);
// panel0 is the scroll view's inner panel; every row panel is added to it and its height is grown
// row by row.
mostCurrent._panel0 = mostCurrent._scrollview1.getPanel();
mostCurrent._panel0.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (204),(int) (204),(int) (204)));
// Closing the previous cursor before running the query again keeps repeated fills from leaving
// cursors open.
if (mostCurrent._cursor_incoming.IsInitialized()) {
mostCurrent._cursor_incoming.Close();
};
// The contents of starter._gsort are appended verbatim after the WHERE clause, so they decide the
// order of rows on screen.
mostCurrent._cursor_incoming = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(starter._gsql1.ExecQuery("SELECT * FROM Shipment WHERE validate_driver = 0 and doneornot = 0 and pds <> 'XR'"+starter._gsort)));
if (mostCurrent._cursor_incoming.getRowCount()>0) { 
// The per-row label arrays grow to exactly the row count and never shrink; for example 300 rows
// with a capacity of 250 allocate two new arrays of 300.
if (mostCurrent._labelmain.length < mostCurrent._cursor_incoming.getRowCount()) {
mostCurrent._labelmain = _newlabels(mostCurrent._cursor_incoming.getRowCount());
mostCurrent._lbldeli = _newlabels(mostCurrent._cursor_incoming.getRowCount());
};
if (_label4.length < mostCurrent._cursor_incoming.getRowCount()) {
_label4 = _newlabels(mostCurrent._cursor_incoming.getRowCount());
};
// One row panel per pending shipment
{
final int step = 1;
final int limit = (int) (mostCurrent._cursor_incoming.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
mostCurrent._cursor_incoming.setPosition(_i);
// The single _panel1 wrapper is pointed at a new panel on each pass; earlier panels stay in
// panel0, so only the per-row label arrays keep a handle on every row. The same reuse applies to
// _label3, _label5, _label6, _label7, _horloge, _special and _lbldpack.
mostCurrent._panel1.Initialize(mostCurrent.activityBA,"TestPanel");
// The base height is 65 dip when the row has special text and 50 dip otherwise. It is kept as a
// string and parsed back with Double.parseDouble each time it grows.
if (mostCurrent._cursor_incoming.GetString("special")!= null && mostCurrent._cursor_incoming.GetString("special").equals("") == false) { 
_lheight = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65)));
 }else {
_lheight = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 };
// The row starts at the running top offset and spans the scroll view's full width.
mostCurrent._panel0.AddView((android.view.View)(mostCurrent._panel1.getObject()),(int) (0),(int) (Double.parseDouble(_myvaluestart)),mostCurrent._scrollview1.getWidth(),(int) (Double.parseDouble(_lheight)));
mostCurrent._panel1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// The row panel is tagged with the row's delivery_sheet_position value.
mostCurrent._panel1.setTag((Object)(mostCurrent._cursor_incoming.GetString("delivery_sheet_position")));
_myvalue = mostCurrent._cursor_incoming.GetString("pds");
// Both the idscreen label and the pds label use the SeqInc event and carry hawb_id as tag, so
// tapping either one calls _seqinc_click for the same shipment.
mostCurrent._labelmain[_i].Initialize(mostCurrent.activityBA,"SeqInc");
mostCurrent._panel1.AddView((android.view.View)(mostCurrent._labelmain[_i].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._labelmain[_i].setTextSize((float) (20));
mostCurrent._labelmain[_i].setTag((Object)(mostCurrent._cursor_incoming.GetString("hawb_id")));
mostCurrent._labelmain[_i].setText(BA.ObjectToCharSequence(mostCurrent._cursor_incoming.GetString("idscreen")));
mostCurrent._labelmain[_i].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
mostCurrent._lbldeli[_i].Initialize(mostCurrent.activityBA,"SeqInc");
mostCurrent._lbldeli[_i].setTextSize((float) (30));
mostCurrent._lbldeli[_i].setTextSize((float) (30));
// The pds code picks the label colour: D green, P yellow, SP, SD and S magenta, XD and X blue. For
// any other code the label is configured but never added to the row.
switch (BA.switchObjectToInt(_myvalue,"D","P","SP","SD","S","XD","X")) {
case 0: {
mostCurrent._lbldeli[_i].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
mostCurrent._panel1.AddView((android.view.View)(mostCurrent._lbldeli[_i].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
 break; }
case 1: {
mostCurrent._lbldeli[_i].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._panel1.AddView((android.view.View)(mostCurrent._lbldeli[_i].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
 break; }
case 2: 
case 3: 
case 4: {
mostCurrent._lbldeli[_i].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Magenta);
mostCurrent._panel1.AddView((android.view.View)(mostCurrent._lbldeli[_i].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
 break; }
case 5: 
case 6: {
mostCurrent._lbldeli[_i].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._panel1.AddView((android.view.View)(mostCurrent._lbldeli[_i].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
 break; }
}
;
mostCurrent._lbldeli[_i].setTag((Object)(mostCurrent._cursor_incoming.GetString("hawb_id")));
mostCurrent._lbldeli[_i].setText(BA.ObjectToCharSequence(mostCurrent._cursor_incoming.GetString("pds")));
mostCurrent._lbldeli[_i].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// Despite their names, _ltop (60 dip) is used as the left edge of the text column and _ltopdeli (5
// dip) as the top of its first line.
_ltopdeli = (long) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_ltop = (long) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
mostCurrent._label7.Initialize(mostCurrent.activityBA,"");
mostCurrent._panel1.AddView((android.view.View)(mostCurrent._label7.getObject()),(int) (_ltop),(int) (_ltopdeli),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (240)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
mostCurrent._label7.setTextSize((float) (16));
mostCurrent._label7.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
// Shows hawb prefixed with Hawb > when present, otherwise IdPu prefixed with Job >; when both are
// empty the label is added with no text.
if (mostCurrent._cursor_incoming.GetString("hawb")!= null && mostCurrent._cursor_incoming.GetString("hawb").equals("")==false) { 
mostCurrent._label7.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._label7.setTag((Object)("Hawb"));
mostCurrent._label7.setText(BA.ObjectToCharSequence("Hawb > "+mostCurrent._shipmentutils._showhawb(mostCurrent.activityBA,mostCurrent._shipmentutils._cleanhawb(mostCurrent.activityBA,mostCurrent._cursor_incoming.GetString("hawb")),(int) (3))));
 }else if(mostCurrent._cursor_incoming.GetString("IdPu")!= null && mostCurrent._cursor_incoming.GetString("IdPu").equals("")==false) { 
mostCurrent._label7.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
mostCurrent._label7.setTag((Object)("Job"));
mostCurrent._label7.setText(BA.ObjectToCharSequence("Job > "+mostCurrent._shipmentutils._showhawb(mostCurrent.activityBA,mostCurrent._shipmentutils._cleanhawb(mostCurrent.activityBA,mostCurrent._cursor_incoming.GetString("IdPu")),(int) (3))));
 };
// Running top offset of the next line inside the row
_ltop1 = (long) (_ltopdeli+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_label4[_i].Initialize(mostCurrent.activityBA,"");
mostCurrent._panel1.AddView((android.view.View)(_label4[_i].getObject()),(int) (_ltop),(int) (_ltop1),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (240)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_label4[_i].setTextSize((float) (16));
_label4[_i].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255)));
// The tag holds idscreen read as an integer and turned back into a string through _repnull.
_label4[_i].setTag((Object)(mostCurrent._shipmentutils._repnull(mostCurrent.activityBA,BA.NumberToString(mostCurrent._cursor_incoming.GetInt("idscreen")))));
// Rows with pds D, SD or XD show the cn_ fields, all others the sh_ fields; zip and town joined by
// a space are cut to 28 characters when longer.
if ((_myvalue).equals("D") || (_myvalue).equals("SD") || (_myvalue).equals("XD")) { 
if ((mostCurrent._shipmentutils._repnull(mostCurrent.activityBA,mostCurrent._cursor_incoming.GetString("cn_zip"))+" "+mostCurrent._shipmentutils._repnull(mostCurrent.activityBA,mostCurrent._cursor_incoming.GetString("cn_town"))).length()>28) { 
_label4[_i].setText(BA.ObjectToCharSequence(mostCurrent._shipmentutils._left(mostCurrent.activityBA,mostCurrent._shipmentutils._repnull(mostCurrent.activityBA,mostCurrent._cursor_incoming.GetString("cn_zip"))+" "+mostCurrent._shipmentutils._repnull(mostCurrent.activityBA,mostCurrent._cursor_incoming.GetString("cn_town")),(long) (28))));
 }else {
_label4[_i].setText(BA.ObjectToCharSequence(mostCurrent._shipmentutils._repnull(mostCurrent.activityBA,mostCurrent._cursor_incoming.GetString("cn_zip"))+" "+mostCurrent._shipmentutils._repnull(mostCurrent.activityBA,mostCurrent._cursor_incoming.GetString("cn_town"))));
 };
 }else {
if ((mostCurrent._shipmentutils._repnull(mostCurrent.activityBA,mostCurrent._cursor_incoming.GetString("sh_zip"))+" "+mostCurrent._shipmentutils._repnull(mostCurrent.activityBA,mostCurrent._cursor_incoming.GetString("sh_town"))).length()>28) { 
_label4[_i].setText(BA.ObjectToCharSequence(mostCurrent._shipmentutils._left(mostCurrent.activityBA,mostCurrent._shipmentutils._repnull(mostCurrent.activityBA,mostCurrent._cursor_incoming.GetString("sh_zip"))+" "+mostCurrent._shipmentutils._repnull(mostCurrent.activityBA,mostCurrent._cursor_incoming.GetString("sh_town")),(long) (28))));
 }else {
_label4[_i].setText(BA.ObjectToCharSequence(mostCurrent._shipmentutils._repnull(mostCurrent.activityBA,mostCurrent._cursor_incoming.GetString("sh_zip"))+" "+mostCurrent._shipmentutils._repnull(mostCurrent.activityBA,mostCurrent._cursor_incoming.GetString("sh_town"))));
 };
 };
// The address line is added only for a non-empty address, and then the row grows by 22 dip and the
// line offset moves down by 22 dip; for example a 50 dip row becomes 72 dip.
mostCurrent._label3.Initialize(mostCurrent.activityBA,"");
mostCurrent._label3.setTextSize((float) (11));
mostCurrent._label3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255)));
mostCurrent._label3.setTag((Object)("Label3"));
if ((_myvalue).equals("D") || (_myvalue).equals("SD") || (_myvalue).equals("XD")) { 
if ((mostCurrent._shipmentutils._repnull(mostCurrent.activityBA,mostCurrent._cursor_incoming.GetString("cn_address"))).equals("") == false) { 
_lheight = BA.NumberToString((double)(Double.parseDouble(_lheight))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (22)));
mostCurrent._panel1.setHeight((int) (Double.parseDouble(_lheight)));
_ltop1 = (long) (_ltop1+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (22)));
mostCurrent._panel1.AddView((android.view.View)(mostCurrent._label3.getObject()),(int) (_ltop),(int) (_ltop1),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (240)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18)));
// Line breaks are replaced by spaces before measuring; a cn_ address longer than 35 characters is
// cut to 35, while a shorter one is shown straight from the column.
_address = mostCurrent._shipmentutils._repnull(mostCurrent.activityBA,mostCurrent._cursor_incoming.GetString("cn_address")).replace("\n"," ");
if (_address.length()>35) { 
mostCurrent._label3.setText(BA.ObjectToCharSequence(mostCurrent._shipmentutils._left(mostCurrent.activityBA,_address,(long) (35))));
 }else {
mostCurrent._label3.setText(BA.ObjectToCharSequence(mostCurrent._shipmentutils._repnull(mostCurrent.activityBA,mostCurrent._cursor_incoming.GetString("cn_address"))));
 };
 };
 }else {
if ((mostCurrent._shipmentutils._repnull(mostCurrent.activityBA,mostCurrent._cursor_incoming.GetString("sh_address"))).equals("") == false) { 
_lheight = BA.NumberToString((double)(Double.parseDouble(_lheight))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (22)));
mostCurrent._panel1.setHeight((int) (Double.parseDouble(_lheight)));
_ltop1 = (long) (_ltop1+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (22)));
mostCurrent._panel1.AddView((android.view.View)(mostCurrent._label3.getObject()),(int) (_ltop),(int) (_ltop1),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (240)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18)));
_address = mostCurrent._shipmentutils._repnull(mostCurrent.activityBA,mostCurrent._cursor_incoming.GetString("sh_address")).replace("\n"," ");
// A sh_ address over 38 characters is cut to 38, one of 29 to 38 characters is kept whole with
// line breaks replaced, and one of 28 or fewer is shown straight from the column.
if (_address.length()>28) { 
if (_address.length()>38) { 
mostCurrent._label3.setText(BA.ObjectToCharSequence(mostCurrent._shipmentutils._left(mostCurrent.activityBA,_address,(long) (38))));
 }else {
mostCurrent._label3.setText(BA.ObjectToCharSequence(mostCurrent._shipmentutils._left(mostCurrent.activityBA,_address,(long) (_address.length()))));
 };
 }else {
mostCurrent._label3.setText(BA.ObjectToCharSequence(mostCurrent._shipmentutils._repnull(mostCurrent.activityBA,mostCurrent._cursor_incoming.GetString("sh_address"))));
 };
 };
 };
// Any non-empty sh_time_from grows the row by 25 dip and moves the offset down, even when the
// window matches the default and no label is added.
if ((mostCurrent._cursor_incoming.GetString("sh_time_from")!= null && mostCurrent._cursor_incoming.GetString("sh_time_from").equals("")==false)) { 
_lheight = BA.NumberToString((double)(Double.parseDouble(_lheight))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
mostCurrent._panel1.setHeight((int) (Double.parseDouble(_lheight)));
_ltop1 = (long) (_ltop1+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
_lbldpack.Initialize(mostCurrent.activityBA,"");
_lbldpack.setTextSize((float) (14));
// The time window is only shown when it differs from the default hours
if ((mostCurrent._shipmentutils._repnull(mostCurrent.activityBA,mostCurrent._cursor_incoming.GetString("sh_time_from"))+" - "+mostCurrent._shipmentutils._repnull(mostCurrent.activityBA,mostCurrent._cursor_incoming.GetString("sh_time_to"))).equals("08:00 - 18:00") == false) { 
mostCurrent._panel1.AddView((android.view.View)(_lbldpack.getObject()),(int) (_ltop),(int) (_ltop1),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (92)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_lbldpack.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_lbldpack.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbldpack.setText(BA.ObjectToCharSequence(" "+mostCurrent._shipmentutils._repnull(mostCurrent.activityBA,mostCurrent._cursor_incoming.GetString("sh_time_from"))+" - "+mostCurrent._shipmentutils._repnull(mostCurrent.activityBA,mostCurrent._cursor_incoming.GetString("sh_time_to"))));
 };
_lbldpack.setTag((Object)(""));
_lbldpack.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
 };
// With sh_open_1 set, a clock icon is placed 30 dip in from the right edge of the screen and an
// opening-hours label 5 dip below it. When sh_open_3 is also set, both ranges are shown as open_1
// - open_2 / open_3 - open_4 on a 180 dip label, otherwise only the first range on a 94 dip label;
// either way the row grows 25 dip.
if ((mostCurrent._cursor_incoming.GetString("sh_open_1")!= null && mostCurrent._cursor_incoming.GetString("sh_open_1").equals("")==false)) { 
if ((mostCurrent._cursor_incoming.GetString("sh_open_3")!= null && mostCurrent._cursor_incoming.GetString("sh_open_3").equals("")==false)) { 
_lheight = BA.NumberToString((double)(Double.parseDouble(_lheight))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
mostCurrent._panel1.setHeight((int) (Double.parseDouble(_lheight)));
_ltop4 = (long) (_ltop1+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
mostCurrent._horloge.Initialize(mostCurrent.activityBA,"");
mostCurrent._horloge.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"horloge.png").getObject()));
mostCurrent._panel1.AddView((android.view.View)(mostCurrent._horloge.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),(int) (_ltop4),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (28)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (28)));
_ltop1 = (long) (_ltop4+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
// Reinitializing _lbldpack gives the opening hours their own view, leaving any time-window label
// already added to the row in place.
_lbldpack.Initialize(mostCurrent.activityBA,"");
_lbldpack.setTextSize((float) (14));
mostCurrent._panel1.AddView((android.view.View)(_lbldpack.getObject()),(int) (_ltop),(int) (_ltop1),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (180)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_lbldpack.setColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_lbldpack.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbldpack.setText(BA.ObjectToCharSequence(" "+mostCurrent._shipmentutils._repnull(mostCurrent.activityBA,mostCurrent._cursor_incoming.GetString("sh_open_1"))+" - "+mostCurrent._shipmentutils._repnull(mostCurrent.activityBA,mostCurrent._cursor_incoming.GetString("sh_open_2"))+" / "+mostCurrent._shipmentutils._repnull(mostCurrent.activityBA,mostCurrent._cursor_incoming.GetString("sh_open_3"))+" - "+mostCurrent._shipmentutils._repnull(mostCurrent.activityBA,mostCurrent._cursor_incoming.GetString("sh_open_4"))));
_lbldpack.setTag((Object)(""));
_lbldpack.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
 }else {
_lheight = BA.NumberToString((double)(Double.parseDouble(_lheight))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
mostCurrent._panel1.setHeight((int) (Double.parseDouble(_lheight)));
_ltop4 = (long) (_ltop1+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
mostCurrent._horloge.Initialize(mostCurrent.activityBA,"");
mostCurrent._horloge.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"horloge.png").getObject()));
mostCurrent._panel1.AddView((android.view.View)(mostCurrent._horloge.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),(int) (_ltop4),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (28)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (28)));
_ltop1 = (long) (_ltop4+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_lbldpack.Initialize(mostCurrent.activityBA,"");
_lbldpack.setTextSize((float) (14));
mostCurrent._panel1.AddView((android.view.View)(_lbldpack.getObject()),(int) (_ltop),(int) (_ltop1),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (94)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_lbldpack.setColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_lbldpack.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbldpack.setText(BA.ObjectToCharSequence(" "+mostCurrent._shipmentutils._repnull(mostCurrent.activityBA,mostCurrent._cursor_incoming.GetString("sh_open_1"))+" - "+mostCurrent._shipmentutils._repnull(mostCurrent.activityBA,mostCurrent._cursor_incoming.GetString("sh_open_2"))));
_lbldpack.setTag((Object)(""));
_lbldpack.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
 };
 };
// Set to 1 when the COD badge has already been placed in this row
_codshown = 0;
// A cod_amount above zero shows a red COD badge at a fixed spot (290, 48 dip), but only on
// delivery rows (pds D, SD or XD), and records that with _codshown.
if ((mostCurrent._cursor_incoming.GetString("cod_amount")!= null && mostCurrent._cursor_incoming.GetString("cod_amount").equals("")==false)) { 
if (mostCurrent._shipmentutils._val(mostCurrent.activityBA,mostCurrent._cursor_incoming.GetString("cod_amount"))>0) { 
mostCurrent._label5.Initialize(mostCurrent.activityBA,"");
mostCurrent._label5.setTextSize((float) (14));
mostCurrent._label5.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._label5.setTag((Object)("Label5"));
mostCurrent._label5.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._label5.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.TOP);
if ((_myvalue).equals("D") || (_myvalue).equals("SD") || (_myvalue).equals("XD")) { 
mostCurrent._panel1.AddView((android.view.View)(mostCurrent._label5.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (290)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (28)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (19)));
mostCurrent._label5.setText(BA.ObjectToCharSequence("COD"));
_codshown = 1;
 };
 };
 };
// A pay_cash_amount above zero shows COD on delivery rows whose pay_cash is D, or COP on P, SP or
// S rows whose pay_cash is P, in both cases only if no COD badge was placed by the block above.
if ((mostCurrent._cursor_incoming.GetString("pay_cash_amount")!= null && mostCurrent._cursor_incoming.GetString("pay_cash_amount").equals("")==false)) { 
if (mostCurrent._shipmentutils._val(mostCurrent.activityBA,mostCurrent._cursor_incoming.GetString("pay_cash_amount"))>0) { 
mostCurrent._label5.Initialize(mostCurrent.activityBA,"");
mostCurrent._label5.setTextSize((float) (14));
mostCurrent._label5.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._label5.setTag((Object)("Label5"));
mostCurrent._label5.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._label5.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.TOP);
if ((_myvalue.equals("D") || _myvalue.equals("SD") || _myvalue.equals("XD")) && (mostCurrent._shipmentutils._repnull(mostCurrent.activityBA,mostCurrent._cursor_incoming.GetString("pay_cash"))).equals("D")) { 
if (_codshown==0) { 
mostCurrent._panel1.AddView((android.view.View)(mostCurrent._label5.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (290)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (28)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (19)));
mostCurrent._label5.setText(BA.ObjectToCharSequence("COD"));
 };
 }else if((_myvalue.equals("P") || _myvalue.equals("SP") || _myvalue.equals("S")) && (mostCurrent._shipmentutils._repnull(mostCurrent.activityBA,mostCurrent._cursor_incoming.GetString("pay_cash"))).equals("P") && _codshown==0) { 
mostCurrent._panel1.AddView((android.view.View)(mostCurrent._label5.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (290)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (28)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (19)));
mostCurrent._label5.setText(BA.ObjectToCharSequence("COP"));
 };
 };
 };
// Special text gets an icon at the right and an orange text line placed relative to the current
// line offset; the extra 15 dip of row height for it was already chosen at the start of the row.
if ((mostCurrent._cursor_incoming.GetString("special")!= null && mostCurrent._cursor_incoming.GetString("special").equals("")==false)) { 
_ltopspecial = (long) (_ltop1+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._special.Initialize(mostCurrent.activityBA,"");
mostCurrent._special.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"special.png").getObject()));
mostCurrent._panel1.AddView((android.view.View)(mostCurrent._special.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (290)),(int) (_ltopspecial),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (28)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (28)));
_ltopspecial1 = (long) (_ltopspecial+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
mostCurrent._label6.Initialize(mostCurrent.activityBA,"");
mostCurrent._panel1.AddView((android.view.View)(mostCurrent._label6.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_ltopspecial1),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (240)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (22)));
mostCurrent._label6.setTextSize((float) (16));
mostCurrent._label6.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (250),(int) (147),(int) (15)));
mostCurrent._label6.setTag((Object)("LblNull(10)"));
mostCurrent._label6.setText(BA.ObjectToCharSequence(mostCurrent._cursor_incoming.GetString("special")));
mostCurrent._label6.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
 };
// A delivery note adds a note icon at the top right of the row, reusing the _special wrapper after
// the special icon.
if ((mostCurrent._cursor_incoming.GetString("delivery_note")!= null && mostCurrent._cursor_incoming.GetString("delivery_note").equals("")==false)) { 
mostCurrent._special.Initialize(mostCurrent.activityBA,"");
mostCurrent._special.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"note.png").getObject()));
mostCurrent._panel1.AddView((android.view.View)(mostCurrent._special.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (290)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (28)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (28)));
};
// The next row starts 3 dip below this one and panel0 ends 3 dip below that; for example at
// density 1, a first row of 72 gives a next start of 75 and a panel0 height of 78.
_myvaluestop = BA.NumberToString((double)(Double.parseDouble(_myvaluestart))+(double)(Double.parseDouble(_lheight)));
_myvaluestop = BA.NumberToString((double)(Double.parseDouble(_myvaluestop))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
mostCurrent._panel0.setHeight((int) ((double)(Double.parseDouble(_myvaluestop))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))));
_myvaluestart = _myvaluestop;
 }
};
// The scroll view is shrunk to its content when the content is shorter than the space below its
// top; for example content of 400 with an activity height of 800 and a top of 50 gives 400.
mostCurrent._scrollview1.setHeight((int) (Math.min(mostCurrent._panel0.getHeight(),mostCurrent._activity.getHeight()-mostCurrent._scrollview1.getTop())));
 }else {
// With no pending rows there is nothing to show, so the screen closes at once.
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Runs through the globals event before activity_create and allocates fresh wrappers for every
 * view and cursor field, with 250 labels per row array; it also resets the static job type,
 * response code and message id.
 */
public static String  _globals() throws Exception{
mostCurrent._scrollview1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._cursor_incoming = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._panel0 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._label3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label6 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label7 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labelmain = new anywheresoftware.b4a.objects.LabelWrapper[(int) (250)];
{
int count = mostCurrent._labelmain.length;
for (int j = 0;j < count;j++) {
mostCurrent._labelmain[j] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
mostCurrent._lbldeli = new anywheresoftware.b4a.objects.LabelWrapper[(int) (250)];
{
int count = mostCurrent._lbldeli.length;
for (int j = 0;j < count;j++) {
mostCurrent._lbldeli[j] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
mostCurrent._special = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._horloge = new anywheresoftware.b4a.objects.ImageViewWrapper();
_gtypeofjob = "";
_gresponsecode = 0;
mostCurrent._inc_parser = new anywheresoftware.b4a.objects.SaxParser();
_vartempmsg = 0;
mostCurrent._cursor_incoming = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
return "";
}
/**
 * Dispatches finished HTTP jobs by name. Each success parses the response through the Parser
 * events after setting the response code to 99, and only a parsed code of 0 triggers the
 * follow-up; a parse exception is recorded and logged, leaving no follow-up. A failed job shows
 * its error in a toast, and every job is released at the end.
 */
public static String  _jobdone(calsara.mob.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _inc_iscall = null;
_inc_iscall = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
if (_job._success==anywheresoftware.b4a.keywords.Common.True) { 
switch (BA.switchObjectToInt(_job._jobname,"HttpJobAckMsg","HttpJobAccRef","HttpJobRefus")) {
case 0: {
_inc_iscall = _job._getinputstream();
_gresponsecode = (int) (Double.parseDouble("99"));
try {
mostCurrent._inc_parser.Parse((java.io.InputStream)(_inc_iscall.getObject()),"Parser");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("738338571","Problem to run parser - HttpJobAckMsg",0);
 };
if (_gresponsecode==(double)(Double.parseDouble("0"))) { 
// After a successful message acknowledgement, type 3 marks that same message with read 2 in the
// local Messages table.
_send_acknowledge_msg(_vartempmsg,(int) (3));
};
 break; }
case 1: {
_inc_iscall = _job._getinputstream();
_gresponsecode = (int) (Double.parseDouble("99"));
try {
mostCurrent._inc_parser.Parse((java.io.InputStream)(_inc_iscall.getObject()),"Parser");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("738338583","Problem to run parser - HttpJobAccRef",0);
 };
if (_gresponsecode==(double)(Double.parseDouble("0"))) { 
_send_ack_msg(BA.ObjectToString(_job._tag),(int) (6),"");
};
 break; }
case 2: {
_inc_iscall = _job._getinputstream();
_gresponsecode = (int) (Double.parseDouble("99"));
try {
mostCurrent._inc_parser.Parse((java.io.InputStream)(_inc_iscall.getObject()),"Parser");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("738338596","Problem to run parser - HttpJobRefus",0);
 };
if (_gresponsecode==(double)(Double.parseDouble("0"))) { 
// A successful refusal removes the shipment row locally before its Messages rows are marked with
// read 6.
mostCurrent._starter._gsql1.ExecNonQuery2("DELETE FROM Shipment WHERE hawb_id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {_job._tag}));
_send_ack_msg(BA.ObjectToString(_job._tag),(int) (6),"");
};
 break; }
}
;
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error: "+_job._errormessage),anywheresoftware.b4a.keywords.Common.True);
 };
_job._release();
return "";
}
/**
 * After the confirmation dialog returns the positive button, every row with validate_driver 0 and
 * doneornot 0 is validated locally, marked with read 4 in Messages and reported with status 7, and
 * the screen closes; any other answer leaves the screen open. Unlike _fillscrollview, this query
 * has no pds filter.
 */
public static String  _mnuacceptall_click() throws Exception{
int _i = 0;
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(mostCurrent._shipmentutils._traduct(mostCurrent.activityBA,(int) (17))),BA.ObjectToCharSequence(mostCurrent._shipmentutils._traduct(mostCurrent.activityBA,(int) (505))),mostCurrent._shipmentutils._traduct(mostCurrent.activityBA,(int) (500)),"",mostCurrent._shipmentutils._traduct(mostCurrent.activityBA,(int) (501)),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_cursor_temp = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._starter._gsql1.ExecQuery("SELECT * FROM Shipment WHERE validate_driver = 0 and doneornot = 0"+mostCurrent._starter._gsort)));
if (_cursor_temp.getRowCount()>0) { 
{
final int step = 1;
final int limit = (int) (_cursor_temp.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_cursor_temp.setPosition(_i);
// Rows with pds D are updated by hawb_id, all other rows by IdPu, matching the key _save_level
// uses for each code.
_save_level((int) (1),_cursor_temp.GetString("pds"),("D".equals(_cursor_temp.GetString("pds")) ? _cursor_temp.GetString("hawb_id") : _cursor_temp.GetString("IdPu")));
_send_ack_msg(_cursor_temp.GetString("hawb_id"),(int) (4),"");
// The cursor stays positioned on the current row while this runs, because _send_accepted_refused
// reads hawb_id from it to tag the job.
_send_accepted_refused(_cursor_temp.GetString("IdPu"),(int) (7),"","");
 }
};
 };
mostCurrent._activity.Finish();
 };
return "";
}
public static String  _mnuexit_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * For ACKMSG and ACKPU jobs, the text of a response_code element becomes _gresponsecode; for
 * example a text of 0 sets it to 0, which lets _jobdone run its follow-up.
 */
public static String  _parser_endelement(String _uri,String _name,anywheresoftware.b4a.keywords.StringBuilderWrapper _text) throws Exception{
switch (BA.switchObjectToInt(_gtypeofjob,"ACKMSG","ACKPU")) {
case 0: 
case 1: {
switch (BA.switchObjectToInt(_name,"response_code")) {
case 0: {
_gresponsecode = (int) (Double.parseDouble(_text.ToString()));
 break; }
}
;
 break; }
}
;
return "";
}
public static String  _parser_startelement(String _uri,String _name,anywheresoftware.b4a.objects.SaxParser.AttributesWrapper _attributes) throws Exception{
return "";
}
/**
 * Allocates the static cursor wrapper that _mnuacceptall_click fills and _send_accepted_refused
 * reads.
 */
public static String  _process_globals() throws Exception{
_cursor_temp = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
return "";
}
/**
 * Rebuilds the screen the same way _activity_resume does, except that the first menu item takes
 * its text from the same _traduct key as the title.
 */
public static String  _refresh_screen_incoming() throws Exception{
_unload_layout();
mostCurrent._activity.LoadLayout("Lyt_Incoming",mostCurrent.activityBA);
mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence(mostCurrent._shipmentutils._traduct(mostCurrent.activityBA,(int) (52))),"MnuAcceptAll",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"selection_all.png").getObject()));
mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence(mostCurrent._shipmentutils._traduct(mostCurrent.activityBA,(int) (42))),"MnuExit",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"stop.png").getObject()));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._shipmentutils._traduct(mostCurrent.activityBA,(int) (52))));
_fillscrollview();
return "";
}
/**
 * Builds one UPDATE on Shipment for a pds code and level. D rows are keyed by hawb_id; P, SD, XD
 * and X rows by IdPu, where level 0 sets DoneOrNot, 1 sets validate_driver and 2 sets both. S at
 * level 1 also changes pds to SP, and SP at level 4 changes pds to SD. For example, level 1 with S
 * and id 123 runs the SP update with 123 bound to IdPu.
 */
public static String  _save_level(int _level,String _pds,String _id) throws Exception{
String _mysql = "";
Object[] _args = null;
switch (BA.switchObjectToInt(_pds,"D","P","S","SP","SD","XD","X")) {
case 0: {
if (_level==0) {
// Level 0, and level 4 for SP, also move starter._gcursor1 back to its first row before updating.
mostCurrent._starter._gcursor1.setPosition((int) (0));
_mysql = "UPDATE Shipment Set DoneOrNot = '"+BA.NumberToString(1)+"' WHERE hawb_id  = ?";
_args = new Object[] {_id};
 }else if (_level==1) {
_mysql = "UPDATE Shipment Set validate_driver = '"+BA.NumberToString(1)+"' WHERE hawb_id  = ?";
_args = new Object[] {_id};
 }else if (_level==2) {
_mysql = "UPDATE Shipment Set validate_driver = '"+BA.NumberToString(1)+"', DoneOrNot = '"+BA.NumberToString(1)+"' WHERE hawb_id  = ?";
_args = new Object[] {_id};
 };
 break; }
case 1: case 4: case 5: case 6: {
if (_level==0) {
mostCurrent._starter._gcursor1.setPosition((int) (0));
_mysql = "UPDATE Shipment Set DoneOrNot = '"+BA.NumberToString(1)+"' WHERE IdPu  = ?";
_args = new Object[] {_id};
 }else if (_level==1) {
_mysql = "UPDATE Shipment Set validate_driver = '"+BA.NumberToString(1)+"' WHERE IdPu  = ?";
_args = new Object[] {_id};
 }else if (_level==2) {
_mysql = "UPDATE Shipment Set validate_driver = '"+BA.NumberToString(1)+"', DoneOrNot = '"+BA.NumberToString(1)+"' WHERE IdPu  = ?";
_args = new Object[] {_id};
 };
 break; }
case 2: {
if (_level==1) {
_mysql = "UPDATE Shipment Set validate_driver = '"+BA.NumberToString(1)+"', pds  = 'SP' WHERE IdPu  = ?";
_args = new Object[] {_id};
 };
 break; }
case 3: {
if (_level==4) {
mostCurrent._starter._gcursor1.setPosition((int) (0));
_mysql = "UPDATE Shipment Set pds = 'SD' WHERE IdPu  = ?";
_args = new Object[] {_id};
 }else if (_level==1) {
_mysql = "UPDATE Shipment Set validate_driver = '"+BA.NumberToString(1)+"' WHERE IdPu  = ?";
_args = new Object[] {_id};
 };
 break; }
}
;
if (_args == null) {
mostCurrent._starter._gsql1.ExecNonQuery(_mysql);
 }else {
mostCurrent._starter._gsql1.ExecNonQuery2(_mysql,anywheresoftware.b4a.keywords.Common.ArrayToList(_args));
 };
return "";
}
/**
 * Builds a put_pstatus.php request with the URL-encoded driver login and password, id, status and
 * the current date and time in yyyy-MM-dd and HH:mm. The comment is added as text only for status
 * 6 with a non-blank comment, and hawb only when non-empty. The job is named HttpJobAccRef, so its
 * result reaches the second case of _jobdone.
 */
public static String  _send_accepted_refused(String _idpu,int _answer,String _comment,String _hawb) throws Exception{
calsara.mob.httpjob _myhttpjob = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
String _urlstring = "";
String _webmobile = "";
String _myvalue = "";
String _mypass = "";
_myhttpjob = new calsara.mob.httpjob();
_su = new anywheresoftware.b4a.objects.StringUtils();
_urlstring = "";
_webmobile = "";
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_webmobile = "put_pstatus.php";
_mypass = java.net.URLEncoder.encode(mostCurrent._starter._gdriverpswd,"UTF-8");
_myvalue = java.net.URLEncoder.encode(mostCurrent._starter._gdriverlogin,"UTF-8");
_urlstring = _webmobile+"?user="+_myvalue+"&pass="+_mypass+"&id="+_idpu+"&status="+BA.NumberToString(_answer)+"&date="+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"&time="+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
if (_answer==6 && _comment.trim().equals("") == false) { 
_urlstring = _urlstring+"&text="+_su.EncodeUrl(_comment,"UTF8");
 };
if (_hawb.equals("") == false) { 
_urlstring = _urlstring+"&hawb="+_hawb;
 };
_urlstring = mostCurrent._starter._ghttppath+_urlstring;
// Setting the job type to ACKPU lets _parser_endelement pick up the response code of this reply.
_gtypeofjob = "ACKPU";
if (_myhttpjob.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_myhttpjob._initialize(processBA,"HttpJobAccRef",incoming_data.getObject());};
// The tag comes from _cursor_temp at its current row, not from the arguments, so the cursor must
// be positioned on a row before this call.
_myhttpjob._tag = _cursor_temp.GetString("hawb_id");
_myhttpjob._poststring(_urlstring,"");
// The global date and time formats are set to dd/MM/yyyy and HH:mm:ss once the request has been
// built.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
return "";
}
/**
 * Only updates the local Messages table and sends nothing. Levels 4 and 6 set read to the level
 * for the given hawb_id; level 5 also stores the message text. For example, hawb_id A1 with level
 * 6 binds A1 to UPDATE Messages Set read = 6 WHERE hawb_id = ?.
 */
public static String  _send_ack_msg(String _iddeli,int _lvl,String _msg) throws Exception{
String _mysql = "";
Object[] _args = null;
switch (BA.switchObjectToInt(_lvl,(int) (4),(int) (5),(int) (6))) {
case 0: 
case 2: {
_mysql = "UPDATE Messages Set read = "+BA.NumberToString(_lvl);
_mysql = _mysql+" WHERE hawb_id  = ?";
_args = new Object[] {_iddeli};
 break; }
case 1: {
_mysql = "UPDATE Messages Set read = "+BA.NumberToString(_lvl);
_mysql = _mysql+", msg  = ?";
_mysql = _mysql+" WHERE hawb_id  = ?";
_args = new Object[] {_msg, _iddeli};
 break; }
default: {
_mysql = "";
 break; }
}
;
if (_args == null) {
mostCurrent._starter._gsql1.ExecNonQuery(_mysql);
 }else {
mostCurrent._starter._gsql1.ExecNonQuery2(_mysql,anywheresoftware.b4a.keywords.Common.ArrayToList(_args));
 };
return "";
}
/**
 * Types 1 and 2 post an ack_msg.php request with the login, password, type and id under the job
 * name HttpJobAckMsg, type 2 first setting read to 1 for that msg_id; type 3 posts nothing and
 * sets read to 2 for the row whose id matches. Other types do nothing.
 */
public static String  _send_acknowledge_msg(int _idmsg,int _typeofmsg) throws Exception{
calsara.mob.httpjob _myhttpjob = null;
String _urlstring = "";
String _query = "";
String _myvalue = "";
String _mypass = "";
switch (BA.switchObjectToInt(_typeofmsg,(int) (1),(int) (2),(int) (3))) {
case 0: 
case 1: {
_myhttpjob = new calsara.mob.httpjob();
if (_typeofmsg==2) { 
_query = "UPDATE Messages Set read = 1 WHERE msg_id  = "+BA.NumberToString(_idmsg);
mostCurrent._starter._gsql1.ExecNonQuery(_query);
 };
_mypass = java.net.URLEncoder.encode(mostCurrent._starter._gdriverpswd,"UTF-8");
_myvalue = java.net.URLEncoder.encode(mostCurrent._starter._gdriverlogin,"UTF-8");
_urlstring = "ack_msg.php"+"?user="+_myvalue+"&pass="+_mypass+"&type="+BA.NumberToString(_typeofmsg)+"&id="+BA.NumberToString(_idmsg);
_urlstring = mostCurrent._starter._ghttppath+_urlstring;
_gtypeofjob = "ACKMSG";
if (_myhttpjob.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_myhttpjob._initialize(processBA,"HttpJobAckMsg",incoming_data.getObject());};
_myhttpjob._poststring(_urlstring,"");
// The id is kept so that a successful reply in _jobdone can run the type 3 update for the same
// message.
_vartempmsg = _idmsg;
 break; }
case 2: {
_query = "UPDATE Messages Set read = 2 WHERE id  = "+BA.NumberToString(_idmsg);
mostCurrent._starter._gsql1.ExecNonQuery(_query);
 break; }
}
;
return "";
}
/**
 * The clicked label's tag, the row's hawb_id, is stored in starter._inc_data_transferfrom for the
 * details activity before that activity is started.
 */
public static String  _seqinc_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _btn = null;
_btn = new anywheresoftware.b4a.objects.LabelWrapper();
_btn = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._starter._inc_data_transferfrom = BA.ObjectToString(_btn.getTag());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._incoming_data_details.getObject()));
return "";
}
/**
 * Returns count new label wrappers; a count of zero gives an empty array, and the callers here
 * pass only positive row counts.
 */
private static anywheresoftware.b4a.objects.LabelWrapper[] _newlabels(int _count) {
anywheresoftware.b4a.objects.LabelWrapper[] _labels = new anywheresoftware.b4a.objects.LabelWrapper[_count];
for (int j = 0;j < _count;j++) {
_labels[j] = new anywheresoftware.b4a.objects.LabelWrapper();
}
return _labels;
}
/**
 * Removes views from the last index down to 0, so each removal leaves the lower indices unchanged;
 * for three views it removes 2, 1, then 0.
 */
public static String  _unload_layout() throws Exception{
int _i = 0;
{
final int step = -1;
final int limit = (int) (0);
_i = (int) (mostCurrent._activity.getNumberOfViews()-1) ;
for (;_i >= limit ;_i = _i + step ) {
mostCurrent._activity.RemoveViewAt(_i);
 }
};
return "";
}
}
