/*
 * Click listener that reloads paywall prices. It keeps the activity, paywall views and pricing
 * provider given at construction, and on every click passes all three to
 * MultipleSubscriptionDialog.loadPrices, with false as the last argument.
 */
package app.billing;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.paywall.PaywallViews;
import app.pricing.PricingProvider;

public final class PaywallClickListener implements View.OnClickListener {

    public final PaywallViews binding;
    public final AppCompatActivity activity;
    public final PricingProvider offer;

    public PaywallClickListener(AppCompatActivity appCompatActivity, PaywallViews paywallViews, PricingProvider pricingProvider) {
        this.activity = appCompatActivity;
        this.binding = paywallViews;
        this.offer = pricingProvider;
    }

    @Override
    public final void onClick(View view) {
        MultipleSubscriptionDialog.INSTANCE.loadPrices(this.activity, this.binding, this.offer, false);
    }
}
