/*
 * Click listener that picks which package of MultipleSubscriptionDialog's current offering to bind
 * to the paywall, based on whether the trial toggle is selected, and hands it to bindPackage. With
 * no offering loaded, or no matching package, null is bound.
 */
package app.billing;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.models.SubscriptionOptions;

import app.paywall.PaywallViews;

public final class PurchaseClickListener implements View.OnClickListener {

    public final PaywallViews binding;
    public final AppCompatActivity activity;

    public PurchaseClickListener(PaywallViews paywallViews, AppCompatActivity appCompatActivity) {
        this.binding = paywallViews;
        this.activity = appCompatActivity;
    }

    @Override
    public final void onClick(View view) {
        boolean selected = this.binding.trialToggle.isSelected();
        Offering offering = MultipleSubscriptionDialog.INSTANCE.getOffering();
        MultipleSubscriptionDialog subscriptionDialog = MultipleSubscriptionDialog.INSTANCE;
        com.revenuecat.purchases.Package targetPkg = null;
        if (offering != null) {
            subscriptionDialog.getClass();
            // The toggle is read inversely: unselected picks the first package offering a free
            // trial, selected picks the first package without one. A package whose subscription
            // options are null counts as having no trial. Example: with packages [A without trial,
            // B with trial], unselected binds B and selected binds A.
            if (!selected) {
                for (final com.revenuecat.purchases.Package pkg : offering.getAvailablePackages()) {
                    SubscriptionOptions subscriptionOptions = pkg.getProduct().getSubscriptionOptions();
                    if ((subscriptionOptions != null ? subscriptionOptions.getFreeTrial() : null) != null) {
                        targetPkg = pkg;
                        break;
                    }
                }
            } else {
                for (final com.revenuecat.purchases.Package pkg : offering.getAvailablePackages()) {
                    SubscriptionOptions subscriptionOptions = pkg.getProduct().getSubscriptionOptions();
                    if ((subscriptionOptions != null ? subscriptionOptions.getFreeTrial() : null) == null) {
                        targetPkg = pkg;
                        break;
                    }
                }
            }
        }
        PaywallViews binding = this.binding;
        subscriptionDialog.getClass();
        subscriptionDialog.bindPackage(this.activity, binding, targetPkg);
    }
}
