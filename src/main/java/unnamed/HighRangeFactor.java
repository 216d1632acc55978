/*
 * Supplies factor A from a speed-indexed step table, with B and C fixed at construction;
 * TripleFactor.computeProduct multiplies the three.
 */
package unnamed;

/**
 * Factor A is looked up from the speed in the higher range table.
 */
public class HighRangeFactor extends TripleFactor {
    private float factorC;
    private float factorB;
    private float speed;

    /**
     * Arguments come in the order C, B, speed.
     */
    public HighRangeFactor(float factorC, float factorB, float speed) {
        this.factorC = factorC;
        this.factorB = factorB;
        this.speed = speed;
    }

        @Override
    public float getFactorA() {
        return lookupFactor(speed);
    }

    @Override
    public float getFactorB() {
        return factorB;
    }

    @Override
    public float getFactorC() {
        return factorC;
    }

    /**
     * Thresholds are tested from the highest down, inclusive, and the first match wins: speed 13.0
     * misses 16, 14.5 and 13.8, then meets 12.9 and gives 0.29; exactly 16 gives 0.38; anything
     * below 8.0, negative values included, keeps 0.156.
     */
    private float lookupFactor(float speed) {
        float factor = 0.156f;
        if (speed >= 16) {
            factor = 0.38f;
        } else if (speed >= 14.5) {
            factor = 0.335f;
        } else if (speed >= 13.8f) {
            factor = 0.313f;
        } else if (speed >= 12.9f) {
            factor = 0.29f;
        } else if (speed >= 12.1f) {
            factor = 0.279f;
        } else if (speed >= 11.3f) {
            factor = 0.257f;
        } else if (speed >= 10.8f) {
            factor = 0.235f;
        } else if (speed >= 9.7f) {
            factor = 0.223f;
        } else if (speed >= 8.4f) {
            factor = 0.201f;
        } else if (speed >= 8.0) {
            factor = 0.179f;
        }
        return factor;
    }

}
