/* Stand-in for an ad-mediation SDK that cannot be used here: only the members the app calls; it records what it is given and serves nothing. */
package com.facebook.ads;

/** Stand-in for Meta Audience Network's AdSettings (com.facebook.android:audience-network-sdk). */
public final class AdSettings {
    public static String mediationService;
    public static String[] dataProcessingOptions;

    private AdSettings() {
    }

    public static void setMediationService(String service) {
        mediationService = service;
    }

    public static void setDataProcessingOptions(String[] options, int country, int state) {
        // Country and state are dropped here; the real SDK also applies them.
        dataProcessingOptions = options;
    }
}
