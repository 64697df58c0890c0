/*
 * Record with a fixed name, key and timestamp and a mutable active flag that starts false.
 */
package app.analytics;

public final class EventRecord {
    public final String name;
    
    public boolean active;
    
    public final String key;
    
    public final long timestamp;
    
    public EventRecord(String name, String key, long timestamp) {
        this.name = name;
        this.key = key;
        this.timestamp = timestamp;
        this.active = false;
    }
}
