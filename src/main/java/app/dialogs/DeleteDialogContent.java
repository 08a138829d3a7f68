/*
 * Renders a delete-confirmation alert. The title comes from the delete_request_title string, and
 * the confirm callback is a ConfirmCallback with tag 2 over the dialog and the DeferredRunnable.
 * That callback goes to showAlertDialog, and every other optional argument is null or false.
 */
package app.dialogs;

import app.callbacks.ConfirmCallback;
import app.callbacks.DeferredRunnable;

import com.alreno.lanberix.R;

import W.Composer;

import android.app.Dialog;

import dialog.AlertDialogKt;

public final class DeleteDialogContent implements Aa.Function2 {
	
	public final Dialog dialog;
	public final DeferredRunnable onDelete;
	
	public DeleteDialogContent(Dialog dialog, DeferredRunnable onDelete) {
		this.dialog = dialog;
		this.onDelete = onDelete;
	}
	
	@Override
	public final Object invoke(Object composerObj, Object changedObj) {
		Composer composer = (Composer) composerObj;
		if (((((Number) changedObj).intValue() & 3) != 2 || !composer.i()) ) {
			String title = A.j.T(R.string.delete_request_title, composer);
			long fontSize = A.m_2.w(16);
			long textSize = A.m_2.w(24);
			composer.K(2077732592);
			Dialog dialog = this.dialog;
			boolean dialogChanged = composer.x(dialog);
			DeferredRunnable onDelete = this.onDelete;
			boolean deleteChanged = dialogChanged | composer.x(onDelete);
			Object remembered = composer.v();
			Object empty = Composer.Companion.a;
			Object confirmValue = remembered;
			// A new ConfirmCallback is built only when the dialog or onDelete check returns true
			// or v returns the marker; otherwise the value from v is cast and used.
			if (deleteChanged || remembered == empty) {
				ConfirmCallback confirmCallback = new ConfirmCallback(2, dialog, onDelete);
				composer.p(confirmCallback);
				confirmValue = confirmCallback;
			}
			Aa.Function0 onConfirm = (Aa.Function0) confirmValue;
			composer.E();

			// The sizes 16 and 24 are passed as the two long arguments; no dismiss or cancel
			// callback is given here.
			AlertDialogKt.showAlertDialog(
					title, fontSize, textSize,
					null,
					onConfirm,
					null,
					null,
					null,
					null,
					null,
					null,
					false, null, composer, 432, 0, 8168);
		} else {
			composer.C();
		}
		return na.Unit.a;
	}
}
