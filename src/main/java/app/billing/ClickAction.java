/*
 * Click listener whose behaviour is fixed by a mode given at construction, and the type expected
 * for the target object depends on that mode. In mode 0 the target is a PaywallViews binding that
 * receives a package from MultipleSubscriptionDialog's current offering. In any other mode it is
 * an ActivityBinding whose root view posts a delayed SingleArgRunnable wrapping the activity's
 * cached popup.
 */
package app.billing;

import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.callbacks.SingleArgRunnable;
import app.identity.ActivityBinding;

import com.alreno.lanberix.MainActivity;

import java.util.Objects;

/**
 * Click handler: modes other than 0 close the cached photo-ruler menu popup after a delay.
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
            // Mode 0 binds the second package of the paywall's offering (null when none is loaded).
            case 0: {
                // getOrNull returns null instead of throwing when the offering holds fewer than
                // two packages, so bindPackage can be handed a null package here.
                com.revenuecat.purchases.Offering offering = MultipleSubscriptionDialog.INSTANCE.getOffering();
                MultipleSubscriptionDialog.INSTANCE.bindPackage(appCompatActivity, (app.paywall.PaywallViews) obj,
                        offering != null ? kotlin.collections.CollectionsKt.getOrNull(offering.getAvailablePackages(), 1) : null);
                return;
            }
            default:
                String name = MainActivity.selectedObjectName;
                // These casts assume a MainActivity and an ActivityBinding whose root is a
                // ConstraintLayout; any other pairing throws ClassCastException.
                MainActivity mainActivity = (MainActivity) appCompatActivity;
                mainActivity.getClass();
                ActivityBinding binding = (ActivityBinding) obj;
                PopupWindow popupWindow = mainActivity.cachedDialog;
                // Throws NullPointerException before anything is posted if no popup is cached;
                // otherwise the runnable runs on the UI thread after MainActivity.defaultLimit
                // milliseconds.
                Objects.requireNonNull(popupWindow);
                ((ConstraintLayout) binding.root).postDelayed(new SingleArgRunnable(popupWindow, 6), MainActivity.defaultLimit);
                return;
        }
    }
}
