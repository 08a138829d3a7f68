package com.alreno.lanberix.presentation.static_tools.ruler_1d;

/**
 * Injector of rulerActivity; that activity has no injected fields, so the interface declares
 * nothing.
 */
public interface RulerActivityInjector {
}
