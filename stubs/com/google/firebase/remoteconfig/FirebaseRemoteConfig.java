// Stand-in for Firebase Remote Config (firebase-config is not served): no server, so every key answers
// its in-app default, or 0 when it has none, as the real client does before a fetch.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Map<String, Object> defaults = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    /**
     * The defaults apply at once and nothing is returned, where the library returns a Task.
     */
    public void setDefaultsAsync(Map<String, Object> values) {
        defaults.putAll(values);
    }

    public long getLong(String key) {
        Object value = defaults.get(key);
        return value == null ? 0L : Long.parseLong(value.toString());
    }
}
