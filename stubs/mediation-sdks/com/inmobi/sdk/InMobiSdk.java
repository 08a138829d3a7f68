/* Stand-in for an ad-mediation SDK that cannot be used here: only the members the app calls; it records what it is given and serves nothing. */
package com.inmobi.sdk;

import org.json.JSONObject;

/** Stand-in for InMobi's SDK entry point (com.inmobi.monetization:inmobi-ads-kotlin); never initialised here. */
public final class InMobiSdk {
    public static final String IM_GDPR_CONSENT_AVAILABLE = "gdpr_consent_available";
    public static JSONObject gdprConsent;

    private InMobiSdk() {
    }

    /**
     * Always false, unlike the real SDK once initialised.
     */
    public static boolean isSDKInitialized() {
        return false;
    }

    public static void updateGDPRConsent(JSONObject consent) {
        gdprConsent = consent;
    }
}
