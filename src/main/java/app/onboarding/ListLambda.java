/*
 * Re-runs one of two composables with two stored objects, chosen by kind. Kind 0 passes them as a
 * List and a pager UiState to OnboardingPager; any other value passes a MeasurementUnit and a
 * Consumer2 callback to UnitPicker. Each branch sets bit 1 of the stored changed mask and runs it
 * through ChangedFlags.updateChangedFlags.
 */
package app.onboarding;

import functions.BiFunction;
import functions.Consumer2;

import pager.UiState;

import runtime.ChangedFlags;
import runtime.Composer;

import com.alreno.lanberix.data.model.measurement.MeasurementUnit;

import dialog.UnitPickerKt;

import base.Unit;

import java.util.List;

public final class ListLambda implements BiFunction {

    public final int kind;

    public final Object first;

    public final Object second;

    public final int changed;

    /**
     * The argument order is changed, kind, first, second. Both leading ints are plain int, so
     * swapping them compiles but picks the wrong branch or passes the wrong flags.
     */
    public ListLambda(int changed, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (kind) {
            case 0:
                num.intValue();
                int pagerFlags = ChangedFlags.updateChangedFlags(this.changed | 1);
                List list = (List) this.first;
                UiState uiState = (UiState) this.second;
                OnboardingScreenKt.OnboardingPager(list, uiState, composer, pagerFlags);
                return Unit.INSTANCE;
            default:
                num.intValue();
                int pickerFlags = ChangedFlags.updateChangedFlags(this.changed | 1);
                UnitPickerKt.UnitPicker((MeasurementUnit) this.first, (Consumer2) this.second, composer, pickerFlags);
                return Unit.INSTANCE;
        }
    }
}
