// Stand-in for the B4A Timer (anywheresoftware.b4a.objects.Timer): raises <eventname>_tick on the main looper.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer {
    private BA ba;
    private String event;
    /**
     * Set only by Initialize in this stub; B4A's Timer also exposes it as a readable and writable
     * Interval property.
     */
    private long interval;
    private boolean enabled;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!enabled) {
                return;
            }
            BA.handler.postDelayed(this, interval);
            ba.raiseEvent2(Timer.this, false, event, false);
        }
    };

    /** Disabled until setEnabled(true); re-initializing stops a running timer. */
    public void Initialize(BA ba, String eventName, long interval) {
        setEnabled(false);
        this.ba = ba;
        this.event = eventName.toLowerCase(BA.cul) + "_tick";
        this.interval = interval;
    }

    public boolean IsInitialized() {
        return ba != null;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        if (value == enabled) {
            return;
        }
        enabled = value;
        if (BA.handler != null) {
            BA.handler.removeCallbacks(tick);
            if (value) {
                BA.handler.postDelayed(tick, interval);
            }
        }
    }
}
