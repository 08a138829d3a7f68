/*
 * Generic contract for writing a value into a context of type TContext; implementations may throw
 * IOException.
 */
package app.encoding;

import java.io.IOException;

public interface Encoder<TValue, TContext> {
    void encode(TValue value, TContext context) throws IOException;
}
