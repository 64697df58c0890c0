/* Stand-in for the Play services measurement proto of one event timestamp (measurement is not
   rebuilt): a filter index and its timestamp, built through zze(). */
package com.google.android.gms.internal.measurement;

public final class zzbr$zzb extends zzfd {
    public int index;
    public long timestamp;

    public static zza zze() {
        return new zza();
    }

    public static final class zza {
        private final zzbr$zzb message = new zzbr$zzb();

        public zza zza(int index) {
            message.index = index;
            return this;
        }

        public zza zza(long timestamp) {
            message.timestamp = timestamp;
            return this;
        }

        public zzfd zzu() {
            return message;
        }
    }
}
