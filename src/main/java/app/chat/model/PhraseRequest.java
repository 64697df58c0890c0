/*
 * Volley string request that posts a user id and a phrase as form parameters; removeUser uses it
 * to send the remembered FRASEOLD phrase before local sign-out finishes.
 */
package app.chat.model;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.talretia.clmchat.Utils.RequestMap;

import java.util.HashMap;
import java.util.Map;

public class PhraseRequest extends StringRequest {
    public final UserSession userSession;
    public final String fraseOld;
    public final Context context;

    public PhraseRequest(UserSession session, int method, String url, Response.Listener<String> stringListener, Response.ErrorListener errorListener, Context context, String fraseOld) {

        super(method, url, stringListener, errorListener);
        this.userSession = session;
        this.context = context;
        this.fraseOld = fraseOld;
    }

    @Override
    public Map<String, String> getParams() {
        // Starts from a RequestMap built with the context, then adds userId from the session and
        // the stored old phrase as frase, so these two keys override any same-named entries.
        HashMap<String, String> params = new RequestMap(context);
        params.put("userId", String.valueOf(userSession.id));
        params.put("frase", fraseOld);
        return params;
    }
}
