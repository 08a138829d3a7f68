/*
 * Click listener whose opcode, fixed at construction, decides what a click does: pass the target
 * and the view to a static K3_2 method, clear a ClearTextHandler's text field and refresh its
 * state, or move a PageSwitcher forward one page.
 */
package app.callbacks;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.inmobi.media.K3_2;

import input.ClearTextHandler;
import pages.PageSwitcher;

// Handles a click with the action selected by the opcode.
public final class ClickDispatcher3 implements View.OnClickListener {
    public final int opcode;
    public final Object target;

    public ClickDispatcher3(Object obj, int opcodeId) {
        this.opcode = opcodeId;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (opcode) {
            case 0:
                K3_2.a((K3_2) target, view);
                return;
            case 1:
                ClearTextHandler clearHandler = (ClearTextHandler) target;
                EditText editText = clearHandler.editText;
                // With no EditText nothing happens, not even updateState. A null Editable skips
                // the clear but still refreshes the state.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearHandler.updateState();
                    return;
                }
                return;
            default:
                PageSwitcher pageSwitcher = (PageSwitcher) target;
                // Any opcode other than 0 or 1 lands here, so the target must be a PageSwitcher.
                // From position 2 it requests page 3, passing false as the second argument.
                pageSwitcher.showPage(pageSwitcher.position + 1, false);
        }
    }
}
