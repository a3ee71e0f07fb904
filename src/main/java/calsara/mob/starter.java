/*
 * Runs as the process-wide starting service: it opens the local SQLite database, copying it from
 * assets when the file is absent, then loads driver and company settings from the Gparam and Param
 * tables into public static fields that other modules read. Most of those settings are also pushed
 * to Crashlytics as custom keys. The Android lifecycle overrides at the bottom turn onCreate and
 * onStartCommand into the service_create and service_start subs through processBA. That order
 * matters: _service_create opens the connection that _initializevariables then queries. It also
 * keeps one ongoing notification, and uses compass heading changes to restart the communications
 * service early.
 */
package calsara.mob;

import android.app.Service;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.phone.Phone;

public class starter extends Service {
	/**
	 * Set to the running instance in onCreate; the static subs reach other modules' helpers
	 * through its instance fields, so they need onCreate to have run first.
	 */
	static starter mostCurrent;
	/**
	 * Created only once per process in onCreate; raiseEvent, timers, listeners and the
	 * notification are all tied to this object.
	 */
	public static BA processBA;
	public Common __c = null;
	public static RuntimePermissions _rp;
    public static String _gdbfilename = "";
    public static String _gdbfiledir = "";
    /**
     * Single shared connection, opened in _service_create and queried and updated by
     * _initializevariables and _service_start.
     */
    public static anywheresoftware.b4a.sql.SQL _gsql1 = null;
    public static anywheresoftware.b4a.sql.SQL.CursorWrapper _gcursor1 = null;
    public static anywheresoftware.b4a.sql.SQL.CursorWrapper _gcursor2 = null;
    public static String _gdrivername = "";
    public static String _gdriverlogin = "";
    public static String _gdriverpswd = "";
    public static String _glanguage = "";
    public static String _gsoftversion = "";
    public static boolean _goutside_keyboard = false;
    public static boolean _gusegps = false;
    public static String _ghttppath = "";
    public static String _gcompanycode = "";
    public static boolean _gmodiftime = false;
    public static boolean _gmodifdate = false;
    public static boolean _gallow_neighbour = false;
    public static String _gpickup_hawb = "";
    public static boolean _gsignature = false;
    public static boolean _gsignaturepic = false;
    public static boolean _gneighbourpic = false;
    public static boolean _gssrpic = false;
    public static String _gsound_messages = "";
    public static String _gsound_jobs = "";
    public static String _gsound_reminder = "";
    public static String _gsound_search = "";
    public static boolean _gpicture = false;
    public static boolean _gstamppic = false;
    public static boolean _gmailpic = false;
        
    public static String _lock_message = "";
    public static String _gclean_start = "";
    public static String _last_version_2_have = "";
    public static int _gpicture_size = 0;
    public static int _gssr_picture = 0;
    public static boolean _gforcehawbvalidationscan = false;
    public static int _gdepotmode = 0;
    public static String _depotmode = "";
    public static String _gdepotid = "";
    /**
     * Starts at 1 and is replaced in _service_start by the screen-resolution helper's result.
     */
    public static int _gratio = 0;
    public static String _gonscreen = "";
    /**
     * Set in _service_start to an ORDER BY clause with a leading space, so it can be appended
     * directly after a query's last word.
     */
    public static String _gsort = "";
    public static String _gresponsecode = "";
    public static String _gdateupdate = "";
    public static String _gdateupdatessr = "";
    public static anywheresoftware.b4a.objects.SaxParser _gparser = null;
    public static String _greqtxt = "";
    public static String _gtypeofjob = "";
    public static boolean _gpodnotsend = false;
        public static com.simplysoftware.base64convert.base64convert _base64con = null;
    public static int _gnbrsat = 0;
    public static boolean _gtowerornot = false;
    public static anywheresoftware.b4a.objects.Timer _grefresh_timer = null;
    public static String _flag_time_change = "";
    public static String _inc_data_transferfrom = "";
    public main _main = null;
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
    public static String _gwhichactivity = "";
    public static String _status_selected = "";
    public static boolean _glevel_firstime = false;
    public static boolean _guserfinish = false;
    public static boolean _gload_ssr = false;
    public static String _hawb_2_save = "";
    public static String _transferfrom = "";
    public static String _last_lat = "";
    public static String _last_long = "";
    public static int _last_precision = 0;
    public static long _last_gps_time = 0L;
    public static Phone.PhoneWakeState _phonewake = null;
    public static anywheresoftware.b4a.objects.Timer _communicationtimer = null;
    public static long _offsetserver = 0L;
    public static anywheresoftware.b4a.objects.NotificationWrapper _notification = null;
    public static anywheresoftware.b4a.phone.Phone.PhoneOrientation _phoneorientation = null;
    /**
     * -1 means no heading has been stored yet; the first orientation reading replaces it, so that
     * reading's delta is 0.
     */
    public static float _azimuthlast = 0f;
    public static anywheresoftware.b4a.objects.Timer _azimuthtimer = null;
	 /**
	  * Record of an SSR code and its description; IsInitialized stays false until Initialize is
	  * called.
	  */
	 public static class _ssrstructure{
		public boolean IsInitialized;
		public String SSRCode;
		public String SSRDEscription;
		/**
		 * Marks the record usable and sets both strings to empty, so readers never see null after
		 * this call.
		 */
		public void Initialize() {
			IsInitialized = true;
			SSRCode = "";
			SSRDEscription = "";
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}

