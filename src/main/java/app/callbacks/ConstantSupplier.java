/*
 * Stateless supplier whose kind, fixed at construction, picks what invoke returns. Kinds 0 to 4
 * return the result of a static method on a com.inmobi.media class. Kind 5 returns a mutable state
 * created with false, kind 6 the shared empty value, and every other kind the Unit singleton.
 */
package app.callbacks;

import com.inmobi.media.He;
import com.inmobi.media.Oj;
import com.inmobi.media.o6_2;
import com.inmobi.media.x5_2;
import com.inmobi.media.zc;

import constants.EmptyValue;
import core.Unit;
import coroutines.MutableStates;
import functions.Supplier;

/**
 * No-argument function without captured state that returns a value
 * chosen by its kind.
 */
public final class ConstantSupplier implements Supplier {
    public final int kind;

    public ConstantSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
    	// Every case assigns this, so invoke never returns the initial null.
    	Object r = null;
    	switch(kind) {
    	case 0: {
            r = He.a();
            break;
        }
        case 1: {
            r = Oj.a();
            break;
        }
        case 2: {
            r = o6_2.a();
            break;
        }
        case 3: {
            r = x5_2.b();
            break;
        }
        case 4: {
            r = zc.b();
            break;
        }
    	case 5: {
            r = MutableStates.create(Boolean.FALSE);
            break;
        }
    	case 6: {
            r = EmptyValue.INSTANCE;
            break;
        }
    	// Negative kinds and kinds above 6 also land here and yield Unit.
    	default: {
            r = Unit.INSTANCE;
    	}
        }
         return r;
    }
}
