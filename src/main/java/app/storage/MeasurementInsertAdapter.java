/*
 * Gives Room the INSERT statement for mytable and binds the nine entity fields to its placeholders
 * in column order. The OR ABORT clause makes an insert that breaks a constraint, such as an id
 * that already exists, fail with an error instead of replacing the row.
 */
package app.storage;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import com.alreno.lanberix.data.model.measurement.StaticMultitypeMeasurementEntity;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class MeasurementInsertAdapter extends EntityInsertionAdapter {
    public MeasurementInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Placeholder positions 1 to 9 follow this column list; bind() must use the same order.
        return "INSERT OR ABORT INTO `mytable` (`id`,`name`,`date`,`size`,`projecttype`,`pathtoimage`,`pathtoimagethumbnail`,`project`,`json`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object staticMeasurementEntity) {
        StaticMultitypeMeasurementEntity staticMeasurementEntity2 = (StaticMultitypeMeasurementEntity) staticMeasurementEntity;
        if (staticMeasurementEntity2.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, staticMeasurementEntity2.getId().intValue());
        }
        if (staticMeasurementEntity2.getName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, staticMeasurementEntity2.getName());
        }
        if (staticMeasurementEntity2.getDate() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, staticMeasurementEntity2.getDate());
        }
        // Position 4 is the size column, filled from getProjectSubtitle; getter and column names
        // differ.
        if (staticMeasurementEntity2.getProjectSubtitle() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, staticMeasurementEntity2.getProjectSubtitle());
        }
        if (staticMeasurementEntity2.getProjectType() == null) {
            statement.bindNull(5);
        } else {
            // projecttype is stored as an integer; the Integer is widened to long for bindLong.
            statement.bindLong(5, staticMeasurementEntity2.getProjectType().intValue());
        }
        if (staticMeasurementEntity2.getImagePath() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, staticMeasurementEntity2.getImagePath());
        }
        if (staticMeasurementEntity2.getPathToImageThumbnail() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, staticMeasurementEntity2.getPathToImageThumbnail());
        }
        if (staticMeasurementEntity2.getProject() == null) {
            statement.bindNull(8);
        } else {
            // project is the only BLOB column, bound from the entity's byte array.
            statement.bindBlob(8, staticMeasurementEntity2.getProject());
        }
        if (staticMeasurementEntity2.getJson() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, staticMeasurementEntity2.getJson());
        }
    }
}
