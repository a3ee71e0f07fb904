/*
 * Provides the proof-of-delivery entry screen for one shipment: it collects a recipient name,
 * date, time and, in neighbour mode, a house number, saves them, and then hands off to a signature
 * or photo step. The Android lifecycle methods at the top drive the B4A runtime. onCreate waits
 * for the first layout, afterFirstLayout runs _globals and then _activity_create and
 * activity_resume through processBA events, and onPause raises _activity_pause. _loaddata fills
 * the screen from the shipment row and needs the activity to exist first. The mode buttons set the
 * shared static flags _flag_button and _flag_sign, which _btnok_click reads to decide what to
 * validate and which screen comes next.
 */
package calsara.mob;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class entrypod extends Activity implements B4AActivity{
	/**
	 * The instance now in the foreground. onCreate and onResume set it, and onPause clears it
	 * unless dontPause is set. Every static event handler below reads it, so those handlers act on
	 * whichever instance is current.
	 */
	public static entrypod mostCurrent;
	/**
	 * Set once WaitForLayout sees a measured layout. Each onCreate resets it, so the poll runs
	 * again for every new instance.
	 */
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime built by the first onCreate and reused by later instances. Every event
	 * of this screen is raised through it.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it,
     * so at most one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Null until the first key event, then caches whether activity_keypress exists, so the lookup
     * runs once per instance. onKeyUpSubExist does the same for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
public ScrollViewWrapper _scrollview1 = null;
public IME _ime = null;
public EditTextWrapper _edt_name = null;
public EditTextWrapper _edt_date = null;
public EditTextWrapper _edt_time = null;
public LabelWrapper _lbl_hawb = null;
public LabelWrapper _lbl_seq = null;
public EditTextWrapper _edittext_num = null;
public ButtonWrapper _button_stamp = null;
public LabelWrapper _lbl_name = null;
public LabelWrapper _lbl_num = null;
public ColorDrawable _backgroundcolor = null;
/**
 * Selected mode button: 0 none, 1 neighbour, 2 stamp, 3 mailbox. Clicking the selected button a
 * second time toggles it back to 0.
 */
public static int _flag_button = 0;
public ButtonWrapper _button_neighbour = null;
public ButtonWrapper _button_mailbox = null;
public SQL.CursorWrapper _cursor = null;
public ButtonWrapper _btnok = null;
public ButtonWrapper _btncancel = null;
public static String _hawb_id = "";
public LabelWrapper _lblpudo = null;
public ButtonWrapper _btndateplus = null;
public ButtonWrapper _btndateminus = null;
public ButtonWrapper _btnhourplus = null;
public ButtonWrapper _btnhourminus = null;
public ButtonWrapper _btnminutminus = null;
public ButtonWrapper _btnminutplus = null;
/**
 * True while an hour or minute button is held. The _up handlers clear it, and the repeat loop in
 * ResumableSub_ButtonPlusMinusDown exits at its next check.
 */
public static boolean _buttondown = false;
public PanelWrapper _panelneighbour = null;
/**
 * These three are static, so they outlive the activity. _activity_pause stores the edited fields
 * here, and _loaddata restores them when _glevel_firstime is false.
 */
public static String _pod_time = "";
public static String _pod_date = "";
public static String _pod_subject = "";
/**
 * Follow-up step after saving. _activity_create sets 1, and deselecting a mode sets it back to 1.
 * The mailbox, stamp and neighbour buttons set 2, 3 and 4. _process_globals sets 0, which BtnOK
 * routes to its default branch.
 */
public static int _flag_sign = 0;
/**
 * Hold the date and time formats that were in force before _activity_resume switched to fixed
 * ones, so that _activity_pause can put them back.
 */
public static String _cdateformat = "";
public static String _ctimeformat = "";
public libsavestatus _savestatus = null;
public main _main = null;
public starter _starter = null;
public wqxs _wqxs = null;
public entrypicture _entrypicture = null;
public barcodescanner _barcodescanner = null;
public shipmentdetails _shipmentdetails = null;
public download_delivery_sheet _download_delivery_sheet = null;
public scandeliverysheet _scandeliverysheet = null;
public commout _commout = null;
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

@Override
 public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance in the process builds processBA and sets the device scale. Later
		// instances reuse it.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "calsara.mob", "calsara.mob.entrypod");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (entrypod).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout or ResumeMessage clears it while raising
        // activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the link to the old activity-level BA. afterFirstLayout sets a new one once the
        // layout has been measured.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that the WaitForLayout poll for this instance runs instead of returning at
		// once.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first poll is posted only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width. It then pins the layout params
	 * to the measured width and height and calls afterFirstLayout once. The afterFirstLayout flag
	 * and the null check on mostCurrent stop duplicate runs and runs for a gone instance.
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
	 * Builds the activity-level BA and ActivityWrapper and resets view ids. It then runs the
	 * process globals, the "globals" event (_globals), activity_create and activity_resume, in
	 * that order. The order matters because _globals creates the wrappers, such as _ime and
	 * _backgroundcolor, that _activity_create then initializes. Reversing the two would hit null
	 * fields.
	 */
	private void afterFirstLayout() {
        // Another instance became current while this one waited for its layout.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "calsara.mob", "calsara.mob.entrypod");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "calsara.mob.entrypod", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process-level statics are set up before the per-instance globals and before any event
        // handler runs.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (entrypod) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Only the first instance in the process passes true to activity_create.
		isFirst = false;
		// activity_create runs event code. If that code made another instance current, this one
		// skips resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (entrypod) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu on API 11+, so items added during activity_create appear. The
        // call goes through reflection, and any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Collects items in a list created on first use. onCreateOptionsMenu turns them into Android
	 * menu items.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists. Any reflection failure, such as a missing action bar, is only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook returning true means the menu was already handled, so the items below are not
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no collected items the method returns false, and Android shows no menu.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so the item goes on the action bar
				        // when it fits.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lowercased with BA.cul. A click raises "<name>_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
	 @Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The home button raises activity_actionbarhomeclick. Every other item falls through to
        // the platform.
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
    @Override
    protected void onStart() {
        super.onStart();

        processBA.runHook("onstart", this, null);
    }
    @Override
    protected void onStop() {
        super.onStop();

        processBA.runHook("onstop", this, null);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the stored "<name>_click" event with the item title as sender and always reports the
	 * click as consumed.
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
     * Returns the class so that modules can target this screen with StartActivity or
     * CallSubDelayed, the same way this file targets entrypicture and entrysignature.
     */
    public static Class<?> getObject() {
		return entrypod.class;
	}
	
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before any B4A event is raised.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18+ the back key is deferred through a handler post and consumed at once.
			// Other keys are handled synchronously, and an unconsumed key reaches super.onKeyDown.
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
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
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * runDirectly treats a null or true result from activity_keypress as consumed. A false result
	 * for the back key finishes the activity here, so back still closes the screen. A false result
	 * for any other key returns false, and Android's default handling applies.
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
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		// Same pattern as onKeyDown: a null or true result from activity_keyup consumes the key,
		// and false falls through to super.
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
		// Replaces the stored intent, so getIntent returns the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Skips the B4A pause when creation never finished or another instance is already current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (entrypod) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (entrypod) Pause event (activity is not paused). **");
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
		// Cleared so that a destroyed instance is never targeted by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Becomes current again. During the first start afterFirstLayout raises resume itself,
        // which is why the post below is skipped while activityBA is null.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout)
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly. It raises activity_resume only if that same instance is still
     * mostCurrent when the posted message runs, so a quickly replaced instance gets no resume.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            entrypod mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (entrypod) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Forwards the result to processBA first. The hook then receives only the two codes,
		// without the intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises "globals", which runs _globals and creates a fresh set of view wrappers for this
	 * instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    
    @Override
	public void onRequestPermissionsResult(int requestCode,
		String permissions[], int[] grantResults) {
		// Raises one event per permission. A grant result of 0 is
		// PackageManager.PERMISSION_GRANTED. The loop assumes both arrays have the same length.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
            
	}

/**
 * Calls main.initializeProcessGlobals by reflection. Any failure is rethrown unchecked, so
 * activity creation stops.
 */
public static void initializeProcessGlobals() {
		try {
	        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
}
/**
 * Runs after _globals. It initializes the keyboard helper and the save-status helper, sets the
 * translated title, and builds the background drawable from the colour string with a corner radius
 * of 20. It then resets the starter's time-change flag to "0" and starts with no mode selected and
 * signature as the follow-up.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._ime.Initialize("");
mostCurrent._savestatus._initialize(processBA);
mostCurrent._activity.setTitle((java.lang.CharSequence)(mostCurrent._wqxs._traduct(mostCurrent.activityBA,(int) (524))));
mostCurrent._backgroundcolor.Initialize((int) (mostCurrent._wqxs._stringtounsignedint(mostCurrent.activityBA,"FF696969")),(int) (20));
mostCurrent._starter._flag_time_change = BA.NumberToString(0);
_flag_button = (int) (0);
_flag_sign = (int) (1);
return "";
}
/**
 * Restores the formats saved by _activity_resume. A user close finishes the screen. Otherwise the
 * three fields are kept in the static _pod_* values for _loaddata to restore.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_cdateformat);
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat(_ctimeformat);
if (_userclosed) { 
mostCurrent._activity.Finish();
 }else {
_pod_time = mostCurrent._edt_time.getText();
_pod_date = mostCurrent._edt_date.getText();
_pod_subject = mostCurrent._edt_name.getText();
 };
return "";
}
/**
 * Saves the current formats, then fixes HH:mm and yyyy-MM-dd. The date buttons parse with
 * DateParse and the hold loop parses with DateTimeParse, both of which read the field text with
 * these formats.
 */
public static String  _activity_resume() throws Exception{
_cdateformat = anywheresoftware.b4a.keywords.Common.DateTime.getDateFormat();
_ctimeformat = anywheresoftware.b4a.keywords.Common.DateTime.getTimeFormat();
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
return "";
}
public static String  _back_main() throws Exception{
return "";
}
/**
 * Hides the keyboard and finishes without saving. The resulting pause sees isFinishing true and
 * restores the formats.
 */
public static String  _btncancel_click() throws Exception{
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
mostCurrent._activity.Finish();
return "";
}
public static String  _btndateminus_click() throws Exception{
// Parses the shown day, subtracts 86,400,000 ms (24 h) and formats the result, which moves back
// one day. Text that does not parse as yyyy-MM-dd raises an exception out of the handler.
mostCurrent._edt_date.setText((java.lang.CharSequence)(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(mostCurrent._edt_date.getText())-86400000)));
return "";
}
public static String  _btndateplus_click() throws Exception{
// Same as the minus button, but adds 24 h.
mostCurrent._edt_date.setText((java.lang.CharSequence)(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(mostCurrent._edt_date.getText())+86400000)));
return "";
}
/**
 * The four _down handlers start the hold-to-repeat loop with "H" or "M" and a direction of +1 or
 * -1. The matching _up handlers only clear _buttondown, which ends that loop.
 */
public static String  _btnhourminus_down() throws Exception{
_buttonplusminusdown("H",(int) (-1));
return "";
}
public static String  _btnhourminus_up() throws Exception{
_buttondown = false;
return "";
}
public static String  _btnhourplus_down() throws Exception{
_buttonplusminusdown("H",(int) (1));
return "";
}
public static String  _btnhourplus_up() throws Exception{
_buttondown = false;
return "";
}
public static String  _btnminutminus_down() throws Exception{
_buttonplusminusdown("M",(int) (-1));
return "";
}
public static String  _btnminutminus_up() throws Exception{
_buttondown = false;
return "";
}
public static String  _btnminutplus_down() throws Exception{
_buttonplusminusdown("M",(int) (1));
return "";
}
public static String  _btnminutplus_up() throws Exception{
_buttondown = false;
return "";
}
public static void  _btnok_click() throws Exception{
// The parent is null. Every member reached through parent is static, so Java resolves those
// members on the class and never dereferences the null.
ResumableSub_BtnOK_click rsub = new ResumableSub_BtnOK_click(null);
rsub.resume(processBA, null);
}
/**
 * State machine for the OK button. A "return" after a validation message ends the flow, because
 * nothing holds or resumes this object; the user corrects the field and taps OK again. The return
 * at state 64 instead suspends until the "complete" event resumes it.
 */
public static class ResumableSub_BtnOK_click extends BA.ResumableSub {
public ResumableSub_BtnOK_click(calsara.mob.entrypod parent) {
this.parent = parent;
}
calsara.mob.entrypod parent;
String _ssrdate = "";
String _ssrtime = "";
String _ssrnote = "";
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

            case 0:
this.state = 1;
_ssrdate = "";
_ssrtime = "";
_ssrnote = "";
_result = 0;
break;

case 1:
this.state = 4;
// The name is required. Mailbox and stamp mode fill it with fixed text, so only signature and
// neighbour delivery need typing.
if (parent.mostCurrent._edt_name.getText().equals("")) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(parent.mostCurrent._wqxs._traduct(parent.mostCurrent.activityBA,(int) (508))),BA.ObjectToCharSequence(parent.mostCurrent._wqxs._traduct(parent.mostCurrent.activityBA,(int) (510))),processBA);
parent.mostCurrent._edt_name.RequestFocus();
return;

case 4:
this.state = 11;
// Neighbour mode also requires the house-number field.
if (parent._flag_button==1) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 10;
if (parent.mostCurrent._edittext_num.getText().equals("")) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(parent.mostCurrent._wqxs._traduct(parent.mostCurrent.activityBA,(int) (508))),BA.ObjectToCharSequence(parent.mostCurrent._wqxs._traduct(parent.mostCurrent.activityBA,(int) (93))),processBA);
parent.mostCurrent._edittext_num.RequestFocus();
return;

case 10:
this.state = 11;
break;

case 11:
this.state = 14;
// The time text must pass _veriftime. On failure the message joins two translated texts with a
// newline and moves focus to the time field.
if (anywheresoftware.b4a.keywords.Common.Not(parent.mostCurrent._wqxs._veriftime(parent.mostCurrent.activityBA,parent.mostCurrent._edt_time.getText()))) { 
this.state = 13;
}
break;

case 13:
this.state = 14;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(parent.mostCurrent._wqxs._traduct(parent.mostCurrent.activityBA,(int) (23))+"\n"+parent.mostCurrent._wqxs._traduct(parent.mostCurrent.activityBA,(int) (24))),BA.ObjectToCharSequence(parent.mostCurrent._wqxs._traduct(parent.mostCurrent.activityBA,(int) (512))),processBA);
parent.mostCurrent._edt_time.RequestFocus();
return;

