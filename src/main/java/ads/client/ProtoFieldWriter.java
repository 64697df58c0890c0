/*
 * Adapts one zztf$zzo value to ProtoWritable: writeTo passes the stored value to the given
 * builder's zzb, once per call.
 */
package ads.client;

import com.google.android.gms.internal.ads.zztf$zzi;
import com.google.android.gms.internal.ads.zztf$zzo;

public final class ProtoFieldWriter implements ProtoWritable {
    public final zztf$zzo bundle;

    public ProtoFieldWriter(zztf$zzo bundle) {
        this.bundle = bundle;
    }

    @Override // ads.client.ProtoWritable
    public final void writeTo(zztf$zzi.zza builder) {
        builder.zzb(this.bundle);
    }
}
