package ads.client;

import android.support.v4.media.MediaBrowserCompatApi21;

import com.google.android.gms.internal.ads.zzdqj;
import com.google.android.gms.internal.ads.zzdri;

/**
 * Shared stateless function that wraps each input string as a StringAdRequest; the input must be a
 * String or the cast throws.
 */
public final class StringToFutureFunction implements zzdqj {
    public static final zzdqj INSTANCE = new StringToFutureFunction();

    @Override
    public final zzdri zzf(Object obj) {
        return MediaBrowserCompatApi21.a.a_8(new StringAdRequest((String) obj));
    }
}
