package app.storage;

import com.alreno.lanberix.data.model.measurement.StaticMultitypeMeasurementEntity;
import com.alreno.lanberix.presentation.archive.helper.SaveProjectCoroutine;
import coroutine.QueryContinuation;

/**
 * Access to the measurement table; every method takes a continuation and returns either the result
 * or a suspension marker.
 */
public interface MeasurementDao {

    Object insert(StaticMultitypeMeasurementEntity staticMeasurementEntity, InsertContinuation insertContinuation);

    /**
     * Update is driven by the project-saving coroutine, which serves as its continuation.
     */
    Object update(StaticMultitypeMeasurementEntity staticMeasurementEntity, SaveProjectCoroutine updateContinuation);

    /**
     * Resumes with the matching entity, or with null when no row has that id.
     */
    Object getById(int id, QueryContinuation queryContinuation);

    Object getAll(GetAllContinuation getAllContinuation);

    Object delete(StaticMultitypeMeasurementEntity staticMeasurementEntity, DeleteContinuation deleteContinuation);

    Object observeAll(ObserveContinuation observeContinuation);
}
