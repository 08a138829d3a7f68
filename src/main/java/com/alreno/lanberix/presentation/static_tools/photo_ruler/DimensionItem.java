package com.alreno.lanberix.presentation.static_tools.photo_ruler;

/**
 * Injector of PhotoViewer, implemented by the activity component; PhotoViewer has no injected
 * fields, so it declares nothing.
 */
public interface DimensionItem {

}
