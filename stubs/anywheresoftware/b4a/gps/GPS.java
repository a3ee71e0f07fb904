// Stand-in for the B4A GPS library (not served by any registry): GPS provider updates from Android's LocationManager.
package anywheresoftware.b4a.gps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class GPS extends AbsObjectWrapper<LocationManager> {
    private String eventName;
    private LocationListener listener;

    public void Initialize(String eventName) {
        this.eventName = eventName.toLowerCase(BA.cul);
        setObject((LocationManager) BA.applicationContext.getSystemService(Context.LOCATION_SERVICE));
    }

    public boolean getGPSEnabled() {
        return getObject().isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /** Raises gps_locationchanged(LocationWrapper) on ba for every fix of the GPS provider. */
    public void Start(final BA ba, long minimumTime, float minimumDistance) {
        Stop();
        final LocationListener l = new LocationListener() {
            @Override
            public void onLocationChanged(final Location location) {
                BA.handler.post(() -> {
                    if (listener == this) {
                        ba.raiseEvent(GPS.this, eventName + "_locationchanged",
                                AbsObjectWrapper.ConvertToWrapper(new LocationWrapper(), location));
                    }
                });
            }
        };
        listener = l;
        getObject().requestLocationUpdates(LocationManager.GPS_PROVIDER, minimumTime, minimumDistance, l,
                Looper.getMainLooper());
    }

    public void Stop() {
        if (listener != null) {
            getObject().removeUpdates(listener);
            listener = null;
        }
    }
}
