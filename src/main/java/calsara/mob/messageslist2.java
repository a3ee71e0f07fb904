/*
 * Shows the Messages table as a scrolling list and lets the driver answer pickup orders from it.
 * _fill_list rebuilds the whole screen after every change. Because that also removes the refusal
 * panel, the screen has only two modes, list or reason entry, and _reasonopen records which one is
 * showing. A tap on a row passes the row's label tag to the resumable OpenMessage, which either
 * marks a text as read or asks for an answer. Every answer is written to SQLite through
 * starter._gsql1, and then _send_pending wakes notsendmsg. The lifecycle methods route Android
 * callbacks to these handlers as processBA events.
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
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;

/**
 * Messages screen (tile 4): lists the downloaded Messages rows, newest first. Opening an unread text
 * or cancellation sets read = 1 (notsendmsg then acknowledges it); a pickup order still waiting can
 * be accepted (read = 4, put_pstatus 7) or refused with a reason (read = 5, reason in msg, status 6).
 */
public class messageslist2 extends Activity implements B4AActivity{
	/**
	 * Instance whose views the static handlers use. It is set in onCreate and onResume and cleared
	 * in onPause unless dontPause is set.
	 */
	public static messageslist2 mostCurrent;
	/**
	 * Set once the first measured layout has been handled; WaitForLayout stops polling when it is
	 * true.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has run; it is passed to that handler as
	 * FirstTime.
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
     * Instance that paused without finishing; a later onCreate finishes it so only one copy stays
     * alive.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Lazily cached results of subExists for the two key handlers, looked up on the first key
     * event only.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
    public static void initializeProcessGlobals() {
    	 
          try {
                // Reflection on <package>.main lets every module share one process-globals
                // initializer. Any failure becomes an unchecked exception that stops creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                        .invoke(null, (Object[])null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
    }
    public Common __c = null;
	 public static Class<?> getObject() {
		return messageslist2.class;
	}
	@Override
	 public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA lives for the whole process, so only the first instance builds it and sets the
		// device scale. Later instances instead finish the one kept in previousOne.
		if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "calsara.mob", "calsara.mob.messageslist2");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else {
        	 if (previousOne != null) {
				Activity p = previousOne.get();
				if (p != null && p != this) {
                    BA.LogInfo("Killing previous instance (messageslist2).");
					p.finish();
				}
           }
        }
        // The activity stays marked as paused until afterFirstLayout clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // A fresh layout has no size yet, so WaitForLayout waits for one before any view code
        // runs.
        WaitForLayout wl = new WaitForLayout();
        // The starter helper also receives wl; when it returns true, the poll is started here
        // after 5 ms.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// A width of 0 means no layout pass has happened yet, so the check is retried every 5
			// ms.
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
        // An older instance whose poll fires after a newer one was created does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "calsara.mob", "calsara.mob.messageslist2");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "calsara.mob.messageslist2", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);		
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // The order matters: globals must run before activity_create, because _activity_create and
        // _fill_list use the wrappers that _globals creates, such as _ime.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (messageslist2) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current during activity_create, no resume event is raised
		// here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (messageslist2) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Menu items can be added during activity_create, so on API 11 and later the options menu
        // is invalidated by reflection to rebuild it.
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
            // The home button is enabled only when a handler for its click exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
				Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(   
						getClass().getMethod("getActionBar").invoke(this), true);
			}
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over the whole menu.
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
			// Event names are lower-cased with BA.cul; a click raises <name>_click with the item
			// title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only this id is routed to activity_actionbarhomeclick; every other item goes to the
    // platform.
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
            // On API 18 and later, Back is handled on a later message-loop pass and is reported as
            // consumed at once; runDirectly may then call finish.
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
			Boolean res =  (Boolean)messageslist2.processBA.raiseEvent2(messageslist2.this._activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. False on Back finishes the activity, and
			// false on any other key falls through to the platform. For example, with the reason
			// panel open, _activity_keypress returns True and Back only reloads the list;
			// otherwise it returns False and the screen closes.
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
			// Same rule as key down: a null or true result consumes the key-up.
			Boolean res =  (Boolean)messageslist2.processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
 @Override
 public void onNewIntent(android.content.Intent intent) {
    super.onNewIntent(intent);
	// Stores the new intent so that later getIntent calls return it.
	this.setIntent(intent);
    processBA.runHook("onnewintent", this, new Object[] {intent});
 }
 @Override 
 public void onPause() {
	super.onPause();
    // A pause that comes before afterFirstLayout, or from a replaced instance, raises no events.
    if (_activity == null)
        return;
	if (this != mostCurrent)
		return;
	anywheresoftware.b4a.Msgbox.dismiss(true);
    if (!dontPause)
        BA.LogInfo("** Activity (messageslist2) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
    else
        BA.LogInfo("** Activity (messageslist2) Pause event (activity is not paused). **");
    if (messageslist2.mostCurrent != null)
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
    // With dontPause set, activity_pause still fires, but the instance stays current and is not
    // marked paused.
    if (!dontPause) {
        processBA.setActivityPaused(true);
        mostCurrent = null;
    }

    // A non-finishing instance is remembered so that a newly created one can finish it.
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
    // The resume event is posted rather than raised so that it runs after onResume returns; during
    // create, afterFirstLayout raises it instead.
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
            messageslist2 mc = mostCurrent;
			// The event is skipped when the activity paused again or another instance became
			// current before the post ran; the check is repeated after logging.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (messageslist2) Resume **");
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
     * Raises the globals event, which runs _globals to create the view wrappers.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
	for (int i = 0;i < permissions.length;i++) {
		// One activity_permissionresult event is raised per permission, with true when the grant
		// code is 0 (PackageManager.PERMISSION_GRANTED).
		Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
		processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
	}
	
}

public main _main = null;
public starter _starter = null;
public wqxs _wqxs = null;
public notsendmsg _notsendmsg = null;
/**
 * Each LoadLayout rebinds these wrappers to the views of the same name in the layout it loads, so
 * they point at the newest copy: label1 at Layout_Msg's or the reason panel's, and lblhawb and
 * lblseq at the last row built.
 */
public LabelWrapper _label1 = null;
public LabelWrapper _label3 = null;
public LabelWrapper _lblhawb = null;
public LabelWrapper _lblseq = null;
public EditTextWrapper _edittly2 = null;
public ButtonWrapper _btntools1 = null;
public ButtonWrapper _btntools2 = null;
public ScrollViewWrapper _scrollview1 = null;
public PanelWrapper _pnlreason = null;
public IME _ime = null;
/**
 * Reason-panel state. _reasonopen tells Back to close the panel, and the two ids remember which
 * message is being refused for _btntools1_click; _fill_list clears only the flag.
 */
public static boolean _reasonopen = false;
public static String _refuse_id = "";
public static String _refuse_hawb_id = "";
public static String  _activity_create(boolean _firsttime) throws Exception{
// The IME must be initialized before the panel handlers call HideKeyboard.
mostCurrent._ime.Initialize("");
// The title uses the same translated text as the list heading set in _fill_list.
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (568))));
_fill_list();
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back closes the refusal panel first; otherwise the screen closes.
if (_keycode==anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK && _reasonopen) { 
// Rebuilding the list removes the panel and clears _reasonopen; returning True stops the screen
// from closing.
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
_fill_list();
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Pickup accepted: read = 4 for notsendmsg (put_pstatus status 7) and the job leaves the incoming
 * list (an 'S' job becomes 'SP', as libsavestatus does on acceptance).
 */
public static String  _accept_pickup(String _id,String _hawb_id) throws Exception{
// read 4 makes _iswaiting false for this message, and validate_driver 1 makes _pickupwaiting false
// for every Shipment row of that hawb_id.
starter._gsql1.ExecNonQuery2("UPDATE Messages SET read = 4 WHERE id = ?",Common.ArrayToList(new Object[]{(Object)(_id)}));
// The CASE rewrites only pds 'S'; any other pds value is kept.
starter._gsql1.ExecNonQuery2("UPDATE Shipment SET validate_driver = 1, pds = CASE WHEN pds = 'S' THEN 'SP' ELSE pds END WHERE hawb_id = ?",Common.ArrayToList(new Object[]{(Object)(_hawb_id)}));
Common.ToastMessageShow(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (1002))),Common.False);
// The database is updated first, then the sender is woken, then the list is rebuilt from the
// updated rows.
_send_pending();
_fill_list();
return "";
}
/**
 * Opens the refusal panel (layout Layout_Add_Msg_2) over the list; its label1 replaces the list's
 * label1 in the field until the list is loaded again.
 */
