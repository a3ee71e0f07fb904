/*
 * Shows the details of one incoming shipment as a scrolling list of labels. Each resume calls
 * _showdetails, which reads the newest matching Shipment row from starter's database and uses its
 * pds code to decide whether the job is a delivery. It then writes the two parties and the
 * shipment fields through _addparty and _addline. _addline keeps the next free vertical position
 * in the static _top, so _showdetails resets it before the first line and sizes the panel from it
 * after the last. The rest is the runtime's activity lifecycle: waiting for the first layout and
 * forwarding menus, keys, pause, resume and permission results as events.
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
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;

/**
 * Details of one incoming (not yet accepted) shipment, chosen in incoming_data: the Shipment row whose
 * hawb_id is starter._inc_data_transferfrom, one line per filled field in the scroll view.
 */
public class incoming_data_details extends Activity implements B4AActivity{
	/**
	 * The visible instance. onPause clears it unless dontPause is set, and onResume sets it again.
	 */
	public static incoming_data_details mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured layout; onCreate resets it so each new
	 * instance waits again.
	 */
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
     * A paused instance that is not finishing; a later onCreate finishes it so only one instance
     * remains.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Cached on the first key event so the sub table is searched only once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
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
		return incoming_data_details.class;
	}
	@Override
	 public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation builds processBA; later creations reuse it and finish the previous
		// instance if one is still around.
		if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "calsara.mob", "calsara.mob.incoming_data_details");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else {
        	 if (previousOne != null) {
				Activity p = previousOne.get();
				if (p != null && p != this) {
                    BA.LogInfo("Killing previous instance (incoming_data_details).");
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
        // The layout poll is posted here only when the helper returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// A width of 0 means the view has not been measured yet, so the check repeats every 5
			// ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout to its measured size before any views are loaded into it.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // An instance replaced while its layout was pending does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "calsara.mob", "calsara.mob.incoming_data_details");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart for each activity instance.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "calsara.mob.incoming_data_details", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);		
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: process globals first, then _globals creates the view wrappers, and only
        // then does activity_create load the layout into them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (incoming_data_details) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have started another activity; if so, this instance does not raise
		// resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (incoming_data_details) Resume **");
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
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when a handler for it exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
				Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(   
						getClass().getMethod("getActionBar").invoke(this), true);
			}
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true builds the menu itself, and the items below are skipped.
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
                    // Items marked addToBar are shown in the action bar.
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
    // This item id is routed to activity_actionbarhomeclick; every other item gets the default
    // handling.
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
            // On newer systems Back is handled later through the handler and reported as consumed
            // right away; the delayed run may then finish the activity.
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
			Boolean res =  (Boolean)incoming_data_details.processBA.raiseEvent2(incoming_data_details.this._activity, false, "activity_keypress", false, keyCode);
			// A null or true result means the sub handled the key. A false result for Back
			// finishes the activity, and any other key falls through to the default handling.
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
			Boolean res =  (Boolean)incoming_data_details.processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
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
    // A pause before the first layout finished has no activity wrapper, so nothing is raised.
    if (_activity == null)
        return;
	if (this != mostCurrent)
		return;
	anywheresoftware.b4a.Msgbox.dismiss(true);
    if (!dontPause)
        BA.LogInfo("** Activity (incoming_data_details) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
    else
        BA.LogInfo("** Activity (incoming_data_details) Pause event (activity is not paused). **");
    if (incoming_data_details.mostCurrent != null)
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
    // With dontPause set, the instance stays current and the process is not marked paused.
    if (!dontPause) {
        processBA.setActivityPaused(true);
        mostCurrent = null;
    }

    // A pause that is not a finish keeps this instance so the next onCreate can close it.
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
    if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
    	// Resume runs as a posted message so it comes after onResume returns; the message drops
    	// itself if another instance has become current.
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
            incoming_data_details mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (incoming_data_details) Resume **");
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
	// One event per permission; the flag is true when its grant result is 0, that is, granted.
	for (int i = 0;i < permissions.length;i++) {
		Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
		processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
	}
	
}

public main _main = null;
public starter _starter = null;
public wqxs _wqxs = null;
public ScrollViewWrapper _scrollview1 = null;
public ProgressBarWrapper _progressbar1 = null;
public PanelWrapper _panel0 = null;
/**
 * Vertical position for the next label in panel0, in pixels.
 */
public static int _top = 0;
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("Lyt_Incoming_Det",mostCurrent.activityBA);
// The title uses the same text key as the shipment header in _showdetails.
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (570))));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// The list is rebuilt on every resume, so it reflects the row as it is at that moment.
_showdetails();
return "";
}
/**
 * One label under the previous one: "caption: value", or the caption alone as a header. An empty
 * value adds nothing.
 */
