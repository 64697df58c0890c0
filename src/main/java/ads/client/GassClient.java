/*
 * Connects to a GMS service on its own handler thread as soon as it is constructed, and on
 * connection asks the service for signals for the package name and app id. Every path through the
 * connection callbacks tries to put one zzbv$zza into resultQueue: the parsed response on success,
 * or the createErrorResult value on any failure. onConnected and onConnectionFailed quit the
 * handler thread when they finish. onConnectionSuspended leaves the thread running.
 */
package ads.client;

import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.HandlerThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.ads.zzbv$zza;
import com.google.android.gms.internal.ads.zzdmr;
import com.google.android.gms.internal.ads.zzdmu;
import com.google.android.gms.internal.ads.zzdmw;

import java.util.concurrent.LinkedBlockingQueue;

public final class GassClient implements BaseGmsClient.BaseConnectionCallbacks, BaseGmsClient.BaseOnConnectionFailedListener {
    public final String packageName;
    public final HandlerThread handlerThread;
    public final LinkedBlockingQueue<zzbv$zza> resultQueue;
    public final String appId;
    public zzdmr client;

    public GassClient(Context context, String packageName, String appId) {
        this.packageName = packageName;
        this.appId = appId;
        this.handlerThread = new HandlerThread("GassClient");
        // The thread must be started before getLooper is called, because the client is bound to
        // this thread's looper.
        this.handlerThread.start();
        this.client = new zzdmr(context, this.handlerThread.getLooper(), this, this, 9200000);
        this.resultQueue = new LinkedBlockingQueue<>();
        // Connecting last means resultQueue already exists when any callback tries to put into it.
        this.client.checkAvailabilityAndConnect();
    }

    // Result queued when the service cannot deliver one.
    public static zzbv$zza createErrorResult() {
        return zzbv$zza.zzar().zzn(32768L).zzbet();
    }

    public final void disconnect() {
        if (this.client != null) {
            // Disconnect only while connected or connecting, so an idle client is left alone.
            if (this.client.isConnected() || this.client.isConnecting()) {
                this.client.disconnect();
            }
        }
    }

    @Override
    public final void onConnected(Bundle bundle) {
        GassService service = null;
        // A service that is unavailable or dead leaves service null, and then the error result is
        // queued.
        try {
            service = this.client.zzaux();
        } catch (IllegalStateException e) {
        } catch (DeadObjectException e2) {
        }
        if (service != null) {
            try {
                zzdmw response = service.getSignals(new zzdmu(this.packageName, this.appId));
                // The response may carry only raw bytes in a_6. They are parsed once into a_5 and
                // the bytes are cleared. A parse failure becomes an IllegalStateException, which
                // the outer catch turns into the error result.
                if (response.a_5 == null) {
                    try {
                        response.a_5 = zzbv$zza.zza(response.a_6, ProtoRegistry.getDefault());
                        response.a_6 = null;
                    } catch (ProtoParseException e) {
                        throw new IllegalStateException(e);
                    }
                }
                response.b();
                this.resultQueue.put(response.a_5);
            } catch (Throwable th) {
                try {
                    this.resultQueue.put(createErrorResult());
                } catch (InterruptedException e3) {
                } finally {
                    disconnect();
                    this.handlerThread.quit();
                }
                return;
            }
            disconnect();
            this.handlerThread.quit();
        } else {
            try {
                this.resultQueue.put(createErrorResult());
            } catch (InterruptedException e) {
            }
            disconnect();
            this.handlerThread.quit();
        }
    }

    @Override
    public final void onConnectionSuspended(int i) {
        try {
            this.resultQueue.put(createErrorResult());
        } catch (InterruptedException e) {
        }
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        try {
            this.resultQueue.put(createErrorResult());
        } catch (InterruptedException e) {
        }
        this.handlerThread.quit();
    }
}
