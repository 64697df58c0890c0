package app.chat.callback;

import com.talretia.clmchat.Entidades.Pessoa;

/**
 * Result of loading a profile: the parsed person, or the error (a VolleyError or a parse error).
 */
public interface ResponseCallback {

    void onResponse(Pessoa pessoa);

    void onError(Exception ex);
}