public static String  _ask_reason(String _id,String _hawb_id) throws Exception{
// The ids are kept in statics because the OK button handler runs as a separate event with no
// arguments.
_refuse_id = _id;
_refuse_hawb_id = _hawb_id;
_reasonopen = Common.True;
mostCurrent._pnlreason.Initialize(mostCurrent.activityBA,"PnlReason");
// The panel covers the whole activity, and the list stays underneath until _fill_list removes all
// views.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlreason.getObject()),(int) (0),(int) (0),mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight());
mostCurrent._pnlreason.setColor(Common.Colors.White);
// After this LoadLayout, label1, label3, btntools1, btntools2 and edittly2 refer to the panel's
// views, so the text set below lands on them.
mostCurrent._pnlreason.LoadLayout("Layout_Add_Msg_2",mostCurrent.activityBA);
mostCurrent._label1.setText(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (1006))));
mostCurrent._label3.setText(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (1005))));
mostCurrent._btntools1.setText(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (1014))));
mostCurrent._btntools2.setText(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (1021))));
// The reason box starts empty for each refusal.
mostCurrent._edittly2.setText(BA.ObjectToCharSequence(""));
mostCurrent._edittly2.RequestFocus();
return "";
}
/**
 * OK of the refusal panel: read = 5 with the reason in msg, which notsendmsg sends as status 6 text.
 */
