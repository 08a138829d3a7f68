/*
 * Decides whether AR features can be used and reports true at once when the checker already sees
 * ARCore as available. Otherwise, if the activity is a lifecycle owner, it re-runs ARCore's
 * asynchronous availability check on every resume and feeds the result to AvailabilityCallback. It
 * then reports false when availability is ruled out, or asks ARCore to install and logs the
 * returned install status.
 */
@file:JvmName("ArCoreChecker")

package app.arcore

import android.app.Activity
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import analytics.AnalyticsHolder
import androidx.core.util.Consumer
import com.google.ar.core.ArCoreApk
import kotlinx.coroutines.launch

private const val TAG = "ArCoreChecker"

fun resolveArCoreFunctionality(activity: Activity, callback: Consumer<Boolean>) {
	val checker = ArCoreAvailabilityChecker(activity.applicationContext)
	if (checker.availability() == ArCoreAvailability.AVAILABLE) {
		callback.accept(true)
		return
	}
	// An activity that is not a lifecycle owner is only logged, so the resume-time checks are
	// skipped but the code below still runs.
	val lifecycleOwner = activity as? LifecycleOwner ?: run {
		val className = LifecycleOwner::class.java.simpleName
		Log.e(TAG, "$activity is not a $className")
		null
	}
	lifecycleOwner?.lifecycleScope?.launch {
		lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
			ArCoreApk.getInstance().checkAvailabilityAsync(
				activity,
				AvailabilityCallback(checker),
			)
		}
	}
	// The asynchronous check reports later, so this second read may still see the value from the
	// first read.
	if (checker.availability() == ArCoreAvailability.NOT_AVAILABLE) {
		callback.accept(false)
	} else try {
		val installStatus = ArCoreApk.getInstance().requestInstall(activity, true)
		val bundle = Bundle()
		bundle.putString("value", installStatus.name)
		AnalyticsHolder.firebase.logEvent("device_arcore_install_status", bundle)
	} catch (e: Exception) {
		callback.accept(false)
	}
}
