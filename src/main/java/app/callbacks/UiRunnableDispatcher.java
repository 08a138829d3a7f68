/*
 * Runs one of three UI actions, selected by kind, on the main app and photo ruler screens: closing
 * an install prompt, confirming deletion of an angle measurement, and editing a text item's value.
 */
package app.callbacks;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;


import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.R;
import com.alreno.lanberix.data.model.static_tools.Dimensions;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.AngleDialogDismissListener;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.AngleDialogShowListener;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.AngleItemDeleteListener;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.AngleMeasurement;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.DismissDialogClickListener;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.LengthInputConsumer;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.PhotoViewer;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.TextItem;

import app.dialogs.ValueInputDialogs;

import java.util.Objects;

/**
 * Runnable for UI work, dispatched by kind; target must match the cast used by that kind. Kinds 8
 * to 10 are the app's own; the others were SDK and library code (InMobi, ironSource, Unity,
 * RevenueCat, DrawerLayout, SideSheetBehavior and classes the project lacks, with no creator in the
 * app) that R8 had merged into this class, so they do nothing here.
 */
public final class UiRunnableDispatcher implements Runnable {
    public final Object target;
    public final int kind;

    public UiRunnableDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // A kind with no case here returns at once without touching the target.
        switch (kind) {
            // The analytics event is logged before the dialog closes, with no extra parameters.
            case 8: {
                MainActivity.analytics.logEvent("main_arruler_install_cancel", null);
                ((Dialog) target).dismiss();
                return;
            }
            case 9: {
                final AngleMeasurement measurement = (AngleMeasurement) target;
                // The dialog is themed from PhotoViewer.instance, while its button labels use
                // Dimensions.This's context, so both must be set before this runs.
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        new ContextThemeWrapper(PhotoViewer.instance, R.style.AlertDialog_DarkNavy)
                );
                builder.setMessage(R.string.Delete_angle);
                builder.setPositiveButton(Dimensions.This.getContext().getString(R.string.dialog_delete), new AngleItemDeleteListener(measurement));
                builder.setNegativeButton(Dimensions.This.getContext().getString(R.string.dialog_repeat), new DismissDialogClickListener());
                Dialog dialog = builder.create();
                // The window exists only after create(), so the transparent background must be set
                // between create() and show().
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The show and dismiss listeners receive the same measurement, so that angle can
                // react while the dialog is open.
                dialog.setOnShowListener(new AngleDialogShowListener(measurement));
                dialog.setOnDismissListener(new AngleDialogDismissListener(measurement));
                dialog.show();
                return;
            }
            case 10: {
                final TextItem item = (TextItem) target;
                // The consumer receives the value entered for this item, while the two runnables
                // take the viewer for the dialog's other outcomes.
                LengthInputConsumer inputConsumer = new LengthInputConsumer(item, 1);
                PhotoViewer viewer = item.viewer;
                // A null viewer throws here, before any dialog is built.
                Objects.requireNonNull(viewer);
                // The dialog opens prefilled with the item's current text.
                ValueInputDialogs.show3(viewer, inputConsumer, new MiscRunnable(viewer, 4),
                        new DeferredRunnable(viewer, 8), false, item.text);
                return;
            }
        }
    }
}
