// Stand-in for Martin Pearman's FusedLocationProvider library (not served by any registry): the "fused" fixes come
// from Android's LocationManager GPS provider.
package uk.co.martinpearman.b4a.fusedlocationprovider;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.gps.LocationWrapper;

public class FusedLocationProviderWrapper {
    private BA ba;
    private String eventName;
    private LocationManager manager;
    private LocationListener listener;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        manager = (LocationManager) BA.applicationContext.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Raises locationprovider_connectionsuccess() (posted). */
    public void Connect() {
        // No connection is made, so unlike the real library, which connects to Google Play
        // services and can raise connectionfailed, this stub always reports success.
        BA.handler.post(() -> ba.raiseEvent(this, eventName + "_connectionsuccess"));
    }

    /** Raises locationprovider_locationchanged(LocationWrapper) for every fix until RemoveLocationUpdates. */
    public void RequestLocationUpdates(Object locationRequest) {
        RemoveLocationUpdates();
        final LocationListener l = new LocationListener() {
            @Override
            public void onLocationChanged(final Location location) {
                BA.handler.post(() -> {
                    if (listener == this) {
                        ba.raiseEvent(FusedLocationProviderWrapper.this, eventName + "_locationchanged",
                                AbsObjectWrapper.ConvertToWrapper(new LocationWrapper(), location));
                    }
                });
            }
        };
        listener = l;
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, (android.location.LocationRequest) locationRequest,
                BA.applicationContext.getMainExecutor(), l);
    }

    public void RemoveLocationUpdates() {
        if (listener != null) {
            manager.removeUpdates(listener);
            listener = null;
        }
    }
}
