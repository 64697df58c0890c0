/*
 * Runs the sign-in screen: on resume it restores the remembered email, password, status and theme,
 * and a button press signs in through Firebase Auth. After a successful sign-in, loginWithServer
 * posts to the backend, builds the UserSession from the returned profile and then calls
 * loadFriends. loadFriends caches the friend list in Room and opens TelaPrincipal. If Firebase
 * reports no such user but the backend knows the email, the Firebase account is created first and
 * the same flow continues. The "LEMBRAR" preferences hold the state shared between resumes and
 * logins: PASS, OLD (the last logged-in email), LEMBRAREMAIL and LEMBRARSENHA.
 */
package com.talretia.clmchat;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import com.talretia.clmchat.Utils.AppUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.CompoundButtonCompat;
import androidx.room.Room;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talretia.clmchat.Adapters.StatusAdapter;
import com.talretia.clmchat.Core.App;
import com.talretia.clmchat.Database.Banco;
import com.talretia.clmchat.Entidades.Friends;
import com.talretia.clmchat.Entidades.Local;
import com.talretia.clmchat.Entidades.UserInformation;
import com.talretia.clmchat.Utils.ImageUtils;
import com.talretia.clmchat.Utils.RequestMap;

import es.dmoral.toasty.Toasty;

import app.common.util.text.StringFactory;
import app.glide.DefaultPolicy;
import app.glide.ThemedActivity;
import app.chat.model.ChatTheme;
import app.chat.model.UserSession;
import app.request.AvatarSelectionListener;
import app.request.LoginFieldWatcher;
import app.request.LoginRequest;
import app.request.EmailCheckRequest;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends ThemedActivity {

    /**
     * Preferences file "LEMBRAR". onResume reads it to fill the form, the login callbacks write
     * the checkbox choices and the password, and loadFriends writes OLD.
     */
    public SharedPreferences prefs;
    /**
     * Built once on the first resume and reused afterwards. It is attached in onResume and
     * detached in onPause so the same watcher is never registered twice on the email field.
     */
    public TextWatcher emailWatcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();

        // On Lollipop and later the status bar becomes fully transparent. KitKat only supports a
        // translucent bar, and older versions keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setContentView(R.layout.activity_tela_login);
        // Opened after setContentView. Every later method that reads or writes prefs assumes
        // onCreate has already set it.
        prefs = getSharedPreferences("LEMBRAR", MODE_PRIVATE);
        // These flags let the layout draw under the status bar, which the transparent bar set
        // above then shows through.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    public void onPause() {
        super.onPause();
        EditText edtEmail = findViewById(R.id.edtEmail);
        // Pairs with addTextChangedListener in onResume. Without the removal, each pause/resume
        // cycle would register the watcher again and its callbacks would run several times per
        // keystroke.
        edtEmail.removeTextChangedListener(emailWatcher);
    }

    @Override
    public void onResume() {
        super.onResume();

        UserSession instance = UserSession.getInstance();
        Spinner spnStatus = findViewById(R.id.spnStatus);
        // The array order defines the status codes: position 0 to 3 is what setSelection restores,
        // what is sent as "status" and what is stored in the session.
        String[] statusList = {
                getResources().getString(R.string.disponivel),
                getResources().getString(R.string.Ocupado),
                getResources().getString(R.string.Ausente),
                getResources().getString(R.string.Invisivel)
        };

        spnStatus.setAdapter(new StatusAdapter(true, LoginActivity.this, R.layout.item_status_entrar, R.id.txtNome, statusList));
        ImageView imgMoldura = findViewById(R.id.imgMoldura);
        // The listener receives the avatar frame so that picking a status can update imgMoldura.
        spnStatus.setOnItemSelectedListener(new AvatarSelectionListener(this, imgMoldura));

        EditText edtSenha = findViewById(R.id.edtSenha);
        EditText edtEmail = findViewById(R.id.edtEmail);
        // PASS is cleared whenever the password checkbox was unchecked at the last login, so this
        // restores an empty field in that case. The email is restored from OLD only while
        // LEMBRAREMAIL is true, which is also the default.
        edtSenha.setText(prefs.getString("PASS", ""));
        edtEmail.setText(prefs.getBoolean("LEMBRAREMAIL", true) ? prefs.getString("OLD", "") : "");

        // The greeting and the saved status apply only when the session already has a name, i.e. a
        // user logged in before.
        if (!instance.getNome().isEmpty()) {
            TextView txtTitulo = findViewById(R.id.textView3);
            String tag;

            try {
                // Takes the first word, e.g. "Ana Souza" gives "Ana". For a name made only of
                // spaces, split returns an empty array, index 0 throws, and the catch falls back
                // to the whole name.
                tag = instance.getNome().split(" ")[0];
            } catch (Exception e) {
                tag = instance.getNome();
            }

            if (txtTitulo != null) {
                // The pattern has no separator, so any spacing must already be part of the
                // bem_vindo_de_volta string.
                txtTitulo.setText(MessageFormat.format("{0}{1}", getString(R.string.bem_vindo_de_volta), tag));
            }

            spnStatus.setSelection(instance.getStatus());
        }

        ImageUtils.loadAvatar(this, imgMoldura, instance.getFotoRight());
        CheckBox chEmail = findViewById(R.id.chEmail);
        CheckBox chSenha = findViewById(R.id.chSenha);

        chEmail.setChecked(prefs.getBoolean("LEMBRAREMAIL", true));
        chSenha.setChecked(prefs.getBoolean("LEMBRARSENHA", true));

        // The watcher captures the views it is given at creation. That works because the layout is
        // inflated only once in onCreate.
        if (emailWatcher == null) {
            emailWatcher = new LoginFieldWatcher(LoginActivity.this, edtEmail, edtSenha, spnStatus, imgMoldura);
        }

        edtEmail.addTextChangedListener(emailWatcher);
        ChatTheme chatTheme = UserSession.getInstance().getScene();
        // Theme color and cover are reapplied on every resume so changes made elsewhere show up
        // when the user returns.
        applyAccentColor(chatTheme.getCor());
        applyCoverWithImage(chatTheme);
    }

    /**
     * Tints the title, the forgot-password link and the three checkboxes with the theme color, or
     * with white in dark mode. Text views that are missing from the layout are skipped, but all
     * three checkboxes must exist or the tint call fails on null.
     */
    public void applyAccentColor(int color) {
        ArrayList<View> textViewsToTint = new ArrayList<>();
        textViewsToTint.add(findViewById(R.id.textView3));
        textViewsToTint.add(findViewById(R.id.txtEsqueceu));

        ArrayList<CheckBox> checkBoxesToTint = new ArrayList<>();
        checkBoxesToTint.add(findViewById(R.id.chEmail));
        checkBoxesToTint.add(findViewById(R.id.chSenha));
        checkBoxesToTint.add(findViewById(R.id.chManter));

        int tintColor = App.isDarkMode(this) ? Color.WHITE : color;

        // setButtonTintList exists on CheckBox only from Lollipop, so older versions go through
        // CompoundButtonCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            for (CheckBox checkBox : checkBoxesToTint) {
                checkBox.setButtonTintList(ColorStateList.valueOf(tintColor));
            }
        } else {
            for (CheckBox checkBox : checkBoxesToTint) {
                CompoundButtonCompat.setButtonTintList(checkBox, ColorStateList.valueOf(tintColor));
            }
        }

        for (View textView : textViewsToTint) {
            if (textView == null) continue;
            ((TextView) textView).setTextColor(tintColor);
        }
    }

    /**
     * Opens the registration screen and leaves this one on the back stack.
     */
    public void cadastrar(View view) {
        startActivity(new Intent(this, TelaCadastro.class));
    }

    /**
     * Checks the email first and then the password, shaking only the first empty field, before
     * calling Firebase. Success continues in loginWithServer, and each failure is mapped to a
     * message by matching text in the exception message.
     */
    public void entrar(View v) {
        EditText edtSenha = findViewById(R.id.edtSenha);
        EditText edtEmail = findViewById(R.id.edtEmail);
        String email = edtEmail.getText().toString();
        String senha = edtSenha.getText().toString();

        if (email.isEmpty()) {
            YoYo.with(Techniques.Shake).playOn(edtEmail);
        } else if (senha.isEmpty()) {
            YoYo.with(Techniques.Shake).playOn(edtSenha);
        } else {
            FirebaseAuth instance = FirebaseAuth.getInstance();
            // The form is hidden here. Every failure branch has to restore it through
            // showLoading(false), which the listener calls at its start and again at its end.
            showLoading(true);

            instance.signInWithEmailAndPassword(email, senha)
                    .addOnFailureListener(e -> {
                        showLoading(false);

                        // The branches compare against exact Firebase message texts, so a message
                        // that changes or is localized falls through to the generic snackbar
                        // branch.
                        if (e.getMessage().contains("The password is invalid or the user does not have a password.")) {
                            Toasty.error(this, R.string.senha_invalida).show();
                        } else if (e.getMessage().contains("There is no user record corresponding to this identifier. The user may have been deleted.")) {

                            // If the backend knows the account, create it in Firebase Auth and log in
                            Request<String> request = new LoginRequest(this, Request.Method.POST, "https://backend.example/userexist", response -> {
                                try {
                                    // The backend is expected to answer with a JSON array whose
                                    // first object carries a "quantidade" count. A Firebase
                                    // account is created only when that count is above zero.
                                    JSONArray jsonArray = new JSONArray(response);
                                    int quantidade = jsonArray.getJSONObject(0).getInt("quantidade");

                                    if (quantidade > 0) {
                                        String senhaAtual = edtSenha.getText().toString();

                                        // Firebase takes no password under six characters.
                                        if (senhaAtual.length() < 6) {
                                            Toasty.error(this, R.string.senha_invalida).show();
                                            return;
                                        }

                                        // createUserWithEmailAndPassword reads the current field
                                        // contents again, so text edited while the check was
                                        // running is the text that gets used.
                                        FirebaseAuth.getInstance().createUserWithEmailAndPassword(edtEmail.getText().toString(), senhaAtual)
                                                .addOnCompleteListener(task -> {
                                                    if (!task.isSuccessful()) {
                                                        Toasty.error(this, R.string.algo_deu_errado).show();
                                                        return;
                                                    }
                                                    FirebaseAuth.getInstance().signInWithEmailAndPassword(edtEmail.getText().toString(), edtSenha.getText().toString());
                                                    loginWithServer();
                                                });
                                    }

                                } catch (JSONException ex) {
                                    // A body that is not the expected array, or lacks
                                    // "quantidade", lands here and is reported as a wrong email or
                                    // password.
                                    Toasty.error(this, R.string.email_ou_senha_incorretos).show();
                                    ex.printStackTrace();
                                }
                            }, response -> {
                                Toasty.error(this, R.string.algo_deu_errado).show();
                            }, edtEmail, edtSenha);
                            // Every backend request in this class uses DefaultPolicy and the
                            // shared App.requestQueue.
                            request.setRetryPolicy(new DefaultPolicy());
                            App.requestQueue.add(request);
                        } else if (e.getMessage().contains("The email address is badly formatted.")) {
                            Toasty.error(this, R.string.insira_email_valido).show();
                        } else if (e.getMessage().contains("The user account has been disabled by an administrator.")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            // The transparent window background set below lets the account_disable
                            // layout supply its own shape.
                            builder.setView(LayoutInflater.from(this).inflate(R.layout.account_disable, null));
                            AlertDialog alertDialog = builder.show();

                            if (alertDialog.getWindow() != null) {
                                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            }
                        } else {
                            e.printStackTrace();
                            Snackbar snackbarMensagem = Snackbar.make(edtEmail, R.string.algo_deu_errado, Snackbar.LENGTH_LONG);
                            // The retry action calls entrar again with the original view, which
                            // repeats the whole validation and sign-in.
                            snackbarMensagem.setAction(getString(R.string.tentar_novamente), view -> entrar(v));
                            snackbarMensagem.getView().setBackgroundColor(cover.getCor());
                            // The action text uses the cover color passed through
                            // AppUtils.scaleColor with 0.1f so it stands out from the snackbar
                            // background.
                            snackbarMensagem.setActionTextColor(AppUtils.scaleColor(cover.getCor(), 0.1f));
                            snackbarMensagem.show();
                        }
                        showLoading(false);
                    }).addOnSuccessListener(authResult -> loginWithServer());
        }
    }

    /**
     * Passes the typed email, possibly empty, as the "email" extra so the reset screen can prefill
     * it.
     */
    public void esqueceuSenha(View view) {
        EditText edtEmail = findViewById(R.id.edtEmail);
        String email = edtEmail.getText().toString();
        startActivity(new Intent(this, TelaEsqueceuSenha.class).putExtra("email", email));
    }

    public void goFacebook(View view) {
        // ACTION_VIEW hands the fixed page address to whatever app handles web links.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://www.facebook.com/examplepage"));
        startActivity(intent);
    }

    public void showTermos(View view) {
        App.openTerms(this);
    }

    /**
     * Posts to the location-aware login endpoint first. If that request fails at the network
     * level, errorListener falls back to the endpoint without location. Both success paths save
     * the remember choices, call setNewUser, then loadFriends and updateStatus.
     */
    public void loginWithServer() {
        CheckBox chEmail = findViewById(R.id.chEmail);
        CheckBox chSenha = findViewById(R.id.chSenha);
        EditText edtSenha = findViewById(R.id.edtSenha);
        EditText edtEmail = findViewById(R.id.edtEmail);
        Spinner spnStatus = findViewById(R.id.spnStatus);

        // On failure, retry the login without location data
        Response.ErrorListener errorListener = error -> {
            error.printStackTrace();
            // Only the fallback's own failure shows the form and an error, so the user sees one
            // message after both attempts have failed.
            Response.ErrorListener retryErrorListener = response -> {
                findViewById(R.id.login).setVisibility(View.VISIBLE);
                findViewById(R.id.logando).setVisibility(View.GONE);
                Toast.makeText(this, getResources().getString(R.string.algo_deu_errado), Toast.LENGTH_SHORT).show();
            };

            Request<String> request = new EmailCheckRequest(this, Request.Method.POST, "https://backend.example/logarWithoutLocal", response -> {
                // PASS holds the password only while the checkbox is ticked and is reset to an
                // empty string otherwise, which is what onResume later restores.
                if (chSenha.isChecked()) {
                    StringFactory.putBoolean(prefs, "LEMBRARSENHA", true);
                    prefs.edit().putString("PASS", edtSenha.getText().toString()).apply();
                } else {
                    StringFactory.putBoolean(prefs, "LEMBRARSENHA", false);
                    prefs.edit().putString("PASS", "").apply();
                }

                // Only the flag is stored here. The email itself goes into OLD later in
                // loadFriends, after the friends are cached.
                if (chEmail.isChecked()) {
                    StringFactory.putBoolean(prefs, "LEMBRAREMAIL", true);
                } else {
                    StringFactory.putBoolean(prefs, "LEMBRAREMAIL", false);
                }

                try {
                    JSONArray jsonArray = new JSONArray(response);
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    // A response without "enderecoId" yields 0. This path passes an empty string
                    // as the last argument, where the main path passes user information.
                    int enderecoId = jsonObject.has("enderecoId") ? jsonObject.getInt("enderecoId") : 0;
                    // Setting the session must come before loadFriends, because loadFriends reads
                    // the email and id from UserSession.
                    UserSession.getInstance().setNewUser(
                            this,
                            jsonObject.getInt("id"),
                            jsonObject.getString("nome"),
                            spnStatus.getSelectedItemPosition(),
                            jsonObject.getString("foto"),
                            jsonObject.getString("frase"),
                            jsonObject.getString("cena"),
                            enderecoId,
                            ""
                    );
                    loadFriends();
                    UserSession.getInstance().updateStatus(this, spnStatus.getSelectedItemPosition());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }, retryErrorListener, edtEmail);
            request.setRetryPolicy(new DefaultPolicy());
            App.requestQueue.add(request);
        };

        // The primary request. Its form body comes from getParams below, and only network or HTTP
        // errors trigger the fallback. A malformed response body is handled in the catch at the
        // end of the callback.
        Request<String> request = new StringRequest(Request.Method.POST, "https://backend.example/logarFirebaseWithLocal", response -> {
            if (chSenha.isChecked()) {
                StringFactory.putBoolean(prefs, "LEMBRARSENHA", true);
                prefs.edit().putString("PASS", edtSenha.getText().toString()).apply();
            } else {
                StringFactory.putBoolean(prefs, "LEMBRARSENHA", false);
                prefs.edit().putString("PASS", "").apply();
            }

            if (chEmail.isChecked()) {
                StringFactory.putBoolean(prefs, "LEMBRAREMAIL", true);
            } else {
                StringFactory.putBoolean(prefs, "LEMBRAREMAIL", false);
            }

            try {
                JSONArray jsonArray = new JSONArray(response);
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                int enderecoId = jsonObject.has("enderecoId") ? jsonObject.getInt("enderecoId") : 0;
                // An empty "cena" is replaced with ChatTheme.getDefaultCover() so the session
                // always gets a cover value.
                String cena = AppUtils.hasText(jsonObject.getString("cena")) ? jsonObject.getString("cena") : ChatTheme.getDefaultCover();
                // The session is built only inside this Firestore callback, once the stored user
                // information for the signed-in uid has been read.
                FirebaseFirestore.getInstance().collection("UsuariosInformation").document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                        .get().addOnSuccessListener(documentSnapshot -> {
                            UserInformation userInformation;
                            if (documentSnapshot != null) {
                                UserInformation storedInformation = documentSnapshot.toObject(UserInformation.class);
                                // A null snapshot, or a document that does not exist (toObject
                                // returns null), both fall back to UserInformation.getDefault().
                                userInformation = storedInformation != null ? storedInformation : UserInformation.getDefault();
                            } else {
                                userInformation = UserInformation.getDefault();
                            }

                            // With a local id the Local document is fetched and attached before
                            // the session is set. Without one, the session is set straight away
                            // with the information as it is.
                            if (AppUtils.hasText(userInformation.getLocalId())) {
                                FirebaseFirestore.getInstance().collection("Local").document(userInformation.getLocalId()).get().addOnSuccessListener(localSnapshot -> {
                                    // The session is set only when this snapshot is non-null.
                                    if (localSnapshot != null) {
                                        userInformation.setLocation(localSnapshot.toObject(Local.class));
                                        try {
                                            UserSession.getInstance().setNewUser(
                                                    this,
                                                    jsonObject.getInt("id"),
                                                    jsonObject.getString("nome"),
                                                    spnStatus.getSelectedItemPosition(),
                                                    jsonObject.getString("foto"),
                                                    jsonObject.getString("frase"),
                                                    cena,
                                                    enderecoId,
                                                    userInformation.toString()
                                            );
                                            loadFriends();
                                            UserSession.getInstance().updateStatus(this, spnStatus.getSelectedItemPosition());
                                        } catch (JSONException e2) {
                                            e2.printStackTrace();
                                        }
                                    }
                                });
                            } else {
                                try {
                                    UserSession.getInstance().setNewUser(
                                            this,
                                            jsonObject.getInt("id"),
                                            jsonObject.getString("nome"),
                                            spnStatus.getSelectedItemPosition(),
                                            jsonObject.getString("foto"),
                                            jsonObject.getString("frase"),
                                            cena,
                                            enderecoId,
                                            userInformation.toString()
                                    );
                                    loadFriends();
                                    UserSession.getInstance().updateStatus(this, spnStatus.getSelectedItemPosition());
                                } catch (JSONException ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
            } catch (JSONException ex) {
                // Only a parse failure of the backend response resets the form here. Exceptions
                // inside the Firestore callbacks are only printed.
                ex.printStackTrace();
                showLoading(false);
                Toasty.error(this, R.string.algo_deu_errado).show();
            }
        }, errorListener) {
            @Override
            public Map<String, String> getParams() {
                // RequestMap supplies the base parameters, and the login fields are added on top.
                // For example, with a pt_BR default locale "pais" is "BR", and "status" is the
                // spinner position as text.
                HashMap<String, String> params = new RequestMap(LoginActivity.this);
                params.put("email", edtEmail.getText().toString());
                params.put("pais", Locale.getDefault().getCountry());
                params.put("uid", FirebaseAuth.getInstance().getCurrentUser().getUid());
                params.put("status", String.valueOf(spnStatus.getSelectedItemPosition()));
                return params;
            }
        };

        request.setRetryPolicy(new DefaultPolicy());
        App.requestQueue.add(request);
    }

    /**
     * Switches between the login form and the logando panel. The background of imgEntrando must be
     * an AnimationDrawable or the cast throws.
     */
    public final void showLoading(boolean loading) {
        ImageView imgEntrando = findViewById(R.id.imgEntrando);
        AnimationDrawable animationDrawable = (AnimationDrawable) imgEntrando.getBackground();

        if (loading) {
            findViewById(R.id.login).setVisibility(View.GONE);
            findViewById(R.id.logando).setVisibility(View.VISIBLE);
            animationDrawable.start();
            animationDrawable.start();
        } else {
            animationDrawable.stop();
            findViewById(R.id.login).setVisibility(View.VISIBLE);
            findViewById(R.id.logando).setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the friend list for the session id and then, on a background thread, syncs it into
     * the "amigos" Room database. It finishes the login by saving OLD, subscribing to the user's
     * topic and replacing the task with TelaPrincipal.
     */
    public final void loadFriends() {
        String email = UserSession.getInstance().getEmail();
        // Both emails are read before the request, so the comparison below uses the previous
        // login's email even though OLD is overwritten afterwards.
        String oldEmail = prefs.getString("OLD", "");

        Request<String> request = new StringRequest(Request.Method.GET,
                StringFactory.newBuilder("https://backend.example/amigos/").append(UserSession.getInstance().getId()).toString(),
                response -> {
                    // Room rejects database queries on the main thread by default, so all DAO work
                    // runs on this new thread.
                    new Thread(() -> {
                        Banco banco = Room.databaseBuilder(this, Banco.class, "amigos").build();

                        // A different account logged in: drop the cached friends
                        if (!email.equalsIgnoreCase(oldEmail)) {
                            banco.friendsDao().deleteAll();
                        }

                        // The TypeToken keeps the generic List<Friends> type so Gson builds
                        // Friends objects instead of maps.
                        ArrayList<Friends> friendsList = new Gson().fromJson(response, new TypeToken<List<Friends>>() {
                        }.getType());

                        for (Friends friend : friendsList) {
                            // A friend not yet stored is inserted and subscribed to the
                            // user_friends_<id> topic. A friend already stored only has its
                            // profile fields refreshed, so each topic subscription happens once,
                            // on first insert.
                            if (banco.friendsDao().findById(friend.getId()) == null) {
                                banco.friendsDao().insert(friend);
                                FirebaseMessaging.getInstance().subscribeToTopic(StringFactory.newBuilder("user_friends_").append(friend.getId()).toString());
                            } else {
                                banco.friendsDao().updateProfile(
                                        friend.getId(),
                                        friend.getUid(),
                                        friend.getFrase(),
                                        friend.getName(),
                                        friend.getFoto(),
                                        friend.getStatus(),
                                        friend.getCoverPic()
                                );
                            }
                        }

                        // The database is closed once the sync is done, before the screen changes.
                        banco.close();

                        try {
                            // A failure to play the sound is caught so that navigation still
                            // happens.
                            MediaPlayer.create(this, R.raw.contact_online).start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // OLD is written only after a successful sync, so the next login compares
                        // against the account whose friends are now cached.
                        prefs.edit().putString("OLD", email).apply();
                        FirebaseMessaging.getInstance().subscribeToTopic(StringFactory.newBuilder("user_").append(UserSession.getInstance().getId()).toString());
                        startActivity(new Intent(this, TelaPrincipal.class));
                        // finishAffinity removes the login screen and anything below it, so Back
                        // from TelaPrincipal does not return here.
                        finishAffinity();
                    }).start();
                },
                error -> {
                    error.printStackTrace();
                    // A failed friend download leaves the user on the login form with an error,
                    // even though the session has already been set.
                    showLoading(false);
                    Toasty.error(this, R.string.algo_deu_errado).show();
                }
        );

        request.setRetryPolicy(new DefaultPolicy());
        App.requestQueue.add(request);
    }
}