case 14:
this.state = 15;
// The values are read only after every check has passed.
_ssrdate = parent.mostCurrent._edt_date.getText();
_ssrtime = parent.mostCurrent._edt_time.getText();
_ssrnote = parent.mostCurrent._edittext_num.getText();
break;

case 15:
this.state = 18;
if (parent._flag_button==1) { 
this.state = 17;
}
break;

case 17:
this.state = 18;
// Example: a number field of "12" saves the note "Delivered to neighbour at N° 12".
_ssrnote = "Delivered to neighbour at N° "+_ssrnote;
break;

case 18:
this.state = 19;
// WaitFor suspends this sub until "complete" is raised for the object that _savepod returns. The
// sub resumes at state 64 with the event arguments in result.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent.mostCurrent._savestatus._savepod(parent._hawb_id,"00",parent.mostCurrent._edt_name.getText(),_ssrnote,_ssrdate,_ssrtime,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null)));
this.state = 64;
return;

case 64:
this.state = 19;
// The first event argument must be an Integer, or the cast throws.
_result = (Integer) result[0];
break;

case 19:
this.state = 22;
// switchObjectToInt returns 0 only when _result equals -1. That case shows an error and stops
// without finishing the screen. Any other result continues to the follow-up step.
switch (BA.switchObjectToInt(_result,(int) (-1))) {
case 0:
this.state = 21;
break;
}
break;

