// Stand-in for ARCore (com.google.ar:core), which needs a device: not the real library.
// A rigid transform: translation plus a unit rotation quaternion (x, y, z, w).
package com.google.ar.core;

/**
 * Lacks ARCore's IDENTITY, compose and makeRotation; this stub's Session and Frame do without
 * them.
 */
public class Pose {
    private final float[] t;
    private final float[] q;

    public Pose(float[] translation, float[] rotation) {
        t = translation.clone();
        q = rotation.clone();
    }

    public static Pose makeTranslation(float x, float y, float z) {
        return new Pose(new float[]{x, y, z}, new float[]{0f, 0f, 0f, 1f});
    }

    public float tx() { return t[0]; }
    public float ty() { return t[1]; }
    public float tz() { return t[2]; }
    public float[] getTranslation() { return t.clone(); }
    public float[] getRotationQuaternion() { return q.clone(); }

    public float[] rotateVector(float[] v) {
        float x = q[0], y = q[1], z = q[2], w = q[3];
        // v' = v + 2w(q x v) + 2 q x (q x v)
        float cx = y * v[2] - z * v[1], cy = z * v[0] - x * v[2], cz = x * v[1] - y * v[0];
        float ccx = y * cz - z * cy, ccy = z * cx - x * cz, ccz = x * cy - y * cx;
        return new float[]{v[0] + 2 * (w * cx + ccx), v[1] + 2 * (w * cy + ccy), v[2] + 2 * (w * cz + ccz)};
    }

    public float[] transformPoint(float[] p) {
        float[] r = rotateVector(p);
        return new float[]{r[0] + t[0], r[1] + t[1], r[2] + t[2]};
    }

    public float[] getXAxis() { return rotateVector(new float[]{1f, 0f, 0f}); }
    public float[] getYAxis() { return rotateVector(new float[]{0f, 1f, 0f}); }
    public float[] getZAxis() { return rotateVector(new float[]{0f, 0f, 1f}); }

    /** Column-major 4x4 matrix of this pose, as the real Pose.toMatrix writes it. */
    public void toMatrix(float[] dest, int offset) {
        float[] xa = getXAxis(), ya = getYAxis(), za = getZAxis();
        for (int i = 0; i < 3; i++) {
            dest[offset + i] = xa[i];
            dest[offset + 4 + i] = ya[i];
            dest[offset + 8 + i] = za[i];
            dest[offset + 12 + i] = t[i];
        }
        dest[offset + 3] = 0f; dest[offset + 7] = 0f; dest[offset + 11] = 0f; dest[offset + 15] = 1f;
    }

    public Pose inverse() {
        float[] qi = new float[]{-q[0], -q[1], -q[2], q[3]};
        Pose r = new Pose(new float[]{0f, 0f, 0f}, qi);
        float[] ti = r.rotateVector(new float[]{-t[0], -t[1], -t[2]});
        return new Pose(ti, qi);
    }
}
