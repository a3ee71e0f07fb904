/*
 * Lists rows of the local Shipment table that have validate_driver = 1 and doneornot = 0 as a
 * scrolling column of tappable rows, narrows them as the user types, and passes the picked row's
 * hawb_id to the main module's Show_Shipment sub. Android lifecycle callbacks go to one
 * process-wide BA (processBA), which raises B4A-style events such as activity_create,
 * activity_pause and globals; these run the static _-prefixed subs at the bottom. Creation happens
 * in two stages: onCreate installs an empty BALayout, and only after that layout has a non-zero
 * width does afterFirstLayout build activityBA, run _globals and then _activity_create.
 * _start_list and _searchtext_textchanged share the static cursor, the view arrays and the loop
 * counter _i, so they must run on the UI thread and never overlap. Leaving the screen always
 * finishes it and queues Return_Std in the main module.
 */
package calsara.mob;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Each instance is one Android activity, but most of its state is static: mostCurrent points at
 * the live instance, and the event subs reach every view through it, so they only work while
 * mostCurrent is set.
 */
public class searchhawb extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause, unless dontPause is set. Static subs
	 * dereference it without checking for null, so events must not run while it is null.
	 */
	public static searchhawb mostCurrent;
	/**
	 * Stays false from onCreate until WaitForLayout sees a measured layout. It stops a second
	 * queued WaitForLayout from running afterFirstLayout twice.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create in this process. It is passed as the FirstTime
	 * argument and then cleared in afterFirstLayout.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once per process by the first onCreate and reused by later instances. It owns event
	 * dispatch, the paused flag and the hooks.
	 */
	public static BA processBA;
    /**
     * Bound to this instance's layout and created only in afterFirstLayout. It is null before
     * that, which onResume uses to tell that creation is still pending.
     */
    BA activityBA;
	ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused but not finishing. The next onCreate finishes
     * it so that only one copy of this screen stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked as running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    public static final boolean fullScreen = false;
    /**
     * These two lazily cache whether activity_keypress and activity_keyup subs exist. null means
     * "not checked yet", so the lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Both branches below depend on processBA: a null value means this is the first activity
		// of the process, otherwise an older instance may still be around.
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			// The BA gets the application context rather than the activity, so it can outlive this
			// instance. loadHtSubs registers the event subs declared on this class.
			processBA = new BA(this.getApplicationContext(), null, null, "calsara.mob", "calsara.mob.searchhawb");
            processBA.loadHtSubs(this.getClass());
            // BALayout scales dip values by this display density. For example, a density of 2.0
            // makes DipToCurrent(60) equal 120 pixels.
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// The weak reference may already be cleared, and it can point at this very instance,
			// so only a different, live activity is finished.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (searchhawb).");
				p.finish();
			}
		}
        // The activity stays marked as paused until afterFirstLayout has finished activity_create,
        // so events raised before then see a paused activity.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Clears the old instance's activityBA reference, so nothing reaches views that belong to
        // a destroyed activity before afterFirstLayout sets the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Resets the flag for this instance. If it were left true from a previous instance,
		// WaitForLayout would return at once and creation would never finish.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns true, WaitForLayout is posted here after 5 ms. When it
        // returns false it is not posted in this method, and the starter helper keeps the runnable
        // it was given.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls the layout every 5 ms until it has a width. It then fixes the layout params to the
	 * measured size and starts the second creation stage.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			// Returns early when another posted copy has already finished, or when the activity
			// was paused before layout and mostCurrent is null.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the first layout pass has not happened yet. The runnable reposts
			// itself instead of blocking the UI thread.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured height and width into the layout params so the size stays fixed
			// from then on. Percent-based positions in the subs are computed against this size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // WaitForLayout always calls this on mostCurrent, so the check stops work for an instance
        // that has already been replaced.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "calsara.mob", "calsara.mob.searchhawb");
        
        // Published as a weak reference so that shared process code can find the current activity
        // without keeping it alive.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this activity is about to create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the events are routed through SHELL and CREATE. reinitializeForShell then
        // re-creates the activity wrapper against activityBA.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "calsara.mob.searchhawb", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must exist before the globals event, and globals must run before
        // activity_create, because _start_list uses the arrays and wrappers that _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (searchhawb) Create " + (isFirst ? "(first time)" : "") + " **");
        // Runs _activity_create, which builds the whole list. isFirst is cleared afterwards, so
        // only the first creation in the process reports true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can start another activity or finish this one. In that case mostCurrent
		// has changed, and resuming here would act on a stale instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (searchhawb) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection so that the class still loads on API
        // levels below 11, where the method does not exist.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Collects items before the menu is built. onCreateOptionsMenu turns them into Android menu
	 * items, and an empty list means no menu.
	 */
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
            // exists. Reflection keeps this working on platforms that have no ActionBar class.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu completely, and the stored menuItems are
        // ignored.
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
				            // When addToBar is set, passes 1 to setShowAsAction through
				            // reflection, because that method is missing before API 11.
				            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with BA.cul so that it matches the lower-case names
			// under which subs are looked up.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Selecting the item with this id raises activity_actionbarhomeclick and consumes the
    // selection. Every other item falls through to the default handling.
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
    // Always returns true, so the menu is shown whatever the hook returns.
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
       // The event is raised only if the sub exists, so a missing handler costs nothing on every
       // focus change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
 }
	/**
	 * One listener per menu item. A click raises <eventName>_click, with the item title as the
	 * sender, and is always reported as consumed.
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
     * Returns this class object. Other modules pass it to calls such as CallSubDelayed to target
     * this activity.
     */
    public static Class<?> getObject() {
		return calsara.mob.searchhawb.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // The hook gets the first chance at the key. After that, activity_keypress handles it if
        // that sub exists; otherwise the platform default runs.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is handled in a later message and reported as consumed
			// right away, so the platform never finishes the activity on its own.
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are handled synchronously. If the sub returns false, the key goes on
				// to super.onKeyDown.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * kc carries the key code into the posted run(). runDirectly is shared by the posted and the
	 * synchronous paths.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result (the sub returned no Boolean) or true both count as consumed. Only an
			// explicit false lets Back finish the activity, and other keys go back to the caller.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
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
		// Same pattern as onKeyDown: the hook first, then a cached check for the activity_keyup
		// sub. A false result passes the key to the default handler.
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
		// Replaces the stored intent, so that later getIntent calls see the newest one and not the
		// intent that first started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout has run. A pause during that window skips
        // activity_pause, because no views or globals exist yet.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Closes any open message box before activity_pause runs, so no dialog is left attached to
		// this window.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (searchhawb) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (searchhawb) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            // Clearing mostCurrent makes ResumeMessage and other stale callbacks ignore this
            // instance until onResume sets it again.
            mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Drops the reference so that the next onCreate will not try to finish an instance that is
		// already destroyed.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // mostCurrent is set before anything is posted, so the ResumeMessage below matches it
        // unless another pause or create happens first.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Runs activity_resume after onResume has returned. It holds the activity weakly and does
     * nothing if the activity is no longer mostCurrent when the message is handled.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            searchhawb current = mostCurrent;
			if (current == null || current != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (searchhawb) Resume **");
		    // setActivityPaused and the logging run first, and this re-check guards the event
		    // against mostCurrent having changed in between.
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// processBA delivers the result to whatever started the request. The hook gets the two
		// codes but not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raising "globals" runs _globals, which replaces every view wrapper and array with fresh,
		// uninitialized objects.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event is raised per permission, with the name and a
        // Boolean. A grant result of 0 counts as granted. The loop takes its length from
        // permissions and reads grantResults at the same index.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Holds the panel that rows are added to. _start_list first uses it for the loaded layout and then
 * points it at the scroll view's inner panel, and rows are added to that inner panel.
 */
public anywheresoftware.b4a.objects.PanelWrapper _paneltempo = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview1 = null;
/**
 * Parallel arrays indexed by row number: row i uses _panel[i], _lblnull[i] and _selectbutton[i].
 * _panel has 500 slots, but at most 150 rows are built, because the loops stop at _lblnull.length.
 */
public anywheresoftware.b4a.objects.PanelWrapper[] _panel = null;
public anywheresoftware.b4a.objects.LabelWrapper[] _lblnull = null;
public anywheresoftware.b4a.objects.ImageViewWrapper[] _selectbutton = null;
/**
 * A static loop counter shared by both list builders and by the clean-up loop. Each loop resets it
 * to 0 before use.
 */
public static long _i = 0L;
public anywheresoftware.b4a.objects.IME _ime = null;
public anywheresoftware.b4a.objects.EditTextWrapper _searchtext = null;
/**
 * Holds the result of the last query. _searchtext_textchanged uses its row count to find how many
 * old rows to remove before it runs a new query.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _hawb_cursor = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_info = null;
/**
 * These module references are only used to reach members of the named modules, such as main's
 * class object, starter's _gsql1 database and wqxs's _traduct and _howmuchrow.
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
public calsara.mob.param _param = null;
public calsara.mob.pickdel _pickdel = null;
public calsara.mob.reasons _reasons = null;
public calsara.mob.refused_why _refused_why = null;
public calsara.mob.reminder _reminder = null;
public calsara.mob.scale_old _scale_old = null;
public calsara.mob.shipmentlist _shipmentlist = null;
public calsara.mob.signaturecapture _signaturecapture = null;
public calsara.mob.sound_setup _sound_setup = null;
public calsara.mob.tools_2 _tools_2 = null;
public calsara.mob.tools_3 _tools_3 = null;
public calsara.mob.tools_password _tools_password = null;
public calsara.mob.base64encodedecodeimage _base64encodedecodeimage = null;
public calsara.mob.httputils2service _httputils2service = null;

public static void initializeProcessGlobals() {
             try {
                // Resolves <package>.main at run time and calls its initializeProcessGlobals. Any
                // failure is rethrown unchecked, which aborts the rest of afterFirstLayout.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals", new Class[0]).invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
/**
 * Called once per creation, after _globals has replaced all wrappers. The IME wrapper must be
 * initialized before _activity_pause or a click handler calls HideKeyboard.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._ime.Initialize("");
// The title text is looked up through wqxs._traduct with a numeric key and converted to a
// CharSequence.
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._wqxs._traduct(mostCurrent.activityBA,(int) (530))));
_start_list();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Every pause hides the keyboard, queues Return_Std on the main module and finishes this activity,
// so returning to the app never comes back to this screen.
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._main.getObject()),"Return_Std");
mostCurrent._activity.Finish();
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _globals() throws Exception{
// Rebuilds every view wrapper and array on each creation, so no wrapper from an earlier instance
// is reused. Only the wrappers are allocated here; the views are initialized later, in _start_list
// and the row loops.
mostCurrent._paneltempo = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._scrollview1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
// The arrays are filled with wrapper objects so that row code can call Initialize on any index
// without checking for null.
mostCurrent._panel = new anywheresoftware.b4a.objects.PanelWrapper[(int) (500)];
{
int d0 = mostCurrent._panel.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._panel[i0] = new anywheresoftware.b4a.objects.PanelWrapper();
}
}
;
mostCurrent._lblnull = new anywheresoftware.b4a.objects.LabelWrapper[(int) (150)];
{
int d0 = mostCurrent._lblnull.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._lblnull[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
mostCurrent._selectbutton = new anywheresoftware.b4a.objects.ImageViewWrapper[(int) (150)];
{
int d0 = mostCurrent._selectbutton.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._selectbutton[i0] = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
}
;
_i = (long) (0);
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
mostCurrent._searchtext = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._hawb_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._lbl_info = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Each row label is initialized with event prefix SearchPanel, so a tap on a label lands here.
 * Sender is the tapped label, and its tag holds that row's hawb_id.
 */
public static String  _searchpanel_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _newl = null;
String _tag = "";
_newl = new anywheresoftware.b4a.objects.LabelWrapper();
_newl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_tag = BA.ObjectToString(_newl.getTag());
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
// Queues Show_Shipment on the main module with the hawb_id, then finishes. The finish leads to
// onPause, where _activity_pause also queues Return_Std.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._main.getObject()),"Show_Shipment",(Object)(_tag));
mostCurrent._activity.Finish();
return "";
}
/**
 * Runs on every text change. It removes the previous rows, queries again with _new as the filter
 * and rebuilds the list using the same row layout as _start_list.
 */
public static String  _searchtext_textchanged(String _old,String _new) throws Exception{
long _length = 0L;
long _top = 0L;
int _len = 0;
long _height = 0L;
float _nul = 0f;
_length = 0L;
// Uses the previous cursor's row count, capped at 150, to find which old panels were filled. For
// example, 3 old rows give a limit of 2 and clear indexes 0 to 2; 0 old rows give -1, and the loop
// body never runs.
_length = (long) (Math.min(mostCurrent._hawb_cursor.getRowCount(), mostCurrent._lblnull.length)-1);
{
final long step3 = 1;
final long limit3 = _length;
_i = (long) (0) ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((long)(0 + _i + step3))  ) {
// Each old row panel loses its label and button, and is then detached from its parent, so that
// Initialize and AddView can reuse the same index below.
mostCurrent._panel[(int) (_i)].RemoveAllViews();
mostCurrent._panel[(int) (_i)].RemoveView();
 }
};
// Empties the current inner panel. The scroll view is then initialized again and added to the
// activity at 95 dip from the top, with the inner panel starting 600 pixels tall.
mostCurrent._scrollview1.getPanel().RemoveAllViews();
mostCurrent._scrollview1.Initialize(mostCurrent.activityBA,(int) (600));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scrollview1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (95)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
mostCurrent._paneltempo = mostCurrent._scrollview1.getPanel();
// Starts the inner panel at 1 dip. Every row raises it to the bottom of the rows built so far, so
// an empty result leaves it at 1 dip.
mostCurrent._paneltempo.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
mostCurrent._paneltempo.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (132),(int) (132),(int) (132)));
// Closes the old cursor before it is replaced, so its database cursor is not left open.
if (mostCurrent._hawb_cursor.IsInitialized()) {
mostCurrent._hawb_cursor.Close();
}
// the search text is passed as a bound argument, not concatenated into the query
mostCurrent._hawb_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._starter._gsql1.ExecQuery2("SELECT * FROM Shipment WHERE (validate_driver = 1 and doneornot = 0) and ("
+ "hawb like ? OR IdPu like ?) ORDER BY "
+ "hawb ASC, IdPu ASC", new String[] {"%"+_new+"%", "%"+_new+"%"})));
// Each "%text%" pattern matches the text anywhere in hawb or IdPu. Empty text gives "%%", which
// matches every row whose hawb or IdPu is not null, so clearing the box lists all open rows again.
mostCurrent._hawb_cursor.setPosition((int) (0));
_top = (long) (5);
// Caps the row count at the label array size: 200 matches give a limit of 149, so 150 rows are
// shown (indexes 0 to 149). 0 matches give -1, so no rows are built.
_length = (long) (Math.min(mostCurrent._hawb_cursor.getRowCount(), mostCurrent._lblnull.length)-1);
{
final long step26 = 1;
final long limit26 = _length;
_i = (long) (0) ;
for (;(step26 > 0 && _i <= limit26) || (step26 < 0 && _i >= limit26) ;_i = ((long)(0 + _i + step26))  ) {
// The cursor is positioned on row _i before any GetString call, because every column read below
// comes from the current position.
mostCurrent._hawb_cursor.setPosition((int) (_i));
mostCurrent._panel[(int) (_i)].Initialize(mostCurrent.activityBA,"");
// The pds values map to cases 0 to 4 in order. D and SD rows show cn_name, while P, SP and S rows
// show sh_name. Any other pds value matches no case, so that row gets an initialized but detached
// panel and _top does not move.
switch (BA.switchObjectToInt(mostCurrent._hawb_cursor.GetString("pds"),"D","SD","P","SP","S")) {
case 0: {
if ((mostCurrent._hawb_cursor.GetString("hawb")).equals("") == false) { 
// The displayed line has the form "pds - hawb - name", or "pds - IdPu - name" when hawb is empty.
// wqxs._howmuchrow gets that text and 35, and its result _len sets the text height as a count of
// rows.
_len = mostCurrent._wqxs._howmuchrow(mostCurrent.activityBA,mostCurrent._hawb_cursor.GetString("pds")+" - "+mostCurrent._hawb_cursor.GetString("hawb")+" - "+mostCurrent._hawb_cursor.GetString("cn_name"),(int) (35));
 }else {
_len = mostCurrent._wqxs._howmuchrow(mostCurrent.activityBA,mostCurrent._hawb_cursor.GetString("pds")+" - "+mostCurrent._hawb_cursor.GetString("IdPu")+" - "+mostCurrent._hawb_cursor.GetString("cn_name"),(int) (35));
 };
// Row height is 4% of the screen height per text row plus 10 dip, with a minimum of 60 dip. At
// density 2 with 4%y = 80 px: _len 2 gives 160 + 20 = 180 px; _len 1 gives 100 px, which is raised
// to 120.
_height = (long) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),mostCurrent.activityBA)*_len)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
if (_height<anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))) { 
_height = (long) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));};
// Rows sit 5 px in from each side of the scroll view. Every part of the row (panel, label and
// button) carries hawb_id as its tag, so either click handler can read the id from the sender.
mostCurrent._paneltempo.AddView((android.view.View)(mostCurrent._panel[(int) (_i)].getObject()),(int) (5),(int) (_top),mostCurrent._scrollview1.getWidth()-10,(int) (_height));
mostCurrent._panel[(int) (_i)].setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (216),(int) (216),(int) (216)));
mostCurrent._panel[(int) (_i)].setTag((Object)(mostCurrent._hawb_cursor.GetString("hawb_id")));
// Centers the label vertically. With a height of 180 px, 18 dip = 36 px and _len 2: (180 − 72) / 2
// = 54 px from the top of the row.
_nul = (float) (_height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18))*_len);
_nul = (float) (_nul/(double)2);
mostCurrent._lblnull[(int) (_i)].Initialize(mostCurrent.activityBA,"SearchPanel");
mostCurrent._panel[(int) (_i)].AddView((android.view.View)(mostCurrent._lblnull[(int) (_i)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_nul),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18))*_len));
mostCurrent._lblnull[(int) (_i)].setTextSize((float) (14));
mostCurrent._lblnull[(int) (_i)].setTag((Object)(mostCurrent._hawb_cursor.GetString("hawb_id")));
if ((mostCurrent._hawb_cursor.GetString("hawb")).equals("") == false) { 
// Rows with a hawb show it in dark green. Rows without one fall back to IdPu in dark blue, so the
// two kinds of identifier can be told apart.
mostCurrent._lblnull[(int) (_i)].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (11),(int) (98),(int) (56)));
mostCurrent._lblnull[(int) (_i)].setText(BA.ObjectToCharSequence(mostCurrent._hawb_cursor.GetString("pds")+" - "+mostCurrent._hawb_cursor.GetString("hawb")+" - "+mostCurrent._hawb_cursor.GetString("cn_name")));
 }else {
mostCurrent._lblnull[(int) (_i)].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (8),(int) (8),(int) (138)));
mostCurrent._lblnull[(int) (_i)].setText(BA.ObjectToCharSequence(mostCurrent._hawb_cursor.GetString("pds")+" - "+mostCurrent._hawb_cursor.GetString("IdPu")+" - "+mostCurrent._hawb_cursor.GetString("cn_name")));
 };