case 21:
this.state = 22;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(parent.mostCurrent._wqxs._traduct(parent.mostCurrent.activityBA,(int) (521))),BA.ObjectToCharSequence(parent.mostCurrent._wqxs._traduct(parent.mostCurrent.activityBA,(int) (509))),processBA);
return;

case 22:
// next step depends on the chosen proof of delivery: 1 signature, 2 mailbox, 3 stamp, 4 neighbour
this.state = 63;
switch (parent._flag_sign) {
case 1:
this.state = 24;
break;
case 2:
this.state = 32;
break;
case 3:
this.state = 40;
break;
case 4:
this.state = 48;
break;
default:
this.state = 62;
break;
}
break;

case 24:
this.state = 25;
break;

case 25:
this.state = 30;
// With _gsignature set, LoadData on entrysignature receives the shipment id through
// CallSubDelayed2, which starts that screen if needed before calling it. Otherwise the level is
// saved as false and no further screen opens.
if (parent.mostCurrent._starter._gsignature) { 
this.state = 27;
}else {
this.state = 29;
}
break;

case 27:
this.state = 30;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,parent.mostCurrent._entrysignature.getObject(),"LoadData",(Object)(parent._hawb_id));
break;

case 29:
this.state = 30;
parent.mostCurrent._savestatus._savelevel(parent._hawb_id,anywheresoftware.b4a.keywords.Common.False);
break;

