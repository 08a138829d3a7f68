/*
 * Producer that wraps another producer and uses it according to a fixed selector: 0 hands it to
 * d_2.b and returns that result, and any other selector runs it for its effect.
 */
package app.callbacks;

import functions.Producer;

import lang.VoidValue;

/** Producer wrapping another producer; the selector picks how it is used. */
public final class OptionalRunnableSupplier implements Producer {
    public final int selector;
    public final Producer action;

    public OptionalRunnableSupplier(Producer action, int selector) {
        this.selector = selector;
        this.action = action;
    }

    @Override
    public Object invoke() {
        switch (selector) {
            case 0:
                return com.inmobi.media.d_2.b(action);
            default:
                // A null action is allowed here; it skips the call and still returns
                // VoidValue.INSTANCE.
                if (action != null) {
                    action.invoke();
                }
                return VoidValue.INSTANCE;
        }
    }
}
