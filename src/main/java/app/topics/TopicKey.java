/*
 * Value key for a topic, made of taxonomy version, model version and topic code. Two keys are
 * equal only when all three match.
 */
package app.topics;

import app.billing2.BillingCallbacks;
import app.integration2.StringAppender;
import app.sessions.EventCoordinator;

public final class TopicKey {
    public final long taxonomyVersion;
    public final long modelVersion;
    public final int topicCode;

    public TopicKey(long taxonomyVersion, long modelVersion, int topicCode) {
        this.taxonomyVersion = taxonomyVersion;
        this.modelVersion = modelVersion;
        this.topicCode = topicCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TopicKey)) {
            return false;
        }
        TopicKey topicKey = (TopicKey) obj;
        return this.taxonomyVersion == topicKey.taxonomyVersion && this.modelVersion == topicKey.modelVersion && this.topicCode == topicKey.topicCode;
    }

    @Override
    public final int hashCode() {
        // The hash combines all three fields, with multiplier 31 passed to a shared helper, so
        // equal keys get equal hashes.
        return Integer.hashCode(this.topicCode) + BillingCallbacks.hashCombine(Long.hashCode(this.taxonomyVersion) * 31, this.modelVersion, 31);
    }

    @Override
    public final String toString() {
        // Produces text such as Topic { TaxonomyVersion=1, ModelVersion=2, TopicCode=3 }.
        return EventCoordinator.concatStrings("Topic { ", StringAppender.appendNumber(this.topicCode, " }", new StringBuilder("TaxonomyVersion=").append(this.taxonomyVersion).append(", ModelVersion=").append(this.modelVersion).append(", TopicCode=")));
    }
}
