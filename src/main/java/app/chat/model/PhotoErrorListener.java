/*
 * Volley error listener bound to one activity: on failure it prints the stack trace and shows the
 * nao_foi_possivel_editar_foto string as a short toast.
 */
package app.chat.model;

import android.widget.Toast;

import com.android.volley.Response;
import com.talretia.clmchat.R;

import com.android.volley.VolleyError;

public final class PhotoErrorListener implements Response.ErrorListener {
    private final android.app.Activity activity;

    public PhotoErrorListener(android.app.Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        Toast.makeText(activity, R.string.nao_foi_possivel_editar_foto, Toast.LENGTH_SHORT).show();
    }
}
