/*
 * Runs one of two actions chosen by switching_field, each combining a captured target, a captured
 * argument and a shared state object that is read at invoke time rather than at construction.
 * Selector 0 reports an item's id together with a string built from the state's current value.
 * Every other selector dismisses a dialog and hands the state's integer to a color listener.
 */
package app.album.ui;

import Ma.I_2;

import W.g0_2;
import W.i0_2;

import android.app.Dialog;

import app.storage.ListItem;

import com.alreno.lanberix.presentation.static_tools.photo_ruler.ColorChangeListener;

public final class DialogValueLambda implements Aa.a_2 {
    // Selects which of the merged actions this instance runs.
    public final int switching_field;
    public final Object target;
    public final Object argument;
    public final i0_2 state;

    public DialogValueLambda(Object target, Object argument, i0_2 state, int switchingField) {
        this.switching_field = switchingField;
        this.target = target;
        this.argument = argument;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                ListItem item = (ListItem) this.argument;
                String id = item.getId();
                // The state value is read on each invoke, so the string reflects the state's
                // contents when the action fires, not when this object was built.
                String name = I_2.B(((X0.B_2) this.state.getValue()).a.b);
                ((Aa.p_2) this.target).invoke(id, name);
                return na.C_2.a;
            default:
                ((Dialog) this.target).dismiss();
                // Dismissal happens first, and the state must be a g0_2 here or the cast fails.
                Integer value = ((g0_2) this.state).getIntValue();
                ((ColorChangeListener) this.argument).accept(value);
                return na.C_2.a;
        }
    }
}
