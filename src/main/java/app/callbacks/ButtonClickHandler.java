package app.callbacks;

import android.os.Handler;
import android.view.View;

import com.alreno.lanberix.DeferredMainAction;
import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.data.model.static_tools.Dimensions;
import com.alreno.lanberix.help_activities.StartScreen;
import com.inmobi.media.Ug;
import com.inmobi.media.y3_2;
import ads.StartAd;
import app.ui3.AdsConfig;
import functions.Consumer2;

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

    	case 0: {
            Ug.f((Consumer2) this.target, view);
            break;
        }

    	case 1: {
            y3_2.a((y3_2) this.target, view);
            break;
        }

        case 2: {
            String selectedObjectName = MainActivity.selectedObjectName;

            final MainActivity activity = (MainActivity) this.target;

            AdsConfig.Mode appMode = AdsConfig.mode;

            // Ad-free mode skips the ad and goes on after MainActivity.defaultLimit milliseconds.
            if (appMode == AdsConfig.Mode.ADFREE) {

                new Handler().postDelayed(new DeferredMainAction(activity, 0), MainActivity.defaultLimit);

            } else {
                // show the start-screen ad when one is loaded, otherwise go on after the delay
                final StartAd startAd = StartScreen.startAd;
                // Without a start ad object nothing happens at all on this click.
                if (startAd != null) {

                    if (startAd.loadedAd != null) {

                        // The dismiss callback is set before show so that closing the ad continues
                        // with the activity.
                        startAd.dismissCallback = new com.alreno.lanberix.StartScreenAdDismissHandler(activity);
                        startAd.show(MainActivity.instance);

                    } else {

                        new Handler().postDelayed(new com.alreno.lanberix.MainMenuArplanRunnable(activity, 1), MainActivity.defaultLimit);
                    }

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
