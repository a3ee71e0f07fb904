/*
 * Asks a server how many shipments the logged-in driver has through the get_airline.php endpoint
 * and hands the count back asynchronously. _initialize must run first, because it builds the BA
 * context that _getairlinesshipments passes to the first resume call. _getairlinesshipments starts
 * the ResumableSub_getAirlinesShipments state machine, which posts the request and then parks in
 * WaitFor until the HTTP job finishes. When the job finishes, resume continues: it parses the XML
 * reply into nested maps, reads the "data" elements and returns the shipment count, or -1 when the
 * request, the parsing or the response code fails. The driver login, the password and the base
 * path are read from static fields of starter.
 */
package calsara.mob;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements SubDelegator, but callSub below resolves no sub by name, so events reach this class
 * only through its own public methods and the resumable sub.
 */
public class vxlbru_extra extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    // Posts the driver credentials to get_airline.php and resumes with the shipment count, or -1 on error.
    public static class ResumableSub_getAirlinesShipments extends BA.ResumableSub {
        public ResumableSub_getAirlinesShipments(calsara.mob.vxlbru_extra parent) {
            this.parent = parent;
        }
        calsara.mob.vxlbru_extra parent;
        /**
         * Every local of the sub is held as a field, so its value survives the return at WaitFor
         * and the later call to resume.
         */
        String _request = "";
        httpjob _ohttpjob = null;
        int _shipmentint = 0;
        xml2map _xm = null;
        anywheresoftware.b4a.objects.collections.Map _parsedata = null;
        boolean _iserror = false;
        anywheresoftware.b4a.objects.collections.Map _root = null;
        anywheresoftware.b4a.objects.collections.Map _data = null;
        String _responsecode = "";
        String _shipmentcount = "";
        /**
         * The list, the index and the length of the "data" loop are fields, so states 40, 18 and
         * 41 share them across passes of the switch.
         */
        anywheresoftware.b4a.BA.IterableList group25;
        int index25;
        int groupLen25;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            // The outer loop keeps the state machine running after the catch block has redirected
            // state to catchState; the inner loop steps through states until one of them returns.
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                Common.ReturnFromResumableSub(this,null);return;
                            case 0:
                                this.state = 1;
                                _request = "";
                                _ohttpjob = new httpjob();
                                _shipmentint = 0;
                                // The login is upper-cased and both credentials are URL-encoded as
                                // UTF-8, so a login "ab&c" is sent as "AB%26C". The whole query
                                // sits in the URL, and the post body is empty.
                                _request = Common.SmartStringFormatter("",starter._ghttppath)+"get_airline.php?user="+java.net.URLEncoder.encode(Common.SmartStringFormatter("",starter._gdriverlogin.toUpperCase()),"UTF-8")+"&pass="+java.net.URLEncoder.encode(Common.SmartStringFormatter("",starter._gdriverpswd),"UTF-8");
                                // The password is kept out of the log
                                anywheresoftware.b4a.keywords.Common.LogImpl("756885254",_request.substring(0, _request.lastIndexOf("&pass=")) + "&pass=***",0);
                                _ohttpjob._initialize(ba,"",parent);
                                _ohttpjob._poststring(_request,"");
                                // Resumes in state 39 when the job has finished
                                anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _ohttpjob);
                                this.state = 39;
                                return;
                            case 39:
                                this.state = 1;
                                // result[0] is the finished job delivered by WaitFor; the later
                                // states read its success flag and stream from this reassigned
                                // field.
                                _ohttpjob = (httpjob) result[0];
                                if (true) break;

                            case 1:
                                this.state = 32;
                                // A failed job goes to state 31, which sets the error flag and
                                // falls through to release and return -1.
                                if (_ohttpjob._success) { 
                                    this.state = 3;
                                }
                                else {
                                    this.state = 31;
                                }if (true) break;

                            case 3:
                                this.state = 4;
                                _xm = new xml2map();
                                _parsedata = new anywheresoftware.b4a.objects.collections.Map();
                                _iserror = false;
                                _xm._initialize(ba);
                                if (true) break;

                            case 4:
                                // Errors while parsing continue in state 8
                                this.state = 9;
                                // While catchState is 8, an exception thrown by _parse2 in state 6
                                // is caught at the bottom of resume, and execution resumes in
                                // state 8 instead of leaving the sub.
                                this.catchState = 8;
                                this.state = 6;
                                if (true) break;

                            case 6:
                                this.state = 9;
                                this.catchState = 8;
                                _parsedata = _xm._parse2(_ohttpjob._getinputstream());
                                if (true) break;

                            case 8:
                                this.state = 9;
                                // catchState goes back to 0 here and in state 9, so any exception
                                // after parsing is rethrown to the caller rather than being
                                // treated as a parse error.
                                this.catchState = 0;
                                _iserror = anywheresoftware.b4a.keywords.Common.True;
                                if (true) break;

                            case 9:
                                this.state = 29;
                                this.catchState = 0;
                                if (_iserror == anywheresoftware.b4a.keywords.Common.False) {
                                    this.state = 11;
                                }
                                if (true) break;

                            case 11:
                                this.state = 12;
                                if (true) break;

                            case 12:
                                this.state = 15;
                                // A reply whose top map lacks the "get_airline" key ends the sub
                                // at once in state 14 with -1.
                                if (_parsedata.ContainsKey("get_airline") == anywheresoftware.b4a.keywords.Common.False) {
                                    this.state = 14;
                                }
                                if (true) break;

                            case 14:
                                this.state = 15;
                                // This path returns before state 32, so it must release the job
                                // itself.
                                _ohttpjob._release();
                                Common.ReturnFromResumableSub(this, -1);
                                return;

                            case 15:
                                this.state = 16;
                                _root = new anywheresoftware.b4a.objects.collections.Map();
                                // The value under "get_airline" is a raw java.util.Map, which is
                                // wrapped so that starter._getelements can read it.
                                _root = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) _parsedata.Get("get_airline"));
                                if (true) break;

                            case 16:
                                // Loops over the "data" elements in states 40, 18 and 41
                                this.state = 25;
                                _data = new anywheresoftware.b4a.objects.collections.Map();
                                // The size is read once before the loop, and the loop in states
                                // 40, 18 and 41 walks the list by index from 0 up to that length.
                                group25 = starter._getelements(_root,"data");
                                index25 = 0;
                                groupLen25 = group25.getSize();
                                this.state = 40;
                                if (true) break;

                            case 18:
                                this.state = 19;
                                // Each element overwrites both values, so with several "data"
                                // elements only the last one decides the response code and the
                                // count.
                                _responsecode = BA.ObjectToString(_data.Get("response_code"));
                                _shipmentcount = BA.ObjectToString(_data.Get("shipments"));
                                if (true) break;

                            case 19:
                                this.state = 24;
                                // A shipments value equal to the string form of Null gives -1.
                                // That -1 is still returned as a normal result, because the error
                                // flag is not set here.
                                if (_shipmentcount.compareTo(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null))==0) { 
                                    this.state = 21;
                                }
                                else {
                                    this.state = 23;
                                }if (true) break;

                            case 21:
                                this.state = 24;
                                _shipmentint = (int) (-1);
                                if (true) break;

                            case 23:
                                this.state = 24;
                                // The text is parsed as a double and then truncated by the int
                                // cast, so "5" gives 5 and "7.9" gives 7. A non-numeric value
                                // throws while catchState is 0, so the exception leaves resume.
                                _shipmentint = (int) (Double.parseDouble(_shipmentcount));
                                if (true) break;

                            case 24:
                                this.state = 41;
                                if (true) break;

                            case 25:
                                this.state = 28;
                                // Any code other than "0" counts as an error. If the list had no
                                // "data" elements, _responsecode keeps its initial empty string
                                // and the sub also returns -1.
                                if (_responsecode.equals("0") == false) { 
                                    this.state = 27;
                                }
                                if (true) break;

                            case 27:
                                this.state = 28;
                                _iserror = anywheresoftware.b4a.keywords.Common.True;
                                if (true) break;

                            case 28:
                                this.state = 29;
                                if (true) break;

                            case 29:
                                this.state = 32;
                                if (true) break;

                            case 31:
                                this.state = 32;
                                _iserror = anywheresoftware.b4a.keywords.Common.True;
                                if (true) break;

                            case 32:
                                this.state = 33;
                                // Every path except state 14 passes through here, so the job is
                                // released once, whether it succeeded or failed, before the result
                                // is chosen.
                                _ohttpjob._release();
                                if (true) break;

                            case 33:
                                this.state = 38;
                                if (_iserror==anywheresoftware.b4a.keywords.Common.True) { 
                                    this.state = 35;
                                }
                                else {
                                    this.state = 37;
                                }if (true) break;

                            case 35:
                                this.state = 38;
                                Common.ReturnFromResumableSub(this, -1);
                                return;

                            case 37:
                                this.state = 38;
                                // With one element holding response_code "0" and shipments "12",
                                // the sub returns 12.
                                Common.ReturnFromResumableSub(this, _shipmentint);
                                return;

                            case 38:
                                this.state = -1;
                                if (true) break;

                            case 40:
                                this.state = 25;
                                // When the index reaches the captured length, control leaves the
                                // loop for state 25 and the response code check.
                                if (index25 < groupLen25) {
                                    this.state = 18;
                                    _data = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) group25.Get(index25));
                                }
                                if (true) break;

                            case 41:
                                this.state = 40;
                                index25++;
                                if (true) break;

                            default:
                                break;
                        }
                    }
                } 
                catch (Exception e) {
                	// With catchState 0 there is no handler for the current state, so the
                	// exception propagates. Otherwise the state machine jumps to the handler state
                	// and records the exception on ba.
                	if (this.catchState == 0)
                		throw e;
                	this.state = catchState;
                	ba.setLastException(e);
                }
            }
        }
    }

    /**
     * Shared by all instances: the first instance to initialize loads the sub table, and later
     * instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Module references, all null here; nothing in this class assigns them.
     */
    public anywheresoftware.b4a.keywords.Common __c = null;
    public calsara.mob.main _main = null;
    public calsara.mob.starter _starter = null;
    public calsara.mob.wqxs _shipmentutils = null;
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
    public calsara.mob.searchhawb _searchhawb = null;
    public calsara.mob.shipmentlist _shipmentlist = null;
    public calsara.mob.signaturecapture _signaturecapture = null;
    public calsara.mob.sound_setup _sound_setup = null;
    public calsara.mob.tools_2 _tools_2 = null;
    public calsara.mob.tools_3 _tools_3 = null;
    public calsara.mob.tools_password _tools_password = null;
    public calsara.mob.base64encodedecodeimage _base64encodedecodeimage = null;
    public calsara.mob.httputils2service _httputils2service = null;

    private void innerInitialize(BA ba) throws Exception {
        // The BA context is created only once per instance, so a second _initialize call keeps the
        // existing context.
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "calsara.mob.vxlbru_extra");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode _class_globals is called by reflection; otherwise it is raised as the
        // class_globals event through the BA context.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", vxlbru_extra.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Returns an empty string and sets nothing.
     */
    public String _class_globals() throws Exception {
        return "";
    }

/**
 * The first resume call runs synchronously up to the WaitFor in state 0 and then returns. The
 * caller gets a wrapper that completes when the sub reaches ReturnFromResumableSub.
 */
public Common.ResumableSubWrapper _getairlinesshipments() throws Exception{
ResumableSub_getAirlinesShipments rsub = new ResumableSub_getAirlinesShipments(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}

    /**
     * Must run before _getairlinesshipments, since that method passes this.ba to the state
     * machine.
     */
    public String _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return "";
    }

    @Override
    public Object callSub(String s, Object o, Object[] os) throws Exception {
        // Records the sender and then always reports SubNotFound, whatever the name.
        BA.senderHolder.set(o);
        return BA.SubDelegator.SubNotFound;
    }

/**
 * The body is empty; the shipment request gets its finished job as the result handed to state 39.
 */
public void _jobdone(calsara.mob.httpjob _j) throws Exception{
	}
}
