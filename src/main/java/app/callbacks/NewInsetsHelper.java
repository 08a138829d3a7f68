/*
 * Static wrappers that read the version of SDK extension 1000000 and the display-cutout insets
 * from window insets.
 */
package app.callbacks;

import android.graphics.Insets;
import android.os.ext.SdkExtensions;
import android.view.WindowInsets;

public final class NewInsetsHelper {

	public static int sdkExtensionVersion1M() {
		return SdkExtensions.getExtensionVersion(1000000);
	}

	public static Insets displayCutoutInsets(WindowInsets windowInsets) {
		return windowInsets.getInsets(WindowInsets.Type.displayCutout());
	}
}