	/**
	 * Lets other modules name this service, for example when starting or checking it.
	 */
	public static Class<?> getObject() {
		return starter.class;
	}

	/**
	 * Registers for orientation readings under the "Orientation" prefix, so each reading is
	 * delivered to _orientation_orientationchanged, which stops listening again after one reading.
	 */
	public static String  _azimuth_tick() throws Exception{
		_phoneorientation.StartListening(processBA , "Orientation");
		return "";
	}

	// Looks up a company code, its server URL or its index in the built-in server table.
	public static String  _comapnyconfig(String _paramcode,String _paramtype,String _comp) throws Exception{
		// The table is rebuilt on each call, and the indices used below follow the order of the
		// Put calls, so inserting a row in the middle shifts every later index.
		anywheresoftware.b4a.objects.collections.Map _httppath = null;
		String _res = "";
		int _i = 0;
		_httppath = new anywheresoftware.b4a.objects.collections.Map();
		_res = "";
		_httppath.Initialize();
		_httppath.Put((Object)("AIRNIC"),(Object)("https://host01.example/"));
		_httppath.Put((Object)("ALLPAR"),(Object)("http://host02.example:8080/"));
		_httppath.Put((Object)("ARRMLA"),(Object)("http://host03.example:8080/"));
		_httppath.Put((Object)("EXPAMS"),(Object)("http://host04.example:8888/"));
		_httppath.Put((Object)("FEMINIK"),(Object)("http://host05.example:8088/"));
		_httppath.Put((Object)("IBCLOS"),(Object)("http://host06.example/"));
		_httppath.Put((Object)("MICBRU"),(Object)("http://host07.example:8088/"));
		_httppath.Put((Object)("OCSAMS"),(Object)("http://host08.example:8888/"));
		_httppath.Put((Object)("RUSHLY"),(Object)("http://host09.example/"));
		_httppath.Put((Object)("VXLBRU"),(Object)("https://host10.example/"));
		_httppath.Put((Object)("ODYBRU"),(Object)("http://host11.example:8088/"));
		_httppath.Put((Object)("TEST01"),(Object)("https://host12.example/"));
	
		// paramcode picks what comp holds: "code" means comp is a company code, "http" means it is
		// a URL, and "index" means it is a number; paramtype picks what is returned. An
		// unrecognised paramcode matches no case and returns "".
		switch (BA.switchObjectToInt(_paramcode,"code","http","index")) {
			case 0: 
				if 
				 (_paramtype.equals("http"))  { 
					// An unknown company code returns the "" default rather than failing.
					_res = BA.ObjectToString(_httppath.GetDefault((Object)(_comp),(Object)("")));
				}
				else  { 
					// The loop has no break, so the last matching key wins; a code not in the
					// table leaves the result "".
					for (_i = 0;
						_i <= _httppath.getSize()-1;
						_i = _i + 1) {
						if (_httppath.GetKeyAt(_i).equals((Object)(_comp)))
							_res = BA.NumberToString(_i);
						
						}
				}
				break;
			case 1:
				if 
				 (_paramtype.equals("code"))  { 
					
				// Reverse lookup from URL to code; if two codes shared a URL, the later one would
				// be returned because the scan continues to the end.
				for (_i = 0;
					_i <= _httppath.getSize()-1;
					_i = _i + 1) {
					if (_httppath.GetValueAt(_i).equals((Object)(_comp)))
						_res = BA.ObjectToString(_httppath.GetKeyAt(_i));
					
					}
				}
				else  { 
					for (_i = 0;
						_i <= _httppath.getSize()-1;
						_i = _i + 1) {
						if (_httppath.GetValueAt(_i).equals((Object)(_comp)))
							_res = BA.NumberToString(_i);
						
						}
				 }
				break;
			case 2:
				// Example: with 12 entries, getSize()-1 is 11, so comp "11" returns the last entry
				// and comp "12" returns "". A non-numeric comp makes parseDouble throw a
				// NumberFormatException, and a fractional comp such as "2.7" is truncated to index
				// 2.
				if ((_httppath.getSize()-1)>=Double.parseDouble(_comp)) {
					if (_paramtype.equals("code"))
						_res = BA.ObjectToString(_httppath.GetKeyAt((int)(Double.parseDouble(_comp)*(1))));
					else
						_res = BA.ObjectToString(_httppath.GetValueAt((int)(Double.parseDouble(_comp)*(1))));
				}
				break;
		}
		return _res;
	}
	/**
	 * Turns the communication timer off on each tick, so it never fires twice in a row from this
	 * code alone.
	 */
	public static String  _communicationtimer_tick() throws Exception{
		_communicationtimer.setEnabled(false);
		return "";
	}
/**
 * Safe to call repeatedly: setup happens only on the first call, and each call reposts the
 * notification.
 */
public static boolean  _createmainnotificatzion() throws Exception{
		if (_notification.IsInitialized() == false) {
			// Initialize2 is given the value 2 here, and the icon is looked up by the resource
			// name "wqxs".
			_notification.Initialize2(2);
			_notification.setIcon("wqxs");
			// An ongoing notification cannot be swiped away by the user; tapping it opens the main
			// activity.
			_notification.setOnGoingEvent(true);
			_notification.SetInfoNew(processBA,BA.ObjectToCharSequence("Calsara.MOB"),BA.ObjectToCharSequence(""),(Object)(main.getObject()));
		}
		// Every call reposts with id 1, so later calls replace the same notification instead of
		// adding another.
		_notification.Notify(1);
		return true;
	}
/**
 * Uses reflection to call the static FirebaseCrashlytics.getInstance() and wraps the result so
 * RunMethod can be used on it; the lookup runs again on every call.
 */
public static anywheresoftware.b4j.object.JavaObject  _getcrashlytics() throws Exception{
		anywheresoftware.b4j.object.JavaObject _instance_obj = null;
		anywheresoftware.b4j.object.JavaObject _staticclass = null;
		_staticclass = new anywheresoftware.b4j.object.JavaObject();
		_instance_obj = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _staticclass.InitializeStatic("com.google.firebase.crashlytics.FirebaseCrashlytics").RunMethod("getInstance", (Object[]) Common.Null));
		return _instance_obj;
	}
	
