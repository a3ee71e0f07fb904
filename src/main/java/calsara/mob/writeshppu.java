/*
 * Saves one shipment, described by the public fields the caller fills in, into the local Shipment
 * table through starter._gsql1. It inserts a new row or updates the row that has the same hawb_id.
 * _executesql drives the work: it looks up hawb_id, leaves finished rows alone, computes the
 * grouping text with _getziptri, and takes new ids from _getlastid. For an update of a shipment
 * whose pds is not "D" it also logs a row with _false_msg, and at the end it updates the manifest
 * count. The expected order is _initialize, then set the fields, call _executesql, and call
 * _resetvariables before the next shipment. _counter, _idmessage and the reused _cursor keep their
 * values across shipments.
 */
package calsara.mob;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Dispatch by sub name goes through the shared htSubs table; callSub below only records the sender
 * and reports every name as not found.
 */
public class writeshppu extends B4AClass.ImplB4AClass implements BA.SubDelegator {
        /**
         * Static, so it is loaded once, by the first instance that initializes, and then shared by
         * every later instance.
         */
        private static HashMap<String, Method> htSubs;
        public Common __c = null;
        public int _idmessage = 0;
        public String _temptri = "";
        /**
         * Shipment kind code. "D" skips the date stamp, the change message and the message link.
         * "P" and "S" take the grouping text from the shipper fields; any other value takes it
         * from the consignee fields.
         */
        public String _pds = "";
        public int _idshipmentdb = 0;
        public String _idshipmentorbitrax = "";
        public String _eldate = "";
        public String _sh_name = "";
        public String _sh_address = "";
        public String _sh_country = "";
        public String _sh_zip = "";
        public String _sh_town = "";
        public String _sh_phone = "";
        public String _sh_contact = "";
        public String _sh_note = "";
        public String _sh_date = "";
        public String _sh_time_from = "";
        public String _sh_time_to = "";
        public String _cn_name = "";
        public String _cn_address = "";
        public String _cn_country = "";
        public String _cn_zip = "";
        public String _cn_town = "";
        public String _cn_phone = "";
        public String _cn_contact = "";
        public String _delivery_note = "";
        public String _cn_date = "";
        public String _cn_time_from = "";
        public String _cn_time_to = "";
        public String _cod_amount = "";
        public String _cod_curr = "";
        public String _pay_cash = "";
        public String _pay_cash_amount = "";
        public String _pay_cash_currency = "";
        public String _shipment_weight = "";
        public String _shipment_description = "";
        public String _shipment_pieces = "";
        public String _hawb = "";
        public String _service_short = "";
        public String _service_description = "";
        public String _special = "";
        public int _delivery_sheet_position = 0;
        public String _order_changes_msg = "";
        public String _hawb_id = "";
        public String _validate_driver = "";
        public String _doneornot = "";
        /**
         * Screen order. When the caller leaves it at 0, a new shipment gets the highest stored
         * value plus one; a nonzero value is kept as given.
         */
        public int _idscreen = 0;
        public String _ziptri = "";
        public String _customer = "";
        public String _shp_open_1_from = "";
        public String _shp_open_1_to = "";
        public String _shp_open_2_from = "";
        public String _shp_open_2_to = "";
        public String _cnee_open_1_from = "";
        public String _cnee_open_1_to = "";
        public String _cnee_open_2_from = "";
        public String _cnee_open_2_to = "";
        public int _shipment_return = 0;
        public String _shipment_pudo = "";
        /**
         * One cursor, reused by every query in this class, so each lookup must be closed before
         * the next one reassigns it.
         */
        public SQL.CursorWrapper _cursor = null;
        public String _origformat = "";
        /**
         * Running total of shipments written since _initialize. _resetvariables does not clear it,
         * so it keeps counting across shipments and is what gets stored as the manifest's
         * m_howMany.
         */
        public int _counter = 0;
        public String _man_id = "";
        public main _main = null;
        public starter _starter = null;
        public wqxs _shipmentutils = null;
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

