/*
 * Two-argument producer whose selector, fixed at construction, picks one of three computations on
 * each invoke call; arguments are cast to the types that branch expects, so mismatched inputs
 * throw ClassCastException.
 */
package app.callbacks;

import com.inmobi.media.ci;

import elements.CopyableElement;

import functions.BiProducer;

import java.util.Map;

import runtime.ElementContext;

/** Two-argument producer; the selector picks the computation. */
public final class BinaryFunction implements BiProducer {
    public final int selector;

    public BinaryFunction(int selector) {
        this.selector = selector;
    }

    @Override
    public Object invoke(Object first, Object second) {
        switch (selector) {
            case 0:
                return ci.a((String) first, (Map) second);
            case 1:
                ElementContext context = (ElementContext) first;
                ElementContext.Element element = (ElementContext.Element) second;
                // Copyable elements reach plus through copy(); any other element is passed as
                // given.
                return element instanceof CopyableElement ? context.plus(((CopyableElement) element).copy()) : context.plus(element);
            default:
                // Every selector above 1 lands here: a first argument of 4 yields 5, and a null
                // first argument fails on unboxing.
                return (Integer) first + 1;
        }
    }
}
