package app.callbacks;

import tasks.PostedTask;

import android.animation.ValueAnimator;
import android.view.View;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.MainAdDismissHandler;
import com.alreno.lanberix.Analytics;
import com.alreno.lanberix.data.model.static_tools.Dimensions;
import com.alreno.lanberix.monetization.widget.SubscriptionButtonPulseView;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.PhotoViewer;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.RulerArrow;
import com.inmobi.media.Dk;
import com.inmobi.media.ja_2;
import com.ironsource.Fa_2;
import com.ironsource.Nd;
import com.ironsource.R9_2;
import com.ironsource.W2_2$a;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.w9_2;
import com.ironsource.x2_2;
import com.tenjin.android.utils.TenjinStartup;
import com.unity3d.ironsourceads.InitListener;
import com.unity3d.services.banners.view.ScarBannerContainer;

import easing.PulseInterpolator;
import pulse.PulseUpdateListener;
import scheduling.ScheduledTask;
import work.WorkItem;

// Runs the action selected by the opcode on the target object.
public final class ObjectTaskRunnable implements Runnable {
    /**
     * Values 0 to 17 have explicit branches; any other value completes a WorkItem.
     */
    public final int opcode;
    public final Object target;

    public ObjectTaskRunnable(Object obj, int opcodeId) {
        this.opcode = opcodeId;
        this.target = obj;
    }

    @Override
    public final void run() {
        Object obj = target;
        switch (opcode) {
            case 0:
                Dk.b((Dk) obj);
                return;
            case 1:
                ja_2.c((ja_2) obj);
                return;
            case 2:
                ((PostedTask) obj).completed = true;
                return;
            case 3:
                LevelPlayNativeAd.c((LevelPlayNativeAd) obj);
                return;
            case 4:
                ScheduledTask.execute((ScheduledTask) obj);
                return;
            case 5:
                SubscriptionButtonPulseView subscriptionButtonPulseView = (SubscriptionButtonPulseView) obj;
                View pulseView = subscriptionButtonPulseView.pulseView;
                // Without a pulse view no animator is created and pulseAnimator keeps its previous
                // value.
                if (pulseView != null) {
                    // One value animates towards 1.0; with 1100 ms and one restart the pulse runs
                    // about 2200 ms.
                    ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{1.0f});
                    ofFloat.setDuration(1100);
                    ofFloat.setRepeatCount(1);
                    // Mode 1 restarts from the beginning on each repeat.
                    ofFloat.setRepeatMode(1);
                    ofFloat.setInterpolator(new PulseInterpolator());
                    ofFloat.addUpdateListener(new PulseUpdateListener(subscriptionButtonPulseView, pulseView));
                    ofFloat.start();
                    // Stored so the running animator can be reached later.
                    subscriptionButtonPulseView.pulseAnimator = ofFloat;
                    return;
                }
                return;
            case 6:
                // The read value is unused.
                String str = MainActivity.selectedObjectName;
                MainActivity mainActivity = (MainActivity) obj;
                mainActivity.getClass();
                // The shared photo state is reset before the picker opens, so an earlier capture
                // is not reused.
                MainActivity.useCameraIntent = false;
                PhotoViewer.savedBlob = null;
                MainActivity.pendingPhotoPath = null;
                MainActivity.isNewPhotoRequested = false;
                mainActivity.launchImagePicker();
                return;
            case 7:
                MainActivity mainActivity2 = ((MainAdDismissHandler) obj).activity;
                Analytics.logEvent("arcore_unsupported_lanberix", "measure");
                mainActivity2.showConfirmDialog();
                return;
            case 8:
                ((RulerArrow) obj).deselect();
                // Cleared after deselect() so the shared selection never points at a deselected
                // arrow.
                Dimensions.currentlySelectedArrow = null;
                return;
            case 9:
                Fa_2.s((Fa_2) obj);
                return;
            case 10:
                Nd.j((Nd) obj);
                return;
            case 11:
                R9_2.d((InitListener) obj);
                return;
            case 12:
                W2_2$a.b((View) obj);
                return;
            case 13:
                com.ironsource.lifecycle.b_2.e((com.ironsource.lifecycle.b_2) obj);
                return;
            case 14:
                w9_2.i((w9_2) obj);
                return;
            case 15:
                x2_2.M((x2_2) obj);
                return;
            case 16:
                TenjinStartup.c((TenjinStartup) obj);
                return;
            case 17:
                ScarBannerContainer.a((ScarBannerContainer) obj);
                return;
            default:
                ((WorkItem) obj).complete();
        }
    }
}
