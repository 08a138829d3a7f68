// Stand-in for ARCore (com.google.ar:core), which needs a device: not the real library.
package com.google.ar.core;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class Frame {
    private final Camera camera;
    private final long timestamp;
    private final boolean geometryChanged;
    private final Plane plane;
    private final int width;
    private final int height;

    Frame(Camera camera, long timestamp, boolean geometryChanged, Plane plane, int width, int height) {
        this.camera = camera;
        this.timestamp = timestamp;
        this.geometryChanged = geometryChanged;
        this.plane = plane;
        this.width = width;
        this.height = height;
    }

    public Camera getCamera() { return camera; }
    public long getTimestamp() { return timestamp; }
    public boolean hasDisplayGeometryChanged() { return geometryChanged; }

    /** The stand-in's camera image fills the view unrotated, so the coordinates pass through. */
    public void transformDisplayUvCoords(FloatBuffer uvCoords, FloatBuffer outUvCoords) {
        int p = uvCoords.position();
        outUvCoords.position(0);
        while (uvCoords.hasRemaining()) outUvCoords.put(uvCoords.get());
        uvCoords.position(p);
        outUvCoords.position(0);
    }

    @SuppressWarnings("unchecked")
    public <T extends Trackable> Collection<T> getUpdatedTrackables(Class<T> type) {
        // Returns the plane on every frame, whereas ARCore lists only trackables that changed
        // since the previous update.
        if (type.isInstance(plane)) return (Collection<T>) Collections.singletonList(plane);
        return Collections.emptyList();
    }

    /** Casts a ray through view pixel (x, y) and intersects it with the plane. */
    public List<HitResult> hitTest(float x, float y) {
        // Tests only the one plane and yields at most one hit; ARCore also tests other trackables,
        // such as feature points, and sorts hits by distance.
        List<HitResult> hits = new ArrayList<>();
        float[] view = new float[16], proj = new float[16], vp = new float[16], inv = new float[16];
        camera.getViewMatrix(view, 0);
        camera.getProjectionMatrix(proj, 0, 0.1f, 100f);
        android.opengl.Matrix.multiplyMM(vp, 0, proj, 0, view, 0);
        if (!android.opengl.Matrix.invertM(inv, 0, vp, 0)) return hits;
        float nx = 2f * x / width - 1f, ny = 1f - 2f * y / height;
        float[] near = unproject(inv, nx, ny, -1f), far = unproject(inv, nx, ny, 1f);
        float[] dir = {far[0] - near[0], far[1] - near[1], far[2] - near[2]};
        float[] n = plane.getCenterPose().getYAxis();
        float[] c = plane.getCenterPose().getTranslation();
        float denom = n[0] * dir[0] + n[1] * dir[1] + n[2] * dir[2];
        if (Math.abs(denom) < 1e-9f) return hits;
        float t = (n[0] * (c[0] - near[0]) + n[1] * (c[1] - near[1]) + n[2] * (c[2] - near[2])) / denom;
        if (t < 0f) return hits;
        float[] p = {near[0] + dir[0] * t, near[1] + dir[1] * t, near[2] + dir[2] * t};
        Pose hitPose = new Pose(p, plane.getCenterPose().getRotationQuaternion());
        if (!plane.isPoseInPolygon(hitPose)) return hits;
        float[] cam = camera.getPose().getTranslation();
        float d = (float) Math.sqrt(sq(p[0] - cam[0]) + sq(p[1] - cam[1]) + sq(p[2] - cam[2]));
        hits.add(new HitResult(hitPose, d, plane));
        return hits;
    }

    private static float sq(float v) { return v * v; }

    private static float[] unproject(float[] inv, float x, float y, float z) {
        float[] out = new float[4];
        android.opengl.Matrix.multiplyMV(out, 0, inv, 0, new float[]{x, y, z, 1f}, 0);
        return new float[]{out[0] / out[3], out[1] / out[3], out[2] / out[3]};
    }
}
