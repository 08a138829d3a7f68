/* Stand-in for the Tenjin attribution SDK (com.tenjin:android-sdk), which cannot be used here: only the members the app calls; nothing is sent anywhere. */
package com.tenjin.android;

import android.content.Context;

public class TenjinSDK {
    private static TenjinSDK instance;
    private String customerUserId;
    public int connectCount;

    protected TenjinSDK() {
    }

    public static synchronized TenjinSDK getInstance(Context context, String apiKey) {
        if (instance == null) instance = new TenjinSDK();
        return instance;
    }

    /**
     * Only counts; the real connect reports an app open to Tenjin.
     */
    public void connect() {
        connectCount++;
    }

    public void setCustomerUserId(String userId) {
        customerUserId = userId;
    }

    public String getCustomerUserId() {
        return customerUserId;
    }
}
