/*
 * Computes a value lazily and caches it in field b, which starts as the Uninitialized sentinel.
 * getValue returns b once it is set. Otherwise it runs the initializer and installs the result
 * with a compare-and-set through VALUE_UPDATER, so when threads race, the first stored value wins
 * and every caller returns it.
 */
package core;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import functions.Function0;

public final class SafeLazy<T> implements LazyValue<T>, Serializable {

    /**
     * Field updater on b that gives atomic compare-and-set without a separate AtomicReference
     * object.
     */
    public static final AtomicReferenceFieldUpdater<SafeLazy, Object> VALUE_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(SafeLazy.class, Object.class, "b");

    // Holds the computed value; VALUE_UPDATER finds this field by its name.
    public volatile Object b;

    public volatile Function0<? extends T> initializer;

    public SafeLazy() {
        throw null;
    }

    public SafeLazy(int i) {
        b = Uninitialized.INSTANCE;
    }

    @Override
    public final T getValue() {
        Object current = b;
        Object uninitialized = Uninitialized.INSTANCE;
        if (current != uninitialized) {
            return (T) current;
        } else {
            Function0<? extends T> initializerValue = initializer;
            if (initializerValue != null) {
                T newValue = initializerValue.invoke();
                do {
                    if (VALUE_UPDATER.compareAndSet(this, uninitialized, newValue)) {
                        // The initializer is cleared only after a successful store, so whatever it
                        // captured can be released; later calls return b and never reach it.
                        initializer = null;
                        return newValue;
                    }
                } while (VALUE_UPDATER.get(this) == uninitialized);
            }
            return (T) b;
        }
    }

    @Override
    public final String toString() {
        // Reads b directly, so printing never triggers initialization.
        return b != Uninitialized.INSTANCE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
