package calsara.mob;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

// One HTTP request: httputils2service runs it, then JobDone(job) is raised on the target module.
public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    private static HashMap<String, Method> htSubs;
    public anywheresoftware.b4a.keywords.Common __c = null;
    public String _jobname = "";
    public boolean _success = false;
    public String _errormessage = "";
    public Object _target = null;
    public int _taskid = 0;
    public Object _tag = null;
    public OkHttpClientWrapper.OkHttpRequest _req = null;
    private java.io.InputStream _in = null;

    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "calsara.mob.httpjob");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    public String _class_globals() throws Exception {
        _jobname = "";
        _success = false;
        _errormessage = "";
        _target = null;
        _taskid = 0;
        _tag = null;
        _req = new OkHttpClientWrapper.OkHttpRequest();
        return "";
    }

    // Name is read back as _jobname; target is the module (Class) or class instance that gets JobDone.
    public String _initialize(BA _ba, String _name, Object _target) throws Exception {
        innerInitialize(_ba);
        this._jobname = _name;
        this._target = _target;
        return "";
    }

    // Posts the text as a form body; returns at once. A job may be posted again after JobDone.
    public String _poststring(String _link, String _text) throws Exception {
        _success = false;
        _errormessage = "";
        _req = new OkHttpClientWrapper.OkHttpRequest();
        try {
            _req.InitializePost2(_link, _text.getBytes("UTF8"));
            _req.SetContentType("application/x-www-form-urlencoded");
        } catch (IllegalArgumentException e) {
            // An invalid link leaves the request empty: the service then fails the job like any other error.
            _errormessage = "Invalid link: " + _link;
        }
        httputils2service._submitjob(this);
        return "";
    }

    // Called by httputils2service when the request is over.
    public String _complete(int _id) throws Exception {
        _taskid = _id;
        Common.CallSubDelayed2(ba, _target, "JobDone", this);
        return "";
    }

    // The response body (stored in a temp file by httputils2service).
    public File.InputStreamWrapper _getinputstream() throws Exception {
        if (_in != null) {
            _in.close();
        }
        _in = new java.io.FileInputStream(new java.io.File(httputils2service._tempfolder, BA.NumberToString(_taskid)));
        return (File.InputStreamWrapper) AbsObjectWrapper.ConvertToWrapper(new File.InputStreamWrapper(), _in);
    }

    // Deletes the stored response; safe when there is none.
    public String _release() throws Exception {
        if (_in != null) {
            _in.close();
            _in = null;
        }
        if (httputils2service._tempfolder != null) {
            new java.io.File(httputils2service._tempfolder, BA.NumberToString(_taskid)).delete();
        }
        return "";
    }

    @Override
    public Object callSub(String s, Object o, Object[] os) throws Exception {
        BA.senderHolder.set(o);
        return BA.SubDelegator.SubNotFound;
    }
}
