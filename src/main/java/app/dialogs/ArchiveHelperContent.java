/*
 * Shows a save-name dialog driven by a MultitypeProjectSaverViewModel. When the view model's state
 * has shown set, the state's text goes to SaveDialog together with a SaveNameAction as the
 * text-change handler and a DispatchAction over the dialog as the dismiss handler. When shown is
 * false, nothing is drawn.
 */
package app.dialogs;

import app.archive.SaveDialogKt;
import app.measurement2.DispatchAction;
import app.saver.SaveNameAction;

import W.Composer;

import android.app.Dialog;

public final class ArchiveHelperContent implements Aa.Function2 {
	
	public final com.alreno.lanberix.presentation.archive.helper.MultitypeProjectSaverViewModel helper;
	public final String title;
	public final String subtitle;
	public final String message;
	public final Dialog dialog;
	
	public ArchiveHelperContent(com.alreno.lanberix.presentation.archive.helper.MultitypeProjectSaverViewModel helper, String title, String subtitle, String message, Dialog dialog) {
		this.helper = helper;
		this.title = title;
		this.subtitle = subtitle;
		this.message = message;
		this.dialog = dialog;
	}
	
	@Override
	public final Object invoke(Object composerObj, Object changedObj) {
		Composer composer = (Composer) composerObj;
		// Same skip rule as the other dialog bodies: when the low two bits of the flags equal 2
		// and composer.i() is true, only composer.C() runs.
		if (((((Number) changedObj).intValue() & 3) != 2 || !composer.i()) ) {
			com.alreno.lanberix.presentation.archive.helper.MultitypeProjectSaverViewModel helper = this.helper;
			if (helper.getState().shown) {
				String text = helper.getState().text;
				composer.K(1718747779);
				boolean helperChanged = composer.x(helper);
				String title = this.title;
				boolean titleChanged = composer.J(title) | helperChanged;
				String subtitle = this.subtitle;
				boolean subtitleChanged = titleChanged | composer.J(subtitle);
				String message = this.message;
				boolean messageChanged = subtitleChanged | composer.J(message);
				Object remembered = composer.v();
				Object empty = Composer.Companion.a;
				Object action = remembered;
				// The SaveNameAction with tag 2 is rebuilt when the view model's x check or the J
				// check on any of the three strings returns true, or when v returns the marker.
				if (messageChanged || remembered == empty) {
					SaveNameAction saveNameAction = new SaveNameAction(helper, title, subtitle, message, 2);
					composer.p(saveNameAction);
					action = saveNameAction;
				}
				Aa.Function1 onTextChange = (Aa.Function1) action;
				composer.E();
				composer.K(1718765323);
				Dialog dialog = this.dialog;
				boolean dialogChanged = composer.x(dialog);
				Object rememberedDismiss = composer.v();
				// The dismiss handler depends only on the dialog, so it is rebuilt only when the
				// dialog check returns true or v returns the marker.
				if (dialogChanged || rememberedDismiss == empty) {
					rememberedDismiss = new DispatchAction(dialog);
					composer.p(rememberedDismiss);
				}
				// The value is cast to KFunction and then to Function0, so the stored object must
				// implement both interfaces or a ClassCastException follows.
				Ha.KFunction dismissFunction = (Ha.KFunction) rememberedDismiss;
				composer.E();
				SaveDialogKt.SaveDialog(text, onTextChange, (Aa.Function0) dismissFunction, composer, 0);
			}
		} else {
			composer.C();
		}
		return na.Unit.a;
	}
}
