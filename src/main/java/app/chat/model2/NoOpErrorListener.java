package app.chat.model2;

import com.android.volley.Response;

import f.b.b.Callback;

public final class NoOpErrorListener implements Response.a {
    public static final NoOpErrorListener instance;

    private NoOpErrorListener() {
    }

    @Override
    public final void onErrorResponse(Callback error) {
    }

    static {
        instance = new NoOpErrorListener();
    }
}
