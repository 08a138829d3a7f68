/*
 * Renders a name-request dialog with save and cancel buttons as a two-argument function that takes
 * a Composer and an integer of flags. On each run it looks up the title and button strings, gets
 * or builds a DismissAndSaveAction for confirm and a DeferredFactory for cancel, and passes them
 * to ContentDialog. The dialog body is an AnalyticsLogger wrapped by e0.g_2.b. The scope, onSelect
 * consumer and both states captured at construction go to these callbacks and to the body.
 */
package app.dialogs;

import app.callbacks.DeferredFactory;

import com.alreno.lanberix.R;

import W.Composer;
import W.MutableState;

import android.app.Dialog;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

import app.ui.dialog.DialogComposablesKt;

public final class ArchiveDialogContent implements Aa.Function2 {

	public final Dialog dialog;
	public final BiConsumer onSave;
	public final MutableState rulerState;
	public final MutableState itemState;
	public final n0.z_2 scope;
	public final Consumer onSelect;

	public ArchiveDialogContent(Dialog dialog, BiConsumer<String, com.alreno.lanberix.presentation.static_tools.photo_ruler.LengthUnit> onSave, MutableState<com.alreno.lanberix.presentation.static_tools.photo_ruler.LengthUnit> rulerState, MutableState<X0.B_2> itemState, n0.z_2 scope, Consumer<com.alreno.lanberix.presentation.static_tools.photo_ruler.LengthUnit> onSelect) {
		this.dialog = dialog;
		this.onSave = onSave;
		this.rulerState = rulerState;
		this.itemState = itemState;
		this.scope = scope;
		this.onSelect = onSelect;
	}

	@Override
	public final Object invoke(Object composerObj, Object changedObj) {
		Composer composer = (Composer) composerObj;
		// The body runs unless the low two bits of the flags equal 2 and composer.i() returns
		// true, in which case composer.C() is called instead; for example flags 6 give 6 & 3 = 2
		// and defer to composer.i(), while flags 1 give 1 and always run the body.
		if (((((Number) changedObj).intValue() & 3) != 2 || !composer.i()) ) {
			String title = A.j.T(R.string.name_request_title, composer);
			long fontSize = A.m_2.w(24);
			long lineHeight = A.m_2.w(32);
			W0.l_2 fontWeight = W0.l_2.g;
			String saveText = A.j.T(R.string.save, composer);
			String cancelText = A.j.T(R.string.cancel, composer);
			composer.K(-556539465);
			Dialog dialog = this.dialog;
			boolean dialogChanged = composer.x(dialog);
			BiConsumer onSave = this.onSave;
			boolean saveChanged = dialogChanged | composer.x(onSave);
			Object remembered = composer.v();
			Object empty = Composer.Companion.a;
			Object saveValue = remembered;
			// A new DismissAndSaveAction is built and passed to composer.p only when either x
			// check returned true or composer.v() returned the Composer.Companion.a marker;
			// otherwise the value from v is used. Only the dialog and onSave are checked, so a new
			// rulerState or itemState alone does not rebuild it.
			if (saveChanged || remembered == empty) {
				DismissAndSaveAction saveAction = new DismissAndSaveAction(dialog, onSave, this.rulerState, this.itemState);
				composer.p(saveAction);
				saveValue = saveAction;
			}
			Aa.Function0 onConfirm = (Aa.Function0) saveValue;
			composer.E();
			composer.K(-556530785);
			boolean dialogChangedAgain = composer.x(dialog);
			Object rememberedCancel = composer.v();
			// The cancel callback depends only on the dialog, so only that check or the marker
			// value leads to a new DeferredFactory with tag 11.
			if (dialogChangedAgain || rememberedCancel == empty) {
				rememberedCancel = new DeferredFactory(dialog, 11);
				composer.p(rememberedCancel);
			}
			Aa.Function0 onCancel = (Aa.Function0) rememberedCancel;
			composer.E();
			Consumer onSelect = this.onSelect;
			n0.z_2 scope = this.scope;

			// The title is drawn with sizes 24 and 32 and weight W0.l_2.g; scope, onSelect and
			// both states go to the AnalyticsLogger that forms the dialog body.
			DialogComposablesKt.ContentDialog(title, fontSize, lineHeight, fontWeight, onConfirm, onCancel, null, saveText, cancelText, null, false, null, false, null,
					e0.g_2.b(732380093, new AnalyticsLogger(scope, onSelect, this.rulerState, this.itemState), composer), composer, 3504, 24576, 15936);
		} else {
			composer.C();
		}
		return na.Unit.a;
	}
}
