/*
 * Runs one of three photo viewer actions, picked by mode. Mode 0 opens the unit picker bottom
 * sheet. Mode 1 closes the viewer, first starting the archive flow on a first launch. Any other
 * mode clears the pending photo path, the reference flag and every kind of selected item in the
 * shared state, then closes the viewer.
 */
package com.alreno.lanberix.presentation.static_tools.photo_ruler;

import app.ui.dialog2.PhotoViewerSheet;
import app.callbacks.DeferredRunnable;
import app.callbacks.MiscRunnable;
import app.dialogs.BottomSheetContent;

import android.content.Intent;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.data.model.static_tools.Dimensions;
import com.alreno.lanberix.presentation.archive.ArchiveNavigationFlowActivity;

public final class PhotoViewerActionRunnable implements Runnable {
    public final PhotoViewer instance;
    public final int mode;

    public PhotoViewerActionRunnable(PhotoViewer instance, int mode) {
        this.mode = mode;
        this.instance = instance;
    }

    @Override
    public final void run(){
        switch (mode){
            case 0: {
                UnitPreferenceListener pickListener = new UnitPreferenceListener();
                MiscRunnable miscRunnable = new MiscRunnable(instance, 4);
                DeferredRunnable deferredRunnable = new DeferredRunnable(instance, 8);
                // The picker starts on the unit at the currently stored global index; the sheet
                // content pairs it with the preference listener that handles the pick.
                LengthUnit unit = LengthUnit.fromIndex(MainActivity.selectedUnitIndex);
                BottomSheetContent sheetContent = new BottomSheetContent(unit, pickListener);
                PhotoViewerSheet sheet = new PhotoViewerSheet(instance,
                        miscRunnable,
                        deferredRunnable,
                        sheetContent
                );
                // The sheet is shown through the fragment manager of the viewer it was built with,
                // with no tag.
                sheet.show(sheet.getViewer().getSupportFragmentManager(), null);
            }
            break;
            case 1:{
                // Only on a first launch does closing go on to the archive flow; otherwise the
                // viewer just finishes.
                if(instance.firstLaunch){
                    Intent intent=new Intent(instance, ArchiveNavigationFlowActivity.class);
                    instance.startActivity(intent);
                }
                instance.finish();
            }
            break;
            default: {
                // set null fields
                MainActivity.pendingPhotoPath = null;
                // Clearing these globals before finishing means a later viewer does not start with
                // this photo's reference state or a stale arrow, angle, text or square selection.
                Dimensions.referenceValueIsKnown = false;
                Dimensions.currentlySelectedArrow = null;
                Dimensions.currentlySelectedAngle = null;
                Dimensions.currentlySelectedText = null;
                Dimensions.currentlySelectedSquare = null;
                instance.finish();
            }
            break;
        }
    }
}
