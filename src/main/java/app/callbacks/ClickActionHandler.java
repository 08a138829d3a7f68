package app.callbacks;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import com.alreno.lanberix.MainActivity;

/**
 * Click listener that dispatches on its kind: 2 posts a delayed task for the captured dialog. The
 * other kinds were SDK code (InMobi, Material's date picker and password toggle) that R8 had merged
 * into this class; those are not in the build, so they do nothing.
 */
public final class ClickActionHandler implements View.OnClickListener {
    public final int kind;

    public final Object target;

    public ClickActionHandler(
        Object target,
        int kind
    ) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View p0) {
        switch (this.kind) {
            case 2 -> {
                String selectedObjectName = MainActivity.selectedObjectName;

                final Dialog captured = (Dialog) this.target;

                Handler h = new Handler();

                // The 100 ms delay lets the click finish before the dialog task runs; the handler
                // uses the calling thread's looper.
                h.postDelayed(
                    new UiRunnableDispatcher(captured, 8),
                    100
                );
            }
        }
    }
}
