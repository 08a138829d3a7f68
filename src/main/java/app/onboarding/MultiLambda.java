/*
 * Dispatches on kind to re-run one of four composables with a single stored value and the
 * composer. Kind 0 calls PrimaryBlock with a Modifier, 1 calls SearchBar with an ArchiveViewModel,
 * 2 calls UnitSelectionAction with a Supplier, and any other kind calls ContentSlot with a
 * ComposableLambda. Each branch sets bit 1 of the stored changed mask before passing it through
 * ChangedFlags.updateChangedFlags.
 */
package app.onboarding;

import functions.BiFunction;
import functions.Supplier;

import runtime.ChangedFlags;
import runtime.Composer;

import app.archive.ArchiveScreenKt;
import app.archive.ArchiveViewModel;

import composables.ComposableLambda;

import ui.Modifier;

import app.dialogs.UnitSelectionKt;

import contentslot.ContentSlotKt;

import base.Unit;

public final class MultiLambda implements BiFunction {

    public final int kind;

    public final Object value;

    public final int changed;

    /**
     * The constructor takes changed first and kind second, both ints. The value must have the type
     * that the chosen kind casts to, or invoke throws ClassCastException.
     */
    public MultiLambda(int changed, int kind, Object value) {
        this.kind = kind;
        this.value = value;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        // Kinds 3 and above, and all negative kinds, fall through to ContentSlot.
        switch (kind) {
            case 0:
                num.intValue();
                int blockFlags = ChangedFlags.updateChangedFlags(this.changed | 1);
                TextBlocksKt.PrimaryBlock((Modifier) this.value, composer, blockFlags);
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                int searchFlags = ChangedFlags.updateChangedFlags(this.changed | 1);
                ArchiveScreenKt.SearchBar((ArchiveViewModel) this.value, composer, searchFlags);
                return Unit.INSTANCE;
            case 2:
                num.intValue();
                int actionFlags = ChangedFlags.updateChangedFlags(this.changed | 1);
                UnitSelectionKt.UnitSelectionAction((Supplier) this.value, composer, actionFlags);
                return Unit.INSTANCE;
            default:
                num.intValue();
                int slotFlags = ChangedFlags.updateChangedFlags(this.changed | 1);
                ContentSlotKt.ContentSlot((ComposableLambda) this.value, composer, slotFlags);
                return Unit.INSTANCE;
        }
    }
}
