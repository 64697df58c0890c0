/*
 * Shows one user's profile screen. The header is a collapsing toolbar tinted from the user's
 * theme, with the name and phrase as title and subtitle, the avatar, and a three-tab pager built
 * around the same Pessoa. That Pessoa comes from saved state, from a "pessoa" intent extra, or
 * from an "id" extra. An "id" extra sends an HTTP GET whose response and errors go to a
 * ProfileErrorCallback. With none of these, the screen closes and goes to TelaPrincipal.
 * refreshProfile repaints the header from the shared pessoa field, and runs again when a
 * ProfileChangedEvent arrives between onResume and onPause, the only time the activity is on the
 * bus.
 */
package com.talretia.clmchat.Activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import com.talretia.clmchat.Utils.AppUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.talretia.clmchat.Core.App;
import com.talretia.clmchat.Database.Banco;
import com.talretia.clmchat.Entidades.Apoiadores;
import com.talretia.clmchat.Entidades.Friends;
import com.talretia.clmchat.Entidades.Pessoa;
import com.talretia.clmchat.R;
import com.talretia.clmchat.TelaPrincipal;
import com.talretia.clmchat.Utils.ImageUtils;
import com.talretia.clmchat.VisualizarImagem;

import app.chat.callback.ResponseCallback;
import app.glide.DefaultPolicy;
import app.pager.adapters.ProfilePagerAdapter;
import app.glide.ThemedActivity;
import app.chat.model.ChatTheme;
import app.chat.model.UserSession;
import app.profile.callbacks.ProfileErrorCallback;
import app.chat.core.events.ProfileChangedEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserProfileActivity extends ThemedActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.head)
    public SubtitleCollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.appBar)
    public AppBarLayout appBarLayout;

    @BindView(R.id.container)
    public ViewPager mViewPager;

    @BindView(R.id.img)
    public ImageView imgStatus;

    /**
     * Shared by every method here, and non-null once onCreate gets past the fallback branch. On
     * the "id" path it holds only the id, so name, phrase and scene stay unset.
     */
    public Pessoa pessoa;
    public TabLayout tabLayout;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the Pessoa lets a recreated screen rebuild without the intent extras, which
        // onCreate removes once it has read them.
        outState.putParcelable("pessoa", pessoa);
    }


    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate on recreation, so this assigns the field again from the same bundle
        // that onCreate already read.
        pessoa = savedInstanceState.getParcelable("pessoa");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tela_perfil2);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        tabLayout = findViewById(R.id.tabs);

        // On recreation the saved pessoa is read here, since onRestoreInstanceState runs after
        // onCreate and the intent extras were removed.
        if (savedInstanceState != null) {
            pessoa = savedInstanceState.getParcelable("pessoa");
            if (pessoa != null) refreshProfile();
        }
        if (pessoa == null) {
            if (getIntent().hasExtra("pessoa")) {
                pessoa = getIntent().getParcelableExtra("pessoa");
                //colocando as informaçoes basicas
                refreshProfile();
                // From here on, only the saved instance state can supply pessoa again.
                getIntent().removeExtra("pessoa");

            } else if (getIntent().getExtras() != null && getIntent().hasExtra("id")) {
                // refreshProfile is not called on this path: the network response goes to the
                // callback, not into this object, so the header keeps its layout defaults.
                pessoa = new Pessoa();
                pessoa.setId(getIntent().getExtras().getInt("id"));
                ResponseCallback callback = new ProfileErrorCallback(this);
                // The URL is the id appended to the users path; id 42 gives ".../usuarios/42".
                String url = "https://profiles-server.example/usuarios/" + pessoa.getId();
                Response.Listener<String> listener = response -> AppUtils.deliverProfile(callback, response);
                Response.ErrorListener errorListener = callback::onError;
                Request<String> request = new StringRequest(Request.Method.GET, url, listener, errorListener);
                request.setRetryPolicy(new DefaultPolicy());
                App.requestQueue.add(request);
                getIntent().removeExtra("id");
            } else {
                // Neither extra is present. finishAffinity closes this task's activities, and the
                // return skips the pager setup, which needs a non-null pessoa.
                startActivity(new Intent(this, TelaPrincipal.class));
                finishAffinity();
                return;
            }
        }

        // With three tabs, a limit of 3 keeps every page alive while switching tabs.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(new ProfilePagerAdapter(getSupportFragmentManager(), pessoa));
        tabLayout.setupWithViewPager(mViewPager);
        // The adapter must supply at least three pages, or getTabAt returns null here and the call
        // throws.
        tabLayout.getTabAt(0).setIcon(R.drawable.ic_access_time);
        tabLayout.getTabAt(1).setIcon(R.drawable.ic_peoples);
        tabLayout.getTabAt(2).setIcon(R.drawable.ic_more);
    }

    /**
     * Needs tabLayout to be found and pessoa to be non-null, so within onCreate it can only run
     * after findViewById(R.id.tabs).
     */
    public void refreshProfile() {

        ChatTheme theme = ChatTheme.fromJson(pessoa.getScene());
        int cor = theme.getCor();

        ImageView imgCover = findViewById(R.id.imgCover);
        ImageUtils.loadCoverImage(imgCover, theme);

        // Dark mode overrides only the bar colours with black; the cover image is still loaded
        // from the theme above.
        if (App.isDarkMode(this)) {
            cor = Color.BLACK;
        }

        tabLayout.setBackgroundColor(cor);
        collapsingToolbarLayout.setContentScrimColor(cor);
        // Status and navigation bar colours are only set on API 21 and up; older devices keep
        // their defaults.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(cor);
            getWindow().setNavigationBarColor(cor);
        }
        // The title starts as the profile name; the background lookup below may replace it with
        // the local friend's display name.
        toolbar.setTitle(pessoa.getNome());
        collapsingToolbarLayout.setTitle(pessoa.getNome());
        toolbar.setSubtitle(pessoa.getFrase());
        collapsingToolbarLayout.setSubtitle(pessoa.getFrase());

        pessoa.toString();

        // Opens the image viewer only when getFoto() does not parse as an integer. A non-numeric
        // value, or null, lands in the catch and starts VisualizarImagem, while a value such as
        // "3" makes the tap do nothing.
        findViewById(R.id.img).setOnClickListener(v -> {
            try {
                Integer.parseInt(pessoa.getFoto());
            } catch (Exception e) {
                startActivity(new Intent(this, VisualizarImagem.class)
                        .putExtra("path", pessoa.getFotoRight()));
            }
        });

        // The database is read off the main thread and opened and closed on each refresh. The UI
        // changes are posted back with runOnUiThread, and the avatar loads whether or not a friend
        // row exists.
        new Thread(() -> {

            Banco db = AppUtils.openDatabase(this);

            int id = pessoa.getId();
            Friends f = db.friendsDao().findById(id);

            db.close();

            runOnUiThread(() -> {
                if (f != null) {
                    toolbar.setTitle(f.getNameToShow());
                    collapsingToolbarLayout.setTitle(f.getNameToShow());
                }

                ImageUtils.loadAvatar(UserProfileActivity.this, imgStatus, pessoa.getFotoRight());
            });

        }).start();
        // Makes onPrepareOptionsMenu run again, so the OFICIAL badge matches the current pessoa
        // id.
        invalidateOptionsMenu();

        collapsingToolbarLayout.setSelected(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the register in onResume; any event posted while paused is not delivered to
        // this screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Compares pessoa's id with each supporter's id. Each matching entry adds one OFICIAL
        // item, so a list holding the same id twice shows two badges.
        ArrayList<Apoiadores> oficial = Apoiadores.getAll(this);
        // The menu is built anew on every prepare, so repeated invalidateOptionsMenu calls add the
        // OFICIAL item only once.
        menu.clear();
        for (Pessoa p : oficial) {
            if (pessoa.getId() == p.getId()) {
                MenuItem m = menu.add("OFICIAL");
                m.setIcon(R.drawable.ic_verified_user_24dp);
                m.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                m.setOnMenuItemClickListener(this::onOficialClick);
            }
        }

        return super.onPrepareOptionsMenu(menu);
    }


    /**
     * Returning false leaves the click unconsumed, so the normal menu handling still runs.
     */
    private boolean onOficialClick(MenuItem menuItem) {
        return false;
    }

    /**
     * Takes a View, as a layout click handler does. Only a theme named "custom" opens its image;
     * any other theme, or one with no name, does nothing.
     */
    public void seeScene(View v) {
        ChatTheme theme = new ChatTheme(pessoa.getScene());
        if (theme.getName() != null && theme.getName().equals("custom")) {
            startActivity(new Intent(this, VisualizarImagem.class)
                    .putExtra("path", theme.getImagem()));
        }
    }

    @Subscribe
    public void myProfileChanged(ProfileChangedEvent event) {
        // Acts only when the profile shown is the signed-in user's own. Only the phrase is copied
        // from the session before the full repaint.
        if (pessoa.getId() == UserSession.getInstance().getId()) {
            pessoa.setFrase(UserSession.getInstance().getFrase());
            refreshProfile();
        }
    }
}
