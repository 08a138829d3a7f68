/*
 * Holds the inputs of one AlbumItem.showAlbumItem call, three strings and three callbacks, and
 * reissues that call on each invoke with the composer passed in.
 */
package app.album.ui;

import W.k1_2;

public final class LabelledActionsLambda implements Aa.p_2 {
    public final String $actionTitle;
    public final String $contextDescription;
    public final String $mainText;
    public final Aa.a_2 $onFirst;
    public final Aa.a_2 $onSecond;
    public final Aa.a_2 $onThird;
    public final int $$changed;

    /**
     * The constructor takes mainText first, and showAlbumItem also receives it first, ahead of
     * actionTitle and contextDescription, so the order in which the fields are declared has no
     * effect.
     */
    public LabelledActionsLambda(String mainText, String actionTitle, String contextDescription, Aa.a_2 onFirst, Aa.a_2 onSecond, Aa.a_2 onThird, int changed) {
        this.$mainText = mainText;
        this.$actionTitle = actionTitle;
        this.$contextDescription = contextDescription;
        this.$onFirst = onFirst;
        this.$onSecond = onSecond;
        this.$onThird = onThird;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The flags are passed with bit 0 set.
        AlbumItem.showAlbumItem(this.$mainText, this.$actionTitle, this.$contextDescription, this.$onFirst, this.$onSecond, this.$onThird, (W.i_2) composer, k1_2.b(this.$$changed | 1));
        return na.C_2.a;
    }
}
