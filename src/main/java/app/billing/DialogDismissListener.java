/*
 * Dismiss listener whose mode is fixed at construction. onDismiss switches on it, and neither
 * branch changes any state: mode 0 does nothing, and other modes only read
 * MainActivity.selectedObjectName into a local.
 */
package app.billing;

import android.content.DialogInterface;

import com.alreno.lanberix.MainActivity;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int mode;

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0:
                break;
            default: {
                String name = MainActivity.selectedObjectName;
                break;
            }
        }
    }

    public DialogDismissListener(int mode) {
        this.mode = mode;
    }

    private final void handleDismiss(DialogInterface dialogInterface) {
    }
}