case 30:
this.state = 63;
break;

case 32:
this.state = 33;
break;

case 33:
this.state = 38;
if (parent.mostCurrent._starter._gmailpic) { 
this.state = 35;
}else {
this.state = 37;
}
break;

case 35:
this.state = 38;
// The shipment id is handed to the picture screen through its field before it starts, because
// StartActivity passes no data.
parent.mostCurrent._entrypicture._hawb_id = parent._hawb_id;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(parent.mostCurrent._entrypicture.getObject()));
break;

case 37:
this.state = 38;
parent.mostCurrent._savestatus._savelevel(parent._hawb_id,anywheresoftware.b4a.keywords.Common.False);
break;

case 38:
this.state = 63;
break;

case 40:
this.state = 41;
break;

case 41:
this.state = 46;
if (parent.mostCurrent._starter._gstamppic) { 
this.state = 43;
}else {
this.state = 45;
}
break;

case 43:
this.state = 46;
parent.mostCurrent._entrypicture._hawb_id = parent._hawb_id;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(parent.mostCurrent._entrypicture.getObject()));
break;

case 45:
this.state = 46;
parent.mostCurrent._savestatus._savelevel(parent._hawb_id,anywheresoftware.b4a.keywords.Common.False);
break;

case 46:
this.state = 63;
break;

