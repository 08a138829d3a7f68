/*
 * Unchecked exception with a message and an optional cause, so it can pass through code that
 * declares no exceptions.
 */
package app.encoding;

public final class EncodingException extends RuntimeException {

    public EncodingException(String message) {
        super(message);
    }

    public EncodingException(String message, Throwable cause) {
        super(message, cause);
    }
}
