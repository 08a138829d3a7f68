/*
 * Captures a type, a click callback and an item list, then re-runs TypeSelector.showTypeSelector
 * with them whenever it is invoked with a composer.
 */
package app.album.ui;

import W.k1_2;

import app.archive.ItemType;

import java.util.List;

public final class ListLambda implements Aa.p_2 {
    public final List $items;
    public final Aa.l_2 $onClick;
    public final ItemType $type;
    public final int $$changed;

    public ListLambda(ItemType type, Aa.l_2 onClick, List items, int changed) {
        this.$type = type;
        this.$onClick = onClick;
        this.$items = items;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The list reference is passed as held, and the flags gain bit 0.
        TypeSelector.showTypeSelector(this.$type, this.$onClick, this.$items, (W.i_2) composer, k1_2.b(this.$$changed | 1));
        return na.C_2.a;
    }
}
