/*
 * Backs MeasurementDao with Room: every method hands CoroutinesRoom a callable and the caller's
 * continuation, so the work runs on Room's executors and the suspend call resumes with the result.
 * Writes go through the three entity adapters inside an explicit transaction; reads run SQL
 * against mytable, mostly through LoadAllCallable, which turns cursor rows into entities.
 */
package app.storage;

import android.database.Cursor;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import com.alreno.lanberix.data.model.measurement.StaticMultitypeMeasurementEntity;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of MeasurementDao, in the form Room generates: the adapters write, the
 * callables read, and every call runs through CoroutinesRoom.
 */
public final class MeasurementDao_Impl implements MeasurementDao {
    /**
     * The database every adapter and CoroutinesRoom call works against.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertAdapter;
    public final EntityDeletionOrUpdateAdapter updateAdapter;
    public final EntityDeletionOrUpdateAdapter deleteAdapter;

    public MeasurementDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new MeasurementInsertAdapter(database);
        this.updateAdapter = new MeasurementUpdateAdapter(database);
        this.deleteAdapter = new MeasurementDeleteAdapter(database);
    }

    @Override
    public Object insert(StaticMultitypeMeasurementEntity entity, Continuation<? super Unit> continuation) {
        // The flag true asks CoroutinesRoom for its transaction dispatcher; the reads below pass
        // false for the query dispatcher.
        return CoroutinesRoom.execute(database, true, () -> {
            database.beginTransaction();
            try {
                ((MeasurementInsertAdapter) insertAdapter).insert(entity);
                // Without this mark endTransaction rolls the insert back; an exception from the
                // adapter skips it, so a failed write is undone.
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                // In finally so the transaction is closed on success and on failure alike.
                database.endTransaction();
            }
        }, continuation);
    }

    @Override
    public Object update(StaticMultitypeMeasurementEntity entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, () -> {
            database.beginTransaction();
            try {
                ((MeasurementUpdateAdapter) updateAdapter).handle(entity);
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        }, continuation);
    }

    @Override
    public Object getById(int id, Continuation<? super StaticMultitypeMeasurementEntity> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM `mytable` WHERE `id` = ?", 1);
        // Binds the int id to the single placeholder, argument index 1.
        query.bindLong(1, id);
        LoadAllCallable loadAll = new LoadAllCallable(this, query);
        return CoroutinesRoom.execute(database, false, () -> {
            List<?> rows = (List<?>) loadAll.call();
            // At most the first row is used; an unknown id gives an empty list and so null.
            return rows.isEmpty() ? null : (StaticMultitypeMeasurementEntity) rows.get(0);
        }, continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<StaticMultitypeMeasurementEntity>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM `mytable`", 0);
        // The callable's list goes back to the caller unchanged.
        return CoroutinesRoom.execute(database, false, new LoadAllCallable(this, query), continuation);
    }

    @Override
    public Object delete(StaticMultitypeMeasurementEntity entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, () -> {
            database.beginTransaction();
            try {
                ((MeasurementDeleteAdapter) deleteAdapter).handle(entity);
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        }, continuation);
    }

    @Override
    public Object observeAll(Continuation<? super List<StaticMultitypeMeasurementEntity>> continuation) {
        // Returns the same one-shot list as getAll.
        return getAll(continuation);
    }

    @Override
    public Object count(Continuation<? super Integer> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM `mytable`", 0);
        return CoroutinesRoom.execute(database, false, () -> {
            Cursor cursor = database.query(query, null);
            try {
                // COUNT(*) always yields one row; the 0 covers a cursor that has none.
                return cursor.moveToFirst() ? cursor.getInt(0) : 0;
            } finally {
                // Closes the cursor and releases the pooled query even when reading throws.
                cursor.close();
                query.release();
            }
        }, continuation);
    }
}
