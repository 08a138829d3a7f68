/*
 * Holds three callbacks and a loading flag, and on invoke renders them through
 * RenameDeleteMenu.showRenameDeleteMenu, using the composer given as invoke's first argument.
 */
package app.album.ui;

import W.k1_2;

public final class BoolActionLambda implements Aa.p_2 {
    public final boolean $isLoading;
    public final Aa.a_2 $onFirst;
    public final Aa.a_2 $onSecond;
    public final Aa.a_2 $onThird;
    public final int $$changed;

    public BoolActionLambda(Aa.a_2 onFirst, Aa.a_2 onSecond, Aa.a_2 onThird, boolean isLoading, int changed) {
        this.$onFirst = onFirst;
        this.$onSecond = onSecond;
        this.$onThird = onThird;
        this.$isLoading = isLoading;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The callbacks keep constructor order and the loading flag follows them; the stored flags
        // go out with bit 0 set, so 2 becomes 3.
        RenameDeleteMenu.showRenameDeleteMenu(this.$onFirst, this.$onSecond, this.$onThird, this.$isLoading, (W.i_2) composer, k1_2.b(this.$$changed | 1));
        return na.C_2.a;
    }
}
