/*
 * Click action for one radio option: it writes the option's unit into selectedState and then
 * passes that same unit to callback.
 */
package app.dialogs;

import W.MutableState;

public final class RulerSelectAction implements Aa.Function0 {
	
	public final RadioOption holder;
	public final Aa.Function1 callback;
	public final MutableState selectedState;
	
	public RulerSelectAction(RadioOption radioOption, Aa.Function1 callback, MutableState<com.alreno.lanberix.presentation.static_tools.photo_ruler.LengthUnit> selectedState) {
		this.holder = radioOption;
		this.callback = callback;
		this.selectedState = selectedState;
	}
	
	@Override
	public final Object invoke() {
		RadioOption radioOption = this.holder;
		com.alreno.lanberix.presentation.static_tools.photo_ruler.LengthUnit unit = radioOption.unit;
		// The state is written before the callback runs, so callback code that reads selectedState
		// already sees the new unit.
		this.selectedState.setValue(unit);
		com.alreno.lanberix.presentation.static_tools.photo_ruler.LengthUnit selectedUnit = radioOption.unit;
		this.callback.invoke(selectedUnit);
		return na.Unit.a;
	}
}
