/*
 * Producer without arguments: selectors 0 to 4 each return the result of one static call on a
 * com.inmobi.media class, made afresh on every invoke, and any other selector returns
 * VoidValue.INSTANCE without calling anything.
 */
package app.callbacks;

import com.inmobi.media.He;
import com.inmobi.media.P9_2;
import com.inmobi.media.j4;
import com.inmobi.media.o6_2;

import functions.Producer;

import lang.VoidValue;

/** Producer without arguments; the selector picks the value returned. */
public final class ObjectSupplier implements Producer {
    public final int selector;

    public ObjectSupplier(int selector) {
        this.selector = selector;
    }

    @Override
    public Object invoke() {
        switch (selector) {
            case 0:
                return com.inmobi.media.E0_2.b();
            case 1:
                return He.d();
            case 2:
                return P9_2.b();
            case 3:
                return j4.a();
            case 4:
                return o6_2.e();
            default:
                return VoidValue.INSTANCE;
        }
    }
}