case 48:
this.state = 49;
break;

case 49:
this.state = 60;
// In neighbour mode a signature takes priority. The photo is taken only when signatures are off
// and _gneighbourpic is set.
if (parent.mostCurrent._starter._gsignature) { 
this.state = 51;
}else {
this.state = 53;
}
break;

case 51:
this.state = 60;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,parent.mostCurrent._entrysignature.getObject(),"LoadData",(Object)(parent._hawb_id));
break;

case 53:
this.state = 54;
break;

case 54:
this.state = 59;
if (parent.mostCurrent._starter._gneighbourpic) { 
this.state = 56;
}else {
this.state = 58;
}
break;

case 56:
this.state = 59;
parent.mostCurrent._entrypicture._hawb_id = parent._hawb_id;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(parent.mostCurrent._entrypicture.getObject()));
break;

case 58:
this.state = 59;
parent.mostCurrent._savestatus._savelevel(parent._hawb_id,anywheresoftware.b4a.keywords.Common.False);
break;

case 59:
this.state = 60;
break;

case 60:
this.state = 63;
break;

case 62:
this.state = 63;
// A _flag_sign outside 1 to 4, such as the 0 set by _process_globals, opens no further screen.
parent.mostCurrent._savestatus._savelevel(parent._hawb_id,anywheresoftware.b4a.keywords.Common.False);
break;

case 63:
this.state = -1;
// Reached after every branch of the dispatch. It tells shipmentdetails to close and then finishes
// this screen, once the follow-up screen has already been requested.
parent.mostCurrent._shipmentdetails._closethisactivity = anywheresoftware.b4a.keywords.Common.True;
parent.mostCurrent._activity.Finish();
break;

default:
break;
            }
        }
    }
}
/**
 * Toggles mailbox mode. Example from no mode: _flag_sign becomes 2 and _flag_button becomes 3,
 * mailbox shows the BOTTOM_TOP gradient while the others show TOP_BOTTOM, and the name is filled.
 * A second click sets _flag_sign 1 and _flag_button 0, shows every button as TOP_BOTTOM, and
 * clears the name.
 */
public static String  _button_mailbox_click() throws Exception{
GradientDrawable _pressed = null;
GradientDrawable _normal = null;
int[] _colors = null;
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
_pressed = new GradientDrawable();
_normal = new GradientDrawable();
// Set before the test. The deselect branch overwrites it with 1.
_flag_sign = (int) (2);
_colors = new int[2];
// Both button looks use these two colours. The selected button shows them in reversed order,
// BOTTOM_TOP instead of TOP_BOTTOM.
_colors[0] = Colors.ARGB((int) (255),(int) (9),(int) (90),(int) (171));
_colors[1] = Colors.ARGB((int) (255),(int) (93),(int) (195),(int) (252));
if (_flag_button!=3) { 
_normal.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_colors);
mostCurrent._button_stamp.setBackground((android.graphics.drawable.Drawable)(_normal.getObject()));
mostCurrent._button_neighbour.setBackground((android.graphics.drawable.Drawable)(_normal.getObject()));
_pressed.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"BOTTOM_TOP"),_colors);
mostCurrent._button_mailbox.setBackground((android.graphics.drawable.Drawable)(_pressed.getObject()));
_flag_button = (int) (3);
mostCurrent._panelneighbour.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edt_name.setText(BA.ObjectToCharSequence("Delivered in Mailbox"));
 }else {
_flag_sign = (int) (1);
_normal.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_colors);
mostCurrent._button_stamp.setBackground((android.graphics.drawable.Drawable)(_normal.getObject()));
mostCurrent._button_mailbox.setBackground((android.graphics.drawable.Drawable)(_normal.getObject()));
mostCurrent._button_neighbour.setBackground((android.graphics.drawable.Drawable)(_normal.getObject()));
_flag_button = (int) (0);
mostCurrent._edt_name.setText(BA.ObjectToCharSequence(""));
mostCurrent._panelneighbour.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Toggles neighbour mode. Selecting it clears the name, shows the neighbour panel and labels the
 * number field with translated text. Deselecting it hides the panel, so the number check in BtnOK
 * no longer applies.
 */