        /**
         * The BA is created only on the first call. The global variables are then set up: by
         * reflection when shell mode is detected, or by raising the class_globals event otherwise.
         */
        private void innerInitialize(BA _ba) throws Exception {
            if (ba == null) {
                ba = new BA(_ba, this, htSubs, "calsara.mob.writeshppu");
                if (htSubs == null) {
                    ba.loadHtSubs(this.getClass());
                    htSubs = ba.htSubs;
                }
            }
            if (BA.isShellModeRuntimeCheck(ba))
                this.getClass().getMethod("_class_globals", calsara.mob.writeshppu.class).invoke(this, new Object[] {null});
            else
                ba.raiseEvent2(null, true, "class_globals", false);
        }

/**
 * Sets every field to its starting value and gives _cursor a fresh, empty wrapper.
 * _validate_driver and _doneornot start as the text of the number 0, not as an empty string.
 */
public String  _class_globals() throws Exception{
_idmessage = 0;
_temptri = "";
_pds = "";
_idshipmentdb = 0;
_idshipmentorbitrax = "";
_eldate = "";
_sh_name = "";
_sh_address = "";
_sh_country = "";
_sh_zip = "";
_sh_town = "";
_sh_phone = "";
_sh_contact = "";
_sh_note = "";
_sh_date = "";
_sh_time_from = "";
_sh_time_to = "";
_cn_name = "";
_cn_address = "";
_cn_country = "";
_cn_zip = "";
_cn_town = "";
_cn_phone = "";
_cn_contact = "";
_delivery_note = "";
_cn_date = "";
_cn_time_from = "";
_cn_time_to = "";
_cod_amount = "";
_cod_curr = "";
_pay_cash = "";
_pay_cash_amount = "";
_pay_cash_currency = "";
_shipment_weight = "";
_shipment_description = "";
_shipment_pieces = "";
_hawb = "";
_service_short = "";
_service_description = "";
_special = "";
_delivery_sheet_position = 0;
_order_changes_msg = "";
_hawb_id = "";
_validate_driver = BA.NumberToString(0);
_doneornot = BA.NumberToString(0);
_idscreen = 0;
_ziptri = "";
_ziptri = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null);
_customer = "";
_shp_open_1_from = "";
_shp_open_1_to = "";
_shp_open_2_from = "";
_shp_open_2_to = "";
_cnee_open_1_from = "";
_cnee_open_1_to = "";
_cnee_open_2_from = "";
_cnee_open_2_to = "";
_shipment_return = 0;
_shipment_pudo = "";
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_origformat = "";
_counter = 0;
_man_id = "";
return "";
}
public String  _executesql() throws Exception{
int _id = 0;
// The date format is global to the DateTime keyword, so the caller's format is saved here. It is
// restored on both exit paths: the early return for finished shipments and the normal end.
_origformat = anywheresoftware.b4a.keywords.Common.DateTime.getDateFormat();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
// The date is taken before the lookup, so the caller's _pds decides it even if the stored row
// later replaces _pds. For "D" the caller's own _eldate is kept.
if ((_pds).equals("D") == false) { 
_eldate = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
 };
_id = 0;
// A parameterized lookup on hawb_id. Only the first matching row is used below.
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), starter._gsql1.ExecQuery2("SELECT id,pds,validate_driver,doneornot FROM Shipment WHERE hawb_id = ?",new String[]{_hawb_id}));
// the shipment already exists
if (_cursor.getRowCount()>0) { 
_cursor.setPosition((int) (0));
_id = _cursor.GetInt("id");
// Stored pds wins over the caller's value, so an existing row keeps its kind in the grouping text,
// the UPDATE and the message checks.
_pds = _cursor.GetString("pds");
// The stored validate_driver is copied as text, but the UPDATE below does not write that column.
if (_cursor.GetInt("doneornot")==0) { 
_validate_driver = BA.NumberToString(_cursor.GetInt("validate_driver"));
 }else {
// a finished shipment is left untouched
_cursor.Close();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_origformat);
if (true) return "";
 };
 };
// Computed after _pds may have been replaced, so the grouping follows the stored kind for existing
// rows.
_ziptri = _getziptri();
// Counts inserts and updates alike. Finished shipments returned above are not counted.
_counter = (int) (_counter+1);
// The cursor still holds the hawb_id lookup here, so zero rows means a new shipment.
if (_cursor.getRowCount()==0) { 
_cursor.Close();
// new shipment: its screen position follows the highest one stored
if (_idscreen==0) { 
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), starter._gsql1.ExecQuery("SELECT idscreen FROM Shipment ORDER BY idscreen DESC LIMIT 1"));
if (_cursor.getRowCount()>0) { 
_cursor.setPosition((int) (0));
// The value is read as text and parsed as a double, so a stored "41" or "41.0" both give 42.
_idscreen = (int) ((double)(Double.parseDouble(_cursor.GetString("idscreen")))+1);
 }else {
_idscreen = (int) (1);
 };
 };
