/*
 * A Volley string request for the forgotten-password screen that posts email, newPassword and text
 * as form fields.
 */
package app.request;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.talretia.clmchat.TelaEsqueceuSenha;

import java.util.HashMap;
import java.util.Map;

public class PasswordResetRequest extends StringRequest {

    public final TelaEsqueceuSenha screen;
    public final String email;
    public final String text;

    public PasswordResetRequest(TelaEsqueceuSenha screen, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String email, String text) {
        super(method, url, listener, errorListener);
        this.screen = screen;
        this.email = email;
        this.text = text;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("newPassword", screen.newPassword);
        params.put("text", text);
        return params;
    }

}
