package app.callbacks;

import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.l_2;

import com.google.android.material.textfield.TextInputLayout;
import com.alreno.lanberix.Analytics;
import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.help_activities.StartScreen;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.SquareMeasure;
import resources.StringResources;
import actions.PendingAction;
import ads.InterstitialAdHolder;
import content.ContextUtils;
import premium.PremiumStatus;
import menu.MenuPopupWindow;
import com.inmobi.media.a2_2;
import com.inmobi.media.la_2;
import com.ironsource.A_2;
import com.ironsource.Fa_2;
import com.ironsource.Nd;
import com.ironsource.Qf;
import com.ironsource.cb_2;
import com.ironsource.l6_2;
import com.ironsource.r6_2;
import com.ironsource.x2_2;
import com.revenuecat.purchases.google.BillingWrapper;
import com.unity3d.ads.IUnityAdsTokenListener;
import com.unity3d.services.ads.UnityAdsImplementation;

// Runs the action selected by the opcode on the target object.
public final class SingleArgRunnable implements Runnable {
    /**
     * The opcode picks exactly one branch in run(); any value outside 0 to 17 falls to the default
     * branch.
     */
    public final int opcode;
    /**
     * Cast to the type the opcode's branch expects; a mismatched pair fails with
     * ClassCastException only when run() executes.
     */
    public final Object target;

    public SingleArgRunnable(Object obj, int opcodeId) {
        this.opcode = opcodeId;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0:
                a2_2.c((a2_2) target);
                return;
            case 1:
                la_2.b((la_2) target);
                return;
            case 2:
                View view = (View) target;
                // Flag 1 asks the input method for an explicitly requested keyboard; the view
                // should hold focus for it to appear.
                ContextUtils.ServiceAccess.getSystemService(view.getContext(), InputMethodManager.class).showSoftInput(view, 1);
                return;
            case 3:
                ((PendingAction) target).execute();
                return;
            case 4:
                l_2.a((l_2) target);
                return;
            case 5:
                Analytics.logEvent("main_menu_button", "simple_ruler");
                // Ad-free users skip the interstitial and go straight to the delayed action.
                PremiumStatus.Level currentLevel = PremiumStatus.current;
                int delay = MainActivity.defaultLimit;
                if (currentLevel != PremiumStatus.Level.ADFREE) {
                    InterstitialAdHolder startAd = StartScreen.startAd;
                    // With no start ad holder at all, nothing is scheduled and this branch does
                    // nothing.
                    if (startAd != null) {
                        if (startAd.loadedAd != null) {
                            // The callback is set before show() so the dismissal path is in place
                            // once the ad is shown.
                            startAd.callback = new StringResources(26);
                            startAd.show(MainActivity.instance);
                        } else {
                            // No loaded ad yet, so the follow-up action runs after the default
                            // delay instead of waiting on the ad.
                            new Handler().postDelayed(new AppActionRunnable(3), delay);
                        }
                    }
                } else {
                    // new Handler() binds to the calling thread's Looper, so this must run on a
                    // thread that has one.
                    new Handler().postDelayed(new RunnableDispatcher(3), delay);
                }
                return;
            case 6:
                ((MenuPopupWindow) target).dismiss();
                return;
            case 7:
                SquareMeasure squareMeasure = (SquareMeasure) target;
                squareMeasure.viewer.showComposeDialog(squareMeasure.color);
                return;
            case 8:
                A_2.d((A_2) target);
                return;
            case 9:
                Fa_2.q((Fa_2) target);
                return;
            case 10:
                Nd.i((Nd) target);
                return;
            case 11:
                Qf.f((Qf) target);
                return;
            case 12:
                cb_2.k((cb_2) target);
                return;
            case 13:
                l6_2.J((l6_2) target);
                return;
            case 14:
                r6_2.d((r6_2) target);
                return;
            case 15:
                x2_2.N((x2_2) target);
                return;
            case 16:
                BillingWrapper.a((BillingWrapper) target);
                return;
            case 17:
                UnityAdsImplementation.b((IUnityAdsTokenListener) target);
                return;
            // Default covers opcode 18 and any unlisted value, so the target must then be a
            // TextInputLayout.
            default:
                ((TextInputLayout) target).d.requestLayout();
                return;
        }
    }
}
