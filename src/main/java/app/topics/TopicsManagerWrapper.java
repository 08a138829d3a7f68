/*
 * Wraps a platform TopicsManager as an InteractionSource. The lint suppression means no API-level
 * check is enforced in this class.
 */
package app.topics;

import android.adservices.topics.TopicsManager;
import android.annotation.SuppressLint;

@SuppressLint({"NewApi", "ClassVerificationFailure"})
public final class TopicsManagerWrapper extends InteractionSource {
    public TopicsManagerWrapper(TopicsManager topicsManager) {
        super(topicsManager);
    }
}
