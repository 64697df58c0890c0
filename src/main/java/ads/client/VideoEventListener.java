/*
 * Binder listener for video lifecycle callbacks: start, play, pause, end and mute changes.
 */
package ads.client;

import android.os.IInterface;

public interface VideoEventListener extends IInterface {
    void onVideoEnd();

    void onVideoPause();

    void onVideoMuteChanged(boolean muted);

    void onVideoStart();

    void onVideoPlay();
}
