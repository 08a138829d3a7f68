/*
 * Wraps one call to UnitSelector.unitSelector, passing the select consumer, the unit state and the
 * modifier captured at construction.
 */
package app.dialogs;

import W.Composer;
import W.MutableState;
import W.k1_2;

import java.util.function.Consumer;

public final class ItemListContent implements Aa.Function2 {
	
	public final UnitSelector items;
	public final Consumer onSelect;
	public final MutableState state;
	public final i0.i_2 modifier;
	public final int flags;
	
	public ItemListContent(UnitSelector unitSelector, Consumer<com.alreno.lanberix.presentation.static_tools.photo_ruler.LengthUnit> onSelect, MutableState<com.alreno.lanberix.presentation.static_tools.photo_ruler.LengthUnit> state, i0.i_2 modifier, int flags) {
		this.items = unitSelector;
		this.onSelect = onSelect;
		this.state = state;
		this.modifier = modifier;
		this.flags = flags;
	}
	
	@Override
	public final Object invoke(Object composerObj, Object changedObj) {
		Composer composer = (Composer) composerObj;
		((Integer) changedObj).getClass();
		// The incoming Integer is cast and otherwise ignored; flags with bit 0 set (for example 4
		// becomes 5) is passed through k1_2.b and used as the flags argument.
		int changedFlags = k1_2.b(this.flags | 1);
		Consumer consumer = this.onSelect;
		MutableState mutableState = this.state;
		i0.i_2 modifier = this.modifier;
		items.unitSelector(consumer, mutableState, modifier, composer, changedFlags);
		return na.Unit.a;
	}
}
