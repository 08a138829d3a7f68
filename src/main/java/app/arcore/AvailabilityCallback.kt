/*
 * Maps ARCore's availability report onto the app's three availability values and persists that
 * value under the checker's availability key.
 */
package app.arcore

import app.preferences.writePreference
import com.google.ar.core.ArCoreApk
import java.util.function.Consumer

internal class AvailabilityCallback(
	private val checker: ArCoreAvailabilityChecker,
): Consumer<ArCoreApk.Availability> {
	override fun accept(availability: ArCoreApk.Availability) {
		val arCoreAvailability =
			when (availability) {
				ArCoreApk.Availability.SUPPORTED_INSTALLED -> ArCoreAvailability.AVAILABLE
				// An outdated or missing ARCore install counts as installable, and every other
				// report becomes NOT_AVAILABLE.
				ArCoreApk.Availability.SUPPORTED_APK_TOO_OLD, ArCoreApk.Availability.SUPPORTED_NOT_INSTALLED -> ArCoreAvailability.INSTALLATION_REQUIRED
				else -> ArCoreAvailability.NOT_AVAILABLE
			}

		// NOT_AVAILABLE is never written, so in that case the stored value is left untouched.
		if (arCoreAvailability != ArCoreAvailability.NOT_AVAILABLE) {
			// Stores the resolved availability in the preferences data store.
			checker.context.dataStore.writePreference(
				ArCoreAvailabilityChecker.AVAILABILITY_KEY,
				arCoreAvailability.analyticsValue,
			)
		}
	}
}
