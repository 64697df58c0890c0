/*
 * Future step that reads the whole InputStream into bytes, decodes them with Charsets.DEFAULT,
 * stores the text in the held zzarj's zzdpi field and returns an immediate future of that same
 * object. Because the held object is changed in place, a second call overwrites zzdpi.
 */
package ads.client;

import com.talretia.clmchat.Utils.AppUtils;

import com.google.android.gms.internal.ads.zzarj;
import com.google.android.gms.internal.ads.zzdqj;
import com.google.android.gms.internal.ads.zzdri;

import java.io.InputStream;

public final class StreamToStringMapper implements zzdqj {

    @Override
    public final zzdri zzf(Object input) {
        zzarj adInfo = this.adInfo;
        InputStream stream = (InputStream) input;
        adInfo.zzdpi = new String(StreamUtils.readBytes(stream), Charsets.DEFAULT);
        return AppUtils.immediateFuture(adInfo);
    }

    public final zzarj adInfo;

    public StreamToStringMapper(zzarj adInfo) {
        this.adInfo = adInfo;
    }
}
