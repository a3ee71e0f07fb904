/*
 * Reads one barcode from a camera frame and reports the result once to a caller module through
 * delayed sub calls. _start stores the callback, event prefix and QR flag in static fields, clears
 * _done and runs ResumableSub_ReadFrame. That sub sleeps 500 ms, takes a picture through
 * calsara.device.Camera, shows it in _pnlpreview and hands it to _decode. _found and _cancel share
 * the static _done flag, so whichever runs first is the only one reported, and each finishes the
 * current instance if one exists. The rest is B4A activity plumbing: one process-wide BA, a
 * per-instance activity BA built after the first layout pass, and lifecycle and key events
 * forwarded as activity_* subs.
 */
package calsara.mob;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Camera barcode reader. StartReader (1-D HAWB labels) and StartReaderQR (set-up QR code) read the
 * code in the camera's picture and raise <eventName>_BarcodeFound(value, True) on the caller, or
 * <eventName>_Canceled and <eventName>_Cancelled when Back is pressed or no code is found.
 */
public class barcodescanner extends Activity implements B4AActivity{
	/**
	 * Instance in the foreground. It is set in onCreate and onResume and cleared in onPause unless
	 * dontPause is set; the static subs reach the screen through it and must allow for null.
	 */
	public static barcodescanner mostCurrent;
	/**
	 * Reset by every onCreate and set once WaitForLayout sees a measured layout, so
	 * afterFirstLayout runs once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag and cleared after the first creation in the
	 * process.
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
    /**
     * Set in onPause when the instance is not finishing, so the next onCreate can finish that
     * stale instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the BA unpaused and mostCurrent
     * set.
     */
    public static boolean dontPause;
    /**
     * Looked up lazily on the first key press; null means not checked yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
public PanelWrapper _pnlpreview = null;
public PanelWrapper _pnlbarcode = null;
public PanelWrapper _pnlbeam = null;
/**
 * Caller (module class) and event prefix given to StartReader / StartReaderQR.
 */
public static Object _callback = null;
public static String _eventname = "";
/**
 * When true, _decode accepts only QR codes.
 */
public static boolean _qrcode = false;
/**
 * True once a result or a cancel was sent, so only one of them reaches the caller.
 */
public static boolean _done = false;

@Override
 public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA is created once per process. Later creations reuse it and finish the instance
		// kept in previousOne, so only one barcodescanner stays alive.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "calsara.mob", "calsara.mob.barcodescanner");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (barcodescanner).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout has built the activity BA and raised
        // activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is posted here only when the starter helper returns true; the helper also
        // receives wl.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout has not been measured yet, so the check is polled
			// again every 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout params to the measured pixel size before any views are loaded.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have been created while this one waited for its layout.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "calsara.mob", "calsara.mob.barcodescanner");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids for this activity's views are numbered again from 0.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "calsara.mob.barcodescanner", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (barcodescanner) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can make another instance current; in that case resume is left to that
		// instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (barcodescanner) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// Called by reflection; if it fails, the stack trace is printed and creation
				// carries on.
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
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Event names are lower-cased, so the listener raises "<name>_click" in lower case.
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
		return barcodescanner.class;
	}
	
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is consumed at once and activity_keypress runs later from
			// the handler. Its result can then only finish the activity, not pass the key on.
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
			// A null or true answer consumes the key. False for Back finishes the activity. False
			// for any other key falls through to the default handling.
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
			// The same rule as keypress: null or true consumes the key.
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
        // _activity is null when afterFirstLayout never ran, so there is nothing to pause.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (barcodescanner) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (barcodescanner) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is kept, for a later onCreate to finish.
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
        	// Holds only a weak reference, so a queued message does not keep a destroyed instance
        	// alive.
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
            barcodescanner mc = mostCurrent;
			// Skipped if another instance became current, or none, before the message ran.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (barcodescanner) Resume **");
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
			// reported with a granted flag.
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
            
	}

