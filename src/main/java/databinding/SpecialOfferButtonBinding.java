/*
 * Finds the special-offer button's child views once from an inflated root and keeps them as public
 * fields, so callers can set prices and labels without repeated lookups. bind is the only entry
 * point and performs no checks: an id that is absent under root leaves its field null instead of
 * failing.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import com.alreno.lanberix.R;

/**
 * The views of layout special_offer_button.
 */
public final class SpecialOfferButtonBinding {
    public final View root;
    public final View mainContent;
    public final TextView discountPercentage;
    public final TextView monthlyPayment;
    public final TextView priceNew;
    public final TextView priceOld;
    public final TextView period;
    public final View lottieContent;

    /**
     * Private, so instances can only be created through bind.
     */
    private SpecialOfferButtonBinding(View root) {
        this.root = root;
        // Every lookup searches below root, so root must be the inflated special_offer_button
        // layout.
        mainContent = root.findViewById(R.id.main_content_paywall);
        discountPercentage = root.findViewById(R.id.discount_percentage_paywall);
        monthlyPayment = root.findViewById(R.id.monthly_payment_paywall);
        priceNew = root.findViewById(R.id.price_new_paywall);
        priceOld = root.findViewById(R.id.price_old_paywall);
        period = root.findViewById(R.id.period_paywall);
        lottieContent = root.findViewById(R.id.lottie_content_paywall);
    }

    public static SpecialOfferButtonBinding bind(View root) {
        return new SpecialOfferButtonBinding(root);
    }
}
