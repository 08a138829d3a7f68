/*
 * A View click callback for Kotlin code, whose action is picked by the stored kind.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Click action chosen by kind; kind 4 closes the offer dialog given as target. */
public final class EventHandler implements Function1<View, Unit> {
    public final Object target;
    public final int kind;

    public EventHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Unit invoke(View view) {
        // Other kinds do nothing. For kind 4, target must be a Dialog or the cast throws.
        if (kind == 4) {
            ((Dialog) target).dismiss();
        }
        return Unit.INSTANCE;
    }
}
