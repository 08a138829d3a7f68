package app.paywall;

import android.view.View;

/**
 * The views of the offer dialog that its price loading switches (ActionRunnable kind 6 shows the
 * details once prices are in).
 */
public final class DialogViews {
    public View saveButton;
    public View detailsView;
    public View progressBar;
    public View viewButton;
}
