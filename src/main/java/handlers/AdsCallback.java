/*
 * An immutable holder of an int kind; NativeAdCallback only checks whether the loader's reference
 * is null.
 */
package handlers;

/**
 * The callback StartScreenNative sets on its native-ad loader; kind selects its job. Its
 * presence tells NativeAdCallback to publish the loaded ad's view.
 */
public final class AdsCallback {
    public final int kind;

    public AdsCallback(int kind) {
        this.kind = kind;
    }
}