	/**
	 * Always returns an initialized list: empty when the key is missing, the stored list itself
	 * when the value is a java.util.List, otherwise a one-element list.
	 */
	public static anywheresoftware.b4a.objects.collections.List  _getelements (anywheresoftware.b4a.objects.collections.Map _map, String _key) throws Exception{
        anywheresoftware.b4a.objects.collections.List _l1 = new anywheresoftware.b4a.objects.collections.List();
        
        if (!_map.ContainsKey((Object)(_key)))
        {
            _l1.Initialize();
            return _l1;
        }

        Object _o = _map.Get((Object)(_key));
        // The instanceof test lets callers treat a key that holds one value and a key that holds
        // many the same way.
        if ((_o instanceof java.util.List))
        {
            _l1 = (anywheresoftware.b4a.objects.collections.List)AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)((java.util.List)(_o)));
        }
        else
        {
            //wrap single element in a new list
            _l1.Initialize();
            _l1.Add(_o);
        }
        return _l1;
	}
	
/**
 * Loads global settings from the database; it needs _gsql1 already opened, so it must run after
 * _service_create. The first row of both Gparam and Param is read, so each table must have at
 * least one row or setPosition(0) fails.
 */
public static String  _initializevariables() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null; 
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The database-version check runs before any SELECT, so the columns read below are expected to
// exist by then.
mostCurrent._databaseupdate._check_db_soft(processBA);
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _gsql1.ExecQuery("SELECT * FROM Gparam"));
_c.setPosition((int) (0));
// A stored url is used only when company_code is null; otherwise it is overwritten just below.
if (_c.GetString("url")!= null) { 
_ghttppath = _c.GetString("url");
		};
