/*
 * A splash screen that waits for the user to continue or, when the saved "don't show again" flag
 * is set, moves straight on to the main screen for a logged-in user or to login otherwise.
 */
package com.talretia.clmchat;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import app.chat.model.UserSession;

import app.common.util.text.StringFactory;

public class TelaSplach extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tela_splach);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onResume() {
        super.onResume();

        final SharedPreferences pref = getSharedPreferences("CONF", Context.MODE_PRIVATE);
        boolean naover = pref.getBoolean("NAOVER", false);
        ((CheckBox) findViewById(R.id.chNaoVer)).setOnCheckedChangeListener((buttonView, isChecked) -> StringFactory.putBoolean(pref, "NAOVER", isChecked));

        if (naover)
            continuar(null);
    }

    /**
     * The View parameter matches an onClick handler signature, and onResume passes null; finish
     * removes the splash from the back stack.
     */
    public void continuar(View view) {
        Class cls = UserSession.getInstance().hasUser() ? TelaPrincipal.class : LoginActivity.class;
        startActivity(new Intent(TelaSplach.this, cls));
        finish();
    }
}
