/*
 * Wraps one call to UnitSelectionSheet with a unit, a close action and a request callback captured
 * at construction.
 */
package app.dialogs;

import W.Composer;

import W.k1_2;

public final class RulerSheetWrapper implements Aa.Function2 {
	
	public final com.alreno.lanberix.presentation.static_tools.photo_ruler.LengthUnit ruler;
	public final Aa.Function0 onAction;
	public final Aa.Function1 onRequest;
	public final int flags;
	
	public RulerSheetWrapper(com.alreno.lanberix.presentation.static_tools.photo_ruler.LengthUnit ruler, Aa.Function0 onAction, Aa.Function1 onRequest, int flags) {
		this.ruler = ruler;
		this.onAction = onAction;
		this.onRequest = onRequest;
		this.flags = flags;
	}
	
	@Override
	public final Object invoke(Object composerObj, Object changedObj) {
		Composer composer = (Composer) composerObj;
		((Integer) changedObj).intValue();
		// The incoming Integer is only unboxed; flags with bit 0 set (for example 0 becomes 1)
		// goes through k1_2.b as the flags argument.
		int changedFlags = k1_2.b(this.flags | 1);
		UnitSelectionKt.UnitSelectionSheet(this.ruler, this.onAction, this.onRequest, composer, changedFlags);
		return na.Unit.a;
	}
}
