// Stand-in for the B4A Phone library (not served by any registry): battery and connectivity broadcasts as events.
package anywheresoftware.b4a.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class PhoneEvents {
    private BroadcastReceiver receiver;

    /**
     * Raises <eventName>_batterychanged(int level, int scale, boolean plugged, IntentWrapper) and
     * <eventName>_connectivitychanged(String networkType, String state, IntentWrapper) on ba.
     */
    @SuppressWarnings("deprecation")
    public void InitializeWithPhoneState(final BA ba, String eventName, Phone.PhoneId phoneId) {
        StopListening();
        final String ev = eventName.toLowerCase(BA.cul);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                IntentWrapper iw = AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), intent);
                if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                    ba.raiseEvent(PhoneEvents.this, ev + "_batterychanged",
                            intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0),
                            intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100),
                            intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0, iw);
                } else {
                    NetworkInfo ni = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                    ba.raiseEvent(PhoneEvents.this, ev + "_connectivitychanged",
                            ni == null ? "" : ni.getTypeName(), ni == null ? "" : String.valueOf(ni.getState()), iw);
                }
            }
        };
        // Only battery and connectivity broadcasts are registered, so unlike B4A's PhoneEvents,
        // this one never raises ScreenOff, ScreenOn or PhoneStateChanged.
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        BA.applicationContext.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    public void StopListening() {
        if (receiver != null) {
            BA.applicationContext.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
