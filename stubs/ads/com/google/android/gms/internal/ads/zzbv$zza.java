/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package com.google.android.gms.internal.ads;

import ads.client.ProtoParseException;
import ads.client.ProtoRegistry;

/** The signals message; only its empty form is built here. */
public final class zzbv$zza extends zzecd {
    public static Builder zzar() {
        return new Builder();
    }

    public static zzbv$zza zza(byte[] bytes, ProtoRegistry registry) throws ProtoParseException {
        return new zzbv$zza();
    }

    public static final class Builder {
        public Builder zzn(long value) {
            return this;
        }

        public zzbv$zza zzbet() {
            return new zzbv$zza();
        }
    }
}
