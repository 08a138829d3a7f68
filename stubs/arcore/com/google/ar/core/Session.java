// Stand-in for ARCore (com.google.ar:core), which needs a device: not the real library.
// Its world: a camera 1.4 m above a floor, pitched 45 degrees down, and one horizontal plane
// (3 m x 3 m) on the floor where the camera's view axis meets it.
package com.google.ar.core;

import android.content.Context;

import java.util.Collection;
import java.util.Collections;

public class Session {
    public static final float CAMERA_HEIGHT = 1.4f;

    private Config config = new Config();
    private boolean resumed;
    private boolean closed;
    private int width = 1080;
    private int height = 1920;
    private boolean geometryChanged = true;
    private long timestamp;
    private final Pose cameraPose;
    private final Plane plane;

    public Session(Context context) {
        float half = (float) Math.toRadians(-45.0) / 2f;
        cameraPose = new Pose(new float[]{0f, CAMERA_HEIGHT, 0f},
                new float[]{(float) Math.sin(half), 0f, 0f, (float) Math.cos(half)});
        plane = new Plane(Pose.makeTranslation(0f, 0f, -CAMERA_HEIGHT),
                Plane.Type.HORIZONTAL_UPWARD_FACING, 3f, 3f);
    }

    public Config getConfig() { return config; }
    public void configure(Config config) { this.config = config; }
    /**
     * Only DISABLED counts as supported here; ARCore's answer depends on the device.
     */
    public boolean isDepthModeSupported(Config.DepthMode mode) { return mode == Config.DepthMode.DISABLED; }

    public void resume() {
        if (closed) throw new IllegalStateException("Session closed");
        resumed = true;
    }

    public void pause() { resumed = false; }
    public void close() { closed = true; resumed = false; }
    public boolean isResumed() { return resumed; }

    /**
     * Ignored, so nothing ever reaches the texture; ARCore writes camera frames into it.
     */
    public void setCameraTextureName(int textureId) {}
    public void setCameraTextureNames(int[] textureIds) {}

    public void setDisplayGeometry(int rotation, int widthPx, int heightPx) {
        width = widthPx;
        height = heightPx;
        geometryChanged = true;
    }

    public Frame update() throws com.google.ar.core.exceptions.CameraNotAvailableException {
        if (!resumed) throw new com.google.ar.core.exceptions.CameraNotAvailableException("Session not resumed");
        // Steady 1/30-second steps, not ARCore's camera capture times.
        timestamp += 33_333_333L;
        Frame frame = new Frame(new Camera(cameraPose, width / (float) height), timestamp, geometryChanged, plane, width, height);
        geometryChanged = false;
        return frame;
    }

    @SuppressWarnings("unchecked")
    public <T extends Trackable> Collection<T> getAllTrackables(Class<T> type) {
        if (type.isInstance(plane)) return (Collection<T>) Collections.singletonList(plane);
        return Collections.emptyList();
    }
}
