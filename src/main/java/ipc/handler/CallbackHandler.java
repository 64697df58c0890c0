package ipc.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler on the given looper that hands every message to the callback (for example a
 * common.connection.ConnectionManager).
 */
public final class CallbackHandler extends Handler {
    public CallbackHandler(Looper looper, Handler.Callback callback) {
        // Messages run on the given looper's thread, whichever thread made the handler.
        super(looper, callback);
    }
}