mostCurrent._lblnull[(int) (_i)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
mostCurrent._lblnull[(int) (_i)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
// Centers the 48 dip button vertically. A height of 180 px at density 2 gives (180 − 96) / 2 = 42
// px. The button sits 45 dip from the right edge of the screen.
_nul = (float) (_height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
_nul = (float) (_nul/(double)2);
// Buttons use the event prefix Select_Hawb, so a tap goes to _select_hawb_click. The radio-off
// bitmap is loaded from assets again for every row.
mostCurrent._selectbutton[(int) (_i)].Initialize(mostCurrent.activityBA,"Select_Hawb");
mostCurrent._selectbutton[(int) (_i)].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_radio_off.png").getObject()));
mostCurrent._panel[(int) (_i)].AddView((android.view.View)(mostCurrent._selectbutton[(int) (_i)].getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45))),(int) (_nul),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (38)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
mostCurrent._selectbutton[(int) (_i)].setTag((Object)(mostCurrent._hawb_cursor.GetString("hawb_id")));
// The next row starts 1 dip below this one. The gray inner panel shows through that gap as a
// separator. Starting at _top = 5 with a 180 px row at density 2, the next _top is 187 and the
// inner panel becomes 189 px tall.
_top = (long) (_top+_height+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
mostCurrent._paneltempo.setHeight((int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
 break; }
// Case 1 (SD) builds the row exactly as case 0 does, including the use of cn_name.
case 1: {
if ((mostCurrent._hawb_cursor.GetString("hawb")).equals("") == false) { 
_len = mostCurrent._wqxs._howmuchrow(mostCurrent.activityBA,mostCurrent._hawb_cursor.GetString("pds")+" - "+mostCurrent._hawb_cursor.GetString("hawb")+" - "+mostCurrent._hawb_cursor.GetString("cn_name"),(int) (35));
 }else {
_len = mostCurrent._wqxs._howmuchrow(mostCurrent.activityBA,mostCurrent._hawb_cursor.GetString("pds")+" - "+mostCurrent._hawb_cursor.GetString("IdPu")+" - "+mostCurrent._hawb_cursor.GetString("cn_name"),(int) (35));
 };
_height = (long) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),mostCurrent.activityBA)*_len)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
if (_height<anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))) { 
_height = (long) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));};
mostCurrent._paneltempo.AddView((android.view.View)(mostCurrent._panel[(int) (_i)].getObject()),(int) (5),(int) (_top),mostCurrent._scrollview1.getWidth()-10,(int) (_height));
mostCurrent._panel[(int) (_i)].setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (216),(int) (216),(int) (216)));
mostCurrent._panel[(int) (_i)].setTag((Object)(mostCurrent._hawb_cursor.GetString("hawb_id")));
_nul = (float) (_height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18))*_len);
_nul = (float) (_nul/(double)2);
mostCurrent._lblnull[(int) (_i)].Initialize(mostCurrent.activityBA,"SearchPanel");
mostCurrent._panel[(int) (_i)].AddView((android.view.View)(mostCurrent._lblnull[(int) (_i)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_nul),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18))*_len));
mostCurrent._lblnull[(int) (_i)].setTextSize((float) (14));
mostCurrent._lblnull[(int) (_i)].setTag((Object)(mostCurrent._hawb_cursor.GetString("hawb_id")));
if ((mostCurrent._hawb_cursor.GetString("hawb")).equals("") == false) { 
mostCurrent._lblnull[(int) (_i)].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (11),(int) (98),(int) (56)));
mostCurrent._lblnull[(int) (_i)].setText(BA.ObjectToCharSequence(mostCurrent._hawb_cursor.GetString("pds")+" - "+mostCurrent._hawb_cursor.GetString("hawb")+" - "+mostCurrent._hawb_cursor.GetString("cn_name")));
 }else {
mostCurrent._lblnull[(int) (_i)].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (8),(int) (8),(int) (138)));
mostCurrent._lblnull[(int) (_i)].setText(BA.ObjectToCharSequence(mostCurrent._hawb_cursor.GetString("pds")+" - "+mostCurrent._hawb_cursor.GetString("IdPu")+" - "+mostCurrent._hawb_cursor.GetString("cn_name")));
 };
