/*
 * Puts a password screen in front of tools_2. The Android lifecycle callbacks pass through the
 * shared processBA as named events, and the static underscore handlers answer them. Setup waits
 * for the first layout pass: afterFirstLayout builds activityBA and runs _globals to create the
 * view wrappers. It then raises activity_create, which loads Lyt_Tools_Password and sets texts
 * through wqxs._traduct. Both button handlers call _checkpswd, which compares wqxs._hexapswd of
 * the typed text with Param.setup_pswd read through starter._gsql1, and every handler reaches the
 * views only through mostCurrent.
 */
package calsara.mob;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.AbsObjectWrapper;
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
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;

/**
 * Gate to the advanced settings (param's next arrow): the typed set-up password, as wqxs._hexapswd,
 * must equal Param.setup_pswd to open tools_2. buteditpswd shows the fields to change that password.
 */
public class tools_password extends Activity implements B4AActivity{
	/**
	 * Instance the static handlers act on; set in onCreate and onResume, and cleared in onPause
	 * unless dontPause is set.
	 */
	public static tools_password mostCurrent;
	/**
	 * Lets WaitForLayout run afterFirstLayout once per creation; onCreate resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as firsttime, so it is true only for the first creation in the
	 * process; afterFirstLayout clears it after that event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by every instance in the process; built on the first onCreate and kept afterwards.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance paused without finishing; the next onCreate finishes it, so
     * only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Filled lazily on the first key press and cached, so subExists is asked once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
    public static void initializeProcessGlobals() {
    	 
          try {
                // Delegates to the main class by reflection; any failure is rethrown unchecked and
                // stops the activity setup.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                        .invoke(null, (Object[])null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
    }
    public Common __c = null;
	 public static Class<?> getObject() {
		return tools_password.class;
	}
	@Override
	 public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first creation in the process builds processBA; later creations instead finish
		// a leftover instance recorded in previousOne.
		if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "calsara.mob", "calsara.mob.tools_password");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else {
        	 if (previousOne != null) {
				Activity p = previousOne.get();
				if (p != null && p != this) {
                    BA.LogInfo("Killing previous instance (tools_password).");
					p.finish();
				}
           }
        }
        // Stays paused until afterFirstLayout has raised activity_create and clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // The activity-level BA is dropped until afterFirstLayout builds the one for this
        // instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms layout poll is posted here only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a nonzero width, pins the layout params to the
	 * measured size, then runs afterFirstLayout once.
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
	private void afterFirstLayout() {
        // A newer instance may have become current while the layout was pending; only the current
        // one is set up.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "calsara.mob", "calsara.mob.tools_password");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "calsara.mob.tools_password", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);		
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: process globals first, then _globals creates the wrappers that
        // activity_create uses through LoadLayout and setText.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (tools_password) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current during activity_create, this one skips the resume
		// step.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (tools_password) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// Called by reflection on API 11 and later, so the options menu is rebuilt with
				// items added during create.
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	@Override
	public void addMenuItem(B4AMenuItem item) {
		// Created on first use; with no items, onCreateOptionsMenu returns false.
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
        // A hook that returns true takes over menu creation and skips the items below.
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
				        // Only items marked addToBar are placed on the action bar, and only on API
				        // 11 and later.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased, so an item named Save raises save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This item id raises activity_actionbarhomeclick and is consumed; any other id goes to the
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
        // Activity_keypress is raised only when that sub exists; otherwise the key goes to the
        // default handling.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and later, Back is consumed at once and the event is posted to run later,
            // so a false result finishes the activity after this call has returned.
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
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)tools_password.processBA.raiseEvent2(tools_password.this._activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key; false with Back finishes the activity, and
			// false with any other key falls through to the default handling.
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
			// Same rule as keypress: null or true consumes the key, and false passes it to the
			// default handling.
			Boolean res =  (Boolean)tools_password.processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
 @Override
 public void onNewIntent(android.content.Intent intent) {
    super.onNewIntent(intent);
	// Stores the new intent, so later getIntent calls return it instead of the one that started
	// the activity.
	this.setIntent(intent);
    processBA.runHook("onnewintent", this, new Object[] {intent});
 }
 @Override 
 public void onPause() {
	super.onPause();
    // Pausing before afterFirstLayout has run leaves _activity null, and the pause event is then
    // skipped.
    if (_activity == null)
        return;
	if (this != mostCurrent)
		return;
	// Open message boxes are dismissed before activity_pause is raised.
	anywheresoftware.b4a.Msgbox.dismiss(true);
    if (!dontPause)
        BA.LogInfo("** Activity (tools_password) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
    else
        BA.LogInfo("** Activity (tools_password) Pause event (activity is not paused). **");
    if (tools_password.mostCurrent != null)
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
    // With dontPause, the event is raised but mostCurrent and the paused state are kept.
    if (!dontPause) {
        processBA.setActivityPaused(true);
        mostCurrent = null;
    }

    // Only an instance that is not finishing is recorded, so the next onCreate can finish it.
    if (!activityBA.activity.isFinishing())
		previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
    processBA.runHook("onpause", this, null);
}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Dropping the reference stops a later onCreate from finishing an instance that is already
		// destroyed.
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
     * Runs the resume step later, and only if the instance it was made for is still mostCurrent,
     * both before and after the paused flag is cleared.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            tools_password mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (tools_password) Resume **");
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
	for (int i = 0;i < permissions.length;i++) {
		// Each permission raises its own event with the name and a boolean that is true when its
		// result is 0.
		Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
		processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
	}
	
}

public main _main = null;
public starter _starter = null;
public wqxs _wqxs = null;
public tools_2 _tools_2 = null;
public IME _ime = null;
public LabelWrapper _label3 = null;
public EditTextWrapper _editpswd = null;
public ButtonWrapper _btnpswd = null;
public LabelWrapper _label1 = null;
public EditTextWrapper _editpswd1 = null;
public LabelWrapper _label4 = null;
public EditTextWrapper _editpswd2 = null;
public ButtonWrapper _butchange = null;
public ButtonWrapper _buteditpswd = null;
/**
 * Records whether the change fields are shown, so buteditpswd can toggle them; static, but
 * activity_create resets it to false.
 */
public static boolean _changeshown = false;
public static String  _activity_create(boolean _firsttime) throws Exception{
// The keyboard helper must be ready before the click handlers call HideKeyboard.
mostCurrent._ime.Initialize("");
mostCurrent._activity.LoadLayout("Lyt_Tools_Password",mostCurrent.activityBA);
// The title and label3 use the same text id, which is also the title of every message box here.
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (1008))));
mostCurrent._label3.setText(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (1008))));
mostCurrent._label1.setText(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (1009))));
mostCurrent._label4.setText(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (1010))));
mostCurrent._btnpswd.setText(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (1014))));
mostCurrent._butchange.setText(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (1011))));
mostCurrent._buteditpswd.setText(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (1015))));
// Each creation starts with only the current-password field and its buttons visible.
_showchange(Common.False);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Opens tools_2 when the password is right; nothing else starts tools_2.
 */