public static String  _button_neighbour_click() throws Exception{
GradientDrawable _pressed = null;
GradientDrawable _normal = null;
int[] _colors = null;
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
_pressed = new GradientDrawable();
_normal = new GradientDrawable();
_flag_sign = (int) (4);
_colors = new int[2];
_colors[0] = Colors.ARGB((int) (255),(int) (9),(int) (90),(int) (171));
_colors[1] = Colors.ARGB((int) (255),(int) (93),(int) (195),(int) (252));
if (_flag_button!=1) { 
_normal.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_colors);
mostCurrent._button_stamp.setBackground((android.graphics.drawable.Drawable)(_normal.getObject()));
mostCurrent._button_mailbox.setBackground((android.graphics.drawable.Drawable)(_normal.getObject()));
_pressed.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"BOTTOM_TOP"),_colors);
mostCurrent._button_neighbour.setBackground((android.graphics.drawable.Drawable)(_pressed.getObject()));
_flag_button = (int) (1);
mostCurrent._edt_name.setText(BA.ObjectToCharSequence(""));
mostCurrent._panelneighbour.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbl_num.setText(BA.ObjectToCharSequence(mostCurrent._wqxs._traduct(mostCurrent.activityBA,(int) (92))+" "));
 }else {
_flag_sign = (int) (1);
_normal.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_colors);
mostCurrent._button_stamp.setBackground((android.graphics.drawable.Drawable)(_normal.getObject()));
mostCurrent._button_mailbox.setBackground((android.graphics.drawable.Drawable)(_normal.getObject()));
mostCurrent._button_neighbour.setBackground((android.graphics.drawable.Drawable)(_normal.getObject()));
_flag_button = (int) (0);
mostCurrent._edt_name.setText(BA.ObjectToCharSequence(""));
mostCurrent._panelneighbour.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Toggles stamp mode with the same pattern, using code 2 and the fixed name "Company Stamp".
 */
public static String  _button_stamp_click() throws Exception{
GradientDrawable _pressed = null;
GradientDrawable _normal = null;
int[] _colors = null;
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
_pressed = new GradientDrawable();
_normal = new GradientDrawable();
_flag_sign = (int) (3);
_colors = new int[2];
_colors[0] = Colors.ARGB((int) (255),(int) (9),(int) (90),(int) (171));
_colors[1] = Colors.ARGB((int) (255),(int) (93),(int) (195),(int) (252));
if (_flag_button!=2) { 
_normal.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_colors);
mostCurrent._button_mailbox.setBackground((android.graphics.drawable.Drawable)(_normal.getObject()));
mostCurrent._button_neighbour.setBackground((android.graphics.drawable.Drawable)(_normal.getObject()));
_pressed.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"BOTTOM_TOP"),_colors);
mostCurrent._button_stamp.setBackground((android.graphics.drawable.Drawable)(_pressed.getObject()));
_flag_button = (int) (2);
mostCurrent._panelneighbour.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edt_name.setText(BA.ObjectToCharSequence("Company Stamp"));
 }else {
_flag_sign = (int) (1);
_normal.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_colors);
mostCurrent._button_stamp.setBackground((android.graphics.drawable.Drawable)(_normal.getObject()));
mostCurrent._button_mailbox.setBackground((android.graphics.drawable.Drawable)(_normal.getObject()));
mostCurrent._button_neighbour.setBackground((android.graphics.drawable.Drawable)(_normal.getObject()));
_flag_button = (int) (0);
mostCurrent._edt_name.setText(BA.ObjectToCharSequence(""));
mostCurrent._panelneighbour.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Starts a fresh repeat loop for each press. The loop keeps running until _buttondown is cleared
 * or the time text fails to parse.
 */
public static void  _buttonplusminusdown(String _option,int _direction) throws Exception{
ResumableSub_ButtonPlusMinusDown rsub = new ResumableSub_ButtonPlusMinusDown(null,_option,_direction);
rsub.resume(processBA, null);
}
/**
 * An option of "H" steps hours. Any other option steps minutes.
 */
public static class ResumableSub_ButtonPlusMinusDown extends BA.ResumableSub {
public ResumableSub_ButtonPlusMinusDown(calsara.mob.entrypod parent,String _option,int _direction) {
this.parent = parent;
this._option = _option;
this._direction = _direction;
}
calsara.mob.entrypod parent;
String _option;
int _direction;
int _counter = 0;
long _change = 0L;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
parent._buttondown = anywheresoftware.b4a.keywords.Common.True;
_counter = (int) (0);
_change = (long) (0);
break;

case 1:
this.state = 6;
if (_option.equals("H")) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
_change = (long) (3600000);
break;

case 5:
this.state = 6;
_change = (long) (60000);
break;

case 6:
this.state = 7;
// Example: "H" with -1 gives a step of -3,600,000 ms, which is one hour back.
_change = (long) (_change*_direction);
_counter = (int) (0);
break;

case 7:
// repeat while the button is held down
this.state = 26;
if (parent._buttondown) {
this.state = 9;
}
break;

case 9:
this.state = 10;
break;

case 10:
this.state = 15;
this.catchState = 14;
this.state = 12;
break;

case 12:
this.state = 15;
this.catchState = 14;
// Combines the date and time fields, adds the step and writes back only the time. Because the date
// field is left unchanged, stepping past midnight wraps the time without changing the day. A parse
// failure jumps to state 14.
parent.mostCurrent._edt_time.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.DateTimeParse(parent.mostCurrent._edt_date.getText(),parent.mostCurrent._edt_time.getText())+_change)));
break;