public static String  _btntools1_click() throws Exception{
String _reason = "";
// An empty reason is accepted: the trimmed text is stored even when nothing is left.
_reason = mostCurrent._edittly2.getText().trim();
// Shipment is not touched on refusal, unlike on acceptance.
starter._gsql1.ExecNonQuery2("UPDATE Messages SET read = 5, msg = ? WHERE id = ?",Common.ArrayToList(new Object[]{(Object)(_reason),(Object)(_refuse_id)}));
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
Common.ToastMessageShow(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (1003))),Common.False);
_send_pending();
_fill_list();
return "";
}
public static String  _btntools2_click() throws Exception{
// Cancel writes nothing, so the message keeps read 0 and stays waiting.
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
_fill_list();
return "";
}
/**
 * Reloads Layout_Msg and builds one Layout2 row per message in a code-made scroll view under
 * label1. Waiting items have a yellow background.
 */
public static String  _fill_list() throws Exception{
SQL.CursorWrapper _c = null;
LabelWrapper _lbl = null;
PanelWrapper _pnl = null;
PanelWrapper _pnlrow = null;
StringUtils _su = null;
String _text = "";
int _top = 0;
int _width = 0;
int _h = 0;
int _i = 0;
_su = new StringUtils();
// Every view is removed and Layout_Msg is loaded again, so a rebuild also closes the reason panel.
_reasonopen = Common.False;
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("Layout_Msg",mostCurrent.activityBA);
mostCurrent._label1.setText(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (568))));
// The scroll view starts 5 dip below label1 and fills the rest of the height. For example, at
// density 1 with label1 at top 10 and height 40, it starts at 55.
_top = (int) (mostCurrent._label1.getTop()+mostCurrent._label1.getHeight()+Common.DipToCurrent((int) (5)));
mostCurrent._scrollview1.Initialize(mostCurrent.activityBA,(int) (0));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scrollview1.getObject()),(int) (0),_top,mostCurrent._activity.getWidth(),(int) (mostCurrent._activity.getHeight()-_top));
_pnl = mostCurrent._scrollview1.getPanel();
// This width, 10 dip less than the activity's, is used only for the empty-list label; rows use the
// full width.
_width = (int) (mostCurrent._activity.getWidth()-Common.DipToCurrent((int) (10)));
// From here on, _top is the y position inside the scroll panel, starting 3 dip from its top.
_top = Common.DipToCurrent((int) (3));
_c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), starter._gsql1.ExecQuery("SELECT * FROM Messages WHERE downloaded IN (1,5) ORDER BY id DESC"));
// With no rows, one label shows a translated placeholder, and the loop below runs zero times
// because its bound is -1.
if (_c.getRowCount()==0) { 
_lbl = new LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_pnl.AddView((android.view.View)(_lbl.getObject()),Common.DipToCurrent((int) (5)),_top,_width,Common.DipToCurrent((int) (40)));
_lbl.setTextSize((float) (16));
_lbl.setText(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (1004))));
_top = (int) (_top+Common.DipToCurrent((int) (43)));
 };
