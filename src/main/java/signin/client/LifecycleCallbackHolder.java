package signin.client;

import android.os.Bundle;

/**
 * Lifecycle state a holder has reached (0 none, 1 created, 2 started, 3 resumed, 4 stopped,
 * 5 destroyed) and its saved state, read by {@link LifecycleRunnable}.
 */
public class LifecycleCallbackHolder {
    /**
     * A new holder starts at 0, none, until a state is recorded.
     */
    public int state;
    public Bundle savedState;
}
