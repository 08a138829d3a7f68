/* Stand-in for an ad-mediation SDK that cannot be used here: only the members the app calls; it records what it is given and serves nothing. */
package com.google.ads.mediation.pangle;

/** Stand-in for the AdMob Pangle adapter (com.google.ads.mediation:pangle). */
public final class PangleMediationAdapter {
    public static int gdprConsent = -1;
    public static int paConsent = -1;

    private PangleMediationAdapter() {
    }

    public static void setGDPRConsent(int consent) {
        gdprConsent = consent;
    }

    public static void setPAConsent(int consent) {
        paConsent = consent;
    }
}
