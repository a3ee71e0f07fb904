/*
 * Collects a finger-drawn signature for one shipment and saves it. The rest of the class connects
 * Android lifecycle callbacks to named events raised through processBA. onCreate posts
 * WaitForLayout, which polls until the layout has a size. Then afterFirstLayout builds activityBA,
 * runs _globals, raises activity_create and then activity_resume. Static mostCurrent always points
 * at the live instance, and the event methods reach views and drawing state through it. _loaddata
 * sets _hawb_id after creation, because _globals clears it. Touches draw into _canvas, which backs
 * _drawing, the panels background, and _btnok_click writes that drawing to a PNG and the Pod row.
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
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Signature of a POD (the Pod row was just saved by entrypod): the driver's finger draws on panels,
 * BtnOK stores the drawing as a PNG in MOB_SIGN, puts its file name in Pod.Signature and saves the
 * shipment level; BtnPicture hands over to entrypicture; BtnCancel leaves the POD unsigned.
 */
public class entrysignature extends Activity implements B4AActivity{
	/**
	 * The instance that events act on; set in onCreate and onResume, and set to null in onPause
	 * unless dontPause is set.
	 */
	public static entrysignature mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Kept by onPause when the activity is not finishing, so that the next onCreate can finish
     * that older instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and keeps
     * mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Looked up once on the first key press and cached; null means not looked up yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
public PanelWrapper _panellayout = null;
public LabelWrapper _lbl_tooltip = null;
public LabelWrapper _lbl_hawb = null;
public PanelWrapper _panels = null;
public ButtonWrapper _btn_clear = null;
public ButtonWrapper _btnok = null;
public ButtonWrapper _btnpicture = null;
public ButtonWrapper _btncancel = null;
/**
 * Static, so it outlives any one instance; used in the PNG file name and in the Pod UPDATE.
 */
public static String _hawb_id = "";
/**
 * The drawing: a transparent bitmap shown as the background of panels, the canvas and pen that draw
 * on it, the last finger position and whether anything was drawn.
 */
public android.graphics.Bitmap _drawing = null;
public android.graphics.Canvas _canvas = null;
public android.graphics.Paint _pen = null;
/**
 * Last finger position, read as the start of the next line segment in _panels_touch.
 */
public static float _lastx = 0f;
public static float _lasty = 0f;
/**
 * Set by any drawn segment and cleared by _clearsignature; _btnok_click refuses to save while it
 * is false.
 */
public static boolean _signed = false;
/**
 * Created in _globals and initialized in _activity_create before any save can call _savelevel.
 */
public libsavestatus _savestatus = null;

@Override
 public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA is created once per process. Later creations reuse it and finish the instance
		// kept in previousOne, so only one entrysignature stays alive.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "calsara.mob", "calsara.mob.entrysignature");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (entrysignature).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // If startFromActivity returns true, the layout wait is posted here after 5 ms; otherwise
        // it is left to that helper, which receives wl.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	static class WaitForLayout implements Runnable {
		public void run() {
			// Guards against running the creation sequence twice when more than one wait is
			// pending.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout has not been measured yet, so it retries every 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout params to the measured size so later layout loading works with real
			// dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance took over before the layout finished, so this one builds nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "calsara.mob", "calsara.mob.entrysignature");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from 0 for each new activity BA.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "calsara.mob.entrysignature", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals and then _globals run before activity_create, so the wrapper fields
        // exist when LoadLayout binds the views to them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (entrysignature) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// mostCurrent is checked again because it may have changed during activity_create; only
		// the current instance goes on to resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (entrysignature) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// invalidateOptionsMenu exists only from API 11, so it is called by reflection so
				// that the menu is rebuilt from menuItems.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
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
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over the menu, and menuItems are not added.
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
				        // the action bar when there is space.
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
		return entrysignature.class;
	}
	
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		// A handler for activity_keypress exists. On API 18 and above, Back is consumed now and
		// its event is raised on a later handler turn. Other keys are handled at once.
		if (onKeySubExist) {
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
			// A null or true result from activity_keypress consumes the key. False on Back
			// finishes the activity. False on any other key passes it to the default handling.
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
        // _activity is null until afterFirstLayout has run, so a pause during creation raises
        // nothing.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (entrysignature) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (entrysignature) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // The paused flag and the clearing of mostCurrent are skipped when dontPause is set.
        if (!dontPause) {
            processBA.setActivityPaused(true);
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
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // During first creation, the resume event is raised by afterFirstLayout instead.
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
            entrysignature mc = mostCurrent;
			// Skips the resume if another instance became current, or this one paused, before the
			// message ran.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (entrysignature) Resume **");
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
		for (int i = 0;i < permissions.length;i++) {
			// A grant result of 0 is PackageManager.PERMISSION_GRANTED, so each permission is
			// reported with a true or false flag.
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
            
	}

public static void initializeProcessGlobals() {
		try {
	        // Process globals belong to the app's main class and are reached by reflection. Any
	        // failure is rethrown unchecked and stops creation.
	        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// LoadLayout fills the view wrappers that _globals created, so panels has its size before
// _clearsignature reads it.
mostCurrent._activity.LoadLayout("LytSignature",mostCurrent.activityBA);
mostCurrent._savestatus._initialize(processBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (942))));
mostCurrent._lbl_tooltip.setText(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (943))));
// Black pen, 3 dip wide, anti-aliased and with round caps, so the short segments from successive
// moves join smoothly.
mostCurrent._pen = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
mostCurrent._pen.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._pen.setStrokeWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
mostCurrent._pen.setStrokeCap(android.graphics.Paint.Cap.ROUND);
// Gives a first blank drawing even before _loaddata runs.
_clearsignature();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btn_clear_click() throws Exception{
_clearsignature();
return "";
}
public static String  _btncancel_click() throws Exception{
// The Pod stays unsigned and the shipment stays to do.
mostCurrent._activity.Finish();
return "";
}
public static String  _btnok_click() throws Exception{
android.graphics.Bitmap _image = null;
android.graphics.Canvas _c = null;
String _dir = "";
String _filename = "";
java.io.FileOutputStream _out = null;
// MsgboxAsync does not wait. The return means nothing is written while the drawing is empty.
if (_signed==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (944))),BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (942))),processBA);
return "";
 };
