/*
 * Stores the arguments of one ItemRows.showIconItem call, including an icon and a second flags
 * value, and repeats that call each time invoke receives a composer.
 */
package app.album.ui;

import W.k1_2;

public final class ItemLambdaB implements Aa.p_2 {
    public final String $title;
    public final u0.c_2 $icon;
    public final String $subtitle;
    public final String $date;
    public final String $extra;
    public final Aa.a_2 $onFirst;
    public final Aa.a_2 $onSecond;
    public final Aa.a_2 $onThird;
    public final int $$changed;
    /**
     * Passed through untouched, unlike $$changed, which gets bit 0 set.
     */
    public final int $$dirty;

    public ItemLambdaB(String title, u0.c_2 icon, String subtitle, String date, String extra, Aa.a_2 onFirst, Aa.a_2 onSecond, Aa.a_2 onThird, int changed, int dirty) {
        this.$title = title;
        this.$icon = icon;
        this.$subtitle = subtitle;
        this.$date = date;
        this.$extra = extra;
        this.$onFirst = onFirst;
        this.$onSecond = onSecond;
        this.$onThird = onThird;
        this.$$changed = changed;
        this.$$dirty = dirty;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Only $$changed is modified on the way out; e.g. changed 6 and dirty 6 arrive as 7 and 6.
        ItemRows.showIconItem(this.$title, this.$icon, this.$subtitle, this.$date, this.$extra, this.$onFirst, this.$onSecond, this.$onThird, (W.i_2) composer, k1_2.b(this.$$changed | 1), this.$$dirty);
        return na.C_2.a;
    }
}
