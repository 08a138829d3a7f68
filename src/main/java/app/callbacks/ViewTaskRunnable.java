package app.callbacks;

import android.app.Dialog;

import androidx.activity.ComponentActivity;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.SquareMeasure;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.CustomLengthConsumer;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.PhotoViewer;
import com.alreno.lanberix.presentation.static_tools.ruler_2d.rulerActivity2;
import actions.PendingAction;
import dispatch.Dispatcher;
import app.dialogs.ValueInputDialogs;
import com.inmobi.media.a2_2;
import com.inmobi.media.la_2;
import com.ironsource.Cb;
import com.ironsource.Qf;
import com.ironsource.V8_2;
import com.ironsource.dc;
import com.ironsource.r6_2;
import com.ironsource.ue;
import com.ironsource.x2_2;
import com.ironsource.ze;
import com.tenjin.android.store.TenjinDatasource;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ironsourceads.rewarded.RewardedAdLoader;
import com.unity3d.services.ads.UnityAdsImplementation;

import java.util.Objects;

// Runs the action selected by the opcode on the target object.
public final class ViewTaskRunnable implements Runnable {
    /**
     * Values 0 to 15 have explicit branches; any other value expects an
     * IUnityAdsInitializationListener.
     */
    public final int opcode;
    public final Object target;

    public ViewTaskRunnable(Object obj, int opcodeId) {
        this.opcode = opcodeId;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Copied once so every branch casts the same reference.
        Object obj = target;
        switch (opcode) {
            case 0:
                a2_2.b((a2_2) obj);
                return;
            case 1:
                la_2.c((la_2) obj);
                return;
            case 2:
                RewardedAdLoader.b((Cb) obj);
                return;
            case 3:
                ((PendingAction) obj).execute();
                return;
            case 4:
                ComponentActivity.e((ComponentActivity) obj);
                return;
            case 5:
                Dispatcher.dispatch((Dispatcher) obj);
                return;
            case 6:
                // The event is logged before the dialog is dismissed.
                MainActivity.analytics.trackEvent(null, "main_arplan3d_install_cancel");
                ((Dialog) obj).dismiss();
                return;
            case 7:
                SquareMeasure squareMeasure = (SquareMeasure) obj;
                squareMeasure.getClass();
                CustomLengthConsumer customLengthConsumer = new CustomLengthConsumer(squareMeasure);
                PhotoViewer photoViewer = squareMeasure.viewer;
                // Fails fast if the square measure has no viewer, before the dialog is built.
                Objects.requireNonNull(photoViewer);
                // The dialog reuses opcode 4 of MiscRunnable to hide the ad view and opcode 8 of
                // DeferredRunnable on the same viewer.
                ValueInputDialogs.show3(photoViewer, customLengthConsumer, new MiscRunnable(photoViewer, 4), new DeferredRunnable(photoViewer, 8), true, squareMeasure.userLabel);
                return;
            case 8:
                // The read value is unused; only the class access is performed.
                int i = rulerActivity2.modeDefault;
                rulerActivity2 main_rulerActivity2 = (rulerActivity2) obj;
                main_rulerActivity2.getClass();
                MainActivity.updateStartScreenAd(main_rulerActivity2);
                return;
            case 9:
                Qf.b((V8_2) obj);
                return;
            case 10:
                dc.P((dc) obj);
                return;
            case 11:
                com.ironsource.lifecycle.b_2.a((com.ironsource.lifecycle.b_2) obj);
                return;
            case 12:
                r6_2.f((r6_2) obj);
                return;
            case 13:
                x2_2.P((x2_2) obj);
                return;
            case 14:
                ze.h((ue) obj);
                return;
            case 15:
                TenjinDatasource.a((TenjinDatasource) obj);
                return;
            default:
                UnityAdsImplementation.c((IUnityAdsInitializationListener) obj);
                return;
        }
    }
}