mostCurrent._lblnull[(int) (_i)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
mostCurrent._lblnull[(int) (_i)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_nul = (float) (_height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
_nul = (float) (_nul/(double)2);
mostCurrent._selectbutton[(int) (_i)].Initialize(mostCurrent.activityBA,"Select_Hawb");
mostCurrent._selectbutton[(int) (_i)].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_radio_off.png").getObject()));
mostCurrent._panel[(int) (_i)].AddView((android.view.View)(mostCurrent._selectbutton[(int) (_i)].getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45))),(int) (_nul),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (38)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
mostCurrent._selectbutton[(int) (_i)].setTag((Object)(mostCurrent._hawb_cursor.GetString("hawb_id")));
_top = (long) (_top+_height+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
mostCurrent._paneltempo.setHeight((int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
 break; }
// P, SP and S share one branch. It differs from the D and SD branches only in using sh_name in
// place of cn_name.
case 2: 
case 3: 
case 4: {
if ((mostCurrent._hawb_cursor.GetString("hawb")).equals("") == false) { 
_len = mostCurrent._wqxs._howmuchrow(mostCurrent.activityBA,mostCurrent._hawb_cursor.GetString("pds")+" - "+mostCurrent._hawb_cursor.GetString("hawb")+" - "+mostCurrent._hawb_cursor.GetString("sh_name"),(int) (35));
 }else {
_len = mostCurrent._wqxs._howmuchrow(mostCurrent.activityBA,mostCurrent._hawb_cursor.GetString("pds")+" - "+mostCurrent._hawb_cursor.GetString("IdPu")+" - "+mostCurrent._hawb_cursor.GetString("sh_name"),(int) (35));
 };
_height = (long) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),mostCurrent.activityBA)*_len)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
if (_height<anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))) { 
_height = (long) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));};
mostCurrent._paneltempo.AddView((android.view.View)(mostCurrent._panel[(int) (_i)].getObject()),(int) (5),(int) (_top),mostCurrent._scrollview1.getWidth()-10,(int) (_height));
mostCurrent._panel[(int) (_i)].setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (216),(int) (216),(int) (216)));
mostCurrent._panel[(int) (_i)].setTag((Object)(mostCurrent._hawb_cursor.GetString("hawb_id")));
_nul = (float) (_height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18))*_len);
_nul = (float) (_nul/(double)2);
mostCurrent._lblnull[(int) (_i)].Initialize(mostCurrent.activityBA,"SearchPanel");
mostCurrent._panel[(int) (_i)].AddView((android.view.View)(mostCurrent._lblnull[(int) (_i)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_nul),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18))*_len));
mostCurrent._lblnull[(int) (_i)].setTextSize((float) (14));
mostCurrent._lblnull[(int) (_i)].setTag((Object)(mostCurrent._hawb_cursor.GetString("hawb_id")));
if ((mostCurrent._hawb_cursor.GetString("hawb")).equals("") == false) { 
mostCurrent._lblnull[(int) (_i)].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (11),(int) (98),(int) (56)));
mostCurrent._lblnull[(int) (_i)].setText(BA.ObjectToCharSequence(mostCurrent._hawb_cursor.GetString("pds")+" - "+mostCurrent._hawb_cursor.GetString("hawb")+" - "+mostCurrent._hawb_cursor.GetString("sh_name")));
 }else {
mostCurrent._lblnull[(int) (_i)].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (8),(int) (8),(int) (138)));
mostCurrent._lblnull[(int) (_i)].setText(BA.ObjectToCharSequence(mostCurrent._hawb_cursor.GetString("pds")+" - "+mostCurrent._hawb_cursor.GetString("IdPu")+" - "+mostCurrent._hawb_cursor.GetString("sh_name")));
 };