_cursor.Close();
// For new rows the sheet position is simply the screen order.
_delivery_sheet_position = _idscreen;
// The id comes from the Gparam counter, not from the database, and the counter advances even if
// the INSERT then fails.
_idshipmentdb = _getlastid();
// Columns and values match by position: IdPu takes _idshipmentorbitrax, content takes
// _shipment_description, customer_code takes _customer, and sh_open_1 to sh_open_4 take the two
// shipper from/to pairs. Adding a column means adding its value at the same place in the list.
starter._gsql1.ExecNonQuery2("INSERT INTO Shipment\n"+"\t\t(pds,\n"+"\t\tid,\n"+"\t\thawb,\n"+"\t\thawb_id,\n"+"\t\teldate,\n"+"\t\tsh_name,\n"+"\t\tsh_address,\n"+"\t\tsh_zip,\n"+"\t\tsh_town,\n"+"\t\tsh_country,\n"+"\t\tcn_name,\n"+"\t\tcn_address,\n"+"\t\tcn_zip,\n"+"\t\tcn_town,\n"+"\t\tcn_country,\n"+"\t\tcn_contact,\n"+"\t\tcn_phone,\n"+"\t\tdelivery_note,\n"+"\t\tweight,\n"+"\t\tpieces,\n"+"\t\tcod_amount,\n"+"\t\tcod_curr,\n"+"\t\tspecial,\n"+"\t\tdelivery_sheet_position,\n"+"\t\tcontent,\n"+"\t\tvalidate_driver,\n"+"\t\tdoneornot,\n"+"\t\tidscreen,\n"+"\t\tziptri,\n"+"\t\tsh_phone,\n"+"\t\tsh_contact,\n"+"\t\tsh_note,\n"+"\t\tsh_date,\n"+"\t\tsh_time_from,\n"+"\t\tsh_time_to,\n"+"\t\tcn_date,\n"+"\t\tcn_time_from,\n"+"\t\tcn_time_to,\n"+"\t\tIdPu,\n"+"\t\tpay_cash,\n"+"\t\tservice_short,\n"+"\t\tservice_description,\n"+"\t\ttemptri,\n"+"\t\tpay_cash_amount,\n"+"\t\tpay_cash_currency,\n"+"\t\tcustomer_code,\n"+"\t\tsh_open_1,\n"+"\t\tsh_open_2,\n"+"\t\tsh_open_3,\n"+"\t\tsh_open_4,\n"+"\t\tcn_open_1,\n"+"\t\tcn_open_2,\n"+"\t\tcn_open_3,\n"+"\t\tcn_open_4,\n"+"\t\tshipment_return,\n"+"\t\tshipment_pudo)\n"+"\t\tVALUES (\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?,\n"+"\t\t?\n"+"\t\t)\n"+"\t\t",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_pds),(Object)(_idshipmentdb),(Object)(_hawb),(Object)(_hawb_id),(Object)(_eldate),(Object)(_sh_name),(Object)(_sh_address),(Object)(_sh_zip),(Object)(_sh_town),(Object)(_sh_country),(Object)(_cn_name),(Object)(_cn_address),(Object)(_cn_zip),(Object)(_cn_town),(Object)(_cn_country),(Object)(_cn_contact),(Object)(_cn_phone),(Object)(_delivery_note),(Object)(_shipment_weight),(Object)(_shipment_pieces),(Object)(_cod_amount),(Object)(_cod_curr),(Object)(_special),(Object)(_delivery_sheet_position),(Object)(_shipment_description),(Object)(_validate_driver),(Object)(_doneornot),(Object)(_idscreen),(Object)(_ziptri),(Object)(_sh_phone),(Object)(_sh_contact),(Object)(_sh_note),(Object)(_sh_date),(Object)(_sh_time_from),(Object)(_sh_time_to),(Object)(_cn_date),(Object)(_cn_time_from),(Object)(_cn_time_to),(Object)(_idshipmentorbitrax),(Object)(_pay_cash),(Object)(_service_short),(Object)(_service_description),(Object)(_temptri),(Object)(_pay_cash_amount),(Object)(_pay_cash_currency),(Object)(_customer),(Object)(_shp_open_1_from),(Object)(_shp_open_1_to),(Object)(_shp_open_2_from),(Object)(_shp_open_2_to),(Object)(_cnee_open_1_from),(Object)(_cnee_open_1_to),(Object)(_cnee_open_2_from),(Object)(_cnee_open_2_to),(Object)(_shipment_return),(Object)(_shipment_pudo)}));
 }else {
_cursor.Close();
// Leaves id, hawb_id, eldate, validate_driver, doneornot, idscreen, delivery_sheet_position, IdPu
// and temptri as they were stored. The WHERE clause uses the id read in the lookup.
starter._gsql1.ExecNonQuery2("UPDATE Shipment SET\n"+"\t\tpds \t\t= ?,\n"+"\t\thawb \t\t= ?,\n"+"\t\tsh_name \t= ?,\n"+"\t\tsh_address\t= ?,\n"+"\t\tsh_zip\t\t= ?,\n"+"\t\tsh_town\t\t= ?,\n"+"\t\tsh_country\t= ?,\n"+"\t\tcn_name\t\t= ?,\n"+"\t\tcn_address\t= ?,\n"+"\t\tcn_zip\t\t= ?,\n"+"\t\tcn_town\t\t= ?,\n"+"\t\tcn_country\t= ?,\n"+"\t\tcn_contact\t= ?,\n"+"\t\tcn_phone\t= ?,\n"+"\t\tdelivery_note\t= ?,\n"+"\t\tweight\t\t= ?,\n"+"\t\tpieces\t\t= ?,\n"+"\t\tcod_amount\t= ?,\n"+"\t\tcod_curr\t= ?,\n"+"\t\tspecial\t\t= ?,\n"+"\t\tcontent\t\t= ?,\n"+"\t\tziptri\t\t= ?,\n"+"\t\tsh_phone\t= ?,\n"+"\t\tsh_contact\t= ?,\n"+"\t\tsh_note\t\t= ?,\n"+"\t\tsh_date\t\t= ?,\n"+"\t\tsh_time_from= ?,\n"+"\t\tsh_time_to\t= ?,\n"+"\t\tcn_date\t\t= ?,\n"+"\t\tcn_time_from= ?,\n"+"\t\tcn_time_to\t= ?,\n"+"\t\tpay_cash\t= ?,\n"+"\t\tservice_short\t= ?,\n"+"\t\tservice_description = ?,\n"+"\t\tpay_cash_amount\t= ?,\n"+"\t\tpay_cash_currency\t= ?,\n"+"\t\tcustomer_code\t\t= ?,\n"+"\t\tsh_open_1\t= ?,\n"+"\t\tsh_open_2\t= ?,\n"+"\t\tsh_open_3\t= ?,\n"+"\t\tsh_open_4\t= ?,\n"+"\t\tcn_open_1\t= ?,\n"+"\t\tcn_open_2\t= ?,\n"+"\t\tcn_open_3\t= ?,\n"+"\t\tcn_open_4\t= ?,\n"+"\t\tshipment_return\t= ?,\n"+"\t\tshipment_pudo = ?\n"+"\t\tWHERE id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_pds),(Object)(_hawb),(Object)(_sh_name),(Object)(_sh_address),(Object)(_sh_zip),(Object)(_sh_town),(Object)(_sh_country),(Object)(_cn_name),(Object)(_cn_address),(Object)(_cn_zip),(Object)(_cn_town),(Object)(_cn_country),(Object)(_cn_contact),(Object)(_cn_phone),(Object)(_delivery_note),(Object)(_shipment_weight),(Object)(_shipment_pieces),(Object)(_cod_amount),(Object)(_cod_curr),(Object)(_special),(Object)(_shipment_description),(Object)(_ziptri),(Object)(_sh_phone),(Object)(_sh_contact),(Object)(_sh_note),(Object)(_sh_date),(Object)(_sh_time_from),(Object)(_sh_time_to),(Object)(_cn_date),(Object)(_cn_time_from),(Object)(_cn_time_to),(Object)(_pay_cash),(Object)(_service_short),(Object)(_service_description),(Object)(_pay_cash_amount),(Object)(_pay_cash_currency),(Object)(_customer),(Object)(_shp_open_1_from),(Object)(_shp_open_1_to),(Object)(_shp_open_2_from),(Object)(_shp_open_2_to),(Object)(_cnee_open_1_from),(Object)(_cnee_open_1_to),(Object)(_cnee_open_2_from),(Object)(_cnee_open_2_to),(Object)(_shipment_return),(Object)(_shipment_pudo),(Object)(_id)}));
if ((_pds).equals("D") == false) { 
// Runs before the date format is restored, so the dates in the logged message use the pattern set
// above.
_false_msg();
 };
 };
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_origformat);
wqxs._waitm(getActivityBA(),50);
if ((_pds).equals("D") == false) { 
// Links the message row chosen by the caller through _idmessage to this shipment. _idmessage is
// never reset here, so the caller must set it for each shipment.
starter._gsql1.ExecNonQuery2("UPDATE Messages Set hawb_id = ? WHERE id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_hawb_id),(Object)(_idmessage)}));
 };
// An empty _man_id means the shipment belongs to no manifest, and the count is left alone.
if ((_man_id).equals("") == false) { 
_updatemanifestshipmentcount();
 };
return "";
}
public String  _false_msg() throws Exception{
// The row's text joins the external id and the change note, for example "123 - new address". The
// two date values are today's date in whatever format is in force at the time of the call.
starter._gsql1.ExecNonQuery2("INSERT INTO Messages \n"+"\t\t\t\t\t\t\t\tVALUES (NULL,\n"+"\t\t\t\t\t\t\t\t1,\n"+"\t\t\t\t\t\t\t\t5,\n"+"\t\t\t\t\t\t\t\t?,\n"+"\t\t\t\t\t\t\t\t?,\n"+"\t\t\t\t\t\t\t\t0,\n"+"\t\t\t\t\t\t\t\t'R',\n"+"\t\t\t\t\t\t\t\t0,\n"+"\t\t\t\t\t\t\t\t?,\n"+"\t\t\t\t\t\t\t\t?,\n"+"\t\t\t\t\t\t\t\tNULL)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_hawb_id),(Object)(_idshipmentorbitrax+" - "+_order_changes_msg),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))}));
return "";
}
// Takes the next shipment id from Gparam and advances the stored counter.
public int  _getlastid() throws Exception{
long _idshipdb = 0L;
// Reads the counter from the first Gparam row.
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), starter._gsql1.ExecQuery("SELECT countid FROM Gparam"));
_cursor.setPosition((int) (0));
_idshipdb = 0L;
_idshipdb = _cursor.GetInt("countid");
_cursor.Close();
// Advances the stored counter in place. For example, a countid of 17 returns 17 and leaves 18 for
// the next call.
starter._gsql1.ExecNonQuery("UPDATE Gparam SET countid = countid +1");
if (true) return (int) (_idshipdb);
return 0;
}
public String  _getziptri() throws Exception{
// This local hides the field of the same name, so the _temptri field is not changed here.
String _temptri = "";
// The switch maps "P" to case 0 and "S" to case 1. Both build "country-zip name" from the shipper,
// for example "FR-75001 Depot"; anything else uses the consignee.
switch (BA.switchObjectToInt(_pds,"P","S")) {
case 0: 
case 1: {
_temptri = _sh_country+"-"+_sh_zip+" "+_sh_name;
 break; }
default: {
_temptri = _cn_country+"-"+_cn_zip+" "+_cn_name;
 break; }
}
;
if (true) return _temptri;
return "";
}
/**
 * innerInitialize must run first so the BA exists before the fields are cleared.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_resetvariables();
return "";
}
/**
 * Clears the input for one shipment. It leaves _counter, _idmessage and _cursor as they are, which
 * is what lets the manifest total grow across shipments.
 */
