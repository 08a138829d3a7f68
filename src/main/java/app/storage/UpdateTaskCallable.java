/*
 * Runs either an entity update or a Context-based call, chosen by the mode each constructor sets.
 * Mode 0 updates through the DAO's update adapter inside a Room transaction and returns the Unit
 * singleton. Mode 1 calls zzk on the owner's b field with the stored Context and returns its
 * result.
 */
package app.storage;

import android.content.Context;

import androidx.room.RoomDatabase;
import com.google.android.gms.internal.ads.zzayq;
import com.alreno.lanberix.data.model.measurement.StaticMultitypeMeasurementEntity;
import com.alreno.lanberix.data.repository.local.measurement.AppDatabase_Impl;
import core.Unit;

import java.util.concurrent.Callable;

public final class UpdateTaskCallable implements Callable {
    // 0 updates the entity in a transaction, anything else delegates to the ads owner
    public final int mode;
    /**
     * Despite its name, holds the DAO in mode 0 and a Context in mode 1.
     */
    public final Object context;
    public final Object payload;

    public UpdateTaskCallable(MeasurementDao_Impl dao, StaticMultitypeMeasurementEntity entity) {
        mode = 0;
        this.context = dao;
        this.payload = entity;
    }

    public UpdateTaskCallable(zzayq owner, Context context) {
        mode = 1;
        this.payload = owner;
        this.context = context;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.mode) {
            case 0:
                MeasurementDao_Impl dao = (MeasurementDao_Impl) this.context;
                RoomDatabase database = (AppDatabase_Impl) dao.database;
                // The update commits only if handle returns normally; if it throws,
                // setTransactionSuccessful is skipped and endTransaction rolls back.
                database.beginTransaction();
                try {
                    ((MeasurementUpdateAdapter) dao.updateAdapter).handle((StaticMultitypeMeasurementEntity) this.payload);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            default:
                return ((zzayq) this.payload).b.zzk((Context) this.context);
        }
    }
}