mostCurrent._lblnull[(int) (_i)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
mostCurrent._lblnull[(int) (_i)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_nul = (float) (_height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
_nul = (float) (_nul/(double)2);
mostCurrent._selectbutton[(int) (_i)].Initialize(mostCurrent.activityBA,"Select_Hawb");
mostCurrent._selectbutton[(int) (_i)].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_radio_off.png").getObject()));
mostCurrent._panel[(int) (_i)].AddView((android.view.View)(mostCurrent._selectbutton[(int) (_i)].getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45))),(int) (_nul),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (38)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
mostCurrent._selectbutton[(int) (_i)].setTag((Object)(mostCurrent._hawb_cursor.GetString("hawb_id")));
_top = (long) (_top+_height+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
mostCurrent._paneltempo.setHeight((int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
 break; }
}
;
 }
};
return "";
}
/**
 * Handler for the select button of a row. It works like _searchpanel_click, except that the sender
 * is the ImageView created in the row loops.
 */
public static String  _select_hawb_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _newl = null;
String _tag = "";
_newl = new anywheresoftware.b4a.objects.ImageViewWrapper();
_newl = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_tag = BA.ObjectToString(_newl.getTag());
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._main.getObject()),"Show_Shipment",(Object)(_tag));
mostCurrent._activity.Finish();
return "";
}
/**
 * Called from _activity_create to build the first, unfiltered list. The scroll view and the row
 * code are set up as in _searchtext_textchanged, but here a layout panel holding the search
 * controls is also loaded.
 */