public static String  _addline(String _caption,String _value,boolean _header) throws Exception{
LabelWrapper _lbl = null;
StringUtils _su = null;
String _text = "";
int _h = 0;
// A blank non-header line returns before any label is made, so _top does not move.
if (_header==Common.False && (_value.trim()).equals("")) { 
return "";};
_su = new StringUtils();
if (_header) { 
_text = _caption;
 }else if ((_caption).equals("")) { 
_text = _value;
 }else {
_text = _caption+" : "+_value;
 };
_lbl = new LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
// The label is 5 dip from the left, 10 dip narrower than the scroll view and 26 dip tall until it
// is measured.
mostCurrent._panel0.AddView((android.view.View)(_lbl.getObject()),Common.DipToCurrent((int) (5)),_top,(int) (mostCurrent._scrollview1.getWidth()-Common.DipToCurrent((int) (10))),Common.DipToCurrent((int) (26)));
if (_header) { 
_lbl.setTextSize((float) (18));
_lbl.setColor(Common.Colors.Blue);
_lbl.setTextColor(Common.Colors.White);
 }else {
_lbl.setTextSize((float) (16));
_lbl.setTextColor(Common.Colors.Black);
 };
_lbl.setText(BA.ObjectToCharSequence(_text));
// The height is the measured text plus 4 dip, with a minimum of 26 dip, and the next label starts
// 2 dip lower. At density 1, a 40 px text gives h = 44, so _top goes from 5 to 51.
_h = (int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_text))+Common.DipToCurrent((int) (4)));
if (_h<Common.DipToCurrent((int) (26))) { 
_h = Common.DipToCurrent((int) (26));};
_lbl.setHeight(_h);
_top = (int) (_top+_h+Common.DipToCurrent((int) (2)));
return "";
}
/**
 * The address block of one party ("sh" shipper or "cn" consignee) under its header.
 */
public static String  _addparty(SQL.CursorWrapper _c,String _p,int _header) throws Exception{
String _when = "";
// The header is always shown, even when every line of the party is empty.
_addline(wqxs._traduct(mostCurrent.activityBA,_header),"",Common.True);
_addline("",_val(_c,_p+"_name"),Common.False);
_addline("",_val(_c,_p+"_address"),Common.False);
// Trim removes the outer spaces left by an empty country or town; if all three are empty the
// result is "" and no line is added.
_addline("",(_val(_c,_p+"_country")+" "+_val(_c,_p+"_zip")+" "+_val(_c,_p+"_town")).trim(),Common.False);
_addline(wqxs._traduct(mostCurrent.activityBA,(int) (67)),_val(_c,_p+"_phone"),Common.False);
_addline(wqxs._traduct(mostCurrent.activityBA,(int) (68)),_val(_c,_p+"_contact"),Common.False);
// For example, an empty date with time_from "08:00" and time_to "12:00" gives " 08:00 - 12:00",
// trimmed to "08:00 - 12:00".
_when = _val(_c,_p+"_date")+" "+_val(_c,_p+"_time_from");
if ((_val(_c,_p+"_time_to")).equals("")==false) { 
_when = _when+" - "+_val(_c,_p+"_time_to");};
_addline("",_when.trim(),Common.False);
// Opening hours are shown only when open_1 is filled; a filled open_3 adds a second range after "
// / ".
if ((_val(_c,_p+"_open_1")).equals("")==false) { 
_addline(wqxs._traduct(mostCurrent.activityBA,(int) (95)),_val(_c,_p+"_open_1")+" - "+_val(_c,_p+"_open_2")+((_val(_c,_p+"_open_3")).equals("") ? "" : " / "+_val(_c,_p+"_open_3")+" - "+_val(_c,_p+"_open_4")),Common.False);
 };
return "";
}
public static String  _globals() throws Exception{
mostCurrent._scrollview1 = new ScrollViewWrapper();
mostCurrent._progressbar1 = new ProgressBarWrapper();
mostCurrent._panel0 = new PanelWrapper();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Fills the scroll view: the party where the job is executed first (shipper for a pickup,
 * consignee for a delivery), then the other party and the shipment data.
 */
public static String  _showdetails() throws Exception{
SQL.CursorWrapper _c = null;
boolean _delivery = false;
mostCurrent._progressbar1.setVisible(Common.True);
// The old labels are removed first so that repeated resumes do not stack copies.
mostCurrent._panel0 = mostCurrent._scrollview1.getPanel();
mostCurrent._panel0.RemoveAllViews();
mostCurrent._panel0.setColor(Common.Colors.White);
_top = Common.DipToCurrent((int) (5));
// The id is passed as a query parameter. Ordering by id descending with LIMIT 1 picks the newest
// row when several share the same hawb_id.
_c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), starter._gsql1.ExecQuery2("SELECT * FROM Shipment WHERE hawb_id = ? ORDER BY id DESC LIMIT 1",new String[]{starter._inc_data_transferfrom}));
// With no row, a message is shown and the panel stays empty.
if (_c.getRowCount()==0) { 
_c.Close();
mostCurrent._progressbar1.setVisible(Common.False);
Common.MsgboxAsync(BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (49))),BA.ObjectToCharSequence(wqxs._traduct(mostCurrent.activityBA,(int) (570))),processBA);
return "";
 };
