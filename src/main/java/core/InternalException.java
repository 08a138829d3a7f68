/*
 * Unchecked exception that either constructor creates without a message or cause.
 */
package core;

public final class InternalException extends RuntimeException {
    public InternalException() {
    }

    public InternalException(int i) {
    }
}
