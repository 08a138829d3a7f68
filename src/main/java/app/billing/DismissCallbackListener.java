/*
 * Forwards a dialog dismissal to the ForwardingListener given at construction by calling its
 * initializeScreen; with a null listener, dismissal triggers nothing.
 */
package app.billing;

import android.content.DialogInterface;

import app.callbacks.ForwardingListener;

public final class DismissCallbackListener implements DialogInterface.OnDismissListener {

    public final ForwardingListener callback;

    public DismissCallbackListener(ForwardingListener forwardingListener) {
        this.callback = forwardingListener;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ForwardingListener forwardingListener = this.callback;
        if (forwardingListener != null) {
            forwardingListener.initializeScreen();
        }
    }
}
