// Stand-in for ARCore (com.google.ar:core), which needs a device: not the real library.
// A rectangular plane around its centre pose; the polygon lies in the pose's x-z plane.
package com.google.ar.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class Plane implements Trackable {
    public enum Type { HORIZONTAL_UPWARD_FACING, HORIZONTAL_DOWNWARD_FACING, VERTICAL }

    private final Pose centerPose;
    private final Type type;
    private final float extentX;
    private final float extentZ;
    private TrackingState trackingState = TrackingState.TRACKING;

    public Plane(Pose centerPose, Type type, float extentX, float extentZ) {
        this.centerPose = centerPose;
        this.type = type;
        this.extentX = extentX;
        this.extentZ = extentZ;
    }

    public Pose getCenterPose() { return centerPose; }
    public Type getType() { return type; }
    public float getExtentX() { return extentX; }
    public float getExtentZ() { return extentZ; }
    /**
     * Always null: this plane never merges, whereas ARCore returns the plane that absorbed it.
     */
    public Plane getSubsumedBy() { return null; }

    @Override
    public TrackingState getTrackingState() { return trackingState; }

    /**
     * No such setter in ARCore, whose planes change state only through tracking.
     */
    public void setTrackingState(TrackingState state) { trackingState = state; }

    /** Boundary as (x, z) pairs in the plane's local frame. */
    public FloatBuffer getPolygon() {
        float hx = extentX / 2f, hz = extentZ / 2f;
        float[] pts = {-hx, -hz, hx, -hz, hx, hz, -hx, hz};
        FloatBuffer b = ByteBuffer.allocateDirect(pts.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        b.put(pts);
        b.rewind();
        return b;
    }

    /** True when a world point, projected into the plane, falls inside its rectangle. */
    public boolean isPoseInPolygon(Pose pose) {
        float[] local = centerPose.inverse().transformPoint(pose.getTranslation());
        return Math.abs(local[0]) <= extentX / 2f && Math.abs(local[2]) <= extentZ / 2f;
    }
}
