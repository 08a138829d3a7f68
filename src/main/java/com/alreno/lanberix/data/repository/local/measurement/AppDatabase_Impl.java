/*
 * Implements AppDatabase in Room's generated form. createOpenHelper wraps a version-1 delegate in
 * the configured SQLite helper factory, so the helper's callbacks create, drop and open the
 * `mytable` schema. On open, the invalidation tracker is started; it watches only `mytable`.
 * measurementDao() builds one MeasurementDao_Impl on first use and returns the same instance
 * afterwards.
 */
package com.alreno.lanberix.data.repository.local.measurement;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.storage.MeasurementDao;
import app.storage.MeasurementDao_Impl;

/**
 * Room implementation of AppDatabase, written in the form Room generates (found by Room by its
 * name).
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so that a DAO published by one thread inside the lock is seen fully built by
     * threads reading it without the lock.
     */
    private volatile MeasurementDao measurementDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate's version 1 and the identity hash passed after it are what RoomOpenHelper
        // checks against the stored database on open.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Runs only when the database file is new; IF NOT EXISTS keeps a repeated call
                // from failing.
                db.execSQL("CREATE TABLE IF NOT EXISTS `mytable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `date` TEXT, `size` TEXT, `projecttype` INTEGER, `pathtoimage` TEXT, `pathtoimagethumbnail` TEXT, `project` BLOB, `json` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Writes the identity hash that RoomOpenHelper compares, on later opens, with the
                // same hash passed to its constructor below; INSERT OR REPLACE keeps a single row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6a7d2f0c3b1e4d5a8c9b0e1f2a3b4c5d')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `mytable`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Starts the invalidation tracker on the opened connection, so later changes to
                // `mytable` can be reported to observers.
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "6a7d2f0c3b1e4d5a8c9b0e1f2a3b4c5d");
        // The database file name comes from the configuration, and the open helper is installed as
        // the callback that receives create and open events.
        return config.sqliteOpenHelperFactory.create(
                SupportSQLiteOpenHelper.Configuration.builder(config.context)
                        .name(config.name)
                        .callback(openHelper)
                        .build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Lists `mytable` as the only table whose changes the tracker follows.
        return new InvalidationTracker(this, "mytable");
    }

    @Override
    public void clearAllTables() {
        // Empties `mytable` through Room's clearing routine; false selects the variant without
        // foreign-key handling.
        performClear(false, "mytable");
    }

    @Override
    public MeasurementDao measurementDao() {
        // Double-checked locking: the unlocked test skips the monitor once the DAO exists, and the
        // second test inside the lock stops two threads that both saw null from each building one.
        if (measurementDao == null) {
            synchronized (this) {
                if (measurementDao == null) {
                    measurementDao = new MeasurementDao_Impl(this);
                }
            }
        }
        return measurementDao;
    }
}
