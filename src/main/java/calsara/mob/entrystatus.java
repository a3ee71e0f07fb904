/*
 * Records a "not executed" status for one shipment and then closes the screen. The Android
 * lifecycle methods at the top wait for the first layout pass and then raise named events through
 * processBA, such as activity_create, activity_resume, activity_pause and globals. Those events
 * reach the static subs below, which work on the views through mostCurrent. _loaddata fills the
 * form from the shipment row and captures the start date and time. _btnssr_click and
 * _lvssr_itemclick set _ssrcode through an overlay list. The OK and Picture buttons run
 * ResumableSub_SaveStatus, which validates the form, waits for the save result and then either
 * opens entrypicture or saves the level. The date and time strings depend on the DateTime formats
 * that activity_resume sets and activity_pause restores.
 */
package calsara.mob;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * "Not executed" status of a to-do job (_hawb_id): the driver picks a status code from Ssr_Driver
 * (never "00", the POD code of entrypod), types a remark and, where the settings allow, changes the
 * date and time. BtnOK saves the status; BtnPicture saves it and adds a photo through entrypicture,
 * which BtnOK also does when the settings ask for a status picture.
 */
public class entrystatus extends Activity implements B4AActivity{
	/**
	 * The instance that receives events. It is set in onCreate and onResume and cleared in onPause
	 * unless dontPause is set. The static subs reach every view through it, so it must be non-null
	 * while they run.
	 */
	public static entrystatus mostCurrent;
	/**
	 * Set once WaitForLayout sees a measured layout, and reset by each onCreate, so every new
	 * instance waits for its own layout pass.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of this process is raised; its value is passed to
	 * that event as FirstTime.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Filled on the first key press, so subExists is asked once per instance rather than on every
     * key.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
public ScrollViewWrapper _scrollview1 = null;
public IME _ime = null;
public LabelWrapper _lbl_hawb = null;
public LabelWrapper _lbl_seq = null;
public LabelWrapper _lblpudo = null;
public LabelWrapper _lblssrlbl = null;
public LabelWrapper _lblssr = null;
public ButtonWrapper _btnssr = null;
public LabelWrapper _lbl_name = null;
public EditTextWrapper _edt_name = null;
public EditTextWrapper _edt_date = null;
public EditTextWrapper _edt_time = null;
public ButtonWrapper _btnpicture = null;
public ButtonWrapper _btnok = null;
public ButtonWrapper _btncancel = null;
/**
 * Code picker: a panel over the screen holding LytEntryStatusSSR's list.
 */
public PanelWrapper _pnlssr = null;
public ListViewWrapper _lvssr = null;
/**
 * Shipment key set by _loaddata. The save and entrypicture both use it.
 */
public static String _hawb_id = "";
/**
 * Code chosen in the picker. An empty value means none was picked, and the save stops with a
 * message. _loaddata and _globals both reset it.
 */
public static String _ssrcode = "";
/**
 * Date and time shown when the screen opened; a difference at saving marks the status as adjusted.
 */
public static String _startdate = "";
public static String _starttime = "";
/**
 * DateTime formats that were active before activity_resume changed them; activity_pause puts them
 * back.
 */
public static String _cdateformat = "";
public static String _ctimeformat = "";
/**
 * Save helper created in _globals and initialized in activity_create; the save routine reads it
 * through mostCurrent.
 */
public libsavestatus _savestatus = null;

@Override
 public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Set before anything else, so WaitForLayout and afterFirstLayout act only on the newest
        // instance.
        mostCurrent = this;
		// processBA is created once per process. Later creations reuse it and finish the instance
		// kept in previousOne, so only one entrystatus stays alive.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "calsara.mob", "calsara.mob.entrystatus");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (entrystatus).");
				p.finish();
			}
		}
        // Marks the activity as paused until afterFirstLayout raises activity_resume and unpauses
        // it.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the weak link to the previous activity BA; afterFirstLayout stores a new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// The layout has no size until Android measures it, so creation finishes in WaitForLayout,
		// which polls every 5 ms.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is also handed to the starter helper; the first poll is posted here only when the
        // call returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout is not yet measured, so the check is tried again 5 ms
			// later.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured height and width into the layout params, turning them into fixed
			// values.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // An instance that a newer onCreate has replaced stops here and creates nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "calsara.mob", "calsara.mob.entrystatus");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the view id counter for the views this activity creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "calsara.mob.entrystatus", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run first so that main's state exists before globals and
        // activity_create.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (entrystatus) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because mostCurrent can change while activity_create runs.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (entrystatus) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection and only where the API level is 11 or
        // higher.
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
		// Items are only collected here; onCreateOptionsMenu turns them into real menu entries.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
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
        // A hook that returns true takes over building the menu.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, which puts the item in
				        // the action bar when there is room.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// A click raises the item's event name, lower-cased, with "_click" appended.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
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
    public static Class<?> getObject() {
		return entrystatus.class;
	}
	
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From API 18, Back is consumed at once and handled on a posted runnable; other keys
			// are handled inline. For example, Back with the picker open leads to
			// _activity_keypress closing the picker.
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
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. False with Back finishes the screen, for
			// example when Back is pressed with the picker closed. False with any other key falls
			// through to super.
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
        // A null _activity means afterFirstLayout never ran, so there is nothing to pause.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (entrystatus) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (entrystatus) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, the pause event is raised but the activity stays active and current.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Kept only when the activity is not finishing, so the next onCreate can finish this
        // instance.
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
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout)
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            entrystatus mc = mostCurrent;
			// The message is posted, so a newer instance may already be current when it runs; such
			// stale messages do nothing.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (entrystatus) Resume **");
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
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    
    @Override
	public void onRequestPermissionsResult(int requestCode,
		String permissions[], int[] grantResults) {
		// A grant value of 0 is PERMISSION_GRANTED. Each permission raises its own
		// activity_permissionresult event with a granted flag.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
            
	}

