/*
 * Drives the app's home screen in Robolectric against a local backend that is started from a JSON
 * seed before each test and stopped after it. Each test opens the screen with the signed-in user 1
 * already in the session. It then taps views, waits with TestBackend.waitFor for the asynchronous
 * replies to land on the main looper, and checks what was shown, stored or started. The rows,
 * search and room helpers lay out the friends list, send a search as another user, and run Room
 * work off the main thread.
 */
package com.talretia.clmchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import com.talretia.clmchat.Utils.AppUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.google.firebase.auth.FirebaseAuth;
import com.talretia.clmchat.Activitys.AboutAppActivity;
import com.talretia.clmchat.Activitys.ChatActivity;
import com.talretia.clmchat.Activitys.DarkModeActivity;
import com.talretia.clmchat.Core.App;
import com.talretia.clmchat.Database.Banco;
import com.talretia.clmchat.Entidades.Friends;
import com.talretia.clmchat.Entidades.Mensagens;
import com.talretia.clmchat.Receiver.UpdateNotification;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import app.chat.model.UserSession;
import backend.BackendServer;

/** The main screen as a signed-in user reaches it, and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class TelaPrincipalTest {

    /**
     * Seed data: user 1 has users 2, 3 and 4 as friends and one pending request from user 5. Only
     * users 1 to 3 carry a last-seen value, and the suggestion counts below depend on that.
     */
    static final String SEED = "{\"users\":["
            + "{\"id\":1,\"uid\":\"u1-home\",\"nome\":\"Ana Lima\",\"email\":\"ana@home.test\",\"enderecoId\":7,\"vistoPorUltimo\":\"2024-05-01T12:00:00Z\"},"
            + "{\"id\":2,\"uid\":\"u2-home\",\"nome\":\"Bruno Costa\",\"email\":\"bruno@home.test\",\"status\":3,\"enderecoId\":7,\"vistoPorUltimo\":\"2024-05-03T12:00:00Z\"},"
            + "{\"id\":3,\"uid\":\"u3-home\",\"nome\":\"Carla Dias\",\"email\":\"carla@home.test\",\"status\":2,\"enderecoId\":7,\"vistoPorUltimo\":\"2024-05-02T12:00:00Z\"},"
            + "{\"id\":4,\"uid\":\"u4-home\",\"nome\":\"Diego Reis\",\"email\":\"diego@home.test\",\"status\":1},"
            + "{\"id\":5,\"uid\":\"u5-home\",\"nome\":\"Eva Prado\",\"email\":\"eva@home.test\"}],"
            + "\"friends\":[[1,2],[1,3],[1,4]],"
            + "\"requests\":[{\"id\":1,\"from\":5,\"to\":1}]}";
    /**
     * Bumped in each setUp, so no two tests in one run ask the auth instance to create the same
     * address.
     */
    static int accounts;

    BackendServer server;
    /**
     * Every test shares the Robolectric application, so the SharedPreferences files read below are
     * the same ones the screens write.
     */
    Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Starts before any screen is built, because TestBackend.start points App.SERVER_PROPERTY
        // at this server's port.
        server = TestBackend.start(SEED);
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ana" + (++accounts) + "@home.test", "123456");
        // The session uses id 1 and the address id 7, matching seed user 1, so the server treats
        // the screen as that user.
        UserSession.getInstance().setNewUser(app, 1, "Ana Lima", 0, "3", "Oi", null, 7, null);
    }

    @After
    public void tearDown() {
        // Stopped after every test so the next setUp gets a fresh server with a fresh seed.
        server.stop();
    }

    @Test
    public void headerShowsProfileInvitesStatusAndTheReminder() {
        TelaPrincipal home = Robolectric.buildActivity(TelaPrincipal.class).setup().get();
        TextView convites = home.findViewById(R.id.txtConvites);
        // The invite line only shows once the server's reply has arrived; the single request from
        // user 5 gives "1 convite(s)".
        TestBackend.waitFor(() -> convites.isShown());
        assertEquals("Você tem 1 convite(s) de amizade", convites.getText().toString());
        assertEquals("Ana Lima", ((TextView) home.findViewById(R.id.txtNome)).getText().toString());

        home.findViewById(R.id.convites).performClick();
        // The invites screen is expected to be started for a result with request code 22.
        assertEquals(22, shadowOf(home).getNextStartedActivityForResult().requestCode);
        home.findViewById(R.id.txtFrase).performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().getBooleanExtra("frase", false));
        home.findViewById(R.id.btnAdd).performClick();
        // The add-friend button opens a plain Dialog, so it is fetched from ShadowDialog, not the
        // fragment manager.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edtEmail)).setText("eva@home.test");
        dialog.findViewById(R.id.btnAdicionar).performClick();
        // The typed address travels to the search screen as the "busca" extra.
        assertEquals("eva@home.test", shadowOf(home).getNextStartedActivity().getStringExtra("busca"));

        ((Spinner) home.findViewById(R.id.spnStatus)).setSelection(2);
        // Choosing status index 2 is only confirmed once the stored STATUS preference reads 2,
        // after the server round trip.
        TestBackend.waitFor(() -> app.getSharedPreferences("USER", 0).getInt("STATUS", -1) == 2);

        // The 192-minute reminder posts the notification that opens the splash screen.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // 192 * 60 * 1000 = 11,520,000 ms is the interval of the repeating alarm.
        assertEquals(192 * 60 * 1000L, alarm.interval);
        // The receiver is called directly instead of waiting for the alarm to fire.
        new UpdateNotification().onReceive(app, new Intent());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up under id 30, and its PendingIntent is expected to target
        // the splash screen.
        assertEquals(TelaSplach.class.getName(), shadowOf(shadowOf(nm).getNotification(30).contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void logOutEndsTheSessionEvenWhenTheServerIsDown() {
        TelaPrincipal home = Robolectric.buildActivity(TelaPrincipal.class).setup().get();
        // Set after setup, so the screen has loaded from the live server; only requests built
        // afterwards go to loopback port 1, where nothing is expected to answer.
        System.setProperty(App.SERVER_PROPERTY, "http://127.0.0.1:1");
        ((Spinner) home.findViewById(R.id.spnStatus)).setSelection(4);
        TestBackend.waitFor(home::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The failed request still produces the generic error toast, yet the session is torn down
        // in full.
        assertEquals(app.getString(R.string.algo_deu_errado), ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.getInstance().hasUser());
        // After logout the stored id is -1, which differs from the default 0 passed here, so the
        // check can tell a written value from a missing one.
        assertEquals(-1, app.getSharedPreferences("USER", 0).getInt("id", 0));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void logOutEndsTheSessionWhenThePlayingSongCannotBeSwappedBack() {
        // Starts with a session whose phrase is the playing-song marker, so logging out first
        // sends a /frase request.
        UserSession.getInstance().setNewUser(app, -1, null, -1, null, "♪♫ Tocando ♫♪", null, -1, null);
        TelaPrincipal home = Robolectric.buildActivity(TelaPrincipal.class).setup().get();
        // The listener fires when a request is queued. Once the /frase request is in the queue,
        // every URL built afterwards points at the unreachable address, and logout still has to
        // complete.
        App.requestQueue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && request.getUrl().endsWith("/frase"))
                System.setProperty(App.SERVER_PROPERTY, "http://127.0.0.1:1");
        });
        ((Spinner) home.findViewById(R.id.spnStatus)).setSelection(4);
        TestBackend.waitFor(home::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(UserSession.getInstance().hasUser());
    }

    @Test
    public void friendsTabGroupsSyncedFriendsCountsUnreadAndFiltersWhileTyping() {
        Friends carla = new Friends();
        carla.setId(3);
        carla.setName("Carla Dias");
        carla.setFavorite(true);
        Mensagens unread = new Mensagens();
        unread.setId("m1");
        unread.setDe(2);
        unread.setPara(1);
        // Inserted before the screen opens: user 3 as a local favourite and one message from user
        // 2 to user 1, which is never marked as read.
        room(db -> {
            db.friendsDao().insert(carla);
            db.mensagensDao().insert(unread);
        });

        TelaPrincipal home = Robolectric.buildActivity(TelaPrincipal.class).setup().get();
        RecyclerView list = home.findViewById(R.id.rcAmigos);
        // Six rows means three section headers plus the three seeded friends, 2, 3 and 4; user 5
        // only has a pending request.
        TestBackend.waitFor(() -> rows(list).size() == 6);
        // Carla keeps her local favourite flag after the sync; Bruno (status 3) is offline.
        assertEquals("[Favoritos (1), Carla Dias, Online (1), Diego Reis, Offline (1), Bruno Costa]", rows(list).toString());
        // Child 5 is the last row, user 2, under the Offline header.
        View bruno = list.getChildAt(5);
        // The unread count comes from the single local message from user 2.
        assertEquals("1", ((TextView) bruno.findViewById(R.id.txtNaoLidas)).getText().toString());
        bruno.performClick();
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The tapped row's Friends object is passed to the chat screen as the "friend" parcelable.
        assertEquals(2, ((Friends) chat.getParcelableExtra("friend")).getId());

        ((TextView) home.findViewById(R.id.edtProcurar)).setText("zzz");
        assertTrue(rows(list).isEmpty());
        TextView none = home.findViewById(R.id.semAmigos);
        assertEquals(View.VISIBLE, none.getVisibility());
        assertEquals(app.getString(R.string.nenhum_contato_encontrado), none.getText().toString());
    }

    @Test
    public void displaySettingsReorderTheFriendsAndDarkModeIsStored() {
        ActivityController<TelaPrincipal> controller = Robolectric.buildActivity(TelaPrincipal.class).setup();
        TelaPrincipal home = controller.get();
        RecyclerView list = home.findViewById(R.id.rcAmigos);
        // Waits until the list holds user 2, which shows the server sync has been applied.
        TestBackend.waitFor(() -> rows(list).contains("Bruno Costa"));

        home.findViewById(R.id.btnExibicoes).performClick();
        SettingsDisplayActivity display = Robolectric.buildActivity(SettingsDisplayActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // Toggles the favourites, groups and offline options and picks alphabetical order. With
        // all four, the list below keeps one header and the two friends who are not offline, in
        // name order.
        display.findViewById(R.id.chFavoritos).performClick();
        display.findViewById(R.id.chGrupos).performClick();
        display.findViewById(R.id.chOffline).performClick();
        display.findViewById(R.id.rbAlfabeticamente).performClick();
        // The home screen only picks up the new display settings when it is resumed, so pause and
        // resume stand in for coming back from the settings screen.
        controller.pause().resume();
        TestBackend.waitFor(() -> rows(list).size() == 3);
        assertEquals("[Amigos (2), Carla Dias, Diego Reis]", rows(list).toString());

        // With nothing stored, the dark-mode summary reads the "auto" string.
        assertEquals(app.getString(R.string.auto), ((TextView) display.findViewById(R.id.txtDarkModeEnabled)).getText().toString());
        display.changeModoDark(null);
        DarkModeActivity dark = Robolectric.buildActivity(DarkModeActivity.class,
                shadowOf(display).getNextStartedActivity()).setup().get();
        SwitchCompat darkSwitch = dark.findViewById(R.id.swDarkMode);
        // The manual switch stays disabled while the follow-system option is on; tapping that
        // option first enables it.
        assertFalse(darkSwitch.isEnabled());
        dark.findViewById(R.id.swFollowSystem).performClick();
        darkSwitch.performClick();
        // Turning the switch on stores 32 under DARKMODE, App.isDarkMode then reports true, and a
        // second tap turns it off again.
        assertEquals(32, app.getSharedPreferences("DESIGN", 0).getInt("DARKMODE", 0));
        assertTrue(App.isDarkMode(app));
        darkSwitch.performClick();
        assertFalse(App.isDarkMode(app));
    }

    @Test
    public void suggestionsListRecentlyOnlinePeopleWithoutTheUser() {
        TelaPrincipal home = Robolectric.buildActivity(TelaPrincipal.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.rcLatestOnline);
        // The adapter is only set after the server's answer arrives, so its presence marks the end
        // of the load.
        TestBackend.waitFor(() -> grid.getAdapter() != null);
        // Apart from user 1, only seed users 2 and 3 have a last-seen value, which matches the two
        // suggestions.
        assertEquals(2, grid.getAdapter().getItemCount());

        home.findViewById(R.id.txtSeeAllOnline).performClick();
        Intent all = shadowOf(home).getNextStartedActivity();
        assertTrue(all.getBooleanExtra("ultimosOnline", false));
        TelaListarNovasPessoas screen = Robolectric.buildActivity(TelaListarNovasPessoas.class, all).setup().get();
        // Both conditions are needed: the list can reach two entries before the loading flag
        // clears.
        TestBackend.waitFor(() -> screen.pessoas.size() == 2 && !screen.loading);
        // User 2 comes first, the seed user with the latest last-seen value.
        assertEquals("Bruno Costa", screen.pessoas.get(0).getNome());
        assertEquals(2, screen.pessoas.size());
    }

    @Test
    public void whatsNewGreetsTheUser() {
        TelaPrincipal home = Robolectric.buildActivity(TelaPrincipal.class).setup().get();
        home.findViewById(R.id.btnLive).performClick();
        // Lets the fragment transaction commit so the dialog can be found under its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("THIS");
        // The greeting uses the first word of the session name.
        assertEquals("Olá, Ana!", ((TextView) dialog.getView().findViewById(R.id.txt_label_title_hello)).getText().toString());
    }

    @Test
    public void settingsStoreSoundFontAndSearchChoice() throws Exception {
        TelaPrincipal home = Robolectric.buildActivity(TelaPrincipal.class).setup().get();
        home.findViewById(R.id.btnConfiguracoes).performClick();
        ShadowActivity.IntentForResult next = shadowOf(home).getNextStartedActivityForResult();
        // The settings screen is expected to be started for a result with request code 428.
        assertEquals(428, next.requestCode);
        TelaConfiguracoes settings = Robolectric.buildActivity(TelaConfiguracoes.class, next.intent).setup().get();

        RecyclerView sounds = settings.findViewById(R.id.rcSomSms);
        sounds.measure(0, 0);
        // The tall layout makes the RecyclerView create rows at least up to index 9.
        sounds.layout(0, 0, 1080, 10000);
        // Tapping the tenth sound's name stores "Kiss" as the SMS sound.
        sounds.getChildAt(9).findViewById(R.id.txtNome).performClick();
        assertEquals("Kiss", app.getSharedPreferences("SONSCONFIG", 0).getString("SMS", ""));
        // the host plays no sound: tapping play twice leaves the row as it was
        sounds.measure(0, 0);
        // Laid out again, so the row at index 9 is read from a fresh pass after the selection.
        sounds.layout(0, 0, 1080, 10000);
        sounds.getChildAt(9).findViewById(R.id.ivPlayPause).performClick();
        sounds.getChildAt(9).findViewById(R.id.ivPlayPause).performClick();
        // After play and then stop, the seek bar is disabled again.
        assertFalse(sounds.getChildAt(9).findViewById(R.id.sbProgress).isEnabled());

        settings.findViewById(R.id.chNegrito).performClick();
        ((LinearLayout) settings.findViewById(R.id.colorPicker)).getChildAt(3).performClick();
        assertTrue(app.getSharedPreferences("FONTCOLOR", 0).getBoolean("NEGRITO", false));
        TextView example = settings.findViewById(R.id.txtExample);
        // Masks with BOLD so that other style bits do not affect the check.
        assertEquals(Typeface.BOLD, example.getTypeface().getStyle() & Typeface.BOLD);
        assertEquals((int) TelaConfiguracoes.CORES.get(3), example.getCurrentTextColor());

        settings.findViewById(R.id.chBuscas).performClick();
        // Once the option is saved on the server, user 5's search for "Ana" comes back as an empty
        // JSON array.
        TestBackend.waitFor(() -> search("Ana").equals("[]"));

        settings.findViewById(R.id.txtAjuda).performClick();
        AboutAppActivity about = Robolectric.buildActivity(AboutAppActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        // The help screen is expected to list eight FAQ entries.
        assertEquals(8, ((RecyclerView) about.findViewById(R.id.rcFaq)).getAdapter().getItemCount());
    }

    /** Titles and names of the friends list, after a layout pass. */
    static List<String> rows(RecyclerView list) {
        // The list is measured at an exact 1080 x 5000 so that every row within that height gets a
        // view. Rows below 5000 px would not be counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Header rows are bare TextViews; friend rows hold their name in txtNome.
            rows.add(row instanceof TextView ? ((TextView) row).getText().toString()
                    : ((TextView) row.findViewById(R.id.txtNome)).getText().toString());
        }
        return rows;
    }

    /** The search (busca) as another user (Eva) sends it. */
    String search(String term) {
        try {
            // Posts straight to the test server's /busca as user 5 with offset 0, bypassing the
            // app.
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/busca").openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(("userId=5&inicio=0&busca=" + term).getBytes(StandardCharsets.UTF_8));
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any I/O failure is turned into an AssertionError, so the calling test fails instead
            // of having to declare exceptions.
            throw new AssertionError(e);
        }
    }

    /** Room refuses the main thread. */
    void room(Consumer<Banco> work) {
        try {
            // A new single-thread executor keeps Room off the main thread. Blocking on get() makes
            // the inserts finish before the screen is built.
            Executors.newSingleThreadExecutor().submit(() -> {
                // The database is opened and closed around each piece of work, so the screen later
                // opens its own instance that sees the rows.
                Banco db = AppUtils.openDatabase(app);
                work.accept(db);
                db.close();
            }).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
