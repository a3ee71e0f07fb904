/*
 * Runs a maintenance screen as an Android activity on the BA event runtime: onCreate waits for the
 * first layout pass, then afterFirstLayout raises globals, activity_create and activity_resume.
 * _activity_create loads LayoutTools3, sets translated captions and shows
 * communications._constcommunicationstartevery in txt_t_1. Each reset button goes through
 * _resettable into ResumableSub_ResetTable, which shows a Yes/No dialog, waits for msgbox_result
 * and, on Yes, deletes every row of one table through starter._gsql1. Save replaces the interval
 * only for acceptable input and then closes, as the other button does.
 */
package calsara.mob;

import android.app.Activity;
import android.graphics.Bitmap;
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
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.ref.WeakReference;

/**
 * Maintenance page (tools_2's next arrow): each reset button empties the table it names after a
 * Yes/No question; txt_t_1 is the heartbeat interval of communications in seconds (this run only);
 * imgprevious goes back to tools_2.
 */
public class tools_3 extends Activity implements B4AActivity{
	/**
	 * The live instance. It is set in onCreate and onResume and cleared in onPause unless
	 * dontPause; stale instances compare against it and raise nothing. The static subs also read
	 * views and activityBA through it.
	 */
	public static tools_3 mostCurrent;
	static boolean afterFirstLayout;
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
     * Set when a pause does not finish the instance, so that a later onCreate can finish the old
     * one; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
    /**
     * Calls main.initializeProcessGlobals by reflection; a failure is rethrown unchecked and
     * aborts the create.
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
		return tools_3.class;
	}
	@Override
	 public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA and the device scale are built once per process. Later instances reuse them
		// and finish an older instance kept in previousOne.
		if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "calsara.mob", "calsara.mob.tools_3");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else {
        	 if (previousOne != null) {
				Activity p = previousOne.get();
				if (p != null && p != this) {
                    BA.LogInfo("Killing previous instance (tools_3).");
					p.finish();
				}
           }
        }
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl goes to the starter helper too; it is posted here, after 5 ms, only when the helper
        // returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Retries every 5 ms while the layout has zero width, then fixes the measured size in the
	 * layout params and calls afterFirstLayout a single time.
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
	 * Globals run before activity_create because LayoutTools3 is loaded into the wrappers that
	 * _globals creates. Resume follows only if this instance is still current.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "calsara.mob", "calsara.mob.tools_3");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "calsara.mob.tools_3", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);		
            _activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (tools_3) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// An instance replaced during activity_create skips the resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (tools_3) Resume **");
        processBA.raiseEvent(null, "activity_resume");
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
	/**
	 * Menu items come from addMenuItem; with none, the method returns false and no menu shows. The
	 * home button is enabled only if activity_actionbarhomeclick exists.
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
		 * Null or true consumes the key. False on Back finishes the screen, and false on any other
		 * key passes the key on.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)tools_3.processBA.raiseEvent2(tools_3.this._activity, false, "activity_keypress", false, keyCode);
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
			Boolean res =  (Boolean)tools_3.processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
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
        BA.LogInfo("** Activity (tools_3) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
    else
        BA.LogInfo("** Activity (tools_3) Pause event (activity is not paused). **");
    if (tools_3.mostCurrent != null)
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
    if (!dontPause) {
        processBA.setActivityPaused(true);
        mostCurrent = null;
    }

    if (!activityBA.activity.isFinishing())
		previousOne = new WeakReference<Activity>(this);
        // Not guarded by the if above; it runs on every pause that gets this far.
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
		/**
		 * Raises activity_resume only if the instance it was posted for is still current when it
		 * runs.
		 */
		public void run() {
            tools_3 mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (tools_3) Resume **");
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
	// Each permission gives its own activity_permissionresult event; granted means a result of 0,
	// PackageManager.PERMISSION_GRANTED.
	for (int i = 0;i < permissions.length;i++) {
		Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
		processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
	}
	
}

public main _main = null;
public starter _starter = null;
public wqxs _wqxs = null;
public tools_2 _tools_2 = null;
public communications _communications = null;
/**
 * Wrappers created in _globals and bound by LoadLayout("LayoutTools3") to the views of the same
 * names.
 */
public LabelWrapper _lbl_t_1 = null;
public EditTextWrapper _txt_t_1 = null;
public LabelWrapper _lbl_t_2 = null;
public LabelWrapper _lbl_b_1 = null;
public ButtonWrapper _butresetshipment = null;
public ButtonWrapper _butresetpod = null;
public ButtonWrapper _butresetposition = null;
public ButtonWrapper _butresetmanifest = null;
public ButtonWrapper _butresetssrdriver = null;
public ButtonWrapper _butresetmsg = null;
public ButtonWrapper _btntools3_1 = null;
public ButtonWrapper _btntools3_2 = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("LayoutTools3",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (1035))));
mostCurrent._lbl_t_1.setText(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (1030))));
mostCurrent._lbl_t_2.setText(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (1031))));
// Shows the value communications holds in this run, so a value saved earlier appears when the
// screen reopens.
mostCurrent._txt_t_1.setText(BA.ObjectToCharSequence(communications._constcommunicationstartevery));
mostCurrent._lbl_b_1.setText(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (1022))));
mostCurrent._butresetshipment.setText(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (1023))));
mostCurrent._butresetpod.setText(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (1024))));
mostCurrent._butresetposition.setText(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (1025))));
mostCurrent._butresetmanifest.setText(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (1026))));
mostCurrent._butresetssrdriver.setText(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (1027))));
mostCurrent._butresetmsg.setText(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (568))));
mostCurrent._btntools3_1.setText(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (1020))));
mostCurrent._btntools3_2.setText(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (1021))));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Save: a whole number of at least 10 seconds becomes the heartbeat interval.
 */
