/* Stand-in for an ad-mediation SDK that cannot be used here: only the members the app calls; it records what it is given and serves nothing. */
package com.unity3d.mediation;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Unity LevelPlay (com.unity3d.ads-mediation:mediation-sdk). */
public final class LevelPlay {
    public static final Map<String, String> metaData = new HashMap<>();

    private LevelPlay() {
    }

    public static void setMetaData(String key, String value) {
        metaData.put(key, value);
    }
}
