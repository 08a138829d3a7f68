/*
 * AutoValue-annotated abstract value type that exposes a boxed Integer code, a payload and a
 * priority through abstract accessors.
 */
package app.transport;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class EventBase<T> {
    public abstract Integer getCode();

    public abstract T getPayload();

    public abstract Priority getPriority();
}
