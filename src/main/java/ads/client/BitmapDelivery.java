/*
 * Packages a target and a bitmap so that passing the bitmap to the target can be queued and run
 * later as a Runnable.
 */
package ads.client;

import android.graphics.Bitmap;

import com.google.android.gms.internal.ads.zzaue;

public final class BitmapDelivery implements Runnable {

    public final Bitmap bitmap;

    public final zzaue target;

    public BitmapDelivery(zzaue target, Bitmap bitmap) {
        this.target = target;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        target.zza(this.bitmap);
    }
}