public static void initializeProcessGlobals() {
		try {
	        // Process globals live in the package's main class, found by name. Any failure is
	        // rethrown as a RuntimeException.
	        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// Runs on every create. The keyboard helper and the save helper are initialized here, and the
// time-change flag starts at "0".
mostCurrent._ime.Initialize("");
mostCurrent._savestatus._initialize(processBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (61))));
starter._flag_time_change = BA.NumberToString(0);
return "";
}
/**
 * Back closes the code picker when it is open; otherwise it leaves the screen.
 */
public static Boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && mostCurrent._pnlssr.IsInitialized()) { 
_closepicker();
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Restores the formats captured by activity_resume, so other screens see their own formats again.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_cdateformat);
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat(_ctimeformat);
return "";
}
public static String  _activity_resume() throws Exception{
// Date and time are edited as yyyy-MM-dd and HH:mm, as on the POD screen.
_cdateformat = anywheresoftware.b4a.keywords.Common.DateTime.getDateFormat();
_ctimeformat = anywheresoftware.b4a.keywords.Common.DateTime.getTimeFormat();
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
return "";
}
public static String  _btncancel_click() throws Exception{
// The keyboard is hidden before finishing so it does not stay on screen after the form closes.
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
mostCurrent._activity.Finish();
return "";
}
public static String  _btnok_click() throws Exception{
// False does not ask for a picture, but the save still opens entrypicture when starter._gssrpic is
// set.
_savestatus2(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _btnpicture_click() throws Exception{
_savestatus2(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Opens the list of status codes; "00" (delivered) belongs to the POD screen and is left out.
 */
public static String  _btnssr_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
int _i = 0;
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
// The "00" code is passed as a parameter, and coalesce turns a null description into an empty
// string. With no rows left, a message is shown and no picker opens.
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),(android.database.Cursor)(starter._gsql1.ExecQuery2("SELECT ssr_code, coalesce(ssr_descript,'') as ssr_descript FROM Ssr_Driver WHERE ssr_code <> ? ORDER BY ssr_code",new String[]{"00"})));
if (_cursor.getRowCount()==0) { 
_cursor.Close();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (49))),BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (61))),processBA);
return "";
 };
