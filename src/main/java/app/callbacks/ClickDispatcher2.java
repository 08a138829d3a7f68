package app.callbacks;

import android.os.Handler;
import android.view.View;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.MainAdDismissHandler;
import com.alreno.lanberix.MainMenuArplanRunnable;
import com.alreno.lanberix.MainMenuArulerRunnable;
import com.alreno.lanberix.data.model.static_tools.Dimensions;
import com.alreno.lanberix.help_activities.StartScreen;
import ads.InterstitialController;
import pro.ProState;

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
            // Kinds 0 and 1 and the default were SDK code (InMobi and another library) that R8 had
            // merged into this class; those are not in the build, so they do nothing.
            case 0:
            case 1:
                return;
            case 2: {
                final String selectedName = MainActivity.selectedObjectName;
                final MainActivity target = (MainActivity) this.target;
                final ProState.Status tier = ProState.status;
                final int DELAY = MainActivity.defaultLimit;
                // Non ad-free users see the start interstitial when it has loaded, and otherwise
                // get a delayed runnable; ad-free users get a different delayed runnable.
                if (tier != ProState.Status.ADFREE) {
                    final InterstitialController banner = StartScreen.startAd;
                    // If there is no holder at all, the delayed runnable is scheduled instead.
                    if (banner != null && banner.loadedAd != null) {
                        banner.dismissCallback = new MainAdDismissHandler(target);
                        banner.show(MainActivity.instance);
                    } else {
                        // new Handler() binds to the current thread's looper, so this click
                        // must run on a looper thread, normally the UI thread.
                        new Handler().postDelayed(new MainMenuArulerRunnable(target, 1), DELAY);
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
        }
    }
}
