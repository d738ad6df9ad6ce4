package com.google.android.gms.cast;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Google Cast SDK's MediaMetadata (not served): string values by key. */
public class MediaMetadata {
    private final Map<String, String> values = new HashMap<>();

    /**
     * Any key is accepted here, while the library rejects a predefined key whose type is not a
     * string.
     */
    public void putString(String key, String value) {
        values.put(key, value);
    }

    public boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public String getString(String key) {
        return values.get(key);
    }
}
