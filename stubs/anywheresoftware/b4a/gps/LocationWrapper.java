// Stand-in for the B4A GPS library (not served by any registry): a wrapper around android.location.Location.
package anywheresoftware.b4a.gps;

import android.location.Location;

import anywheresoftware.b4a.AbsObjectWrapper;

public class LocationWrapper extends AbsObjectWrapper<Location> {
    public void Initialize() {
        setObject(new Location(""));
    }

    public double getLatitude() {
        return getObject().getLatitude();
    }

    public void setLatitude(double value) {
        getObject().setLatitude(value);
    }

    public double getLongitude() {
        return getObject().getLongitude();
    }

    public void setLongitude(double value) {
        getObject().setLongitude(value);
    }

    public float getAccuracy() {
        return getObject().getAccuracy();
    }

    public void setAccuracy(float value) {
        getObject().setAccuracy(value);
    }

    public boolean getAccuracyValid() {
        return getObject().hasAccuracy();
    }

    public float getBearing() {
        return getObject().getBearing();
    }

    /** Speed in m/s. */
    public float getSpeed() {
        return getObject().getSpeed();
    }

    /** Distance in metres. */
    public float DistanceTo(Location other) {
        return getObject().distanceTo(other);
    }
}
