/*
 * Task that hands its AdEventListener to zzb on the object from zzq.zzls() whenever the task is
 * run.
 */
package ads.client;

import com.google.android.gms.ads.internal.zzq;

public final class RegisterListenerTask implements Runnable {
    public final AdEventListener listener;

    public RegisterListenerTask(AdEventListener adEventListener) {
        this.listener = adEventListener;
    }

    @Override
    public final void run() {
        zzq.zzls().zzb(this.listener);
    }
}
