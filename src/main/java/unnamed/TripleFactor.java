/*
 * Subclasses supply three factors, and computeProduct multiplies C, B and A.
 */
package unnamed;

public abstract class TripleFactor {

    public abstract float getFactorA();
    public abstract float getFactorB();
    public abstract float getFactorC();

    public float computeProduct() {
        return getFactorC() * getFactorB() * getFactorA();
    }
}