for (_i = 0; _i <= (int) (_c.getRowCount()-1); _i++) {
_c.setPosition(_i);
// For a pickup row, _msgtext and _iswaiting can each query Shipment, so one row costs up to two
// extra queries.
_text = _msgtext(_c.GetString("type"),_c.GetInt("read"),_c.GetString("hawb_id"),_c.GetString("msg"));
// one Layout2 row per message: lblhawb date and time, lblseq the text; both carry the id
_pnlrow = new PanelWrapper();
_pnlrow.Initialize(mostCurrent.activityBA,"");
// The row starts 70 dip high and is resized below to fit its text.
_pnl.AddView((android.view.View)(_pnlrow.getObject()),(int) (0),_top,mostCurrent._activity.getWidth(),Common.DipToCurrent((int) (70)));
_pnlrow.LoadLayout("Layout2",mostCurrent.activityBA);
if (_iswaiting(_c.GetString("type"),_c.GetInt("read"),_c.GetString("hawb_id"))) { 
_pnlrow.setColor(Common.Colors.Yellow);
 }else {
_pnlrow.setColor(Common.Colors.White);
 };
mostCurrent._lblhawb.setText(BA.ObjectToCharSequence(wqxs._repnull(mostCurrent.activityBA,_c.GetString("send_receive_date"))+" "+wqxs._repnull(mostCurrent.activityBA,_c.GetString("send_receive_time"))));
// The tag carries the message id to _lblseq_click, which reads it from whichever label was tapped.
mostCurrent._lblhawb.setTag((Object)(_c.GetString("id")));
mostCurrent._lblseq.setText(BA.ObjectToCharSequence(_text));
mostCurrent._lblseq.setTag((Object)(_c.GetString("id")));
// When the text needs more height than lblseq has in Layout2, the label grows to the measured
// height; it never shrinks.
_h = _su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblseq.getObject()),BA.ObjectToCharSequence(_text));
if (_h>mostCurrent._lblseq.getHeight()) { 
mostCurrent._lblseq.setHeight(_h);};
// At density 1, with lblseq at top 25 and a measured height of 60, the row becomes 25 + 60 + 5 =
// 90 high and the next row starts 93 below this one.
_h = (int) (mostCurrent._lblseq.getTop()+mostCurrent._lblseq.getHeight()+Common.DipToCurrent((int) (5)));
_pnlrow.setHeight(_h);
_top = (int) (_top+_h+Common.DipToCurrent((int) (3)));
}
;
_c.Close();
// The inner panel height is the running bottom, which sets how far the scroll view can scroll.
_pnl.setHeight(_top);
return "";
}
public static String  _globals() throws Exception{
// This runs through the globals event before activity_create; each call replaces the wrappers with
// new ones that LoadLayout later binds.
mostCurrent._label1 = new LabelWrapper();
mostCurrent._label3 = new LabelWrapper();
mostCurrent._lblhawb = new LabelWrapper();
mostCurrent._lblseq = new LabelWrapper();
mostCurrent._edittly2 = new EditTextWrapper();
mostCurrent._btntools1 = new ButtonWrapper();
mostCurrent._btntools2 = new ButtonWrapper();
mostCurrent._scrollview1 = new ScrollViewWrapper();
mostCurrent._pnlreason = new PanelWrapper();
mostCurrent._ime = new IME();
return "";
}
/**
 * True for an unread text/cancellation (the badge of main) and for a pickup order whose job is
 * still waiting in the incoming list.
 */
