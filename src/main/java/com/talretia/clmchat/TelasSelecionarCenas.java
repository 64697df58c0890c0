package com.talretia.clmchat;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talretia.clmchat.Utils.ImageUtils;

import app.chat.model.ChatTheme;
import app.chat.model.UserSession;
import app.glide.ThemedActivity;

import java.util.List;

/**
 * Cover scene chooser (request 59 from TelaMeuPerfil, which reloads the session scene on return
 * whatever the result). A tap on one of the built-in scenes saves it in the session (COVER) and
 * on the server (updatescene); "criar" opens TelaCriarPropriaScene for an own picture.
 */
public class TelasSelecionarCenas extends ThemedActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_telas_selecionar_cenas);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.cena);
        setSupportActionBar(toolbar);

        RecyclerView rcScene = findViewById(R.id.rcScene);
        rcScene.setLayoutManager(new GridLayoutManager(this, 2));
        // Only the built-in scenes are listed. A custom one is reached through criarPropriaCena.
        rcScene.setAdapter(new ScenesAdapter(ChatTheme.getScenes()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also shows a custom scene saved by TelaCriarPropriaScene.
        showScene(UserSession.getInstance().getScene());
    }

    public void showScene(ChatTheme scene) {
        applyCoverWithImage(scene);
        // The navigation bar colour follows the scene's colour.
        ChatTheme.changeActivityNavigationColor(this, scene.getCor());
    }

    /** UserSession.updateScene only tells the server, so the session is updated here first. */
    public void onSceneChosen(ChatTheme scene) {
        UserSession.getInstance().setNewUser(this, -1, null, -1, null, null, scene.toString(), -1, null);
        UserSession.getInstance().updateScene(this, scene);
        // The scene is shown at once, without waiting for the server.
        showScene(scene);
    }

    public void criarPropriaCena(View view) {
        // Started without asking for a result. The custom scene it saves is shown by onResume when
        // this screen returns.
        startActivity(new Intent(this, TelaCriarPropriaScene.class));
    }

    public class ScenesAdapter extends RecyclerView.Adapter<ScenesAdapter.Holder> {
        public final List<ChatTheme> scenes;

        public ScenesAdapter(List<ChatTheme> scenes) {
            this.scenes = scenes;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cena, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            ChatTheme scene = scenes.get(position);
            ImageUtils.loadCoverImage(holder.imgCover2, scene);
            // Each bind replaces the click listener, so a recycled holder always picks the scene
            // at its current position.
            holder.imgCover2.setOnClickListener(v -> onSceneChosen(scene));
        }

        @Override
        public int getItemCount() {
            return scenes.size();
        }

        public class Holder extends RecyclerView.ViewHolder {
            public final ImageView imgCover2;

            public Holder(View itemView) {
                super(itemView);
                imgCover2 = itemView.findViewById(R.id.imgCover2);
            }
        }
    }
}
