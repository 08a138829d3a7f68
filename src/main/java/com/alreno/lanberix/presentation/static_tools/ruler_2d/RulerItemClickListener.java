/*
 * Handles a pick from the dialog's list: it stores the chosen position, turns selection on, shows
 * a toast, closes the dialog, swaps the panels, and resets the marks before redrawing.
 */
package com.alreno.lanberix.presentation.static_tools.ruler_2d;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.alreno.lanberix.R;

public final class RulerItemClickListener implements AdapterView.OnItemClickListener {
    public final AlertDialog dialog;
    public final Ruler2 ruler;

    public RulerItemClickListener(Ruler2 ruler, AlertDialog dialog) {
        this.ruler = ruler;
        this.dialog = dialog;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.ruler.selectedIndex = position;
        this.ruler.selectionActive = true;
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.ruler.getContext(), this.ruler.getContext().getString(R.string.select_text), 0).show();
        this.dialog.dismiss();
        this.ruler.binding.selectionPanel.setVisibility(View.VISIBLE);
        // The default panel is made invisible rather than gone, so it keeps its space in the
        // layout.
        this.ruler.binding.defaultPanel.setVisibility(View.INVISIBLE);
        if (this.ruler.selectionActive) {
            float[] xMarks = this.ruler.xMarks;
            // The y marks go to a quarter and to three quarters of the height, keeping the order
            // the x marks had. With height 800 and reversed x marks, yMarks become 600 and 200.
            // The x marks always span 0 to the view width.
            if (xMarks[0] > xMarks[1]) {
                float[] yMarks = this.ruler.yMarks;
                yMarks[1] = this.ruler.viewHeight / 4.0f;
                yMarks[0] = this.ruler.viewHeight - (this.ruler.viewHeight / 4.0f);
                float[] xReset = this.ruler.xMarks;
                xReset[0] = 0.0f;
                xReset[1] = this.ruler.viewWidth;
            } else {
                float[] yMarks = this.ruler.yMarks;
                yMarks[0] = this.ruler.viewHeight / 4.0f;
                yMarks[1] = this.ruler.viewHeight - (this.ruler.viewHeight / 4.0f);
                float[] xReset = this.ruler.xMarks;
                xReset[0] = 0.0f;
                xReset[1] = this.ruler.viewWidth;
            }
        }
        this.ruler.invalidate();
    }
}
