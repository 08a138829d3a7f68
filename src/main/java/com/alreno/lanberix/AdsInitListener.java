/*
 * Receives the ads SDK's initialization-complete callback; the handler body is empty, so the
 * status passed in is not read.
 */
package com.alreno.lanberix;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitListener implements OnInitializationCompleteListener {

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }

}
