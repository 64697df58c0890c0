/*
 * Lets the user pick how dark mode is chosen and saves the choice in the DESIGN preferences. The
 * follow-system switch decides whether the value 0 is stored. When that switch is off, the
 * dark-mode switch decides between UI_MODE_NIGHT_YES and UI_MODE_NIGHT_NO. Each change is written
 * at once, and the activity result is set to OK.
 */
package com.talretia.clmchat.Activitys;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.talretia.clmchat.Core.App;
import com.talretia.clmchat.R;

import app.glide.ThemedActivity;

/**
 * Stores the dark mode choice in DESIGN/DARKMODE: 0 follows the system, 16 is off, 32 is on (the
 * Configuration.UI_MODE_NIGHT_* values App.isDarkMode compares with).
 */
public class DarkModeActivity extends ThemedActivity {

    public SharedPreferences prefs;
    public SwitchCompat swFollowSystem, swDarkMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dark_mode);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.modo_escuro);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        prefs = getSharedPreferences("DESIGN", MODE_PRIVATE);
        swFollowSystem = findViewById(R.id.swFollowSystem);
        swDarkMode = findViewById(R.id.swDarkMode);

        // A missing DARKMODE key reads as 0, so the system is followed until a choice is stored.
        swFollowSystem.setChecked(prefs.getInt("DARKMODE", 0) == 0);
        // Shows the effective state: with the stored value 0, isDarkMode reads the night bit of
        // the current configuration.
        swDarkMode.setChecked(App.isDarkMode(this));
        // The switches are set before the listeners are attached, so opening the screen saves
        // nothing.
        swDarkMode.setEnabled(!swFollowSystem.isChecked());

        // While the system is followed the on/off switch only shows the current state.
        swFollowSystem.setOnCheckedChangeListener((buttonView, isChecked) -> {
            swDarkMode.setEnabled(!isChecked);
            // Turning follow-system off stores the state the dark switch already shows: checked
            // gives 32, unchecked gives 16.
            save(isChecked ? 0 : swDarkMode.isChecked() ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO);
        });
        swDarkMode.setOnCheckedChangeListener((buttonView, isChecked) -> save(isChecked ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO));
    }

    public void save(int mode) {
        prefs.edit().putInt("DARKMODE", mode).apply();
        // Only ever sets RESULT_OK, and only after a save, so a caller seeing it knows a choice
        // was written.
        setResult(RESULT_OK);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
