/*
 * Runs as a task that, when the view's zza result is non-null, calls onPaused and then zzys on it.
 */
package ads.client;

import com.google.android.gms.internal.ads.zzbav;

public final class PauseRunnable implements Runnable {

    public final zzbav view;

    public PauseRunnable(zzbav view) {
        this.view = view;
    }

    @Override
    public final void run() {
        zzbav screen = this.view;
        if (zzbav.zza(screen) != null) {
            zzbav.zza(screen).onPaused();
            zzbav.zza(screen).zzys();
        }
    }

}
