/*
 * Pairs a locale source with a country-to-region mapper, both supplied at construction and kept as
 * public final fields. The static resolve turns a Locale into an upper-case country code.
 */
package region;

import java.util.Locale;

import kotlin.jvm.functions.Function1;

/**
 * Finds the device's country from its locale and maps it to a {@link RegionCode}.
 */
public final class RegionResolver {

    /** Gives the locale to read the country from. */
    public interface LocaleProvider {
        Locale getDefault();
    }

    public final LocaleProvider localeProvider;
    public final Function1<String, RegionCode> codeMapper;

    public RegionResolver(LocaleProvider localeProvider, Function1<String, RegionCode> codeMapper) {
        this.localeProvider = localeProvider;
        this.codeMapper = codeMapper;
    }

    /** The upper-case ISO country code of the locale, or "" when it has none. */
    public static String resolve(RegionResolver resolver, Locale locale) {
        // Upper-casing with Locale.ROOT gives the same result in every device language; under a
        // Turkish default locale, "i" would not become a plain "I".
        return locale.getCountry().toUpperCase(Locale.ROOT);
    }
}
