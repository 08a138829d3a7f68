package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.help_activities.StartScreen;
import com.alreno.lanberix.presentation.static_tools.ruler_2d.rulerActivity2;

/** Runnable without arguments; the selector picks the action that runs. */
public final class AppActionRunnable implements Runnable {
    public final int selector;

    public AppActionRunnable(int selector) {
        this.selector = selector;
    }

    @Override
    public void run() {
        // Selectors 0 and 1 were SDK code (InMobi, datatransport) that R8 had merged into this
        // class; those SDKs are not in the build, so they are left out.
        switch (this.selector) {
            case 0:
            case 1:
                break;
            case 2:
                String objectName = MainActivity.selectedObjectName;
                if (StartScreen.bannerAd != null) {
                    // Pausing comes before hiding; DeferredRunnable2 selector 1 undoes both steps.
                    StartScreen.bannerAd.pause();
                    StartScreen.bannerAd.setVisibility(View.INVISIBLE);
                    break;
                }
                break;
            default:
                // The pending flag is cleared before the ruler activity starts, so the launch is
                // not requested again.
                MainActivity.pendingRulerLaunch = false;
                Intent intent = new Intent(MainActivity.instance, rulerActivity2.class);
                MainActivity.instance.startActivity(intent);
                break;
        }
    }
}
