/*
 * Robolectric tests of search, friend requests, profiles with their tabs and the image viewer, run
 * against a backend seeded from SEED. Ana (1) is friends with Carlos (2), Carlos with Bruna (3),
 * and Bruna and Diego (4) have sent requests to Ana. setUp starts the server and sets the session
 * to user 1, so every screen acts as Ana. Loading is asynchronous, so tests poll activity fields
 * with TestBackend.waitFor. row finds a list row by name after a layout pass; room runs a Room
 * query on another thread with its own database handle.
 */
package com.talretia.clmchat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import com.talretia.clmchat.Utils.AppUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.talretia.clmchat.Activitys.UserProfileActivity;
import com.talretia.clmchat.Adapters.SugestaoPessoasAdapter;
import com.talretia.clmchat.Database.Banco;
import com.talretia.clmchat.Entidades.Friends;
import com.talretia.clmchat.Entidades.Local;
import com.talretia.clmchat.Entidades.Pessoa;
import com.talretia.clmchat.Entidades.UserInformation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Base64;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import app.chat.model.UserSession;
import backend.BackendServer;

/** Search, friend requests, someone's profile and its tabs, the image viewer. */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest {

    /**
     * Base64 of a small PNG, used as Carlos's seeded photo and as a storage upload in the viewer
     * test.
     */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGP4z8AARwzEcQCukw/x0F8jngAAAABJRU5ErkJggg==";
    /**
     * users are keyed by numeric id and uid, friends are id pairs, requests go from one id to
     * another, and photos maps a file name to base64 content.
     */
    static final String SEED = "{\"users\":["
            + "{\"id\":1,\"uid\":\"u1-people\",\"nome\":\"Ana Lima\",\"email\":\"ana@people.test\"},"
            + "{\"id\":2,\"uid\":\"u2-people\",\"nome\":\"Carlos Andrade\",\"email\":\"carlos@people.test\",\"foto\":\"carlos.png\"},"
            + "{\"id\":3,\"uid\":\"u3-people\",\"nome\":\"Bruna Souza\",\"email\":\"bruna@people.test\"},"
            + "{\"id\":4,\"uid\":\"u4-people\",\"nome\":\"Diego Reis\",\"email\":\"diego@people.test\"}],"
            + "\"friends\":[[1,2],[2,3]],"
            + "\"requests\":[{\"id\":1,\"from\":3,\"to\":1},{\"id\":2,\"from\":4,\"to\":1}],"
            + "\"photos\":{\"carlos.png\":\"" + PNG + "\"}}";

    BackendServer server;
    Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start(SEED);
        // Ana, id 1, becomes the session user, so searches, requests and friend counts are seen
        // from her side.
        UserSession.getInstance().setNewUser(app, 1, "Ana Lima", 0, "3", "", null, 1, null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void mailtoSearchListsTheMatchAndASearchWithNoResultEndsPaging() {
        // A mailto intent carrying Bruna's address; the add-contact screen passes it on to
        // SearchPeopleActivity.
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:bruna@people.test"));
        TelaAdicionarContato add = Robolectric.buildActivity(TelaAdicionarContato.class, mail).setup().get();
        SearchPeopleActivity search = Robolectric.buildActivity(SearchPeopleActivity.class,
                shadowOf(add).getNextStartedActivity()).setup().get();
        // loading drops once the first page is in; exactly one user matches the address.
        TestBackend.waitFor(() -> !search.loading);
        assertEquals(1, search.people.size());
        assertEquals("Bruna Souza", search.people.get(0).getNome());
        assertTrue(search.recyclerView.getAdapter() instanceof SugestaoPessoasAdapter);
        // the one row fits on screen: the next page is asked for, and it is empty
        TestBackend.waitFor(() -> search.reachedEnd);

        // a search made while another one's page is on its way shows only its own rows
        search.searchView.setQuery("carlos", true);
        search.searchView.setQuery("diego", true);
        TestBackend.waitFor(() -> search.reachedEnd && !search.loading);
        assertEquals(1, search.people.size());
        assertEquals("Diego Reis", search.people.get(0).getNome());

        // A query with no match empties the list and ends paging at once.
        search.searchView.setQuery("ninguem", true);
        TestBackend.waitFor(() -> !search.loading);
        assertTrue(search.people.isEmpty());
        assertTrue(search.reachedEnd);
    }

    @Test
    public void rejectingARequestRemovesItAndAcceptingAddsTheFriend() {
        // The screen loads Ana's two seeded requests, from Bruna and Diego.
        TelaSocitacaoAmizade screen = Robolectric.buildActivity(TelaSocitacaoAmizade.class).setup().get();
        TestBackend.waitFor(() -> screen.friendsRequests.size() == 2 && !screen.loading);

        // Rejecting asks for confirmation, so the dialog's positive button must be clicked.
        row(screen.recyclerView, "Bruna Souza").findViewById(R.id.btnRecusar).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> screen.friendsRequests.size() == 1);
        assertEquals("Diego Reis", screen.friendsRequests.get(0).getName());

        row(screen.recyclerView, "Diego Reis").findViewById(R.id.btnAceitar).performClick();
        TestBackend.waitFor(() -> screen.friendsRequests.isEmpty());
        // Accepting stores Diego, id 4, as a friend in Room.
        TestBackend.waitFor(() -> room(db -> db.friendsDao().findById(4)) != null);

        // A new screen reloads from the server, so an empty list shows both answers reached the
        // backend.
        TelaSocitacaoAmizade again = Robolectric.buildActivity(TelaSocitacaoAmizade.class).setup().get();
        TestBackend.waitFor(() -> !again.loading);
        assertTrue(again.friendsRequests.isEmpty());
    }

    @Test
    public void profileOpenedByIdLoadsThePersonAndItsPhotoOpensInTheViewer() {
        ActivityController<UserProfileActivity> controller = Robolectric.buildActivity(UserProfileActivity.class,
                new Intent(app, UserProfileActivity.class).putExtra("id", 2)).setup();
        // The profile is fetched by id; both the name and the toolbar menu load asynchronously.
        TestBackend.waitFor(() -> controller.get().pessoa.getNome() != null && controller.get().toolbar.getMenu().size() > 0);
        assertEquals("Carlos Andrade", controller.get().toolbar.getTitle().toString());
        // turning the screen keeps the profile
        controller.recreate();
        UserProfileActivity profile = controller.get();
        assertFalse(profile.isFinishing());
        assertEquals("Carlos Andrade", profile.collapsingToolbarLayout.getTitle().toString());
        assertEquals("OFICIAL", profile.toolbar.getMenu().getItem(0).getTitle().toString());
        // The third tab must have an icon.
        assertNotNull(profile.tabLayout.getTabAt(2).getIcon());

        profile.imgStatus.performClick();
        Intent viewer = shadowOf(profile).getNextStartedActivity();
        // The path ends with the seeded photo's name.
        assertTrue(viewer.getStringExtra("path").endsWith("/app/carlos.png"));
        VisualizarImagem image = Robolectric.buildActivity(VisualizarImagem.class, viewer).setup().get();
        TestBackend.waitFor(() -> image.imgDisplay.getBitmap() != null);

        // Id 999 is not in the seed: the profile finishes and shows the error toast.
        UserProfileActivity unknown = Robolectric.buildActivity(UserProfileActivity.class,
                new Intent(app, UserProfileActivity.class).putExtra("id", 999)).setup().get();
        TestBackend.waitFor(unknown::isFinishing);
        assertEquals(app.getString(R.string.algo_deu_errado), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void infoTabShowsTheDetailsAndSendsARequestAndFriendsTabListsTheFriends() {
        // Bruna's details live in Firestore under her uid, and her location in a separate document
        // linked by localId.
        Local local = new Local();
        local.setCity("Recife");
        local.setSimpleRegion("PE");
        FirebaseFirestore.getInstance().collection("Local").document("local-people-3").set(local);
        UserInformation info = UserInformation.getDefault();
        info.setBio("Oi, sou a Bruna");
        info.setLocalId("local-people-3");
        info.setRelacionamento(UserInformation.NAMORANDO);
        FirebaseFirestore.getInstance().collection("UsuariosInformation").document("u3-people").set(info);
        Pessoa bruna = new Pessoa();
        bruna.setId(3);
        bruna.setUid("u3-people");
        bruna.setNome("Bruna Souza");
        bruna.setFrase("");
        bruna.setFoto("3");

        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class,
                new Intent(app, UserProfileActivity.class).putExtra("pessoa", bruna)).setup().get();
        View add = profile.findViewById(R.id.btnAdicionar);
        TextView count = profile.findViewById(R.id.txtFriendsCount);
        // The add button shows because Bruna is not Ana's friend; the wait also covers the friend
        // count and the location row.
        TestBackend.waitFor(() -> add.getVisibility() == View.VISIBLE && count.length() > 0
                && profile.findViewById(R.id.layoutLocalizacao).getVisibility() == View.VISIBLE);
        assertEquals("Oi, sou a Bruna", text(profile, R.id.txtBio));
        // City and region joined with " - ".
        assertEquals("Recife - PE", text(profile, R.id.txtLocalizacao));
        assertEquals(app.getString(R.string.namorando), text(profile, R.id.txtRelacionamento));
        assertEquals(View.GONE, profile.findViewById(R.id.layoutNascimento).getVisibility());
        // Bruna's only seeded friend is Carlos, so the count is 1.
        assertEquals(app.getString(R.string.numero_amigos, 1), count.getText().toString());
        RecyclerView friends = profile.findViewById(R.id.rcFriends);
        assertEquals("Carlos Andrade", ((SugestaoPessoasAdapter) friends.getAdapter()).list.get(0).getNome());

        // Sending the request hides the button and confirms with a toast.
        add.performClick();
        TestBackend.waitFor(() -> add.getVisibility() == View.GONE);
        assertEquals(app.getString(R.string.convite_enviado), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreOptionsTabWritesTheContactsNotificationSwitchesAndFavourite() {
        // Carlos is stored in Room as Ana's friend, which makes the more-options tab appear on his
        // profile.
        Friends carlos = new Friends();
        carlos.setId(2);
        carlos.setName("Carlos Andrade");
        carlos.setUid("u2-people");
        carlos.setFrase("");
        carlos.setFoto("carlos.png");
        room(db -> {
            db.friendsDao().insert(carlos);
            return null;
        });

        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class,
                new Intent(app, UserProfileActivity.class).putExtra("pessoa", carlos.toPessoa())).setup().get();
        TestBackend.waitFor(() -> profile.findViewById(R.id.layoutMoreOptions).getVisibility() == View.VISIBLE);
        profile.findViewById(R.id.swNotificacao).performClick();
        profile.findViewById(R.id.swFavorito).performClick();

        // The preference file is named with Carlos's id 2; getBoolean defaults to true, so only a
        // written false passes.
        assertFalse(app.getSharedPreferences("NOTIFICPESSOA2", 0).getBoolean("EXIBIRNOTIFICACAO", true));
        // The favourite switch is saved on the friend's Room row.
        TestBackend.waitFor(() -> room(db -> db.friendsDao().findById(2)).isFavorite());
    }

    @Test
    public void viewerShowsAStorageImageWithItsCaption() {
        // Stored under a path without the leading slash that the viewer's extra carries.
        FirebaseStorage.getInstance().getReference().child("people-test/images/image1").putBytes(Base64.getDecoder().decode(PNG));
        VisualizarImagem image = Robolectric.buildActivity(VisualizarImagem.class, new Intent(app, VisualizarImagem.class)
                .putExtra("firebasePath", "/people-test/images/image1").putExtra("texto", "Legenda")).setup().get();
        TestBackend.waitFor(() -> image.imgDisplay.getBitmap() != null);
        assertEquals("Legenda", text(image, R.id.txtTexto));
        // the same picture set again is placed as the first time
        image.imgDisplay.layout(0, 0, 800, 600);
        float[] placed = new float[9], again = new float[9];
        image.imgDisplay.setBitmap(image.imgDisplay.getBitmap());
        image.imgDisplay.imageMatrix.getValues(placed);
        image.imgDisplay.setBitmap(image.imgDisplay.getBitmap());
        image.imgDisplay.imageMatrix.getValues(again);
        assertArrayEquals(placed, again, 0.001f);

        // no picture to show: dragging and tapping twice on the empty viewer does nothing
        VisualizarImagem none = Robolectric.buildActivity(VisualizarImagem.class, new Intent(app, VisualizarImagem.class)
                .putExtra("firebasePath", "/people-test/images/none")).setup().get();
        long t = SystemClock.uptimeMillis();
        // Each row is {action, coordinate}, used for both x and y: a drag from 10 to 200, then two
        // taps at 50. Down time and event time are both t, which rises by 1 ms per event.
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 200},
                {MotionEvent.ACTION_DOWN, 50}, {MotionEvent.ACTION_UP, 50}, {MotionEvent.ACTION_DOWN, 50}, {MotionEvent.ACTION_UP, 50}})
            none.imgDisplay.dispatchTouchEvent(MotionEvent.obtain(t, t++, (int) e[0], e[1], e[1], 0));
        // The missing picture fails to load and the viewer shows the error toast.
        assertEquals(app.getString(R.string.algo_deu_errado), ShadowToast.getTextOfLatestToast());
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row showing that name, after a layout pass. */
    static View row(RecyclerView list, String name) {
        // A 1080x1920 layout creates the visible rows; only those are searched, and an
        // AssertionError is thrown when no row shows the name.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.txtNome)).getText().toString())) return row;
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * Lets room return the query's result.
     */
    interface DbCall<T> {
        T call(Banco db);
    }

    /** Room refuses the main thread, so the query runs on another one. */
    <T> T room(DbCall<T> call) {
        try {
            // A new single-thread executor per call; get blocks until the query ends, and any
            // failure, assertion errors included, is rethrown as an AssertionError.
            return Executors.newSingleThreadExecutor().submit((Callable<T>) () -> {
                Banco db = AppUtils.openDatabase(app);
                try {
                    return call.call(db);
                } finally {
                    // Each call opens its own database and closes it here, even when the query
                    // throws.
                    db.close();
                }
            }).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