public static void initializeProcessGlobals() {
		try {
	        // Looks up "<package>.main" by reflection; any failure is rethrown as a
	        // RuntimeException.
	        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
}
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("LytBarcodeScanner",mostCurrent.activityBA);
return "";
}
public static Boolean  _activity_keypress(int _keycode) throws Exception{
// Back cancels the reading; the caller gets its _Canceled/_Cancelled event.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
// Returning True tells the key handling that the key was consumed, so the activity is finished by
// _cancel alone.
_cancel();
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Closed without a result (e.g. finished from outside): the caller is told it was cancelled.
if (_userclosed) { 
_cancel();
 };
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Sends <eventName>_Canceled and <eventName>_Cancelled (the callers use both spellings), each only
 * where the caller has that sub, then closes the scanner.
 */
public static String  _cancel() throws Exception{
// A second call after a result or a cancel returns at once, so the caller never gets two outcomes.
if (_done) { 
return "";};
_done = anywheresoftware.b4a.keywords.Common.True;
// For prefix "Scan", this checks for a public method "_scan_canceled" on the callback; if it is
// missing, that event is skipped.
if (_subexists(_callback,_eventname+"_Canceled")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,_callback,_eventname+"_Canceled");};
if (_subexists(_callback,_eventname+"_Cancelled")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,_callback,_eventname+"_Cancelled");};
// mostCurrent is null while paused, and the instance is then left open.
if (mostCurrent != null) { 
mostCurrent._activity.Finish();};
return "";
}
/**
 * Reads a barcode in the bitmap with zxing; QR codes only when _qronly. Returns "" when none is found.
 */
public static String  _decode(android.graphics.Bitmap _bmp,boolean _qronly) throws Exception{
int _w = _bmp.getWidth();
int _h = _bmp.getHeight();
// One int per pixel; a 1280×720 frame needs 921,600 entries.
int[] _pixels = new int[_w*_h];
_bmp.getPixels(_pixels,0,_w,0,0,_w,_h);
// HybridBinarizer turns the RGB luminance into the black and white matrix that the zxing readers
// scan.
com.google.zxing.BinaryBitmap _binary = new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(new com.google.zxing.RGBLuminanceSource(_w,_h,_pixels)));
java.util.Map<com.google.zxing.DecodeHintType,Object> _hints = new java.util.EnumMap<com.google.zxing.DecodeHintType,Object>(com.google.zxing.DecodeHintType.class);
// TRY_HARDER makes zxing search the image more thoroughly at the cost of time.
_hints.put(com.google.zxing.DecodeHintType.TRY_HARDER,Boolean.TRUE);
if (_qronly) { 
// Without this hint, MultiFormatReader tries every format it supports, 1-D labels included.
_hints.put(com.google.zxing.DecodeHintType.POSSIBLE_FORMATS,java.util.EnumSet.of(com.google.zxing.BarcodeFormat.QR_CODE));};
try {
return new com.google.zxing.MultiFormatReader().decode(_binary,_hints).getText();
} catch (com.google.zxing.ReaderException e) {
return "";
}
}
public static String  _found(String _value) throws Exception{
if (_done) { 
return "";};
_done = anywheresoftware.b4a.keywords.Common.True;
// The caller's sub gets the read text and True; CallSubDelayed3 queues the call instead of running
// it here.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,_callback,_eventname+"_BarcodeFound",(Object)(_value),(Object)(anywheresoftware.b4a.keywords.Common.True));
if (mostCurrent != null) { 
mostCurrent._activity.Finish();};
return "";
}
public static String  _globals() throws Exception{
// Fresh wrappers for each activity instance, filled when the layout is loaded.
mostCurrent._pnlpreview = new PanelWrapper();
mostCurrent._pnlbarcode = new PanelWrapper();
mostCurrent._pnlbeam = new PanelWrapper();
return "";
}
public static String  _process_globals() throws Exception{
// Runs once per process; _start overwrites all four values before each read.
_callback = null;
_eventname = "";
_qrcode = false;
_done = false;
return "";
}
public static void  _readframe() throws Exception{
// parent is null: every parent.member used by the sub is static, so reaching it through the null
// reference resolves to the class.
ResumableSub_ReadFrame rsub = new ResumableSub_ReadFrame(null);
rsub.resume(processBA, null);
}
/**
 * Waits for the camera's frame, shows it in the preview and reads the code in it.
 */
