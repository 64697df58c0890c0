/*
 * On any playback change, whatever the boolean, calls zzamy on the player host, then zzabd on the
 * ad holder, then zzaav on the object returned by its zzabj, in that order.
 */
package ads.client;

import com.google.android.gms.internal.ads.zzbek;
import com.google.android.gms.internal.ads.zzcfo;

public final class PlaybackStateListener implements PlaybackCallback {
    public final zzcfo playerHost;
    public final zzbek adHolder;

    public PlaybackStateListener(final zzcfo playerHost, final zzbek adHolder) {
        this.playerHost = playerHost;
        this.adHolder = adHolder;
    }

    @Override
    public final void onPlaybackChanged(final boolean b) {
        this.playerHost.zzamy();
        this.adHolder.zzabd();
        this.adHolder.zzabj().zzaav();
    }
}
