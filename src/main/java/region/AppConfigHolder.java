/*
 * A static holder of the app-wide RegionResolver, built with a locale provider that reads
 * Locale.getDefault() and a mapper that ignores the country it receives.
 */
package region;

import java.util.Locale;

import kotlin.jvm.functions.Function1;

/**
 * Holds the region resolver the start screen uses. The app holds no table of countries per
 * region, so every country maps to {@link RegionCode#A} until another resolver is set.
 */
public final class AppConfigHolder {

    /**
     * Public and not final, so another resolver can be assigned at runtime; readers get whichever
     * resolver was set last.
     */
    public static RegionResolver regionResolver = new RegionResolver(
            new RegionResolver.LocaleProvider() {
                @Override
                public Locale getDefault() {
                    // Read on every call, so a locale change shows up on the next lookup.
                    return Locale.getDefault();
                }
            },
            new Function1<String, RegionCode>() {
                @Override
                public RegionCode invoke(String country) {
                    return RegionCode.A;
                }
            });

    private AppConfigHolder() {
    }
}
