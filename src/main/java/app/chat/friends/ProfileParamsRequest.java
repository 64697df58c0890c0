/*
 * Volley string request that sends the viewed person's id and the logged-in user's id as form
 * parameters.
 */
package app.chat.friends;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.talretia.clmchat.fragments.InforProfileFragment;

import app.chat.model.UserSession;

import java.util.HashMap;
import java.util.Map;

public class ProfileParamsRequest extends StringRequest {

    public final InforProfileFragment fragment;

    public ProfileParamsRequest(InforProfileFragment fragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() {
        // Volley calls this when it builds the body of a POST or PUT, so both ids are read at that
        // moment, not at construction; fragment.pessoa must be set by then.
        Map<String, String> params = new HashMap<>();
        params.put("pessoaId", String.valueOf(fragment.pessoa.getId()));
        params.put("userId", String.valueOf(UserSession.getInstance().getId()));
        return params;
    }
}
