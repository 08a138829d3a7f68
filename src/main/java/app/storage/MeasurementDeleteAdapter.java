/*
 * Gives Room the DELETE statement for mytable and binds an entity's id as its only parameter, so a
 * delete matches rows by primary key alone and ignores every other field.
 */
package app.storage;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import com.alreno.lanberix.data.model.measurement.StaticMultitypeMeasurementEntity;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class MeasurementDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public MeasurementDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `mytable` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        StaticMultitypeMeasurementEntity staticMultitypeMeasurementEntity = (StaticMultitypeMeasurementEntity) entity;
        if (staticMultitypeMeasurementEntity.getId() == null) {
            // A null id binds SQL NULL, and since id = NULL is never true, such an entity deletes
            // no rows.
            statement.bindNull(1);
        } else {
            statement.bindLong(1, staticMultitypeMeasurementEntity.getId().intValue());
        }
    }
}
