package app.dialogs

import com.alreno.lanberix.presentation.static_tools.photo_ruler.RulerUnit

/**
 * A unit choice; nameFull and nameShort are two labels for the same unit.
 */
data class  RadioOption(
    val unit: RulerUnit,
    val nameFull: String,
    val nameShort: String
)
