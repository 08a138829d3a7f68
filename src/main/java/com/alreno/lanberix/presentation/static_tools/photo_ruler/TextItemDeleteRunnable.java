/*
 * Confirms a text item's deletion before removing it. Yes is handled by TextItemDeleteListener for
 * the item, and No by DismissDialogClickListener. While the dialog is on screen the viewer's ad is
 * hidden, and it comes back on dismissal.
 */
package com.alreno.lanberix.presentation.static_tools.photo_ruler;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.alreno.lanberix.R;

/**
 * The text item's "delete" action of the item popup: asks first, then TextItemDeleteListener
 * removes the item. The ad is hidden while the dialog shows, as for the other items.
 */
public final class TextItemDeleteRunnable implements Runnable {
    public final TextItem item;

    public TextItemDeleteRunnable(TextItem item) {
        this.item = item;
    }

    @Override
    public final void run() {
        final PhotoViewer viewer = item.viewer;
        // Wraps the viewer in MyDialogTheme so the dialog is styled by that theme and not by the
        // activity's theme.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(viewer, R.style.MyDialogTheme));
        builder.setTitle(viewer.getString(R.string.delete_measurement));
        builder.setMessage(viewer.getString(R.string.are_you_sure));
        builder.setPositiveButton(viewer.getString(R.string.yes), new TextItemDeleteListener(item));
        builder.setNegativeButton(viewer.getString(R.string.no), new DismissDialogClickListener());
        AlertDialog dialog = builder.create();
        // Clears the window background so that only the themed content draws; getWindow() is used
        // after create(), once the window exists.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setOnShowListener(d -> viewer.hideAdView());
        // The dismiss listener fires however the dialog closes (Yes, No, back or outside tap), so
        // the ad always comes back.
        dialog.setOnDismissListener(d -> viewer.showAdView());
        dialog.show();
    }
}
