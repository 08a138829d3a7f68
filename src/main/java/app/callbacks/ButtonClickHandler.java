package app.callbacks;

import android.os.Handler;
import android.view.View;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.data.model.static_tools.Dimensions;
import com.alreno.lanberix.help_activities.StartScreen;
import ads.InterstitialController;
import pro.ProState;

public final class ButtonClickHandler implements View.OnClickListener {

    public final int kind;

    public final Object target;

    public ButtonClickHandler(
        Object target,
        int kind
    ) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {

    	switch(kind) {

    	// Kinds 0 and 1 were InMobi SDK code that R8 had merged into this class; that SDK is not in
    	// the build, so they do nothing.
    	case 0:
    	case 1:
            break;

        case 2: {
            String selectedObjectName = MainActivity.selectedObjectName;

            final MainActivity activity = (MainActivity) this.target;

            ProState.Status appMode = ProState.status;

            // Ad-free mode skips the ad and goes on after MainActivity.defaultLimit milliseconds.
            if (appMode == ProState.Status.ADFREE) {

                new Handler().postDelayed(new com.alreno.lanberix.MainMenuArplanRunnable(activity, 1), MainActivity.defaultLimit);

            } else {
                // show the start-screen ad when one is loaded, otherwise go on after the delay
                final InterstitialController startAd = StartScreen.startAd;
                // Without a start ad object the click goes on after the delay.
                if (startAd != null) {

                    if (startAd.loadedAd != null) {

                        // The dismiss callback is set before show so that closing the ad continues
                        // with the activity.
                        startAd.dismissCallback = new com.alreno.lanberix.StartScreenAdDismissHandler(activity);
                        startAd.show(MainActivity.instance);

                    } else {

                        new Handler().postDelayed(new com.alreno.lanberix.MainMenuArplanRunnable(activity, 1), MainActivity.defaultLimit);
                    }

                } else {

                    new Handler().postDelayed(new com.alreno.lanberix.MainMenuArplanRunnable(activity, 1), MainActivity.defaultLimit);
                }
            }
            break;
        }

        default: {
            Dimensions.onYellowColorClicked((Dimensions) this.target, view);
            break;
        }

    	}
    }
}
