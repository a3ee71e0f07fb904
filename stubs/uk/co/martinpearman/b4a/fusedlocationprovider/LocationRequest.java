// Stand-in for Martin Pearman's FusedLocationProvider library (not served by any registry): builds an
// android.location.LocationRequest (its quality numbers 100/102/104 are the fused priorities).
package uk.co.martinpearman.b4a.fusedlocationprovider;

import anywheresoftware.b4a.AbsObjectWrapper;

public class LocationRequest extends AbsObjectWrapper<android.location.LocationRequest> {
    private android.location.LocationRequest.Builder builder;

    public void Initialize() {
        builder = new android.location.LocationRequest.Builder(3600000);
        setObject(builder.build());
    }

    private LocationRequest update() {
        setObject(builder.build());
        return this;
    }

    public LocationRequest SetInterval(long ms) {
        builder.setIntervalMillis(ms);
        return update();
    }

    public long GetInterval() {
        return getObject().getIntervalMillis();
    }

    public LocationRequest SetFastestInterval(long ms) {
        builder.setMinUpdateIntervalMillis(ms);
        return update();
    }

    public LocationRequest SetSmallestDisplacement(float meters) {
        builder.setMinUpdateDistanceMeters(meters);
        return update();
    }

    public LocationRequest SetPriority(int priority) {
        // Android's builder accepts only 100, 102 and 104 and throws on any other value, such as
        // Play services' no-power priority 105.
        builder.setQuality(priority);
        return update();
    }
}
