package app.callbacks;

import android.os.Handler;
import android.view.View;

import com.alreno.lanberix.MainActivity;

/**
 * Click listener that dispatches on its kind: kind 0 was InMobi SDK code that R8 had merged into
 * this class (not in the build; it does nothing), any other kind posts a delayed task for the
 * captured main activity.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;

    public final Object target;

    public ClickDispatcher(
        Object target,
        int kind
    ) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Kinds other than 0 all expect a MainActivity target.
        switch (this.kind) {
            case 0 -> {
            }
            default -> {
                String selectedObjectName = MainActivity.selectedObjectName;

                final MainActivity activity = (MainActivity) this.target;

                // The handler binds to the calling thread's looper, so clicks must arrive on the
                // main thread; the task runs after MainActivity.defaultLimit milliseconds.
                Handler h3 = new Handler();
                h3.postDelayed(new SingleArgRunnable(
                        activity,
                        5
                    ),
                    MainActivity.defaultLimit
                );
            }
        }
    }
}
