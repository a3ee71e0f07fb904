package calsara.mob;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

import java.util.HashSet;

/**
 * Code module that brings an installed Wqxs.db up to the schema this build reads. The asset copy is never
 * replaced once made, so an older database is upgraded in place. Safe to run on every settings load.
 */
public class databaseupdate {
private static databaseupdate mostCurrent = new databaseupdate();
public Common __c = null;
public starter _starter = null;
// This build's software version: stamped into Gparam.softversion and sent as ver= by main.
public static String _gversie = "";
// Version of the schema below, stamped into Gparam.dbversion.
public static final String _dbversion = "1";
// Each table with its columns, spelled as the code reads them (Wqxs.sql holds the same definitions). Messages
// keeps exactly these 11 columns because one INSERT fills it by position.
private static final String[][] _tables = {
{"Gparam", "Num INTEGER PRIMARY KEY", "url TEXT", "company_code TEXT", "last_update TEXT", "last_update_ssr TEXT",
 "softversion TEXT", "dbversion TEXT", "clean_start TEXT", "offset_time INTEGER", "privacy_policy_accepted INTEGER",
 "permission_checked INTEGER", "countid INTEGER"},
{"Param", "Num INTEGER PRIMARY KEY", "DriverName TEXT", "DriverLogin TEXT", "DriverPswd TEXT", "setup_pswd TEXT",
 "language TEXT", "Gps INTEGER", "Keyb INTEGER", "pickup_hawb INTEGER", "pod2 INTEGER", "modif_time INTEGER",
 "modif_date INTEGER", "allow_neighbour INTEGER", "signature INTEGER", "signature_pic INTEGER", "picture INTEGER",
 "stamp_pic INTEGER", "mail_pic INTEGER", "neighbour_pic INTEGER", "ssr_picture INTEGER", "hawb_validation_scan INTEGER",
 "size_picture INTEGER NOT NULL DEFAULT 1", "lock_message INTEGER", "Sound_Messages TEXT", "Sound_Jobs TEXT",
 "Sound_Reminder TEXT", "check_time TEXT", "app_running INTEGER", "Msg_remind INTEGER", "depot_active INTEGER",
 "depot_id TEXT", "depot_name TEXT", "depot_phone TEXT"},
{"Shipment", "id INTEGER PRIMARY KEY", "pds TEXT", "hawb TEXT", "hawb_id TEXT", "eldate TEXT", "sh_name TEXT",
 "sh_address TEXT", "sh_zip TEXT", "sh_town TEXT", "sh_country TEXT", "cn_name TEXT", "cn_address TEXT", "cn_zip TEXT",
 "cn_town TEXT", "cn_country TEXT", "cn_contact TEXT", "cn_phone TEXT", "delivery_note TEXT", "weight TEXT",
 "pieces TEXT", "cod_amount TEXT", "cod_curr TEXT", "special TEXT", "delivery_sheet_position INTEGER", "content TEXT",
 "validate_driver INTEGER", "doneornot INTEGER", "idscreen INTEGER", "ziptri TEXT", "sh_phone TEXT", "sh_contact TEXT",
 "sh_note TEXT", "sh_date TEXT", "sh_time_from TEXT", "sh_time_to TEXT", "cn_date TEXT", "cn_time_from TEXT",
 "cn_time_to TEXT", "IdPu TEXT", "pay_cash TEXT", "service_short TEXT", "service_description TEXT", "temptri TEXT",
 "pay_cash_amount TEXT", "pay_cash_currency TEXT", "customer_code TEXT", "sh_open_1 TEXT", "sh_open_2 TEXT",
 "sh_open_3 TEXT", "sh_open_4 TEXT", "cn_open_1 TEXT", "cn_open_2 TEXT", "cn_open_3 TEXT", "cn_open_4 TEXT",
 "shipment_return INTEGER", "shipment_pudo TEXT"},
{"Pod", "id INTEGER PRIMARY KEY AUTOINCREMENT", "hawb_id TEXT", "hawb TEXT", "ssr TEXT", "ssr_descript TEXT",
 "p_name TEXT", "p_date TEXT", "p_time TEXT", "p_note TEXT", "datecre TEXT", "timecre TEXT", "send INTEGER",
 "resend INTEGER", "pu_id TEXT", "time_mod TEXT", "latitude TEXT", "longitude TEXT", "quality INTEGER",
 "precision TEXT", "signature TEXT"},
{"Gps_Loc", "id INTEGER PRIMARY KEY AUTOINCREMENT", "type TEXT", "latitude TEXT", "longitude TEXT", "satellites TEXT",
 "precision INTEGER", "speed INTEGER", "direction INTEGER", "datecre TEXT", "timecre TEXT", "send INTEGER",
 "resend INTEGER", "time_ms INTEGER"},
{"Messages", "id INTEGER PRIMARY KEY AUTOINCREMENT", "type INTEGER", "downloaded INTEGER", "hawb_id TEXT", "msg TEXT",
 "read INTEGER", "send_receive TEXT", "msg_id INTEGER", "send_receive_date TEXT", "send_receive_time TEXT",
 "delete_mark INTEGER"},
{"Manifest", "m_id INTEGER", "m_uploaded INTEGER", "m_number TEXT", "m_date_up TEXT", "m_ship_count INTEGER",
 "m_date_up_device TEXT", "m_time_up_device TEXT", "m_howMany INTEGER"},
{"job_status_que", "id INTEGER PRIMARY KEY AUTOINCREMENT", "id_shipment_calsara TEXT", "job_status_message TEXT",
 "job_status_status INTEGER", "job_status_date TEXT", "job_status_time TEXT", "sent INTEGER NOT NULL DEFAULT 0"},
{"Err_Msg", "deou TEXT", "msg TEXT", "quand TEXT"},
{"Ssr_Driver", "ssr_code TEXT", "ssr_descript TEXT", "ssr_type TEXT"},
{"Translation", "language TEXT NOT NULL", "num INTEGER NOT NULL", "msg TEXT", "PRIMARY KEY (language, num)"}};

public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");}

// Creates missing tables, adds missing columns, adds the Gparam and Param rows when a table is empty and stamps
// the versions. Nothing else changes, so running it again does nothing new.
public static String  _check_db_soft(BA _ba) throws Exception{
SQL _sql = mostCurrent._starter._gsql1;
SQL.CursorWrapper _cur = null;
HashSet<String> _have = null;
for (String[] _t : _tables) {
StringBuilder _def = new StringBuilder();
for (int _i = 1; _i < _t.length; _i++) {
_def.append(_i > 1 ? ", " : "").append(_t[_i]);
}
_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS " + _t[0] + " (" + _def + ")");
_have = new HashSet<>();
_cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql.ExecQuery("PRAGMA table_info(" + _t[0] + ")"));
for (int _i = 0; _i < _cur.getRowCount(); _i++) {
_cur.setPosition(_i);
_have.add(_cur.GetString("name").toLowerCase(BA.cul));
}
_cur.Close();
for (int _i = 1; _i < _t.length; _i++) {
String _col = _t[_i].substring(0, _t[_i].indexOf(' '));
// An added column cannot be a key or NOT NULL: only its name, type and any default are kept.
if (!_col.equals("PRIMARY") && !_have.contains(_col.toLowerCase(BA.cul))) {
_sql.ExecNonQuery("ALTER TABLE " + _t[0] + " ADD COLUMN " + _t[_i].replace(" PRIMARY KEY", "").replace(" AUTOINCREMENT", "").replace(" NOT NULL", ""));
}
}
}
// The same rows as the shipped database: no driver and no server yet, so the settings screen opens.
_sql.ExecNonQuery("INSERT INTO Gparam (Num, url, company_code, last_update, last_update_ssr, clean_start, offset_time, "
+ "privacy_policy_accepted, permission_checked, countid) "
+ "SELECT 1, '', NULL, '01/01/1980', '01/01/1980', '1', 0, 0, 0, 1 WHERE NOT EXISTS (SELECT 1 FROM Gparam)");
_sql.ExecNonQuery("INSERT INTO Param (Num, DriverName, DriverLogin, DriverPswd, language, Gps, Keyb, pickup_hawb, pod2, "
+ "modif_time, modif_date, allow_neighbour, signature, signature_pic, picture, stamp_pic, mail_pic, neighbour_pic, "
+ "ssr_picture, hawb_validation_scan, size_picture, lock_message, check_time, app_running, Msg_remind, "
+ "depot_active, depot_id, depot_name, depot_phone) "
+ "SELECT 1, '', '', '', 'EN', 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, '00:00:00', 0, 0, 0, '0', '', '' "
+ "WHERE NOT EXISTS (SELECT 1 FROM Param)");
_sql.ExecNonQuery2("UPDATE Gparam SET dbversion = ?, softversion = ?", Common.ArrayToList(new Object[]{_dbversion, _gversie}));
return "";
}
public static String  _process_globals() throws Exception{
_gversie = "1.0";
return "";
}
}
