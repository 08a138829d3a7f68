/*
 * Picks one of three composables by the kind code and re-runs it with the single stored value and
 * the composer. Kind 0 draws SecondaryBlock and kind 1 draws DialogPanel, both with the value as a
 * Modifier; every other kind calls ControlButton with the value as a Supplier.
 */
package app.onboarding;

import runtime.ChangedFlags;
import runtime.Composer;

import functions.BiFunction;
import functions.Supplier;

import ui.Modifier;

import dialogpanel.DialogPanelKt;

import arscene.SceneControlsKt;

import base.Unit;

public final class DialogLambda implements BiFunction {

    public final int kind;

    public final Object value;

    public DialogLambda(int changed, int kind, Object value) {
        this.kind = kind;
        this.value = value;
        this.changed = changed;
    }

    public final int changed;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The stored value must match the cast for its kind; for example, kind 5 with a Modifier
        // stored throws ClassCastException when the value is cast to Supplier.
        switch (kind) {
            case 0:
                int blockFlags = ChangedFlags.updateChangedFlags(this.changed | 1);
                TextBlocksKt.SecondaryBlock((Modifier) this.value, composer, blockFlags);
                return Unit.INSTANCE;
            case 1:
                int panelFlags = ChangedFlags.updateChangedFlags(this.changed | 1);
                DialogPanelKt.DialogPanel((Modifier) this.value, composer, panelFlags);
                return Unit.INSTANCE;
            default:
                int buttonFlags = ChangedFlags.updateChangedFlags(this.changed | 1);
                SceneControlsKt.ControlButton((Supplier) this.value, composer, buttonFlags);
                return Unit.INSTANCE;
        }
    }
}
