/*
 * Click listener that switches the special-offer dialog into a loading state and then starts
 * LoadPricesCoroutine with the pricing provider, activity and dialog views captured at
 * construction.
 */
package app.billing;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alreno.lanberix.monetization.widget.SpecialOfferButton;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.paywall.DialogViews;
import app.pricing.PricingProvider;

public final class SpecialOfferClickListener implements View.OnClickListener {

    public final AppCompatActivity activity;
    public final PricingProvider offer;
    public final DialogViews dialogBinding;

    public SpecialOfferClickListener(AppCompatActivity appCompatActivity, DialogViews dialogViews, PricingProvider pricingProvider) {
        this.activity = appCompatActivity;
        this.dialogBinding = dialogViews;
        this.offer = pricingProvider;
    }

    @Override
    public final void onClick(View view) {
        DialogViews dialogViews = this.dialogBinding;
        // Visibility 8 is View.GONE and 4 is View.INVISIBLE. The header and footer collapse, while
        // the action text keeps its space but is hidden and disabled.
        dialogViews.headerView.setVisibility(8);
        TextView textView = dialogViews.actionText;
        textView.setVisibility(4);
        textView.setEnabled(false);
        dialogViews.footerView.setVisibility(8);
        SpecialOfferButton specialOfferButton = dialogViews.offerButton;
        // 0 is View.VISIBLE. The button shows its loading state and is disabled, so repeated taps
        // cannot start another load while this one is pending.
        specialOfferButton.setVisibility(0);
        specialOfferButton.setLoading(true);
        specialOfferButton.setEnabled(false);
        AppCompatActivity appCompatActivity = this.activity;
        PricingProvider offer = this.offer;
        // The views are changed before the launch so the loading state is already in place.
        // Running in the activity's lifecycleScope cancels the coroutine when the activity is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(appCompatActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new LoadPricesCoroutine(offer, appCompatActivity, dialogViews).run(continuation));
    }
}