public static boolean  _iswaiting(String _type,int _read,String _hawb_id) throws Exception{
// Any non-zero read means nothing is waiting.
if (_read!=0) { 
return Common.False;};
// switchObjectToInt returns the index of the matching string, so type "1" is case 0, "2" is case 1
// and "3" is case 2. Any other type gets -1 and falls through to false.
switch (BA.switchObjectToInt(_type,"1","2","3")) {
case 0: 
case 2: {
return Common.True; }
case 1: {
return _pickupwaiting(_hawb_id); }
}
;
return Common.False;
}
public static String  _lblhawb_click() throws Exception{
// Inside this call the sender is still the tapped lblhawb, which carries the same id tag as
// lblseq.
_lblseq_click();
return "";
}
public static String  _lblseq_click() throws Exception{
LabelWrapper _lbl = null;
// The sender is the label that raised the click; its tag is the message id set in _fill_list.
_lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (android.widget.TextView)(Common.Sender(mostCurrent.activityBA)));
_openmessage(BA.ObjectToString(_lbl.getTag()));
return "";
}
/**
 * Text shown for a message: the text itself for types 1 and 3; for a pickup order (msg is empty) the
 * job taken from Shipment, followed by the answer already given.
 */
public static String  _msgtext(String _type,int _read,String _hawb_id,String _msg) throws Exception{
String _text = "";
if ((_type).equals("2")) { 
// When _pickuptext finds no Shipment row it returns an empty string, which leaves only the heading
// and a trailing space.
_text = wqxs._traduct(mostCurrent.activityBA,(int) (1001))+" "+_pickuptext(_hawb_id);
// read is matched against 4, 6, 7, 5 and 8 in that order. Values 4, 6 and 7 append the acceptance
// toast text; 5 and 8 append the refusal toast text followed by msg. Any other read value, 0 and 1
// included, adds no line.
switch (BA.switchObjectToInt(_read,(int) (4),(int) (6),(int) (7),(int) (5),(int) (8))) {
case 0: 
case 1: 
case 2: {
_text = _text+Common.CRLF+wqxs._traduct(mostCurrent.activityBA,(int) (1002));
 break; }
case 3: 
case 4: {
_text = _text+Common.CRLF+wqxs._traduct(mostCurrent.activityBA,(int) (1003))+" "+wqxs._repnull(mostCurrent.activityBA,_msg);
 break; }
}
;
 }else {
_text = wqxs._repnull(mostCurrent.activityBA,_msg);
 };
return _text;
}
public static void  _openmessage(String _id) throws Exception{
// The resumable sub starts at once and runs until its first wait or its end.
ResumableSub_OpenMessage rsub = new ResumableSub_OpenMessage(null,_id);
rsub.resume(processBA, null);
}
public static class ResumableSub_OpenMessage extends BA.ResumableSub {
public ResumableSub_OpenMessage(calsara.mob.messageslist2 parent,String _id) {
this.parent = parent;
this._id = _id;
}
calsara.mob.messageslist2 parent;
String _id;
SQL.CursorWrapper _c = null;
String _type = "";
String _hawb_id = "";
String _text = "";
int _read = 0;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // state selects the step to run, and -1 ends the sub; each step sets the next state before
    // breaking back into the loop or returning to wait.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), starter._gsql1.ExecQuery2("SELECT * FROM Messages WHERE id = ?",new String[]{_id}));
// When no row matches the id, state stays -1, so the loop ends after the cursor is closed.
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
_type = _c.GetString("type");
_read = _c.GetInt("read");
_hawb_id = wqxs._repnull(mostCurrent.activityBA,_c.GetString("hawb_id"));
_text = _msgtext(_type,_read,_hawb_id,_c.GetString("msg"));
// a pickup order still waiting gets the Accept / Refuse question, anything else is only shown
if ((_type).equals("2") && _iswaiting(_type,_read,_hawb_id)) { 
this.state = 1;
}else {
this.state = 10;
};
 };
// The cursor is closed before any dialog, so the later steps use only the copied fields.
_c.Close();
break;

case 1:
this.state = 2;
// The dialog has positive and negative buttons. The cancel text is empty, and because the dialog
// is cancelable it can also be dismissed without choosing either.
Common.Msgbox2Async(BA.ObjectToCharSequence(_text),BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (1001))),wqxs._traduct(mostCurrent.activityBA,(int) (63)),"",wqxs._traduct(mostCurrent.activityBA,(int) (64)),(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)),processBA,Common.True);
// WaitFor hands control back to the message loop; the msgbox_result event later calls resume with
// the button code in result[0].
Common.WaitFor("msgbox_result", processBA, this, null);
return;

