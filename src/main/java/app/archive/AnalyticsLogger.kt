/*
 * Each entry carries the string resource of its chip label, and the declaration order sets the
 * chip order in the selector.
 */
package app.archive

import androidx.annotation.StringRes
import com.alreno.lanberix.R

/**
 * Section of the archive shown by the type selector. ArchiveViewModel.filterItems decides what
 * each holds: AR the screen rulers (1D, 2D), PHOTO the projects with a picture (photo ruler, AR
 * scene); the titles follow that content.
 */
enum class AnalyticsLogger(@StringRes val titleRes: Int) {
    /**
     * ALL is also the value ArchiveRepository returns when no stored section name matches.
     */
    ALL(R.string.archive_section_all),
    AR(R.string.archive_section_rulers),
    PHOTO(R.string.archive_section_camera),
}
