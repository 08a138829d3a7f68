/*
 * Declares the suspend-style operations on stored measurement entities: insert, update, delete,
 * lookup by id, full listing, observation and a row count. Each takes a Continuation and returns
 * Object, the form a Kotlin suspend function has when seen from Java.
 */
package app.storage;

import com.alreno.lanberix.data.model.measurement.StaticMultitypeMeasurementEntity;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface MeasurementDao {

    Object insert(StaticMultitypeMeasurementEntity staticMeasurementEntity, Continuation<? super Unit> insertContinuation);

    Object update(StaticMultitypeMeasurementEntity staticMeasurementEntity, Continuation<? super Unit> updateContinuation);

    Object getById(int id, Continuation<? super StaticMultitypeMeasurementEntity> queryContinuation);

    Object getAll(Continuation<? super List<StaticMultitypeMeasurementEntity>> getAllContinuation);

    Object delete(StaticMultitypeMeasurementEntity staticMeasurementEntity, Continuation<? super Unit> deleteContinuation);

    Object observeAll(Continuation<? super List<StaticMultitypeMeasurementEntity>> observeContinuation);

    /**
     * Number of rows in the table.
     */
    Object count(Continuation<? super Integer> countContinuation);
}
