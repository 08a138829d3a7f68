package app.callbacks;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.alreno.lanberix.presentation.static_tools.ruler_2d.rulerActivity2;
import com.inmobi.media.Q5_2;

/**
 * Touch listener that dispatches on its kind. Kind 0 delegates to
 * [Q5_2.d] on the captured receiver. Any other kind handles the ruler
 * screen's menu button. Pressing it changes its background. Releasing it
 * calls showMenu() and hides both buttons.
 */
public final class DispatchTouchListener implements View.OnTouchListener {
    public final int kind;

    public final KeyEvent.Callback target;

    public DispatchTouchListener(
        KeyEvent.Callback target,
        int kind
    ) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The kind picks the behaviour once at construction; the target must match it, since each
        // branch casts without checking.
        return switch (this.kind) {
            case 0 -> Q5_2.d((Q5_2) this.target, view, event);
            default -> {
                int mode = rulerActivity2.modeDefault;

                final rulerActivity2 activity = (rulerActivity2) this.target;
                boolean retval = false;
                switch (event.getAction()) {
                    // Only down and up are consumed; move and cancel return false, so a cancelled
                    // press keeps the pressed background.
                    case MotionEvent.ACTION_DOWN -> {
                        activity.menuButton.setBackgroundResource(2131231162);
                        retval = true;
                    }
                    case MotionEvent.ACTION_UP -> {
                        // The menu opens before the buttons are hidden; both stay invisible until
                        // other code shows them again.
                        activity.showMenu();
                        retval = true;

                        activity.menuButton.setBackgroundResource(2131231161);
                        activity.menuButton.setVisibility(View.INVISIBLE);
                        activity.toggleButton.setVisibility(View.INVISIBLE);
                    }
                    default -> {
                    }
                }
                yield retval;
            }
        };
    }
}
