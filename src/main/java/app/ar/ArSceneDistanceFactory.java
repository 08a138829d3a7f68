package app.ar;

import com.alreno.lanberix.data.feature_ar_scene.test_tool_distance.DistanceMeasurement;
import com.alreno.lanberix.data.model.math.Point2;
import com.alreno.lanberix.data.model.scene.ArScene;
import com.alreno.lanberix.data.model.scene.FloatSize;

import app.measure.Measurement;
import app.measure.MeasurementSource;

/**
 * Creates a distance measurement placed at the center of the scene.
 */
public final class ArSceneDistanceFactory implements MeasurementSource {

    public final ArScene scene;

    public ArSceneDistanceFactory(ArScene scene) {
        this.scene = scene;
    }

    @Override
    public Measurement createMeasurement() {
        FloatSize s = scene.getSize();
        // The point is half the scene size on each axis, so a 1920 by 1080 scene gives (960, 540).
        // Nothing is read from the scene until createMeasurement() runs.
        return new DistanceMeasurement(new Point2(s.getWidth() / 2f, s.getHeight() / 2f));
    }
}
