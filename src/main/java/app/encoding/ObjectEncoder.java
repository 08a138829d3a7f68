/*
 * Encoder that writes an object of type T as fields into an ObjectEncoderContext.
 */
package app.encoding;

public interface ObjectEncoder<T> extends Encoder<T, ObjectEncoderContext> {
}
