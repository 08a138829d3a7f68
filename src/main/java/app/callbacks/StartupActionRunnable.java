/*
 * Runs one of three actions chosen by kind: 6 copies the app folder on external storage into the
 * photo directory when that directory is missing, 7 deselects an angle measurement and clears the
 * shared angle selection, and 8 opens the compose dialog for a text item in its color. Other kinds
 * do nothing.
 */
package app.callbacks;

import android.os.Environment;

import com.alreno.lanberix.data.model.static_tools.Dimensions;
import com.alreno.lanberix.help_activities.StartScreen;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.AngleMeasurement;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.TextItem;

import java.io.File;
import java.util.concurrent.ExecutorService;

/**
 * Runnable that performs one of several actions on {@link #target}, selected by {@link #kind}.
 */
public final class StartupActionRunnable implements Runnable {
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
            case 6: {
                ExecutorService executor = StartScreen.ioExecutor;
                // The storage root is written to a shared static field before both paths are built
                // from it.
                StartScreen.externalStoragePath = Environment.getExternalStorageDirectory().getPath();
                String srcPath = StartScreen.externalStoragePath + "/" + StartScreen.appFolderName + "/";
                String dstPath = StartScreen.externalStoragePath + "/" + StartScreen.photoDirectory + "/";
                final File srcDir = new File(srcPath);
                final File dstDir = new File(dstPath);
                // The copy runs only while the destination folder is missing, so a later run with
                // the folder present skips it; exceptions from the copy are caught and ignored.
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
                // The shared selection is cleared after deselect so it no longer refers to this
                // angle.
                Dimensions.currentlySelectedAngle = null;
                break;
            }
            case 8: {
                final TextItem this_5 = (TextItem) target;
                this_5.viewer.showComposeDialog(this_5.color);
                break;
            }
        }
    }
}
