package app.chat.request;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import app.chat.model.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * Form request asking whether the signed-in user and the given person are friends.
 */
public class FriendshipRequest extends StringRequest {

    public final int pessoaId;

    public FriendshipRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int pessoaId) {
        super(method, url, listener, errorListener);
        this.pessoaId = pessoaId;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("pessoaId", String.valueOf(pessoaId));
        // Read from the current session when Volley builds the body, not when the request is
        // created. A logout in between sends -1.
        params.put("userId", String.valueOf(UserSession.getInstance().getId()));
        return params;
    }
}
