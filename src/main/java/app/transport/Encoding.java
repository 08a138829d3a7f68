/*
 * Immutable encoding name, with equality and hashing based on that name alone.
 */
package app.transport;

import app.common.ActionCallback;

public final class Encoding {
    public final String name;

    /**
     * A null name throws NullPointerException with the message "name is null", so equals and
     * hashCode can dereference name without checks.
     */
    public Encoding(String name) {
        if (name != null) {
            this.name = name;
            return;
        }
        throw new NullPointerException("name is null");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Encoding)) {
            return false;
        }
        return this.name.equals(((Encoding) object).name);
    }

    @Override
    public final int hashCode() {
        // Example: the name "a" has hash 97, and 97 ^ 1000003 = 999970.
        return this.name.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return ActionCallback.appendAll(new StringBuilder("Encoding{name=\""), this.name, "\"}");
    }
}
