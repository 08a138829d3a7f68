/* Stand-in for an ad-mediation SDK that cannot be used here: only the members the app calls; it records what it is given and serves nothing. */
package com.unity3d.ads.metadata;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Unity Ads' MetaData (com.unity3d.ads:unity-ads). */
public class MetaData {
    public static final Map<String, Object> committed = new HashMap<>();
    private final Map<String, Object> values = new HashMap<>();

    public MetaData(Context context) {
    }

    public boolean set(String key, Object value) {
        values.put(key, value);
        return true;
    }

    public void commit() {
        // Commit only copies into the static map; nothing reaches an ads SDK.
        committed.putAll(values);
    }
}
