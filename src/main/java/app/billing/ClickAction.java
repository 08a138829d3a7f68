package app.billing;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.callbacks.SingleArgRunnable;
import app.collections.CollectionUtils;
import app.identity.ActivityBinding;
import app.paywall.PaywallViews;
import app.popup.MenuPopupWindow;

import com.alreno.lanberix.MainActivity;
import com.revenuecat.purchases.Offering;

import java.util.Objects;

/**
 * Click handler: mode 0 binds the second paywall package; other modes post the cached popup.
 */
public final class ClickAction implements View.OnClickListener {
    public final AppCompatActivity activity;
    public final Object target;
    public final int mode;

    public ClickAction(AppCompatActivity appCompatActivity, Object obj, int mode) {
        this.mode = mode;
        this.activity = appCompatActivity;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        AppCompatActivity appCompatActivity = this.activity;
        switch (this.mode) {
            case 0:
                Offering offering = SubscriptionDialog.offering;
                SubscriptionDialog subscriptionDialog = SubscriptionDialog.instance;
                com.revenuecat.purchases.Package pkg = null;
                if (offering != null) {
                    subscriptionDialog.getClass();
                    // Index 1 is the second package; the result is null when fewer than two
                    // packages exist.
                    pkg = (com.revenuecat.purchases.Package) CollectionUtils.elementAtOrNull(1, offering.getAvailablePackages());
                }
                // In mode 0 the target must be PaywallViews; in other modes it must be
                // ActivityBinding.
                PaywallViews paywallViews = (PaywallViews) obj;
                subscriptionDialog.getClass();
                SubscriptionDialog.bindPackage(appCompatActivity, paywallViews, pkg);
                return;
            default:
                String name = MainActivity.selectedObjectName;
                // Other modes require the activity to be a MainActivity.
                MainActivity mainActivity = (MainActivity) appCompatActivity;
                mainActivity.getClass();
                ActivityBinding binding = (ActivityBinding) obj;
                MenuPopupWindow popupWindow = mainActivity.cachedDialog;
                // Fails at once if no dialog is cached, rather than inside the posted task.
                Objects.requireNonNull(popupWindow);
                ((ConstraintLayout) binding.root).postDelayed(new SingleArgRunnable(popupWindow, 6), MainActivity.defaultLimit);
                return;
        }
    }
}
