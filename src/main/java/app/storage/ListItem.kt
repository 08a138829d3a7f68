/*
 * Models list entries as a sealed hierarchy of four data classes, each passing its id, title and
 * date to the shared base, so callers can sort or key on those fields without knowing the kind.
 */
package app.storage

import java.util.Date

sealed class ListItem(open val id: String, open val title: String, open val date: Date) {

    data class LanbeRixItem(
        override val id: String,
        override val title: String,
        val subtitle: String,
        override val date: Date,
        val dateFormatted: String?,
        val imagePath: String
    ) : ListItem(id, title, date)

    data class ArSceneItem(
        override val id: String,
        override val title: String,
        override val date: Date,
        val dateFormatted: String?,
        val imagePath: String
    ) : ListItem(id, title, date)

    data class ScreenRuler1dItem(
        override val id: String,
        override val title: String,
        val subtitle: String,
        val dateFormatted: String?,
        override val date: Date
    ) : ListItem(id, title, date)

    /**
     * This has the same fields as ScreenRuler1dItem, so only the class tells the two apart, both
     * in equality and in a when over ListItem.
     */
    data class ScreenRuler2dItem(
        override val id: String,
        override val title: String,
        val subtitle: String,
        val dateFormatted: String?,
        override val date: Date
    ) : ListItem(id, title, date)

}
