/*
 * Shared, stateless Volley error listener that silently drops every failure;
 * updatePermitirEmBuscas uses its single instance, so errors there go unreported.
 */
package app.chat.model;

import com.android.volley.Response;

import com.android.volley.VolleyError;

public final class NoOpErrorListener implements Response.ErrorListener {
    public static final NoOpErrorListener instance;

    private NoOpErrorListener() {
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
    }

    static {
        instance = new NoOpErrorListener();
    }
}
