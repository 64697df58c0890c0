/*
 * Two tests on fetching ad signals. One connects a GassClient with a null argument and expects a
 * queued result within a second, and its handler thread to end within another second. The other
 * opens an HTTP connection to a port that was just released and expects
 * HttpConnectionInputStream's constructor to throw IOException.
 */
package ads.client;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Fetching the ad signals: the service client and the HTTP stream. */
@RunWith(RobolectricTestRunner.class)
public class SignalsTest {

    @Test
    public void aMissingServiceStillGivesItsOneResultAndEndsTheThread() throws Exception {
        GassClient client = new GassClient(RuntimeEnvironment.getApplication(), "com.talretia.clmchat", "app");
        client.onConnected(null);
        assertNotNull(client.resultQueue.poll(1, TimeUnit.SECONDS));
        client.handlerThread.join(1000);
        assertFalse(client.handlerThread.isAlive());
    }

    @Test
    public void aRefusedConnectionIsReportedAsSuch() throws Exception {
        int port;
        // Binding port 0 picks a free port; closing the socket right away leaves no listener on
        // it, so the later connection is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/").openConnection();
        assertThrows(IOException.class, () -> new HttpConnectionInputStream(connection));
    }
}
