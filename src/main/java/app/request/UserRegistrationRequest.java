/*
 * A Volley string request for TelaCadastro that registers a user by posting the name, the email,
 * the Firebase user's uid and the device's country.
 */
package app.request;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.auth.FirebaseUser;
import com.talretia.clmchat.TelaCadastro;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UserRegistrationRequest extends StringRequest {

    public final TelaCadastro cadastro;
    public final String name;
    public final String email;
    public final FirebaseUser user;

    public UserRegistrationRequest(TelaCadastro cadastro, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String name, String email, FirebaseUser user) {
        super(method, url, listener, errorListener);
        this.cadastro = cadastro;
        this.name = name;
        this.email = email;
        this.user = user;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("nome", name);
        params.put("email", email);
        // user must be non-null, because its uid is read directly when the body is built.
        params.put("uid", user.getUid());

        // Pega o país do aparelho.
        String country = Locale.getDefault().getCountry();
        params.put("pais", country);
        return params;
    }

}
