package app.callbacks;

import com.inmobi.media.He;
import com.inmobi.media.ci;
import com.inmobi.media.o6_2;
import com.inmobi.media.x5_2;

import core.Unit;
import functions.Supplier;

/**
 * No-argument function without captured state that returns a value
 * chosen by its kind; any kind above 4 creates a new
 * [androidx.lifecycle.L_2].
 */
public final class LazySupplier implements Supplier {
    public final int kind;

    public LazySupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
    	Object r = null;
    	// Only the default kind allocates; kind 4 returns Unit, and any value above 4, or below 0,
    	// gives a new L_2.
    	switch(kind) {
    	case 0: {
	        r = He.i();
	        break;
        }
        case 1: {
            r = ci.f();
            break;
        }
        case 2: {
            r = o6_2.b();
            break;
        }
        case 3: {
            r = x5_2.c();
            break;
        }
    	case 4: {
            r = Unit.INSTANCE;
            break;
        }
        default: {
            r = new androidx.lifecycle.L_2();
    	}
        }
        return r;
    }
}
