// Plain stand-in for Firebase Crashlytics (Firebase is not part of this build): keeps the custom keys, sends nothing.
package com.google.firebase.crashlytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private final Map<String, String> keys = new LinkedHashMap<>();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCustomKey(String key, String value) {
        keys.put(key, value);
    }

    /** The keys set so far (what a crash report would carry). */
    public Map<String, String> getCustomKeys() {
        return keys;
    }
}