public static String  _btnpswd_click() throws Exception{
// The keyboard is hidden before the check, so it does not cover a wrong-password message.
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
if (_checkpswd(mostCurrent._editpswd.getText())) { 
// Tools_2 is started and this screen finished, so going back from tools_2 does not land on the
// password prompt.
Common.StartActivity(processBA,(Object)(tools_2.getObject()));
mostCurrent._activity.Finish();
 }else {
_wrongpswd();
 };
return "";
}
/**
 * Change of the set-up password: the current one (editpswd) must be right and the new one typed
 * twice (editpswd1, editpswd2).
 */
public static String  _butchange_click() throws Exception{
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
// The current password is checked before the new one is looked at; on a mismatch nothing is
// stored.
if (_checkpswd(mostCurrent._editpswd.getText())==Common.False) { 
_wrongpswd();
return "";
 };
// An empty new password, or a confirmation that differs (for example abc against abd), shows
// message 1013 and clears only the confirmation field.
if ((mostCurrent._editpswd1.getText()).equals("") || (mostCurrent._editpswd1.getText()).equals(mostCurrent._editpswd2.getText())==Common.False) { 
Common.MsgboxAsync(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (1013))),BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (1008))),processBA);
mostCurrent._editpswd2.setText(BA.ObjectToCharSequence(""));
mostCurrent._editpswd1.RequestFocus();
return "";
 };
