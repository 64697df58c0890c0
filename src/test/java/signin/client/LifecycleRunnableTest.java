/*
 * Checks that LifecycleRunnable forwards lifecycle calls to a callback up to the state stored in
 * the holder. The replay helper sets that state and saved bundle, runs the runnable once, and
 * returns the names of the callback methods it invoked, in order.
 */
package signin.client;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class LifecycleRunnableTest {

    private static List<String> replay(int state, Bundle savedState) {
        List<String> calls = new ArrayList<>();
        LifecycleCallbackHolder holder = new LifecycleCallbackHolder();
        holder.state = state;
        holder.savedState = savedState;
        LifecycleCallback callback = new LifecycleCallback(null) {
            @Override
            public void onCreate(Bundle bundle) {
                // String concatenation turns a null bundle into "create null", which the expected
                // lists rely on.
                calls.add("create " + bundle);
            }

            @Override
            public void onStart() {
                calls.add("start");
            }

            @Override
            public void onResume() {
                calls.add("resume");
            }

            @Override
            public void onStop() {
                calls.add("stop");
            }

            @Override
            public void onDestroy() {
                calls.add("destroy");
            }
        };
        // run() executes on the test thread, so the list is complete when it returns.
        new LifecycleRunnable(holder, callback, "key").run();
        return calls;
    }

    @Test
    public void replaysEventsUpToTheHoldersState() {
        // State 0 replays nothing, state 3 stops after resume, and state 5 continues through stop
        // and destroy.
        assertEquals(List.of(), replay(0, null));
        assertEquals(List.of("create null", "start", "resume"), replay(3, null));
        assertEquals(List.of("create null", "start", "resume", "stop", "destroy"), replay(5, null));
    }
}