// The strokes are put on white, so the picture reads the same wherever it is shown.
_image = android.graphics.Bitmap.createBitmap(mostCurrent._drawing.getWidth(),mostCurrent._drawing.getHeight(),android.graphics.Bitmap.Config.ARGB_8888);
_c = new android.graphics.Canvas(_image);
_c.drawColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_c.drawBitmap(mostCurrent._drawing,0,0,null);
// MOB_SIGN is created under the app's external directory; mkdirs does nothing if the folder
// already exists.
_dir = new anywheresoftware.b4a.objects.RuntimePermissions().GetSafeDirDefaultExternal("")+"/MOB_SIGN";
new java.io.File(_dir).mkdirs();
// The name is the shipment id, an underscore and the current time in milliseconds. For example, id
// H7 at 1000 gives H7_1000.png, so each save makes a new file.
_filename = _hawb_id+"_"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+".png";
_out = new java.io.FileOutputStream(new java.io.File(_dir,_filename));
// The stream is closed even if compress throws. The exception then propagates, so the Pod update
// and _savelevel are not reached.
try {
_image.compress(android.graphics.Bitmap.CompressFormat.PNG,100,_out);
} finally {
_out.close();
}
// The name is written before _savelevel, which schedules the upload one second later; commout
// then sends the file in Base64 with put_ssr_log.
starter._gsql1.ExecNonQuery2("UPDATE Pod SET Signature = ? WHERE id = (SELECT MAX(id) FROM Pod WHERE hawb_id = ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_filename,_hawb_id}));
// Writes to the Pod row with the highest id for this shipment, the newest one. If no row matches,
// nothing changes, but the level is still saved.
mostCurrent._savestatus._savelevel(_hawb_id,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.Finish();
return "";
}
public static String  _btnpicture_click() throws Exception{
// Picture as signature: entrypicture finishes the POD.
entrypicture._hawb_id = _hawb_id;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(entrypicture.getObject()));
// This activity closes, so returning from entrypicture does not come back to the signature.
mostCurrent._activity.Finish();
return "";
}
/**
 * Starts a new, empty drawing the size of panels.
 */
