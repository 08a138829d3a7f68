/*
 * An immutable pair of an owner object and an int kind, set in the constructor and exposed as
 * public final fields.
 */
package errors;

/**
 * The error task StartScreenNative sets on its native-ad loader, bound to its owner; kind
 * selects its job. No caller reads it back, so it only keeps its owner and kind.
 */
public final class ErrorHandler {
    public final Object owner;
    public final int kind;

    public ErrorHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
