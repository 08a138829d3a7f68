/*
 * Confirm action for the name dialog: it first dismisses the dialog, then reads the text from
 * itemState and the current unit from nameState and passes both to onSave.
 */
package app.dialogs;

import W.MutableState;

import android.app.Dialog;

import java.util.function.BiConsumer;

public final class DismissAndSaveAction implements Aa.Function0 {

	public final Dialog dialog;
	public final BiConsumer onSave;
	public final MutableState nameState;
	public final MutableState itemState;

	public DismissAndSaveAction(Dialog dialog, BiConsumer<String, com.alreno.lanberix.presentation.static_tools.photo_ruler.LengthUnit> onSave, MutableState<com.alreno.lanberix.presentation.static_tools.photo_ruler.LengthUnit> nameState, MutableState<X0.B_2> itemState) {
		this.dialog = dialog;
		this.onSave = onSave;
		this.nameState = nameState;
		this.itemState = itemState;
	}

	@Override
	public final Object invoke() {
		this.dialog.dismiss();
		// Precondition: itemState must hold a non-null X0.B_2, or this field access throws a
		// NullPointerException after the dialog is already dismissed.
		String text = ((X0.B_2) this.itemState.getValue()).a.b;
		Object value = this.nameState.getValue();
		this.onSave.accept(text, value);
		return na.Unit.a;
	}
}
