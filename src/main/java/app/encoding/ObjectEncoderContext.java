/*
 * Sink for the named fields of an object being encoded. Each add method takes a FieldDescriptor,
 * returns a context so calls can be chained, and may throw IOException. The typed variants take
 * primitives directly instead of a boxed Object.
 */
package app.encoding;

import java.io.IOException;

public interface ObjectEncoderContext {
    ObjectEncoderContext add(FieldDescriptor fieldDescriptor, Object obj) throws IOException;

    ObjectEncoderContext addBoolean(FieldDescriptor fieldDescriptor, boolean value) throws IOException;

    ObjectEncoderContext addDouble(FieldDescriptor fieldDescriptor, double d) throws IOException;

    ObjectEncoderContext addInt(FieldDescriptor fieldDescriptor, int value) throws IOException;

    ObjectEncoderContext addLong(FieldDescriptor fieldDescriptor, long j) throws IOException;
}
