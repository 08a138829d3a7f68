/*
 * Turns saved-project rows from MeasurementDao into ListItems and does rename and delete on rows
 * found through find, which converts the string id back to the integer key.
 */
package app.storage

import app.util.parseDate
import com.alreno.lanberix.data.model.measurement.StaticMultitypeMeasurementEntity
import java.util.Date

/**
 * The archive's access to saved projects: the rows of table mytable as list items, keyed by their
 * row id.
 */
class ArchiveItemManager(private val measurementDao: MeasurementDao) {

    suspend fun getAll(): List<ListItem> = measurementDao.getAll().map { it.toListItem() }

    /**
     * The stored JSON of the project, which its tool reopens; null when the row is gone.
     */
    suspend fun getItemId(id: String): String? = find(id)?.json

    suspend fun rename(id: String, title: String): ListItem? {
        // Writes a renamed copy of the row; a missing row returns null and writes nothing.
        val renamed = find(id)?.copy(name = title) ?: return null
        measurementDao.update(renamed)
        return renamed.toListItem()
    }

    suspend fun delete(id: String) {
        find(id)?.let { measurementDao.delete(it) }
    }

    /**
     * A non-numeric id such as "abc" gives null without querying.
     */
    private suspend fun find(id: String): StaticMultitypeMeasurementEntity? =
        id.toIntOrNull()?.let { measurementDao.getById(it) }

    private fun StaticMultitypeMeasurementEntity.toListItem(): ListItem {
        val itemId = id.toString()
        val title = name.orEmpty()
        val subtitle = projectSubtitle.orEmpty()
        // An absent or unparseable date falls back to Date(0), the epoch.
        val createdAt = date?.let { parseDate(it) } ?: Date(0)
        // Unknown project types fall through to the 1D item.
        return when (projectType) {
            RulerType.LANBERIX.value -> ListItem.LanbeRixItem(itemId, title, subtitle, createdAt, date, imagePath.orEmpty())
            RulerType.RULER_2D.value -> ListItem.ScreenRuler2dItem(itemId, title, subtitle, date, createdAt)
            else -> ListItem.ScreenRuler1dItem(itemId, title, subtitle, date, createdAt)
        }
    }
}
