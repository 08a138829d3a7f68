/*
 * Declares the Room database that hands out the single MeasurementDao through measurementDao().
 */
package com.alreno.lanberix.data.repository.local.measurement;

import androidx.room.RoomDatabase;
import app.storage.MeasurementDao;

/**
 * The app's Room database: one table, {@code mytable}, of saved static projects.
 */
public abstract class AppDatabase extends RoomDatabase {

    public abstract MeasurementDao measurementDao();
}
