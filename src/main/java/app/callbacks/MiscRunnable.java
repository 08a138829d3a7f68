package app.callbacks;

import androidx.fragment.app.L_2;

import com.alreno.lanberix.data.model.static_tools.Dimensions;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.TextItem;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.PhotoViewer;
import com.inmobi.media.D4_2;
import com.inmobi.media.a2_2;
import com.inmobi.media.ci;
import com.ironsource.Ae;
import com.ironsource.La_2;
import com.ironsource.cb_2;
import com.ironsource.l6_2;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.revenuecat.purchases.CustomerInfoHelper;
import com.revenuecat.purchases.google.BillingWrapper;
import com.unity3d.ads.IUnityAdsInitializationListener;

import functions.Supplier;
import functions.Consumer2;

import deferred.PendingCalls;

import java.util.ArrayList;

// Runs the action selected by the opcode on the target object.
public final class MiscRunnable implements Runnable {
    /**
     * Values 0 to 12 have explicit branches; anything else treats the target as a
     * PendingCalls.Call.
     */
    public final int opcode;
    public final Object target;

    public MiscRunnable(Object obj, int opcodeId) {
        this.opcode = opcodeId;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0:
                D4_2.a((D4_2) target);
                return;
            case 1:
                a2_2.d((a2_2) target);
                return;
            case 2:
                ci.a((ci) target);
                return;
            case 3:
                // The leading 4 is passed unchanged as the first argument alongside the list
                // target.
                L_2.c(4, (ArrayList) target);
                return;
            case 4:
                ((PhotoViewer) target).hideAdView();
                return;
            case 5:
                ((TextItem) target).hide();
                // Cleared after hide() so the shared selection never points at a hidden text item.
                Dimensions.currentlySelectedText = null;
                return;
            case 6:
                Ae.i((IronSourceError) target);
                return;
            case 7:
                La_2.f((La_2) target);
                return;
            case 8:
                cb_2.i((cb_2) target);
                return;
            case 9:
                l6_2.K((l6_2) target);
                return;
            case 10:
                CustomerInfoHelper.a((Supplier) target);
                return;
            case 11:
                BillingWrapper.e((Consumer2) target);
                return;
            case 12:
                ((IUnityAdsInitializationListener) target).onInitializationComplete();
                return;
            // Default branch: any unknown opcode assumes the target is a PendingCalls.Call.
            default:
                ((PendingCalls.Call) target).invoke();
                return;
        }
    }
}