public static class ResumableSub_ReadFrame extends BA.ResumableSub {
public ResumableSub_ReadFrame(calsara.mob.barcodescanner parent) {
this.parent = parent;
}
calsara.mob.barcodescanner parent;
android.graphics.Bitmap _frame = null;
String _value = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // State machine: 0 starts the sleep, 5 is where Sleep resumes, 1 reads the frame, and -1 ends
    // the sub.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Sleep returns to the caller at once and calls resume again after 500 ms, with state already set
// to 5.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (500));
this.state = 5;
return;

case 5:
this.state = 1;
break;

case 1:
// Set to -1 first, so the loop exits after the single read below.
this.state = -1;
// Back may already have closed the scanner while it waited.
if (parent._done) { 
return;};
// A null frame means no picture was taken, and the caller is told the read was cancelled.
_frame = calsara.device.Camera.takePicture();
if (_frame == null) { 
parent._cancel();
return;};
if (parent.mostCurrent != null) { 
((android.view.View)(parent.mostCurrent._pnlpreview.getObject())).setBackground(new android.graphics.drawable.BitmapDrawable(parent.mostCurrent.getResources(),_frame));};
// Example: with _qrcode false, a frame holding a QR code is still read, since no format hint is
// given.
_value = parent._decode(_frame,parent._qrcode);
// An empty string from _decode means nothing was read, so the caller gets a cancel and not a
// result.
if ((_value).equals("")) { 
parent._cancel();
 }else {
parent._found(_value);
 };
break;
            }
        }
    }
}
public static String  _startreader(Object _callbackmodule,String _eventprefix) throws Exception{
// Any format zxing supports, 1-D labels included.
_start(_callbackmodule,_eventprefix,anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _startreaderqr(Object _callbackmodule,String _eventprefix) throws Exception{
// Restricted to QR codes.
_start(_callbackmodule,_eventprefix,anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _start(Object _callbackmodule,String _eventprefix,boolean _qr) throws Exception{
// A new start replaces any earlier caller, so only the latest one receives the outcome.
_callback = _callbackmodule;
_eventname = _eventprefix;
_qrcode = _qr;
// Cleared so this read can report, even after an earlier read finished.
_done = anywheresoftware.b4a.keywords.Common.False;
_readframe();
return "";
}
/**
 * True when the callback module (a Class, a module name or a class instance) has the sub.
 */
public static boolean  _subexists(Object _target,String _sub) throws Exception{
Class<?> _c = null;
// A Class is used as given.
if (_target instanceof Class) { 
_c = (Class<?>) _target;
 }else if (_target instanceof String) { 
// A module name maps to a class in this package; "Main" becomes calsara.mob.main. An unknown name
// makes Class.forName throw, and this method passes that on.
_c = Class.forName("calsara.mob."+((String) _target).toLowerCase(BA.cul));
 }else if (_target != null) { 
_c = _target.getClass();
 };
// A null target has no subs.
if (_c == null) { 
return false;};
// B4A subs are compiled as "_" plus the lower-cased name; "Scan_Cancelled" becomes
// "_scan_cancelled".
String _name = "_"+_sub.toLowerCase(BA.cul);
// getMethods lists public methods only, inherited ones included, so a matching name is found
// whatever its parameters.
for (java.lang.reflect.Method _m : _c.getMethods()) {
if (_m.getName().equals(_name)) { 
return true;};
}
return false;
}
}
