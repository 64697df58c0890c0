/*
 * Main screen after login: a header with the user's avatar, name, phrase and status spinner, two
 * tabs from HomePagerAdapter, a search field, a friend-invite counter and a banner fragment.
 * onCreate styles the window, builds the tabs and header, registers on EventBus and loads the
 * invite count. It then checks the Firebase session and sends the user to LoginActivity when there
 * is no user or the reload fails. It also schedules a repeating broadcast. Bus events and the
 * results of child screens refresh the invite count, the phrase or the header, and onResume
 * reloads the cover and the profile. When the package name differs from the one hard-coded here, a
 * background check of its store page can block the screen with a dialog.
 */
package com.talretia.clmchat;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.talretia.clmchat.Adapters.StatusAdapter;
import com.talretia.clmchat.Core.App;
import com.talretia.clmchat.CustomViews.TextViewCLM;
import com.talretia.clmchat.Entidades.Friends;
import com.talretia.clmchat.Entidades.FriendsRequest;
import com.talretia.clmchat.Receiver.UpdateNotification;
import com.talretia.clmchat.Utils.ImageUtils;

import es.dmoral.toasty.Toasty;

import app.chat.core.SearchTextWatcher;
import app.glide.DefaultPolicy;
import app.chat.friends.WhatsNewDialog;
import app.chat.friends.AdBannerFragment;
import app.pager.adapters.HomePagerAdapter;
import app.glide.ThemedActivity;
import app.chat.model.UserSession;
import app.chat.core.events.SearchEvent;
import app.chat.core.events.FriendRemovedEvent;
import app.chat.core.events.ProfileChangedEvent;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Connection;
import org.jsoup.Jsoup;

public class TelaPrincipal extends ThemedActivity implements View.OnClickListener {
    /**
     * Shows the user's phrase; updateFrase is the only place that writes it.
     */
    public TextViewCLM fraseView;
    public EditText searchField;

    /**
     * The view is not read, so the store dialog calls this with null.
     */
    public void baixar(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.talretia.clmchat")));
    }

