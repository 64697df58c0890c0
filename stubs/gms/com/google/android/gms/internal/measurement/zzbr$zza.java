/* Stand-in for the Play services measurement proto of one audience's result (measurement is not
   rebuilt): audience id, whether the audience is new, the previous and the current filter results,
   built through zzh(). */
package com.google.android.gms.internal.measurement;

public final class zzbr$zza extends zzfd {
    public int audienceId;
    public boolean newAudience;
    public zzbr$zzi previousResults;
    public zzbr$zzi currentResults;

    public static zza zzh() {
        return new zza();
    }

    public static final class zza {
        private final zzbr$zza message = new zzbr$zza();

        public zza zza(int audienceId) {
            message.audienceId = audienceId;
            return this;
        }

        public zza zza(boolean newAudience) {
            message.newAudience = newAudience;
            return this;
        }

        public zza zza(zzbr$zzi previousResults) {
            message.previousResults = previousResults;
            return this;
        }

        public zza zza(zzbr$zzi.zza currentResults) {
            message.currentResults = currentResults.message;
            return this;
        }

        /** Whether previous results are set. */
        public boolean zza() {
            return message.previousResults != null;
        }

        public zzbr$zzi zzb() {
            return message.previousResults;
        }

        public zzfd zzu() {
            return message;
        }
    }
}