case 14:
this.state = 15;
this.catchState = 0;
// Unparseable text ends the loop, the same way releasing the button does.
parent._buttondown = anywheresoftware.b4a.keywords.Common.False;
break;

case 15:
this.state = 16;
this.catchState = 0;
_counter = (int) (_counter+1);
break;

case 16:
// the longer the button is held, the shorter the pause between steps
this.state = 25;
// The counter is incremented before this test. Steps 1–2 wait 1200 ms, steps 3–5 wait 300 ms,
// steps 6–9 wait 100 ms, and from step 10 on each wait is 20 ms. The first step happens on press
// and the second about 1.2 s later.
if (_counter < 3) {
this.state = 18;
}else if (_counter >= 3 && _counter < 6) {
this.state = 20;
}else if (_counter >= 6 && _counter < 10) {
this.state = 22;
}else {
this.state = 24;
}
break;

case 18:
this.state = 25;
// Sleep suspends the sub. It resumes at state 27, which rejoins the loop at state 25.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1200));
this.state = 27;
return;
case 27:
this.state = 25;
break;

case 20:
this.state = 25;
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (300));
this.state = 28;
return;
case 28:
this.state = 25;
break;

case 22:
this.state = 25;
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (100));
this.state = 29;
return;
case 29:
this.state = 25;
break;

case 24:
this.state = 25;
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (20));
this.state = 30;
return;
case 30:
this.state = 25;
break;

case 25:
// Back to the _buttondown check. A release during a sleep ends the loop before another step is
// taken.
this.state = 7;
break;

case 26:
this.state = -1;
break;

default:
break;
            }
        } 
       catch (Exception e) {
            // A catchState of 0 means the exception came from outside the try region, so it is
            // rethrown. Otherwise execution jumps to the catch state and the exception is
            // recorded.
            if (catchState == 0)
                throw e;
            else {
                state = catchState;
            }
			processBA.setLastException(e);
       }
    }
}
}
public static String  _edt_name_focuschanged(boolean _hasfocus) throws Exception{
// switchObjectToInt returns 0 when _hasfocus is true. Gaining focus shows the keyboard unless
// _goutside_keyboard is set. Losing focus uppercases the name and, in neighbour mode, moves focus
// to the number field.
switch (BA.switchObjectToInt(_hasfocus,anywheresoftware.b4a.keywords.Common.True)) {
case 0: {
if (mostCurrent._starter._goutside_keyboard==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._ime.ShowKeyboard((android.view.View)(mostCurrent._edt_name.getObject()));
 };
 break; }
default: {
mostCurrent._edt_name.setText(BA.ObjectToCharSequence(mostCurrent._edt_name.getText().toUpperCase()));
if (_flag_button==1) { 
mostCurrent._edittext_num.RequestFocus();
 };
break; }
}
;
return "";
}
/**
 * Creates fresh wrappers for each new activity instance; LoadLayout in _loaddata later binds them
 * to the views. It resets _flag_button, _hawb_id and _buttondown, but leaves _flag_sign and the
 * _pod_* values, which belong to process scope.
 */
public static String  _globals() throws Exception{
mostCurrent._scrollview1 = new ScrollViewWrapper();
mostCurrent._ime = new IME();
mostCurrent._edt_name = new EditTextWrapper();
mostCurrent._edt_date = new EditTextWrapper();
mostCurrent._edt_time = new EditTextWrapper();
mostCurrent._lbl_hawb = new LabelWrapper();
mostCurrent._lbl_seq = new LabelWrapper();
mostCurrent._edittext_num = new EditTextWrapper();
mostCurrent._button_stamp = new ButtonWrapper();
mostCurrent._lbl_name = new LabelWrapper();
mostCurrent._lbl_num = new LabelWrapper();
mostCurrent._backgroundcolor = new ColorDrawable();
_flag_button = (int) (0);
mostCurrent._button_neighbour = new ButtonWrapper();
mostCurrent._button_mailbox = new ButtonWrapper();
mostCurrent._cursor = new SQL.CursorWrapper();
mostCurrent._btnok = new ButtonWrapper();
mostCurrent._btncancel = new ButtonWrapper();
_hawb_id = "";
mostCurrent._lblpudo = new LabelWrapper();
mostCurrent._btndateplus = new ButtonWrapper();
mostCurrent._btndateminus = new ButtonWrapper();
mostCurrent._btnhourplus = new ButtonWrapper();
mostCurrent._btnhourminus = new ButtonWrapper();
mostCurrent._btnminutminus = new ButtonWrapper();
mostCurrent._btnminutplus = new ButtonWrapper();
mostCurrent._panelneighbour = new PanelWrapper();
_buttondown = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._savestatus = new libsavestatus();
return "";
}
/**
 * Needs an existing activity, since it uses activityBA and _activity. It also expects a shipment
 * row for the given id, because it reads columns at position 0 without checking the row count.
 */
