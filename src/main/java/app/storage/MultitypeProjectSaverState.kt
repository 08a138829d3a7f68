package app.storage

/**
 * Defaults describe the closed state: dialog hidden, name not loaded and empty.
 */
data class MultitypeProjectSaverState(
    val isNewNameDialogVisible: Boolean = false,
    val isLoaded: Boolean = false,
    val defaultName: String = ""
)
