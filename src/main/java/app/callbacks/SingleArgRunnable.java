/*
 * Runnable around one target whose opcode chooses a UI action. It can show the soft keyboard for a
 * view, or start the simple ruler from the main menu behind an interstitial. It can also dismiss a
 * popup, or open the compose dialog of a SquareMeasure's viewer.
 */
package app.callbacks;

import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.alreno.lanberix.Analytics;
import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.help_activities.StartScreen;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.SquareMeasure;
import resources.StringResources;
import ads.InterstitialController;
import pro.ProState;

/**
 * Opcodes 0, 1, 4 and 8-17 and the default were SDK code (InMobi, ironSource, RevenueCat, Unity,
 * AndroidX fragment, Material) that R8 had merged into this class; those are not in the build, so
 * they do nothing here.
 */
public final class SingleArgRunnable implements Runnable {
    /**
     * The opcode picks exactly one branch in run(); other opcodes do nothing.
     */
    public final int opcode;
    public final Object target;

    public SingleArgRunnable(Object obj, int opcodeId) {
        this.opcode = opcodeId;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 2:
                View view = (View) target;
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                ContextCompat.getSystemService(view.getContext(), InputMethodManager.class).showSoftInput(view, 1);
                return;
            case 5:
                // The event is logged before the status check, so every tap is counted whether or
                // not an ad follows.
                Analytics.logEvent("main_menu_button", "simple_ruler");
                ProState.Status currentLevel = ProState.status;
                int delay = MainActivity.defaultLimit;
                // A user not on ADFREE goes through the start-screen interstitial. If an ad is
                // loaded it is shown with a StringResources(26) dismiss callback; otherwise
                // AppActionRunnable(3) runs after MainActivity.defaultLimit milliseconds.
                if (currentLevel != ProState.Status.ADFREE) {
                    InterstitialController startAd = StartScreen.startAd;
                    // When StartScreen.startAd is null, nothing further happens for a user who is
                    // not ADFREE.
                    if (startAd != null) {
                        if (startAd.loadedAd != null) {
                            startAd.dismissCallback = new StringResources(26);
                            startAd.show(MainActivity.instance);
                        } else {
                            new Handler().postDelayed(new AppActionRunnable(3), delay);
                        }
                    }
                } else {
                    // An ADFREE user skips the ad and gets RunnableDispatcher(3) after the same
                    // delay. new Handler() binds to the calling thread's Looper, so this must run
                    // on a thread that has one.
                    new Handler().postDelayed(new RunnableDispatcher(3), delay);
                }
                return;
            case 6:
                ((PopupWindow) target).dismiss();
                return;
            case 7:
                SquareMeasure squareMeasure = (SquareMeasure) target;
                squareMeasure.viewer.showComposeDialog(squareMeasure.color);
                return;
        }
    }
}
