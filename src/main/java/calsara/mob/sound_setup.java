/*
 * Runs the sound settings screen as an Android activity on the BA event runtime. onCreate makes
 * the process-wide BA once and waits for the first layout pass; afterFirstLayout then raises
 * globals, activity_create and activity_resume. _activity_create loads the layout, sets translated
 * captions and calls _start_sound_1 to build _sounds and the three entries of _choice from
 * starter. Label clicks either move a choice on through _nextsound or replay it, and both end in
 * _play on the static player _mp. Save writes _choice to the Param row and to starter before
 * finishing, and finishing raises activity_pause, which calls param.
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
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;

import java.lang.ref.WeakReference;

/**
 * Sound settings (param's Sound menu): for each kind (messages, jobs, reminder) tapping the sound
 * name plays the next sound of the assets, tapping the kind plays the current one; Save writes
 * Param.Sound_Messages / Sound_Jobs / Sound_Reminder and starter._gsound_*. Closing the screen hands
 * back to param (Return_Sound). No designer script belongs to this screen: layout Sound_Setup places
 * the views itself.
 */
public class sound_setup extends Activity implements B4AActivity{
	/**
	 * The instance the runtime treats as live. It is set in onCreate and onResume, cleared in
	 * onPause unless dontPause, and compared by WaitForLayout, afterFirstLayout and ResumeMessage
	 * so that a replaced instance raises no events.
	 */
	public static sound_setup mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process. That create is the only one that
	 * receives firsttime true, and so the only one that initializes _mp.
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
     * An instance that paused without finishing. The next onCreate finishes it so the older
     * instance does not stay open under the new one, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked running and
     * mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Filled by subExists on the first key event and reused afterwards, so the lookup happens once
     * per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
    /**
     * Reaches main.initializeProcessGlobals by reflection through the package name; any failure is
     * rethrown unchecked and stops the create.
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
	 public static Class<?> getObject() {
		return sound_setup.class;
	}
	@Override
	 public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance in the process builds processBA and sets the device scale. A
		// later instance reuses them and finishes the instance left in previousOne.
		if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "calsara.mob", "calsara.mob.sound_setup");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else {
        	 if (previousOne != null) {
				Activity p = previousOne.get();
				if (p != null && p != this) {
                    BA.LogInfo("Killing previous instance (sound_setup).");
					p.finish();
				}
           }
        }
        // The activity stays marked paused until afterFirstLayout or ResumeMessage clears the
        // flag, and activityBA stays unset until afterFirstLayout builds it.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The starter helper receives wl as well; wl is posted here, 5 ms later, only when the
        // helper returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a nonzero width, pins the measured size into its
	 * layout params and runs afterFirstLayout once. It stops if no instance is current or if the
	 * pass has already run.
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
	 * Order matters here. Globals must run before activity_create, because _globals creates the
	 * empty wrappers that LoadLayout in _activity_create binds to the views, and activity_create
	 * must finish before activity_resume is raised.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "calsara.mob", "calsara.mob.sound_setup");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime first gets SHELL (on the first create only) and then CREATE
        // with this activity's objects, after which the wrapper is bound again.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "calsara.mob.sound_setup", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);		
            _activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (sound_setup) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If activity_create replaced mostCurrent, this instance raises no resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (sound_setup) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is reached by reflection on API 11 and later, so that menu items
        // added during activity_create are built.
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
		for (final B4AMenuItem bmi : menuItems) {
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
    @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == KeyEvent.KEYCODE_BACK &&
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
		/**
		 * A null or true answer from activity_keypress consumes the key. False on Back finishes
		 * the screen, closing it as Cancel would; false on any other key leaves the key
		 * unconsumed.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)sound_setup.processBA.raiseEvent2(sound_setup.this._activity, false, "activity_keypress", false, keyCode);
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
	@Override
	 public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)sound_setup.processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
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
        BA.LogInfo("** Activity (sound_setup) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
    else
        BA.LogInfo("** Activity (sound_setup) Pause event (activity is not paused). **");
    if (sound_setup.mostCurrent != null)
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
    if (!dontPause) {
        processBA.setActivityPaused(true);
        mostCurrent = null;
    }

    if (!activityBA.activity.isFinishing())
		previousOne = new WeakReference<Activity>(this);
        // Runs whether or not the instance was finishing; only the previousOne assignment depends
        // on the test above.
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
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            // The weak reference and both checks drop a resume posted for an instance that has
            // since been paused or replaced.
            sound_setup mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (sound_setup) Resume **");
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
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
	// Raises one activity_permissionresult per permission; granted means a result of 0,
	// PackageManager.PERMISSION_GRANTED.
	for (int i = 0;i < permissions.length;i++) {
		Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
		processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
	}
	
}

public main _main = null;
public starter _starter = null;
public wqxs _wqxs = null;
public param _param = null;
/**
 * Bound by LoadLayout("Sound_Setup") to the views of the same names after _globals creates them.
 * Suffixes 0, 1 and 2 follow the kinds indexed in _choice.
 */
public LabelWrapper _lblhint = null;
public LabelWrapper _lblkind0 = null;
public LabelWrapper _lblkind1 = null;
public LabelWrapper _lblkind2 = null;
public LabelWrapper _lblsound0 = null;
public LabelWrapper _lblsound1 = null;
public LabelWrapper _lblsound2 = null;
public ButtonWrapper _btnsave = null;
public ButtonWrapper _btncancel = null;
/**
 * Static, so one player serves every instance. It is created in _process_globals and initialized
 * only on the first create.
 */
public static MediaPlayerWrapper _mp = null;
/**
 * Asset file names that _nextsound cycles through; each call to _start_sound_1 rebuilds the list.
 */
public static anywheresoftware.b4a.objects.collections.List _sounds = null;
/**
 * Chosen file per kind: 0 messages, 1 jobs, 2 reminder.
 */
public static String[] _choice = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
if (_firsttime) { 
_mp.Initialize();
 };
// Must precede the setText calls, since the wrappers are unbound until the layout is loaded.
mostCurrent._activity.LoadLayout("Sound_Setup",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (1016))));
mostCurrent._lblhint.setText(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (1037))));
mostCurrent._lblkind0.setText(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (1017))));
mostCurrent._lblkind1.setText(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (1018))));
mostCurrent._lblkind2.setText(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (1019))));
mostCurrent._btnsave.setText(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (1020))));
mostCurrent._btncancel.setText(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (1021))));
// Runs on every create, so each opening reloads the choices from starter and drops any that were
// not saved.
_start_sound_1();
return "";
}
/**
 * Whatever closes the screen (Save, Cancel, Back) hands back to param, which returns to main.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
// A pause that does not close the screen, such as the app going to the background, leaves param
// waiting.
if (_userclosed) { 
Common.CallSubDelayed(processBA,(Object)(param.getObject()),"Return_Sound");
 };
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btncancel_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _btnsave_click() throws Exception{
// Row Num 1 of Param receives all three choices at once, passed as query parameters.
starter._gsql1.ExecNonQuery2("UPDATE Param SET Sound_Messages = ?, Sound_Jobs = ?, Sound_Reminder = ? WHERE Num = ?",Common.ArrayToList(new Object[]{(Object)(_choice[(int) (0)]),(Object)(_choice[(int) (1)]),(Object)(_choice[(int) (2)]),(Object)("1")}));
// Copying into starter lets soundnotification use the new files at once, without rereading Param.
starter._gsound_messages = _choice[(int) (0)];
starter._gsound_jobs = _choice[(int) (1)];
starter._gsound_reminder = _choice[(int) (2)];
Common.ToastMessageShow(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (5))),Common.False);
mostCurrent._activity.Finish();
return "";
}
public static String  _globals() throws Exception{
mostCurrent._lblhint = new LabelWrapper();
mostCurrent._lblkind0 = new LabelWrapper();
mostCurrent._lblkind1 = new LabelWrapper();
mostCurrent._lblkind2 = new LabelWrapper();
mostCurrent._lblsound0 = new LabelWrapper();
mostCurrent._lblsound1 = new LabelWrapper();
mostCurrent._lblsound2 = new LabelWrapper();
mostCurrent._btnsave = new ButtonWrapper();
mostCurrent._btncancel = new ButtonWrapper();
return "";
}
public static String  _lblkind0_click() throws Exception{
_play(_choice[(int) (0)]);
return "";
}
public static String  _lblkind1_click() throws Exception{
_play(_choice[(int) (1)]);
return "";
}
public static String  _lblkind2_click() throws Exception{
_play(_choice[(int) (2)]);
return "";
}
public static String  _lblsound0_click() throws Exception{
_nextsound((int) (0));
return "";
}
public static String  _lblsound1_click() throws Exception{
_nextsound((int) (1));
return "";
}
public static String  _lblsound2_click() throws Exception{
_nextsound((int) (2));
return "";
}
/**
 * Chooses the sound after the current one in the list for that kind and plays it.
 */