// The new password is stored in the same transformed form that _checkpswd compares against, in the
// row whose Num is 1.
starter._gsql1.ExecNonQuery2("UPDATE Param SET setup_pswd = ? WHERE Num = ?",Common.ArrayToList(new Object[]{(Object)(wqxs._hexapswd(mostCurrent.activityBA,mostCurrent._editpswd1.getText())),(Object)("1")}));
// All three fields are cleared and the change section is hidden before the confirmation message is
// shown.
mostCurrent._editpswd.setText(BA.ObjectToCharSequence(""));
mostCurrent._editpswd1.setText(BA.ObjectToCharSequence(""));
mostCurrent._editpswd2.setText(BA.ObjectToCharSequence(""));
_showchange(Common.False);
Common.MsgboxAsync(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (1012))),BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (1008))),processBA);
return "";
}
public static String  _buteditpswd_click() throws Exception{
// Toggles the change section; the first press after create shows it, because create leaves it
// hidden.
_showchange(Common.Not(_changeshown));
return "";
}
/**
 * True when wqxs._hexapswd(typed) equals Param.setup_pswd (NULL counts as empty, which no password
 * matches).
 */
public static boolean  _checkpswd(String _typed) throws Exception{
SQL.CursorWrapper _c = null;
String _stored = "";
// Every row of Param is selected, but only the first row is read.
_c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), starter._gsql1.ExecQuery("SELECT setup_pswd FROM Param"));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
_stored = wqxs._repnull(mostCurrent.activityBA,_c.GetString("setup_pswd"));
 };
// The cursor is closed before the compare, so it is released on both the match and the mismatch
// path.
_c.Close();
// The compare is exact and case-sensitive, made on the transformed text rather than on what was
// typed.
return (wqxs._hexapswd(mostCurrent.activityBA,_typed)).equals(_stored);
}
public static String  _globals() throws Exception{
// New wrappers are made for each instance before activity_create, so handlers never touch views of
// an older instance.
mostCurrent._ime = new IME();
mostCurrent._label3 = new LabelWrapper();
mostCurrent._editpswd = new EditTextWrapper();
mostCurrent._btnpswd = new ButtonWrapper();
mostCurrent._label1 = new LabelWrapper();
mostCurrent._editpswd1 = new EditTextWrapper();
mostCurrent._label4 = new LabelWrapper();
mostCurrent._editpswd2 = new EditTextWrapper();
mostCurrent._butchange = new ButtonWrapper();
mostCurrent._buteditpswd = new ButtonWrapper();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Only the change section follows the flag; label3, editpswd, btnpswd and buteditpswd stay
 * visible.
 */
public static String  _showchange(boolean _visible) throws Exception{
_changeshown = _visible;
mostCurrent._label1.setVisible(_visible);
mostCurrent._editpswd1.setVisible(_visible);
mostCurrent._label4.setVisible(_visible);
mostCurrent._editpswd2.setVisible(_visible);
mostCurrent._butchange.setVisible(_visible);
return "";
}
public static String  _wrongpswd() throws Exception{
// Shows message 1007, then clears the password field and focuses it for another try.
Common.MsgboxAsync(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (1007))),BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (1008))),processBA);
mostCurrent._editpswd.setText(BA.ObjectToCharSequence(""));
mostCurrent._editpswd.RequestFocus();
return "";
}
}
