/*
 * Pairs a length unit with its full and short display names.
 */
package app.dialogs

import com.alreno.lanberix.presentation.static_tools.photo_ruler.LengthUnit

data class  RadioOption(
    val unit: LengthUnit,
    val nameFull: String,
    val nameShort: String
)