if (_c.GetString("company_code")!= null) { 
_gcompanycode = _c.GetString("company_code");
// The company code wins over the stored url: the URL is looked up in the built-in table and
// written back to every Gparam row. A code missing from the table yields "", and that empty url is
// what gets stored.
_ghttppath = _comapnyconfig("code","http",_gcompanycode);
_gsql1.ExecNonQuery2("UPDATE Gparam SET url=?", anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_ghttppath}));
		};
// Reported after both branches, so Crashlytics sees the URL that is actually used.
_setkey("url",_ghttppath);
if (_c.GetString("last_update_ssr")!= null) { 
_gdateupdatessr = _c.GetString("last_update_ssr");
		};
if (_c.GetString("last_update")!= null) { 
_gdateupdate = _c.GetString("last_update");
		};
if (_c.GetString("softversion")!= null) { 
_gsoftversion = _c.GetString("softversion");
		};
if (_c.GetString("clean_start")!= null) { 
_gclean_start = _c.GetString("clean_start");
		};
// Closed before the next cursor is assigned to _c; otherwise the Gparam cursor would stay open.
_c.Close();
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _gsql1.ExecQuery("SELECT * FROM Param"));
// The finally block closes the Param cursor even when a parse below throws. The exception still
// propagates, so _base64con is then left uninitialized.
try {
_c.setPosition((int) (0));
// A null or non-numeric size_picture throws here, before any of the later settings are read.
_gpicture_size = (int)(Double.parseDouble(_c.GetString("size_picture")));
if (_c.GetString("DriverName")!= null) { 
_gdrivername = _c.GetString("DriverName");
		}else {
_gdrivername = "";
		};
if (_c.GetString("DriverLogin")!= null) { 
_gdriverlogin = _c.GetString("DriverLogin").trim();
		}else {
_gdriverlogin = "";
		};
_gdepotmode = _c.GetInt("depot_active");
_gdepotid = _c.GetString("depot_id");
// In depot mode with depot id "0", the driver login is blanked before it is reported, so such a
// device logs in with an empty login.
if (_gdepotmode==1 && _gdepotid.equals("0")) { 
_gdriverlogin = "";
		};
_setkey("DriverLogin",_gdriverlogin);
if (_c.GetString("DriverPswd")!= null) { 
_gdriverpswd = _c.GetString("DriverPswd").trim();
		}else {
_gdriverpswd = "";
		};
if (_c.GetString("pickup_hawb")!= null) { 
_gpickup_hawb = _c.GetString("pickup_hawb");
		}else {
_gpickup_hawb = "1";
		};
_setkey("pickup_hawb",_gpickup_hawb);
// Each on/off flag below follows one rule: it is true only when the column is non-null and not the
// text "0". For example, "1", "2" or "yes" all give true, while null or "0" give false.
if (_c.GetString("Keyb")!= null && _c.GetString("Keyb").equals(BA.NumberToString(0))==false) { 
_goutside_keyboard = anywheresoftware.b4a.keywords.Common.True;
		}else {
_goutside_keyboard = anywheresoftware.b4a.keywords.Common.False;
		};
if (_c.GetString("language")!= null && _c.GetString("language").equals("")==false) { 
_glanguage = _c.GetString("language");
		}else {
_glanguage = "EN";
		};
if (_c.GetString("Gps")!= null && _c.GetString("Gps").equals(BA.NumberToString(0))==false) { 
_gusegps = anywheresoftware.b4a.keywords.Common.True;
		}else {
_gusegps = anywheresoftware.b4a.keywords.Common.False;
		};
// Stored as the text "1" or "0" rather than a boolean, following the same non-null and not-"0"
// rule.
if (_c.GetString("lock_message")!= null && _c.GetString("lock_message").equals(BA.NumberToString(0))==false) { 
_lock_message = "1";
		}else {
_lock_message = "0";
		};
_setkey("lock_message",_lock_message);
if (_c.GetString("modif_time")!= null && _c.GetString("modif_time").equals(BA.NumberToString(0))==false) { 
_gmodiftime = anywheresoftware.b4a.keywords.Common.True;
_setkey("modif_time","True");
		}else {
_gmodiftime = anywheresoftware.b4a.keywords.Common.False;
_setkey("modif_time","False");
		};
if (_c.GetString("modif_date")!= null && _c.GetString("modif_date").equals(BA.NumberToString(0))==false) { 
_gmodifdate = anywheresoftware.b4a.keywords.Common.True;
_setkey("modif_date","True");
		}else {
_gmodifdate = anywheresoftware.b4a.keywords.Common.False;
_setkey("modif_date","False");
		};
if (_c.GetString("allow_neighbour")!= null && _c.GetString("allow_neighbour").equals(BA.NumberToString(0))==false) { 
_gallow_neighbour = anywheresoftware.b4a.keywords.Common.True;
_setkey("allow_neighbour","True");
		}else {
_gallow_neighbour = anywheresoftware.b4a.keywords.Common.False;
_setkey("allow_neighbour","False");
		};
if (_c.GetString("signature")!= null && _c.GetString("signature").equals(BA.NumberToString(0))==false) { 
_gsignature = anywheresoftware.b4a.keywords.Common.True;
_setkey("signature","True");
		}else {
_gsignature = anywheresoftware.b4a.keywords.Common.False;
_setkey("signature","False");
		};
if (_c.GetString("signature_pic")!= null && _c.GetString("signature_pic").equals(BA.NumberToString(0))==false) { 
_gsignaturepic = anywheresoftware.b4a.keywords.Common.True;
_setkey("signature_pic","True");
		}else {
_gsignaturepic = anywheresoftware.b4a.keywords.Common.False;
_setkey("signature_pic","False");
		};
if (_c.GetString("stamp_pic")!= null && _c.GetString("stamp_pic").equals(BA.NumberToString(0))==false) { 
_gstamppic = anywheresoftware.b4a.keywords.Common.True;
_setkey("stamp_pic","True");
		}else {
_gstamppic = anywheresoftware.b4a.keywords.Common.False;
_setkey("stamp_pic","False");
		};
if (_c.GetString("mail_pic")!= null && _c.GetString("mail_pic").equals(BA.NumberToString(0))==false) { 
_gmailpic = anywheresoftware.b4a.keywords.Common.True;
_setkey("mail_pic","True");
		}else {
_gmailpic = anywheresoftware.b4a.keywords.Common.False;
_setkey("mail_pic","False");
		};
if (_c.GetString("neighbour_pic")!= null && _c.GetString("neighbour_pic").equals(BA.NumberToString(0))==false) { 
_gneighbourpic = anywheresoftware.b4a.keywords.Common.True;
_setkey("neighbour_pic","True");
		}else {
_gneighbourpic = anywheresoftware.b4a.keywords.Common.False;
_setkey("neighbour_pic","False");
		};
if (_c.GetString("ssr_picture")!= null && _c.GetString("ssr_picture").equals(BA.NumberToString(0))==false) { 
_gssrpic = anywheresoftware.b4a.keywords.Common.True;
_setkey("ssr_picture","True");
		}else {
_gssrpic = anywheresoftware.b4a.keywords.Common.False;
_setkey("ssr_picture","False");
		};
if (_c.GetString("hawb_validation_scan")!= null && _c.GetString("hawb_validation_scan").equals(BA.NumberToString(0))==false) { 
_gforcehawbvalidationscan = anywheresoftware.b4a.keywords.Common.True;
_setkey("hawb_validation_scan","True");
		}else {
_gforcehawbvalidationscan = anywheresoftware.b4a.keywords.Common.False;
_setkey("hawb_validation_scan","False");
		};
// An empty or null sound column falls back to a bundled default file name; the search sound is
// always fixed.
if (_c.GetString("Sound_Messages")!= null && _c.GetString("Sound_Messages").equals("")==false) { 
_gsound_messages = _c.GetString("Sound_Messages");
		}else {
_gsound_messages = "becarefull.mp3";
		};
if (_c.GetString("Sound_Jobs")!= null && _c.GetString("Sound_Jobs").equals("")==false) { 
_gsound_jobs = _c.GetString("Sound_Jobs");
		}else {
_gsound_jobs = "laser1.mp3";
		};
if (_c.GetString("Sound_Reminder")!= null && _c.GetString("Sound_Reminder").equals("")==false) { 
_gsound_reminder = _c.GetString("Sound_Reminder");
		}else {
_gsound_reminder = "sound_1.mp3";
		};
_gsound_search = "warning.mp3";
// A missing or midnight check_time is stamped with the current time in milliseconds, written as a
// number string and only in the Param row whose Num is 1.
if (_c.GetString("check_time")== null || _c.GetString("check_time").equals("00:00:00")) { 
final String _sql = "UPDATE Param Set check_time = '"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"' WHERE Num  = '"+BA.NumberToString(1)+"'";
_gsql1.ExecNonQuery(_sql);
		};
} finally {
_c.Close();
}
// Reached only if no exception escaped the try block above.
_base64con._initialize(processBA);
return "";
	}
	/**
	 * Stops listening at once, so each _azimuth_tick yields at most one reading.
	 */
	public static String  _orientation_orientationchanged(float _azimuth,float _pitch,float _roll) throws Exception{
float _azimuth_delta = 0f;
		_phoneorientation.StopListening(processBA);
if (_azimuthlast<0) { 
_azimuthlast = _azimuth;
		};
// The difference is folded into 0..180 so that crossing north counts as a small turn. Example:
// last 350 and now 10 give 340, folded to 20, which is below 25, so nothing happens. Last 10 and
// now 40 give 30, which triggers.
_azimuth_delta = (float) (anywheresoftware.b4a.keywords.Common.Abs(_azimuth-_azimuthlast));
if (_azimuth_delta>180) { 
_azimuth_delta = (float) (360-_azimuth_delta);};
// The stored heading moves only on a turn of 25 degrees or more, so slow drift builds up until it
// crosses the threshold.
if (_azimuth_delta>=25) { 
_azimuthlast = _azimuth;
// Only a paused communications service is restarted: its pending scheduled start is cancelled and
// it is started now. A running one is left alone.
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._communications.getObject()))) { 
anywheresoftware.b4a.keywords.Common.CancelScheduledService(processBA,(Object)(mostCurrent._communications.getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("7589839","Start GPS z rotation",anywheresoftware.b4a.keywords.Common.Colors.Cyan);
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._communications.getObject()));
			};
		};