public static String  _start_list() throws Exception{
long _top = 0L;
long _length = 0L;
int _len = 0;
long _height = 0L;
float _nul = 0f;
// The scroll view starts 95 dip from the top. Its height is the full screen height plus 20 dip,
// and its inner panel starts 600 pixels tall.
mostCurrent._scrollview1.Initialize(mostCurrent.activityBA,(int) (600));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scrollview1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (95)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
mostCurrent._paneltempo.Initialize(mostCurrent.activityBA,"");
// Neither _lbl_info nor _searchtext is initialized anywhere else in this class, so both rely on
// Layout_SearchHawb to bind them. They are used only after this LoadLayout call.
mostCurrent._paneltempo.LoadLayout("Layout_SearchHawb",mostCurrent.activityBA);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._paneltempo.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
mostCurrent._lbl_info.setText(BA.ObjectToCharSequence(mostCurrent._wqxs._traduct(mostCurrent.activityBA,(int) (57))));
// From here on _paneltempo is the scroll view's inner panel, and rows are added to it. The layout
// panel loaded above stays attached to the activity.
mostCurrent._paneltempo = mostCurrent._scrollview1.getPanel();
mostCurrent._paneltempo.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (132),(int) (132),(int) (132)));
// Runs without a filter. It keeps the same conditions and ordering as the search query, so typing
// and then clearing the text brings back the same set.
mostCurrent._hawb_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._starter._gsql1.ExecQuery("SELECT * FROM Shipment WHERE validate_driver = 1 and doneornot = 0 ORDER BY "
+ "hawb ASC, IdPu ASC")));
mostCurrent._hawb_cursor.setPosition((int) (0));
_top = (long) (5);
_length = 0L;
// The same cap as in the search path: min(row count, 150) − 1. An empty table gives -1, and no
// rows are built.
_length = (long) (Math.min(mostCurrent._hawb_cursor.getRowCount(), mostCurrent._lblnull.length)-1);
{
final long step18 = 1;
final long limit18 = _length;
_i = (long) (0) ;
for (;(step18 > 0 && _i <= limit18) || (step18 < 0 && _i >= limit18) ;_i = ((long)(0 + _i + step18))  ) {
mostCurrent._hawb_cursor.setPosition((int) (_i));
mostCurrent._panel[(int) (_i)].Initialize(mostCurrent.activityBA,"");
// Same pds mapping as in the search path: D and SD (cases 0 and 1) use cn_name, P, SP and S (cases
// 2 to 4) use sh_name. An unmatched value leaves the row out.
switch (BA.switchObjectToInt(mostCurrent._hawb_cursor.GetString("pds"),"D","SD","P","SP","S")) {
case 0: {
if ((mostCurrent._hawb_cursor.GetString("hawb")).equals("") == false) { 
_len = mostCurrent._wqxs._howmuchrow(mostCurrent.activityBA,mostCurrent._hawb_cursor.GetString("pds")+" - "+mostCurrent._hawb_cursor.GetString("hawb")+" - "+mostCurrent._hawb_cursor.GetString("cn_name"),(int) (35));
 }else {
_len = mostCurrent._wqxs._howmuchrow(mostCurrent.activityBA,mostCurrent._hawb_cursor.GetString("pds")+" - "+mostCurrent._hawb_cursor.GetString("IdPu")+" - "+mostCurrent._hawb_cursor.GetString("cn_name"),(int) (35));
 };
// Same sizing as in the search path: 4%y per text row plus 10 dip, with a floor of 60 dip. The
// label and button offsets below center them within that height.
_height = (long) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),mostCurrent.activityBA)*_len)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
if (_height<anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))) { 
_height = (long) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));};
mostCurrent._paneltempo.AddView((android.view.View)(mostCurrent._panel[(int) (_i)].getObject()),(int) (5),(int) (_top),mostCurrent._scrollview1.getWidth()-10,(int) (_height));
mostCurrent._panel[(int) (_i)].setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (216),(int) (216),(int) (216)));
mostCurrent._panel[(int) (_i)].setTag((Object)(mostCurrent._hawb_cursor.GetString("hawb_id")));
_nul = (float) (_height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18))*_len);
_nul = (float) (_nul/(double)2);
mostCurrent._lblnull[(int) (_i)].Initialize(mostCurrent.activityBA,"SearchPanel");
mostCurrent._panel[(int) (_i)].AddView((android.view.View)(mostCurrent._lblnull[(int) (_i)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_nul),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18))*_len));
mostCurrent._lblnull[(int) (_i)].setTextSize((float) (14));
mostCurrent._lblnull[(int) (_i)].setTag((Object)(mostCurrent._hawb_cursor.GetString("hawb_id")));
if ((mostCurrent._hawb_cursor.GetString("hawb")).equals("") == false) { 
mostCurrent._lblnull[(int) (_i)].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (11),(int) (98),(int) (56)));
mostCurrent._lblnull[(int) (_i)].setText(BA.ObjectToCharSequence(mostCurrent._hawb_cursor.GetString("pds")+" - "+mostCurrent._hawb_cursor.GetString("hawb")+" - "+mostCurrent._hawb_cursor.GetString("cn_name")));
 }else {
mostCurrent._lblnull[(int) (_i)].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (8),(int) (8),(int) (138)));
mostCurrent._lblnull[(int) (_i)].setText(BA.ObjectToCharSequence(mostCurrent._hawb_cursor.GetString("pds")+" - "+mostCurrent._hawb_cursor.GetString("IdPu")+" - "+mostCurrent._hawb_cursor.GetString("cn_name")));
 };
