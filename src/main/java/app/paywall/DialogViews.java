/*
 * Binds the special-offer dialog's views once, from a freshly inflated layout, and fills them from
 * two offerings. Several fields are aliases of the same view objects, so a change made through one
 * name shows through all its aliases. showSpecOffer compares the special annual package with the
 * standard one. It records the special package on SpecialOfferDialog before it updates the button
 * and texts.
 */
package app.paywall;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alreno.lanberix.R;
import com.alreno.lanberix.monetization.widget.SpecialOfferButton;
import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Package;

import app.billing.SpecialOfferDialog;
import app.pricing.PackageFormatter;

/**
 * The views of the special-offer dialog (layout special_offer_paywall). The same views go by other
 * names in the listeners that switch them: headerView/detailsView = desc, actionText/saveButton =
 * price, footerView/viewButton = exit, offerButton/progressBar = button.
 */
public final class DialogViews {
    public final LinearLayout root;
    public final ImageView imageBack;
    public final ImageView imageView;
    public final TextView desc;
    public final SpecialOfferButton button;
    public final TextView price;
    public final TextView exit;

    /**
     * Aliases set in the constructor; each refers to a view already held above, not a view of its
     * own.
     */
    public final TextView headerView;
    public final TextView actionText;
    public final TextView footerView;
    public final SpecialOfferButton offerButton;

    public final View saveButton;
    public final View detailsView;
    public final View progressBar;
    public final View viewButton;

    /**
     * Every lookup runs against the given root; an id missing from the layout leaves its field and
     * all its aliases null.
     */
    private DialogViews(LinearLayout root) {
        this.root = root;
        imageBack = root.findViewById(R.id.special_close_paywall);
        imageView = root.findViewById(R.id.special_image_paywall);
        desc = root.findViewById(R.id.special_desc_paywall);
        button = root.findViewById(R.id.special_button_paywall);
        price = root.findViewById(R.id.special_price_paywall);
        exit = root.findViewById(R.id.special_exit_paywall);
        headerView = desc;
        actionText = price;
        footerView = exit;
        offerButton = button;
        saveButton = price;
        detailsView = desc;
        progressBar = button;
        viewButton = exit;
    }

    public static DialogViews inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must place root in a window or
        // dialog itself.
        return new DialogViews((LinearLayout) inflater.inflate(R.layout.special_offer_paywall, null, false));
    }

    /**
     * Shows the special offer's annual package against the default annual package: new and old
     * price, the discount, the monthly share; the buy button is enabled and the retry view hidden.
     */
    public void showSpecOffer(Offering special, Offering standard, AppCompatActivity activity) {
        // Both offerings must have an annual package, since every number below comes from these
        // products.
        Package offer = special.getAnnual();
        Package regular = standard.getAnnual();
        SpecialOfferDialog.INSTANCE.setCurrentPackage(offer);
        // One part gives the whole formatted price; twelve parts, below, give the monthly share of
        // the annual price.
        button.setPriceNew(PackageFormatter.formattedPrice(offer, 1));
        button.setPriceOld(PackageFormatter.formattedPrice(regular, 1));
        button.setPeriod(activity.getString(R.string.time_yearly_copy));
        button.setMonthlyPayment(PackageFormatter.formattedPrice(offer, 12));
        // Prices are in micros, millionths of the currency unit.
        long regularMicros = regular.getProduct().getPrice().getAmountMicros();
        long offerMicros = offer.getProduct().getPrice().getAmountMicros();
        // The discount is the rounded percentage saved against the regular price. Regular 40 000
        // 000 and offer 25 000 000 micros give 37.5, which rounds to 38, so the label is -38%. A
        // zero regular price sends null instead of dividing by zero.
        button.setDiscountLabel(regularMicros > 0
                ? "-" + Math.round((regularMicros - offerMicros) * 100.0 / regularMicros) + "%"
                : null);
        button.setLoading(false);
        button.setEnabled(true);
        desc.setVisibility(View.VISIBLE);
        price.setVisibility(View.VISIBLE);
        price.setEnabled(true);
        // The exit view is hidden whenever the offer is shown.
        exit.setVisibility(View.GONE);
    }
}
