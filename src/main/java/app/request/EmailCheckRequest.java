/*
 * A Volley string request for LoginActivity that posts the typed email on top of the base
 * parameters a RequestMap builds from the activity.
 */
package app.request;

import android.widget.EditText;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.talretia.clmchat.LoginActivity;
import com.talretia.clmchat.Utils.RequestMap;

import java.util.HashMap;
import java.util.Map;

public class EmailCheckRequest extends StringRequest {

    public final LoginActivity activity;
    public final EditText emailField;

    public EmailCheckRequest(LoginActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, EditText emailField) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.emailField = emailField;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new RequestMap(activity);
        params.put("email", emailField.getText().toString());
        return params;
    }

}
