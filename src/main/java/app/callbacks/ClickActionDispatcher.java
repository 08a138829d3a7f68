/*
 * Routes one click to one of four handlers, chosen by the kind fixed at construction and applied
 * to a target of a matching type. Kinds 0 to 2 pass the clicked view to a static handler, and any
 * other kind animates a button panel's icon.
 */
package app.callbacks;

import android.view.View;

import com.alreno.lanberix.data.model.static_tools.Dimensions;
import com.inmobi.media.Ug;
import com.inmobi.media.ae;

import app.functions.Consumer2;
import app.panel.ButtonPanel;
import app.runnables.ViewEndAction;

public final class ClickActionDispatcher implements View.OnClickListener {
    /**
     * Its runtime type must match the cast of the branch the kind selects, or onClick throws
     * ClassCastException.
     */
    public final Object target;
    public final int kind;

    public ClickActionDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                Ug.h((Consumer2) target, view);
                return;
            }
            case 1: {
                ae.b((ae) target, view);
                return;
            }
            case 2: {
                Dimensions.onBlueColorClicked((Dimensions) target, view);
                return;
            }
            // Any kind above 2, and any negative kind, lands here, so the target must then be a
            // ButtonPanel.
            default: { // fades the panel icon out, then runs the follow-up action
                final ButtonPanel panel = (ButtonPanel) target;
                final View image = panel.views.icon;
                final PanelRunnable r = new PanelRunnable(panel, 5);
                // Over 50 ms the icon goes to full transparency; once that ends, ViewEndAction
                // kind 17 gets the icon and a PanelRunnable of kind 5 for the same panel.
                image.animate()
                        .alpha(0f)
                        .setDuration(50L)
                        .withEndAction(new ViewEndAction(17, image, r));
                return;
            }
        }
    }
}
