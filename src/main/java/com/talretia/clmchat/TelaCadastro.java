/*
 * Signs up a user in three asynchronous steps, each started only from the previous step's success
 * callback. cadastrar validates the form and asks the backend whether the e-mail is taken,
 * criarConta creates the Firebase Authentication account, and registrar registers it on the
 * backend and stores the returned profile as the session. A failure at any step ends the chain by
 * marking a field or showing an error toast.
 */
package com.talretia.clmchat;

import android.content.Intent;
import android.os.Bundle;
import com.talretia.clmchat.Utils.AppUtils;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;
import com.talretia.clmchat.Core.App;
import com.talretia.clmchat.Entidades.UserInformation;

import es.dmoral.toasty.Toasty;

import app.chat.model.ChatTheme;
import app.chat.model.UserSession;
import app.glide.DefaultPolicy;
import app.request.CadastroEmailRequest;
import app.request.UserRegistrationRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registration: checks that the e-mail is free, creates the Firebase account, registers it on the
 * backend and logs the new user in.
 */
public class TelaCadastro extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tela_cadastro);
    }

    /**
     * Click handler; the checks run in order and stop at the first failure (empty name, mismatched
     * passwords, unticked terms), and only then is the server asked. The name is trimmed, but the
     * e-mail and password are taken exactly as typed.
     */
    public void cadastrar(View view) {
        TextInputLayout tilNome = findViewById(R.id.tilNome);
        TextInputLayout tilEmail = findViewById(R.id.tilEmail);
        TextInputLayout tilSenha = findViewById(R.id.tilSenha);
        TextInputLayout tilRepitaSenha = findViewById(R.id.tilRepitaSenha);
        CheckBox chTermos = findViewById(R.id.chTermos);
        String nome = tilNome.getEditText().getText().toString().trim();
        String email = tilEmail.getEditText().getText().toString();
        String senha = tilSenha.getEditText().getText().toString();

        if (nome.isEmpty()) {
            tilNome.setError(getString(R.string.nome_vazio));
        } else if (!senha.equals(tilRepitaSenha.getEditText().getText().toString())) {
            tilRepitaSenha.setError(getString(R.string.senha_correta));
        } else if (!chTermos.isChecked()) {
            Toasty.error(this, R.string.aceite_termos).show();
        } else {
            // 0 accounts with this e-mail: the e-mail is free
            Response.Listener<String> listener = response -> {
                try {
                    // The reply is a JSON array whose first object carries the count; any count
                    // above zero marks the e-mail field and stops here.
                    if (new JSONArray(response).getJSONObject(0).getInt("quantidade") > 0) {
                        tilEmail.setError(getString(R.string.email_ja_cadastrado));
                    } else {
                        criarConta(nome, email, senha);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toasty.error(this, R.string.algo_deu_errado).show();
                }
            };
            Request<String> request = new CadastroEmailRequest(this, Request.Method.POST, "https://backend.example/verificaremail", listener,
                    error -> Toasty.error(this, R.string.algo_deu_errado).show(), tilEmail);
            request.setRetryPolicy(new DefaultPolicy());
            App.requestQueue.add(request);
        }
    }

    public void criarConta(String nome, String email, String senha) {
        TextInputLayout tilEmail = findViewById(R.id.tilEmail);
        TextInputLayout tilSenha = findViewById(R.id.tilSenha);

        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, senha)
                .addOnFailureListener(e -> {
                    // Failures are told apart by substrings of the exception message; any message
                    // not matched here gets the generic toast.
                    if (e.getMessage().contains("The email address is badly formatted.")) {
                        tilEmail.setError(getString(R.string.insira_email_valido));
                    } else if (e.getMessage().contains("The email address is already in use by another account.")) {
                        tilEmail.setError(getString(R.string.email_ja_cadastrado));
                    } else if (e.getMessage().contains("Password should be at least 6 characters")) {
                        tilSenha.setError(getString(R.string.senha_curta));
                    } else {
                        Toasty.error(this, R.string.algo_deu_errado).show();
                    }
                })
                .addOnSuccessListener(authResult -> registrar(nome, email));
    }

    public void registrar(String nome, String email) {
        Response.Listener<String> listener = response -> {
            try {
                // The first object of the returned array holds the new profile.
                JSONObject jsonObject = new JSONArray(response).getJSONObject(0);
                // When AppUtils.hasText rejects cena, the theme's default cover is used instead.
                String cena = AppUtils.hasText(jsonObject.getString("cena")) ? jsonObject.getString("cena") : ChatTheme.getDefaultCover();
                UserSession.getInstance().setNewUser(
                        this,
                        jsonObject.getInt("id"),
                        jsonObject.getString("nome"),
                        0,
                        jsonObject.getString("foto"),
                        jsonObject.getString("frase"),
                        cena,
                        jsonObject.has("enderecoId") ? jsonObject.getInt("enderecoId") : 0,
                        UserInformation.getDefault().toString()
                );
                // Friends of an account used before on this device stay in Room otherwise
                UserSession.getInstance().clear(this);
                // The topic name comes from the id just stored by setNewUser, so this line must
                // come after it.
                FirebaseMessaging.getInstance().subscribeToTopic("user_" + UserSession.getInstance().getId());
                startActivity(new Intent(this, TelaPrincipal.class));
                // finishAffinity closes this screen and any below it in the task, so Back does not
                // return to sign-up.
                finishAffinity();
            } catch (JSONException e) {
                e.printStackTrace();
                Toasty.error(this, R.string.algo_deu_errado).show();
            }
        };
        // getCurrentUser is read as the request is built, right after criarConta's success, so it
        // is the account just created.
        Request<String> request = new UserRegistrationRequest(this, Request.Method.POST, "https://backend.example/cadastrar", listener,
                error -> Toasty.error(this, R.string.algo_deu_errado).show(), nome, email, FirebaseAuth.getInstance().getCurrentUser());
        request.setRetryPolicy(new DefaultPolicy());
        App.requestQueue.add(request);
    }
}
