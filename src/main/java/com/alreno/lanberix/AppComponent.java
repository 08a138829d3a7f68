/*
 * Marker interface with no members; ActivityComponentBase implements it.
 */
package com.alreno.lanberix;

public interface AppComponent {
}
