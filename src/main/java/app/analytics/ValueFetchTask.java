/*
 * Reads one config value for the app id into a shared reference, then wakes a thread waiting on
 * that reference.
 */
package app.analytics;

import java.util.concurrent.atomic.AtomicReference;

public final class ValueFetchTask implements Runnable {
    public final ValueProvider owner;
    
    public final AtomicReference result;
    
    public ValueFetchTask(ValueProvider owner,AtomicReference result) {
        this.owner = owner;
        this.result = result;
    }
    
    @Override
    public final void run() {
        synchronized (result) {
            try {
                AppState state = owner.getState();
                state.checkInitialized();
                result.set(owner.runtime.configReader.read(state.appId, Keys.FETCH_VALUE));
            } finally{
                // In finally so a waiter wakes even if the check or read throws; the reference
                // then keeps its previous value.
                result.notify();
            }
        }
    }
    
}
