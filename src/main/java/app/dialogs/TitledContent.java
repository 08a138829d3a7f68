/*
 * Wraps one call to UnitOption with a title, subtitle, enabled flag and click handler captured at
 * construction.
 */
package app.dialogs;

import W.Composer;

import W.k1_2;

public final class TitledContent implements Aa.Function2 {
	
	public final String title;
	public final String subtitle;
	public final boolean enabled;
	public final Aa.Function0 onClick;
	public final int flags;
	
	public TitledContent(String title, String subtitle, boolean enabled, Aa.Function0 onClick, int flags) {
		this.title = title;
		this.subtitle = subtitle;
		this.enabled = enabled;
		this.onClick = onClick;
		this.flags = flags;
	}
	
	@Override
	public final Object invoke(Object composerObj, Object changedObj) {
		Composer composer = (Composer) composerObj;
		((Integer) changedObj).intValue();
		// The incoming Integer is only unboxed; flags with its lowest bit set (for example 8
		// becomes 9) goes through k1_2.b as the flags argument.
		int changedFlags = k1_2.b(this.flags | 1);
		String subtitle = this.subtitle;
		UnitSelectionKt.UnitOption(this.title, subtitle, this.enabled, this.onClick, composer, changedFlags);
		return na.Unit.a;
	}
}
