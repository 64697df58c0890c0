/*
 * Checks how ConnectionManager delivers connection events to its listeners. A fake source reports
 * the sourceConnected field, and every callback appends to calls, so the order of that list shows
 * inline versus handler delivery, removal of duplicates, and silence after invalidate.
 */
package common.connection;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ConnectionManagerTest {
    private final List<String> calls = new ArrayList<>();
    /**
     * Read by the fake source's isConnected; set to true before success is reported.
     */
    private boolean sourceConnected;

    private GoogleApiClient.ConnectionCallbacks callbacks(String name) {
        return new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle bundle) {
                calls.add(name + " connected");
            }

            @Override
            public void onConnectionSuspended(int cause) {
                calls.add(name + " suspended " + cause);
            }
        };
    }

    @Test
    public void deliversToEachListenerOnceAndNothingAfterInvalidate() {
        ConnectionManager manager = new ConnectionManager(Looper.getMainLooper(), new ConnectionManager.ConnectionSource() {
            @Override
            public boolean isConnected() {
                return sourceConnected;
            }

            @Override
            public Bundle getConnectionHint() {
                return null;
            }
        });
        GoogleApiClient.ConnectionCallbacks a = callbacks("a");
        GoogleApiClient.OnConnectionFailedListener failed = result -> calls.add("failed " + result.getErrorCode());
        manager.registerConnectionCallbacks(a);
        // Registered twice, yet the expected list has a single "a connected".
        manager.registerConnectionCallbacks(a);
        manager.registerConnectionFailedListener(failed);
        // The manager's own flag and the source are both set before success, as if a real
        // connection had completed.
        manager.connected = true;
        sourceConnected = true;

        manager.onConnectionSuccess(null);
        // registered while connected: told through the handler, not inline
        manager.registerConnectionCallbacks(callbacks("b"));
        calls.add("-");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        manager.onUnintentionalDisconnection(2);
        manager.onConnectionFailure(new ConnectionResult(8));
        // After invalidate, the success, suspension and failure that follow reach no one, so 1 and
        // 9 never appear.
        manager.invalidate();
        manager.onConnectionSuccess(null);
        manager.onUnintentionalDisconnection(1);
        manager.onConnectionFailure(new ConnectionResult(9));

        assertEquals(List.of("a connected", "-", "b connected", "a suspended 2", "b suspended 2", "failed 8"), calls);
    }
}
