/*
 * Runnable that holds an overlay host and an AdOverlayInfoParcel until it is executed. run() calls
 * zzq.zzkv() first. It then passes the host's a_4 field, the parcel and the flag true to zzn.zza.
 */
package ads.client;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzn;
import com.google.android.gms.ads.internal.zzq;
import com.google.android.gms.internal.ads.zzaol;

public final class OverlayOpener implements Runnable {
    public final zzaol overlayHost;
    public final AdOverlayInfoParcel overlayInfo;

    public OverlayOpener(zzaol overlayHost, AdOverlayInfoParcel overlayInfo) {
        this.overlayHost = overlayHost;
        this.overlayInfo = overlayInfo;
    }

    @Override
    public final void run() {
        zzq.zzkv();
        zzn.zza(this.overlayHost.a_4, this.overlayInfo, true);
    }
}
