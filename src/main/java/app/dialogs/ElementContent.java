/*
 * Wraps one call to ToolButton.Show, forwarding the index, selection flag, modifier, click handler
 * and weight captured at construction.
 */
package app.dialogs;

import W.Composer;

import W.k1_2;

public final class ElementContent implements Aa.Function2 {
	
	public final ToolButton content;
	public final int index;
	public final boolean selected;
	public final i0.i_2 modifier;
	public final Aa.Function0 onClick;
	public final float weight;
	public final int padding;
	public final int flags;
	
	public ElementContent(ToolButton btn, int index, boolean selected, i0.i_2 modifier, Aa.Function0 onClick, float weight, int padding, int flags) {
		this.content = btn;
		this.index = index;
		this.selected = selected;
		this.modifier = modifier;
		this.onClick = onClick;
		this.weight = weight;
		this.padding = padding;
		this.flags = flags;
	}
	
	@Override
	public final Object invoke(Object composerObj, Object changedObj) {
		Composer composer = (Composer) composerObj;
		((Integer) changedObj).getClass();
		// The incoming Integer is cast and otherwise ignored; instead, padding with its lowest bit
		// set (6 becomes 7, 7 stays 7) goes through k1_2.b, and flags is passed unchanged as the
		// last argument.
		int changedFlags = k1_2.b(this.padding | 1);
		float weight = this.weight;
		int defaultFlags = this.flags;

		content.Show(index, selected, modifier, this.onClick, weight, composer, changedFlags, defaultFlags);

		return na.Unit.a;
	}
}
