/*
 * A Volley string request for LoginActivity that posts the email and password fields as the form
 * parameters email and senha.
 */
package app.request;

import android.widget.EditText;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.talretia.clmchat.LoginActivity;

import java.util.HashMap;
import java.util.Map;

public class LoginRequest extends StringRequest {

    public final EditText emailField;
    public final EditText passwordField;
    public final LoginActivity activity;

    public LoginRequest(LoginActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, EditText emailField, EditText passwordField) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.emailField = emailField;
        this.passwordField = passwordField;
    }

    @Override
    public Map<String, String> getParams() {
        String email = emailField.getText().toString();
        String password = passwordField.getText().toString();

        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("senha", password);
        return params;
    }

}
