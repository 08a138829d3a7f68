/*
 * Holds the alpha channel of the scrim color literal that DrawerCloseListener applies, computed
 * once at class initialization.
 */
package app.drawer;

import android.graphics.Color;

public final class DrawerScrim {

    public static final int SCRIM_ALPHA = Color.alpha(-1728053248);
}
