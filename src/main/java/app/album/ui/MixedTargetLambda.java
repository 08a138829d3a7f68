/*
 * Dispatches on switching_field to one of two composable calls that share a click callback. The
 * untyped target is a modifier for selector 0 and a String label for any other value, and it is
 * cast only inside invoke, so a wrong pairing fails there.
 */
package app.album.ui;

import W.k1_2;

import app.permission.PermissionScreens;

public final class MixedTargetLambda implements Aa.p_2 {
    // Selects which of the merged composables this instance runs.
    public final int switching_field;
    public final Object target;
    public final Aa.a_2 $onClick;
    public final int $$changed;

    public MixedTargetLambda(Object target, Aa.a_2 onClick, int changed, int switchingField) {
        this.switching_field = switchingField;
        this.target = target;
        this.$onClick = onClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        W.i_2 currentComposer = (W.i_2) composer;
        switch (this.switching_field) {
            case 0:
                // Case 0 computes the flags first because ToggleIconButtonContent takes them as
                // its first parameter and the modifier last, unlike the call in the default
                // branch.
                int updatedChanged = k1_2.b(this.$$changed | 1);
                i0.i_2 modifier = (i0.i_2) this.target;
                ToggleIconButton.ToggleIconButtonContent(updatedChanged, this.$onClick, currentComposer, modifier);
                return na.C_2.a;
            default:
                PermissionScreens.actionButton((String) this.target, this.$onClick, currentComposer, k1_2.b(this.$$changed | 1));
                return na.C_2.a;
        }
    }
}
