/*
 * Task that fetches zzbav.zza(target) and, only when that lookup is non-null, calls zzyr on the
 * result.
 */
package ads.client;

import com.google.android.gms.internal.ads.zzbav;

public final class AdLifecycleNotifier implements Runnable {
    public final zzbav target;

    public AdLifecycleNotifier(zzbav target) {
        this.target = target;
    }

    @Override
    public final void run() {
        if (zzbav.zza(this.target) != null) {
            zzbav.zza(this.target).zzyr();
        }
    }
}
