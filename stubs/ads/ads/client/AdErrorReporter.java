/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.internal.ads.zzaqh;
import com.google.android.gms.internal.ads.zzbaj;
import com.google.android.gms.internal.ads.zzdri;

import org.json.JSONObject;

import java.util.concurrent.Executor;

/** What click and signal requests need about the ad they are for. */
public final class AdErrorReporter {
    public Context context;
    public zzaqh adData;
    public MotionEvent touchInfo;
    public JSONObject clickConfig;
    public Executor executor;
    public SpamSignalGenerator signalGenerator;

    public static void report(Exception e) {
        Log.w("Ads", "Signal request failed.", e);
    }

    /** The service of that name; there is no ad service to give one. */
    public zzdri<Object> getService(String name) {
        zzbaj<Object> service = new zzbaj<>();
        service.setException(new IllegalStateException("No ad service: " + name));
        return service;
    }

    public interface SpamSignalGenerator {
        Uri appendSpamSignals(Uri uri, Context context, View view, Object extra) throws SignalException;
    }
}
