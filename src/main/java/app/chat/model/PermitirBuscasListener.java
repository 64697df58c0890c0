/*
 * Shared, stateless Volley success listener that ignores the reply; updatePermitirEmBuscas passes
 * its single instance.
 */
package app.chat.model;

import com.android.volley.Response;

public final class PermitirBuscasListener implements Response.Listener {
    public static final PermitirBuscasListener instance;

    private PermitirBuscasListener() {
    }

    @Override
    public final void onResponse(Object result) {
    }

    static {
        instance = new PermitirBuscasListener();
    }
}
