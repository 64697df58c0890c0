/*
 * Turns a StatsBucketsBuilder's lists into fixed arrays: keys, values and weights are copied,
 * counts starts all zero and cursor starts at 0. The StatsHelper argument is not read.
 */
package ads.client;

import java.util.List;

public final class StatsBuckets {
    public final String[] keys;
    public final double[] values;
    public final double[] weights;
    public final int[] counts;
    public int cursor;

    /**
     * Unboxes each element in list order; a null element throws NullPointerException.
     */
    public static double[] toDoubleArray(List<Double> list) {
        double[] dArr = new double[list.size()];
        for (int i = 0; i < dArr.length; i++) {
            dArr[i] = ((Double) list.get(i)).doubleValue();
        }
        return dArr;
    }

    public StatsBuckets(StatsBucketsBuilder builder, StatsHelper helper) {
        // counts is sized by the values list, while keys and weights take their own lists'
        // lengths, because toArray returns a larger array when its list is longer.
        int size = builder.values.size();
        this.keys = (String[]) builder.keys.toArray(new String[size]);
        this.values = toDoubleArray(builder.values);
        this.weights = toDoubleArray(builder.weights);
        this.counts = new int[size];
        this.cursor = 0;
    }
}
