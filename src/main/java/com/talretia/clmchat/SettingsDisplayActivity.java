/*
 * Edits display preferences kept in the private "DESIGN" shared preferences file and mirrors them
 * on screen. Check boxes and the sort radio group write their values back as soon as they change;
 * tapping one of eight sample avatars stores a code under "tipo_fav" or "tipo_amigos" through
 * escolher. While the screen is resumed it listens for any change to that file, sets the result to
 * RESULT_OK and redraws the avatar highlights and dark mode label. The views those redraws use are
 * looked up in onResume, which must run before any of the apply methods.
 */
package com.talretia.clmchat;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.talretia.clmchat.Activitys.DarkModeActivity;

import app.glide.ThemedActivity;
import app.chat.model.UserSession;

public class SettingsDisplayActivity extends ThemedActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Opened once in onCreate; every write goes through apply, which updates memory at once and
     * saves to disk in the background.
     */
    public SharedPreferences prefs;
    public ImageView favSmallImage, favMediumImage, favNormalImage, favLargeImage,
            friendSmallImage, friendMediumImage, friendNormalImage, friendLargeImage;
    public TextView darkModeText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_display);

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        prefs = getSharedPreferences("DESIGN", MODE_PRIVATE);

        CheckBox chFav = findViewById(R.id.chFavoritos);
        // Each flag defaults to true when never stored, so on first use all four boxes show as
        // checked.
        chFav.setChecked(prefs.getBoolean("mostrar_favoritos", true));
        chFav.setOnCheckedChangeListener((buttonView, isChecked) -> prefs.edit().putBoolean("mostrar_favoritos", isChecked).apply());

        CheckBox chOff = findViewById(R.id.chOffline);
        chOff.setChecked(prefs.getBoolean("mostrar_offline", true));
        chOff.setOnCheckedChangeListener((buttonView, isChecked) -> prefs.edit().putBoolean("mostrar_offline", isChecked).apply());

        CheckBox chGrupos = findViewById(R.id.chGrupos);
        chGrupos.setChecked(prefs.getBoolean("mostrar_grupos", true));
        chGrupos.setOnCheckedChangeListener((buttonView, isChecked) -> prefs.edit().putBoolean("mostrar_grupos", isChecked).apply());

        CheckBox chSug = findViewById(R.id.chSugestao);
        chSug.setChecked(prefs.getBoolean("sugestao", true));
        chSug.setOnCheckedChangeListener((buttonView, isChecked) -> prefs.edit().putBoolean("sugestao", isChecked).apply());
    }

    @Override
    public void onPause() {
        super.onPause();
        // The listener is registered in onResume and removed here, so it only runs while the
        // screen is visible; changes made while paused still show because onResume redraws
        // everything.
        prefs.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        applyCover(UserSession.getInstance().getScene());

        prefs.registerOnSharedPreferenceChangeListener(this);

        // Looked up here rather than in onCreate; the apply methods and the change callback need
        // these fields set.
        favSmallImage = findViewById(R.id.imgPequeno);
        favMediumImage = findViewById(R.id.imgMedio);
        favNormalImage = findViewById(R.id.imgNormal);
        favLargeImage = findViewById(R.id.imgGrande);
        friendSmallImage = findViewById(R.id.imgPequenoo);
        friendMediumImage = findViewById(R.id.imgMedioo);
        friendNormalImage = findViewById(R.id.imgNormall);
        friendLargeImage = findViewById(R.id.imgGrandee);
        darkModeText = findViewById(R.id.txtDarkModeEnabled);

        RadioGroup rg = findViewById(R.id.rgOrdenar);

        // The stored value is the checked button's view id, with R.id.rbStatus as the default.
        int pos = prefs.getInt("ordenar", R.id.rbStatus);

        rg.check(pos);
        // The listener is attached after check, so restoring the saved choice does not write it
        // back.
        rg.setOnCheckedChangeListener((group, checkedId) -> prefs.edit().putInt("ordenar", checkedId).apply());

        applyFavAvatars();
        applyFriendAvatars();
        updateDarkModeLabel();

        ImageView btnMain = findViewById(R.id.btnTelaPrincipal);
        ImageView imgContact = findViewById(R.id.imgContact);
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.title), PorterDuff.Mode.SRC_IN);
        btnMain.setColorFilter(colorFilter);
        imgContact.setColorFilter(colorFilter);
    }

    public void changeModoDark(View v) {
        // Request code 65 is used for the dark mode screen.
        startActivityForResult(new Intent(this, DarkModeActivity.class), 65);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        // Any key change, not only avatar or dark mode keys, marks the result RESULT_OK and
        // refreshes all three displays.
        setResult(RESULT_OK);

        applyFavAvatars();
        applyFriendAvatars();
        updateDarkModeLabel();

    }

    /**
     * Marks the selected friend avatar: the image matching the stored code gets the online
     * drawable and the other three the ocupado ones. With no stored value the code 236 applies,
     * which marks friendMediumImage. A code matching no case leaves the images as they were.
     */
    public final void applyFriendAvatars() {
        int pos = prefs.getInt("tipo_amigos", 236);
        switch (pos) {

            // The small image changes its content through setImageResource while the other three
            // change their background.
            case 496:
                friendSmallImage.setImageResource(R.drawable.online);
                friendMediumImage.setBackgroundResource(R.drawable.av_ocupado);
                friendNormalImage.setBackgroundResource(R.drawable.av_ocupado);
                friendLargeImage.setBackgroundResource(R.drawable.av_ocupado);
                break;
            case 236:
                friendSmallImage.setImageResource(R.drawable.ocupado);
                friendMediumImage.setBackgroundResource(R.drawable.av_online);
                friendNormalImage.setBackgroundResource(R.drawable.av_ocupado);
                friendLargeImage.setBackgroundResource(R.drawable.av_ocupado);
                break;
            case 164:
                friendSmallImage.setImageResource(R.drawable.ocupado);
                friendMediumImage.setBackgroundResource(R.drawable.av_ocupado);
                friendNormalImage.setBackgroundResource(R.drawable.av_online);
                friendLargeImage.setBackgroundResource(R.drawable.av_ocupado);
                break;
            case 526:
                friendSmallImage.setImageResource(R.drawable.ocupado);
                friendMediumImage.setBackgroundResource(R.drawable.av_ocupado);
                friendNormalImage.setBackgroundResource(R.drawable.av_ocupado);
                friendLargeImage.setBackgroundResource(R.drawable.av_online);
                break;
        }
    }

    /**
     * Same scheme as applyFriendAvatars for the favourites row, defaulting to 526, which marks
     * favLargeImage. escolher writes these codes, so both must stay paired: 496 small, 236 medium,
     * 164 normal, 526 large.
     */
    public void applyFavAvatars() {
        int pos = prefs.getInt("tipo_fav", 526);
        switch (pos) {

            case 496:
                favSmallImage.setImageResource(R.drawable.online);
                favNormalImage.setBackgroundResource(R.drawable.av_ocupado);
                favMediumImage.setBackgroundResource(R.drawable.av_ocupado);
                favLargeImage.setBackgroundResource(R.drawable.av_ocupado);
                break;
            case 164:
                favSmallImage.setImageResource(R.drawable.ocupado);
                favNormalImage.setBackgroundResource(R.drawable.av_online);
                favMediumImage.setBackgroundResource(R.drawable.av_ocupado);
                favLargeImage.setBackgroundResource(R.drawable.av_ocupado);
                break;
            case 236:
                favSmallImage.setImageResource(R.drawable.ocupado);
                favNormalImage.setBackgroundResource(R.drawable.av_ocupado);
                favMediumImage.setBackgroundResource(R.drawable.av_online);
                favLargeImage.setBackgroundResource(R.drawable.av_ocupado);
                break;
            case 526:
                favSmallImage.setImageResource(R.drawable.ocupado);
                favNormalImage.setBackgroundResource(R.drawable.av_ocupado);
                favMediumImage.setBackgroundResource(R.drawable.av_ocupado);
                favLargeImage.setBackgroundResource(R.drawable.av_online);
                break;
        }
    }

    /**
     * Labels the stored DARKMODE value: 0, also the default, shows R.string.auto, and the two
     * Configuration night constants show R.string.desativado or R.string.ativado; any other value
     * leaves the text unchanged.
     */
    public final void updateDarkModeLabel() {

        int darkMode = prefs.getInt("DARKMODE", 0);

        switch (darkMode) {

            case 0:

                darkModeText.setText(R.string.auto);

                break;

            case Configuration.UI_MODE_NIGHT_NO:
                darkModeText.setText(R.string.desativado);

                break;

            case Configuration.UI_MODE_NIGHT_YES:
                darkModeText.setText(R.string.ativado);

                break;
        }
    }

    /**
     * Stores the code for the tapped sample image: the first four ids write tipo_fav and the ids
     * ending in a repeated letter write tipo_amigos. The write reaches onSharedPreferenceChanged,
     * which redraws the marked image; taps on any other view change nothing.
     */
    public void escolher(View v) {
        switch (v.getId()) {

            case R.id.imgGrande:
                prefs.edit().putInt("tipo_fav", 526).apply();
                break;
            case R.id.imgPequeno:
                prefs.edit().putInt("tipo_fav", 496).apply();
                break;
            case R.id.imgNormal:
                prefs.edit().putInt("tipo_fav", 164).apply();
                break;
            case R.id.imgMedio:
                prefs.edit().putInt("tipo_fav", 236).apply();
                break;
            case R.id.imgGrandee:
                prefs.edit().putInt("tipo_amigos", 526).apply();
                break;
            case R.id.imgPequenoo:
                prefs.edit().putInt("tipo_amigos", 496).apply();
                break;
            case R.id.imgNormall:
                prefs.edit().putInt("tipo_amigos", 164).apply();
                break;
            case R.id.imgMedioo:
                prefs.edit().putInt("tipo_amigos", 236).apply();
                break;

        }


    }
}
