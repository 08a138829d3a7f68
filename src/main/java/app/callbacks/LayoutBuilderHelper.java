/*
 * Static wrappers around three platform calls: creating an EditorBoundsInfo builder, setting a
 * StaticLayout line-break config and registering a back callback.
 */
package app.callbacks;

import android.graphics.text.LineBreakConfig;
import android.text.StaticLayout;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedDispatcher;

import android.window.OnBackInvokedCallback;

public final class LayoutBuilderHelper {
    public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    public static void setLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
        builder.setLineBreakConfig(lineBreakConfig);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        // Priority 1000000 is OnBackInvokedDispatcher.PRIORITY_OVERLAY, so this callback is
        // consulted before callbacks registered at the default priority 0.
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }
}