public static String  _loaddata(String _incominghawb) throws Exception{
mostCurrent._hawb_id = _incominghawb;
// The id is passed as a bound "?" parameter rather than joined into the SQL text.
mostCurrent._cursor = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._starter._gsql1.ExecQuery2("SELECT * FROM shipment WHERE hawb_id = ?",new String[]{_incominghawb})));
mostCurrent._cursor.setPosition((int) (0));
// A scroll view one screen high is placed at 0,0 filling the screen, and the layout is loaded into
// its inner panel.
mostCurrent._scrollview1.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scrollview1.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// The view wrappers used below are usable only after this load binds them to the layout's views.
mostCurrent._scrollview1.getPanel().LoadLayout("LytEntryPOD",mostCurrent.activityBA);
mostCurrent._wqxs._spellcheck(mostCurrent.activityBA,mostCurrent._edt_name,anywheresoftware.b4a.keywords.Common.False);
// The tag carries the shipment id just stored in the static _hawb_id.
mostCurrent._btncancel.setTag((Object)(_hawb_id));
if (mostCurrent._starter._gallow_neighbour==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._button_neighbour.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._button_neighbour.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._button_stamp.setText(BA.ObjectToCharSequence(mostCurrent._wqxs._traduct(mostCurrent.activityBA,(int) (78))));
mostCurrent._button_neighbour.setText(BA.ObjectToCharSequence(mostCurrent._wqxs._traduct(mostCurrent.activityBA,(int) (91))));
mostCurrent._lbl_name.setText(BA.ObjectToCharSequence(mostCurrent._wqxs._traduct(mostCurrent.activityBA,(int) (79))));
mostCurrent._lbl_hawb.setText(BA.ObjectToCharSequence(" Hawb :  "+mostCurrent._wqxs._showhawb(mostCurrent.activityBA,mostCurrent._wqxs._cleanhawb(mostCurrent.activityBA,mostCurrent._cursor.GetString("hawb")),(int) (4))));
mostCurrent._lbl_seq.setText(BA.ObjectToCharSequence(" Seq     :  "+mostCurrent._cursor.GetString("id")));
mostCurrent._lblpudo.setText(BA.ObjectToCharSequence(" PUDO :  "+mostCurrent._cursor.GetString("shipment_pudo")));
// Closed after the three columns have been read. The cursor field is not used again in this file.
mostCurrent._cursor.Close();
// Both fields are overwritten again by either branch below.
mostCurrent._edt_date.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
mostCurrent._edt_time.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
if (mostCurrent._starter._gmodifdate==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._btndateplus.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btndateminus.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._btndateplus.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btndateminus.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
if (mostCurrent._starter._gmodiftime==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._btnhourplus.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnhourminus.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnminutplus.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnminutminus.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._btnhourplus.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnhourminus.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnminutplus.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnminutminus.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// Later loads restore the values saved at pause. The first load clears the name, uses the current
// time and clears _glevel_firstime.
if (mostCurrent._starter._glevel_firstime==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._edt_time.setText(BA.ObjectToCharSequence(_pod_time));
mostCurrent._edt_date.setText(BA.ObjectToCharSequence(_pod_date));
mostCurrent._edt_name.setText(BA.ObjectToCharSequence(_pod_subject));
 }else {
mostCurrent._edt_name.setText(BA.ObjectToCharSequence(""));
mostCurrent._edt_time.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
mostCurrent._edt_date.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
mostCurrent._starter._glevel_firstime = anywheresoftware.b4a.keywords.Common.False;
 };
// Input starts at the name field.
mostCurrent._edt_name.RequestFocus();
return "";
}
/**
 * Starting values for the process-level statics. _flag_sign 0 routes BtnOK to its default branch
 * until _activity_create sets 1.
 */
public static String  _process_globals() throws Exception{
_pod_time = "";
_pod_date = "";
_pod_subject = "";
_flag_sign = (int) (0);
_cdateformat = "";
_ctimeformat = "";
return "";
}
public static String  _unload_layout() throws Exception{
return "";
}
public static void  _complete(int _result) throws Exception{
}
}
