/*
 * Shared, stateless Volley success listener that ignores the reply; updateScene passes its single
 * instance.
 */
package app.chat.model;

import com.android.volley.Response;

public final class UpdateSceneListener implements Response.Listener {
    public static final UpdateSceneListener instance;

    private UpdateSceneListener() {
    }

    @Override
    public final void onResponse(Object result) {
    }

    static {
        instance = new UpdateSceneListener();
    }
}
