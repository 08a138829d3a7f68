package app.callbacks;

import android.app.Dialog;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.SquareMeasure;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.CustomLengthConsumer;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.PhotoViewer;
import com.alreno.lanberix.presentation.static_tools.ruler_2d.rulerActivity2;
import app.dialogs.ValueInputDialogs;

import java.util.Objects;

// Runs the action selected by the opcode on the target object.
public final class ViewTaskRunnable implements Runnable {
    /**
     * Opcodes 6 to 8 are the app's own; the others were SDK code (InMobi, ironSource, Unity,
     * Tenjin, AndroidX) that R8 had merged into this class. Those are not in the build, so they do
     * nothing here.
     */
    public final int opcode;
    public final Object target;

    public ViewTaskRunnable(Object obj, int opcodeId) {
        this.opcode = opcodeId;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Copied once so every branch casts the same reference.
        Object obj = target;
        switch (opcode) {
            case 6:
                // The event is logged before the dialog is dismissed.
                MainActivity.analytics.logEvent("main_arplan3d_install_cancel", null);
                ((Dialog) obj).dismiss();
                return;
            case 7:
                SquareMeasure squareMeasure = (SquareMeasure) obj;
                squareMeasure.getClass();
                CustomLengthConsumer customLengthConsumer = new CustomLengthConsumer(squareMeasure);
                PhotoViewer photoViewer = squareMeasure.viewer;
                // Fails fast if the square measure has no viewer, before the dialog is built.
                Objects.requireNonNull(photoViewer);
                // The dialog reuses opcode 4 of MiscRunnable to hide the ad view and opcode 8 of
                // DeferredRunnable on the same viewer.
                ValueInputDialogs.show3(photoViewer, customLengthConsumer, new MiscRunnable(photoViewer, 4), new DeferredRunnable(photoViewer, 8), true, squareMeasure.userLabel);
                return;
            case 8:
                // The read value is unused; only the class access is performed.
                int i = rulerActivity2.modeDefault;
                rulerActivity2 main_rulerActivity2 = (rulerActivity2) obj;
                main_rulerActivity2.getClass();
                MainActivity.updateStartScreenAd(main_rulerActivity2);
                return;
        }
    }
}
