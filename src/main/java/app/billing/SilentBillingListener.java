/*
 * Billing state listener that ignores both the setup result and disconnection, so connecting with
 * it starts the client without any follow-up action or retry.
 */
package app.billing;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

public final class SilentBillingListener implements BillingClientStateListener {

    @Override
    public final void onBillingServiceDisconnected() {}

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {}
}
