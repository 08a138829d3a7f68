package app.callbacks;

import android.view.View;

import com.inmobi.media.Ug;

import functions.Consumer2;

/**
 * Click listener that forwards to a captured function: kind 0 through
 * [Ug.a], any other kind by invoking it with the clicked view.
 */
public final class ClickForwarder implements View.OnClickListener {
    public final int kind;

    public final Consumer2 listener;

    public ClickForwarder(
        int kind,
        Consumer2 listener
    ) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void onClick(View p0) {
        // Kind 0 routes through Ug.a instead of invoking the listener directly.
        switch (this.kind) {
            case 0 -> {
                Ug.a(this.listener, p0);
            }
            default -> {
                this.listener.invoke(p0);
            }
        }
    }
}
