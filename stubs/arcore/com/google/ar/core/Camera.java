// Stand-in for ARCore (com.google.ar:core), which needs a device: not the real library.
// A pinhole camera with a fixed pose; it looks down its own -z axis as ARCore's camera does.
package com.google.ar.core;

public class Camera {
    static final float VERTICAL_FOV_DEGREES = 60f;

    private final Pose pose;
    private final float aspect;

    Camera(Pose pose, float aspect) {
        this.pose = pose;
        this.aspect = aspect;
    }

    public Pose getPose() { return pose; }
    public Pose getDisplayOrientedPose() { return pose; }
    public TrackingState getTrackingState() { return TrackingState.TRACKING; }

    public void getViewMatrix(float[] viewMatrix, int offset) {
        pose.inverse().toMatrix(viewMatrix, offset);
    }

    public void getProjectionMatrix(float[] dest, int offset, float near, float far) {
        // Fixed 60-degree vertical view here; ARCore derives it from the device camera's
        // intrinsics.
        android.opengl.Matrix.perspectiveM(dest, offset, VERTICAL_FOV_DEGREES, aspect, near, far);
    }
}
