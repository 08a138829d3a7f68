package com.alreno.lanberix.presentation.static_tools.photo_ruler;

/**
 * Marker interface with no members; it is kept only as a common type for measurement items.
 */
public interface DimensionItem {

}
