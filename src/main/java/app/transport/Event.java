/*
 * Concrete EventBase holding a payload and a priority, with getCode always returning null.
 * Equality accepts any EventBase whose code is null and whose payload and priority are equal, so
 * it can match other EventBase implementations.
 */
package app.transport;

public final class Event<T> extends EventBase<T> {
    public final T payload;
    public final Priority priority;

    public Event(T payload, Priority priority) {
        // A null payload throws NullPointerException before any field is set; equals and hashCode
        // then call payload methods without checks.
        if (payload == null) {
            throw new NullPointerException("Null payload");
        } else {
            this.payload = payload;
            this.priority = priority;
        }
    }

    @Override
    public final Integer getCode() {
        return null;
    }

    @Override
    public final T getPayload() {
        return this.payload;
    }

    @Override
    public final Priority getPriority() {
        return this.priority;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof EventBase) {
            EventBase EventBase = (EventBase) obj;
            return EventBase.getCode() == null &&
                    this.payload.equals(EventBase.getPayload()) &&
                   this.priority.equals(EventBase.getPriority());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Mixes the payload hash and then the priority hash using the multiplier 1000003, in the
        // same order that equals compares them; the null code adds nothing.
        return ((((1000003 * 1000003) ^ this.payload.hashCode()) * 1000003) ^ this.priority.hashCode()) * -721379959;
    }

    @Override
    public final String toString() {
        // code, productData and eventContext are always printed as the literal text null.
        return "Event{code=" + "null" + ", payload=" + this.payload + ", priority=" + this.priority + ", productData=" + "null" + ", eventContext=" + "null" + "}";
    }
}
