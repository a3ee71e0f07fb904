package calsara.mob;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.Method;
import java.util.HashMap;

// Plays the sound chosen for an event kind (Param.Sound_Jobs / Param.Sound_Messages) from the assets.
public class soundnotification extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;

    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "calsara.mob.soundnotification");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", soundnotification.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    public String _class_globals() throws Exception {
        return "";
    }

    public String _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return "";
    }

    // "PickUp" plays the job sound, "Message" the message sound; other kinds play nothing.
    // The process-global player wqxs._mp is used so that the sound outlives this object.
    public String _playsound(String _kind) throws Exception {
        String _file = "";
        switch (BA.switchObjectToInt(_kind, "PickUp", "Message")) {
            case 0:
                _file = starter._gsound_jobs.equals("") ? "laser1.mp3" : starter._gsound_jobs;
                break;
            case 1:
                _file = starter._gsound_messages.equals("") ? "becarefull.mp3" : starter._gsound_messages;
                break;
            default:
                return "";
        }
        try {
            if (wqxs._mp == null) {
                wqxs._mp = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
            }
            if (!wqxs._mp.IsInitialized()) {
                wqxs._mp.Initialize();
            }
            wqxs._mp.Load(File.getDirAssets(), _file);
            wqxs._mp.Play();
        } catch (Exception e) {
            // a sound that cannot be played must not stop the caller
            ba.setLastException(e);
            Common.LogImpl("7000001", "Sound error: " + _file + " " + e, 0);
        }
        return "";
    }

    @Override
    public Object callSub(String s, Object o, Object[] os) throws Exception {
        BA.senderHolder.set(o);
        return BA.SubDelegator.SubNotFound;
    }
}
