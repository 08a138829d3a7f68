package app.callbacks;

import com.alreno.lanberix.data.model.static_tools.Dimensions;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.RulerArrow;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.SquareMeasure;
import com.alreno.lanberix.presentation.static_tools.ruler_1d.rulerActivity;
import com.alreno.lanberix.presentation.static_tools.ruler_2d.rulerActivity2;

/**
 * Runs one of several unrelated actions picked by kind; target must be the exact type that kind
 * casts to, or run throws ClassCastException.
 */
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 6: {
                RulerArrow arrow = (RulerArrow) target;
                arrow.viewer.showComposeDialog(arrow.color);
                return;
            }
            case 7: {
                SquareMeasure measure = (SquareMeasure) target;
                measure.deselect();
                // Clears the shared selection so no other square stays marked as the current one.
                Dimensions.currentlySelectedSquare = null;
                return;
            }
            case 8: {
                ((rulerActivity) target).finish();
                return;
            }
            case 9: {
                ((rulerActivity2) target).finish();
                return;
            }
            // Kinds 0 to 5, 10 to 13 and the default were SDK and library code (InMobi, ironSource,
            // Material carousel, Firebase installations, AppCompat locales and toolbar) that R8 had
            // merged into this class; those are not in the build, so they do nothing here.
            default:
                return;
        }
    }
}
