/*
 * Pairs an installation id with its auth token as a value type.
 */
package app.identity

data class InstallationId(
    val fid: String?,
    val authToken: String?,
) {
    override fun toString(): String = "FirebaseInstallationId(fid=$fid, authToken=$authToken)"
}
