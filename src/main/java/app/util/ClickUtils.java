/*
 * Wraps a Kotlin Function1 in a View.OnClickListener that passes the clicked view on.
 */
package app.util;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Runs the given action when the view is clicked. */
public final class ClickUtils {
    private ClickUtils() {
    }

    public static void setClickListener(final Function1<View, Unit> action, View view) {
        // Replaces any click listener set on the view before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.invoke(v);
            }
        });
    }
}
