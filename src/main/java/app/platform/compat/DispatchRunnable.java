package app.platform.compat;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.data.model.static_tools.Dimensions;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.ActionClickListener;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.AngleMeasurement;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.EmptyClickListener;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.MainActivityDismissListener;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.MainActivityShowListener;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.RulerArrow;
import com.alreno.lanberix.presentation.static_tools.ruler_1d.rulerActivity;
import com.inmobi.ads.InMobiAudio;
import com.inmobi.media.Dk;
import com.inmobi.media.ja_2;
import com.inmobi.media.l1_2;
import com.ironsource.P2_2;
import com.ironsource.w9_2;
import com.ironsource.x2_2;

import codec.AsyncCodecCallback;
import source.LoadingPeriod;
import themes.ThemedContext;

/**
 * Runs one of several actions, chosen by type, on a single target object; the target must be of
 * the type that case casts to, or a ClassCastException is thrown.
 */
public final class DispatchRunnable implements Runnable {

    public final int type;
    public final Object target;

    public DispatchRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @java.lang.Override
    public void run() {
        switch (type) {
            case 0: {
                AudioTrackSink photoPlayer = (AudioTrackSink) target;
                long positionUs = photoPlayer.elapsedUs;
                // After 300000 microseconds (0.3 seconds) have elapsed, sets the threshold flag
                // and resets the elapsed time to 0; below that it does nothing.
                if (positionUs >= 300000L) {
                    photoPlayer.listener.outer.thresholdReached = true;
                    photoPlayer.elapsedUs = 0L;
                    return;
                }
                return;
            }
            case 1: {
                InMobiAudio.a((InMobiAudio) target);
                return;
            }
            case 2: {
                Dk.c((Dk) target);
                return;
            }
            case 3: {
                ja_2.a((ja_2) target);
                return;
            }
            case 4: {
                l1_2.b((l1_2) target);
                return;
            }
            case 5: {
                AsyncCodecCallback timeout = (AsyncCodecCallback) target;
                // Nothing changes after shutdown. A count below zero means more flush completions
                // than flushes, which is stored as an error rather than thrown.
                synchronized (timeout.lock) {
                    if (!timeout.shutDown) {
                        timeout.pendingFlushCount--;
                        if (timeout.pendingFlushCount <= 0L) {
                            if (timeout.pendingFlushCount < 0L) {
                                IllegalStateException exception = new IllegalStateException();
                                // Re-entering the same monitor is allowed, because Java locks are
                                // reentrant.
                                synchronized (timeout.lock) {
                                    timeout.pendingError = exception;
                                }
                            } else {
                                timeout.onFlushCompleted();
                            }
                        }
                    }
                }
                return;
            }
            case 6: {
                ((LoadingPeriod) target).maybeFinishPrepare();
                return;
            }
            case 7: {
                ((DrawerLayout) target).d(false);
                return;
            }
            case 8: {
                AngleMeasurement am = (AngleMeasurement) target;
                am.viewer.applyColor(am.color);
                return;
            }
            case 9: {
                RulerArrow arrow = (RulerArrow) target;
                // The numbers are resource IDs for the theme and the dialog strings.
                AlertDialog.Builder builder = new AlertDialog.Builder(new ThemedContext(arrow.context, 2131951623));
                AlertController.AlertParams params = builder.a;
                params.g = params.a.getText(2131886714);
                String removeBut = Dimensions.This.getContext().getString(2131886600);
                builder.c(removeBut, new ActionClickListener(arrow));
                String cancelBut = Dimensions.This.getContext().getString(2131886530);
                builder.b(cancelBut, new EmptyClickListener());

                Dialog dialog = builder.a();
                // A transparent window background, so the dialog's own layout supplies the visible
                // frame.
                dialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));
                dialog.setOnShowListener(new MainActivityShowListener());
                dialog.setOnDismissListener(new MainActivityDismissListener());
                dialog.show();
                return;
            }
            case 10: {
                rulerActivity activity = (rulerActivity) target;
                MainActivity.updateStartScreenAd(activity);
                return;
            }
            case 11: {
                P2_2.d((P2_2) target);
                return;
            }
            case 12: {
                com.ironsource.lifecycle.b_2.d((com.ironsource.lifecycle.b_2) target);
                return;
            }
            case 13: {
                w9_2.e((w9_2) target);
                return;
            }
            // Every type above 13 falls here, so an unexpected type number fails the cast rather
            // than being ignored.
            default: {
                x2_2.L((x2_2) target);
                return;
            }
        }
    }
}
