/*
 * Storage form of a measurement in which every field may be null. equals and hashCode are
 * overridden so that the project byte array is compared by content and not by reference, as
 * generated data-class methods would do. Both methods cover the same nine properties, so equal
 * objects always hash equally.
 */
package com.alreno.lanberix.data.model.measurement

data class StaticMultitypeMeasurementEntity(
    val id: Int? = null,
    val name: String?,
    val date: String?,
    val projectSubtitle: String?,
    val projectType: Int?,
    val imagePath: String?,
    val pathToImageThumbnail: String? = null,
    val project: ByteArray? = null,
    val json: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as StaticMultitypeMeasurementEntity

        if (id != other.id) return false
        if (name != other.name) return false
        if (date != other.date) return false
        if (projectSubtitle != other.projectSubtitle) return false
        if (projectType != other.projectType) return false
        if (imagePath != other.imagePath) return false
        if (pathToImageThumbnail != other.pathToImageThumbnail) return false
        // Two null arrays count as equal, while a null and a non-null array never do.
        if (project != null) {
            if (other.project == null) return false
            if (!project.contentEquals(other.project)) return false
        } else if (other.project != null) return false
        if (json != other.json) return false

        return true
    }

    override fun hashCode(): Int {
        // A null id, and any other null field below, adds 0 to the 31-based running combination.
        var result = id ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + (projectSubtitle?.hashCode() ?: 0)
        result = 31 * result + (projectType ?: 0)
        result = 31 * result + (imagePath?.hashCode() ?: 0)
        result = 31 * result + (pathToImageThumbnail?.hashCode() ?: 0)
        // contentHashCode matches the contentEquals check above, so arrays with the same bytes
        // give the same hash.
        result = 31 * result + (project?.contentHashCode() ?: 0)
        result = 31 * result + (json?.hashCode() ?: 0)
        return result
    }
}
