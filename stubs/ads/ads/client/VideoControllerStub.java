/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import ipc.binder.BaseStub;

/** An ad's video controller, over binder. */
public abstract class VideoControllerStub extends BaseStub implements VideoControllerApi {
    private static final String DESCRIPTOR = "com.google.android.gms.ads.internal.client.IVideoController";

    protected VideoControllerStub() {
        super(DESCRIPTOR);
    }

    /** The controller behind the binder if it lives in this process; there is no remote one. */
    public static VideoControllerApi asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof VideoControllerApi ? (VideoControllerApi) local : null;
    }

    public abstract void play() throws RemoteException;

    public abstract void pause() throws RemoteException;

    public abstract void stop() throws RemoteException;

    public abstract void setMuted(boolean muted) throws RemoteException;

    public abstract boolean isPlaying() throws RemoteException;

    public abstract boolean isLoading() throws RemoteException;

    public abstract int getPlaybackState() throws RemoteException;

    public abstract float getDuration() throws RemoteException;

    public abstract float getCurrentTime() throws RemoteException;

    public abstract float getAspectRatio() throws RemoteException;

    public abstract boolean isCustomControlsEnabled() throws RemoteException;

    public abstract VideoEventListener getController();

    public abstract void setController(VideoEventListener controller);
}
