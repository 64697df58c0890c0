/*
 * Task that settles one input of a zzdqd. When the zzdri input is cancelled, it calls zzdqd.zza
 * with a null zzdot and then cancels the future without interrupting it. Otherwise it passes the
 * index and the input to zzdqd.zza.
 */
package ads.client;

import com.google.android.gms.internal.ads.zzdot;
import com.google.android.gms.internal.ads.zzdqd;
import com.google.android.gms.internal.ads.zzdri;

public final class FutureCancellationTask implements Runnable {
    public final zzdqd future;
    public final zzdri input;
    public final int index;

    public FutureCancellationTask(zzdqd future, zzdri input, int index) {
        this.future = future;
        this.input = input;
        this.index = index;
    }

    @Override
    public final void run() {
        try {
            if (this.input.isCancelled()) {
                zzdqd.zza(this.future, (zzdot) null);
                this.future.cancel(false);
            } else {
                zzdqd.zza(this.future, this.index, this.input);
            }
        } finally {
            // Sits in finally, so zzb is called with null even when either branch throws.
            zzdqd.zzb(this.future, null);
        }
    }
}
