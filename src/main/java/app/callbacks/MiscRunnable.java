package app.callbacks;

import com.alreno.lanberix.data.model.static_tools.Dimensions;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.TextItem;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.PhotoViewer;

// Runs the action selected by the opcode on the target object.
public final class MiscRunnable implements Runnable {
    /** 4 hides the photo viewer's ad view, 5 hides a text item; the rest do nothing. */
    public final int opcode;
    public final Object target;

    public MiscRunnable(Object obj, int opcodeId) {
        this.opcode = opcodeId;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 4:
                ((PhotoViewer) target).hideAdView();
                return;
            case 5:
                ((TextItem) target).hide();
                // Cleared after hide() so the shared selection never points at a hidden text item.
                Dimensions.currentlySelectedText = null;
                return;
            // Opcodes 0 to 3 and 6 and up were SDK and library code (InMobi, ironSource,
            // RevenueCat, Unity, fragment internals) that R8 had merged into this class; those are
            // not in the build, so they do nothing here.
            default:
                return;
        }
    }
}