mostCurrent._lblnull[(int) (_i)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
mostCurrent._lblnull[(int) (_i)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_nul = (float) (_height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
_nul = (float) (_nul/(double)2);
mostCurrent._selectbutton[(int) (_i)].Initialize(mostCurrent.activityBA,"Select_Hawb");
mostCurrent._selectbutton[(int) (_i)].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_radio_off.png").getObject()));
mostCurrent._panel[(int) (_i)].AddView((android.view.View)(mostCurrent._selectbutton[(int) (_i)].getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45))),(int) (_nul),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (38)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
mostCurrent._selectbutton[(int) (_i)].setTag((Object)(mostCurrent._hawb_cursor.GetString("hawb_id")));
// _top collects each row height plus a 1 dip gap. The inner panel is resized after every row, so
// its height always covers the last row built.
_top = (long) (_top+_height+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
mostCurrent._paneltempo.setHeight((int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
 break; }
case 1: {
if ((mostCurrent._hawb_cursor.GetString("hawb")).equals("") == false) { 
_len = mostCurrent._wqxs._howmuchrow(mostCurrent.activityBA,mostCurrent._hawb_cursor.GetString("pds")+" - "+mostCurrent._hawb_cursor.GetString("hawb")+" - "+mostCurrent._hawb_cursor.GetString("cn_name"),(int) (35));
 }else {
_len = mostCurrent._wqxs._howmuchrow(mostCurrent.activityBA,mostCurrent._hawb_cursor.GetString("pds")+" - "+mostCurrent._hawb_cursor.GetString("IdPu")+" - "+mostCurrent._hawb_cursor.GetString("cn_name"),(int) (35));
 };
_height = (long) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),mostCurrent.activityBA)*_len)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
if (_height<anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))) { 
_height = (long) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));};
mostCurrent._paneltempo.AddView((android.view.View)(mostCurrent._panel[(int) (_i)].getObject()),(int) (5),(int) (_top),mostCurrent._scrollview1.getWidth()-10,(int) (_height));
mostCurrent._panel[(int) (_i)].setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (216),(int) (216),(int) (216)));
mostCurrent._panel[(int) (_i)].setTag((Object)(mostCurrent._hawb_cursor.GetString("hawb_id")));
_nul = (float) (_height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18))*_len);
_nul = (float) (_nul/(double)2);
mostCurrent._lblnull[(int) (_i)].Initialize(mostCurrent.activityBA,"SearchPanel");
mostCurrent._panel[(int) (_i)].AddView((android.view.View)(mostCurrent._lblnull[(int) (_i)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_nul),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18))*_len));
mostCurrent._lblnull[(int) (_i)].setTextSize((float) (14));
mostCurrent._lblnull[(int) (_i)].setTag((Object)(mostCurrent._hawb_cursor.GetString("hawb_id")));
if ((mostCurrent._hawb_cursor.GetString("hawb")).equals("") == false) { 
mostCurrent._lblnull[(int) (_i)].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (11),(int) (98),(int) (56)));
mostCurrent._lblnull[(int) (_i)].setText(BA.ObjectToCharSequence(mostCurrent._hawb_cursor.GetString("pds")+" - "+mostCurrent._hawb_cursor.GetString("hawb")+" - "+mostCurrent._hawb_cursor.GetString("cn_name")));
 }else {
mostCurrent._lblnull[(int) (_i)].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (8),(int) (8),(int) (138)));
mostCurrent._lblnull[(int) (_i)].setText(BA.ObjectToCharSequence(mostCurrent._hawb_cursor.GetString("pds")+" - "+mostCurrent._hawb_cursor.GetString("IdPu")+" - "+mostCurrent._hawb_cursor.GetString("cn_name")));
 };
