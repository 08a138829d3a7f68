/*
 * Re-runs one of three composables with two stored objects, a stored function and the composer,
 * chosen by kind. Kind 0 calls OnboardingEffects with an EffectsScope, a BiFunction and a
 * Supplier; kind 1 calls PermissionScreens.dialog with two Strings and a Supplier; any other kind
 * calls UnitList with a LengthUnit, a List and a Consumer2. Each branch sets bit 1 of the stored
 * changed mask before ChangedFlags.updateChangedFlags.
 */
package app.onboarding;

import functions.BiFunction;
import functions.Consumer2;
import functions.Supplier;

import effects.EffectsScope;

import runtime.ChangedFlags;
import runtime.Composer;

import com.alreno.lanberix.presentation.static_tools.photo_ruler.LengthUnit;

import base.FunctionBase;
import base.Unit;

import app.permission.PermissionScreens;

import app.dialogs.UnitSelectionKt;

import java.util.List;

public final class ScreenLambda implements BiFunction {

    public final int kind;

    public final Object first;

    public final Object second;

    /**
     * Declared as FunctionBase but cast in invoke to Supplier for kinds 0 and 1 and to Consumer2
     * otherwise, so it must implement the interface its kind expects.
     */
    public final FunctionBase function;

    public final int changed;

    public ScreenLambda(Object first, Object second, FunctionBase function, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.function = function;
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
                int effectsFlags = ChangedFlags.updateChangedFlags(this.changed | 1);
                OnboardingScreenKt.OnboardingEffects((EffectsScope) this.first, (BiFunction) this.second, (Supplier) this.function, composer, effectsFlags);
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                int dialogFlags = ChangedFlags.updateChangedFlags(this.changed | 1);
                PermissionScreens.dialog((String) this.first, (String) this.second, (Supplier) this.function, composer, dialogFlags);
                return Unit.INSTANCE;
            default:
                num.intValue();
                int listFlags = ChangedFlags.updateChangedFlags(this.changed | 1);
                UnitSelectionKt.UnitList((LengthUnit) this.first, (List) this.second, (Consumer2) this.function, composer, listFlags);
                return Unit.INSTANCE;
        }
    }
}