    /**
     * Rebuilds the header from UserSession each time it runs, creating a new spinner adapter and
     * listener; onResume and setupHeaderButtons both call it.
     */
    public final void refreshProfile() {

        final ImageView frameImg = findViewById(R.id.frameImg);
        final Spinner spinner = findViewById(R.id.spnStatus);
        TextView nomeView = findViewById(R.id.txtNome);
        nomeView.setText(UserSession.getInstance().getNome());
        updateFrase(UserSession.getInstance().getFrase());

        ImageUtils.loadAvatarWithStatus(this, frameImg, UserSession.getInstance().getFotoRight(),
                UserSession.getInstance().getStatus());

        // Five entries: positions 0 to 3 are statuses in the same numbering as UserSession's
        // status, as the setSelection below relies on; position 4 logs out.
        spinner.setAdapter(
                new StatusAdapter(false,
                        this,
                        R.layout.item_status_entrar,
                        R.id.txtNome,
                        new String[]{
                                getResources().getString(R.string.disponivel),
                                getResources().getString(R.string.Ocupado),
                                getResources().getString(R.string.Ausente),
                                getResources().getString(R.string.Invisivel),
                                getString(R.string.sair)
                        }));

        // The stored status is selected before the listener is attached, with no animation.
        spinner.setSelection(UserSession.getInstance().getStatus(), false);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Example: position 1 gives av_ocupado at full opacity and saves status 1;
                // position 3 gives av_offline at 0.4 opacity; position 4 goes to the logout branch
                // and changes no status.
                if (position < 4) {
                    switch (position) {
                        case 0:
                            frameImg.setBackgroundResource(R.drawable.av_online);
                            break;
                        case 1:
                            frameImg.setBackgroundResource(R.drawable.av_ocupado);
                            break;
                        case 2:
                            frameImg.setBackgroundResource(R.drawable.av_ausente);
                            break;
                        default:
                            frameImg.setBackgroundResource(R.drawable.av_offline);
                    }
                    frameImg.setAlpha(position >= 3 ? 0.4f : 1);
                    UserSession.getInstance().updateStatus(TelaPrincipal.this, position);
                } else {

                    Toasty.error(TelaPrincipal.this, R.string.fazendo_logout).show();
                    // removeUser takes a success and a failure callback; both open LoginActivity
                    // with CLEAR_TOP and CLEAR_TASK so no earlier screen stays behind, then finish
                    // this one. On failure the spinner first returns to the stored status and an
                    // error is shown.
                    UserSession.getInstance().removeUser(TelaPrincipal.this, () -> {
                                startActivity(new Intent(TelaPrincipal.this, LoginActivity.class)
                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                finish();
                            },
                            () -> {
                                spinner.setSelection(UserSession.getInstance().getStatus(), false);
                                Toasty.error(TelaPrincipal.this, getString(R.string.algo_deu_errado)).show();

                                startActivity(new Intent(TelaPrincipal.this, LoginActivity.class)
                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                finish();
                            });
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    public void setupHeaderButtons() {
        // The header profile is refreshed first; settings results (code 428) come back through
        // here to pick up changes.
        refreshProfile();
        ImageButton adicionar = findViewById(R.id.btnAdd);
        adicionar.setOnClickListener(v -> {
            LayoutInflater inflater = LayoutInflater.from(TelaPrincipal.this);
            final Dialog dialog = new Dialog(TelaPrincipal.this);
            View dialogView = inflater.inflate(R.layout.adicionar_contato, null);
            final EditText edtEmail = dialogView.findViewById(R.id.edtEmail);
            Button btnAdicionar = dialogView.findViewById(R.id.btnAdicionar);

            btnAdicionar.setOnClickListener(clickedButton -> {
                String email = edtEmail.getText().toString();
                // An empty address only closes the dialog; otherwise the search screen opens with
                // the text as its "busca" extra.
                if (edtEmail.getText().toString().isEmpty()) {
                    dialog.dismiss();
                    return;
                }
                dialog.dismiss();
                startActivity(new Intent(TelaPrincipal.this, SearchPeopleActivity.class)
                        .putExtra("busca", email));
            });
            dialog.setContentView(dialogView);
            dialog.setCancelable(true);
            dialog.show();
        });
        int color = getThemeColor(true);
        // The add button gets the theme's tint, and the same ColorFilter object is then set on the
        // three other header buttons so all four match.
        adicionar.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        ColorFilter colorFilter = adicionar.getColorFilter();
        ((ImageButton) findViewById(R.id.btnExibicoes)).setColorFilter(colorFilter);
        ((ImageButton) findViewById(R.id.btnConfiguracoes)).setColorFilter(colorFilter);
        ((ImageButton) findViewById(R.id.btnProcurar)).setColorFilter(colorFilter);
    }

    /**
     * Asks the server for this user's pending invites and shows or hides the banner. With
     * "quantidade" 3, the layout appears and every "%s" in the string resource becomes "3"; the
     * pattern has no regex metacharacters, so replaceAll works as a literal replace. A JSON error
     * leaves the banner as it was, while a request error hides it. Volley delivers both callbacks
     * on the main thread.
     */
    public void loadInvitesCount() {
        final LinearLayout convitesLayout = findViewById(R.id.convites);
        Request<?> request = new StringRequest(Request.Method.GET,
                "https://backend.example/convitescount/" + UserSession.getInstance().getId(),
                response -> {

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getInt("quantidade") > 0) {
                            convitesLayout.setVisibility(View.VISIBLE);
                            TextView txtConvites = findViewById(R.id.txtConvites);
                            txtConvites.setText(
                                    getResources().getString(R.string.voc_tem_convite_de_amizade).
                                            replaceAll("%s", String.valueOf(jsonObject.getInt("quantidade")))
                            );
                        } else {
                            convitesLayout.setVisibility(View.GONE);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    convitesLayout.setVisibility(View.GONE);
                    error.printStackTrace();
                });
        // Retry behaviour comes from DefaultPolicy, and App.instance owns the shared request
        // queue.
        request.setRetryPolicy(new DefaultPolicy());

        App.instance.addToRequestQueue(request);
    }

    /**
     * A profile change posted on the bus refreshes only the phrase, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myProfileChanged(ProfileChangedEvent eventBusMyProfileChanged) {
        updateFrase(UserSession.getInstance().getFrase());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 22 comes back from the invites screen and recounts invites; 428 comes back from settings
        // and rebuilds the header. Any other code, such as 562 from the display settings, does
        // nothing here.
        switch (requestCode) {
            case 22:
                loadInvitesCount();
                break;
            case 428:
                setupHeaderButtons();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Any id not listed falls to default and opens settings for result 428.
        switch (view.getId()) {
            case R.id.btnLive:
                WhatsNewDialog whatsNewDialog = new WhatsNewDialog();
                whatsNewDialog.show(getSupportFragmentManager(), "THIS");
                break;
            case R.id.btnProcurar:
            case R.id.edtProcurar:
                // The search text is taken and the field cleared before the search screen opens,
                // so the field is empty on return.
                String busca = searchField.getText().toString();
                searchField.setText("");
                startActivity(new Intent(this, SearchPeopleActivity.class).putExtra("busca", busca));
                break;
            case R.id.convites:
                startActivityForResult(new Intent(this, TelaSocitacaoAmizade.class)
                        .putExtra("texto", ((TextView) findViewById(R.id.txtConvites)).getText()), 22);
                break;
            case R.id.txtFrase:
                startActivity(new Intent(this, TelaMeuPerfil.class).putExtra("frase", true));
                break;
            case R.id.btnExibicoes:
                startActivityForResult(new Intent(this, SettingsDisplayActivity.class), 562);
                break;
            default:
                startActivityForResult(new Intent(this, TelaConfiguracoes.class),428);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recebiSolicitacoes(FriendsRequest friendsRequest) {
        loadInvitesCount();
    }

    /**
     * Sticky, so an event posted before registration is still delivered on register. Removing it
     * makes it count once and not return on a later registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateFriendsList(FriendRemovedEvent eventBusFriendRemoved) {
        EventBus.getDefault().removeStickyEvent(eventBusFriendRemoved);
        loadInvitesCount();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();

        // On Lollipop and later the window draws a transparent status bar itself and tints the
        // navigation bar with the theme; KitKat only gets a translucent status bar. With
        // LAYOUT_FULLSCREEN below, content extends behind the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);

            window.setNavigationBarColor(getThemeColor(false));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setContentView(R.layout.tela_principal_teste);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        fraseView = findViewById(R.id.txtFrase);

        searchField = findViewById(R.id.edtProcurar);
        searchField.addTextChangedListener(new SearchTextWatcher(this));
        // Enter or d-pad center on key down acts like the search button. Returning true consumes
        // the key; any other key returns false and goes to normal handling.
        searchField.setOnKeyListener((view, keyCode, keyEvent) -> {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {

                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                    case KeyEvent.KEYCODE_ENTER:
                        onClick(findViewById(R.id.edtProcurar));
                        return true;
                    default:
                        break;
                }
            }
            return false;
        });
        TabLayout tabLayout = findViewById(R.id.tabs);
        ViewPager viewPager = findViewById(R.id.vpInicio);
        viewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        // A tab can be null if the adapter has fewer pages, hence the checks; both icons share one
        // filter.
        TabLayout.Tab home = tabLayout.getTabAt(0);
        TabLayout.Tab contacts = tabLayout.getTabAt(1);
        PorterDuffColorFilter corFiltro = new PorterDuffColorFilter(Color.parseColor("#78FFFFFF"), PorterDuff.Mode.SRC_IN);
        if (home != null) {
            home.setIcon(R.drawable.ic_home_black_24dp);
            home.getIcon().setColorFilter(corFiltro);
        }
        if (contacts != null) {
            contacts.setIcon(R.drawable.more_people_drawable);
            contacts.getIcon().setColorFilter(corFiltro);
        }
        tabLayout.setBackgroundColor(UserSession.getInstance().getScene().getCor());
        viewPager.setCurrentItem(0, false);
        loadInvitesCount();
        // The network call runs on its own thread, with a 30 s timeout. ignoreHttpErrors makes a
        // 404 come back as a response instead of an exception. On 404 a non-cancelable dialog
        // offers the store page or closes this screen; an IOException is only logged and shows
        // nothing.
        if (!getPackageName().equals("com.talretia.clmchat")) {

            new Thread(() -> {
                try {
                    final Connection.Response response = Jsoup.connect("https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=pt")
                            .timeout(30000)
                            .ignoreHttpErrors(true)
                            .execute();

                    runOnUiThread(() -> {
                        if (response.statusCode() == 404) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(TelaPrincipal.this);
                            builder.setTitle("Oops...");
                            builder.setMessage(getString(R.string.como_usar_clm));
                            builder.setCancelable(false);
                            builder.setPositiveButton(
                                    getString(R.string.baixar), (dialog, which) -> baixar(null));

                            builder.setNegativeButton(
                                    getString(R.string.cancelar), (dialog, which) -> finish());

                            builder.show();
                        }

                    });

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }).start();
        }

        // Registered before the session check and the header setup; a pending sticky
        // FriendRemovedEvent is delivered right away. onDestroy unregisters.
        EventBus.getDefault().register(this);
        setupHeaderButtons();
        UserSession.getInstance().updateLastSeen();
        Friends.getFriendsOnServer(this);
        // With no signed-in user the session is removed at once. Otherwise the user is reloaded,
        // and if that reload fails the app signs out and removes the session. Every failure path
        // ends in LoginActivity.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            UserSession.getInstance().removeUser(TelaPrincipal.this, () -> {
                        startActivity(new Intent(TelaPrincipal.this, LoginActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        finish();
                    },
                    () -> {
                        Toasty.error(TelaPrincipal.this, getString(R.string.algo_deu_errado)).show();

                        startActivity(new Intent(TelaPrincipal.this, LoginActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        finish();

                    });
        } else {
            FirebaseAuth.getInstance().getCurrentUser().reload().addOnCompleteListener(task -> {
                if (task.getException() != null) {
                    task.getException().printStackTrace();
                    FirebaseAuth.getInstance().signOut();
                    Toasty.error(TelaPrincipal.this, R.string.fazendo_logout).show();
                    UserSession.getInstance().removeUser(TelaPrincipal.this, () -> {
                                startActivity(new Intent(TelaPrincipal.this, LoginActivity.class)
                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                finish();
                            },
                            () -> {
                                Toasty.error(TelaPrincipal.this, getString(R.string.algo_deu_errado)).show();
                                startActivity(new Intent(TelaPrincipal.this, LoginActivity.class)
                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                finish();

                            });
                }
            });
        }
        // Schedule a repeating broadcast to UpdateNotification
        long milisegundos = TimeUnit.MINUTES.toMillis(192);
        // 192 minutes is 11,520,000 ms; the first broadcast fires one interval from now and then
        // repeats at that interval, waking the device. Request code 2 and the same intent give the
        // same PendingIntent on each onCreate, so setRepeating replaces the earlier alarm rather
        // than adding another.
        Intent notificationReceiverIntent = new Intent(TelaPrincipal.this,
                UpdateNotification.class);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(TelaPrincipal.this,
                2,
                notificationReceiverIntent, 0);

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                    new Date().getTime() + milisegundos,
                    milisegundos,
                    alarmIntent);
        }

        // A banner fragment is added to newsFrameFriend each time onCreate runs.
        FrameLayout bannerLayout = findViewById(R.id.newsFrameFriend);
        AdBannerFragment bannerFragment = new AdBannerFragment();
        getSupportFragmentManager().beginTransaction()
                .add(bannerLayout.getId(), bannerFragment).commit();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        // Detaching stops status changes from firing while paused; onResume calls refreshProfile,
        // which attaches a new listener.
        super.onPause();
        ((Spinner) findViewById(R.id.spnStatus)).setOnItemSelectedListener(null);
    }

    @Override
    public void onResume() {

        super.onResume();
        // Cover, header and phrase reload on each resume so edits made in profile or settings
        // screens show up.
        ImageView imgCover = findViewById(R.id.imgCover);
        ImageUtils.loadProfileImage(this, imgCover, UserSession.getInstance().getScene(), false);
        refreshProfile();
        updateFrase(UserSession.getInstance().getFrase());

    }

    // Publishes the typed search text to event subscribers
    public static void postSearch(TelaPrincipal principal, String busca) {
        EventBus.getDefault().post(new SearchEvent(busca));
    }

    public void updateFrase(String frase) {
        // A blank or whitespace-only phrase, such as "  ", shows the placeholder prompt instead.
        // The theme color is applied again to the navigation bar and the tabs, so a theme change
        // shows up whenever the phrase is refreshed.
        if (frase.trim().isEmpty()) {
            frase = getResources().getString(R.string.compartilhe_uma_mensagem_rapida);
        }
        fraseView.setFrase(frase);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getThemeColor(false));
        }
        fraseView.requestFocus();

        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setBackgroundColor(getThemeColor(false));
    }
}