// Any open picker is removed first, so two panels never stack.
_closepicker();
mostCurrent._pnlssr.Initialize(mostCurrent.activityBA,"pnlssr");
mostCurrent._pnlssr.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlssr.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// _lvssr is used without Initialize; loading this layout supplies it. It is then stretched to fill
// the panel.
mostCurrent._pnlssr.LoadLayout("LytEntryStatusSSR",mostCurrent.activityBA);
mostCurrent._lvssr.setLeft((int) (0));
mostCurrent._lvssr.setTop((int) (0));
mostCurrent._lvssr.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._lvssr.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
{
final int limit = _cursor.getRowCount()-1;
// Each row is shown as "code - description", for example "12 - Absent", while the bare code "12"
// is kept as the item value for _lvssr_itemclick.
for (_i = 0; _i <= limit; _i++) {
_cursor.setPosition(_i);
mostCurrent._lvssr.AddSingleLine2(BA.ObjectToCharSequence(_cursor.GetString("ssr_code")+" - "+_cursor.GetString("ssr_descript")),(Object)(_cursor.GetString("ssr_code")));
}
};
_cursor.Close();
return "";
}
public static String  _closepicker() throws Exception{
// IsInitialized doubles as the "picker open" flag. Replacing the panel with a new, uninitialized
// wrapper makes both _activity_keypress and later calls treat the picker as closed.
if (mostCurrent._pnlssr.IsInitialized()) { 
mostCurrent._pnlssr.RemoveView();
mostCurrent._pnlssr = new PanelWrapper();
 };
return "";
}
public static String  _globals() throws Exception{
// Raised through initializeGlobals on each afterFirstLayout. The new wrappers are empty until the
// layouts load into them.
mostCurrent._scrollview1 = new ScrollViewWrapper();
mostCurrent._ime = new IME();
mostCurrent._lbl_hawb = new LabelWrapper();
mostCurrent._lbl_seq = new LabelWrapper();
mostCurrent._lblpudo = new LabelWrapper();
mostCurrent._lblssrlbl = new LabelWrapper();
mostCurrent._lblssr = new LabelWrapper();
mostCurrent._btnssr = new ButtonWrapper();
mostCurrent._lbl_name = new LabelWrapper();
mostCurrent._edt_name = new EditTextWrapper();
mostCurrent._edt_date = new EditTextWrapper();
mostCurrent._edt_time = new EditTextWrapper();
mostCurrent._btnpicture = new ButtonWrapper();
mostCurrent._btnok = new ButtonWrapper();
mostCurrent._btncancel = new ButtonWrapper();
mostCurrent._pnlssr = new PanelWrapper();
mostCurrent._lvssr = new ListViewWrapper();
_hawb_id = "";
_ssrcode = "";
mostCurrent._savestatus = new libsavestatus();
return "";
}
public static String  _loaddata(String _incominghawb) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
// Cleared so that a code picked for an earlier shipment cannot be saved against this one.
_hawb_id = _incominghawb;
_ssrcode = "";
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),(android.database.Cursor)(starter._gsql1.ExecQuery2("SELECT coalesce(hawb,'') as hawb, id, coalesce(shipment_pudo,'') as shipment_pudo FROM shipment WHERE hawb_id = ?",new String[]{_incominghawb})));
// Only the first row for this hawb_id is read.
_cursor.setPosition((int) (0));
// Views come from LytEntryStatus loaded into a scroll panel that fills the screen, as on the POD screen.
mostCurrent._activity.RemoveAllViews();
mostCurrent._scrollview1.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scrollview1.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._scrollview1.getPanel().LoadLayout("LytEntryStatus",mostCurrent.activityBA);
wqxs._spellcheck(mostCurrent.activityBA,mostCurrent._edt_name,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbl_hawb.setText(BA.ObjectToCharSequence(" Hawb :  "+wqxs._showhawb(mostCurrent.activityBA,wqxs._cleanhawb(mostCurrent.activityBA,_cursor.GetString("hawb")),(int) (4))));
mostCurrent._lbl_seq.setText(BA.ObjectToCharSequence(" Seq     :  "+_cursor.GetString("id")));
mostCurrent._lblpudo.setText(BA.ObjectToCharSequence(" PUDO :  "+_cursor.GetString("shipment_pudo")));
_cursor.Close();
mostCurrent._lblssrlbl.setText(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (945))));
mostCurrent._lblssr.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_name.setText(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (948))));
mostCurrent._edt_name.setText(BA.ObjectToCharSequence(""));
// DateTime.getNow is read once for the date and once for the time, each formatted with the current
// DateFormat and TimeFormat. These values are also the reference for the time-change flag.
_startdate = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_starttime = anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
mostCurrent._edt_date.setText(BA.ObjectToCharSequence(_startdate));
mostCurrent._edt_time.setText(BA.ObjectToCharSequence(_starttime));
// Date and time can be changed only where the settings allow it.
mostCurrent._edt_date.setEnabled(starter._gmodifdate);
mostCurrent._edt_time.setEnabled(starter._gmodiftime);
return "";
}
public static String  _lvssr_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
// The value is the code stored by AddSingleLine2. The description is queried again; if no row
// matches, the label shows the code alone.
_ssrcode = BA.ObjectToString(_value);
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),(android.database.Cursor)(starter._gsql1.ExecQuery2("SELECT coalesce(ssr_descript,'') as ssr_descript FROM Ssr_Driver WHERE ssr_code = ?",new String[]{_ssrcode})));
if (_cursor.getRowCount()>0) { 
_cursor.setPosition((int) (0));
mostCurrent._lblssr.setText(BA.ObjectToCharSequence(_ssrcode+" - "+_cursor.GetString("ssr_descript")));
 }else {
mostCurrent._lblssr.setText(BA.ObjectToCharSequence(_ssrcode));
 };