return "";
	}
	/**
	 * Sets the defaults that every process starts with, before _service_create and _service_start
	 * run; several of these values are later replaced from the database.
	 */
	public static String _process_globals() throws Exception{
_rp = new RuntimePermissions();
_gdbfilename = "Wqxs.db";
_gdbfiledir = "";
// This directory is kept only when the database file already exists; otherwise _service_create
// replaces it with the directory returned by the asset copy.
_gdbfiledir = anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal();
_gsql1 = new anywheresoftware.b4a.sql.SQL();
_gcursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_gcursor2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_gdrivername = "";
_gdriverlogin = "";
_gdriverpswd = "";
_glanguage = "";
_gsoftversion = "";
_goutside_keyboard = anywheresoftware.b4a.keywords.Common.False;
_gusegps = anywheresoftware.b4a.keywords.Common.False;
_ghttppath = "";
_gcompanycode = "";
_gmodiftime = anywheresoftware.b4a.keywords.Common.False;
_gmodifdate = anywheresoftware.b4a.keywords.Common.False;
_gallow_neighbour = anywheresoftware.b4a.keywords.Common.False;
_gpickup_hawb = "";
_gsignature = anywheresoftware.b4a.keywords.Common.False;
_gsignaturepic = anywheresoftware.b4a.keywords.Common.False;
_gneighbourpic = anywheresoftware.b4a.keywords.Common.False;
_gssrpic = anywheresoftware.b4a.keywords.Common.False;
_gsound_messages = "";
_gsound_jobs = "";
_gsound_reminder = "";
_gsound_search = "";
_gpicture = anywheresoftware.b4a.keywords.Common.False;
_gstamppic = anywheresoftware.b4a.keywords.Common.False;
_gmailpic = anywheresoftware.b4a.keywords.Common.False;
_lock_message = "";
_gclean_start = "";
_last_version_2_have = "";
_gpicture_size = (int) (0);
_gssr_picture = (int) (0);
_gforcehawbvalidationscan = anywheresoftware.b4a.keywords.Common.False;
_gdepotmode = (int) (0);
_depotmode = BA.NumberToString(0);
_gdepotid = "";
_gratio = (int) (1);
_gonscreen = "";
_gsort = "";
_gresponsecode = "";
_gdateupdate = "";
_gdateupdatessr = "";
_gparser = new anywheresoftware.b4a.objects.SaxParser();
_greqtxt = "";
_gtypeofjob = "";
_gpodnotsend = anywheresoftware.b4a.keywords.Common.False;
_transferfrom = "";
_base64con = new com.simplysoftware.base64convert.base64convert();
_gnbrsat = (int) (0);
_gtowerornot = anywheresoftware.b4a.keywords.Common.False;
_grefresh_timer = new anywheresoftware.b4a.objects.Timer();
_flag_time_change = "";
_inc_data_transferfrom = "";
_gwhichactivity = "";
_status_selected = "";
_glevel_firstime = anywheresoftware.b4a.keywords.Common.False;
_guserfinish = anywheresoftware.b4a.keywords.Common.False;
_gload_ssr = anywheresoftware.b4a.keywords.Common.False;
_hawb_2_save = "";
_last_lat = "";
_last_long = "";
_last_precision = (int) (0);
_last_gps_time = (long) (0);
_phonewake = new Phone.PhoneWakeState();
_communicationtimer = new anywheresoftware.b4a.objects.Timer();
_offsetserver = (long) (0);
_notification = new anywheresoftware.b4a.objects.NotificationWrapper();
_phoneorientation = new anywheresoftware.b4a.phone.Phone.PhoneOrientation();
// Negative sentinel checked in _orientation_orientationchanged to detect the first reading.
_azimuthlast = (float) (-1);
_azimuthtimer = new anywheresoftware.b4a.objects.Timer();
return "";
	}
