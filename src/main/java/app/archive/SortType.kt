/*
 * Enum stored by name, so renaming an entry loses saved choices.
 */
package app.archive

/**
 * Order of the archive list (see ArchiveViewModel.sortItems): by date either way, or by title.
 */
enum class SortType {
    RECENT,
    STARRED,
    A_Z,
    Z_A,
}
