/*
 * A Runnable that opens the rate dialog for the stored MainActivity when run.
 */
package app.callbacks;

import com.alreno.lanberix.MainActivity;

import app.rate.RateDialogLauncher;

/**
 * Posted by MainActivity when a companion AR app returns without a result while the user is a
 * Plus user (kind 6): the rate dialog is offered, as it is for a Plus user leaving the home screen.
 */
public final class DelayedTask implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public DelayedTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The tag "ar_app_back" and the null third argument are fixed, so every instance shows the
        // same dialog.
        RateDialogLauncher.INSTANCE.show(activity, "ar_app_back", null);
    }
}