mostCurrent._lblnull[(int) (_i)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
mostCurrent._lblnull[(int) (_i)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_nul = (float) (_height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
_nul = (float) (_nul/(double)2);
mostCurrent._selectbutton[(int) (_i)].Initialize(mostCurrent.activityBA,"Select_Hawb");
mostCurrent._selectbutton[(int) (_i)].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_radio_off.png").getObject()));
mostCurrent._panel[(int) (_i)].AddView((android.view.View)(mostCurrent._selectbutton[(int) (_i)].getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45))),(int) (_nul),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (38)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
mostCurrent._selectbutton[(int) (_i)].setTag((Object)(mostCurrent._hawb_cursor.GetString("hawb_id")));
_top = (long) (_top+_height+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
mostCurrent._paneltempo.setHeight((int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
 break; }
case 2: 
case 3: 
case 4: {
if ((mostCurrent._hawb_cursor.GetString("hawb")).equals("") == false) { 
_len = mostCurrent._wqxs._howmuchrow(mostCurrent.activityBA,mostCurrent._hawb_cursor.GetString("pds")+" - "+mostCurrent._hawb_cursor.GetString("hawb")+" - "+mostCurrent._hawb_cursor.GetString("sh_name"),(int) (35));
 }else {
_len = mostCurrent._wqxs._howmuchrow(mostCurrent.activityBA,mostCurrent._hawb_cursor.GetString("pds")+" - "+mostCurrent._hawb_cursor.GetString("IdPu")+" - "+mostCurrent._hawb_cursor.GetString("sh_name"),(int) (35));
 };
_height = (long) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),mostCurrent.activityBA)*_len)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
if (_height<anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))) { 
_height = (long) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));};
mostCurrent._paneltempo.AddView((android.view.View)(mostCurrent._panel[(int) (_i)].getObject()),(int) (5),(int) (_top),mostCurrent._scrollview1.getWidth()-10,(int) (_height));
mostCurrent._panel[(int) (_i)].setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (216),(int) (216),(int) (216)));
mostCurrent._panel[(int) (_i)].setTag((Object)(mostCurrent._hawb_cursor.GetString("hawb_id")));
_nul = (float) (_height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18))*_len);
_nul = (float) (_nul/(double)2);
mostCurrent._lblnull[(int) (_i)].Initialize(mostCurrent.activityBA,"SearchPanel");
mostCurrent._panel[(int) (_i)].AddView((android.view.View)(mostCurrent._lblnull[(int) (_i)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_nul),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18))*_len));
mostCurrent._lblnull[(int) (_i)].setTextSize((float) (14));
mostCurrent._lblnull[(int) (_i)].setTag((Object)(mostCurrent._hawb_cursor.GetString("hawb_id")));
if ((mostCurrent._hawb_cursor.GetString("hawb")).equals("") == false) { 
mostCurrent._lblnull[(int) (_i)].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (11),(int) (98),(int) (56)));
mostCurrent._lblnull[(int) (_i)].setText(BA.ObjectToCharSequence(mostCurrent._hawb_cursor.GetString("pds")+" - "+mostCurrent._hawb_cursor.GetString("hawb")+" - "+mostCurrent._hawb_cursor.GetString("sh_name")));
 }else {
mostCurrent._lblnull[(int) (_i)].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (8),(int) (8),(int) (138)));
mostCurrent._lblnull[(int) (_i)].setText(BA.ObjectToCharSequence(mostCurrent._hawb_cursor.GetString("pds")+" - "+mostCurrent._hawb_cursor.GetString("IdPu")+" - "+mostCurrent._hawb_cursor.GetString("sh_name")));
 };
mostCurrent._lblnull[(int) (_i)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
mostCurrent._lblnull[(int) (_i)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_nul = (float) (_height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
_nul = (float) (_nul/(double)2);
mostCurrent._selectbutton[(int) (_i)].Initialize(mostCurrent.activityBA,"Select_Hawb");
mostCurrent._selectbutton[(int) (_i)].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_radio_off.png").getObject()));
mostCurrent._panel[(int) (_i)].AddView((android.view.View)(mostCurrent._selectbutton[(int) (_i)].getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45))),(int) (_nul),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (38)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
mostCurrent._selectbutton[(int) (_i)].setTag((Object)(mostCurrent._hawb_cursor.GetString("hawb_id")));
_top = (long) (_top+_height+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
mostCurrent._paneltempo.setHeight((int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
 break; }
}
;
 }
};
// Focus goes to the search box once the list has been built, so the user can start typing at once.
mostCurrent._searchtext.RequestFocus();
return "";
}
}
