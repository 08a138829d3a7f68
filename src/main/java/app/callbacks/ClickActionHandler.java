package app.callbacks;

import android.app.Dialog;
import android.os.Handler;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.alreno.lanberix.MainActivity;
import com.inmobi.media.Ug;

import functions.Consumer2;
import textfield.PasswordToggle;

/**
 * Click listener that dispatches on its kind: 0 forwards to [Ug.b],
 * 1 toggles the captured date picker's mode, 2 posts a delayed task for
 * the captured dialog, any other kind toggles password visibility of the
 * captured text field.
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
            case 0 -> {
                Ug.b((Consumer2) this.target, p0);
            }
            case 1 -> {
                final com.google.android.material.datepicker.r_2 pickerDialog = (com.google.android.material.datepicker.r_2) this.target;
                // The confirm button's enabled state is updated from the current selection before
                // the mode flips.
                pickerDialog.A_3.setEnabled(pickerDialog.b().d0());
                pickerDialog.y.toggle();
                // The mode alternates between 0 and 1; any other value becomes 1.
                pickerDialog.n = pickerDialog.n == 1 ? 0 : 1;
                pickerDialog.f(pickerDialog.y);
                pickerDialog.e();
            }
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
            default -> {
                final PasswordToggle toggle = (PasswordToggle) this.target;

                if (toggle.editText != null) {
                    // The cursor is read before the transformation changes, because swapping it
                    // resets the selection.
                    final int cursorPos = toggle.editText.getSelectionEnd();

                    // if is transformed with password method
                    if (toggle.editText != null && toggle.editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        toggle.editText.setTransformationMethod(null); // show text as plain text
                    } else {
                        toggle.editText.setTransformationMethod(PasswordTransformationMethod.getInstance()); // show text as password
                    }

                    // move cursor to same position
                    if (cursorPos >= 0) {
                        toggle.editText.setSelection(cursorPos);
                    }

                    toggle.refreshIcon();
                }
            }
        }
    }
}
