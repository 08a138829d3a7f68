/*
 * Holds the subscription paywall's views, each found once by id in a freshly inflated layout.
 * Other paywall classes, such as BindOfferingRunnable and PaywallViewsRunnable, read and switch
 * these fields directly.
 */
package app.paywall;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.alreno.lanberix.R;

/**
 * The views of the subscription paywall (layout multiple_subscription_paywall).
 */
public final class PaywallViews {
    public final ConstraintLayout root;
    public final View closeButton;
    public final View contentView;
    public final View loadingView;
    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references.
     */
    public final Group packagesGroup;
    public final TextView firstPackageOption;
    public final TextView secondPackageOption;
    public final View trialSwitcherContainer;
    public final View trialOption;
    public final CompoundButton trialSwitch;
    public final View trialToggle;
    public final TextView timePassText;
    public final View footerView;
    public final TextView billingInfoText;

    /**
     * An id missing from the layout leaves its field null. A field whose id points at a view of
     * another type fails with a cast error here, during construction.
     */
    private PaywallViews(ConstraintLayout root) {
        this.root = root;
        closeButton = root.findViewById(R.id.close_paywall);
        contentView = root.findViewById(R.id.content_paywall);
        loadingView = root.findViewById(R.id.loading_paywall);
        packagesGroup = root.findViewById(R.id.packages_paywall);
        firstPackageOption = root.findViewById(R.id.first_option_paywall);
        secondPackageOption = root.findViewById(R.id.second_option_paywall);
        trialSwitcherContainer = root.findViewById(R.id.trial_container_paywall);
        trialOption = root.findViewById(R.id.trial_option_paywall);
        trialSwitch = root.findViewById(R.id.trial_switch_paywall);
        trialToggle = root.findViewById(R.id.trial_toggle_paywall);
        timePassText = root.findViewById(R.id.time_pass_paywall);
        footerView = root.findViewById(R.id.footer_paywall);
        billingInfoText = root.findViewById(R.id.billing_info_paywall);
    }

    public static PaywallViews inflate(LayoutInflater inflater) {
        // No parent and not attached, so the caller places root itself; the cast needs the
        // layout's root to be a ConstraintLayout.
        return new PaywallViews((ConstraintLayout) inflater.inflate(R.layout.multiple_subscription_paywall, null, false));
    }
}
