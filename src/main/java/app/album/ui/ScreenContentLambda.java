/*
 * Captures an icon id, a title, an enabled flag and a click callback, and each invoke repeats
 * ScreenContent.showScreenContent with them and the given composer.
 */
package app.album.ui;

import W.k1_2;

public final class ScreenContentLambda implements Aa.p_2 {
    public final boolean $enabled;
    public final int $icon;
    public final Aa.a_2 $onClick;
    public final String $title;
    public final int $$changed;

    public ScreenContentLambda(int icon, String title, boolean enabled, Aa.a_2 onClick, int changed) {
        this.$icon = icon;
        this.$title = title;
        this.$enabled = enabled;
        this.$onClick = onClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The change flags are forwarded with bit 0 set, so 4 becomes 5.
        ScreenContent.showScreenContent(this.$icon, this.$title, this.$enabled, this.$onClick, (W.i_2) composer, k1_2.b(this.$$changed | 1));
        return na.C_2.a;
    }
}
