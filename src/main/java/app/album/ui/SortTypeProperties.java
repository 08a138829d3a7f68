/*
 * Value holder that pairs a name string id with an icon drawable id, with equality, hashing and
 * text form all based on both ints.
 */
package app.album.ui;

public final class SortTypeProperties {
    public final int iconDrawableId;
    public final int nameStringId;

    /**
     * The constructor takes the name id first and the icon id second, the reverse of the order in
     * which the fields are declared.
     */
    public SortTypeProperties(int nameStringId, int iconDrawableId) {
        this.nameStringId = nameStringId;
        this.iconDrawableId = iconDrawableId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SortTypeProperties)) {
            return false;
        }
        SortTypeProperties sortTypeProperties = (SortTypeProperties) obj;
        return this.nameStringId == sortTypeProperties.nameStringId && this.iconDrawableId == sortTypeProperties.iconDrawableId;
    }

    @Override
    public final int hashCode() {
        // Computed as the name id times 31 plus the icon id; e.g. name 2 and icon 5 give 67, while
        // swapping them gives 157, so swapped pairs rarely collide.
        return Integer.hashCode(this.iconDrawableId) + (Integer.hashCode(this.nameStringId) * 31);
    }

    @Override
    public final String toString() {
        // Produces text such as SortTypeProperties(nameStringId=2, iconDrawableId=5).
        StringBuilder sb = new StringBuilder();
        sb.append("SortTypeProperties(nameStringId=");
        sb.append(this.nameStringId);
        sb.append(", iconDrawableId=");
        sb.append(this.iconDrawableId);
        sb.append(")");
        return sb.toString();
    }
}
