/*
 * Renders a name-entry dialog. It looks up the title and the save and cancel strings, gets or
 * builds a TextConfirmCallback with tag 1 for confirm and a DialogCallback with tag 3 for cancel,
 * and hands them to ContentDialog. The body is a TextDialogContent built from editable, scope and
 * itemState, so the confirm callback and the text field share the same item state.
 */
package app.dialogs;

import app.callbacks.DialogCallback;
import app.callbacks.TextConfirmCallback;

import com.alreno.lanberix.R;

import W.Composer;
import W.MutableState;

import android.app.Dialog;

import java.util.function.Consumer;

import app.ui.dialog.DialogComposablesKt;

public final class NameDialogContent implements Aa.Function2 {
	
	public final Dialog dialog;
	public final Consumer onText;
	public final MutableState itemState;
	public final boolean editable;
	public final n0.z_2 scope;
	
	public NameDialogContent(Dialog dialog, Consumer<String> onText, MutableState<X0.B_2> itemState, boolean editable, n0.z_2 scope) {
		this.dialog = dialog;
		this.onText = onText;
		this.itemState = itemState;
		this.editable = editable;
		this.scope = scope;
	}
	
	@Override
	public final Object invoke(Object composerObj, Object changedObj) {
		Composer composer = (Composer) composerObj;
		// The body is skipped, and composer.C() is called, only when the low two bits of the flags
		// equal 2 and composer.i() returns true.
		if (((((Number) changedObj).intValue() & 3) != 2 || !composer.i()) ) {
			String title = A.j.T(R.string.name_request_title, composer);
			long fontSize = A.m_2.w(24);
			long lineHeight = A.m_2.w(32);
			W0.l_2 fontWeight = W0.l_2.g;
			String saveText = A.j.T(R.string.save, composer);
			String cancelText = A.j.T(R.string.cancel, composer);
			composer.K(-1020578130);
			Dialog dialog = this.dialog;
			boolean dialogChanged = composer.x(dialog);
			Consumer onText = this.onText;
			boolean textChanged = dialogChanged | composer.x(onText);
			Object remembered = composer.v();
			Object empty = Composer.Companion.a;
			Object confirmValue = remembered;
			// The confirm callback is rebuilt only when the dialog or onText check returns true or
			// v returns the marker; itemState is not checked, so a new state object alone does not
			// rebuild it.
			if (textChanged || remembered == empty) {
				TextConfirmCallback confirmCallback = new TextConfirmCallback(dialog, onText, this.itemState, 1);
				composer.p(confirmCallback);
				confirmValue = confirmCallback;
			}
			Aa.Function0 onConfirm = (Aa.Function0) confirmValue;
			composer.E();
			composer.K(-1020570070);
			boolean dialogChangedAgain = composer.x(dialog);
			Object rememberedCancel = composer.v();
			// Cancel depends only on the dialog, so only the dialog check or the marker leads to a
			// new DialogCallback.
			if (dialogChangedAgain || rememberedCancel == empty) {
				rememberedCancel = new DialogCallback(dialog, 3);
				composer.p(rememberedCancel);
			}
			Aa.Function0 onCancel = (Aa.Function0) rememberedCancel;
			composer.E();
			DialogComposablesKt.ContentDialog(title, fontSize, lineHeight, fontWeight, onConfirm, onCancel, null, saveText, cancelText, null, false, null, false, null,
					e0.g_2.b(1183249976, new TextDialogContent(this.editable, this.scope, this.itemState),
							composer), composer, 3504, 24576, 15936);
		} else {
			composer.C();
		}
		return na.Unit.a;
	}
}
