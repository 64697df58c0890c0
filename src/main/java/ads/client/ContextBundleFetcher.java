/*
 * Bundle source that ignores its Context and returns AppUtils.immediateFuture applied to a new,
 * empty Bundle.
 */
package ads.client;

import android.content.Context;
import android.os.Bundle;
import com.talretia.clmchat.Utils.AppUtils;

import com.google.android.gms.internal.ads.zzdri;

public final class ContextBundleFetcher implements BundleSource {
    @Override // ads.client.BundleSource
    public final zzdri<Bundle> fetchBundle(Context context) {
        return AppUtils.immediateFuture(new Bundle());
    }
}
