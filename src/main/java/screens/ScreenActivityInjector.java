package screens;

/**
 * Injector of StaticMultitypeProjectSaverProxyActivity; that activity has no injected fields, so
 * the interface declares nothing.
 */
public interface ScreenActivityInjector {
}
