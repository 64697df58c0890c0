/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import android.net.Uri;
import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzaqh;
import com.google.android.gms.internal.ads.zzavt;

import java.util.List;

/** Generates query and click signals. */
public interface SignalGenerator extends IInterface {
    void generateSignals(IObjectWrapper context, zzavt request, SignalCallback callback);

    void initialize(IObjectWrapper context);

    IObjectWrapper combine(IObjectWrapper first, IObjectWrapper second);

    IObjectWrapper process(IObjectWrapper input);

    void loadSignals(List<Uri> uris, IObjectWrapper context, IInterface callback);

    void reportSignals(List<Uri> uris, IObjectWrapper context, IInterface callback);

    void submitConfig(zzaqh config);
}
