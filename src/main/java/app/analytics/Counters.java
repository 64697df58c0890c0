/*
 * Plain holder for five long tallies, each starting at zero.
 */
package app.analytics;

public final class Counters {
    public long firstSeen;
    
    public long lastSeen;
    
    public long count;
    
    public long sum;
    
    public long maxValue;
}
