/*
 * Sets the horizontal handwriting bounds offsets on a search bar and leaves top and bottom at
 * zero.
 */
package app.topics;

import com.google.android.material.search.SearchBar;

public final class SearchBarHelper {
    public static void applyHandwritingOffsets(SearchBar searchBar, float left, float right) {
        searchBar.setHandwritingBoundsOffsets(left, 0.0f, right, 0.0f);
    }
}
