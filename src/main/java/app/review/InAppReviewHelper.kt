/*
 * Suspends through Play's two review tasks in turn: requestReviewFlow yields a ReviewInfo, which
 * launchReviewFlow then shows over the activity.
 */
package app.review

import android.app.Activity
import android.content.Context
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Asks Google Play for its in-app review card; returns when the flow ends or can't start. */
class InAppReviewHelper(context: Context) {
    private val reviewManager = ReviewManagerFactory.create(context)

    suspend fun requestReview(activity: Activity?) {
        if (activity == null) return
        // A failed request resumes with null, so the elvis returns without launching.
        val reviewInfo = suspendCancellableCoroutine<ReviewInfo?> { continuation ->
            reviewManager.requestReviewFlow().addOnCompleteListener { task ->
                continuation.resume(if (task.isSuccessful) task.result else null)
            }
        } ?: return
        suspendCancellableCoroutine<Unit> { continuation ->
            reviewManager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener {
                // Resumes on success or failure alike, so the caller only learns that the flow has
                // ended.
                continuation.resume(Unit)
            }
        }
    }
}
