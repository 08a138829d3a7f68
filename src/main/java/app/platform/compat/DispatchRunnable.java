/*
 * Runnable that switches on an integer type to perform one of three UI actions for a target:
 * showing the angle measurement's dialog in its colour, asking before removing a ruler arrow, or
 * updating the start screen ad for a ruler activity. Types other than 8, 9 and 10 do nothing. The
 * target must be the class its case casts to, or run fails.
 */
package app.platform.compat;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.appcompat.app.AlertDialog;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.data.model.static_tools.Dimensions;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.ActionClickListener;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.AngleMeasurement;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.EmptyClickListener;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.MainActivityDismissListener;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.MainActivityShowListener;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.RulerArrow;
import com.alreno.lanberix.presentation.static_tools.ruler_1d.rulerActivity;

import androidx.appcompat.view.ContextThemeWrapper;

public final class DispatchRunnable implements Runnable {

    public final int type;
    public final Object target;

    /**
     * Arguments come as target then type, the reverse of the field order.
     */
    public DispatchRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @java.lang.Override
    public void run() {
        switch (type) {
            case 8: {
                AngleMeasurement am = (AngleMeasurement) target;
                am.viewer.showComposeDialog(am.color);
                return;
            }
            case 9: {
                RulerArrow arrow = (RulerArrow) target;
                // Builds the dialog in a themed context over the arrow's viewer; the positive
                // button runs ActionClickListener on the arrow and the negative button uses
                // EmptyClickListener.
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(arrow.viewer, 2131951623));
                builder.setMessage(2131886714);
                // Button labels are read through the context held by Dimensions.This, not the
                // viewer's, so that static must be set before this runs.
                String removeBut = Dimensions.This.getContext().getString(2131886600);
                builder.setPositiveButton(removeBut, new ActionClickListener(arrow));
                String cancelBut = Dimensions.This.getContext().getString(2131886530);
                builder.setNegativeButton(cancelBut, new EmptyClickListener());

                Dialog dialog = builder.create();
                // The window background is made transparent before the dialog is shown.
                dialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));
                // Show and dismiss listeners are attached before show() so the show event is not
                // missed.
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
        }
    }
}
