/*
 * Routes a button click to one of four actions chosen by mode. Mode 0 resolves ARCore support for
 * MainActivity and passes the result to a MainMenuPopupConsumer. Mode 1 posts a delayed dialog
 * task, and mode 2 forwards to the Dimensions delete handler. Any other mode finishes ruler
 * calibration. The target is cast to the type each mode expects, so a listener built with a
 * mismatched mode and target throws ClassCastException on click.
 */
package com.alreno.lanberix;

import android.app.Dialog;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import app.arcore.ArCoreChecker;
import app.callbacks.ViewTaskRunnable;
import com.alreno.lanberix.data.model.static_tools.Dimensions;
import com.alreno.lanberix.presentation.static_tools.ruler_1d.Ruler;
import com.alreno.lanberix.presentation.static_tools.ruler_1d.rulerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class CalibrationClickListener implements View.OnClickListener {
    public final int mode;
    public final KeyEvent.Callback target;

    public CalibrationClickListener(KeyEvent.Callback dialog, int mode){
        this.mode = mode;
        this.target = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (mode){
            case 0:
                MainActivity mainActivity = (MainActivity) target;
                // getClass() has no effect here beyond throwing NullPointerException if the
                // activity is null.
                mainActivity.getClass();
                ArCoreChecker.resolveArCoreFunctionality(mainActivity, new MainMenuPopupConsumer(mainActivity));
            break;
            case 1:
                // start dialog exit task with delay
                new Handler().postDelayed(new ViewTaskRunnable((Dialog) target, 6), 100);
            break;
            case 2:
                Dimensions.onDeleteButtonClicked((Dimensions) target, v);
            break;
            default:
                final rulerActivity activity = ((rulerActivity) target);
                final Ruler ruler = activity.ruler;
                // The selected standard size is the real length set against the on-screen distance
                // between the two markers.
                float scale_val = ruler.standardSizes[ruler.selectedIndex];
                // The marker positions must differ, or this divides by zero.
                ruler.baseScaleX = scale_val / Math.abs( ruler.markerPositions[0] - ruler.markerPositions[1] );
                // For example, a standard size of 85.6 with markers 400 px apart gives 0.214 per
                // pixel; this step converts that by unitFactors[1], so the stored base scale is
                // always in that unit.
                ruler.baseScaleX/=ruler.unitFactors[1];
                ruler.baseScaleY = ruler.baseScaleX;
                // The current unit's scale is the base scale times the factor at unitOrdinal, and
                // the vertical scale is kept equal to the horizontal one.
                ruler.scaleX = ruler.baseScaleX*ruler.unitFactors[ruler.unitOrdinal];
                ruler.scaleY = ruler.scaleX;
                // measuredLength is static, so every ruler shares it; it becomes the marker
                // distance expressed in the current unit.
                Ruler.measuredLength=ruler.scaleX*Math.abs(ruler.markerPositions[0]-ruler.markerPositions[1]);
                ruler.applyUnitScale();
                ruler.invalidate();
                // WRITE DATA TO FILE
                String calibFolder = MainActivity.storageRoot + "/Documents/LanbeRix/Calibrate";
                File file=new File(calibFolder);
                if(!file.exists()) file.mkdir();

                File data=new File(calibFolder + "/CalibrateData.txt");
                if(!data.exists()) {
                    try {
                        data.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Each calibration replaces the file's contents with the base scale as decimal
                // text, and any write failure is dropped without notice.
                try{
                    FileOutputStream out=new FileOutputStream(data);
                    out.write(String.valueOf(ruler.baseScaleX).getBytes());
                    out.close();
                }
                catch (IOException ignored){}

                // Calibration mode is left only after the scale has been applied and written.
                activity.exitCalibrate();
            break;
        }
    }
}
