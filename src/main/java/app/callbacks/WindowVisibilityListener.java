/*
 * Window visibility listener that passes each visibility change, together with the VisibilityOwner
 * given at construction, to Eo.a.
 */
package app.callbacks;

import android.view.ViewTreeObserver;

import com.inmobi.media.Eo;

import observers.VisibilityOwner;

public final class WindowVisibilityListener implements ViewTreeObserver.OnWindowVisibilityChangeListener {
    public final VisibilityOwner owner;

    public WindowVisibilityListener(VisibilityOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        Eo.a(owner, visibility);
    }
}
