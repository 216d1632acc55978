/*
 * Computes a trip metric. Duration is converted to whole minutes and passed, with distance and
 * metricB, to a factor chosen by type.
 */
package unnamed;

public class MetricUtil {

    public static float computeMetric(int type, long totalSeconds, float sumDistance, int metricB) {
        float total = 0.0f;
        TripleFactor triple = null;
        // The long is cast to int before dividing, so 150 seconds gives 2.
        totalSeconds = toMinutes(totalSeconds);
        // Type 0 picks LowRangeFactor and 1 picks HighRangeFactor; any other type returns 0.
        if (type == 0) {
            triple = new LowRangeFactor(metricB, (int) totalSeconds, sumDistance);
        } else if (type == 1) {
            triple = new HighRangeFactor(metricB, (int) totalSeconds, sumDistance);
        }
        if (triple != null){
            total = triple.computeProduct();
        }
        return total;
    }

    public static float computeDefaultMetric(long totalSeconds, float totalDistance, int metricB) {
        return computeMetric(0, totalSeconds, totalDistance, metricB);
    }

    private static int toMinutes(long seconds){
        return (int) seconds / 60;
    }
}
