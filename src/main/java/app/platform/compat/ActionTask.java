package app.platform.compat;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.alreno.lanberix.MainActivity;

/** Runs one of several callbacks, selected by {@code kind}, on {@code target} with {@code argument}. */
public final class ActionTask implements Runnable {
    /**
     * Selects the branch in run(); kinds other than 12 do nothing.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public ActionTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Casts in each branch are checked only when the task runs, so target and argument must match
     * the types expected for the chosen kind.
     */
    @Override public final void run() {
        // Only kind 12 is the app's own; the other kinds were SDK code (media3, InMobi, ironSource,
        // RevenueCat, Unity) that R8 had merged into this class, and those SDKs are not in the build.
        switch (kind) {
            case 12: {
                MainActivity owner = (MainActivity) target;
                Dialog dialog = (Dialog) argument;
                String str = MainActivity.selectedObjectName;
                owner.getClass();
                // A failure to log or start the store activity is only printed; the dialog is
                // still dismissed below.
                try {
                    MainActivity.analytics.logEvent("main_menu_arplan3d_install", null);
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.roomapp"));
                    owner.startActivity(intent);
                    dialog.dismiss();
                } catch (Exception e) {
                    System.out.println("Could not parse " + e);
                }
                // Runs on both paths, so on success dismiss is called twice.
                dialog.dismiss();
                return;
            }
        }
    }
}
