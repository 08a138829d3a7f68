/*
 * Installs on a view a DelayedClickListener whose clickAction wraps the given action in a
 * ClickForwarder.
 */
package app.ui3;

import app.callbacks.ClickForwarder;

import android.view.View;

public final class ViewClickUtils {
    public static final void setClickAction(Aa.l_2 action, View view) {
        ClickForwarder clickForwarder = new ClickForwarder(1, action);
        DelayedClickListener delayedClickListener = new DelayedClickListener();
        delayedClickListener.clickAction = clickForwarder;
        // Replaces any click listener already set on the view.
        view.setOnClickListener(delayedClickListener);
    }
}
