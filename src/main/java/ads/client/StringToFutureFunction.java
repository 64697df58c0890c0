/*
 * A stateless function that casts its input to a String, wraps it in a StringAdRequest and returns
 * the future from AppUtils.immediateFuture.
 */
package ads.client;

import com.talretia.clmchat.Utils.AppUtils;

import com.google.android.gms.internal.ads.zzdqj;
import com.google.android.gms.internal.ads.zzdri;

public final class StringToFutureFunction implements zzdqj {
    public static final zzdqj INSTANCE = new StringToFutureFunction();

    @Override
    public final zzdri zzf(Object obj) {
        return AppUtils.immediateFuture(new StringAdRequest((String) obj));
    }
}
