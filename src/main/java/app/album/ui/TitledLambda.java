/*
 * Stores an icon id, a title and a click callback, and reissues MenuItem2.showMenuItem with them
 * each time a composer is supplied.
 */
package app.album.ui;

import W.k1_2;

public final class TitledLambda implements Aa.p_2 {
    public final int $icon;
    public final Aa.a_2 $onClick;
    public final String $title;
    public final int $$changed;

    public TitledLambda(int icon, String title, Aa.a_2 onClick, int changed) {
        this.$icon = icon;
        this.$title = title;
        this.$onClick = onClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The flags leave with bit 0 set; e.g. 2 becomes 3.
        MenuItem2.showMenuItem(this.$icon, this.$title, this.$onClick, (W.i_2) composer, k1_2.b(this.$$changed | 1));
        return na.C_2.a;
    }
}