public static String  _clearsignature() throws Exception{
// Math.max keeps each side at least 1 pixel, since Bitmap.createBitmap rejects a zero size. If
// panels reports width 0, the drawing is 1 pixel wide.
mostCurrent._drawing = android.graphics.Bitmap.createBitmap(Math.max(1,mostCurrent._panels.getWidth()),Math.max(1,mostCurrent._panels.getHeight()),android.graphics.Bitmap.Config.ARGB_8888);
mostCurrent._canvas = new android.graphics.Canvas(mostCurrent._drawing);
((android.view.View)(mostCurrent._panels.getObject())).setBackground(new android.graphics.drawable.BitmapDrawable(mostCurrent.getResources(),mostCurrent._drawing));
_signed = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lbl_tooltip.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _globals() throws Exception{
// Fresh wrappers are created for each new instance, and LoadLayout later binds them to the views.
mostCurrent._panellayout = new PanelWrapper();
mostCurrent._lbl_tooltip = new LabelWrapper();
mostCurrent._lbl_hawb = new LabelWrapper();
mostCurrent._panels = new PanelWrapper();
mostCurrent._btn_clear = new ButtonWrapper();
mostCurrent._btnok = new ButtonWrapper();
mostCurrent._btnpicture = new ButtonWrapper();
mostCurrent._btncancel = new ButtonWrapper();
// Clears any shipment id left from a previous instance, so the id must come through _loaddata
// after creation.
_hawb_id = "";
_signed = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._savestatus = new libsavestatus();
return "";
}
public static String  _loaddata(String _incominghawb) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
_hawb_id = _incominghawb;
// coalesce gives an empty string for a null hawb, so GetString never returns null here.
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),(android.database.Cursor)(starter._gsql1.ExecQuery2("SELECT coalesce(hawb,'') as hawb FROM shipment WHERE hawb_id = ?",new String[]{_incominghawb})));
// If no shipment row matches, the HAWB label keeps its layout text.
if (_cursor.getRowCount()>0) { 
_cursor.setPosition((int) (0));
mostCurrent._lbl_hawb.setText(BA.ObjectToCharSequence(" Hawb :  "+wqxs._showhawb(mostCurrent.activityBA,wqxs._cleanhawb(mostCurrent.activityBA,_cursor.GetString("hawb")),(int) (4))));
 };
// The cursor is closed on both branches before the view updates.
_cursor.Close();
// "Picture as signature" is offered only when the settings allow it.
mostCurrent._btnpicture.setVisible(starter._gsignaturepic);
// Each new shipment starts from a blank, unsigned drawing.
_clearsignature();
return "";
}
/**
 * Finger on panels: Action 0 = down, 1 = up, 2 = move (Activity.ACTION_DOWN/UP/MOVE). Each move draws
 * a line from the previous position.
 */
public static String  _panels_touch(int _action,float _x,float _y) throws Exception{
// Only actions 0, 1 and 2 are handled; any other action leaves the drawing unchanged.
switch (_action) {
case 0: {
_lastx = _x;
_lasty = _y;
// The tooltip is hidden at first touch, and the next clear shows it again.
mostCurrent._lbl_tooltip.setVisible(anywheresoftware.b4a.keywords.Common.False);
 break; }
case 1: 
case 2: {
// Lift and move both draw from the last point to the current one. For example, down at (10,10) and
// then a move to (20,15) draws one segment between them.
mostCurrent._canvas.drawLine(_lastx,_lasty,_x,_y,mostCurrent._pen);
_lastx = _x;
_lasty = _y;
_signed = anywheresoftware.b4a.keywords.Common.True;
((android.view.View)(mostCurrent._panels.getObject())).invalidate();
 break; }
}
;
return "";
}
public static String  _process_globals() throws Exception{
// The last position starts at the origin, and each touch-down replaces it before any segment is
// drawn.
_lastx = 0f;
_lasty = 0f;
return "";
}
}