_cursor.Close();
_closepicker();
return "";
}
public static String  _process_globals() throws Exception{
// Resets the start values and the saved formats to empty strings.
_startdate = "";
_starttime = "";
_cdateformat = "";
_ctimeformat = "";
return "";
}
public static void  _savestatus2(boolean _withpicture) throws Exception{
// parent is null. Every member reached through it is static, and Java resolves static members
// without an instance.
ResumableSub_SaveStatus rsub = new ResumableSub_SaveStatus(null,_withpicture);
rsub.resume(processBA, null);
}
/**
 * A state machine that resume runs first from _savestatus2 and again when the awaited "complete"
 * result arrives. State 0 validates the form, state 1 reads the fields and starts the save, state
 * 10 takes the result, and state 2 acts on it.
 */
public static class ResumableSub_SaveStatus extends BA.ResumableSub {
public ResumableSub_SaveStatus(calsara.mob.entrystatus parent,boolean _withpicture) {
this.parent = parent;
this._withpicture = _withpicture;
}
calsara.mob.entrystatus parent;
boolean _withpicture;
String _ssrdate = "";
String _ssrtime = "";
String _ssrnote = "";
int _result = 0;
libsavestatus _ls = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.mostCurrent._ime.HideKeyboard(parent.mostCurrent.activityBA);
// Each failed check shows a message and ends this run; the driver corrects and presses again.
if ((parent._ssrcode).equals("")) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(wqxs._traduct(parent.mostCurrent.activityBA,(int) (946))),BA.ObjectToCharSequence(wqxs._traduct(parent.mostCurrent.activityBA,(int) (61))),processBA);
return;
 };