case 2:
this.state = -1;
_result = (Integer) result[0];
// Any other response, such as a dismissal, writes nothing and leaves the order waiting.
if (_result==Common.DialogResponse.POSITIVE) { 
_accept_pickup(_id,_hawb_id);
 }else if (_result==-2) { 
// DialogResponse.NEGATIVE: refuse, the reason is asked first
_ask_reason(_id,_hawb_id);
 };
break;

case 10:
this.state = -1;
// an unread text or cancellation becomes read: notsendmsg sends ack_msg type 2 for it
if (_read==0 && ((_type).equals("1") || (_type).equals("3"))) { 
// The read = 0 condition keeps any value already set. The list is rebuilt before the dialog so the
// row's yellow background is cleared behind it.
starter._gsql1.ExecNonQuery2("UPDATE Messages SET read = 1 WHERE id = ? AND read = 0",Common.ArrayToList(new Object[]{(Object)(_id)}));
_send_pending();
_fill_list();
 };
// A type 2 message reaches this step only when it is no longer waiting, so it is shown without
// buttons. Any type other than 2 or 3 gets the list title.
if ((_type).equals("3")) { 
Common.MsgboxAsync(BA.ObjectToCharSequence(_text),BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (1036))),processBA);
 }else if ((_type).equals("2")) { 
Common.MsgboxAsync(BA.ObjectToCharSequence(_text),BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (1001))),processBA);
 }else {
Common.MsgboxAsync(BA.ObjectToCharSequence(_text),BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (568))),processBA);
 };
break;
            }
        }
    }
}
public static String  _msgbox_result(int _result) throws Exception{
return "";
}
/**
 * The pickup job of the order: "<IdPu> - <shipper name> - <zip> <town> - <date> <from>-<to>".
 */
public static String  _pickuptext(String _hawb_id) throws Exception{
SQL.CursorWrapper _c = null;
String _text = "";
// Several Shipment rows can share a hawb_id; the one with the highest id is used. Each column
// passes through _repnull, and the address sits on its own line between the name and the zip.
_c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), starter._gsql1.ExecQuery2("SELECT * FROM Shipment WHERE hawb_id = ? ORDER BY id DESC LIMIT 1",new String[]{wqxs._repnull(mostCurrent.activityBA,_hawb_id)}));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
_text = wqxs._repnull(mostCurrent.activityBA,_c.GetString("IdPu"))+" - "+wqxs._repnull(mostCurrent.activityBA,_c.GetString("sh_name"))+Common.CRLF+wqxs._repnull(mostCurrent.activityBA,_c.GetString("sh_address"))+Common.CRLF+wqxs._repnull(mostCurrent.activityBA,_c.GetString("sh_zip"))+" "+wqxs._repnull(mostCurrent.activityBA,_c.GetString("sh_town"))+Common.CRLF+wqxs._repnull(mostCurrent.activityBA,_c.GetString("sh_date"))+" "+wqxs._repnull(mostCurrent.activityBA,_c.GetString("sh_time_from"))+" - "+wqxs._repnull(mostCurrent.activityBA,_c.GetString("sh_time_to"));
 };
_c.Close();
return _text;
}
public static boolean  _pickupwaiting(String _hawb_id) throws Exception{
SQL.CursorWrapper _c = null;
int _n = 0;
// A hawb_id is waiting when at least one of its Shipment rows is neither validated by the driver
// nor done; _accept_pickup ends this by setting validate_driver to 1.
_c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), starter._gsql1.ExecQuery2("SELECT id FROM Shipment WHERE hawb_id = ? AND validate_driver = 0 AND doneornot = 0",new String[]{wqxs._repnull(mostCurrent.activityBA,_hawb_id)}));
_n = _c.getRowCount();
_c.Close();
return _n>0;
}
public static String  _pnlreason_click() throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Starts notsendmsg now when it is not running (main also starts it every minute).
 */
public static String  _send_pending() throws Exception{
// IsPaused is true while notsendmsg is not running, so a running sender is not started a second
// time.
if (Common.IsPaused(processBA,(Object)(notsendmsg.getObject()))) { 
Common.StartService(processBA,(Object)(notsendmsg.getObject()));};
return "";
}
/**
 * Entry point from main's tile 4 (CallSubDelayed "SpinnerOpen").
 */
public static String  _spinneropen() throws Exception{
_fill_list();
return "";
}
}
