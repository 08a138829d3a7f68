/*
 * Turns an initial fling velocity into a travel distance and a duration using a logarithmic
 * deceleration model. splineDeceleration takes the log of the scaled velocity relative to friction
 * times the density-based coefficient. flingInfo feeds that log through two exponentials built
 * from the shared deceleration ratio. Friction and density are fixed per instance, so for a given
 * calculator the results depend only on the velocity.
 */
package app.animation.core;

import C9.p1_2;

import e1.c_2;

public final class FlingCalculator
{
    /**
     * This multiplies the deceleration coefficient in both methods, so a larger value shortens
     * both distance and duration for the same velocity.
     */
    public final float frictionMultiplier;
    public final c_2 density;
    public final float decelerationCoefficient;
    
    public FlingCalculator(final float frictionMultiplier, final c_2 density) {
        this.frictionMultiplier = frictionMultiplier;
        this.density = density;
        final float decelerationRatio = FlingConstants.decelerationRatio;
        // Scales gravity (inches per second squared) by the screen density
        this.decelerationCoefficient = density.getDensity() * 386.0878f * 160.0f * 0.84f;
    }
    
    public final FlingInfo flingInfo(final float n) {
        final double splineDeceleration = this.splineDeceleration(n);
        final float decelerationRatio = FlingConstants.decelerationRatio;
        // With L the spline deceleration and r the deceleration ratio, distance is friction times
        // coefficient times exp(r/(r-1)·L), and duration in ms is exp(L/(r-1))·1000. Example: if
        // 0.35·|velocity| equals friction times coefficient, L is 0, so distance is that product
        // and duration is 1000 ms. Only initialVelocity keeps the velocity's sign.
        return new FlingInfo(n, (float)(this.frictionMultiplier * this.decelerationCoefficient * Math.exp(decelerationRatio / (decelerationRatio - 1.0) * splineDeceleration)), (long)(Math.exp(splineDeceleration / (decelerationRatio - 1.0)) * 1000.0));
    }
    
    public final double splineDeceleration(final float n) {
        final float[] splineValues = FlingSplineTable.splineValues;
        // A zero velocity gives log(0), which is negative infinity, so flingInfo then yields a
        // distance of 0 and a duration of 0.
        return Math.log((double)(Math.abs(n) * 0.35f) / (this.frictionMultiplier * this.decelerationCoefficient));
    }
    
    public static final class FlingInfo
    {
        public final float initialVelocity;
        public final float distance;
        public final long duration;
        
        public FlingInfo(final float initialVelocity, final float distance, final long duration) {
            this.initialVelocity = initialVelocity;
            this.distance = distance;
            this.duration = duration;
        }
        
        @Override
        public final boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FlingInfo)) {
                return false;
            }
            final FlingInfo flingInfo = (FlingInfo)o;
            // Float.compare treats NaN as equal to itself and treats 0.0 and -0.0 as different.
            return Float.compare(this.initialVelocity, flingInfo.initialVelocity) == 0 && Float.compare(this.distance, flingInfo.distance) == 0 && this.duration == flingInfo.duration;
        }
        
        @Override
        public final int hashCode() {
            return Long.hashCode(this.duration) + p1_2.a(this.distance, Float.hashCode(this.initialVelocity) * 31, 31);
        }
        
        @Override
        public final String toString() {
            return "FlingInfo(initialVelocity=" + this.initialVelocity + ", distance=" + this.distance + ", duration=" + this.duration + ")";
        }
    }
}