public String  _resetvariables() throws Exception{
_temptri = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null);
_pds = "";
_idshipmentdb = (int) (0);
_idshipmentorbitrax = "";
_eldate = "";
_sh_name = "";
_sh_address = "";
_sh_country = "";
_sh_zip = "";
_sh_town = "";
_sh_phone = "";
_sh_contact = "";
_sh_note = "";
_sh_date = "";
_sh_time_from = "";
_sh_time_to = "";
_cn_name = "";
_cn_address = "";
_cn_country = "";
_cn_zip = "";
_cn_town = "";
_cn_phone = "";
_cn_contact = "";
_delivery_note = "";
_cn_date = "";
_cn_time_from = "";
_cn_time_to = "";
_cod_amount = "";
_cod_curr = "";
_pay_cash = "";
_pay_cash_amount = "";
_pay_cash_currency = "";
_shipment_weight = "";
_shipment_description = "";
_shipment_pieces = "";
_hawb = "";
_service_short = "";
_service_description = "";
_special = "";
_delivery_sheet_position = (int) (0);
_order_changes_msg = "";
_hawb_id = "";
_validate_driver = BA.NumberToString(0);
_doneornot = BA.NumberToString(0);
_idscreen = (int) (0);
_ziptri = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null);
_customer = "";
_shp_open_1_from = "";
_shp_open_1_to = "";
_shp_open_2_from = "";
_shp_open_2_to = "";
_cnee_open_1_from = "";
_cnee_open_1_to = "";
_cnee_open_2_from = "";
_cnee_open_2_to = "";
_shipment_return = (int) (0);
_shipment_pudo = "";
_man_id = "";
return "";
}
public String  _updatemanifestshipmentcount() throws Exception{
// Writes the running _counter, not a count taken from the Shipment table, so the total is right
// only if every shipment of this manifest went through this instance since it was initialized.
starter._gsql1.ExecNonQuery2("UPDATE Manifest SET m_howMany = ? WHERE m_id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_counter),(Object)(_man_id)}));
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored before the not-found result is returned, so any fallback handler can still
// read it.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
