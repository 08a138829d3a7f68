/*
 * Renders the text field inside the name dialog. It reads the current X0.B_2 from itemState,
 * builds colors from z1_2.a using two p0.s_2 colors and a value obtained through composer.l, and
 * passes them to E1_2.a with a TaggedInvoker that has tag 4 as the change handler.
 */
package app.dialogs;

import app.callbacks.TaggedInvoker;

import N.t0_2;

import T.E1_2;
import T.t1_2;
import T.z1_2;

import W.Composer;
import W.MutableState;

public final class TextDialogContent implements Aa.Function2 {
	
	public final boolean enabled;
	public final n0.z_2 scope;
	public final MutableState itemState;
	
	public TextDialogContent(boolean enabled, n0.z_2 scope, MutableState<X0.B_2> itemState) {
		this.enabled = enabled;
		this.scope = scope;
		this.itemState = itemState;
	}
	
	@Override
	public final Object invoke(Object composerObj, Object changedObj) {
		Composer composer = (Composer) composerObj;
		if (((((Number) changedObj).intValue() & 3) != 2 || !composer.i()) ) {
			MutableState textState = this.itemState;
			X0.B_2 value = (X0.B_2) textState.getValue();
			z1_2 defaults = z1_2.a;
			long baseColor = p0.s_2.c;
			long accentColor = p0.s_2.g;
			t1_2 colors = defaults.c(baseColor, baseColor, accentColor, accentColor, baseColor, baseColor, ((T.x_2) composer.l(T.y_2.a_5)).q, composer);
			// enabled selects 9 and disabled selects 1 as the first t0_2 argument; 123 is passed
			// in both cases.
			t0_2 inputOptions = new t0_2(this.enabled ? 9 : 1, 123);
			i0.i_2 modifier = androidx.compose.ui.focus.b_2.a(i0.i_2.a_2.a, this.scope);
			composer.K(1176721376);
			Object remembered = composer.v();
			Object empty = Composer.Companion.a;
			Object onValueChangeValue = remembered;
			// Unlike the other dialogs, no x check guards this handler: it is built only when v
			// returns the marker, so a new itemState alone does not rebuild it.
			if (remembered == empty) {
				onValueChangeValue = new TaggedInvoker(textState, 4);
				composer.p(onValueChangeValue);
			}
			Aa.Function1 onValueChange = (Aa.Function1) onValueChangeValue;
			composer.E();
			E1_2.a(value, onValueChange, modifier, false, false, null, null, null, null, null, null, null, null, false, null, inputOptions, null, true, 0, 0, null, null, colors, composer, 48, 12582912, 0, 4030456);
		} else {
			composer.C();
		}
		return na.Unit.a;
	}
}
