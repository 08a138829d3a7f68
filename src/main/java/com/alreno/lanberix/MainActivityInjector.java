/*
 * Single-method contract for injecting a MainActivity; ActivityCreateListener calls it through the
 * generated component.
 */
package com.alreno.lanberix;

public interface MainActivityInjector {
    void inject(MainActivity mainActivity);
}
