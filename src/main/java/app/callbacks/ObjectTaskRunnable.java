package app.callbacks;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.MainAdDismissHandler;
import com.alreno.lanberix.Analytics;
import com.alreno.lanberix.data.model.static_tools.Dimensions;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.PhotoViewer;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.RulerArrow;

public final class ObjectTaskRunnable implements Runnable {
    /**
     * Opcodes 6 to 8 are the app's own. The others were SDK and library code (InMobi, ironSource,
     * Tenjin, Unity, WorkManager-style tasks, and a pulse animation with no creator whose helper
     * classes the project lacks) that R8 had merged into this class; they do nothing here.
     */
    public final int opcode;
    public final Object target;

    public ObjectTaskRunnable(Object obj, int opcodeId) {
        this.opcode = opcodeId;
        this.target = obj;
    }

    @Override
    public final void run() {
        Object obj = target;
        switch (opcode) {
            case 6:
                // The read value is unused.
                String str = MainActivity.selectedObjectName;
                MainActivity mainActivity = (MainActivity) obj;
                mainActivity.getClass();
                // The shared photo state is reset before the picker opens, so an earlier capture
                // is not reused.
                MainActivity.useCameraIntent = false;
                PhotoViewer.savedBlob = null;
                MainActivity.pendingPhotoPath = null;
                MainActivity.isNewPhotoRequested = false;
                mainActivity.launchImagePicker();
                return;
            case 7:
                MainActivity mainActivity2 = ((MainAdDismissHandler) obj).activity;
                Analytics.logEvent("arcore_unsupported_lanberix", "measure");
                mainActivity2.showConfirmDialog();
                return;
            case 8:
                ((RulerArrow) obj).deselect();
                // Cleared after deselect() so the shared selection never points at a deselected
                // arrow.
                Dimensions.currentlySelectedArrow = null;
                return;
        }
    }
}
