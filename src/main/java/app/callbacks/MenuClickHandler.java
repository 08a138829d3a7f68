/*
 * Click listener whose kind picks one action on the captured target, which is cast to the type
 * that action needs. The default branch does the most work. It derives a new ruler scale from two
 * marks and a reference length, then recomputes the measured lengths and applies the scale. It
 * then writes the scale as text to a calibration file under the storage root and hides the
 * overlay.
 */
package app.callbacks;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.data.model.static_tools.Dimensions;
import com.alreno.lanberix.help_activities.StartScreen;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.PhotoViewer;
import com.alreno.lanberix.presentation.static_tools.ruler_2d.Ruler2;
import com.alreno.lanberix.presentation.static_tools.ruler_2d.rulerActivity2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Click listener that dispatches on its kind:
 * 1 posts a delayed task for the main activity, 2 dismisses the captured
 * dialog, 3 forwards to [Dimensions.onRedColorClicked], 4 dismisses the
 * start screen's dialog, 5 calls [PhotoViewer.confirmExit], any other
 * kind recalibrates the ruler and saves the new scale to a file.
 */
public final class MenuClickHandler implements View.OnClickListener {
    /**
     * Values 1 to 5 pick their own case; 0 and every other value run the ruler-calibration branch.
     */
    public final int kind;

    /**
     * Cast per case to MainActivity, Dialog, Dimensions, StartScreen, PhotoViewer or
     * rulerActivity2; a target of the wrong type throws ClassCastException on click.
     */
    public final Object target;

    public MenuClickHandler(
        Object target,
        int kind
    ) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View p0) {
        switch (this.kind) {
            case 1 -> {
                String selectedObjectName = MainActivity.selectedObjectName;

                final MainActivity activity = (MainActivity) this.target;

                Handler h2 = new Handler();
                // Posted on a Handler created on the clicking thread and run after
                // MainActivity.defaultLimit milliseconds.
                h2.postDelayed(new com.alreno.lanberix.MainMenuArplanRunnable(
                        activity,
                        0
                    ),
                    MainActivity.defaultLimit
                );
            }
            case 2 -> {
                String selectedObjectName2 = MainActivity.selectedObjectName;

                final Dialog dialog = (Dialog) this.target;

                dialog.dismiss();
            }
            case 3 -> {
                Dimensions.onRedColorClicked((Dimensions) this.target, p0);
            }
            case 4 -> {
                ((StartScreen) this.target).dialog.dismiss();
            }
            case 5 -> {
                final Button infoButton = PhotoViewer.infoButton;

                ((PhotoViewer) this.target).confirmExit();
            }
            default -> {
                final rulerActivity2 activity = (rulerActivity2) this.target;

                final Ruler2 ruler2 = activity.ruler;

                // Selected reference length divided by the distance between the two x marks; for
                // example, a reference of 50 over marks 100 apart gives 0.5. Equal marks divide by
                // zero, which in float yields Infinity or NaN rather than an exception.
                final float ratio = ruler2.referenceLengths[ruler2.selectedIndex] / Math.abs(ruler2.xMarks[0] - ruler2.xMarks[1]);

                ruler2.scale = ratio;
                // Dividing by unitFactors[1] gives the base value that baseScale keeps; with a
                // factor of 10, 0.5 becomes 0.05.
                ruler2.scale = ratio / ruler2.unitFactors[1];
                ruler2.baseScale = ruler2.scale;
                // The base is multiplied by the selected unit's factor and stored in both scale
                // and secondaryScale; continuing the example, a unit factor of 10 gives 0.5 again.
                ruler2.secondaryScale = ruler2.scale = ruler2.scale * ruler2.unitFactors[ruler2.unitIndex];

                // Both lengths use the final scale, so they are in the selected unit, and they are
                // static, so they are shared across Ruler2 instances.
                Ruler2.lengthX = Math.abs(ruler2.xMarks[0] - ruler2.xMarks[1]) * ruler2.scale;
                Ruler2.lengthY = Math.abs(ruler2.yMarks[0] - ruler2.yMarks[1]) * ruler2.scale;


                ruler2.applyMmScale();


                final String folderPath = MainActivity.storageRoot  //   storageRoot/Documents/LanbeRix/Calibrate/CalibrateData.txt
                    + "/Documents"
                    + "/LanbeRix"
                    + "/Calibrate";


                File folder = new File(folderPath);

                if (!folder.exists()) {
                    // mkdirs also creates Documents and LanbeRix when they do not yet exist.
                    folder.mkdirs();

                }


                File calibrateDataFile = new File(folderPath + "/CalibrateData.txt");

                // A failure here is only logged; the FileOutputStream below still creates the file
                // when the folder exists.
                if (!calibrateDataFile.exists()) {
                    try {
                        calibrateDataFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }


                try {
                    FileOutputStream fos = new FileOutputStream(calibrateDataFile);

                    // The scale is written as decimal text, such as "0.5", in the platform default
                    // charset, and it replaces any earlier content because the stream is not
                    // opened in append mode.
                    byte[] information = String.valueOf(ruler2.scale).getBytes();
                    fos.write(information);
                    fos.close();

                } catch (IOException ignored) {
                }
                // Reached even when writing failed, since that exception is swallowed; the new
                // scale then stays in memory but is not saved.
                activity.hideOverlay();
            }
        }
    }
}
