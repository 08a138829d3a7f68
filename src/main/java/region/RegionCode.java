/*
 * A two-value region group; A is what AppConfigHolder's default mapper returns.
 */
package region;

/** The region group a device's country belongs to; group B gets the first-run onboarding. */
public enum RegionCode {
    A,
    B
}
