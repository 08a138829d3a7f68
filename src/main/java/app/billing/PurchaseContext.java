/*
 * Immutable bundle of an OfferPreferences helper, an activity, a product id and a
 * ForwardingListener. The constructor takes them in that order, which differs from the field
 * order, so callers pass the helper first.
 */
package app.billing;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.ForwardingListener;

public final class PurchaseContext {

    public final AppCompatActivity activity;
    public final ForwardingListener listener;
    public final OfferPreferences helper;
    public final String productId;

    public PurchaseContext(OfferPreferences offerPreferences, AppCompatActivity appCompatActivity, String str, ForwardingListener forwardingListener) {
        this.helper = offerPreferences;
        this.activity = appCompatActivity;
        this.productId = str;
        this.listener = forwardingListener;
    }
}
