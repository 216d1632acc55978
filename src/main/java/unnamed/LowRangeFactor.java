/*
 * Same shape as HighRangeFactor with a coarser table for factor A; B and C come from the
 * constructor in the order C, B, speed.
 */
package unnamed;

/**
 * Factor A is looked up from the speed in the lower range table.
 */
public class LowRangeFactor extends TripleFactor {
    private float factorB;
    private float factorC;
    private float speed;

    public LowRangeFactor(float factorC, float factorB, float speed) {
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
     * Speed 20 misses 25, meets 19 and gives 0.156; anything below 16 keeps the default 0.067.
     */
    private float lookupFactor(float speed) {
        float factor = 0.067f;
        if (speed >= 25) {
            factor = 0.246f;
        } else if (speed >= 19) {
            factor = 0.156f;
        } else if (speed >= 16) {
            factor = 0.112f;
        }
        return factor;
    }
}
