/* Stand-in for the Play services measurement proto of an audience's filter results (measurement
   is not rebuilt): filter values and flags as bytes, event timestamps and timestamp sequences,
   built through zzi(). */
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

public final class zzbr$zzi extends zzfd {
    public byte[] filterValues;
    public byte[] filterFlags;
    public List<zzbr$zzb> eventTimestamps = new ArrayList<>();
    public List<zzbr$zzj> sequences = new ArrayList<>();

    public static zza zzi() {
        return new zza();
    }

    public List<zzbr$zzj> zzg() {
        return sequences;
    }

    public static final class zza {
        final zzbr$zzi message = new zzbr$zzi();

        public zza zzb(byte[] filterValues) {
            message.filterValues = filterValues;
            return this;
        }

        public zza zza(byte[] filterFlags) {
            message.filterFlags = filterFlags;
            return this;
        }

        public zza zzc(List<zzbr$zzb> eventTimestamps) {
            message.eventTimestamps = eventTimestamps;
            return this;
        }

        public zza zzd(List<zzbr$zzj> sequences) {
            message.sequences = sequences;
            return this;
        }
    }
}
