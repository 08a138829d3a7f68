package com.alreno.lanberix.presentation.static_tools.ruler_1d;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

/**
 * Picks the reference object at the tapped index and starts calibration. Menu and options are
 * hidden and the confirm view is shown until the choice is confirmed.
 */
public final class RulerItemClickListener implements AdapterView.OnItemClickListener {
    public final Ruler ruler;
    public final AlertDialog dialog;

    public RulerItemClickListener(Ruler ruler, AlertDialog dialog) {
        this.ruler = ruler;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        Ruler ruler = this.ruler;
        ruler.selectedIndex = index;
        ruler.calibrating = true;
        dialog.dismiss();
        ruler.binding.optionsView.setVisibility(4);
        ruler.binding.menuView.setVisibility(4);
        ruler.binding.confirmView.setVisibility(0);
        ruler.invalidate();
    }
}
