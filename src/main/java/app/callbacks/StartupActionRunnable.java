package app.callbacks;

import android.content.Context;
import android.os.Environment;
import android.os.Trace;

import androidx.activity.ComponentActivity;

import com.alreno.lanberix.data.model.static_tools.Dimensions;
import com.alreno.lanberix.help_activities.StartScreen;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.AngleMeasurement;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.TextItem;
import com.inmobi.media.ja_2;
import com.ironsource.Ae;
import com.ironsource.P2_2;
import com.ironsource.l6_2;
import com.ironsource.ma_2;
import com.ironsource.re;
import com.revenuecat.purchases.amazon.AmazonBilling;
import com.tenjin.android.params.AttributionParams;
import com.unity3d.services.ads.operation.load.LoadOperationState;

import app.executors.DirectExecutor;
import app.functions.Consumer;
import app.lang.Unit;
import app.media.WorkTask;
import app.scheduling.WorkScheduler;
import app.state.StateHolder;
import app.text.StringBuilders;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

/**
 * Runnable that performs one of several actions on {@link #target}, selected by {@link #kind}.
 */
public final class StartupActionRunnable implements Runnable {
    /**
     * This selects the switch branch in run(). The target must have the type that branch casts to.
     */
    public final int kind;
    public final Object target;

    public StartupActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @SuppressWarnings({"unchecked", "SameReturnValue", "SameParameterValue"})
    @Override
    public void run() {
        switch (kind) {
            case 0:
                ja_2.e((ja_2) target);
                break;
            case 1: {
                Context context = (Context) target;
                DirectExecutor executor = new DirectExecutor();
                // The last argument passes false to the profile installer entry point. The
                // executor runs the work on the calling thread.
                androidx.profileinstaller.c_2.c_3 diagnostics = androidx.profileinstaller.c_2.a;
                androidx.profileinstaller.c_2.b(context, executor, diagnostics, false);
                break;
            }
            case 2: {
                final androidx.compose.ui.platform.c_2 this_ = (androidx.compose.ui.platform.c_2) target;
                // Each trace section is closed in a finally block, so begin and end stay paired
                // even when the call throws.
                Trace.beginSection("measureAndLayout");
                try {
                    this_.d.y(true);
                    Unit unit = Unit.INSTANCE;
                } finally {
                    Trace.endSection(); // measureAndLayout
                }
                Trace.beginSection("checkForSemanticsChanges");
                try {
                    this_.n();
                } finally {
                    Trace.endSection(); // checkForSemanticsChanges
                }
                // The flag is cleared only after both passes have finished without throwing.
                this_.L = false;
                break;
            }
            case 3:
                ((StateHolder) target).update(true);
                break;
            case 4: {
                ComponentActivity.f_2 this_1 = (ComponentActivity.f_2) target;
                if (this_1.b != null) {
                    this_1.b.run();
                    // Clearing the field after the run means a later call does nothing, so the
                    // action runs at most once.
                    this_1.b = null; // Allow gc when possible
                }
                break;
            }
            case 5: {
                WorkScheduler this_2 = (WorkScheduler) target;
                WorkTask listener = new WorkTask(this_2, 2);
                this_2.guard.runGuarded(listener);
                break;
            }
            case 6: {
                // This read of the executor is not used in this branch.
                ExecutorService executor = StartScreen.backgroundExecutor;
                StartScreen.externalStoragePath = Environment.getExternalStorageDirectory().getPath();
                String srcPath = StringBuilders.appendAndBuild(
                        new StringBuilder().append(StartScreen.externalStoragePath).append("/"),
                        StartScreen.appFolderName, "/");
                String dstPath = StringBuilders.appendAndBuild(
                        new StringBuilder().append(StartScreen.externalStoragePath).append("/"),
                        StartScreen.photoDirectory, "/");
                final File srcDir = new File(srcPath);
                final File dstDir = new File(dstPath);
                // The copy happens only when the destination folder is missing. Copy errors are
                // swallowed, so a partial copy is not retried once the folder exists.
                if (!dstDir.exists()) {
                    try {
                        StartScreen.copyRecursively(srcDir, dstDir);
                    } catch (Exception e) {
                    }
                }
                break;
            }
            case 7: {
                final AngleMeasurement this_4 = (AngleMeasurement) target;
                this_4.deselect();
                // The static selection is cleared after the deselect, so the two stay consistent.
                Dimensions.currentlySelectedAngle = null;
                break;
            }
            case 8: {
                final TextItem this_5 = (TextItem) target;
                this_5.viewer.showComposeDialog(this_5.color);
                break;
            }
            case 9:
                Ae.h((re) target);
                break;
            case 10:
                P2_2.e((P2_2) target);
                break;
            case 11:
                l6_2.I((l6_2) target);
                break;
            case 12:
                com.ironsource.v1_2.f((ma_2) target);
                break;
            case 13:
                AmazonBilling.b((Consumer) target);
                break;
            case 14: {
                CountDownLatch latch = (CountDownLatch) target;
                AttributionParams.a(latch);
                break;
            }
            // Every kind from 15 upward is routed to LoadOperationState.a.
            default:
                LoadOperationState.a((LoadOperationState) target);
        }
    }
}
