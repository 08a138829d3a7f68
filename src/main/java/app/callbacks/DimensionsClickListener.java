/*
 * Dialog click listener holding two untyped objects whose meaning depends on the selector:
 * selector 0 casts them to a geolocation callback and an origin string and hands them to Kh.b,
 * while any other selector casts them to a Dimensions and a View and forwards them to
 * Dimensions.onOkButtonWithDialogClicked. A target or view of the wrong type for the chosen
 * selector throws ClassCastException.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.GeolocationPermissions;

import com.alreno.lanberix.data.model.static_tools.Dimensions;
import com.inmobi.media.Kh;

/** Dialog click listener; the selector picks the action that runs on click. */
public final class DimensionsClickListener implements DialogInterface.OnClickListener {
    public final int selector;
    public final Object target;
    public final Object view;

    public DimensionsClickListener(int selector, Object target, Object view) {
        this.selector = selector;
        this.target = target;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (selector) {
            case 0:
                Kh.b((GeolocationPermissions.Callback) target, (String) view, dialog, which);
                break;
            default:
                Dimensions.onOkButtonWithDialogClicked((Dimensions) target, (View) view, dialog, which);
                break;
        }
    }
}
