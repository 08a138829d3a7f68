/*
 * Wraps one call to UnitSelector.unitItem for a single unit, forwarding the unit, modifier, index,
 * id and extra value captured at construction.
 */
package app.dialogs;

import W.Composer;

import W.k1_2;

public final class RulerItemContent implements Aa.Function2 {
	
	public final UnitSelector items;
	public final com.alreno.lanberix.presentation.static_tools.photo_ruler.LengthUnit ruler;
	public final i0.i_2 modifier;
	public final Integer index;
	public final long id;
	public final int flags;
	public final int extra;
	
	public RulerItemContent(UnitSelector unitSelector, com.alreno.lanberix.presentation.static_tools.photo_ruler.LengthUnit ruler, i0.i_2 modifier, Integer index, long id, int flags, int extra) {
		this.items = unitSelector;
		this.ruler = ruler;
		this.modifier = modifier;
		this.index = index;
		this.id = id;
		this.flags = flags;
		this.extra = extra;
	}
	
	@Override
	public final Object invoke(Object composerObj, Object changedObj) {
		Composer composer = (Composer) composerObj;
		((Integer) changedObj).getClass();
		// The incoming Integer is cast and ignored; flags with bit 0 set (for example 2 becomes 3)
		// goes through k1_2.b, while extra is passed unchanged as the last argument.
		int changedFlags = k1_2.b(this.flags | 1);
		Integer index = this.index;
		long id = this.id;
		int extra = this.extra;
		items.unitItem(this.ruler, this.modifier, index, id, composer, changedFlags, extra);
		return na.Unit.a;
	}
}