_c.setPosition((int) (0));
// switchObjectToInt returns the index of the matching code, or -1 for none. So "SD" gives 1 and
// marks a delivery, while any other code, including an empty one, takes the default branch.
switch (BA.switchObjectToInt(_val(_c,"pds"),"D","SD","XD","XDD","XRD")) {
case 0: case 1: case 2: case 3: case 4: {
_delivery = Common.True;
 break; }
default: {
_delivery = Common.False;
 break; }
}
;
// A filled hawb is shown cleaned and formatted; otherwise the IdPu value is shown as the job
// number.
if ((_val(_c,"hawb")).equals("")==false) { 
_addline("HAWB",wqxs._showhawb(mostCurrent.activityBA,wqxs._cleanhawb(mostCurrent.activityBA,_val(_c,"hawb")),(int) (3)),Common.False);
 }else {
_addline("Job",_val(_c,"IdPu"),Common.False);
 };
// The party where the job takes place comes first, each followed by its own note, and the header
// key changes with its position.
if (_delivery) { 
_addparty(_c,"cn",(int) (73));
_addline(wqxs._traduct(mostCurrent.activityBA,(int) (72)),_val(_c,"delivery_note"),Common.False);
_addparty(_c,"sh",(int) (75));
_addline(wqxs._traduct(mostCurrent.activityBA,(int) (72)),_val(_c,"sh_note"),Common.False);
 }else {
_addparty(_c,"sh",(int) (74));
_addline(wqxs._traduct(mostCurrent.activityBA,(int) (72)),_val(_c,"sh_note"),Common.False);
_addparty(_c,"cn",(int) (76));
_addline(wqxs._traduct(mostCurrent.activityBA,(int) (72)),_val(_c,"delivery_note"),Common.False);
 };
_addline(wqxs._traduct(mostCurrent.activityBA,(int) (570)),"",Common.True);
_addline(wqxs._traduct(mostCurrent.activityBA,(int) (66)),(_val(_c,"service_short")+" "+_val(_c,"service_description")).trim(),Common.False);
_addline(wqxs._traduct(mostCurrent.activityBA,(int) (69)),_val(_c,"pieces"),Common.False);
_addline(wqxs._traduct(mostCurrent.activityBA,(int) (70)),_val(_c,"weight"),Common.False);
_addline(wqxs._traduct(mostCurrent.activityBA,(int) (71)),_val(_c,"special"),Common.False);
_addline(wqxs._traduct(mostCurrent.activityBA,(int) (77)),_val(_c,"customer_code"),Common.False);
_addline("",_val(_c,"content"),Common.False);
// The COD and cash lines appear only when the amount, read as a number, is above 0.
if (wqxs._val(mostCurrent.activityBA,_val(_c,"cod_amount"))>0) { 
_addline("COD",_val(_c,"cod_amount")+" "+_val(_c,"cod_curr"),Common.False);
 };
if (wqxs._val(mostCurrent.activityBA,_val(_c,"pay_cash_amount"))>0) { 
_addline("Cash",_val(_c,"pay_cash_amount")+" "+_val(_c,"pay_cash_currency"),Common.False);
 };
_c.Close();
// Adds 5 dip below the last label so that the scroll view reaches the end of the list.
mostCurrent._panel0.setHeight((int) (_top+Common.DipToCurrent((int) (5))));
mostCurrent._progressbar1.setVisible(Common.False);
return "";
}
/**
 * A column as text, "" for NULL.
 */
public static String  _val(SQL.CursorWrapper _c,String _col) throws Exception{
return wqxs._repnull(mostCurrent.activityBA,_c.GetString(_col));
}
}