/**
 * Raised from onCreate, or from the queued runnable in onStartCommand, before service_start.
 */
public static String  _service_create() throws Exception{
_gload_ssr = anywheresoftware.b4a.keywords.Common.False;
// The existence check uses the safe external directory; on first run the database is copied from
// assets and the directory returned by the copy is used instead.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_rp.GetSafeDirDefaultExternal(""),_gdbfilename)==anywheresoftware.b4a.keywords.Common.False) { 
_gdbfiledir = mostCurrent._dbutils._copydbfromassets(processBA,_gdbfilename);
		};
// The true argument lets SQLite create the file if it is still absent at that path.
_gsql1.Initialize(_gdbfiledir,_gdbfilename,anywheresoftware.b4a.keywords.Common.True);
return "";
	}
public static String  _service_destroy() throws Exception{
return "";
	}

/**
 * Runs on each start of the service, not only the first, so every step here has to be repeatable;
 * for example, MakeDir is guarded by an existence check.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
_createmainnotificatzion();
anywheresoftware.b4a.keywords.Common.LogImpl("7458760","service starter jd",0);
// These formats are process-wide, so every DateTime parse or format in the app uses dd/MM/yyyy and
// HH:mm:ss from here on.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
_gsort = " ORDER BY idscreen ASC, id ASC";
_guserfinish = anywheresoftware.b4a.keywords.Common.False;
_gratio = (int) (mostCurrent._wqxs._get_screen_resolution_h(processBA));
// With an empty file name, Exists checks the MOB_SIGN directory itself.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(_rp.GetSafeDirDefaultExternal("")+"/MOB_SIGN",""))) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(_rp.GetSafeDirDefaultExternal("")+"/MOB_SIGN","");
		};
// Marks the app as running in the Param table each time the service starts.
_gsql1.ExecNonQuery("UPDATE  Param SET app_running = 1");
_gparser.Initialize(processBA);
// Settings are loaded only after the parser is ready and the database is open, since
// _initializevariables queries _gsql1.
_initializevariables();
// The timer is created with a 60000 ms period and then ticked by hand; because the tick disables
// it, the timer is left initialized but off after start.
_communicationtimer.Initialize(processBA,"communicationTimer",(long) (60000));
_communicationtimer_tick();
return "";
	}
public static String  _service_taskremoved() throws Exception{
return "";
	}
/**
 * Sets one Crashlytics custom key; a later call with the same key replaces the earlier value.
 */
