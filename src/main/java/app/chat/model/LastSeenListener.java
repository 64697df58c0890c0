/*
 * Shared, stateless Volley success listener that ignores every response; updateLastSeen passes its
 * single instance.
 */
package app.chat.model;

import com.android.volley.Response;

public final class LastSeenListener implements Response.Listener {
    public static final LastSeenListener instance;

    private LastSeenListener() {
    }

    @Override
    public final void onResponse(Object result) {
    }

    static {
        instance = new LastSeenListener();
    }
}