public static String  _btntools3_1_click() throws Exception{
String _t = "";
_t = mostCurrent._txt_t_1.getText().trim();
if (Common.IsNumber(_t)) { 
if (Double.parseDouble(_t)>=10) { 
communications._constcommunicationstartevery = (int) (Double.parseDouble(_t));};
 };
Common.ToastMessageShow(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (5))),Common.False);
mostCurrent._activity.Finish();
return "";
}
public static String  _btntools3_2_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Each reset button passes its table name and its own caption text, so the question names what
 * will be emptied.
 */
public static String  _butresetmanifest_click() throws Exception{
_resettable("Manifest",wqxs._traduct(mostCurrent.activityBA,(int) (1026)));
return "";
}
public static String  _butresetmsg_click() throws Exception{
_resettable("Messages",wqxs._traduct(mostCurrent.activityBA,(int) (568)));
return "";
}
public static String  _butresetpod_click() throws Exception{
_resettable("Pod",wqxs._traduct(mostCurrent.activityBA,(int) (1024)));
return "";
}
public static String  _butresetposition_click() throws Exception{
_resettable("Gps_Loc",wqxs._traduct(mostCurrent.activityBA,(int) (1025)));
return "";
}
public static String  _butresetshipment_click() throws Exception{
_resettable("Shipment",wqxs._traduct(mostCurrent.activityBA,(int) (1023)));
return "";
}
public static String  _butresetssrdriver_click() throws Exception{
_resettable("Ssr_Driver",wqxs._traduct(mostCurrent.activityBA,(int) (1027)));
return "";
}
public static String  _globals() throws Exception{
mostCurrent._lbl_t_1 = new LabelWrapper();
mostCurrent._txt_t_1 = new EditTextWrapper();
mostCurrent._lbl_t_2 = new LabelWrapper();
mostCurrent._lbl_b_1 = new LabelWrapper();
mostCurrent._butresetshipment = new ButtonWrapper();
mostCurrent._butresetpod = new ButtonWrapper();
mostCurrent._butresetposition = new ButtonWrapper();
mostCurrent._butresetmanifest = new ButtonWrapper();
mostCurrent._butresetssrdriver = new ButtonWrapper();
mostCurrent._butresetmsg = new ButtonWrapper();
mostCurrent._btntools3_1 = new ButtonWrapper();
mostCurrent._btntools3_2 = new ButtonWrapper();
return "";
}
/**
 * Back to tools_2, closing this screen.
 */
