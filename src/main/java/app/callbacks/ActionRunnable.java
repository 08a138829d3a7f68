package app.callbacks;

import android.content.Intent;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.AngleMeasurement;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.PhotoViewer;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.TextInputConsumer;
import com.alreno.lanberix.presentation.static_tools.ruler_1d.rulerActivity;
import com.alreno.lanberix.presentation.static_tools.ruler_2d.rulerActivity2;

import app.dialogs.ValueInputDialogs;
import app.paywall.DialogViews;

/**
 * Runnable that performs one of several actions on {@link #target}, selected by {@link #kind}.
 * Kinds 6 to 9 are the app's own; the others were SDK and library code (InMobi, ironSource,
 * RevenueCat, Unity, media3, Material, AndroidX) that R8 had merged into this class. Those are not
 * in the build, so they do nothing here.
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
                ValueInputDialogs.show3(viewer, consumer,
                        new MiscRunnable(viewer, 4),
                        new DeferredRunnable(viewer, 8),
                        true, this_.customValue);
                break;
            }
            case 9: {
                DisplayMetrics metrics = rulerActivity.displayMetrics;
                rulerActivity _this = (rulerActivity) target;
                MainActivity main = MainActivity.instance;

                // If no MainActivity instance exists, nothing happens, including the analytics
                // event.
                if (main != null) {
                    MainActivity.pendingRulerLaunch = false;

                    // open the 2D ruler
                    Intent intent = new Intent(main, rulerActivity2.class);
                    MainActivity.instance.startActivity(intent);

                    // After 500 ms this runs DispatchRunnable kind 8 on the ruler activity, so the
                    // 2D screen has time to start first.
                    new Handler().postDelayed(new DispatchRunnable(_this, 8), 500);

                    // analytics:
                    _this.analytics.logEvent("ruler_switch_to2d", null);
                }
                break;
            }
        }
    }
}
