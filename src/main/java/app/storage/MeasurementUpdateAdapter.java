/*
 * Gives Room the UPDATE statement for mytable. All nine columns, including id, are rewritten from
 * the entity, and the row is chosen by that same entity's id. Binding follows the SET list, then
 * the WHERE parameter at position 10. With OR ABORT, an update that breaks a constraint raises an
 * error; an entity with a null id matches no row, so nothing changes.
 */
package app.storage;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import com.alreno.lanberix.data.model.measurement.StaticMultitypeMeasurementEntity;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class MeasurementUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public MeasurementUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Ten placeholders: nine SET values, then the WHERE id.
        return "UPDATE OR ABORT `mytable` SET `id` = ?,`name` = ?,`date` = ?,`size` = ?,`projecttype` = ?,`pathtoimage` = ?,`pathtoimagethumbnail` = ?,`project` = ?,`json` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object staticMultitypeMeasurementEntity) {
        StaticMultitypeMeasurementEntity staticMultitypeMeasurementEntity2 = (StaticMultitypeMeasurementEntity) staticMultitypeMeasurementEntity;
        if (staticMultitypeMeasurementEntity2.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, staticMultitypeMeasurementEntity2.getId().intValue());
        }
        if (staticMultitypeMeasurementEntity2.getName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, staticMultitypeMeasurementEntity2.getName());
        }
        if (staticMultitypeMeasurementEntity2.getDate() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, staticMultitypeMeasurementEntity2.getDate());
        }
        // As in the insert adapter, the size column is filled from getProjectSubtitle.
        if (staticMultitypeMeasurementEntity2.getProjectSubtitle() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, staticMultitypeMeasurementEntity2.getProjectSubtitle());
        }
        if (staticMultitypeMeasurementEntity2.getProjectType() == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, staticMultitypeMeasurementEntity2.getProjectType().intValue());
        }
        if (staticMultitypeMeasurementEntity2.getImagePath() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, staticMultitypeMeasurementEntity2.getImagePath());
        }
        if (staticMultitypeMeasurementEntity2.getPathToImageThumbnail() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, staticMultitypeMeasurementEntity2.getPathToImageThumbnail());
        }
        if (staticMultitypeMeasurementEntity2.getProject() == null) {
            statement.bindNull(8);
        } else {
            statement.bindBlob(8, staticMultitypeMeasurementEntity2.getProject());
        }
        if (staticMultitypeMeasurementEntity2.getJson() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, staticMultitypeMeasurementEntity2.getJson());
        }
        // parameter 10 is the id in the WHERE clause
        if (staticMultitypeMeasurementEntity2.getId() == null) {
            statement.bindNull(10);
        } else {
            // Positions 1 and 10 take the same id, so the id column is set to the value it already
            // holds.
            statement.bindLong(10, staticMultitypeMeasurementEntity2.getId().intValue());
        }
    }
}
