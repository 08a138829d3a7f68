/*
 * Sink for a single value given as a String or a boolean; each add returns a context for chaining.
 */
package app.encoding;

import java.io.IOException;

public interface ValueEncoderContext {
    ValueEncoderContext add(String str) throws IOException;

    ValueEncoderContext add(boolean value) throws IOException;
}
