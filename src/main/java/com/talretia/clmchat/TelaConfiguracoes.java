/*
 * Shows the settings and saves each change the moment a control changes. The sound list saves
 * through SonsAdapter; the font spinner, four style checkboxes and colour swatches write FONTCOLOR
 * and redraw a sample through showExample; the search and song checkboxes write CONF and DESIGN.
 * Everything is wired in onCreate, where fontColor and txtExample are set before bindStyle and
 * showExample first run. onPause stops any sound preview the adapter is playing.
 */
package com.talretia.clmchat;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import com.talretia.clmchat.Utils.AppUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talretia.clmchat.Activitys.AboutAppActivity;
import com.talretia.clmchat.Adapters.ApoiadoresAdapter;
import com.talretia.clmchat.Adapters.SonsAdapter;
import com.talretia.clmchat.Entidades.Mensagens;

import app.glide.ThemedActivity;
import app.chat.model.UserSession;

import java.util.Arrays;
import java.util.List;

/**
 * Settings, one section after another: the message notification sound (SONSCONFIG/SMS), the font,
 * style and colour of sent messages (FONTCOLOR), appearing in searches, the song in the phrase
 * (DESIGN/music), about, and the supporters.
 */
public class TelaConfiguracoes extends ThemedActivity {

    /** Message colours offered; the first is the senders' default. */
    public static final List<Integer> CORES = Arrays.asList(Color.parseColor("#1aa18d"), Color.BLACK, Color.parseColor("#1e88e5"),
            Color.parseColor("#e53935"), Color.parseColor("#8e24aa"), Color.parseColor("#fb8c00"));

    /**
     * Message-style preferences shared by the listeners, bindStyle and showExample.
     */
    public SharedPreferences fontColor;
    /**
     * Kept as a field so onPause can stop its player.
     */
    public SonsAdapter sonsAdapter;
    public TextView txtExample;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tela_configuracoes);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.configuracoes);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Notificacao reads SONSCONFIG/SMS (default "type") as the raw sound name.
        String som = getSharedPreferences("SONSCONFIG", MODE_PRIVATE).getString("SMS", "Type");
        // The adapter receives the stored sound and the key "SMS".
        sonsAdapter = new SonsAdapter(this, som, "SMS");
        RecyclerView rcSomSms = findViewById(R.id.rcSomSms);
        rcSomSms.setLayoutManager(new LinearLayoutManager(this));
        rcSomSms.setAdapter(sonsAdapter);

        fontColor = getSharedPreferences("FONTCOLOR", MODE_PRIVATE);
        txtExample = findViewById(R.id.txtExample);
        Spinner spnFonte = findViewById(R.id.spnFonte);
        spnFonte.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.fontes)));
        // Restores the saved position, defaulting to 0, the first entry of R.array.fontes.
        spnFonte.setSelection(fontColor.getInt("FONTE", 0), false);
        spnFonte.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A list position is stored, so reordering R.array.fontes changes which font an
                // existing choice means.
                fontColor.edit().putInt("FONTE", position).apply();
                showExample();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Each checkbox maps to one boolean key in FONTCOLOR; the keys must match those read in
        // showExample.
        bindStyle(R.id.chNegrito, "NEGRITO");
        bindStyle(R.id.chItalico, "ITALICO");
        bindStyle(R.id.chSublinhado, "SUBLINHADO");
        bindStyle(R.id.chRiscado, "RISCADO");

        AppUtils.addSwatches(findViewById(R.id.colorPicker), CORES, cor -> {
            // The chosen colour is stored as its int value.
            fontColor.edit().putInt("COLOR", cor).apply();
            showExample();
        });
        // Draws the sample once from the saved or default values before any change is made.
        showExample();

        // The server keeps the choice; CONF/BUSCAS only remembers it for this checkbox.
        CheckBox chBuscas = findViewById(R.id.chBuscas);
        chBuscas.setChecked(getSharedPreferences("CONF", MODE_PRIVATE).getBoolean("BUSCAS", true));
        chBuscas.setOnCheckedChangeListener((buttonView, isChecked) -> {
            getSharedPreferences("CONF", MODE_PRIVATE).edit().putBoolean("BUSCAS", isChecked).apply();
            // UserSession is also told, so the server's setting follows the checkbox.
            UserSession.getInstance().updatePermitirEmBuscas(isChecked);
        });

        // UserSession.updateFrase skips a song phrase when DESIGN/music is false.
        SharedPreferences design = getSharedPreferences("DESIGN", MODE_PRIVATE);
        CheckBox chMusica = findViewById(R.id.chMusica);
        chMusica.setChecked(design.getBoolean("music", true));
        // Defaults to true, so a song phrase is allowed until this is unchecked.
        chMusica.setOnCheckedChangeListener((buttonView, isChecked) -> design.edit().putBoolean("music", isChecked).apply());

        RecyclerView rcApoiadores = findViewById(R.id.rcApoiadores);
        rcApoiadores.setLayoutManager(new LinearLayoutManager(this));
        rcApoiadores.setAdapter(new ApoiadoresAdapter(this));
    }

    public void bindStyle(int id, String key) {
        CheckBox checkBox = findViewById(id);
        // Keys not yet saved show as unchecked.
        checkBox.setChecked(fontColor.getBoolean(key, false));
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            fontColor.edit().putBoolean(key, isChecked).apply();
            showExample();
        });
    }

    /** Shows the sample text the way the senders will style a message with these prefs. */
    public void showExample() {
        Mensagens exemplo = new Mensagens();
        exemplo.setFont(fontColor.getInt("FONTE", 0));
        // With no saved colour, the sample uses the first entry of CORES.
        exemplo.setColor(fontColor.getInt("COLOR", CORES.get(0)));
        exemplo.setNegrito(fontColor.getBoolean("NEGRITO", false));
        exemplo.setItalico(fontColor.getBoolean("ITALICO", false));
        exemplo.setSublinhado(fontColor.getBoolean("SUBLINHADO", false));
        exemplo.setRiscado(fontColor.getBoolean("RISCADO", false));
        // The Mensagens is built only from these preferences, so the sample is styled exactly as a
        // message with these values.
        AppUtils.applyStyle(txtExample, exemplo);
    }

    public void sobre(View view) {
        startActivity(new Intent(this, AboutAppActivity.class));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the sound preview when the screen leaves the foreground.
        sonsAdapter.stopPlayer();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes this screen instead of opening a parent activity.
        finish();
        return true;
    }
}
