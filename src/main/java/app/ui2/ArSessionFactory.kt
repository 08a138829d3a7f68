/*
 * Builds an ARCore session that finds horizontal and vertical planes, uses the latest camera image
 * and auto focus, and disables light estimation, cloud anchors, instant placement, faces and
 * depth. It applies that config, resumes the session, logs two device facts to Firebase Analytics,
 * and returns the running session to the caller.
 */
package app.ui2

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.google.ar.core.ArCoreApk
import com.google.ar.core.Config
import com.google.ar.core.Session
import com.google.firebase.crashlytics.FirebaseCrashlytics

import analytics.AnalyticsHolder

fun createArSession(context: Context): Session {
    val session = Session(context)

    val config = session.config.apply {
        lightEstimationMode = Config.LightEstimationMode.ENVIRONMENTAL_HDR
        lightEstimationMode = Config.LightEstimationMode.DISABLED
        cloudAnchorMode = Config.CloudAnchorMode.DISABLED
        instantPlacementMode = Config.InstantPlacementMode.DISABLED
        augmentedFaceMode = Config.AugmentedFaceMode.DISABLED
        depthMode = Config.DepthMode.DISABLED
        updateMode = Config.UpdateMode.LATEST_CAMERA_IMAGE
        focusMode = Config.FocusMode.AUTO
        planeFindingMode = Config.PlaneFindingMode.HORIZONTAL_AND_VERTICAL
    }

    session.configure(config)
    session.resume()
    session.pause()
    session.resume()

    // firebase
    Bundle().apply {
        // The value is the string yes or no for automatic depth support, even though this
        // session's config leaves depth disabled.
        putString("value", if (session.isDepthModeSupported(Config.DepthMode.AUTOMATIC)) "yes" else "no")
    }.also { bundle ->
        AnalyticsHolder.firebase.logEvent("device_depth_api", bundle)
    }

    try {
        // A context that is not an Activity is cast to null here instead of throwing.
        val installStatus = ArCoreApk.getInstance().requestInstall(context as? Activity, false)
        val deviceStatus = installStatus.name
        Bundle().apply {
            putString("value", deviceStatus)
        }.also { deviceBundle ->
            AnalyticsHolder.firebase.logEvent("device_arcore_install_status", deviceBundle)
        }
    } catch (e: Exception) {
        // Exceptions from the install check or its logging are only reported, so the session is
        // still returned.
        FirebaseCrashlytics.getInstance().recordException(e)
    }


    return session
}
