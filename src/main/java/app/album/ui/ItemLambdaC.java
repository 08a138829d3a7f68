/*
 * Keeps a title, subtitle, date and three callbacks so that invoke can call ItemRows.showItem
 * again with whichever composer it is given.
 */
package app.album.ui;

import W.k1_2;

public final class ItemLambdaC implements Aa.p_2 {
    public final String $title;
    public final String $subtitle;
    public final String $date;
    public final Aa.a_2 $onFirst;
    public final Aa.a_2 $onSecond;
    public final Aa.a_2 $onThird;
    public final int $$changed;

    public ItemLambdaC(String title, String subtitle, String date, Aa.a_2 onFirst, Aa.a_2 onSecond, Aa.a_2 onThird, int changed) {
        this.$title = title;
        this.$subtitle = subtitle;
        this.$date = date;
        this.$onFirst = onFirst;
        this.$onSecond = onSecond;
        this.$onThird = onThird;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The parameters keep constructor order, and the composer is inserted before the flags,
        // whose bit 0 is set, so 0 becomes 1 and 1 stays 1.
        ItemRows.showItem(this.$title, this.$subtitle, this.$date, this.$onFirst, this.$onSecond, this.$onThird, (W.i_2) composer, k1_2.b(this.$$changed | 1));
        return na.C_2.a;
    }
}