public static String  _setkey(String _key,String _value) throws Exception{
anywheresoftware.b4j.object.JavaObject _crashtextlytics = null;
// A null value is sent as the text "NULL", so the key still appears in reports.
if ((_value == null)) { 
_value = "NULL";};
_crashtextlytics = _getcrashlytics();
_crashtextlytics.RunMethod("setCustomKey",new Object[]{(Object)(_key),(Object)(_value)});
return "";
	}
	/**
	 * Returning true leaves the uncaught exception to the system's default handler instead of
	 * swallowing it.
	 */
	public static boolean  _application_error(anywheresoftware.b4a.objects.B4AException _error, String _stacktrace) throws Exception{
return true;
	}

private ServiceHelper _service;
	/**
	 * Forwards any broadcast to this service, attaching the original intent under the internal
	 * extra so service_start can see what triggered it.
	 */
	public static class starter_BR extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (starter) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, starter.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, true, BA.class);
        }

    }
	 
    /**
     * Builds processBA only on the first creation in the process; later creations reuse it and
     * just rebind it to the new service instance.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
		processBA = new BA(this, null, null, "calsara.mob", "calsara.mob.starter");
		if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "SHELL", false);
		}
            try {
                // Runs main's process-globals setup by reflection before any sub is dispatched; if
                // that fails, the service crashes with a RuntimeException instead of starting with
                // uninitialized globals.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Builds the name-to-method table that raiseEvent and handleStart use to find subs
            // such as service_create and service_start.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
		_service = new ServiceHelper(this);
		processBA.service = this;
		
		if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "calsara.mob.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
		// If the starter helper reports false, the service stops itself right after create.
		if (!ServiceHelper.StarterHelper.runWaitForLayouts()) {
			BA.LogInfo("stopping spontaneous created service");
			stopSelf();
		}
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When the helper is ready, the start runs at once. Otherwise a runnable is queued that
    	// raises service_create again and then service_start, and removes itself from the queue.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
					processBA.setActivityPaused(false);
				        BA.LogInfo("** Service (starter) Create **");
				        processBA.raiseEvent(null, "service_create");
					handleStart(intent);
					ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// With START_NOT_STICKY, the system does not recreate the service after killing it; a new
		// start must come from an intent.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        processBA.raiseEvent(null, "service_taskremoved");
    }
    /**
     * Passes an IntentWrapper only when the service_start sub takes a parameter; _service_start
     * here takes one, so the wrapped intent is used.
     */
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		} else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
    /**
     * Passes the timed-out startId to the service_timeout sub inside a one-entry map under the key
     * "StartId".
     */
    @Override
	public void onTimeout(int startId) {
    	BA.LogInfo("** Service (starter) Timeout **");
    	Map map = new Map();
        map.Initialize();
		map.Put("StartId", startId);
        processBA.raiseEvent(null, "service_timeout", map);
	}
 
    /**
     * Only logs; it does not raise _service_destroy, so that sub is not called from here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        
    	BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }

    /**
     * Returning null means clients cannot bind to this service; it is only started.
     */
    @Override
    public android.os.IBinder onBind(android.content.Intent intent) {
        return null;
    }
}
