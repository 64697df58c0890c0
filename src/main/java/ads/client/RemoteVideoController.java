/*
 * Holds a VideoEventListener reference guarded by a private lock. getController and setController
 * are the only methods that return normally. Every playback, state and loading query throws
 * RemoteException, so a caller's remote-failure handling decides what happens next.
 */
package ads.client;

import android.os.RemoteException;

// Playback control is not available through this controller; every call fails with RemoteException.
public final class RemoteVideoController extends VideoControllerStub {
    /**
     * Guards controller. The field is also volatile, so even an unlocked read would see the latest
     * write.
     */
    public final Object lock;
    public volatile VideoEventListener controller;

    public RemoteVideoController() {
        lock = new Object();
    }

    @Override
    public final float getAspectRatio() throws RemoteException {
        // Throwing reports that no aspect ratio is available, instead of returning a value such as
        // 0 that a caller could mistake for a real reading.
        throw new RemoteException();
    }

    @Override
    public final float getCurrentTime() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final float getDuration() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final int getPlaybackState() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final boolean isCustomControlsEnabled() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final boolean isPlaying() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void pause() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void play() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void setMuted(boolean muted) throws RemoteException {
        // The muted flag is ignored; the call fails just like play and pause.
        throw new RemoteException();
    }

    @Override
    public final void stop() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final VideoEventListener getController() {
        synchronized (this.lock) {
            return this.controller;
        }
    }

    @Override
    public final void setController(VideoEventListener controller) {
        // Replacing the listener under the lock orders the write with concurrent getController
        // reads.
        synchronized (this.lock) {
            this.controller = controller;
        }
    }

    @Override
    public final boolean isLoading() throws RemoteException {
        // isLoading fails as well, unlike the two listener accessors.
        throw new RemoteException();
    }
}
