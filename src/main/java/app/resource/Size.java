/*
 * Immutable width and height pair with value equality; the constructor checks both values with
 * Preconditions.isValid.
 */
package app.resource;

import app.sessions.EventCoordinator;
import app.util.Preconditions;

public final class Size {
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
        // Width is checked before height. A failing value throws IllegalArgumentException with the
        // message "Failed requirement.", so no instance with an invalid dimension is returned.
        if (!Preconditions.isValid(width)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (!Preconditions.isValid(height)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Size)) {
            return false;
        }
        Size other = (Size) object;
        return this.width == other.width && this.height == other.height;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so Size(3, 4) hashes to 3 * 31 + 4 = 97.
        return (Integer.hashCode(this.width) * 31) + Integer.hashCode(this.height);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Size(width=");
        sb.append(this.width);
        sb.append(", height=");
        return EventCoordinator.appendInt(sb, this.height, ')');
    }
}
