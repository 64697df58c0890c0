/*
 * A Volley string request for TelaCadastro that sends one form field, email. The value is taken
 * from the EditText inside a TextInputLayout at the moment the request body is built.
 */
package app.request;

import android.widget.EditText;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.textfield.TextInputLayout;
import com.talretia.clmchat.TelaCadastro;

import java.util.HashMap;
import java.util.Map;

public class CadastroEmailRequest extends StringRequest {

    public final TelaCadastro cadastro;
    public final TextInputLayout layout;

    public CadastroEmailRequest(TelaCadastro cadastro, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, TextInputLayout layout) {
        super(method, url, listener, errorListener);
        this.cadastro = cadastro;
        this.layout = layout;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> parametros = new HashMap<>();
        EditText editText = layout.getEditText();
        parametros.put("email", editText.getText().toString());
        return parametros;
    }

}
