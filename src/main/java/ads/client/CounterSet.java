/*
 * A mutable holder of five public int fields and one CloneableFlags instance.
 */
package ads.client;

public final class CounterSet {
    public final CloneableFlags counters = new CloneableFlags();
    public int count;
    public int index;
    public int limit;
    public int offset;
    public int size;
}
