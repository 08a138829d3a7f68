/*
 * Handles a button click inside a dialog, and kind decides both the behavior and the types that
 * activity and dialog are cast to. Kind 0 expects a MainActivity and a Dialog and posts a delayed
 * runnable. Every other kind expects a PhotoViewer and a LinearLayout and either adds a text label
 * to the photo ruler or asks for a reference.
 */
package com.alreno.lanberix;

import compat.DelayedDialogRunnable;
import app.callbacks.DeferredRunnable;
import app.callbacks.MiscRunnable;
import app.dialogs.ValueInputDialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.alreno.lanberix.data.model.static_tools.Dimensions;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.PhotoViewer;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.TextInputConsumer;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.TextItem;

import java.util.Objects;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final AppCompatActivity activity;
    public final KeyEvent.Callback dialog;

    public final int kind;

    public DialogButtonClickListener(AppCompatActivity activity, KeyEvent.Callback dialog, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }



    @Override
    public final void onClick(View v) {
        switch (kind) {
            default -> {
                PhotoViewer photoviewer = (PhotoViewer) activity;
                photoviewer.getClass();
                // A text item is added only after the ruler markers were moved; otherwise the
                // reference dialog is shown. Example: on a 1000 by 2000 screen the new item runs
                // from (300, 1000) to (700, 1000), a horizontal line across the middle.
                if (PhotoViewer.rulerView.markersWereMoved) {
                    Dimensions.textItems.add(new TextItem(0.3f * PhotoViewer.rulerView.screenwidth, 0.5f * PhotoViewer.rulerView.screenheight, 0.7f * PhotoViewer.rulerView.screenwidth, 0.5f * PhotoViewer.rulerView.screenheight, "TEXT", Dimensions.textsize1, PhotoViewer.infoButton.getCurrentTextColor(), Dimensions.r, photoviewer));
                    // With a known reference the compose dialog opens in green. Otherwise the item
                    // just added, which is last in the list, gets a text input dialog prefilled
                    // with TEXT.
                    if (PhotoViewer.referenceKnown) {
                        photoviewer.showComposeDialog(Color.GREEN);
                    } else {
                        TextItem last_txt_item = Dimensions.textItems.get(Dimensions.textItems.size() - 1);
                        last_txt_item.getClass();
                        TextInputConsumer consumer = new TextInputConsumer(last_txt_item, 1);
                        PhotoViewer itemViewer = last_txt_item.viewer;
                        Objects.requireNonNull(itemViewer);
                        ValueInputDialogs.show3(itemViewer, consumer, new MiscRunnable(itemViewer, 4), new DeferredRunnable(itemViewer, 8), false, "TEXT");
                    }
                    if (!PhotoViewer.activated)
                        photoviewer.activate();
                    // Redraws the ruler so the new item appears.
                    Dimensions.This.invalidate();
                } else
                    photoviewer.showReferenceDialog(photoviewer);
                ((LinearLayout) dialog).setBackgroundColor(Color.TRANSPARENT);
                // Runs on both paths, after the dialog layout's background was made transparent.
                photoviewer.dialogHelper.dismiss();
            }
            case 0 -> {
                MainActivity mainActivity = (MainActivity) activity;
                mainActivity.getClass();
                // The runnable is posted 100 ms later on a Handler bound to the calling thread's
                // looper, so the click returns first.
                new Handler().postDelayed(new DelayedDialogRunnable(5, mainActivity, (Dialog) dialog), 100);
            }
        }
    }
}
