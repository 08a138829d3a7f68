// Stand-in for ARCore (com.google.ar:core), which needs a device: not the real library.
package com.google.ar.core;

/**
 * Lacks ARCore's createAnchor for pinning content at the hit.
 */
public class HitResult {
    private final Pose hitPose;
    private final float distance;
    private final Trackable trackable;

    public HitResult(Pose hitPose, float distance, Trackable trackable) {
        this.hitPose = hitPose;
        this.distance = distance;
        this.trackable = trackable;
    }

    public Pose getHitPose() { return hitPose; }
    public float getDistance() { return distance; }
    public Trackable getTrackable() { return trackable; }
}
