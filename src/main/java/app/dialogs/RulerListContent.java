/*
 * Renders the ruler dialog. The title comes from the ruler string, confirm is a DialogValueLambda
 * with tag 1 over the dialog, the ColorChangeListener and the g0_2 state, and the body is a
 * DeleteContinuation over that same state. No cancel handler and no button texts are passed, only
 * an alignment built from i1.x_2(3).
 */
package app.dialogs;

import app.album.ui.DialogValueLambda;
import app.ui.dialog.DialogComposablesKt;

import com.alreno.lanberix.R;

import W.Composer;
import W.g0_2;

import android.app.Dialog;

public final class RulerListContent implements Aa.Function2 {

	public final Dialog dialog;
	public final com.alreno.lanberix.presentation.static_tools.photo_ruler.ColorChangeListener ruler;
	public final g0_2 state;

	public RulerListContent(Dialog dialog, com.alreno.lanberix.presentation.static_tools.photo_ruler.ColorChangeListener colorChangeListener, g0_2 state) {
		this.dialog = dialog;
		this.ruler = colorChangeListener;
		this.state = state;
	}

	@Override
	public final Object invoke(Object composerObj, Object changedObj) {
		Composer composer = (Composer) composerObj;
		// When the low two bits of the flags equal 2 and composer.i() is true, only composer.C()
		// runs and no dialog is drawn.
		if (((((Number) changedObj).intValue() & 3) != 2 || !composer.i()) ) {
			String title = A.j.T(R.string.ruler, composer);
			long fontSize = A.m_2.w(24);
			long lineHeight = A.m_2.w(32);
			W0.l_2 fontWeight = W0.l_2.g;
			i1.x_2 alignment = new i1.x_2(3);
			composer.K(2102449114);
			Dialog dialog = this.dialog;
			boolean dialogChanged = composer.x(dialog);
			com.alreno.lanberix.presentation.static_tools.photo_ruler.ColorChangeListener colorChangeListener = this.ruler;
			boolean listenerChanged = dialogChanged | composer.x(colorChangeListener);
			Object remembered = composer.v();
			Object empty = Composer.Companion.a;
			Object confirmValue = remembered;
			// The DialogValueLambda is rebuilt when the dialog or listener check returns true or v
			// returns the marker; the g0_2 state is not checked, so a new state alone does not
			// rebuild it.
			if (listenerChanged || remembered == empty) {
				DialogValueLambda valueLambda = new DialogValueLambda(dialog, colorChangeListener, this.state, 1);
				composer.p(valueLambda);
				confirmValue = valueLambda;
			}
			Aa.Function0 onConfirm = (Aa.Function0) confirmValue;
			composer.E();
			DialogComposablesKt.ContentDialog(title, fontSize, lineHeight, fontWeight, onConfirm, null, null, null, null, null, false, null, false, alignment, e0.g_2.b(-22209678, new DeleteContinuation(this.state), composer), composer, 3504, 27648, 8160);
		} else {
			composer.C();
		}

		return na.Unit.a;

	}
}
