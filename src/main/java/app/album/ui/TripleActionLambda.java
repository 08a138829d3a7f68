/*
 * Holds three callbacks and a loading flag and replays them into SortMenu.showSortMenu on invoke,
 * with the same argument layout as BoolActionLambda but a different target.
 */
package app.album.ui;

import W.k1_2;

public final class TripleActionLambda implements Aa.p_2 {
    public final boolean $isLoading;
    public final Aa.a_2 $onFirst;
    public final Aa.a_2 $onSecond;
    public final Aa.a_2 $onThird;
    public final int $$changed;

    public TripleActionLambda(Aa.a_2 onFirst, Aa.a_2 onSecond, Aa.a_2 onThird, boolean isLoading, int changed) {
        this.$onFirst = onFirst;
        this.$onSecond = onSecond;
        this.$onThird = onThird;
        this.$isLoading = isLoading;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The callbacks go in constructor order, then the loading flag, the composer, and the
        // flags with bit 0 forced on.
        SortMenu.showSortMenu(this.$onFirst, this.$onSecond, this.$onThird, this.$isLoading, (W.i_2) composer, k1_2.b(this.$$changed | 1));
        return na.C_2.a;
    }
}
