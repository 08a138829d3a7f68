/*
 * Static wrappers that read the version of SDK extension 30 and the navigation-bar insets from
 * window insets.
 */
package app.callbacks;

import android.graphics.Insets;
import android.os.ext.SdkExtensions;
import android.view.WindowInsets;

public final class InsetsApiHelper {

	public static int sdkExtensionVersion30() {
		return SdkExtensions.getExtensionVersion(30);
	}

	public static Insets navigationBarInsets(WindowInsets windowInsets) {
		return windowInsets.getInsets(WindowInsets.Type.navigationBars());
	}
}
