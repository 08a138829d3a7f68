/*
 * Routes a view click to one of two static Dimensions handlers, chosen by the mode fixed at
 * construction, passing along the stored Dimensions and the clicked view.
 */
package com.alreno.lanberix.data.model.static_tools;

import android.view.View;

public final class DimensionsClickListener implements View.OnClickListener {

    public final int mode;
    public final Dimensions dimensions;

    public DimensionsClickListener(Dimensions dimensions, int mode){
        this.mode = mode;
        this.dimensions = dimensions;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 picks the white-color handler; every other value, negative ones included, falls
        // through to the reset handler.
        switch (mode){
            case 0:
                Dimensions.onWhiteColorClicked(dimensions, view);
                break;
            default:
                Dimensions.resetListenerOnClick(dimensions, view);
        }
    }
}