public static String  _imgprevious_click() throws Exception{
// tools_2 is started before this screen finishes, so the user lands on it.
Common.StartActivity(processBA,(Object)(tools_2.getObject()));
mostCurrent._activity.Finish();
return "";
}
/**
 * ResumableSub_ResetTable waits for this event name with WaitFor and takes the dialog answer from
 * it; this sub itself does nothing.
 */
public static String  _msgbox_result(int _result) throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Starts the resumable with a null parent and runs its first step, which shows the dialog and
 * returns. The click handler therefore returns before the user answers.
 */
public static void  _resettable(String _table,String _caption) throws Exception{
ResumableSub_ResetTable rsub = new ResumableSub_ResetTable(null,_table,_caption);
rsub.resume(processBA, null);
}
/**
 * Asks, then empties the table. The status codes also get their update date reset, so that the
 * next start downloads them again (as param does after a language change).
 */
public static class ResumableSub_ResetTable extends BA.ResumableSub {
/**
 * Keeps the table name for the DELETE and the caption for the question until the answer arrives.
 */
public ResumableSub_ResetTable(calsara.mob.tools_3 parent,String _table,String _caption) {
this.parent = parent;
this._table = _table;
this._caption = _caption;
}
calsara.mob.tools_3 parent;
String _table;
String _caption;
/**
 * The dialog answer, taken from result[0] when the runtime resumes the sub.
 */
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The message is the translated question, a line break and the caption, and the title is the reset
// heading also shown in lbl_b_1. The cancel text is empty, so only two buttons show, and no icon
// is set. The dialog can be dismissed, which gives an answer other than POSITIVE.
Common.Msgbox2Async(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (1028))+Common.CRLF+_caption),BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (1022))),wqxs._traduct(mostCurrent.activityBA,(int) (500)),"",wqxs._traduct(mostCurrent.activityBA,(int) (501)),(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)),processBA,Common.True);
Common.WaitFor("msgbox_result", processBA, this, null);
return;

case 1:
this.state = -1;
_result = (Integer) result[0];
// Only Yes deletes; No or dismissing leaves the table as it is and shows no toast.
if (_result==Common.DialogResponse.POSITIVE) { 
// Maps the table name to 0 to 5, for example "Gps_Loc" to 2. A name outside the list gives -1,
// which deletes nothing but still shows the done toast.
switch (BA.switchObjectToInt(_table,"Shipment","Pod","Gps_Loc","Manifest","Ssr_Driver","Messages")) {
case 0: {
starter._gsql1.ExecNonQuery("DELETE FROM Shipment");
 break; }
case 1: {
starter._gsql1.ExecNonQuery("DELETE FROM Pod");
 break; }
case 2: {
starter._gsql1.ExecNonQuery("DELETE FROM Gps_Loc");
 break; }
case 3: {
starter._gsql1.ExecNonQuery("DELETE FROM Manifest");
 break; }
case 4: {
starter._gsql1.ExecNonQuery("DELETE FROM Ssr_Driver");
// Both the stored and the in-memory update dates are reset, so this run and the next start agree.
starter._gsql1.ExecNonQuery("UPDATE Gparam SET last_update_ssr = '01/01/1980'");
starter._gdateupdatessr = "01/01/1980";
 break; }
case 5: {
starter._gsql1.ExecNonQuery("DELETE FROM Messages");
 break; }
}
;
// Shown once the chosen case has run.
Common.ToastMessageShow(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (1029))),Common.False);
 };
break;
            }
        }
    }
}
}
