package app.storage

/**
 * Defaults describe the closed state: dialog hidden, name empty.
 */
data class MultitypeProjectSaverState(
    val isNewNameDialogVisible: Boolean = false,
    val defaultName: String = ""
)
