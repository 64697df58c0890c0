/*
 * Drives the splash, login, register and password-reset activities under Robolectric against a
 * local backend seeded from JSON, together with the Firebase auth client. The tests then check
 * which activity each screen starts, the toasts shown and the saved session. Each test starts its
 * own server through startBackend, and stop shuts it down afterwards. Each test uses a different
 * e-mail address. Backend answers arrive asynchronously, so the checks wait with
 * TestBackend.waitFor until a condition holds before asserting.
 */
package com.talretia.clmchat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.android.volley.RequestQueue;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.talretia.clmchat.Core.App;
import com.talretia.clmchat.Entidades.Friends;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.talretia.clmchat.Utils.AppUtils;

import app.chat.model.UserSession;
import backend.BackendServer;

/** Start, log in, legacy account, register and password reset, from the screens the user starts at. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Backend of the running test; it stays null until startBackend runs, hence the null check in
     * stop.
     */
    private BackendServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** Ana (id 1, e-mail given) is friends with Bia (id 2); every test starts one, so no address is left unmapped. */
    private void startBackend(String email) throws Exception {
        // Uses the password segredo1, the same one that firebaseAccount sets and most logins type.
        startBackend(email, "segredo1");
    }

    private void startBackend(String email, String senha) throws Exception {
        // The seed holds user 1, Ana, with the given e-mail, password and country, then user 2,
        // Bia, with no password, plus one friendship pair [1,2]. The e-mail and password are
        // pasted into the JSON unescaped, so they must contain no quotes.
        server = TestBackend.start("{\"users\":[{\"id\":1,\"nome\":\"Ana Lima\",\"email\":\"" + email + "\",\"senha\":\"" + senha + "\",\"pais\":\"BR\"},"
                + "{\"id\":2,\"nome\":\"Bia Reis\",\"email\":\"bia@x.test\"}],\"friends\":[[1,2]]}");
    }

    private static void firebaseAccount(String email) {
        // Creates a Firebase account with the seed's password, then signs out so the login under
        // test starts with no current user.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "segredo1");
        FirebaseAuth.getInstance().signOut();
    }

    /** Types e-mail then password (changing the e-mail clears the password) and taps Entrar. */
    private static LoginActivity login(String email, String senha) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the fields are filled.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edtEmail)).setText(email);
        ((EditText) activity.findViewById(R.id.edtSenha)).setText(senha);
        activity.findViewById(R.id.btnEntrar).performClick();
        return activity;
    }

    private static String started(Activity activity) {
        // Waits until the activity has started something, then pops that intent and returns its
        // target class name; a second call needs a new start.
        TestBackend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * til is the id of a TextInputLayout, and its inner EditText receives the text.
     */
    private static void type(Activity activity, int til, String text) {
        ((TextInputLayout) activity.findViewById(til)).getEditText().setText(text);
    }

    @Test
    public void splashStoresDontShowAgainAndRoutesBySavedUser() throws Exception {
        startBackend("ana1@x.test");
        TelaSplach splash = Robolectric.buildActivity(TelaSplach.class).setup().get();
        splash.findViewById(R.id.chNaoVer).performClick();
        // continuar is called directly, so its View argument is null.
        splash.continuar(null);
        assertEquals(LoginActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());

        // next start: "don't show again" is stored and a user is saved, so it goes on to the main screen at once
        splash.getSharedPreferences("USER", Context.MODE_PRIVATE).edit().putInt("id", 7).apply();
        // Clearing App.session before onCreate makes the route to the main screen depend on the
        // session loaded from preferences, not on one left in memory.
        App.session = null;
        RuntimeEnvironment.getApplication().onCreate(); // the app starts again and loads the saved session
        TelaSplach again = Robolectric.buildActivity(TelaSplach.class).setup().get();
        assertEquals(TelaPrincipal.class.getName(), started(again));
    }

    @Test
    public void loginSavesUserAndFriends() throws Exception {
        startBackend("ana2@x.test");
        firebaseAccount("ana2@x.test");
        LoginActivity activity = login("ana2@x.test", "segredo1");
        assertEquals(TelaPrincipal.class.getName(), started(activity));
        assertEquals("Ana Lima", UserSession.getInstance().getNome());
        // The typed password is also kept in the activity's preferences under PASS.
        assertEquals("segredo1", activity.prefs.getString("PASS", ""));

        Friends[] bia = new Friends[1];
        // The lookup runs on its own thread and is joined before the assert; the one-element array
        // carries its result out of the lambda.
        Thread read = new Thread(() -> bia[0] = AppUtils.openDatabase(activity).friendsDao().findById(2));
        read.start();
        read.join();
        // Bia is user 2 in the seed, so finding her row shows the friend list was downloaded and
        // stored.
        assertEquals("Bia Reis", bia[0].getName());
    }

    @Test
    public void failedFriendsDownloadBringsTheFormBack() throws Exception {
        startBackend("ana8@x.test");
        firebaseAccount("ana8@x.test");
        // Once the friends request (URL containing /amigos/) is queued, the server property is
        // pointed at port 1 on localhost, so that download fails after the login itself has gone
        // through.
        App.requestQueue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && request.getUrl().contains("/amigos/"))
                System.setProperty(App.SERVER_PROPERTY, "http://127.0.0.1:1");
        });
        LoginActivity activity = login("ana8@x.test", "segredo1");
        // The expected outcome is the login form visible again together with the generic error
        // toast, while no activity was started.
        TestBackend.waitFor(() -> activity.findViewById(R.id.login).getVisibility() == View.VISIBLE
                && activity.getString(R.string.algo_deu_errado).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void accountOnlyOnBackendIsCreatedInFirebaseWithTheRightPasswordOnly() throws Exception {
        boolean[] answered = new boolean[1];
        // The flag is set when any /userexist request finishes, and |= keeps it true once set, so
        // the test can wait for the backend's account check before asserting.
        App.requestQueue.addRequestFinishedListener(request -> answered[0] |= request.getUrl().endsWith("/userexist"));
        // a password too short for Firebase makes no account, nor one with another password
        startBackend("ana9@x.test", "abc");
        login("ana9@x.test", "abc");
        TestBackend.waitFor(() -> answered[0]);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.senha_invalida), ShadowToast.getTextOfLatestToast());
        assertFalse(FirebaseAuth.getInstance().signInWithEmailAndPassword("ana9@x.test", "123456").isSuccessful());
        // The first server is stopped here because the next startBackend overwrites the field, and
        // stop in @After only reaches the last one.
        server.stop();

        // Resetting the flag makes the wait below track the second login's check, not the first.
        answered[0] = false;
        startBackend("ana3@x.test");
        login("ana3@x.test", "errada12");
        TestBackend.waitFor(() -> answered[0]);
        // refused: no account was made with the wrong password
        assertFalse(FirebaseAuth.getInstance().signInWithEmailAndPassword("ana3@x.test", "errada12").isSuccessful());

        // firebaseAccount is never called for ana3, so reaching the main screen with that Firebase
        // user shows that the login with the right password created the account for backend user
        // 1.
        LoginActivity activity = login("ana3@x.test", "segredo1");
        assertEquals(TelaPrincipal.class.getName(), started(activity));
        assertEquals("ana3@x.test", FirebaseAuth.getInstance().getCurrentUser().getEmail());
        assertEquals(1, UserSession.getInstance().getId());
    }

    @Test
    public void emptyFieldDoesNotSignIn() throws Exception {
        startBackend("ana4@x.test");
        LoginActivity activity = login("", "segredo1");
        // logando staying GONE for either empty field means no sign-in was started.
        assertEquals(View.GONE, activity.findViewById(R.id.logando).getVisibility());
        ((EditText) activity.findViewById(R.id.edtEmail)).setText("ana4@x.test");
        ((EditText) activity.findViewById(R.id.edtSenha)).setText("");
        activity.findViewById(R.id.btnEntrar).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.logando).getVisibility());
        // Runs pending main-looper tasks, so a toast posted late would appear before the null
        // check.
        shadowOf(getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordShowsItsMessage() throws Exception {
        startBackend("ana5@x.test");
        firebaseAccount("ana5@x.test");
        LoginActivity activity = login("ana5@x.test", "errada12");
        TestBackend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.senha_invalida), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void registerChecksEmailThenLogsIn() throws Exception {
        startBackend("ana6@x.test");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.cadastrar(null);
        // The intent that cadastrar(null) started is passed in to build the register screen.
        TelaCadastro cadastro = Robolectric.buildActivity(TelaCadastro.class, shadowOf(login).getNextStartedActivity()).setup().get();
        type(cadastro, R.id.tilNome, "Caio Souza");
        type(cadastro, R.id.tilEmail, "ana6@x.test");
        type(cadastro, R.id.tilSenha, "segredo1");
        type(cadastro, R.id.tilRepitaSenha, "segredo1");
        ((CheckBox) cadastro.findViewById(R.id.chTermos)).setChecked(true);
        cadastro.cadastrar(null);
        TextInputLayout tilEmail = cadastro.findViewById(R.id.tilEmail);
        TestBackend.waitFor(() -> tilEmail.getError() != null);
        // ana6 already belongs to Ana in the seed, so the backend reports the address as taken.
        assertEquals(cadastro.getString(R.string.email_ja_cadastrado), tilEmail.getError().toString());

        type(cadastro, R.id.tilEmail, "caio6@x.test");
        cadastro.cadastrar(null);
        assertEquals(TelaPrincipal.class.getName(), started(cadastro));
        assertEquals("Caio Souza", UserSession.getInstance().getNome());
        // Id 3 is the next id after the two seeded users.
        assertEquals(3, UserSession.getInstance().getId());
        assertEquals("caio6@x.test", FirebaseAuth.getInstance().getCurrentUser().getEmail());
    }

    @Test
    public void passwordResetForKnownAndUnknownEmail() throws Exception {
        startBackend("ana7@x.test");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edtEmail)).setText("ana7@x.test");
        // The link is tapped with the e-mail filled in, and redefinir below succeeds without
        // typing, so the started intent carries that address.
        login.findViewById(R.id.txtEsqueceu).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        TelaEsqueceuSenha tela = Robolectric.buildActivity(TelaEsqueceuSenha.class, intent).setup().get();
        tela.redefinir(null);
        // On success the screen finishes.
        TestBackend.waitFor(tela::isFinishing);
        assertEquals(tela.getString(R.string.nova_senha_enviada), ShadowToast.getTextOfLatestToast());

        // The same intent is reused, with its email extra replaced by an address that is not in
        // the seed.
        TelaEsqueceuSenha unknown = Robolectric.buildActivity(TelaEsqueceuSenha.class, intent.putExtra("email", "ninguem@x.test")).setup().get();
        unknown.redefinir(null);
        TestBackend.waitFor(() -> unknown.getString(R.string.algo_deu_errado).equals(ShadowToast.getTextOfLatestToast()));
        // On failure the screen stays open.
        assertFalse(unknown.isFinishing());
    }
}
