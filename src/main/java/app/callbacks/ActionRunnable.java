package app.callbacks;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.AngleMeasurement;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.PhotoViewer;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.TextInputConsumer;
import com.alreno.lanberix.presentation.static_tools.ruler_1d.rulerActivity;
import com.alreno.lanberix.presentation.static_tools.ruler_2d.rulerActivity2;
import com.inmobi.media.hi;
import com.inmobi.media.mo;
import com.inmobi.media.z2_2;
import com.ironsource.Cb;
import com.ironsource.P2_2;
import com.ironsource.mb_2;
import com.ironsource.w9_2;
import com.revenuecat.purchases.common.offerings.OfferingsManager;
import com.unity3d.ironsourceads.interstitial.InterstitialAdLoader;
import com.unity3d.services.ads.operation.load.LoadModuleDecoratorTimeout;
import com.unity3d.services.ads.operation.load.LoadOperationState;

import app.dialogs.ValueInputDialogs;
import app.dropdown.DropdownIconDelegate;
import app.functions.Supplier;
import app.media.LoadingPeriod;
import app.panels.DialogViews;
import app.recreation.ActivityRestarter;
import app.recreation.CallbackTokenSetter;
import app.recreation.CallbacksUnregistrar;
import app.streams.StreamHandler;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runnable that performs one of several actions on {@link #target}, selected by {@link #kind}.
 */
public final class ActionRunnable implements Runnable {
    /**
     * This selects the switch branch in run(). The target must have the type that branch casts to,
     * or run() throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @SuppressWarnings({"unchecked", "SameReturnValue", "SameParameterValue"})
    @Override
    public void run() {
        switch (kind) {
            case 0: hi.a((hi) target); break;
            case 1: mo.a((mo) target); break;
            case 2: z2_2.a((z2_2) target); break;
            case 3: {
                Context _this = (Context) target;
                // The pool has zero core threads and one maximum thread, so the startup work runs
                // off the calling thread. The idle worker ends at once when the queue is empty.
                new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>())
                        .execute(new StartupActionRunnable(_this, 1));
                break;
            }
            case 4: {
                LoadingPeriod period = (LoadingPeriod) target;
                // This skips the callback once the period is released, so a posted continuation
                // that arrives late does nothing.
                if (!period.released) {
                    period.callback.onContinueLoading(period);
                }
                break;
            }
            case 5:
                InterstitialAdLoader.b((Cb) target);
                break;
            case 6: {
                // Re-enables the save button, shows the details view and the view button,
                // and hides the progress bar and the save button.
                DialogViews views = (DialogViews) target;
                views.saveButton.setEnabled(true);
                views.saveButton.setAlpha(1.0f);
                views.detailsView.setVisibility(View.VISIBLE);

                views.progressBar.setVisibility(View.GONE);
                views.saveButton.setVisibility(View.GONE);

                views.viewButton.setVisibility(View.VISIBLE);
                break;
            }
            case 7: {
                // This read of the selected object name is not used later in this branch.
                String activeObjectName = MainActivity.selectedObjectName;
                MainActivity _this = (MainActivity) target;
                PhotoViewer.savedBlob = null;
                MainActivity.pendingPhotoPath = null;
                MainActivity.useCameraIntent = false;
                // The help popup takes the place of the picker. The new-photo flag is set only
                // when the picker is actually launched.
                if (MainActivity.showMeasureHelp) _this.showMeasureTipPopup();
                else {
                    MainActivity.isNewPhotoRequested = true;
                    _this.launchImagePicker();
                }
                break;
            }
            case 8: {
                final AngleMeasurement this_ = (AngleMeasurement) target;
                TextInputConsumer consumer = new TextInputConsumer(this_, 0);
                PhotoViewer viewer = this_.viewer;
                ValueInputDialogs.show(viewer, consumer,
                        new MiscRunnable(viewer, 4),
                        new DeferredRunnable(viewer, 8),
                        true, this_.unit);
                break;
            }
            case 9: {
                DisplayMetrics metrics = rulerActivity.displayMetrics;
                rulerActivity _this = (rulerActivity) target;
                MainActivity main = MainActivity.instance;

                // If no MainActivity instance exists, nothing happens, including the analytics
                // event.
                if (main != null) {
                    MainActivity.SCENARIO_FINISH_ON_SUCCESS = false;

                    // open the 2D ruler
                    Intent intent = new Intent(main, rulerActivity2.class);
                    MainActivity.instance.startActivity(intent);

                    // After 500 ms this runs DispatchRunnable kind 8 on the ruler activity, so the
                    // 2D screen has time to start first.
                    new Handler().postDelayed(new DispatchRunnable(_this, 8), 500);

                    // analytics:
                    _this.analytics.logEvent(null, "ruler_switch_to2d");
                }
                break;
            }
            case 10:
                P2_2.f((P2_2) target);
                break;
            case 11:
                mb_2.g((mb_2) target);
                break;
            case 12:
                w9_2.f((w9_2) target);
                break;
            case 13:
                OfferingsManager.a((Supplier) target);
                break;
            case 14:
                LoadModuleDecoratorTimeout.a((LoadOperationState) target);
                break;
            case 15: {
                DropdownIconDelegate this_ = (DropdownIconDelegate) target;
                boolean open = this_.textView.isPopupShowing();
                this_.setIconChecked(open);
                this_.popupShowing = open;
                break;
            }
            case 16: {
                Activity _this = (Activity) target;
                if (!_this.isFinishing()) {
                    final int sdkInt = Build.VERSION.SDK_INT;
                    // On API 28 and above the activity is always recreated with the plain
                    // recreate() call.
                    if (sdkInt >= 28) {
                        Class<?> threadClass = ActivityRestarter.activityThreadClass;
                        _this.recreate();
                    } else {
                        Class<?> threadClass = ActivityRestarter.activityThreadClass;
                        // On API 26/27 the activity is relaunched through reflection; otherwise recreate() is used.
                        final boolean relaunchRequired = sdkInt == 26 || sdkInt == 27;
                        Method relaunchMethod = ActivityRestarter.relaunchMethod;
                        // The reflective path is used only when the stop method and, on API 26/27,
                        // the relaunch method were both found. Otherwise it falls through to
                        // recreate().
                        if ((!relaunchRequired || relaunchMethod != null)
                                && (ActivityRestarter.stopMethodWithReason != null || ActivityRestarter.stopMethod != null)) {
                            try {
                                Object token = ActivityRestarter.tokenField.get(_this);
                                if (token != null) {
                                    Object mainThread = ActivityRestarter.mainThreadField.get(_this);
                                    if (mainThread != null) {
                                        Application application = _this.getApplication();
                                        ActivityRestarter.RecreateCallbacks callbacks =
                                                new ActivityRestarter.RecreateCallbacks(_this);
                                        // The callbacks are registered before the relaunch so they
                                        // can see the new instance. The token is handed to them on
                                        // the main handler.
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        Handler handler = ActivityRestarter.mainHandler;
                                        handler.post(new CallbackTokenSetter(callbacks, token));
                                        try {
                                            if (relaunchRequired) {
                                                relaunchMethod.invoke(mainThread, token, null, null, 0, false,
                                                        null, null, false, false);
                                            } else {
                                                _this.recreate();
                                            }
                                        } finally {
                                            // Unregistration is posted whatever happens, including
                                            // when the invoke throws, so the callbacks never stay
                                            // registered.
                                            handler.post(new CallbacksUnregistrar(application, callbacks));
                                        }
                                        // This break leaves the switch so the fallback recreate()
                                        // below does not run a second time.
                                        break;
                                    }
                                }
                            } catch (Throwable t) {
                                // fall back to a plain recreate below
                            }
                        }
                        // This is reached when reflection is unavailable, the token or main thread
                        // is null, or anything threw.
                        _this.recreate();
                    }
                }
                break;
            }
            // Every kind from 17 upward treats the target as a ByteArrayInputStream.
            default:
                ByteArrayInputStream stream = (ByteArrayInputStream) target;
                StreamHandler.handle(stream);
                break;
        }
    }
}
