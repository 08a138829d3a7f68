package app.platform.compat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.activity.ComponentActivity;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.help_activities.StartScreen;
import com.alreno.lanberix.presentation.archive.ArchiveNavigationFlowActivity;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.PhotoViewer;
import com.alreno.lanberix.presentation.static_tools.ruler_1d.rulerActivity;
import com.ironsource.Ca_2;
import com.ironsource.Fa_2;
import com.ironsource.cb_2;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;
import com.ironsource.zf;
import com.tenjin.android.params.AttributionParams;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.banner.LevelPlayBannerAdView;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** Runs one of several callbacks, selected by {@code kind}, on {@code target} with {@code argument}. */
public final class UiTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public UiTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override public final void run() {
        // Shared flag: used as true by the popup and reset branches, and recomputed in the default
        // branch to mean the position changed.
        boolean z = true;
        switch (kind) {
            case 0: {
                SessionHolder owner = (SessionHolder) target;
                playback.DecoderCounters counters = (playback.DecoderCounters) argument;
                owner.getClass();
                // Acquires and releases the counters' lock so writes made under it by other
                // threads are visible.
                synchronized (counters) {}
                playback.ExoPlayerImpl.PlayerHolder playerHolder = owner.playerHolder;
                int constantValue = common.PlayerConstants.constantValue;
                playerHolder.owner.listeners.onAudioDisabled(counters);
                return;
            }
            case 1:
                LevelPlayNativeAd.e((LevelPlayNativeAd) target, (IronSourceError) argument);
                return;
            case 2: {
                ((functions.Supplier) target).invoke();
                Activity activity = (ComponentActivity) argument;
                // The supplier runs even when there is no activity to finish.
                if (activity != null) {
                    activity.finish();
                }
                return;
            }
            case 3: {
                Button button = PhotoViewer.infoButton;
                PhotoViewer owner = (PhotoViewer) target;
                owner.getClass();
                // Shows the promo only when Plus is active and the string is non-empty; otherwise
                // it leaves, opening the archive first on a first launch.
                if (MainActivity.isPlusActive() && !((String) argument).isEmpty()) {
                    dialogs.PromoDialog.show(owner, "plan",
                            new com.alreno.lanberix.presentation.static_tools.photo_ruler.PhotoViewerCallback(owner, 1));
                } else {
                    if (owner.firstLaunch) {
                        owner.startActivity(new Intent(owner, ArchiveNavigationFlowActivity.class));
                    }
                    owner.finish();
                }
                return;
            }
            case 4: {
                rulerActivity owner = (rulerActivity) target;
                owner.menuPopup.setBackgroundDrawable(new ColorDrawable(0));
                RelativeLayout anchor = (RelativeLayout) argument;
                // 80 is bottom gravity; with a banner present the popup is lifted by twice the
                // banner's height above the minimum touch size.
                if (StartScreen.bannerAd == null) {
                    owner.menuPopup.showAtLocation(anchor, 80, 0, owner.getMinTouchSizePx());
                } else {
                    app.popup.MenuPopupWindow menuPopupWindow = owner.menuPopup;
                    int minTouchSizePx = owner.getMinTouchSizePx();
                    menuPopupWindow.showAtLocation(anchor, 80, 0, minTouchSizePx + (2 * StartScreen.bannerAd.getMeasuredHeight()));
                }
                owner.menuPopup.setOutsideTouchable(z);
                owner.menuPopup.setFocusable(false);
                View container = (View) owner.menuPopup.getContentView().getParent().getParent();
                ViewManager windowManager = (WindowManager) owner.getSystemService("window");
                WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) container.getLayoutParams();
                // Dims the window behind the popup.
                layoutParams.flags = 2;
                layoutParams.dimAmount = 0.5f;
                windowManager.updateViewLayout(container, layoutParams);
                owner.menuPopup.setOnDismissListener(
                        new com.alreno.lanberix.presentation.static_tools.ruler_1d.MenuDismissListener(owner));
                return;
            }
            case 5:
                Fa_2.l((Fa_2) target, (Ca_2) argument);
                return;
            case 6:
                cb_2.m((cb_2) target, (LevelPlayAdError) argument);
                return;
            case 7:
                zf.d((TestSuiteActivity) target, (LevelPlayBannerAdView) argument);
                return;
            case 8: {
                CountDownLatch latch = (CountDownLatch) argument;
                AttributionParams.c((AttributionParams) target, latch);
                return;
            }
            case 9: {
                results.ResultEvent result = (results.ResultEvent) argument;
                ((results.ResultHandler) target).deliver(result);
                return;
            }
            default: {
                playback.ExoPlayerImpl owner = (playback.ExoPlayerImpl) target;
                playback.PlayerInternal.PlaybackInfoUpdate update = (playback.PlayerInternal.PlaybackInfoUpdate) argument;
                // The pending count drops by the acknowledged operations; the update is applied
                // only when it reaches zero, so earlier partial acks only record discontinuity
                // state.
                int remainingCount = owner.pendingCount - update.operationAcks;
                owner.pendingCount = remainingCount;
                int i = 0;
                // A discontinuity in any partial update is remembered until the count reaches
                // zero.
                if (update.positionDiscontinuity) {
                    owner.pendingResetPosition = update.discontinuityReason;
                    owner.pendingReset = z;
                }
                if (remainingCount == 0) {
                    media.MediaTimeline timeline = update.playbackInfo.timeline;
                    // Going from a non-empty to an empty timeline clears any pending seek target.
                    if (!owner.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        owner.pendingWindowIndex = -1;
                        owner.pendingPositionMs = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        List timelines = Arrays.asList(((playback.PlaylistTimeline) timeline).timelines);
                        // Each child timeline must match one source holder by index; a size
                        // mismatch throws IllegalStateException.
                        checks.Preconditions.checkState(timelines.size() == owner.sourceHolders.size());
                        while (i < timelines.size()) {
                            playback.ExoPlayerImpl.SourceHolder holder = (playback.ExoPlayerImpl.SourceHolder) owner.sourceHolders.get(i);
                            holder.timeline = (media.MediaTimeline) timelines.get(i);
                            i++;
                        }
                    }
                    long j;
                    if (owner.pendingReset) {
                        // A reset with the same period and content position equal to the current
                        // position is not reported as a discontinuity.
                        if (update.playbackInfo.periodId.equals(owner.playbackInfo.periodId)
                                && update.playbackInfo.contentPositionUs == owner.playbackInfo.positionUs) {
                            z = false;
                        }
                        if (z) {
                            // For empty timelines or ads the content position is used as is;
                            // otherwise the period's offset in its window is added, e.g. 2,000,000
                            // + 500,000 = 2,500,000 us.
                            if (timeline.isEmpty() || update.playbackInfo.periodId.isAd()) {
                                j = update.playbackInfo.contentPositionUs;
                            } else {
                                playback.PlaybackInfo pending = update.playbackInfo;
                                source.MediaSource.PeriodId periodId = pending.periodId;
                                long contentPositionUs = pending.contentPositionUs;
                                Object periodUid = periodId.periodUid;
                                media.MediaTimeline.Period period = owner.periodBuffer;
                                timeline.getPeriodByUid(periodUid, period);
                                j = contentPositionUs + period.positionInWindowUs;
                            }
                        } else {
                            // This value is Long.MIN_VALUE + 1, used as the unset time.
                            j = -9223372036854775807L;
                        }
                    } else {
                        j = -9223372036854775807L;
                        z = false;
                    }
                    // Cleared before updating so a reentrant update does not reuse the flag.
                    owner.pendingReset = false;
                    owner.updatePlaybackInfo(update.playbackInfo, 1, z, owner.pendingResetPosition, j, -1);
                    return;
                }
                return;
            }
        }
    }
}
