/*
 * A Runnable that performs a dialog button's action when run and then closes the dialog. For kind
 * 5 it logs the install tap, opens the AR Ruler store page with a VIEW intent and starts
 * MyService, using the MainActivity passed as target. Any other kind returns at once and leaves
 * the dialog open.
 */
package compat;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.MyService;

/** Runs the dialog action selected by {@code kind} on {@code target}, then closes {@code dialog}. */
public final class DelayedDialogRunnable implements Runnable {
    /**
     * Selects the action in run(); kind 5 is the AR Ruler offer's Install, other kinds do nothing.
     */
    public final int kind;
    public final Object target;
    public final Dialog dialog;

    public DelayedDialogRunnable(int kind, Object target, Dialog dialog) {
        this.kind = kind;
        this.target = target;
        this.dialog = dialog;
    }

    @Override public final void run() {
        if (kind != 5) return;
        // For kind 5, target must be a MainActivity. This cast sits outside the try, so a wrong
        // type throws before the dialog is dismissed.
        MainActivity owner = (MainActivity) target;
        // A failure to log or start the store page is only printed; the dialog is still dismissed.
        try {
            MainActivity.analytics.logEvent("main_menu_arruler_install", null);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.alreno.aruler"));
            owner.startActivity(intent);
            // MyService waits for the app to be installed and then opens the helper page.
            owner.startService(new Intent(owner, MyService.class));
        } catch (Exception e) {
            System.out.println("Could not parse " + e);
        }
        // This line is reached after a successful launch and after a caught failure alike.
        dialog.dismiss();
    }
}
