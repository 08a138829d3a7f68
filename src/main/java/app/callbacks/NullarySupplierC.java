/*
 * Producer without arguments whose selector picks the result on each invoke: selectors 0 to 5
 * return static calls on com.inmobi.media classes, 6 returns DefaultValue.INSTANCE, and the higher
 * branches throw, build a new object or return VoidValue.INSTANCE.
 */
package app.callbacks;

import com.inmobi.media.Eo;
import com.inmobi.media.Og;
import com.inmobi.media.Vg;
import com.inmobi.media.x5_2;
import com.inmobi.media.zc;

import defaults.DefaultValue;

import functions.Producer;

import lang.VoidValue;

import net.Options;

/** Producer without arguments; the selector picks the value returned. */
public final class NullarySupplierC implements Producer {
    public final int selector;

    public NullarySupplierC(int selector) {
        this.selector = selector;
    }

    @Override
    public Object invoke() {
        switch (selector) {
            case 0:
                return Eo.a();
            case 1:
                return Og.f();
            case 2:
                return Vg.c();
            case 3:
                return com.inmobi.media.e_2.a();
            case 4:
                return x5_2.A();
            case 5:
                return zc.d();
            case 6:
                return DefaultValue.INSTANCE;
            case 7:
                // Selector 7 never yields a value; every call throws, with a message naming
                // LocalLifecycleOwner as absent from the composition.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 8:
                // Selector 8 builds a new Options on every call instead of sharing one.
                return new Options();
            default:
                return VoidValue.INSTANCE;
        }
    }
}
