/*
 * Builds a 101-entry lookup table for a fling curve at class load, then interpolates in it. For
 * each hundredth, the static block inverts one cubic curve by bisection and records a second cubic
 * at the point it finds. As a result, splineValues maps evenly spaced inputs to curve outputs.
 * flingResult clamps a progress value to 0..1, finds the neighbouring entries and returns the
 * slope between them together with a derived distance value.
 */
package app.animation.core;

public final class FlingSplineTable
{
    /**
     * Index i holds the curve value for input i/100, and entry 100 is pinned to 1.
     */
    public static final float[] splineValues = new float[101];
    
    static {
        final float[] dest = new float[101];
        // The lower bounds live outside the loop and carry over between steps. Because the targets
        // rise with i and the curve rises with x, the previous root is a valid floor for the next
        // search.
        float lowerBound = 0.0f;
        float lowerBound2 = 0.0f;
        // Each sample is found by bisecting a cubic curve until it lies within 1e-5 of i / 100
        for (int i = 0; i < 100; i++) {
            // Target for this step, running 0, 0.01, up to 0.99; the loop never reaches 1.
            final float alpha = (float)i / 100;
            // The upper bound resets to 1 for every target.
            float upperBound = 1.0f;
            float x;
            float oneMinusX;
            float coef;
            float cube;
            while (true) {
                x = (upperBound - lowerBound) / 2.0f + lowerBound;
                oneMinusX = 1.0f - x;
                coef = x * 3.0f * oneMinusX;
                cube = x * x * x;
                final float value = (x * 0.35000002f + oneMinusX * 0.175f) * coef + cube;
                // The search stops once the first curve is within 1e-5 of the target, and the x it
                // found is reused below.
                if (Math.abs(value - alpha) < 1.0E-5) {
                    break;
                }
                // A value above the target means the root lies left of x, so the top bound
                // shrinks; otherwise the floor rises.
                if (value > alpha) {
                    upperBound = x;
                    continue;
                }
                lowerBound = x;
            }
            // Evaluates the second cubic, with weights 0.5 and 1, at the root found above.
            FlingSplineTable.splineValues[i] = (oneMinusX * 0.5f + x) * coef + cube;
            float upperBound2 = 1.0f;
            float y;
            float oneMinusY;
            float coef2;
            float cube2;
            while (true) {
                y = (upperBound2 - lowerBound2) / 2.0f + lowerBound2;
                oneMinusY = 1.0f - y;
                coef2 = y * 3.0f * oneMinusY;
                cube2 = y * y * y;
                final float value2 = (oneMinusY * 0.5f + y) * coef2 + cube2;
                if (Math.abs(value2 - alpha) < 1.0E-5) {
                    break;
                }
                if (value2 > alpha) {
                    upperBound2 = y;
                    continue;
                }
                lowerBound2 = y;
            }
            dest[i] = (y * 0.35000002f + oneMinusY * 0.175f) * coef2 + cube2;
        }
        dest[100] = 1.0f;
        // The loop fills only entries 0 to 99, so the last entry is set here.
        FlingSplineTable.splineValues[100] = 1.0f;
    }
    
    public static FlingResult flingResult(final float n) {
        float velocityCoefficient = 0.0f;
        float distanceCoefficient = 1.0f;
        // Inputs below 0 or above 1 are clamped before indexing, which keeps the index within
        // 0..100.
        final float clamp = Ga.i_2.h0(n, 0.0f, 1.0f);
        final float steps = 100;
        // Example: an input of 0.255 gives 25.5, which truncates to index 25, so the samples used
        // sit at 0.25 and 0.26.
        final int n2 = (int)(steps * clamp);
        // At clamp 1 the index is 100 and has no right neighbour, so the defaults stand: distance
        // 1 and velocity 0.
        if (n2 < 100) {
            final float n3 = n2 / steps;
            final float n4 = (n2 + 1) / steps;
            final float n5 = FlingSplineTable.splineValues[n2];
            // Slope between the neighbouring entries, divided by their 0.01 spacing.
            velocityCoefficient = (FlingSplineTable.splineValues[n2 + 1] - n5) / (n4 - n3);
            // The distance value comes from C2.b_2.e, given the clamped input, the left sample's
            // position, the slope and the left entry.
            distanceCoefficient = C2.b_2.e(clamp, n3, velocityCoefficient, n5);
        }
        return new FlingResult(distanceCoefficient, velocityCoefficient);
    }
    
    public static final class FlingResult
    {
        public final float distanceCoefficient;
        public final float velocityCoefficient;
        
        public FlingResult(final float distanceCoefficient, final float velocityCoefficient) {
            this.distanceCoefficient = distanceCoefficient;
            this.velocityCoefficient = velocityCoefficient;
        }
        
        @Override
        public final boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FlingResult)) {
                return false;
            }
            final FlingResult flingResult = (FlingResult)o;
            return Float.compare(this.distanceCoefficient, flingResult.distanceCoefficient) == 0 && Float.compare(this.velocityCoefficient, flingResult.velocityCoefficient) == 0;
        }
        
        @Override
        public final int hashCode() {
            return Float.hashCode(this.velocityCoefficient) + Float.hashCode(this.distanceCoefficient) * 31;
        }
        
        @Override
        public final String toString() {
            final StringBuilder append = new StringBuilder("FlingResult(distanceCoefficient=").append(this.distanceCoefficient);
            append.append(", velocityCoefficient=");
            return C4.b_2.l(append, this.velocityCoefficient, ')');
        }
    }
}
