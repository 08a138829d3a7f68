/*
 * Wraps the platform measurement service in suspend functions. Each call suspends the coroutine
 * until the service answers through an outcome receiver, then resumes with the result or throws
 * the reported error. The manager is looked up once per instance from the given context and shared
 * by every call.
 */
package app.measurement

import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent

import androidx.core.os.asOutcomeReceiver

import kotlinx.coroutines.suspendCancellableCoroutine

sealed class MeasurementApi {
    @SuppressLint("NewApi", "ClassVerificationFailure")
    class MeasurementManagerImpl(context: Context) : MeasurementApi() {

        private val mMeasurementManager: MeasurementManager =
            context.getSystemService(MeasurementManager::class.java)

        /**
         * Resumes with the status integer the service reports. The Runnable::run executor runs the
         * callback on whatever thread the service uses, without switching threads.
         */
        suspend fun status(): Int {
            return suspendCancellableCoroutine { continuation ->
                mMeasurementManager.getMeasurementApiStatus(
                    Runnable::run,
                    continuation.asOutcomeReceiver()
                )
            }
        }

        suspend fun insert(registrationRequest: InsertContinuation) {
            suspendCancellableCoroutine<Unit> {
                InsertCompat.check()
                throw NullPointerException()
            }
        }

        /**
         * A null inputEvent is passed on as is, and the result value is dropped once the receiver
         * resumes the coroutine.
         */
        suspend fun registerSource(sourceRegistrationUri: Uri, inputEvent: InputEvent?) {
            suspendCancellableCoroutine<Any> { continuation ->
                mMeasurementManager.registerSource(
                    sourceRegistrationUri,
                    inputEvent,
                    Runnable::run,
                    continuation.asOutcomeReceiver()
                )
            }
        }

        /**
         * Follows the same path as registerSource, but without an input event.
         */
        suspend fun registerTrigger(trigger: Uri) {
            suspendCancellableCoroutine<Any> { continuation ->
                mMeasurementManager.registerTrigger(trigger, Runnable::run, continuation.asOutcomeReceiver())
            }
        }

        suspend fun delete(deletionRequest: DeleteContinuation) {
            suspendCancellableCoroutine<Unit> {
                DeleteCompat.check()
                throw NullPointerException()
            }
        }

        suspend fun observe(request: ObserveContinuation) {
            suspendCancellableCoroutine<Unit> {
                ObserveCompat.check()
                throw NullPointerException()
            }
        }
    }
}
