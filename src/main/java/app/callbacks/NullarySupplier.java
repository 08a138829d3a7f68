/*
 * Producer without arguments whose selector, fixed at construction, picks the value: selectors 0
 * to 3 return static calls on com.inmobi.media classes, 4 wraps Boolean.FALSE through
 * ValueFactory.create, 5 returns null, and any higher value returns VoidValue.INSTANCE.
 */
package app.callbacks;

import com.inmobi.media.He;
import com.inmobi.media.o6_2;
import com.inmobi.media.x5_2;

import functions.Producer;

import lang.VoidValue;

import runtime.ValueFactory;

/** Producer without arguments; the selector picks the value returned. */
public final class NullarySupplier implements Producer {
    public final int selector;

    public NullarySupplier(int selector) {
        this.selector = selector;
    }

    @Override
    public Object invoke() {
        switch (selector) {
            case 0:
                return com.inmobi.media.E0_2.a();
            case 1:
                return He.e();
            case 2:
                return o6_2.c();
            case 3:
                return x5_2.B();
            case 4:
                return ValueFactory.create(Boolean.FALSE);
            case 5:
                return null;
            default:
                return VoidValue.INSTANCE;
        }
    }
}
