/* Stand-in for the Play services measurement proto of one timestamp sequence (measurement is not
   rebuilt): an optional filter index and its timestamps, built through zze() or zzbm(). */
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

public final class zzbr$zzj extends zzfd {
    public Integer index;
    public final List<Long> timestamps = new ArrayList<>();

    public static zza zze() {
        return new zza();
    }

    /** Whether the index is set. */
    public boolean zza() {
        return index != null;
    }

    public int zzb() {
        return index;
    }

    public List<Long> zzc() {
        return timestamps;
    }

    public int zzd() {
        return timestamps.size();
    }

    public long zza(int position) {
        return timestamps.get(position);
    }

    /** A builder starting from a copy of this sequence. */
    public zza zzbm() {
        zza builder = new zza();
        builder.message.index = index;
        builder.message.timestamps.addAll(timestamps);
        return builder;
    }

    public static final class zza {
        private final zzbr$zzj message = new zzbr$zzj();

        public zza zza(int index) {
            message.index = index;
            return this;
        }

        public zza zza(long timestamp) {
            message.timestamps.add(timestamp);
            return this;
        }

        public zza zza(Iterable<Long> timestamps) {
            for (Long timestamp : timestamps) {
                message.timestamps.add(timestamp);
            }
            return this;
        }

        /** Clears the timestamps. */
        public zza zza() {
            message.timestamps.clear();
            return this;
        }

        public zzfd zzu() {
            return message;
        }
    }
}
