/*
 * Sends a forgotten-password reset: the e-mail field is prefilled from the launching intent's
 * "email" extra, and redefinir makes a random password, then posts it with the address through
 * PasswordResetRequest on the app's shared request queue. Success closes the screen; an error only
 * shows a toast, so the user can try again.
 */
package com.talretia.clmchat;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.google.android.material.textfield.TextInputLayout;
import com.talretia.clmchat.Core.App;

import es.dmoral.toasty.Toasty;

import app.glide.DefaultPolicy;
import app.request.PasswordResetRequest;

import java.security.SecureRandom;

/**
 * Forgotten password: the backend stores a new generated password for the e-mail and sends it there.
 */
public class TelaEsqueceuSenha extends AppCompatActivity {

    public String newPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tela_esqueceu_senha);
        TextInputLayout tilEmail = findViewById(R.id.tilEmail);
        tilEmail.getEditText().setText(getIntent().getStringExtra("email"));
    }

    public void redefinir(View view) {
        TextInputLayout tilEmail = findViewById(R.id.tilEmail);
        String email = tilEmail.getEditText().getText().toString();

        // Only an empty field is rejected here; the address format itself is not checked.
        if (email.isEmpty()) {
            tilEmail.setError(getString(R.string.insira_email_valido));
            return;
        }

        // nextInt(900000) gives 0 to 899999, so the sum is always six digits, e.g. 42 becomes
        // "100042".
        newPassword = String.valueOf(100000 + new SecureRandom().nextInt(900000));
        Request<String> request = new PasswordResetRequest(this, Request.Method.POST, "https://backend.example/redefinirsenha", response -> {
            Toasty.success(this, R.string.nova_senha_enviada).show();
            finish();
        }, error -> Toasty.error(this, R.string.algo_deu_errado).show(), email, getString(R.string.texto_nova_senha, newPassword));
        request.setRetryPolicy(new DefaultPolicy());
        App.requestQueue.add(request);
    }
}
