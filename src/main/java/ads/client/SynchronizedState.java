/*
 * Holds four values, state, timestamp, duration and deadline, each guarded by its own lock object,
 * so reading or writing one value does not wait on the others. The duration and deadline accessors
 * also synchronize on the instance, so those four methods exclude one another as well.
 */
package ads.client;

public final class SynchronizedState {
    public int state;
    public long timestamp;
    public long duration;
    public long deadline;

    public final Object stateLock;
    public final Object timeLock;
    public final Object durationLock;
    public final Object deadlineLock;

    {
        state = 0;
        timestamp = 0;
        duration = 0;
        deadline = 0;
        stateLock = new Object();
        timeLock = new Object();
        durationLock = new Object();
        deadlineLock = new Object();
    }

    public final void setState(int newState) {
        synchronized (stateLock) {
            this.state = newState;
        }
    }

    /**
     * Takes the instance monitor first, then durationLock; no method here takes these locks in the
     * reverse order, so this nesting cannot deadlock among these methods.
     */
    public final synchronized long getDuration() {
        synchronized (durationLock) {
            return this.duration;
        }
    }

    public final synchronized void setDuration(long duration) {
        synchronized (durationLock) {
            this.duration = duration;
        }
    }

    public final int getState() {
        synchronized (stateLock) {
            return this.state;
        }
    }

    public final synchronized void setDeadline(long deadline) {
        synchronized (deadlineLock) {
            this.deadline = deadline;
        }
    }

    public final synchronized long getDeadline() {
        synchronized (deadlineLock) {
            return this.deadline;
        }
    }

    public final void setTimestamp(long timestamp) {
        synchronized (timeLock) {
            this.timestamp = timestamp;
        }
    }

    /**
     * Reading the long under the lock also rules out torn 64-bit reads and makes the latest write
     * visible.
     */
    public final long getTimestamp() {
        synchronized (timeLock) {
            return this.timestamp;
        }
    }
}
