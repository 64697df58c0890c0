/*
 * Brings a LifecycleCallback up to the lifecycle state recorded in a LifecycleCallbackHolder by
 * replaying, in order, each stage that state has passed.
 */
package signin.client;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public final class LifecycleRunnable implements Runnable {
    public final LifecycleCallbackHolder holder;
    public final LifecycleCallback callback;
    public final String bundleKey;

    public LifecycleRunnable(LifecycleCallbackHolder callbackHolder, LifecycleCallback callback, String bundleKey) {
        this.holder = callbackHolder;
        this.callback = callback;
        this.bundleKey = bundleKey;
    }

    /**
     * Each step fires once state reaches its threshold: state 3 gives onCreate, onStart and
     * onResume, state 5 adds onStop and onDestroy, and state 0 fires nothing; onCreate gets the
     * Bundle saved under bundleKey, or null without saved state.
     */
    @Override
    public final void run() {
        if (this.holder.state > 0) {
            this.callback.onCreate(this.holder.savedState != null ? this.holder.savedState.getBundle(this.bundleKey) : null);
        }
        if (this.holder.state >= 2) {
            this.callback.onStart();
        }
        if (this.holder.state >= 3) {
            this.callback.onResume();
        }
        if (this.holder.state >= 4) {
            this.callback.onStop();
        }
        if (this.holder.state >= 5) {
            this.callback.onDestroy();
        }
    }
}
