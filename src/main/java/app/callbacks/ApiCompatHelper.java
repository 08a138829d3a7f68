/*
 * Static one-line wrappers around newer Android APIs: they read the top-left rounded corner from
 * window insets, set a link URI on a content-info builder, and set the language or the height on a
 * track-change event builder.
 */
package app.callbacks;

import android.media.metrics.TrackChangeEvent;
import android.net.Uri;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class ApiCompatHelper {

	public static RoundedCorner roundedCorner(WindowInsets windowInsets) {
		return windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
	}

	public static void setContentLinkUri(ContentInfo.Builder builder, Uri uri) {
		builder.setLinkUri(uri);
	}

	public static void setTrackLanguage(TrackChangeEvent.Builder builder, String language) {
		builder.setLanguage(language);
	}

	public static void setTrackHeight(TrackChangeEvent.Builder builder, int height) {
		builder.setHeight(height);
	}
}
