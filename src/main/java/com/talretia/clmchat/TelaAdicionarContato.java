/*
 * Turns an incoming intent into a people search: the data string, with every "mailto:" removed,
 * becomes the "busca" extra for SearchPeopleActivity, and this screen then finishes.
 */
package com.talretia.clmchat;

import android.content.Intent;
import android.os.Bundle;

import app.glide.ThemedActivity;
import app.chat.model.UserSession;

public class TelaAdicionarContato extends ThemedActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String userPessoa = null;

        if (getIntent().getDataString() != null) {
            userPessoa = getIntent().getDataString().replace("mailto:", "");
        }

        Intent intent = new Intent(this, SearchPeopleActivity.class);

        if (userPessoa != null) {
            intent.putExtra("busca", userPessoa);
        }

        startActivity(intent);
        // Finishing right after the start keeps this screen off the back stack.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

        applyCover(UserSession.getInstance().getScene());
    }


}