// The date is checked by _verifdate and the time by wqxs._veriftime. The check order decides which
// field gets the focus.
if (anywheresoftware.b4a.keywords.Common.Not(parent._verifdate(parent.mostCurrent._edt_date.getText()))) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(wqxs._traduct(parent.mostCurrent.activityBA,(int) (947))),BA.ObjectToCharSequence(wqxs._traduct(parent.mostCurrent.activityBA,(int) (512))),processBA);
parent.mostCurrent._edt_date.RequestFocus();
return;
 };
if (anywheresoftware.b4a.keywords.Common.Not(wqxs._veriftime(parent.mostCurrent.activityBA,parent.mostCurrent._edt_time.getText()))) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(wqxs._traduct(parent.mostCurrent.activityBA,(int) (23))+"\n"+wqxs._traduct(parent.mostCurrent.activityBA,(int) (24))),BA.ObjectToCharSequence(wqxs._traduct(parent.mostCurrent.activityBA,(int) (512))),processBA);
parent.mostCurrent._edt_time.RequestFocus();
return;
 };
// break loops straight into state 1 within the same call.
break;

case 1:
this.state = 2;
// The date and time are saved as typed, without trimming; only the remark is trimmed.
_ssrdate = parent.mostCurrent._edt_date.getText();
_ssrtime = parent.mostCurrent._edt_time.getText();
_ssrnote = parent.mostCurrent._edt_name.getText().trim();
// Pod.time_mod: "1" when the driver changed the date or time.
if ((_ssrdate).equals(parent._startdate) && (_ssrtime).equals(parent._starttime)) { 
starter._flag_time_change = BA.NumberToString(0);
 }else {
starter._flag_time_change = BA.NumberToString(1);
 };
_ls = parent.mostCurrent._savestatus;
// commout sends p_note as the status text; the done list shows p_name: both get the remark.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _ls._savepod(parent._hawb_id,parent._ssrcode,_ssrnote,_ssrnote,_ssrdate,_ssrtime,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null)));
// Returning here ends this call. WaitFor calls resume again with the result array, which enters
// state 10.
this.state = 10;
return;

case 10:
this.state = 2;
// The first value of the awaited result is read as an int.
_result = (Integer) result[0];
break;

case 2:
this.state = -1;
// -1: no recent GPS fix, nothing was saved and the screen stays.
if (_result==-1) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(wqxs._traduct(processBA,(int) (521))),BA.ObjectToCharSequence(wqxs._traduct(processBA,(int) (509))),processBA);
return;
 };
// A picture is taken when Picture was pressed or when the settings ask for a status picture.
// Otherwise the level is saved here with False.
if (_withpicture || starter._gssrpic) { 
// entrypicture stores the photo with this status and saves the shipment level.
entrypicture._hawb_id = parent._hawb_id;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(entrypicture.getObject()));
 }else {
_ls._savelevel(parent._hawb_id,anywheresoftware.b4a.keywords.Common.False);
 };
// Back on shipmentdetails, its activity_resume closes it, as after a POD.
shipmentdetails._closethisactivity = anywheresoftware.b4a.keywords.Common.True;
// mostCurrent can be null if the screen paused during the save; Finish is then skipped.
if (parent.mostCurrent != null) { 
parent.mostCurrent._activity.Finish();};
break;
            }
        }
    }
}
/**
 * True for a date in the edit format yyyy-MM-dd.
 */
public static boolean  _verifdate(String _text) throws Exception{
// The length check rejects short or padded input before parsing; for example, a 9-character value
// fails here. DateParse then uses the current DateFormat, which is yyyy-MM-dd after
// activity_resume, and any parse error returns false.
if (_text.length()!=10) { 
return false;};
try {
anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_text);
} catch (Exception e) {
return false;
}
return true;
}
/**
 * The body is empty, so nothing runs here when complete is raised.
 */
public static void  _complete(int _result) throws Exception{
}
}
