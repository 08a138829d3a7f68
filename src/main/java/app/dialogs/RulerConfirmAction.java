/*
 * Confirm action for picking a length unit: it passes the captured unit to onConfirm, then stores
 * that unit in rulerState and sets dialogVisibleState to false.
 */
package app.dialogs;

import W.MutableState;

import java.util.function.Consumer;

public final class RulerConfirmAction implements Aa.Function0 {
	
	public final Consumer onConfirm;
	public final com.alreno.lanberix.presentation.static_tools.photo_ruler.LengthUnit ruler;
	public final MutableState rulerState;
	public final MutableState dialogVisibleState;
	
	public RulerConfirmAction(Consumer<com.alreno.lanberix.presentation.static_tools.photo_ruler.LengthUnit> onConfirm, com.alreno.lanberix.presentation.static_tools.photo_ruler.LengthUnit ruler, MutableState<com.alreno.lanberix.presentation.static_tools.photo_ruler.LengthUnit> rulerState, MutableState<Boolean> dialogVisibleState) {
		this.onConfirm = onConfirm;
		this.ruler = ruler;
		this.rulerState = rulerState;
		this.dialogVisibleState = dialogVisibleState;
	}
	
	@Override
	public final Object invoke() {
		Consumer onConfirm = this.onConfirm;
		com.alreno.lanberix.presentation.static_tools.photo_ruler.LengthUnit ruler = this.ruler;
		// onConfirm runs before both state writes, so it still sees the previous unit in
		// rulerState, and if it throws, neither state changes.
		onConfirm.accept(ruler);
		rulerState.setValue(ruler);
		dialogVisibleState.setValue(false);
		return na.Unit.a;
	}
}
