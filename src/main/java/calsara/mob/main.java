/*
 * Main launcher activity of a delivery-driver app: it shows the home menu and turns Android
 * lifecycle callbacks into BA runtime events (activity_create, activity_resume, activity_pause,
 * keypress, permission results), all raised through the shared processBA. onCreate installs an
 * empty layout and polls with WaitForLayout until the layout has a width. Then afterFirstLayout
 * sets up globals and raises create and resume. The static underscore methods are the event
 * handlers. Handlers that must wait for dialogs, HTTP jobs or permission answers are
 * BA.ResumableSub state machines: they return at each WaitFor and re-enter resume at a stored
 * state. Shared state lives in static fields, in starter's globals and in the gsql1 database,
 * whose message, shipment and Pod counts drive the badge labels.
 */
package calsara.mob;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import igolub.permissionmanager.b4a.PermissionsManager;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity {
    /**
     * Instance now in the foreground. onCreate and onResume set it; onPause clears it unless
     * dontPause is set. Every static handler reaches views and activityBA through it, so those
     * handlers only work while it is non-null.
     */
    public static main mostCurrent;
    /**
     * Becomes true once WaitForLayout has seen a measured layout. onCreate resets it, so a
     * recreated instance polls again before afterFirstLayout runs.
     */
    static boolean afterFirstLayout;
    /**
     * True until the first activity_create of this process has been raised. It is passed as
     * firstTime, which decides whether ResumableSub_Activity_Create runs the permission chain.
     */
    static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so each module's _process_globals runs once per process,
     * even when the activity is recreated.
     */
    private static boolean processGlobalsRun;
    BALayout layout;
    /**
     * Process-wide BA. The first onCreate creates it and later instances reuse it, so its event
     * table and paused flag outlive any single activity instance.
     */
    public static BA processBA;
    /**
     * Per-instance BA bound to this layout. It stays null until afterFirstLayout, and onResume
     * relies on that to skip the resume message before the first layout.
     */
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * so that two instances never share the static fields.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent set and does not mark
     * processBA as paused.
     */
    public static boolean dontPause;
    /**
     * Cached answer to whether an activity_keypress handler exists. It stays null until the first
     * key press, so the lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public static int _vartempmsg;
    public static int _move_to_from;
    public static int _move_to_to;
    public static boolean _move_to_flag;
    /**
     * Cleared when the first-time create starts and set by ResumableSub_check_permissions when the
     * whole chain reaches its normal end.
     */
    public static boolean _permissiondone;
    public IME _ime = null;
    public SQL.CursorWrapper _cursor3 = null;
    public ScrollViewWrapper _scrollview1 = null;
    public PanelWrapper _panel0 = null;
    public PanelWrapper _panel1 = null;
    public PanelWrapper _paneltempo = null;
    public LabelWrapper _label2 = null;
    public LabelWrapper _label3 = null;
    public LabelWrapper _label4 = null;
    public LabelWrapper _label5 = null;
    public LabelWrapper _label6 = null;
    public LabelWrapper _label7 = null;
    public LabelWrapper _label9 = null;
    public LabelWrapper _label10 = null;
    public LabelWrapper _label11 = null;
    public LabelWrapper _label13 = null;
    /**
     * Pools of 300 label wrappers filled in _globals. Each slot starts as an empty wrapper until
     * code binds or initialises it.
     */
    public LabelWrapper[] _labelmain = null;
    public LabelWrapper[] _lbldeli = null;
    public ImageViewWrapper _special = null;
    public ImageViewWrapper _horloge = null;
    public LabelWrapper _lbltime = null;
    public PanelWrapper _start_panel1 = null;
    public PanelWrapper _start_panel3 = null;
    public PanelWrapper _start_panel5 = null;
    public PanelWrapper _start_panel6 = null;
    public PanelWrapper _start_panel2 = null;
    public PanelWrapper _start_panel4 = null;
    public ImageViewWrapper _imgssr = null;
    public LabelWrapper _startlbl1 = null;
    public LabelWrapper _startlbl2 = null;
    public LabelWrapper _startlbl3 = null;
    public LabelWrapper _startlbl4 = null;
    public LabelWrapper _startlbl5 = null;
    public LabelWrapper _startlbl6 = null;
    public LabelWrapper _startlbl7 = null;
    public LabelWrapper _startlbl8 = null;
    public LabelWrapper _startlbl9 = null;
    public ImageViewWrapper _logowqxs = null;
    public LabelWrapper _lblupdate = null;
    public LabelWrapper _lblvers = null;
    public PanelWrapper _pnlwait = null;
    public ProgressBarWrapper _pbarwait = null;
    public ImageViewWrapper _imgpodnots = null;
    public LabelWrapper _lbldriver = null;
    public NotificationWrapper _incoming = null;
    public NotificationWrapper _starte = null;
    public NotificationWrapper _info = null;
    public LabelWrapper _lblcountmsg = null;
    public LabelWrapper _lblcountinc = null;
    public LabelWrapper _lblcountpick = null;
    public LabelWrapper _lblcountdel = null;
    public ImageViewWrapper _nogps = null;
    public ImageViewWrapper _gpsin = null;
    public ImageViewWrapper _gpsout = null;
    public ImageViewWrapper _imgtower = null;
    public ImageViewWrapper _imgnotower = null;
    public LabelWrapper _lblsat = null;
    public RuntimePermissions _rp = null;
    public ImageViewWrapper _stopbutton = null;
    public PanelWrapper _panel_start_stop = null;
    /**
     * List that the permission dialogs fill with their explanation text after loading the
     * LytPolicy layout into the dialog panel.
     */
    public customlistview _cvlpolicy = null;
    public WebViewWrapper _webview1 = null;
    /**
     * Handles to the app's other modules. Code reads their globals (for example _starter._gsql1)
     * through them and passes their getObject class to StartActivity, StartService and
     * CallSubDelayed.
     */
    public starter _starter = null;
    public wqxs _wqxs = null;
    public entrypicture _entrypicture = null;
    public entrypod _entrypod = null;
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Only the first instance in the process builds processBA, loads its handler table from
        // this class and sets the device scale. Later instances skip this and reuse the same BA.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "calsara.mob", "calsara.mob.main");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (main).");
                previous.finish();
            }
        }
        // Events stay paused until afterFirstLayout or ResumeMessage clears the flag, because no
        // views exist yet for handlers to touch.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the link to the old instance's activityBA. afterFirstLayout publishes the new one
        // once it exists.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // The flag is reset before polling starts; without this, a recreated instance would never
        // reach afterFirstLayout because WaitForLayout returns at once when the flag is set.
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // The helper receives waitForLayout. The first 5 ms poll is posted here only when the
        // helper returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    private void afterFirstLayout() {
        // While the layout was being measured, a newer instance may have become mostCurrent. A
        // stale instance stops here instead of raising events against the wrong views.
        if (this != mostCurrent) {
            return;
        }
        // The activity BA is built on this layout with processBA as its parent, then published
        // through a weak reference so the process BA does not keep the activity alive.
        activityBA = new BA(this, layout, processBA, "calsara.mob", "calsara.mob.main");
        processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        // Resets the view id counter so that the views created by the coming LoadLayout are
        // numbered from zero again.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the runtime is told about the start (SHELL only on the first run) and
        // about the new activity, and the activity wrapper is set up again for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            processBA.raiseEvent2(null, true, "CREATE", true, "calsara.mob.main", processBA, activityBA, _activity,
                    Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run first (only once), then _globals, which puts fresh wrappers onto
        // mostCurrent. activity_create then loads LytMain into those wrappers, so this order
        // matters.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        // isFirst is handed to activity_create and only cleared afterwards, so the handler sees
        // true exactly once per process.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create may leave this instance no longer current. In that case the resume event
        // is not raised.
        if (this != mostCurrent) {
            return;
        }
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11 and is called by reflection, so menu items
        // added during create (such as the Luggage item) are rebuilt into the options menu.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // The list is created on the first add. Items then accumulate across calls, and
        // onCreateOptionsMenu turns them into real menu entries.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists. Reflection keeps older APIs working, and any failure is printed and
            // ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that handles the menu itself replaces the default building below.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            return true;
        }
        // With no items added, returning false means no options menu is shown.
        if (menuItems == null) {
            return false;
        }
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null) {
                mi.setIcon(bmi.drawable);
            }
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged addToBar go
                        // into the action bar when there is space.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lowercased with BA.cul and the listener appends "_click". For
            // example, the item added as "airline_shipments" raises airline_shipments_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button is routed to the activity_actionbarhomeclick event, and true stops
        // default handling. Other items fall through to their own click listeners.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Always returns true so the menu is shown after the hook has had a chance to change it.
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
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
        // The event is raised only when a handler exists, so focus changes cost nothing otherwise.
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    /**
     * Returns this class as the module handle. ResumableSub_Panel_Start_Stop_LongClick passes it
     * to httpjob so that jobdone events come back to main.
     */
    public static Class<?> getObject() {
        return main.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that handles the key stops all further processing.
        if (processBA.runHook("onkeydown", this, new Object[]{keyCode, event})) {
            return true;
        }
        // Looked up once, then reused for every later key press.
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            // From API 18, Back is consumed at once and its handling is posted for later through
            // HandleKeyDelayed. Any finish() then happens outside the key dispatch.
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.kc = keyCode;
                BA.handler.post(hke);
                return true;
            }
            // Other keys run the handler at once. A true result consumes the key; otherwise the
            // default handling of the superclass runs.
            if (new HandleKeyDelayed().runDirectly(keyCode)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeyUpSubExist == null) {
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        }
        if (onKeyUpSubExist) {
            // A missing result (null) or true consumes the key; only an explicit false lets the
            // superclass handle it.
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it instead of the one that started
        // the activity.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Before the first layout there is no activity wrapper and no activity_pause handler
        // state, so nothing is raised.
        if (_activity == null) {
            return;
        }
        // A replaced instance must not raise pause for the current one.
        if (this != mostCurrent) {
            return;
        }
        // Open message boxes are dismissed so that none stays attached to an activity that is
        // going away.
        Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        } else {
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null) {
            // isFinishing becomes userClosed in _activity_pause. True means the user closed the
            // activity and triggers the full shutdown there.
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        // Unless dontPause is set, processBA is marked paused and mostCurrent is cleared, so
        // isAnyActivityVisible and the static handlers see no main activity.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // An instance that pauses without finishing is remembered, so that a later onCreate can
        // finish it if a new instance is created.
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<>(this);
        }
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so a destroyed instance is not finished again by a later onCreate.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reclaims mostCurrent, which onPause cleared, before any event is raised.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // activityBA is still null while the activity waits for its first layout
        if (activityBA != null) {
            // Resume is posted rather than raised directly, so it runs after this callback.
            // ResumeMessage checks that this instance is still current at that time.
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to processBA, which delivers it to whatever started the activity. The
        // hook only receives the codes, not the data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raises the "globals" event, which is served by _globals and builds the view wrappers on
        // mostCurrent.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // One activity_permissionresult is raised per permission, with granted true when the code
        // is 0 (PERMISSION_GRANTED). For example, a request for two permissions yields two events
        // in order. A WaitFor in a ResumableSub reads them as result[0] and result[1].
        for (int i = 0; i < permissions.length; i++) {
            Object[] o = new Object[]{permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    /**
     * True when this or any of the listed activity modules has a current instance. The plain |
     * operator evaluates every term instead of stopping at the first true one.
     */
    public static boolean isAnyActivityVisible() {
        return mostCurrent != null | entrypicture.mostCurrent != null | entrypod.mostCurrent != null
                | barcodescanner.mostCurrent != null | shipmentdetails.mostCurrent != null
                | download_delivery_sheet.mostCurrent != null | scandeliverysheet.mostCurrent != null
                | change_date.mostCurrent != null | change_time.mostCurrent != null | entryrefuse.mostCurrent != null
                | entrysignature.mostCurrent != null | entrystatus.mostCurrent != null
                | incoming_data.mostCurrent != null | incoming_data_details.mostCurrent != null
                | load_ssr.mostCurrent != null | messageslist2.mostCurrent != null | newmessages2.mostCurrent != null
                | param.mostCurrent != null | reasons.mostCurrent != null | refused_why.mostCurrent != null
                | searchhawb.mostCurrent != null | shipmentlist.mostCurrent != null | sound_setup.mostCurrent != null
                | tools_2.mostCurrent != null | tools_3.mostCurrent != null | tools_password.mostCurrent != null;
    }

    /**
     * Starts the create state machine. Its resume returns at the first WaitFor, and the runtime
     * re-enters it later with the awaited result.
     */
    public static void _activity_create(boolean firstTime) throws Exception {
        ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null, firstTime);
        rsub.resume(processBA, null);
    }

    public static boolean _activity_keypress(int keyCode) throws Exception {
        // switchObjectToInt returns the index of the matching value, or -1 for any other key.
        // Index 0 is Back and index 1 is Menu, and any other key only reaches the final return.
        switch (BA.switchObjectToInt(keyCode, KeyCodes.KEYCODE_BACK, KeyCodes.KEYCODE_MENU)) {
            case 0:
                // For Back, the current screen name in starter._gonscreen decides. The first five
                // names do nothing; EXECUTED, NOT EXECUTED, DAYSTART and any other name (including
                // NONE, set by _start_menu) hide the keyboard.
                switch (BA.switchObjectToInt(mostCurrent._starter._gonscreen, "TODOLISTDET", "DONE", "TODO", "TOOLS",
                        "INCOM", "EXECUTED", "NOT EXECUTED", "DAYSTART")) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        break;
                    case 5:
                        mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
                        break;
                    case 6:
                        mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
                        break;
                    case 7:
                        mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
                        break;
                    default:
                        mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
                        break;
                }
                break;
            case 1:
                // Menu opens the options menu. In every case the method returns true, so
                // runDirectly treats the key as handled and never finishes the activity for Back.
                mostCurrent._activity.OpenMenu();
                break;
        }
        return true;
    }

    public static String _activity_pause(boolean userClosed) throws Exception {
        // A user close sets guserfinish, which makes activity_resume finish at once. It then stops
        // the HTTP, communications, check_comm and commout services, cancels the scheduled
        // check_comm, ends notification 1 for _starte, resets the custom notification to 0 and 0
        // and finishes.
        if (userClosed) {
            mostCurrent._starter._guserfinish = true;
            Common.StopService(processBA, mostCurrent._httputils2service.getObject());
            Common.StopService(processBA, mostCurrent._communications.getObject());
            Common.StopService(processBA, mostCurrent._check_comm.getObject());
            Common.CancelScheduledService(processBA, mostCurrent._check_comm.getObject());
            Common.StopService(processBA, mostCurrent._commout.getObject());
            _unload_layout();
            mostCurrent._wqxs._endnoti(mostCurrent.activityBA, mostCurrent._starte, 1);
            mostCurrent._wqxs._notification_custom(mostCurrent.activityBA, 0, 0, false);
            mostCurrent._activity.Finish();
        } else {
            _refresh_todo_icon();
            _refresh_gps_icon();
            _msgornoticon();
        }
        return "";
    }

    public static String _activity_permissionresult(String permission, boolean result) throws Exception {
        RuntimePermissions runtimePermissions = mostCurrent._rp;
        permission.equals("android.permission.ACCESS_FINE_LOCATION");
        return "";
    }

    public static String _activity_resume() throws Exception {
        // guserfinish is set by a user close or by ResumableSub_End_App. Resuming after either
        // finishes the activity without touching the views.
        if (mostCurrent._starter._guserfinish) {
            mostCurrent._activity.Finish();
        } else {
            // A layout wider than high (for example 1920 by 1080) counts as landscape. The user is
            // told to rotate and the rest of the resume is skipped.
            if (mostCurrent._activity.getWidth() > mostCurrent._activity.getHeight()) {
                Common.MsgboxAsync(BA.ObjectToCharSequence("This program doesn't work in landscape ...\nPlease switch the phone in Portrait !!!"),
                        BA.ObjectToCharSequence("Orientation"), processBA);
                return "";
            }
            // Status icons that are not yet initialised get an empty event name, so the setVisible
            // and setText calls below act on initialised wrappers.
            if (!mostCurrent._gpsin.IsInitialized()) {
                mostCurrent._gpsin.Initialize(mostCurrent.activityBA, "");
            }
            if (!mostCurrent._gpsout.IsInitialized()) {
                mostCurrent._gpsout.Initialize(mostCurrent.activityBA, "");
            }
            if (!mostCurrent._lblsat.IsInitialized()) {
                mostCurrent._lblsat.Initialize(mostCurrent.activityBA, "");
            }
            if (!mostCurrent._imgnotower.IsInitialized()) {
                mostCurrent._imgnotower.Initialize(mostCurrent.activityBA, "");
            }
            if (!mostCurrent._imgtower.IsInitialized()) {
                mostCurrent._imgtower.Initialize(mostCurrent.activityBA, "");
            }
            if (!mostCurrent._nogps.IsInitialized()) {
                mostCurrent._nogps.Initialize(mostCurrent.activityBA, "");
            }
            // gload_ssr is set during the first-time create while the load_ssr screen is pending.
            // Badge and GPS updates are skipped until it is cleared.
            if (!mostCurrent._starter._gload_ssr) {
                if (mostCurrent._starter._gusegps) {
                    _refresh_gps_icon();
                } else {
                    // Without GPS, the tower flag and satellite count are reset and every GPS and
                    // tower icon, and the satellite label, is hidden. nogps is the only status
                    // icon left visible.
                    mostCurrent._starter._gtowerornot = false;
                    mostCurrent._starter._gnbrsat = 0;
                    mostCurrent._nogps.setVisible(true);
                    mostCurrent._gpsin.setVisible(false);
                    mostCurrent._gpsout.setVisible(false);
                    mostCurrent._lblsat.setText(BA.ObjectToCharSequence("0"));
                    mostCurrent._lblsat.setVisible(false);
                    mostCurrent._imgnotower.setVisible(false);
                    mostCurrent._imgtower.setVisible(false);
                }
            }
            // The value from _get_screen_resolution_h is truncated to int before being stored in
            // starter._gratio.
            mostCurrent._starter._gratio = (int) mostCurrent._wqxs._get_screen_resolution_h(mostCurrent.activityBA);
            if (!mostCurrent._starter._gload_ssr) {
                _msgornoticon();
                _refresh_todo_icon();
            }
        }
        return "";
    }

    /**
     * Handler for the Luggage menu item added during create. It runs a state machine that waits
     * for the server count.
     */
    public static void _airline_shipments_click() throws Exception {
        ResumableSub_airline_shipments_click rsub = new ResumableSub_airline_shipments_click(null);
        rsub.resume(processBA, null);
    }

    /**
     * Returns a wrapper around the running sub so that callers can WaitFor its "complete" event
     * and receive its return value.
     */
    public static Common.ResumableSubWrapper _check_permissions() throws Exception {
        ResumableSub_check_permissions rsub = new ResumableSub_check_permissions(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static Common.ResumableSubWrapper _checkandrequestnotificationpermission() throws Exception {
        ResumableSub_CheckAndRequestNotificationPermission rsub = new ResumableSub_CheckAndRequestNotificationPermission(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static void _end_app() throws Exception {
        ResumableSub_End_App rsub = new ResumableSub_End_App(null);
        rsub.resume(processBA, null);
    }

    public static void _exit_qrcode() throws Exception {
        ResumableSub_exit_qrcode rsub = new ResumableSub_exit_qrcode(null);
        rsub.resume(processBA, null);
    }

    /**
     * Every wrapper is assigned onto mostCurrent, so this must run after afterFirstLayout has set
     * it. The wrappers start uninitialised until LoadLayout binds them or code initialises them.
     */
    public static String _globals() throws Exception {
        mostCurrent._ime = new IME();
        mostCurrent._cursor3 = new SQL.CursorWrapper();
        mostCurrent._scrollview1 = new ScrollViewWrapper();
        mostCurrent._panel0 = new PanelWrapper();
        mostCurrent._panel1 = new PanelWrapper();
        mostCurrent._paneltempo = new PanelWrapper();
        mostCurrent._label2 = new LabelWrapper();
        mostCurrent._label3 = new LabelWrapper();
        mostCurrent._label4 = new LabelWrapper();
        mostCurrent._label5 = new LabelWrapper();
        mostCurrent._label6 = new LabelWrapper();
        mostCurrent._label7 = new LabelWrapper();
        mostCurrent._label9 = new LabelWrapper();
        mostCurrent._label10 = new LabelWrapper();
        mostCurrent._label11 = new LabelWrapper();
        mostCurrent._label13 = new LabelWrapper();
        // Each of the 300 slots gets its own wrapper object, so the array never holds null
        // entries.
        mostCurrent._labelmain = new LabelWrapper[300];
        for (int i = 0; i < mostCurrent._labelmain.length; i++) {
            mostCurrent._labelmain[i] = new LabelWrapper();
        }
        mostCurrent._lbldeli = new LabelWrapper[300];
        for (int i = 0; i < mostCurrent._lbldeli.length; i++) {
            mostCurrent._lbldeli[i] = new LabelWrapper();
        }
        mostCurrent._special = new ImageViewWrapper();
        mostCurrent._horloge = new ImageViewWrapper();
        mostCurrent._lbltime = new LabelWrapper();
        mostCurrent._start_panel1 = new PanelWrapper();
        mostCurrent._start_panel3 = new PanelWrapper();
        mostCurrent._start_panel5 = new PanelWrapper();
        mostCurrent._start_panel6 = new PanelWrapper();
        mostCurrent._start_panel2 = new PanelWrapper();
        mostCurrent._start_panel4 = new PanelWrapper();
        mostCurrent._imgssr = new ImageViewWrapper();
        mostCurrent._startlbl1 = new LabelWrapper();
        mostCurrent._startlbl2 = new LabelWrapper();
        mostCurrent._startlbl3 = new LabelWrapper();
        mostCurrent._startlbl4 = new LabelWrapper();
        mostCurrent._startlbl5 = new LabelWrapper();
        mostCurrent._startlbl6 = new LabelWrapper();
        mostCurrent._startlbl7 = new LabelWrapper();
        mostCurrent._startlbl8 = new LabelWrapper();
        mostCurrent._startlbl9 = new LabelWrapper();
        mostCurrent._logowqxs = new ImageViewWrapper();
        mostCurrent._lblupdate = new LabelWrapper();
        mostCurrent._lblvers = new LabelWrapper();
        mostCurrent._pnlwait = new PanelWrapper();
        mostCurrent._pbarwait = new ProgressBarWrapper();
        mostCurrent._imgpodnots = new ImageViewWrapper();
        mostCurrent._lbldriver = new LabelWrapper();
        mostCurrent._incoming = new NotificationWrapper();
        mostCurrent._starte = new NotificationWrapper();
        mostCurrent._info = new NotificationWrapper();
        mostCurrent._lblcountmsg = new LabelWrapper();
        mostCurrent._lblcountinc = new LabelWrapper();
        mostCurrent._lblcountpick = new LabelWrapper();
        mostCurrent._lblcountdel = new LabelWrapper();
        mostCurrent._nogps = new ImageViewWrapper();
        mostCurrent._gpsin = new ImageViewWrapper();
        mostCurrent._gpsout = new ImageViewWrapper();
        mostCurrent._imgtower = new ImageViewWrapper();
        mostCurrent._imgnotower = new ImageViewWrapper();
        mostCurrent._lblsat = new LabelWrapper();
        mostCurrent._rp = new RuntimePermissions();
        _vartempmsg = 0;
        _move_to_from = 0;
        _move_to_to = 0;
        _move_to_flag = false;
        mostCurrent._stopbutton = new ImageViewWrapper();
        mostCurrent._panel_start_stop = new PanelWrapper();
        mostCurrent._cvlpolicy = new customlistview();
        mostCurrent._webview1 = new WebViewWrapper();
        _permissiondone = false;
        return "";
    }

    /**
     * Both counts start at 0 and stay 0 when their query finds nothing. They are handed to
     * _notification_custom at the end.
     */
    public static String _msgornoticon() throws Exception {
        int nbrmsg = 0;
        int nbrinc = 0;
        if (!mostCurrent._lblcountmsg.IsInitialized()) {
            mostCurrent._lblcountmsg.Initialize(mostCurrent.activityBA, "");
        }
        // Counts unread messages of type 1 or 3. The row count becomes the badge text, and only
        // ids are selected because only the count matters.
        SQL.CursorWrapper cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                mostCurrent._starter._gsql1.ExecQuery("SELECT id FROM Messages WHERE read = 0 and (type = 1 or type = 3)"));
        // With no unread messages the badge is hidden and the _incoming notification (id 3) is
        // ended.
        if (cursor.getRowCount() == 0) {
            mostCurrent._lblcountmsg.setVisible(false);
            mostCurrent._wqxs._endnoti(mostCurrent.activityBA, mostCurrent._incoming, 3);
        } else {
            nbrmsg = cursor.getRowCount();
            mostCurrent._lblcountmsg.setText(BA.ObjectToCharSequence(cursor.getRowCount()));
            mostCurrent._lblcountmsg.setVisible(true);
        }
        cursor.Close();
        if (!mostCurrent._lblcountinc.IsInitialized()) {
            mostCurrent._lblcountinc.Initialize(mostCurrent.activityBA, "");
        }
        // Counts incoming shipments: not yet validated by the driver, not done, and pds other than
        // 'XR'.
        SQL.CursorWrapper curshipment = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                mostCurrent._starter._gsql1.ExecQuery("SELECT * FROM Shipment WHERE validate_driver = 0 and doneornot = 0 and pds <> 'XR'"));
        if (curshipment.getRowCount() > 0) {
            nbrinc = curshipment.getRowCount();
            mostCurrent._lblcountinc.setText(BA.ObjectToCharSequence(curshipment.getRowCount()));
            mostCurrent._lblcountinc.setVisible(true);
        } else {
            mostCurrent._lblcountinc.setVisible(false);
            // This query can also end notification 3, so it is ended whenever either count is
            // zero. For example, 2 unread and 0 incoming shows "2", hides the incoming badge, ends
            // notification 3 and calls _notification_custom with 2, 0, true.
            mostCurrent._wqxs._endnoti(mostCurrent.activityBA, mostCurrent._incoming, 3);
        }
        curshipment.Close();
        mostCurrent._wqxs._notification_custom(mostCurrent.activityBA, nbrmsg, nbrinc, true);
        return "";
    }

    /**
     * Long-click on the start/stop panel. It asks for confirmation, then runs the stop sequence as
     * a state machine.
     */
    public static void _panel_start_stop_longclick() throws Exception {
        ResumableSub_Panel_Start_Stop_LongClick rsub = new ResumableSub_Panel_Start_Stop_LongClick(null);
        rsub.resume(processBA, null);
    }

    /**
     * Background-location request wrapped for WaitFor. Its completion value is 1 in every outcome.
     */
    public static Common.ResumableSubWrapper _permission_background_location() throws Exception {
        ResumableSub_permission_background_location rsub = new ResumableSub_permission_background_location(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Battery-optimisation request wrapped for WaitFor. Its completion value is 1 in every
     * outcome.
     */
    public static Common.ResumableSubWrapper _permission_battery() throws Exception {
        ResumableSub_permission_battery rsub = new ResumableSub_permission_battery(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Fine-location request wrapped for WaitFor. It completes with 1 after the single request has
     * been answered.
     */
    public static Common.ResumableSubWrapper _permission_location() throws Exception {
        ResumableSub_permission_location rsub = new ResumableSub_permission_location(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static void initializeProcessGlobals() {
        // The flag is set before the calls. If one throws, it is rethrown as an unchecked
        // RuntimeException and the remaining modules are not retried on later calls.
        if (!processGlobalsRun) {
            processGlobalsRun = true;
            try {
                _process_globals();
                starter._process_globals();
                wqxs._process_globals();
                entrypicture._process_globals();
                entrypod._process_globals();
                barcodescanner._process_globals();
                shipmentdetails._process_globals();
                download_delivery_sheet._process_globals();
                scandeliverysheet._process_globals();
                commout._process_globals();
                databaseupdate._process_globals();
                camerastarter._process_globals();
                change_date._process_globals();
                change_time._process_globals();
                check_comm._process_globals();
                communications._process_globals();
                dbutils._process_globals();
                downloadservice._process_globals();
                entryrefuse._process_globals();
                entrysignature._process_globals();
                entrystatus._process_globals();
                incoming_data._process_globals();
                incoming_data_details._process_globals();
                load_ssr._process_globals();
                messageslist2._process_globals();
                newmessages2._process_globals();
                notsendmsg._process_globals();
                param._process_globals();
                pickdel._process_globals();
                reasons._process_globals();
                refused_why._process_globals();
                reminder._process_globals();
                scale_old._process_globals();
                searchhawb._process_globals();
                shipmentlist._process_globals();
                signaturecapture._process_globals();
                sound_setup._process_globals();
                tools_2._process_globals();
                tools_3._process_globals();
                tools_password._process_globals();
                base64encodedecodeimage._process_globals();
                httputils2service._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static String _process_globals() throws Exception {
        return "";
    }

    /**
     * Starts the communications and check_comm services. Both branches reset the satellite count
     * and set param.app_running to 1, whatever gusegps holds.
     */
    public static String _real_start() throws Exception {
        Common.LogImpl("733357825", "real start", Colors.Red);
        Common.StartService(processBA, "communications");
        Common.StartService(processBA, "check_comm");
        if (mostCurrent._starter._gusegps) {
            mostCurrent._starter._gnbrsat = 0;
            mostCurrent._starter._gsql1.ExecNonQuery("UPDATE param SET app_running = 1");
        } else {
            mostCurrent._starter._gnbrsat = 0;
            mostCurrent._starter._gsql1.ExecNonQuery("UPDATE param SET app_running = 1");
        }
        // Makes sure the GPS and tower wrappers are initialised before _start_menu calls
        // setVisible on them.
        if (!mostCurrent._gpsin.IsInitialized()) {
            mostCurrent._gpsin.Initialize(mostCurrent.activityBA, "");
        }
        if (!mostCurrent._gpsout.IsInitialized()) {
            mostCurrent._gpsout.Initialize(mostCurrent.activityBA, "");
        }
        if (!mostCurrent._lblsat.IsInitialized()) {
            mostCurrent._lblsat.Initialize(mostCurrent.activityBA, "");
        }
        if (!mostCurrent._imgnotower.IsInitialized()) {
            mostCurrent._imgnotower.Initialize(mostCurrent.activityBA, "");
        }
        if (!mostCurrent._imgtower.IsInitialized()) {
            mostCurrent._imgtower.Initialize(mostCurrent.activityBA, "");
        }
        // The home menu is built first, then the ongoing notification with id 1 is started on
        // _starte.
        _start_menu();
        mostCurrent._wqxs._startnoti(mostCurrent.activityBA, mostCurrent._starte, 1);
        return "";
    }

    public static String _refresh_gps_icon() throws Exception {
        return "";
    }

    /**
     * Tick of the Refresh_Icon_Main timer (60000 ms, set in create). The timer is switched off
     * while the refresh runs and _resendornot switches it back on at its end, so ticks never
     * overlap. An exception before that point leaves it off.
     */
    public static String _refresh_icon_main_tick() throws Exception {
        mostCurrent._starter._grefresh_timer.setEnabled(false);
        _msgornoticon();
        _refresh_gps_icon();
        _resendornot();
        return "";
    }

    /**
     * Two badges count validated, open shipments. Pickups match pds P, SP, XDP or XRP, and
     * deliveries match D, SD, XDD or XRD. For example, 3 rows with pds 'P' and none with a
     * delivery code show "3" on the pickup badge and hide the delivery badge.
     */
    public static String _refresh_todo_icon() throws Exception {
        if (!mostCurrent._lblcountpick.IsInitialized()) {
            mostCurrent._lblcountpick.Initialize(mostCurrent.activityBA, "");
        }
        SQL.CursorWrapper cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                mostCurrent._starter._gsql1.ExecQuery("SELECT * FROM Shipment WHERE validate_driver = 1 AND doneornot = 0 AND (pds = 'P' OR pds = 'SP' OR pds = 'XDP' OR pds = 'XRP')"));
        if (cursor.getRowCount() > 0) {
            mostCurrent._lblcountpick.setText(BA.ObjectToCharSequence(cursor.getRowCount()));
            mostCurrent._lblcountpick.setVisible(true);
        } else {
            mostCurrent._lblcountpick.setVisible(false);
        }
        cursor.Close();
        if (!mostCurrent._lblcountdel.IsInitialized()) {
            mostCurrent._lblcountdel.Initialize(mostCurrent.activityBA, "");
        }
        SQL.CursorWrapper cursor2 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                mostCurrent._starter._gsql1.ExecQuery("SELECT * FROM Shipment WHERE validate_driver = 1 AND doneornot = 0 AND (pds = 'D' OR pds = 'SD' OR pds = 'XDD' OR pds = 'XRD')"));
        if (cursor2.getRowCount() > 0) {
            mostCurrent._lblcountdel.setText(BA.ObjectToCharSequence(cursor2.getRowCount()));
            mostCurrent._lblcountdel.setVisible(true);
        } else {
            mostCurrent._lblcountdel.setVisible(false);
        }
        cursor2.Close();
        return "";
    }

    /**
     * Refreshes the same three indicators that a non-user pause refreshes.
     */
    public static String _refreshallicons() throws Exception {
        _refresh_todo_icon();
        _refresh_gps_icon();
        _msgornoticon();
        return "";
    }

    /**
     * Messages are moved from one read state to another, one UPDATE per id: read 9 of type 1 or 3
     * becomes 1, read 7 of type 2 becomes 4, and read 8 of type 2 becomes 5.
     */
    public static String _resendornot() throws Exception {
        SQL.CursorWrapper readcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                mostCurrent._starter._gsql1.ExecQuery("SELECT id FROM Messages WHERE read = 9 and (type = 1 or type = 3)"));
        if (readcursor.getRowCount() > 0) {
            readcursor.setPosition(0);
            int last = readcursor.getRowCount() - 1;
            for (int j = 0; j <= last; j++) {
                readcursor.setPosition(j);
                mostCurrent._starter._gsql1.ExecNonQuery2("UPDATE Messages Set read = 1 WHERE id  = ?",
                        Common.ArrayToList(new Object[]{readcursor.GetString("id")}));
            }
        }
        readcursor.Close();
        SQL.CursorWrapper readcursor7 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                mostCurrent._starter._gsql1.ExecQuery("SELECT id FROM Messages WHERE read = 7 and type = 2"));
        if (readcursor7.getRowCount() > 0) {
            readcursor7.setPosition(0);
            int last = readcursor7.getRowCount() - 1;
            for (int j7 = 0; j7 <= last; j7++) {
                readcursor7.setPosition(j7);
                mostCurrent._starter._gsql1.ExecNonQuery2("UPDATE Messages Set read = 4 WHERE id  = ?",
                        Common.ArrayToList(new Object[]{readcursor7.GetString("id")}));
            }
        }
        readcursor7.Close();
        SQL.CursorWrapper readcursor8 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                mostCurrent._starter._gsql1.ExecQuery("SELECT id FROM Messages WHERE read = 8 and type = 2"));
        if (readcursor8.getRowCount() > 0) {
            readcursor8.setPosition(0);
            int last = readcursor8.getRowCount() - 1;
            for (int j8 = 0; j8 <= last; j8++) {
                readcursor8.setPosition(j8);
                mostCurrent._starter._gsql1.ExecNonQuery2("UPDATE Messages Set read = 5 WHERE id  = ?",
                        Common.ArrayToList(new Object[]{readcursor8.GetString("id")}));
            }
        }
        readcursor8.Close();
        // The notsendmsg service is started on every run, whatever the message queries found.
        Common.StartService(processBA, mostCurrent._notsendmsg.getObject());
        if (!mostCurrent._imgpodnots.IsInitialized()) {
            mostCurrent._imgpodnots.Initialize(mostCurrent.activityBA, "");
        }
        SQL.CursorWrapper cursor2 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                mostCurrent._starter._gsql1.ExecQuery("SELECT * FROM Pod WHERE send = 0"));
        // Any Pod row with send = 0 shows the unsent icon, sets gpodnotsend and sets resend to 0
        // on each such row, one by one. No rows hides the icon and clears the flag.
        if (cursor2.getRowCount() > 0) {
            mostCurrent._imgpodnots.setVisible(true);
            mostCurrent._starter._gpodnotsend = true;
            int last = cursor2.getRowCount() - 1;
            for (int b = 0; b <= last; b++) {
                cursor2.setPosition(b);
                mostCurrent._starter._gsql1.ExecNonQuery2("UPDATE Pod Set resend = 0 WHERE id  = ?",
                        Common.ArrayToList(new Object[]{cursor2.GetString("id")}));
            }
        } else {
            mostCurrent._imgpodnots.setVisible(false);
            mostCurrent._starter._gpodnotsend = false;
        }
        cursor2.Close();
        // The commout service is started only when unsent Pod rows were found above.
        if (mostCurrent._starter._gpodnotsend) {
            Common.StartService(processBA, mostCurrent._commout.getObject());
        }
        // Switches the refresh timer back on after the pass started by _refresh_icon_main_tick.
        mostCurrent._starter._grefresh_timer.setEnabled(true);
        return "";
    }

    public static String _return_std() throws Exception {
        return "";
    }

    /**
     * Inserts one Err_Msg row holding the source (deou), the text and the time when it was
     * recorded.
     */
    public static String _save_msg(String msg, String deou) throws Exception {
        String date = DateTime.Date(DateTime.getNow());
        // Joins the current date and time with " - ", each formatted by DateTime's current date
        // and time formats.
        String when = date + " - " + DateTime.Time(DateTime.getNow());
        mostCurrent._starter._gsql1.ExecNonQuery2("INSERT INTO Err_Msg (deou, msg, quand) VALUES (?, ?, ?)",
                Common.ArrayToList(new Object[]{deou, msg, when}));
        return "";
    }

    public static void _sendcall_longclick() throws Exception {
        ResumableSub_SendCall_LongClick rsub = new ResumableSub_SendCall_LongClick(null);
        rsub.resume(processBA, null);
    }

    public static String _show_shipment(String from) throws Exception {
        mostCurrent._starter._transferfrom = from;
        mostCurrent._shipmentdetails._screenmode = "TODO";
        Common.CallSubDelayed2(processBA, mostCurrent._shipmentdetails.getObject(), "LoadData", from);
        return "";
    }

    public static String _start_menu() throws Exception {
        _unload_layout();
        // NONE is not among the named screens in _activity_keypress, so Back on the home menu
        // takes the default branch and hides the keyboard.
        mostCurrent._starter._gonscreen = "NONE";
        if (!mostCurrent._paneltempo.IsInitialized()) {
            mostCurrent._paneltempo.Initialize(mostCurrent.activityBA, "");
        }
        mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Calsara.MOB"));
        // The menu panels and the start/stop panel are disabled while labels, icons and counts are
        // set, and re-enabled once the set-up is done.
        mostCurrent._start_panel1.setEnabled(false);
        mostCurrent._start_panel2.setEnabled(false);
        mostCurrent._start_panel3.setEnabled(false);
        mostCurrent._start_panel4.setEnabled(false);
        mostCurrent._start_panel5.setEnabled(false);
        mostCurrent._start_panel6.setEnabled(false);
        mostCurrent._panel_start_stop.setEnabled(false);
        mostCurrent._pnlwait.setVisible(false);
        mostCurrent._pbarwait.setVisible(false);
        // Panel captions come from _traduct, one numeric key per label.
        mostCurrent._startlbl1.setText(BA.ObjectToCharSequence(mostCurrent._wqxs._traduct(mostCurrent.activityBA, 555)));
        mostCurrent._startlbl2.setText(BA.ObjectToCharSequence(mostCurrent._wqxs._traduct(mostCurrent.activityBA, 553)));
        mostCurrent._startlbl3.setText(BA.ObjectToCharSequence(mostCurrent._wqxs._traduct(mostCurrent.activityBA, 556)));
        mostCurrent._startlbl4.setText(BA.ObjectToCharSequence(mostCurrent._wqxs._traduct(mostCurrent.activityBA, 568)));
        mostCurrent._startlbl5.setText(BA.ObjectToCharSequence(mostCurrent._wqxs._traduct(mostCurrent.activityBA, 557)));
        mostCurrent._startlbl6.setText(BA.ObjectToCharSequence(mostCurrent._wqxs._traduct(mostCurrent.activityBA, 930)));
        mostCurrent._startlbl7.setText(BA.ObjectToCharSequence(mostCurrent._wqxs._traduct(mostCurrent.activityBA, 530)));
        mostCurrent._startlbl8.setText(BA.ObjectToCharSequence(mostCurrent._wqxs._traduct(mostCurrent.activityBA, 536)));
        mostCurrent._startlbl9.setText(BA.ObjectToCharSequence(mostCurrent._wqxs._traduct(mostCurrent.activityBA, 580)));
        if (mostCurrent._starter._gusegps) {
            _refresh_gps_icon();
        } else {
            mostCurrent._gpsin.setVisible(false);
            mostCurrent._gpsout.setVisible(false);
            mostCurrent._lblsat.setText(BA.ObjectToCharSequence("0"));
            mostCurrent._lblsat.setVisible(false);
            mostCurrent._imgnotower.setVisible(false);
            mostCurrent._imgtower.setVisible(false);
        }
        // The driver label is shown only when a driver name is stored.
        if (!mostCurrent._starter._gdrivername.equals("")) {
            mostCurrent._lbldriver.setText(BA.ObjectToCharSequence(mostCurrent._starter._gdrivername));
            mostCurrent._lbldriver.setVisible(true);
        } else {
            mostCurrent._lbldriver.setVisible(false);
        }
        // The cursor is kept in starter._gcursor2. A nonzero row count shows the unsent-Pod icon
        // and sets gpodnotsend, the same flag that _resendornot maintains.
        mostCurrent._starter._gcursor2 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                mostCurrent._starter._gsql1.ExecQuery("SELECT id FROM Pod WHERE send = 0"));
        if (mostCurrent._starter._gcursor2.getRowCount() > 0) {
            mostCurrent._imgpodnots.setVisible(true);
            mostCurrent._starter._gpodnotsend = true;
        } else {
            mostCurrent._imgpodnots.setVisible(false);
            mostCurrent._starter._gpodnotsend = false;
        }
        mostCurrent._lblvers.setText(BA.ObjectToCharSequence("V." + mostCurrent._starter._gsoftversion));
        mostCurrent._start_panel1.setEnabled(true);
        mostCurrent._start_panel2.setEnabled(true);
        mostCurrent._start_panel3.setEnabled(true);
        mostCurrent._start_panel4.setEnabled(true);
        mostCurrent._start_panel5.setEnabled(true);
        mostCurrent._start_panel6.setEnabled(true);
        mostCurrent._panel_start_stop.setEnabled(true);
        _msgornoticon();
        _refresh_todo_icon();
        // The refresh timer is restarted only when it has been initialised (first-time create does
        // that) and is currently off.
        if (!mostCurrent._starter._grefresh_timer.getEnabled() && mostCurrent._starter._grefresh_timer.IsInitialized()) {
            mostCurrent._starter._grefresh_timer.setEnabled(true);
        }
        // Missing driver settings: open the parameters screen
        if (mostCurrent._starter._gdrivername.equals("") || mostCurrent._starter._gdriverlogin.equals("")
                || mostCurrent._starter._gdriverpswd.equals("") || mostCurrent._starter._ghttppath.equals("")) {
            mostCurrent._starter._gonscreen = "TOOLS";
            // gonscreen is set to TOOLS before the parameters activity starts.
            Common.StartActivity(processBA, mostCurrent._param.getObject());
        }
        return "";
    }

    public static String _start_panel1_click() throws Exception {
        mostCurrent._shipmentlist._screenmode = "TODO";
        Common.StartActivity(processBA, mostCurrent._shipmentlist.getObject());
        return "";
    }

    /**
     * The panel gets a two-colour gradient, drawn bottom to top, as tap feedback. There are short
     * _waitm pauses around starting the activity named Download_Delivery_Sheet.
     */
    public static String _start_panel2_click() throws Exception {
        GradientDrawable g = new GradientDrawable();
        g.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class, "BOTTOM_TOP"),
                new int[]{Colors.ARGB(255, 65, 105, 225), Colors.ARGB(255, 173, 216, 230)});
        mostCurrent._start_panel2.setBackground(g.getObject());
        mostCurrent._wqxs._waitm(mostCurrent.activityBA, 50);
        Common.StartActivity(processBA, "Download_Delivery_Sheet");
        mostCurrent._wqxs._waitm(mostCurrent.activityBA, 50);
        _unload_layout();
        return "";
    }

    public static String _start_panel3_click() throws Exception {
        mostCurrent._shipmentlist._screenmode = "DONE";
        Common.StartActivity(processBA, mostCurrent._shipmentlist.getObject());
        return "";
    }

    /**
     * Only depot mode 0 opens messages. For any other mode the tap does nothing.
     */
    public static String _start_panel4_click() throws Exception {
        if (mostCurrent._starter._gdepotmode == 0) {
            GradientDrawable g = new GradientDrawable();
            g.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class, "BOTTOM_TOP"),
                    new int[]{Colors.ARGB(255, 255, 255, 0), Colors.ARGB(255, 255, 255, 224)});
            mostCurrent._start_panel4.setBackground(g.getObject());
            mostCurrent._wqxs._waitm(mostCurrent.activityBA, 50);
            mostCurrent._starter._gonscreen = "MESSAGES";
            // Marks the screen as MESSAGES and queues a delayed call to SpinnerOpen in
            // messageslist2.
            Common.CallSubDelayed(processBA, mostCurrent._messageslist2.getObject(), "SpinnerOpen");
            mostCurrent._wqxs._waitm(mostCurrent.activityBA, 50);
            _unload_layout();
        }
        return "";
    }

    /**
     * Opens the shipment list in INCOMING mode, the rows counted by the incoming badge.
     */
    public static String _start_panel5_click() throws Exception {
        mostCurrent._shipmentlist._screenmode = "INCOMING";
        Common.StartActivity(processBA, mostCurrent._shipmentlist.getObject());
        return "";
    }

    /**
     * Opens the scandeliverysheet activity with no mode set beforehand.
     */
    public static String _start_panel6_click() throws Exception {
        Common.StartActivity(processBA, mostCurrent._scandeliverysheet.getObject());
        return "";
    }

    /**
     * Queues a delayed call to Start_List in searchhawb.
     */
    public static String _start_panel7_click() throws Exception {
        _unload_layout();
        Common.CallSubDelayed(processBA, mostCurrent._searchhawb.getObject(), "Start_List");
        return "";
    }

    /**
     * Same entry into the parameters screen that _start_menu uses when driver settings are
     * missing.
     */
    public static String _start_panel8_click() throws Exception {
        mostCurrent._starter._gonscreen = "TOOLS";
        Common.StartActivity(processBA, mostCurrent._param.getObject());
        return "";
    }

    public static String _start_panel9_click() throws Exception {
        mostCurrent._shipmentdetails._screenmode = "TODO";
        Common.CallSubDelayed(processBA, mostCurrent._shipmentdetails.getObject(), "ReadBarcode");
        return "";
    }

    public static String _unload_layout() throws Exception {
        return "";
    }

    /**
     * Every link followed inside the privacy-policy WebView opens in the external browser.
     * Returning true keeps the WebView from loading it itself.
     */
    public static boolean _webview1_overrideurl(String url) throws Exception {
        Phone.PhoneIntents p = new Phone.PhoneIntents();
        Common.StartActivity(processBA, p.OpenBrowser(url));
        return true;
    }

    public static void _complete(int complete) throws Exception {
    }

    public static void _dialog_ready(PanelWrapper dp) throws Exception {
    }

    public static void _dialog_result(int result) throws Exception {
    }

    public static void _jobdone(httpjob job) throws Exception {
    }

    public static void _msgbox_result(int result) throws Exception {
    }

    /**
     * Polls every 5 ms until the layout has a nonzero width, then runs afterFirstLayout once. The
     * afterFirstLayout flag stops any later poll, and a missing mostCurrent stops polling
     * altogether.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout) {
                return;
            }
            if (mostCurrent == null) {
                return;
            }
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // The measured height and width are copied into the layout params, so later layout
            // passes keep the size seen at first layout.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Raises "<event>_click" with the item title as sender. It always returns true, so Android
     * does no further handling.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Runs the activity_keypress handler, either at once or posted as a Runnable with kc set. Only
     * an explicit false lets the key go on. For Back, false finishes the activity and still
     * reports the key as handled. A null result counts as handled.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(main.this._activity, false, "activity_keypress", false, keyCode);
            if (res != null && !res) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    main.this.finish();
                    return true;
                }
                return false;
            }
            return true;
        }
    }

    /**
     * Holds the activity weakly so a posted message does not keep a destroyed instance alive. It
     * raises resume only if that same instance is still mostCurrent when the message runs.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            main current = mostCurrent;
            if (current != null && current == activity.get()) {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (main) Resume **");
                if (current != mostCurrent) {
                    return;
                }
                processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
            }
        }
    }

    /**
     * State machine for activity_create. state starts at 0. Each case sets the next state and
     * loops, returns after a WaitFor, or ends with -1. The runtime calls resume again with result
     * holding the awaited values.
     */
    public static class ResumableSub_Activity_Create extends BA.ResumableSub {
        main parent;
        boolean _firsttime;
        int _result = 0;

        public ResumableSub_Activity_Create(main parent, boolean _firsttime) {
            this.parent = parent;
            this._firsttime = _firsttime;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        Common.LogImpl("7131073", "ACTIVITY CREATE", Colors.Blue);
                        // LytMain binds the wrappers created by _globals to real views, so it must
                        // load before any state touches them.
                        mostCurrent._activity.LoadLayout("LytMain", mostCurrent.activityBA);
                        break;
                    case 1:
                        this.state = 4;
                        // For one specific company code only, state 3 adds the Luggage menu item
                        // whose click raises airline_shipments_click.
                        if (mostCurrent._starter._gcompanycode.equals("VXLBRU")) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Luggage"), "airline_shipments");
                        break;
                    case 4:
                        // Only the first create of the process runs set-up and the permission
                        // chain. Any later create goes through states 8 and 9 and ends.
                        if (_firsttime) {
                            this.state = 6;
                        } else {
                            this.state = 8;
                        }
                        break;
                    case 6:
                        this.state = 9;
                        Common.LogImpl("7131079", "ACTIVITY CREATE", Colors.Magenta);
                        _permissiondone = false;
                        // The refresh timer raises Refresh_Icon_Main every 60000 ms, served by
                        // _refresh_icon_main_tick. It is only initialised here; _start_menu
                        // enables it.
                        mostCurrent._starter._grefresh_timer.Initialize(processBA, "Refresh_Icon_Main", 60000L);
                        mostCurrent._ime.Initialize("");
                        _move_to_flag = false;
                        mostCurrent._starter._gload_ssr = true;
                        // Waits for the whole permission chain. A refusal ends the app inside the
                        // chain, which then never completes, so state 10 is only reached when
                        // every step has been accepted.
                        Common.WaitFor("complete", processBA, this, _check_permissions());
                        this.state = 10;
                        return;
                    case 8:
                        this.state = 9;
                        break;
                    case 9:
                        this.state = -1;
                        break;
                    case 10:
                        this.state = 9;
                        // result[0] is the chain's return value, 1 on normal completion. Then the
                        // load_ssr activity is started and _real_start launches the services and
                        // the home menu.
                        _result = (Integer) result[0];
                        Common.StartActivity(processBA, "load_ssr");
                        _real_start();
                        break;
                }
            }
        }
    }

    /**
     * Asks the vxlbru_extra helper for a count of shipments and shows it in a message box titled
     * Luggage.
     */
    public static class ResumableSub_airline_shipments_click extends BA.ResumableSub {
        main parent;
        vxlbru_extra _vxlbruextra = null;
        int _shipmentcount = 0;
        String _message = "";

        public ResumableSub_airline_shipments_click(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        _vxlbruextra = new vxlbru_extra();
                        _shipmentcount = 0;
                        _message = "";
                        _vxlbruextra._initialize(processBA);
                        // The helper's count arrives through "complete" and is stored in state 7
                        // before the branch in state 1.
                        Common.WaitFor("complete", processBA, this, _vxlbruextra._getairlinesshipments());
                        this.state = 7;
                        return;
                    case 1:
                        // A negative count means the server could not be reached. Otherwise the
                        // count is shown; for example, 3 gives "Shipments to collect : 3" and 0
                        // gives "Shipments to collect : 0".
                        if (_shipmentcount < 0) {
                            this.state = 3;
                        } else {
                            this.state = 5;
                        }
                        break;
                    case 3:
                        this.state = 6;
                        _message = "Error connecting to the server";
                        break;
                    case 5:
                        this.state = 6;
                        _message = "Shipments to collect : " + Common.SmartStringFormatter("", _shipmentcount);
                        break;
                    case 6:
                        this.state = -1;
                        Common.MsgboxAsync(BA.ObjectToCharSequence(_message), BA.ObjectToCharSequence("Luggage"), processBA);
                        break;
                    case 7:
                        this.state = 1;
                        _shipmentcount = (Integer) result[0];
                        break;
                }
            }
        }
    }

    /**
     * Permission chain run on first create. The order is: privacy policy, notifications, camera,
     * fine or coarse location, background location, battery. Each step waits for dialogs and
     * answers. Refusing the policy, notifications, camera or all location permissions calls
     * _end_app and returns without completing.
     */
    public static class ResumableSub_check_permissions extends BA.ResumableSub {
        main parent;
        Object[] locationPermissions;
        int locationPermissionCount;
        int locationPermissionIndex;
        SQL.CursorWrapper _cursor = null;
        int _policyaccepted = 0;
        String _prvtxt = "";
        InputDialog.CustomLayoutDialog _dialog = null;
        boolean _locationpermissiongranted = false;
        PermissionsManager _pmanager = null;
        Object _policyscreen = null;
        PanelWrapper _dialogpanel = null;
        int _policyresult = 0;
        boolean _haspermission = false;
        Object _camerapermissionscreen = null;
        int _camerapermissionresult = 0;
        String _permission = "";
        boolean _result = false;
        Object _locationpermission = null;
        int _locationpermissionresult = 0;
        boolean _result2 = false;
        int _resultlocationbackground = 0;
        int _resultbattery = 0;

        public ResumableSub_check_permissions(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        this.state = 1;
                        _cursor = new SQL.CursorWrapper();
                        _policyaccepted = 0;
                        _prvtxt = "";
                        _dialog = new InputDialog.CustomLayoutDialog();
                        _locationpermissiongranted = false;
                        _prvtxt = "";
                        _pmanager = new PermissionsManager();
                        _locationpermissiongranted = false;
                        _policyaccepted = 0;
                        // Reads Gparam. Only the first row is used; with no rows policyaccepted
                        // stays 0 and the policy dialog is shown.
                        _cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                mostCurrent._starter._gsql1.ExecQuery("SELECT privacy_policy_accepted,permission_checked FROM Gparam"));
                        break;
                    case 1:
                        this.state = 4;
                        if (_cursor.getRowCount() > 0) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        _cursor.setPosition(0);
                        _policyaccepted = _cursor.GetInt("privacy_policy_accepted");
                        break;
                    case 4:
                        this.state = 11;
                        if (_policyaccepted == 0) {
                            this.state = 6;
                        }
                        break;
                    case 6:
                        this.state = 7;
                        // Dialog steps come in pairs. dialog_ready hands over the panel (state
                        // 47), which gets its layout and content. dialog_result then hands over
                        // the pressed button (state 48).
                        _policyscreen = _dialog.ShowAsync("Privacy Policy", "Accept", "", "Decline",
                                mostCurrent.activityBA, (Bitmap) Common.Null, false);
                        _dialog.SetSize(Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                                Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
                        Common.WaitFor("dialog_ready", processBA, this, _policyscreen);
                        this.state = 47;
                        return;
                    case 7:
                        this.state = 10;
                        // Any answer other than POSITIVE (Accept) ends the app.
                        if (_policyresult != DialogResponse.POSITIVE) {
                            this.state = 9;
                        }
                        break;
                    case 9:
                        this.state = 10;
                        _end_app();
                        return;
                    case 10:
                        this.state = 11;
                        // Acceptance is saved so that later starts skip the policy dialog.
                        mostCurrent._starter._gsql1.ExecNonQuery("UPDATE Gparam SET privacy_policy_accepted = 1");
                        break;
                    case 11:
                        this.state = 12;
                        // Waits for the notification check. Its boolean arrives in state 49, and
                        // false ends the app in state 14.
                        Common.WaitFor("complete", processBA, this, _checkandrequestnotificationpermission());
                        this.state = 49;
                        return;
                    case 12:
                        this.state = 15;
                        if (!_haspermission) {
                            this.state = 14;
                        }
                        break;
                    case 14:
                        this.state = 15;
                        _end_app();
                        return;
                    case 15:
                        this.state = 16;
                        // starter creates the main notification only once notifications are
                        // allowed or not required.
                        mostCurrent._starter._createmainnotificatzion();
                        break;
                    case 16:
                        this.state = 23;
                        // Without CAMERA, an explanation from permission_camera.txt is shown first
                        // (states 50 and 51). Then the system request follows, and its answer
                        // arrives in state 52. A refusal ends the app in state 21.
                        if (!_pmanager.CheckPermission("android.permission.CAMERA")) {
                            this.state = 18;
                        }
                        break;
                    case 18:
                        this.state = 19;
                        _prvtxt = File.ReadString(File.getDirAssets(), "permission_camera.txt");
                        _camerapermissionscreen = _dialog.ShowAsync("Camera permission", "OK", "", "",
                                mostCurrent.activityBA, (Bitmap) Common.Null, false);
                        _dialog.SetSize(Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                                Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
                        Common.WaitFor("dialog_ready", processBA, this, _camerapermissionscreen);
                        this.state = 50;
                        return;
                    case 19:
                        this.state = 22;
                        if (!_result) {
                            this.state = 21;
                        }
                        break;
                    case 21:
                        this.state = 22;
                        _end_app();
                        return;
                    case 22:
                        this.state = 23;
                        break;
                    case 23:
                        this.state = 24;
                        _prvtxt = "";
                        // A fresh dialog object is used for the location explanation instead of
                        // the one used by the earlier prompts.
                        _dialog = new InputDialog.CustomLayoutDialog();
                        break;
                    case 24:
                        // The loop runs only when neither fine nor coarse location is granted. If
                        // either one is granted, state 41 marks location as granted.
                        if (!_pmanager.CheckPermission("android.permission.ACCESS_FINE_LOCATION")
                                && !_pmanager.CheckPermission("android.permission.ACCESS_COARSE_LOCATION")) {
                            this.state = 26;
                        } else {
                            this.state = 41;
                        }
                        break;
                    case 26:
                        this.state = 27;
                        break;
                    case 27:
                        // Loop over two permissions. State 53 tests the index, fine location gets
                        // an explanation dialog first (state 32), state 33 sends the request,
                        // state 57 stores the answer and state 54 increments. For example: index 0
                        // is fine (dialog, then request), index 1 is coarse (request only), and
                        // index 2 leaves for state 34.
                        locationPermissions = new Object[]{"android.permission.ACCESS_FINE_LOCATION",
                                "android.permission.ACCESS_COARSE_LOCATION"};
                        locationPermissionIndex = 0;
                        locationPermissionCount = locationPermissions.length;
                        this.state = 53;
                        break;
                    case 29:
                        this.state = 30;
                        break;
                    case 30:
                        this.state = 33;
                        // Only the fine-location pass shows the permission_location.txt
                        // explanation. Coarse goes straight to the request.
                        if (_permission.equals("android.permission.ACCESS_FINE_LOCATION")) {
                            this.state = 32;
                        }
                        break;
                    case 32:
                        this.state = 33;
                        _prvtxt = File.ReadString(File.getDirAssets(), "permission_location.txt");
                        _locationpermission = _dialog.ShowAsync("Location permission", "OK", "", "",
                                mostCurrent.activityBA, (Bitmap) Common.Null, false);
                        _dialog.SetSize(Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                                Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
                        Common.WaitFor("dialog_ready", processBA, this, _locationpermission);
                        this.state = 55;
                        return;
                    case 33:
                        this.state = 54;
                        // The answer comes back through onRequestPermissionsResult as
                        // activity_permissionresult and is read in state 57.
                        mostCurrent._rp.CheckAndRequest(processBA, _permission);
                        Common.WaitFor("activity_permissionresult", processBA, this, null);
                        this.state = 57;
                        return;
                    case 34:
                        // After both requests, having at least one of the two counts as granted.
                        // Having neither ends the app in state 38.
                        if (!_pmanager.CheckPermission("android.permission.ACCESS_FINE_LOCATION")
                                && !_pmanager.CheckPermission("android.permission.ACCESS_COARSE_LOCATION")) {
                            this.state = 38;
                        } else {
                            this.state = 36;
                        }
                        break;
                    case 36:
                        this.state = 39;
                        _locationpermissiongranted = true;
                        break;
                    case 38:
                        this.state = 39;
                        _end_app();
                        return;
                    case 39:
                        this.state = 42;
                        break;
                    case 41:
                        this.state = 42;
                        _locationpermissiongranted = true;
                        break;
                    case 42:
                        this.state = 43;
                        // Background location runs first (its result arrives in state 58), then
                        // battery (state 59), and then Gparam.permission_checked is set to 1.
                        Common.WaitFor("complete", processBA, this, _permission_background_location());
                        this.state = 58;
                        return;
                    case 43:
                        this.state = 46;
                        if (!_locationpermissiongranted) {
                            this.state = 45;
                        }
                        break;
                    case 45:
                        this.state = 46;
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Location permission not granted. Application will close."),
                                BA.ObjectToCharSequence("Permissions"), processBA);
                        mostCurrent._activity.Finish();
                        break;
                    case 46:
                        this.state = -1;
                        // The chain completes with 1, which resumes ResumableSub_Activity_Create
                        // at state 10.
                        _permissiondone = true;
                        Common.ReturnFromResumableSub(this, 1);
                        return;
                    case 47:
                        this.state = 7;
                        _dialogpanel = (PanelWrapper) result[0];
                        _dialogpanel.LoadLayout("LytPrivacyPolicy", mostCurrent.activityBA);
                        _prvtxt = File.ReadString(File.getDirAssets(), "privacy_policy.txt");
                        // The event prefix Webview1 routes link clicks to _webview1_overrideurl.
                        // The view fills 95% of the width and the full height of the dialog panel.
                        mostCurrent._webview1.Initialize(mostCurrent.activityBA, "Webview1");
                        _dialogpanel.AddView(mostCurrent._webview1.getObject(), 0, 0,
                                Common.PerXToCurrent(95.0F, mostCurrent.activityBA),
                                Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
                        mostCurrent._webview1.LoadUrl("https://www.policy-host.example/privacy_policy.html");
                        Common.WaitFor("dialog_result", processBA, this, _policyscreen);
                        this.state = 48;
                        return;
                    case 48:
                        this.state = 7;
                        _policyresult = (Integer) result[0];
                        break;
                    case 49:
                        this.state = 12;
                        _haspermission = (Boolean) result[0];
                        break;
                    case 50:
                        this.state = 19;
                        _dialogpanel = (PanelWrapper) result[0];
                        _dialogpanel.LoadLayout("LytPolicy", mostCurrent.activityBA);
                        // The explanation text read earlier is added to the policy list before
                        // waiting for the user's button.
                        mostCurrent._cvlpolicy._addtextitem(_prvtxt, Common.Null);
                        Common.WaitFor("dialog_result", processBA, this, _camerapermissionscreen);
                        this.state = 51;
                        return;
                    case 51:
                        this.state = 19;
                        _camerapermissionresult = (Integer) result[0];
                        // The button pressed on the explanation is stored, then the CAMERA request
                        // is made whatever that button was.
                        _pmanager.CheckAndRequestPermission(processBA, "android.permission.CAMERA");
                        Common.WaitFor("activity_permissionresult", processBA, this, null);
                        this.state = 52;
                        return;
                    case 52:
                        this.state = 19;
                        _permission = (String) result[0];
                        _result = (Boolean) result[1];
                        break;
                    case 53:
                        this.state = 34;
                        if (locationPermissionIndex < locationPermissionCount) {
                            this.state = 29;
                            _permission = BA.ObjectToString(locationPermissions[locationPermissionIndex]);
                        }
                        break;
                    case 54:
                        this.state = 53;
                        locationPermissionIndex++;
                        break;
                    case 55:
                        this.state = 33;
                        _dialogpanel = (PanelWrapper) result[0];
                        _dialogpanel.LoadLayout("LytPolicy", mostCurrent.activityBA);
                        mostCurrent._cvlpolicy._addtextitem(_prvtxt, Common.Null);
                        Common.WaitFor("dialog_result", processBA, this, _locationpermission);
                        this.state = 56;
                        return;
                    case 56:
                        this.state = 33;
                        _locationpermissionresult = (Integer) result[0];
                        break;
                    case 57:
                        this.state = 54;
                        _permission = (String) result[0];
                        _result2 = (Boolean) result[1];
                        break;
                    case 58:
                        this.state = 43;
                        _resultlocationbackground = (Integer) result[0];
                        // Waits for the battery sub only after the background-location sub has
                        // completed, so the two prompts never overlap.
                        Common.WaitFor("complete", processBA, this, _permission_battery());
                        this.state = 59;
                        return;
                    case 59:
                        this.state = 43;
                        _resultbattery = (Integer) result[0];
                        mostCurrent._starter._gsql1.ExecNonQuery("UPDATE Gparam SET permission_checked = 1");
                        break;
                }
            }
        }
    }

    /**
     * Completes with true when notifications need no request or are already on; otherwise it
     * completes with the answer to the POST_NOTIFICATIONS request. For example, on API 34 with
     * target 33 and notifications off, the request is made.
     */
    public static class ResumableSub_CheckAndRequestNotificationPermission extends BA.ResumableSub {
        main parent;
        Phone _p = null;
        PermissionsManager _pmanager = null;
        JavaObject _ctxt = null;
        int _targetsdkversion = 0;
        JavaObject _notificationsmanager = null;
        boolean _notificationsenabled = false;
        String _permission = "";
        boolean _result = false;

        public ResumableSub_CheckAndRequestNotificationPermission(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        this.state = 1;
                        _p = new Phone();
                        _pmanager = new PermissionsManager();
                        break;
                    case 1:
                        this.state = 6;
                        // Below API 33 there is no POST_NOTIFICATIONS runtime permission, so the
                        // sub completes with true at once.
                        if (Phone.getSdkVersion() < 33) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 6;
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 6:
                        this.state = 7;
                        _ctxt = new JavaObject();
                        _ctxt.InitializeContext(processBA);
                        // targetSdkVersion is read from ApplicationInfo by reflection. An app
                        // targeting below 33 also completes with true.
                        _targetsdkversion = (int) BA.ObjectToNumber(_ctxt.RunMethodJO("getApplicationInfo",
                                (Object[]) Common.Null).GetField("targetSdkVersion"));
                        break;
                    case 7:
                        this.state = 12;
                        if (_targetsdkversion < 33) {
                            this.state = 9;
                        }
                        break;
                    case 9:
                        this.state = 12;
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 12:
                        this.state = 13;
                        _notificationsmanager = new JavaObject();
                        _notificationsmanager = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                                _ctxt.RunMethod("getSystemService", new Object[]{"notification"}));
                        _notificationsenabled = BA.ObjectToBoolean(_notificationsmanager.RunMethod(
                                "areNotificationsEnabled", (Object[]) Common.Null));
                        break;
                    case 13:
                        this.state = 18;
                        if (_notificationsenabled) {
                            this.state = 15;
                        }
                        break;
                    case 15:
                        this.state = 18;
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 18:
                        this.state = -1;
                        mostCurrent._rp = new RuntimePermissions();
                        _pmanager.CheckAndRequestPermission(processBA, "android.permission.POST_NOTIFICATIONS");
                        Common.WaitFor("activity_permissionresult", processBA, this, null);
                        this.state = 19;
                        return;
                    case 19:
                        this.state = -1;
                        _permission = (String) result[0];
                        _result = (Boolean) result[1];
                        Common.LogImpl("733488910", _permission + ": " + BA.ObjectToString(_result), 0);
                        // Logs the permission and its answer, then completes with the granted
                        // flag. ResumableSub_check_permissions reads it as _haspermission.
                        Common.ReturnFromResumableSub(this, _result);
                        return;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Shutdown sequence. It marks the user finish and sets param.app_running to 0. If unsent Pod
     * rows exist, it asks whether to send them first. It then stops and cancels the services, ends
     * the notifications, finishes and exits the process.
     */
    public static class ResumableSub_End_App extends BA.ResumableSub {
        main parent;
        int _result = 0;
        SQL.CursorWrapper _cursor = null;

        public ResumableSub_End_App(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        _result = 0;
                        _cursor = new SQL.CursorWrapper();
                        mostCurrent._starter._guserfinish = true;
                        mostCurrent._starter._gsql1.ExecNonQuery("UPDATE param SET app_running = 0");
                        // Only whether any unsent Pod row exists matters, so limit 1 suffices.
                        _cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                mostCurrent._starter._gsql1.ExecQuery("SELECT * FROM Pod WHERE send = 0 ORDER BY id ASC limit 1"));
                        break;
                    case 1:
                        this.state = 8;
                        if (_cursor.getRowCount() > 0) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        // Two-button message from _traduct texts. The answer arrives through
                        // msgbox_result and is stored in state 9.
                        Common.Msgbox2Async(
                                BA.ObjectToCharSequence(mostCurrent._wqxs._traduct(mostCurrent.activityBA, 43) + "\n"
                                        + mostCurrent._wqxs._traduct(mostCurrent.activityBA, 44)),
                                BA.ObjectToCharSequence(mostCurrent._wqxs._traduct(mostCurrent.activityBA, 45)),
                                mostCurrent._wqxs._traduct(mostCurrent.activityBA, 500), "",
                                mostCurrent._wqxs._traduct(mostCurrent.activityBA, 501),
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                        (Bitmap) Common.Null), processBA, false);
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        this.state = 9;
                        return;
                    case 4:
                        this.state = 7;
                        // With one candidate, switchObjectToInt returns 0 only when the answer
                        // equals POSITIVE. Any other answer skips the send.
                        if (BA.switchObjectToInt(_result, DialogResponse.POSITIVE) == 0) {
                            this.state = 6;
                        }
                        break;
                    case 6:
                        this.state = 7;
                        // Shows a status text, starts the commout service for the unsent rows,
                        // then waits 5 units via _wait before the common shutdown.
                        mostCurrent._lblupdate.setText(BA.ObjectToCharSequence(mostCurrent._wqxs._traduct(mostCurrent.activityBA, 51)));
                        mostCurrent._lblupdate.setVisible(true);
                        Common.StartService(processBA, mostCurrent._commout.getObject());
                        mostCurrent._wqxs._wait(mostCurrent.activityBA, 5);
                        break;
                    case 7:
                        this.state = 8;
                        break;
                    case 8:
                        this.state = -1;
                        // Every path reaches this state. The http, communications, reminder,
                        // check_comm and commout services are stopped, and all but the http
                        // service also have their schedule cancelled, so none restarts after exit.
                        mostCurrent._wqxs._wait(mostCurrent.activityBA, 4);
                        Common.StopService(processBA, mostCurrent._httputils2service.getObject());
                        Common.StopService(processBA, mostCurrent._communications.getObject());
                        Common.CancelScheduledService(processBA, mostCurrent._communications.getObject());
                        Common.StopService(processBA, mostCurrent._reminder.getObject());
                        Common.CancelScheduledService(processBA, mostCurrent._reminder.getObject());
                        Common.StopService(processBA, mostCurrent._check_comm.getObject());
                        Common.CancelScheduledService(processBA, mostCurrent._check_comm.getObject());
                        Common.StopService(processBA, mostCurrent._commout.getObject());
                        Common.CancelScheduledService(processBA, mostCurrent._commout.getObject());
                        mostCurrent._wqxs._endnoti(mostCurrent.activityBA, mostCurrent._incoming, 3);
                        _unload_layout();
                        mostCurrent._wqxs._endnoti(mostCurrent.activityBA, mostCurrent._starte, 1);
                        mostCurrent._wqxs._notification_custom(mostCurrent.activityBA, 0, 0, false);
                        mostCurrent._activity.Finish();
                        // Runs after Finish and ends the process, so nothing after this state
                        // runs.
                        Common.ExitApplication();
                        break;
                    case 9:
                        this.state = 4;
                        _result = (Integer) result[0];
                        break;
                }
            }
        }
    }

    /**
     * Tells the user to restart. After the message box is dismissed, it finishes and exits the
     * process.
     */
    public static class ResumableSub_exit_qrcode extends BA.ResumableSub {
        main parent;
        int _result = 0;

        public ResumableSub_exit_qrcode(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = -1;
                        // MsgboxAsync is paired with WaitFor msgbox_result, so the exit only
                        // happens after the user closes the box.
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Restart application to validate modifications ..."),
                                BA.ObjectToCharSequence("Changes"), processBA);
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        this.state = 1;
                        return;
                    case 1:
                        this.state = -1;
                        _result = (Integer) result[0];
                        mostCurrent._activity.Finish();
                        Common.ExitApplication();
                        break;
                }
            }
        }
    }

    /**
     * Stop sequence from a long click. After confirmation, it reports the driver's stop to the
     * server (unless no server path is set), then waits and calls _end_app. Declining only runs
     * _unload_layout.
     */
    public static class ResumableSub_Panel_Start_Stop_LongClick extends BA.ResumableSub {
        main parent;
        int _result = 0;
        httpjob _httpjobgps = null;
        libsavestatus _savedepot = null;
        String _path = "";

        public ResumableSub_Panel_Start_Stop_LongClick(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        _result = 0;
                        _httpjobgps = new httpjob();
                        _savedepot = new libsavestatus();
                        _path = "";
                        // The confirmation answer arrives in state 22 and decides the branch in
                        // state 1.
                        Common.Msgbox2Async(
                                BA.ObjectToCharSequence(mostCurrent._wqxs._traduct(mostCurrent.activityBA, 41)),
                                BA.ObjectToCharSequence(mostCurrent._wqxs._traduct(mostCurrent.activityBA, 42)),
                                mostCurrent._wqxs._traduct(mostCurrent.activityBA, 500), "",
                                mostCurrent._wqxs._traduct(mostCurrent.activityBA, 501),
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                        (Bitmap) Common.Null), processBA, false);
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        this.state = 22;
                        return;
                    case 1:
                        this.state = 21;
                        // Anything but POSITIVE takes the decline branch (state 20). POSITIVE
                        // shows the wait panel and progress bar first.
                        if (BA.switchObjectToInt(_result, DialogResponse.POSITIVE) != 0) {
                            this.state = 20;
                        } else {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        mostCurrent._lblupdate.setText(BA.ObjectToCharSequence(mostCurrent._wqxs._traduct(mostCurrent.activityBA, 50)));
                        mostCurrent._lblupdate.setVisible(true);
                        mostCurrent._pnlwait.setVisible(true);
                        mostCurrent._pbarwait.setVisible(true);
                        break;
                    case 4:
                        this.state = 18;
                        // With no server path set, the request is skipped and the sequence goes
                        // straight to state 18.
                        if (mostCurrent._starter._ghttppath != null && !mostCurrent._starter._ghttppath.equals("")) {
                            this.state = 6;
                        }
                        break;
                    case 6:
                        this.state = 7;
                        // Builds the request URL. Login and password are form-encoded as UTF-8, so
                        // "a b&c" becomes "a+b%26c". offline=1 and the database version are
                        // appended after them.
                        _path = Common.SmartStringFormatter("", mostCurrent._starter._ghttppath) + "driver_update.php?user="
                                + URLEncoder.encode(Common.SmartStringFormatter("", mostCurrent._starter._gdriverlogin), "UTF-8") + "&pass="
                                + URLEncoder.encode(Common.SmartStringFormatter("", mostCurrent._starter._gdriverpswd), "UTF-8") + "&offline=1&ver="
                                + Common.SmartStringFormatter("", mostCurrent._databaseupdate._gversie);
                        break;
                    case 7:
                        this.state = 10;
                        // Depot mode -1 first waits for the libsavestatus depot update (result
                        // stored in state 23). Mode 1 adds DepotID to the URL. Any other mode does
                        // neither.
                        if (mostCurrent._starter._gdepotmode == -1) {
                            this.state = 9;
                        }
                        break;
                    case 9:
                        this.state = 10;
                        _savedepot._initialize(processBA);
                        Common.WaitFor("complete", processBA, this, _savedepot._depotagentupdate());
                        this.state = 23;
                        return;
                    case 10:
                        this.state = 13;
                        if (mostCurrent._starter._gdepotmode == 1) {
                            this.state = 12;
                        }
                        break;
                    case 12:
                        this.state = 13;
                        _path = _path + "&DepotID=" + Common.SmartStringFormatter("", mostCurrent._starter._gdepotid);
                        break;
                    case 13:
                        this.state = 14;
                        mostCurrent._starter._gtypeofjob = "GPS";
                        break;
                    case 14:
                        this.state = 17;
                        if (!_httpjobgps.IsInitialized()) {
                            this.state = 16;
                        }
                        break;
                    case 16:
                        this.state = 17;
                        // The job is created only if it is not initialised yet, with main as its
                        // target, so its jobdone event comes back here.
                        _httpjobgps._initialize(processBA, "", main.getObject());
                        break;
                    case 17:
                        this.state = 18;
                        // The communication timer and the Communications service are stopped
                        // before the post is sent.
                        mostCurrent._starter._communicationtimer.setEnabled(false);
                        Common.StopService(processBA, "Communications");
                        _httpjobgps._poststring(_path, "");
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Stopping application"), true);
                        // Waits for the post to finish. State 24 keeps the returned job, and state
                        // 18 then waits 10 units via _wait and ends the app, whatever the job's
                        // outcome.
                        Common.WaitFor("jobdone", processBA, this, _httpjobgps);
                        this.state = 24;
                        return;
                    case 18:
                        this.state = 21;
                        mostCurrent._wqxs._wait(mostCurrent.activityBA, 10);
                        _end_app();
                        break;
                    case 20:
                        this.state = 21;
                        // Declining leaves the app running and only calls _unload_layout.
                        _unload_layout();
                        break;
                    case 21:
                        this.state = -1;
                        break;
                    case 22:
                        this.state = 1;
                        _result = (Integer) result[0];
                        break;
                    case 23:
                        this.state = 10;
                        _result = (Integer) result[0];
                        break;
                    case 24:
                        this.state = 18;
                        _httpjobgps = (httpjob) result[0];
                        break;
                }
            }
        }
    }

    /**
     * If ACCESS_BACKGROUND_LOCATION is missing, the text from permission_background_location.txt
     * is shown with Yes and No. Yes sends the system request. The sub completes with 1 in every
     * outcome, so callers cannot tell whether access was granted.
     */
    public static class ResumableSub_permission_background_location extends BA.ResumableSub {
        main parent;
        String _prvtxt = "";
        PermissionsManager _pmanager = null;
        InputDialog.CustomLayoutDialog _dialog = null;
        Object _locationpermissionbackground = null;
        PanelWrapper _dialogpanel = null;
        int _locationpermissionresult = 0;
        String _permission = "";
        boolean _result = false;

        public ResumableSub_permission_background_location(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        this.state = 1;
                        _prvtxt = "";
                        _pmanager = new PermissionsManager();
                        _dialog = new InputDialog.CustomLayoutDialog();
                        break;
                    case 1:
                        this.state = 8;
                        // An already granted permission skips straight to state 8 and completes
                        // with 1 without any dialog.
                        if (!_pmanager.CheckPermission("android.permission.ACCESS_BACKGROUND_LOCATION")) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        _prvtxt = File.ReadString(File.getDirAssets(), "permission_background_location.txt");
                        // The dialog steps are: dialog_ready gives the panel (state 9),
                        // dialog_result gives the button (state 10), and then state 4 checks for
                        // POSITIVE.
                        _locationpermissionbackground = _dialog.ShowAsync("Geolocation access in background", "Yes", "",
                                "No", mostCurrent.activityBA, (Bitmap) Common.Null, false);
                        _dialog.SetSize(Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                                Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
                        Common.WaitFor("dialog_ready", processBA, this, _locationpermissionbackground);
                        this.state = 9;
                        return;
                    case 4:
                        this.state = 7;
                        // Only Yes leads to the system request. No skips it and the sub still
                        // completes with 1.
                        if (_locationpermissionresult == DialogResponse.POSITIVE) {
                            this.state = 6;
                        }
                        break;
                    case 6:
                        this.state = 7;
                        _pmanager.CheckAndRequestPermission(processBA, "android.permission.ACCESS_BACKGROUND_LOCATION");
                        Common.WaitFor("activity_permissionresult", processBA, this, null);
                        this.state = 11;
                        return;
                    case 7:
                        this.state = 8;
                        break;
                    case 8:
                        this.state = -1;
                        Common.ReturnFromResumableSub(this, 1);
                        return;
                    case 9:
                        this.state = 4;
                        _dialogpanel = (PanelWrapper) result[0];
                        _dialogpanel.LoadLayout("LytPolicy", mostCurrent.activityBA);
                        mostCurrent._cvlpolicy._addtextitem(_prvtxt, Common.Null);
                        Common.WaitFor("dialog_result", processBA, this, _locationpermissionbackground);
                        this.state = 10;
                        return;
                    case 10:
                        this.state = 4;
                        _locationpermissionresult = (Integer) result[0];
                        break;
                    case 11:
                        this.state = 7;
                        _permission = (String) result[0];
                        _result = (Boolean) result[1];
                        break;
                }
            }
        }
    }

    /**
     * Same flow as background location, for REQUEST_IGNORE_BATTERY_OPTIMIZATIONS with
     * permission_battery.txt. It completes with 1 whether the user answers Yes or No, and whatever
     * the request returns.
     */
    public static class ResumableSub_permission_battery extends BA.ResumableSub {
        main parent;
        String _prvtxt = "";
        PermissionsManager _pmanager = null;
        InputDialog.CustomLayoutDialog _dialog = null;
        Object _batterypermission = null;
        PanelWrapper _dialogpanel = null;
        int _batterypermissionresult = 0;
        String _permission = "";
        boolean _result = false;

        public ResumableSub_permission_battery(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        this.state = 1;
                        _prvtxt = "";
                        _pmanager = new PermissionsManager();
                        _dialog = new InputDialog.CustomLayoutDialog();
                        break;
                    case 1:
                        this.state = 12;
                        // An already granted permission goes straight to state 12 and completes
                        // with 1.
                        if (!_pmanager.CheckPermission("android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        _prvtxt = File.ReadString(File.getDirAssets(), "permission_battery.txt");
                        _batterypermission = _dialog.ShowAsync("Disable power saving", "Yes", "", "No",
                                mostCurrent.activityBA, (Bitmap) Common.Null, false);
                        _dialog.SetSize(Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                                Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
                        Common.WaitFor("dialog_ready", processBA, this, _batterypermission);
                        this.state = 13;
                        return;
                    case 4:
                        this.state = 11;
                        // Yes sends the request and its answer arrives in state 15. No goes
                        // straight on to completion.
                        if (_batterypermissionresult == DialogResponse.POSITIVE) {
                            this.state = 6;
                        }
                        break;
                    case 6:
                        this.state = 7;
                        _pmanager.CheckAndRequestPermission(processBA, "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                        Common.WaitFor("activity_permissionresult", processBA, this, null);
                        this.state = 15;
                        return;
                    case 7:
                        this.state = 10;
                        if (_result) {
                            this.state = 9;
                        }
                        break;
                    case 9:
                        this.state = 10;
                        break;
                    case 10:
                        this.state = 11;
                        break;
                    case 11:
                        this.state = 12;
                        break;
                    case 12:
                        this.state = -1;
                        // Completion value 1, which ResumableSub_check_permissions stores as
                        // _resultbattery.
                        Common.ReturnFromResumableSub(this, 1);
                        return;
                    case 13:
                        this.state = 4;
                        _dialogpanel = (PanelWrapper) result[0];
                        _dialogpanel.LoadLayout("LytPolicy", mostCurrent.activityBA);
                        mostCurrent._cvlpolicy._addtextitem(_prvtxt, Common.Null);
                        Common.WaitFor("dialog_result", processBA, this, _batterypermission);
                        this.state = 14;
                        return;
                    case 14:
                        this.state = 4;
                        _batterypermissionresult = (Integer) result[0];
                        break;
                    case 15:
                        this.state = 7;
                        _permission = (String) result[0];
                        _result = (Boolean) result[1];
                        break;
                }
            }
        }
    }

    /**
     * Requests fine location through the same index loop as the permission chain, here with one
     * element. It completes with 1 after the single answer arrives.
     */
    public static class ResumableSub_permission_location extends BA.ResumableSub {
        main parent;
        Object[] permissions;
        int permissionCount;
        int permissionIndex;
        String _permission = "";
        boolean _result2 = false;

        public ResumableSub_permission_location(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        this.state = 1;
                        break;
                    case 1:
                        RuntimePermissions runtimePermissions = mostCurrent._rp;
                        // A one-element list, so the loop runs once: state 5 tests the index,
                        // state 3 requests, state 7 stores the answer and state 6 increments.
                        permissions = new Object[]{"android.permission.ACCESS_FINE_LOCATION"};
                        permissionIndex = 0;
                        permissionCount = permissions.length;
                        this.state = 5;
                        break;
                    case 3:
                        this.state = 6;
                        mostCurrent._rp.CheckAndRequest(processBA, _permission);
                        Common.WaitFor("activity_permissionresult", processBA, this, null);
                        this.state = 7;
                        return;
                    case 4:
                        this.state = -1;
                        Common.ReturnFromResumableSub(this, 1);
                        return;
                    case 5:
                        this.state = 4;
                        if (permissionIndex < permissionCount) {
                            this.state = 3;
                            _permission = BA.ObjectToString(permissions[permissionIndex]);
                        }
                        break;
                    case 6:
                        this.state = 5;
                        permissionIndex++;
                        break;
                    case 7:
                        this.state = 6;
                        _permission = (String) result[0];
                        _result2 = (Boolean) result[1];
                        break;
                }
            }
        }
    }

    /**
     * Long-click on a phone label. The number comes from the clicked view's Tag, cleaned by
     * _cleanstring. A numeric value starts a call intent; anything else shows a message box.
     */
    public static class ResumableSub_SendCall_LongClick extends BA.ResumableSub {
        main parent;
        LabelWrapper _tempo = null;
        Phone.PhoneCalls _pc = null;
        String _numcall = "";
        int _result = 0;

        public ResumableSub_SendCall_LongClick(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        _tempo = new LabelWrapper();
                        _pc = new Phone.PhoneCalls();
                        _numcall = "";
                        // Sender is the view that raised the long click, wrapped as a label so its
                        // Tag can be read.
                        _tempo = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                (TextView) Common.Sender(mostCurrent.activityBA));
                        _numcall = mostCurrent._wqxs._cleanstring(mostCurrent.activityBA, BA.ObjectToString(_tempo.getTag()));
                        break;
                    case 1:
                        // IsNumber decides the branch. For example, a Tag that cleans to all
                        // digits is dialled, while one that still contains letters shows the
                        // message box.
                        if (Common.IsNumber(_numcall)) {
                            this.state = 3;
                        } else {
                            this.state = 5;
                        }
                        break;
                    case 3:
                        this.state = 6;
                        // Starts the intent built by PhoneCalls.Call for the cleaned number, then
                        // ends without waiting.
                        Common.StartActivity(processBA, Phone.PhoneCalls.Call(_numcall));
                        break;
                    case 5:
                        this.state = 6;
                        Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._wqxs._traduct(mostCurrent.activityBA, 36)),
                                BA.ObjectToCharSequence(mostCurrent._wqxs._traduct(mostCurrent.activityBA, 35)), processBA);
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        this.state = 7;
                        return;
                    case 6:
                        this.state = -1;
                        break;
                    case 7:
                        this.state = 6;
                        _result = (Integer) result[0];
                        break;
                }
            }
        }
    }
}
