/*
 * Opens a connection for a zzsf request and returns a future that the stream and error listeners
 * complete with an InputStream or a failure, while disconnect tears the connection down. Both
 * methods hold the same lock while they touch the connection field.
 */
package ads.client;

import android.content.Context;
import android.os.Binder;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.internal.zzq;
import com.google.android.gms.internal.ads.zzsf;
import com.google.android.gms.internal.ads.zzsg;
import com.google.android.gms.internal.ads.zzso;

import java.io.InputStream;
import java.util.concurrent.Future;

import javax.annotation.concurrent.GuardedBy;

public final class ConnectionFetcher {
    public final Object lock;
    public final Context context;
    @GuardedBy("lock")
    public boolean connected;
    @Nullable
    @GuardedBy("lock")
    public zzsg connection;

    public ConnectionFetcher(final Context context) {
        this.lock = new Object();
        this.context = context;
    }

    public final Future<InputStream> fetchStream(final zzsf zzsf) {
        final zzso streamFuture = new zzso(this);
        final StreamListener streamListener = new StreamListener(this, zzsf, streamFuture);
        final ConnectionErrorListener errorListener = new ConnectionErrorListener(this, streamFuture);
        final Object lock = this.lock;
        // Assigning and starting the connection inside the lock means a concurrent disconnect sees
        // either no connection or the one just assigned.
        synchronized (lock) {
            (this.connection = new zzsg(this.context, zzq.zzlk().a(), streamListener, errorListener)).checkAvailabilityAndConnect();
            return streamFuture;
        }
    }

    public final void disconnect() {
        synchronized (this.lock) {
            if (this.connection == null) {
                return;
            }
            this.connection.disconnect();
            // Nulling the field makes a repeated disconnect return early.
            this.connection = null;
            Binder.flushPendingCommands();
        }
    }
}
