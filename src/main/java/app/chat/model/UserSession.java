/*
 * Holds the signed-in user's profile in memory and keeps it in step with the "USER" shared
 * preferences and the server. getUserSave builds a session from those preferences and installs it
 * as App.session, and setNewUser writes changed fields and then calls getUserSave, so a local
 * profile change replaces the App.session object rather than editing it. Each update method queues
 * a form-encoded POST on App.requestQueue with a DefaultPolicy retry policy, and several write the
 * result back through setNewUser on success. removeUser signs out of Firebase, reports status 3
 * and clears local preferences, and each of its paths ends in getUserSave.
 */
package app.chat.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import com.talretia.clmchat.Utils.AppUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.talretia.clmchat.Activitys.ChatActivity;
import com.talretia.clmchat.Core.App;
import com.talretia.clmchat.Database.Banco;
import com.talretia.clmchat.Entidades.Apoiadores;
import com.talretia.clmchat.Entidades.Pessoa;
import com.talretia.clmchat.Entidades.UserInformation;
import com.talretia.clmchat.LoginActivity;
import com.talretia.clmchat.R;
import com.talretia.clmchat.Utils.ImageUtils;
import com.talretia.clmchat.Utils.RequestMap;

import es.dmoral.toasty.Toasty;

import com.android.volley.VolleyError;
import app.glide.DefaultPolicy;
import app.chat.core.events.ProfileChangedEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserSession {
    /**
     * An id of -1 means no user is signed in; hasUser, updateFrase and the preference defaults all
     * rely on that value.
     */
    public int id, enderecoId;
    public String frase, nome, foto;
    public UserInformation userInformation;
    /**
     * Status 3 is treated as offline by isOnline and is the value removeUser reports on sign-out;
     * getUserSave defaults to it.
     */
    public int status;
    /**
     * JSON text of a ChatTheme, stored under the "COVER" preference key and parsed on each call to
     * getScene.
     */
    public String scene;

    public static void acknowledgeError(@SuppressWarnings("unused") VolleyError error) {
        // No operation
    }

    public static void acknowledgeString(@SuppressWarnings("unused") String value) {
        // No operation
    }

    public static void acknowledgeValue(@SuppressWarnings("unused") String value) {
        // No operation
    }

    public static void acknowledgeText(@SuppressWarnings("unused") String text) {
        // No operation
    }

    /**
     * Returns whatever getUserSave last installed, so a reference kept from an earlier call can
     * hold outdated fields after any setNewUser.
     */
    public static UserSession getInstance() {
        return App.session;
    }

    private String getSceneJson() {
        return this.scene;
    }

    /**
     * Rebuilds a session from the "USER" preferences, defaulting to id -1, status 3, the default
     * cover and default user information, then replaces App.session and App.currentUser. The uid
     * is read live from Firebase, so it is empty after a sign-out. Example: an empty preference
     * file yields a session whose hasUser() is false.
     */
    public static UserSession getUserSave(Context context) {

        SharedPreferences preferences = context.getSharedPreferences("USER", Context.MODE_PRIVATE);
        UserSession user = new UserSession();
        user.setId(preferences.getInt("id", -1));
        user.setNome(preferences.getString("NOME", ""));
        user.setFoto(preferences.getString("FOTO", ""));
        user.setEnderecoId(preferences.getInt("ENDERECOID", -1));
        user.setFrase(preferences.getString("FRASE", ""));
        user.setStatus(preferences.getInt("STATUS", 3));
        user.setScene(preferences.getString("COVER", ChatTheme.getDefaultCover()));
        user.setUserInformation(new UserInformation(preferences.getString("USERINFORMATION", UserInformation.getDefault().toString())));
        App.session = user;
        App.currentUser = new Pessoa();
        App.currentUser.setId(user.getId());
        App.currentUser.setUid(user.getUid());
        return user;
    }

    /**
     * False only for status 3; updateLastSeen uses it to skip offline users.
     */
    private boolean isOnline() {
        return getStatus() != 3;
    }

    private void setEnderecoId(int enderecoId) {
        this.enderecoId = enderecoId;
    }

    private void setUserInformation(UserInformation userInformation) {
        this.userInformation = userInformation;
    }

    // Clears the locally stored friends on a background thread.
    public void clear(Context context) {
        // Returns before the deletion finishes; the finally block closes the database even if
        // deleteAll throws, and a failed open leaves banco null so close is skipped.
        new Thread(() -> {
            Banco banco = null;
            try{
                banco = AppUtils.openDatabase(context);
                banco.friendsDao().deleteAll();
            } finally {
                if(banco != null)
                    banco.close();
            }
        }).start();

    }

    public Class<?> getConversationScreen() {
        return ChatActivity.class;
    }

    public String getEmail() {
        // An empty string, not null, stands for no signed-in Firebase user, as in getUid.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) return "";
        return FirebaseAuth.getInstance().getCurrentUser().getEmail();
    }

    public int getEnderecoId() {
        return enderecoId;
    }

    public String getFoto() {
        return foto;
    }

    public String getFotoRight() {
        // Example: "42" returns "42" and "007" returns "7", because the value round-trips through
        // int parsing; any text that fails to parse falls into the catch.
        try {
            return String.valueOf(Integer.parseInt(this.foto));
        } catch (Exception e) {
            // Firebase Storage links are kept as they are; any other value is treated as a path
            // under the fixed server base and passed through App.serverUrl.
            if (foto.contains("firebasestorage")) {
                return foto;
            }
            return App.serverUrl("http://203.0.113.10/app/" + foto);
        }
    }

    public String getFrase() {
        return frase;
    }

    public int getId() {
        return id;
    }

    public String getNome() {
        return nome;
    }

    public ChatTheme getScene() {
        // Gson gives null for null or empty JSON, which falls back to a theme built from the
        // default cover; malformed JSON throws instead.
        ChatTheme theme = new Gson().fromJson(getSceneJson(), ChatTheme.class);
        if (theme == null) return new ChatTheme(ChatTheme.getDefaultCover());
        return theme;
    }

    public int getStatus() {
        return status;
    }

    public String getUid() {
        if (FirebaseAuth.getInstance().getCurrentUser() == null) return "";
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    public UserInformation getUserInformation() {
        return this.userInformation;
    }

    public boolean hasUser() {
        return getId() != -1;
    }

    public boolean isApoiador(Context context) {
        // Linear scan over every supporter record; true as soon as one id matches this session's
        // id.
        for (Apoiadores apoiador : Apoiadores.getAll(context)) {
            if (apoiador.getId() == getId()) return true;
        }
        return false;
    }

    public Intent loginOrContinue(Context context, Class<?> loggedActivity) {
        return hasUser() ? new Intent(context, loggedActivity) : new Intent(context, LoginActivity.class);
    }

    public void removeUser(Context context, Runnable callback, Runnable errorCallback) {
        FirebaseAuth.getInstance().signOut();
        // Firebase sign-out has already happened by now; callback runs after a successful status
        // post and errorCallback after a failed one, and both paths clear the same local
        // preferences first.
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.example/updatestatus", response -> {

            // When the current phrase is a song, the remembered FRASEOLD text is posted back as
            // the phrase before local data is cleared, so the server is given the last non-song
            // phrase.
            if (AppUtils.hasText(getFrase()) && AppUtils.isSong(getFrase())) {
                String fraseOld = context.getSharedPreferences("STATUSPREFERENCE", Context.MODE_PRIVATE).getString("FRASEOLD", "");
                // The session ends whether or not the phrase could be restored.
                Response.Listener<String> logout = response2 -> {
                    // Sets the id on the global session, which may be a different object from this
                    // one after any earlier getUserSave.
                    App.session.setId(-1);

                    SharedPreferences lembrar = context.getSharedPreferences("LEMBRAR", Context.MODE_PRIVATE);
                    boolean lembraremail = lembrar.getBoolean("LEMBRAREMAIL", false);
                    boolean lembrarsenha = lembrar.getBoolean("LEMBRARSENHA", false);
                    SharedPreferences preferences = context.getSharedPreferences("USER", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    // Each apply commits the edits queued so far; NOME and STATUS are never
                    // removed here, so getUserSave later reloads them alongside id -1.
                    editor.putInt("id", -1).apply();
                    editor.remove("FRASE").apply();
                    editor.remove("ENDERECOID").apply();
                    editor.remove("USERINFORMATION").apply();
                    // Example: remember-email on and remember-password off removes PASS and SENHA
                    // but keeps EMAIL, FOTO and COVER; remember-email off removes EMAIL, SENHA,
                    // FOTO and COVER whatever the password flag says.
                    if (!lembraremail) {
                        editor.remove("EMAIL").apply();
                        editor.remove("SENHA").apply();
                        editor.remove("FOTO").apply();
                        editor.remove("COVER").apply();
                    } else if (!lembrarsenha) {
                        editor.remove("PASS").apply();
                        editor.remove("SENHA").apply();
                    }
                    // Reloads App.session from the cleared preferences, leaving hasUser() false.
                    getUserSave(context);
                    if (callback != null) callback.run();
                };
                // A failed phrase post is logged and then handled like success, so the logout
                // still completes and callback still runs.
                PhraseRequest phraseRequest = new PhraseRequest(this, Request.Method.POST, "https://api.example/frase", logout, error -> {
                    error.printStackTrace();
                    logout.onResponse(null);
                }, context, fraseOld);
                phraseRequest.setRetryPolicy(new DefaultPolicy());
                App.requestQueue.add(phraseRequest);
            } else {
                // Non-song phrase: the local sign-out runs at once, with no phrase request.
                App.session.setId(-1);

                SharedPreferences lembrar = context.getSharedPreferences("LEMBRAR", Context.MODE_PRIVATE);
                boolean lembraremail = lembrar.getBoolean("LEMBRAREMAIL", false);
                boolean lembrarsenha = lembrar.getBoolean("LEMBRARSENHA", false);
                SharedPreferences preferences = context.getSharedPreferences("USER", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("id", -1).apply();
                editor.remove("FRASE").apply();
                editor.remove("ENDERECOID").apply();
                editor.remove("USERINFORMATION").apply();
                if (!lembraremail) {
                    editor.remove("EMAIL").apply();
                    editor.remove("SENHA").apply();
                    editor.remove("FOTO").apply();
                    editor.remove("COVER").apply();
                } else if (!lembrarsenha) {
                    editor.remove("PASS").apply();
                    editor.remove("SENHA").apply();
                }
                getUserSave(context);
                if (callback != null) callback.run();
            }

        }, error -> {
            // A failed status post still clears local data, but reports through errorCallback
            // instead of callback.
            App.session.setId(-1);

            SharedPreferences lembrar = context.getSharedPreferences("LEMBRAR", Context.MODE_PRIVATE);
            boolean lembraremail = lembrar.getBoolean("LEMBRAREMAIL", false);
            boolean lembrarsenha = lembrar.getBoolean("LEMBRARSENHA", false);
            SharedPreferences preferences = context.getSharedPreferences("USER", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("id", -1).apply();
            editor.remove("FRASE").apply();
            editor.remove("ENDERECOID").apply();
            editor.remove("USERINFORMATION").apply();
            if (!lembraremail) {
                editor.remove("EMAIL").apply();
                editor.remove("SENHA").apply();
                editor.remove("FOTO").apply();
                editor.remove("COVER").apply();
            } else if (!lembrarsenha) {
                editor.remove("PASS").apply();
                editor.remove("SENHA").apply();
            }
            getUserSave(context);
            if (errorCallback != null) errorCallback.run();
        }) {
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("userId", String.valueOf(UserSession.this.getId()));
                // 3 is the same offline status tested by isOnline.
                params.put("status", String.valueOf(3));
                return params;
            }
        };
        request.setRetryPolicy(new DefaultPolicy());
        App.requestQueue.add(request);
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public void setFrase(String frase) {
        this.frase = frase;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Writes only the arguments that carry a value: -1 for an int or null for a string leaves the
     * stored entry unchanged. getUserSave then rebuilds App.session from the merged preferences,
     * which already hold the new values because apply updates the in-memory copy at once, and a
     * ProfileChangedEvent is posted. Example: status -1 with a new name changes only NOME.
     */
    public void setNewUser(Context context, int id, String nome, int status, String foto, String frase, String cover, int enderecoId, String userInformation) {


        SharedPreferences preferences = context.getSharedPreferences("USER", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        if (id != -1) editor.putInt("id", id).apply();
        if (nome != null) editor.putString("NOME", nome).apply();
        if (status != -1) editor.putInt("STATUS", status).apply();
        if (enderecoId != -1) editor.putInt("ENDERECOID", enderecoId).apply();
        if (foto != null) {
            editor.putString("FOTO", foto).apply();
        }
        if (frase != null) {
            editor.putString("FRASE", frase).apply();
        }
        if (cover != null) {
            editor.putString("COVER", cover).apply();
        }

        if (userInformation != null) {
            editor.putString("USERINFORMATION", userInformation).apply();
        }
        getUserSave(context);
        EventBus.getDefault().post(new ProfileChangedEvent());
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void updateFoto(Activity activity, String foto, ImageView imageView) {
        // On success the avatar is redrawn from the response text and the new photo is saved
        // through setNewUser, with every other field re-sent from this session; failure goes to
        // PhotoErrorListener and the stored photo stays as it was.
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.example/updatefoto", response -> {
            if (imageView != null) ImageUtils.loadAvatar(activity, imageView, response);
            setNewUser(activity, getId(), getNome(), getStatus(), foto, getFrase(), getSceneJson(), enderecoId, getUserInformation().toString());
            EventBus.getDefault().post(new ProfileChangedEvent());
        }, new PhotoErrorListener(activity)) {
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new RequestMap(activity);
                params.put("userId", String.valueOf(UserSession.this.getId()));
                params.put("foto", foto);
                return params;
            }
        };
        request.setRetryPolicy(new DefaultPolicy());
        App.requestQueue.add(request);
    }

    public void updateFrase(Context context, String frase) {
        // No request for a signed-out session. The literal "fraseold" asks to restore the
        // remembered phrase instead of being sent as text.
        if (getId() == -1) return;
        // Non-song phrases are remembered before sending, so a later restore or a logout can bring
        // them back.
        if (!AppUtils.isSong(frase) && !frase.equals("fraseold")) {
            context.getSharedPreferences("STATUSPREFERENCE", Context.MODE_PRIVATE).edit().putString("FRASEOLD", frase).apply();
        }

        String finalFrase = frase.equals("fraseold")
                ? context.getSharedPreferences("STATUSPREFERENCE", Context.MODE_PRIVATE).getString("FRASEOLD", "") : frase;

        // Example: with the DESIGN music setting off, a song phrase returns here without any
        // request; the setting counts as on when it was never saved.
        boolean music = context.getSharedPreferences("DESIGN", Context.MODE_PRIVATE).getBoolean("music", true);
        if (AppUtils.isSong(finalFrase) && !music) return;

        StringRequest request = new StringRequest(Request.Method.POST, "https://api.example/frase", response -> {
            // On success the sent phrase is remembered if it is not a song, and the local profile
            // is written only when user information is loaded.
            if (!AppUtils.isSong(finalFrase))
                context.getSharedPreferences("STATUSPREFERENCE", Context.MODE_PRIVATE).edit().putString("FRASEOLD", finalFrase).apply();
            if (getUserInformation() != null)
                setNewUser(context, id, nome, status, foto, finalFrase, getSceneJson(), enderecoId, (getUserInformation() != null ? getUserInformation() : UserInformation.getDefault()).toString());
        }, Throwable::printStackTrace) {
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("userId", String.valueOf(UserSession.this.id));
                params.put("frase", finalFrase);
                return params;
            }
        };
        request.setRetryPolicy(new DefaultPolicy());
        App.requestQueue.add(request);
    }

    public void updateLastSeen() {
        // Only a signed-in user whose status is not 3 reports last-seen; the reply is ignored and
        // failures are only logged.
        if(!hasUser()) return;
        if (!isOnline()) return;
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.example/lastseen", LastSeenListener.instance, Throwable::printStackTrace) {
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("userId", String.valueOf(UserSession.this.getId()));
                return params;
            }
        };
        request.setRetryPolicy(new DefaultPolicy());
        App.requestQueue.add(request);
    }

    public void updateNome(Context context, String nome) {
        // The new name is stored locally only after the server accepts it; on failure the
        // algo_deu_errado toast is shown and nothing is saved.
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.example/usuarios/nome", response -> {
            setNewUser(context, id, nome, getStatus(), getFoto(), getFrase(), getSceneJson(), enderecoId, getUserInformation().toString());
            Toasty.success(context, R.string.nome_alterado).show();
            EventBus.getDefault().post(new ProfileChangedEvent());
        }, error -> Toast.makeText(context, R.string.algo_deu_errado, Toast.LENGTH_SHORT).show()) {
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("userId", String.valueOf(UserSession.this.getId()));
                params.put("nome", nome);
                return params;
            }
        };
        request.setRetryPolicy(new DefaultPolicy());
        App.requestQueue.add(request);
    }

    public void updatePermitirEmBuscas(boolean isChecked) {
        // Sends the flag as "1" or "0"; the reply and any error are both ignored, so nothing local
        // changes.
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.example/usuarios/buscas", PermitirBuscasListener.instance, NoOpErrorListener.instance) {
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("userId", String.valueOf(UserSession.this.getId()));
                params.put("valor", isChecked ? "1" : "0");
                return params;
            }
        };
        request.setRetryPolicy(new DefaultPolicy());
        App.requestQueue.add(request);
    }

    public void updateScene(Context context, ChatTheme scene) {
        // Only the server copy changes here: the local COVER preference is not written and the
        // success reply is ignored; a failure is logged and the algo_deu_errado string is shown
        // with Toasty.
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.example/updatescene", UpdateSceneListener.instance, error -> {
            error.printStackTrace();
            Toasty.error(context, context.getString(R.string.algo_deu_errado)).show();
        }) {
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new RequestMap(context);
                params.put("userId", String.valueOf(UserSession.this.getId()));
                params.put("imagem", scene.getImagem());
                params.put("name", scene.getName());
                params.put("cor", String.valueOf(scene.getCor()));
                return params;
            }
        };
        request.setRetryPolicy(new DefaultPolicy());
        App.requestQueue.add(request);
    }

    public void updateStatus(Context context, int status) {
        // On success the new status is saved locally; a status of -1 would be sent but leave the
        // stored status unchanged, since setNewUser skips -1.
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.example/updatestatus", response -> setNewUser(context, getId(), getNome(), status, getFoto(), getFrase(), getSceneJson(), getEnderecoId(), getUserInformation().toString()), Throwable::printStackTrace) {
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("userId", String.valueOf(UserSession.this.getId()));
                params.put("status", String.valueOf(status));
                return params;
            }
        };
        request.setRetryPolicy(new DefaultPolicy());
        App.requestQueue.add(request);
    }

    /**
     * Same log-and-toast handling as PhotoErrorListener, for callers that hold an Activity and an
     * error.
     */
    public static void showPhotoError(Activity activity, VolleyError error) {
        error.printStackTrace();
        Toast.makeText(activity, R.string.nao_foi_possivel_editar_foto, Toast.LENGTH_SHORT).show();
    }
}
