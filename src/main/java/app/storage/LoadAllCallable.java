/*
 * Runs a prepared Room query on the measurement table and maps every row of the result into a
 * StaticMultitypeMeasurementEntity, returning them in an ArrayList in cursor order. Column indexes
 * are looked up by name once before iterating, so the query must select all nine named columns.
 * The cursor is closed and the query released on both the success and failure paths, so each
 * instance is meant for a single call.
 */
package app.storage;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import com.alreno.lanberix.data.model.measurement.StaticMultitypeMeasurementEntity;
import com.alreno.lanberix.data.repository.local.measurement.AppDatabase_Impl;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class LoadAllCallable implements Callable {
    /**
     * Owned by this callable, which releases it when call() finishes; it must not be used
     * afterward.
     */
    public final RoomSQLiteQuery query;
    /**
     * DAO whose database field is cast to AppDatabase_Impl to run the query.
     */
    public final MeasurementDao_Impl database;

    public LoadAllCallable(MeasurementDao_Impl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // The null second argument passes no cancellation signal.
        Cursor rawQuery = ((AppDatabase_Impl) this.database.database).query(this.query, null);
        try {
            // Each lookup throws IllegalArgumentException if its column is missing, before any row
            // is read.
            int indexForColumnName = CursorUtil.getColumnIndexOrThrow(rawQuery, "id");
            int indexForColumnName2 = CursorUtil.getColumnIndexOrThrow(rawQuery, "name");
            int indexForColumnName3 = CursorUtil.getColumnIndexOrThrow(rawQuery, "date");
            int indexForColumnName4 = CursorUtil.getColumnIndexOrThrow(rawQuery, "size");
            int indexForColumnName5 = CursorUtil.getColumnIndexOrThrow(rawQuery, "projecttype");
            int indexForColumnName6 = CursorUtil.getColumnIndexOrThrow(rawQuery, "pathtoimage");
            int indexForColumnName7 = CursorUtil.getColumnIndexOrThrow(rawQuery, "pathtoimagethumbnail");
            int indexForColumnName8 = CursorUtil.getColumnIndexOrThrow(rawQuery, "project");
            int indexForColumnName9 = CursorUtil.getColumnIndexOrThrow(rawQuery, "json");
            // Sized to the row count so it need not grow while filling; an empty cursor yields an
            // empty list, never null.
            ArrayList arrayList = new ArrayList(rawQuery.getCount());
            while (rawQuery.moveToNext()) {
                // isNull is checked first so SQL NULL becomes Java null instead of 0; id and
                // projecttype are read as Integer, project as a byte array, the rest as strings.
                // Argument order must match the entity constructor.
                arrayList.add(new StaticMultitypeMeasurementEntity(rawQuery.isNull(indexForColumnName) ? null : Integer.valueOf(rawQuery.getInt(indexForColumnName)), rawQuery.isNull(indexForColumnName2) ? null : rawQuery.getString(indexForColumnName2), rawQuery.isNull(indexForColumnName3) ? null : rawQuery.getString(indexForColumnName3), rawQuery.isNull(indexForColumnName4) ? null : rawQuery.getString(indexForColumnName4), rawQuery.isNull(indexForColumnName5) ? null : Integer.valueOf(rawQuery.getInt(indexForColumnName5)), rawQuery.isNull(indexForColumnName6) ? null : rawQuery.getString(indexForColumnName6), rawQuery.isNull(indexForColumnName7) ? null : rawQuery.getString(indexForColumnName7), rawQuery.isNull(indexForColumnName8) ? null : rawQuery.getBlob(indexForColumnName8), rawQuery.isNull(indexForColumnName9) ? null : rawQuery.getString(indexForColumnName9)));
            }
            rawQuery.close();
            this.query.release();
            return arrayList;
        } catch (Throwable th) {
            // On any failure the same cleanup runs and the original exception is rethrown
            // unchanged.
            rawQuery.close();
            this.query.release();
            throw th;
        }
    }
}
