package app.callbacks;

import android.os.Handler;
import android.view.View;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.MainAdDismissHandler;
import com.alreno.lanberix.MainMenuArplanRunnable;
import com.alreno.lanberix.MainMenuArulerRunnable;
import com.alreno.lanberix.data.model.static_tools.Dimensions;
import com.alreno.lanberix.help_activities.StartScreen;
import com.inmobi.media.Ug;
import com.inmobi.media.ae;

import app.ads.InterstitialHolder;
import app.billing.PurchaseState;
import app.frames.PanelController;
import app.functions.Consumer2;

/**
 * Click handler that dispatches on kind; target has to match the type that the chosen kind casts
 * to.
 */
public final class ClickDispatcher2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickDispatcher2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                Ug.g((Consumer2) target, view);
                return;
            }
            case 1: {
                ae.a((ae) target, view);
                return;
            }
            case 2: {
                final String selectedName = MainActivity.selectedObjectName;
                final MainActivity target = (MainActivity) this.target;
                final PurchaseState.Tier tier = PurchaseState.current;
                final int DELAY = MainActivity.defaultLimit;
                // Non ad-free users see the start interstitial when it has loaded, and otherwise
                // get a delayed runnable; ad-free users get a different delayed runnable.
                if (tier != PurchaseState.Tier.ADFREE) {
                    final InterstitialHolder banner = StartScreen.startAd;
                    // If there is no holder at all, nothing is shown and nothing is scheduled.
                    if (banner != null) {
                        if (banner.ad != null) {
                            banner.dismissHandler = new MainAdDismissHandler(target);
                            banner.show(MainActivity.instance);
                        } else {
                            // new Handler() binds to the current thread's looper, so this click
                            // must run on a looper thread, normally the UI thread.
                            new Handler().postDelayed(new MainMenuArulerRunnable(target, 1), DELAY);
                        }
                    }
                } else {
                    new Handler().postDelayed(new MainMenuArplanRunnable(target, 2), DELAY);
                }
                return;
            }
            case 3: {
                Dimensions.onGreenColorClicked((Dimensions) target, view);
                return;
            }
            default: {
                ((PanelController) target).cancel();
            }
        }
    }
}
