/*
 * Stores a label, an icon, a scope object and three callbacks, and on invoke hands them to
 * ItemCard.ItemCardContent along with the composer and two flag values.
 */
package app.album.ui;

import W.k1_2;

public final class LanbeRixLambda implements Aa.p_2 {
    public final u0.c_2 $icon;
    public final String $label;
    public final Aa.a_2 $onFirst;
    public final Aa.a_2 $onSecond;
    public final Aa.a_2 $onThird;
    /**
     * Passed as the third argument of ItemCardContent, between the icon and the callbacks.
     */
    public final e0.d_2 $this_ItemCardContent;
    public final int $$changed;
    public final int $$dirty;

    public LanbeRixLambda(String label, u0.c_2 icon, e0.d_2 scope, Aa.a_2 onFirst, Aa.a_2 onSecond, Aa.a_2 onThird, int changed, int dirty) {
        this.$label = label;
        this.$icon = icon;
        this.$this_ItemCardContent = scope;
        this.$onFirst = onFirst;
        this.$onSecond = onSecond;
        this.$onThird = onThird;
        this.$$changed = changed;
        this.$$dirty = dirty;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // $$changed gets bit 0 set while $$dirty passes as stored; e.g. 2 and 2 become 3 and 2.
        ItemCard.ItemCardContent(this.$label, this.$icon, this.$this_ItemCardContent, this.$onFirst, this.$onSecond, this.$onThird, (W.i_2) composer, k1_2.b(this.$$changed | 1), this.$$dirty);
        return na.C_2.a;
    }
}
