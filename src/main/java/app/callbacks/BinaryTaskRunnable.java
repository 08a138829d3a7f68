package app.callbacks;

import android.app.job.JobParameters;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.alreno.lanberix.PopupDismissListener;
import com.alreno.lanberix.help_activities.StartScreen;
import com.alreno.lanberix.presentation.static_tools.ruler_2d.rulerActivity2;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.Dk;
import com.inmobi.media.jh;
import com.inmobi.media.va_2;
import com.ironsource.D5_2;
import com.ironsource.Fa_2;
import com.ironsource.c3_2;
import com.ironsource.cb_2;
import com.ironsource.environment.thread.IronSourceThreadManager;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;
import com.ironsource.zf;
import com.tenjin.android.params.AttributionParams;
import com.unity3d.ironsourceads.internal.services.InlineStoreActivity;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.banner.LevelPlayBannerAdView;

import app.popup.MenuPopupWindow;

import functions.Consumer2;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

// Runs the action selected by the opcode with the target and one argument.
public final class BinaryTaskRunnable implements Runnable {
    /**
     * Values 0 to 11 have explicit branches; any other value treats target as a Map and arg as a
     * D5_2.
     */
    public final int opcode;
    public final Object target;

    public final Object arg;

    /**
     * Opcode comes first here, before target and arg.
     */
    public BinaryTaskRunnable(int opcodeId, Object obj, Object obj2) {
        this.opcode = opcodeId;
        this.target = obj;
        this.arg = obj2;
    }

    @Override
    public final void run() {
        Object arg = this.arg;
        Object target = this.target;
        switch (opcode) {
            case 0:
                Dk dk = (Dk) target;
                Dk.a(dk, (InMobiAdRequestStatus) arg);
                return;
            case 1:
                jh payload = (jh) arg;
                Consumer2 consumer2 = (Consumer2) target;
                jh.b(consumer2, payload);
                return;
            case 2:
                va_2 source = (va_2) target;
                va_2.b(source, (String) arg);
                return;
            case 3:
                LevelPlayNativeAd nativeAd = (LevelPlayNativeAd) target;
                AdInfo adInfo = (AdInfo) arg;
                LevelPlayNativeAd.f(nativeAd, adInfo);
                return;
            case 4:
                JobInfoSchedulerService jobService = (JobInfoSchedulerService) target;
                JobParameters jobParameters = (JobParameters) arg;
                // The read value is unused.
                int i = JobInfoSchedulerService.a;
                // false means the job is finished and is not rescheduled.
                jobService.jobFinished(jobParameters, false);
                return;
            case 5:
                rulerActivity2 main_rulerActivity2 = (rulerActivity2) target;
                RelativeLayout relativeLayout = (RelativeLayout) arg;
                // A transparent background, colour 0, lets the dim set below show.
                main_rulerActivity2.menuPopup.setBackgroundDrawable(new ColorDrawable(0));
                // Gravity 80 is bottom; the y offset moves the popup above the bottom edge.
                if (StartScreen.bannerAd == null) {
                    main_rulerActivity2.menuPopup.showAtLocation(relativeLayout, 80, 0, main_rulerActivity2.dpToPx());
                } else {
                    MenuPopupWindow menuPopupWindow = main_rulerActivity2.menuPopup;
                    // With a banner, the popup is lifted by twice the banner height plus the dp
                    // offset, e.g. 50 px banner and 24 px gives 124.
                    menuPopupWindow.showAtLocation(relativeLayout, 80, 0, (StartScreen.bannerAd.getMeasuredHeight() * 2) + main_rulerActivity2.dpToPx());
                }
                main_rulerActivity2.menuPopup.setOutsideTouchable(true);
                main_rulerActivity2.menuPopup.setFocusable(false);
                // The popup's window root is two parents above its content view; the cast fails if
                // that layout differs.
                View view = (View) main_rulerActivity2.menuPopup.getContentView().getParent().getParent();
                WindowManager windowManager = (WindowManager) main_rulerActivity2.getSystemService("window");
                WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) view.getLayoutParams();
                // Flag 2 is FLAG_DIM_BEHIND and replaces all other window flags; dimAmount 0.5
                // dims half.
                layoutParams.flags = 2;
                layoutParams.dimAmount = 0.5f;
                // The popup must already be showing so its view is attached before
                // updateViewLayout.
                windowManager.updateViewLayout(view, layoutParams);
                // Set last, after the popup is shown and dimmed.
                main_rulerActivity2.menuPopup.setOnDismissListener(new PopupDismissListener(main_rulerActivity2, 1));
                return;
            case 6:
                LevelPlayAdInfo levelPlayAdInfo = (LevelPlayAdInfo) target;
                Fa_2 adUnit = (Fa_2) arg;
                Fa_2.i(levelPlayAdInfo, adUnit);
                return;
            case 7:
                c3_2 errorHandler = (c3_2) target;
                IronSourceError ironSourceError = (IronSourceError) arg;
                c3_2.c(errorHandler, ironSourceError);
                return;
            case 8:
                cb_2.s((cb_2) target, (LevelPlayAdInfo) arg);
                return;
            case 9:
                Runnable runnable = (Runnable) target;
                CountDownLatch countDownLatch = (CountDownLatch) arg;
                IronSourceThreadManager.b(runnable, countDownLatch);
                return;
            case 10:
                TestSuiteActivity testSuiteActivity = (TestSuiteActivity) target;
                zf.c(testSuiteActivity, (LevelPlayBannerAdView) arg);
                return;
            case 11:
                AttributionParams attributionParams = (AttributionParams) target;
                CountDownLatch countDownLatch2 = (CountDownLatch) arg;
                AttributionParams.b(attributionParams, countDownLatch2);
                return;
            default:
                Map map = (Map) target;
                D5_2 storeHandler = (D5_2) arg;
                InlineStoreActivity.b(map, storeHandler);
        }
    }
}
