// Stand-in for the B4A Phone library (not served by any registry): device facts, intents, wake lock and orientation
// over Android's own services.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;

import anywheresoftware.b4a.BA;

public class Phone {
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /** Passed to PhoneEvents.InitializeWithPhoneState; the phone state itself is not read. */
    public static class PhoneId {
    }

    public static class PhoneCalls {
        public static Intent Call(String phoneNumber) {
            return new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        }
    }

    public static class PhoneIntents {
        public Intent OpenBrowser(String uri) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        }
    }

    /**
     * Only the partial lock is offered here; B4A's PhoneWakeState also has KeepAlive and
     * ReleaseKeepAlive, which keep the screen on.
     */
    public static class PhoneWakeState {
        private PowerManager.WakeLock partialLock;

        public void PartialLock(BA ba) {
            if (partialLock == null) {
                PowerManager pm = (PowerManager) BA.applicationContext.getSystemService(Context.POWER_SERVICE);
                partialLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "B4A:partial");
            }
            if (!partialLock.isHeld()) {
                partialLock.acquire();
            }
        }

        public void ReleasePartialLock() {
            if (partialLock != null && partialLock.isHeld()) {
                partialLock.release();
            }
        }
    }

    /** Raises <eventName>_orientationchanged(float azimuth, float pitch, float roll) in degrees. */
    public static class PhoneOrientation {
        private SensorEventListener listener;

        @SuppressWarnings("deprecation")
        public void StartListening(final BA ba, String eventName) {
            StopListening(ba);
            SensorManager sm = (SensorManager) BA.applicationContext.getSystemService(Context.SENSOR_SERVICE);
            Sensor sensor = sm.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            if (sensor == null) {
                return;
            }
            final String event = eventName.toLowerCase(BA.cul) + "_orientationchanged";
            listener = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent e) {
                    final float[] v = e.values.clone();
                    BA.handler.post(() -> {
                        if (listener == this) {
                            ba.raiseEvent(PhoneOrientation.this, event, v[0], v[1], v[2]);
                        }
                    });
                }

                @Override
                public void onAccuracyChanged(Sensor s, int accuracy) {
                }
            };
            sm.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }

        public void StopListening(BA ba) {
            if (listener != null) {
                ((SensorManager) BA.applicationContext.getSystemService(Context.SENSOR_SERVICE))
                        .unregisterListener(listener);
                listener = null;
            }
        }
    }
}
