/*
 * Binds the generic request base to DistanceMeasurement and DistanceMeasurementResult, handing the
 * callback and parameters to the base constructor unchanged and adding nothing else.
 */
package app.ar;

import com.alreno.lanberix.data.feature_ar_scene.test_tool_distance.DistanceMeasurement;

import app.measure.AsyncRequestBase;
import app.measure.MeasurementCallback;
import app.measure.MeasurementParams;

public final class DistanceMeasurementRequest extends AsyncRequestBase<DistanceMeasurement, DistanceMeasurementResult> {

    public DistanceMeasurementRequest(MeasurementCallback callback, MeasurementParams params) {
        super(callback, params);
    }
}
