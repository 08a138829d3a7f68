/*
 * Renders the unit selection sheet. A SheetReference over the bottom sheet becomes the close
 * handler, and a RestartableFunction bound to the listener's accept becomes the select handler.
 * Both are passed with the current unit to UnitSelectionSheet.
 */
package app.dialogs;

import app.sheet.SheetReference;

import W.Composer;

public final class RulerSheetContent implements Aa.Function2 {
	
	public final com.alreno.lanberix.presentation.static_tools.photo_ruler.LengthUnit ruler;
	public final com.google.android.material.bottomsheet.c_2 sheet;
	public final com.alreno.lanberix.presentation.static_tools.photo_ruler.UnitPreferenceListener onDismiss;
	
	public RulerSheetContent(com.alreno.lanberix.presentation.static_tools.photo_ruler.LengthUnit ruler, com.google.android.material.bottomsheet.c_2 sheet, com.alreno.lanberix.presentation.static_tools.photo_ruler.UnitPreferenceListener unitPreferenceListener) {
		this.ruler = ruler;
		this.sheet = sheet;
		this.onDismiss = unitPreferenceListener;
	}
	
	@Override
	public final Object invoke(Object composerObj, Object changedObj) {
		Composer composer = (Composer) composerObj;
		if (((((Number) changedObj).intValue() & 3) != 2 || !composer.i()) ) {
			composer.K(-689374962);
			com.google.android.material.bottomsheet.c_2 sheet = this.sheet;
			boolean sheetChanged = composer.x(sheet);
			Object remembered = composer.v();
			Object empty = Composer.Companion.a;
			Object sheetReference = remembered;
			// The SheetReference is rebuilt only when the sheet check returns true or v returns
			// the marker; it is then cast to KFunction and Function0, so it must implement both.
			if (sheetChanged || remembered == empty) {
				sheetReference = new SheetReference(sheet);
				composer.p(sheetReference);
			}
			Ha.KFunction sheetFunction = (Ha.KFunction) sheetReference;
			composer.E();
			Aa.Function0 onClose = (Aa.Function0) sheetFunction;
			composer.K(-689373227);
			com.alreno.lanberix.presentation.static_tools.photo_ruler.UnitPreferenceListener unitPreferenceListener = this.onDismiss;
			boolean listenerChanged = composer.x(unitPreferenceListener);
			Object rememberedAccept = composer.v();
			Object restartableFunction = rememberedAccept;
			if (listenerChanged || rememberedAccept == empty) {
				// Built with arity 1, the listener as receiver, owner class E1.a_2 and the name
				// and JVM descriptor of accept; it is cast to Function1 below, so it must
				// implement that interface.
				RestartableFunction acceptReference = new RestartableFunction(1, unitPreferenceListener, E1.a_2.class, "accept", "accept(Ljava/lang/Object;)V", 0);
				composer.p(acceptReference);
				restartableFunction = acceptReference;
			}
			Ha.KFunction acceptFunction = (Ha.KFunction) restartableFunction;
			composer.E();
			Aa.Function1 onSelect = (Aa.Function1) acceptFunction;
			UnitSelectionKt.UnitSelectionSheet(this.ruler, onClose, onSelect, composer, 0);
		} else {
			composer.C();
		}
		return na.Unit.a;
	}
}