public static String  _nextsound(int _k) throws Exception{
int _i = 0;
int _next = 0;
_next = 0;
for (_i = 0; _i <= (int) (_sounds.getSize()-1); _i++) {
if ((BA.ObjectToString(_sounds.Get(_i))).equals(_choice[_k])) { 
_next = (int) ((_i+1)%_sounds.getSize());};
}
;
_choice[_k] = BA.ObjectToString(_sounds.Get(_next));
_showchoices();
_play(_choice[_k]);
return "";
}
/**
 * An empty name plays nothing. Load or Play failures, such as a name missing from the assets, are
 * logged and stored as the last exception rather than thrown, so a click never fails.
 */
public static String  _play(String _file) throws Exception{
if ((_file).equals("")) { 
return "";};
try {
_mp.Load(Common.File.getDirAssets(),_file);
_mp.Play();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("79500001","Sound error: "+_file,(int) (0));
 };
return "";
}
public static String  _process_globals() throws Exception{
_mp = new MediaPlayerWrapper();
_sounds = new anywheresoftware.b4a.objects.collections.List();
// Empty strings mark kinds that have no choice yet, until _start_sound_1 fills them.
_choice = new String[]{"","",""};
return "";
}
public static String  _showchoices() throws Exception{
mostCurrent._lblsound0.setText(BA.ObjectToCharSequence(_choice[(int) (0)]));
mostCurrent._lblsound1.setText(BA.ObjectToCharSequence(_choice[(int) (1)]));
mostCurrent._lblsound2.setText(BA.ObjectToCharSequence(_choice[(int) (2)]));
return "";
}
/**
 * Entry point from param (CallSubDelayed "Start_Sound_1"): the sounds of the assets the code names,
 * plus any other file a setting names, and the current choices from starter.
 */
public static String  _start_sound_1() throws Exception{
int _i = 0;
int _j = 0;
boolean _found = false;
// Initialize starts an empty list, so repeated calls do not stack the built-in names.
_sounds.Initialize();
_sounds.Add((Object)("becarefull.mp3"));
_sounds.Add((Object)("laser1.mp3"));
_sounds.Add((Object)("sound_1.mp3"));
_sounds.Add((Object)("warning.mp3"));
_choice[(int) (0)] = starter._gsound_messages;
_choice[(int) (1)] = starter._gsound_jobs;
_choice[(int) (2)] = starter._gsound_reminder;
for (_i = 0; _i <= 2; _i++) {
if ((_choice[_i]).equals("")) { 
// An empty choice takes entry i, one of the first three built-in names; these always exist because
// they are added first.
_choice[_i] = BA.ObjectToString(_sounds.Get(_i));};
_found = Common.False;
for (_j = 0; _j <= (int) (_sounds.getSize()-1); _j++) {
if ((BA.ObjectToString(_sounds.Get(_j))).equals(_choice[_i])) { 
_found = Common.True;};
}
;
if (_found==Common.False) { 
_sounds.Add((Object)(_choice[_i]));};
}
;
_showchoices();
return "";
}
}
