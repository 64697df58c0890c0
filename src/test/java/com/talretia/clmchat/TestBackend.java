package com.talretia.clmchat;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.talretia.clmchat.Utils.AppUtils;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.talretia.clmchat.Core.App;
import com.talretia.clmchat.Database.Banco;
import com.talretia.clmchat.Entidades.Friends;
import com.talretia.clmchat.Entidades.Mensagens;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Function;

import app.chat.model.UserSession;
import backend.BackendServer;

/**
 * Test helpers: a fresh replacement server that the app is pointed at, waiting for the main
 * looper work (Volley deliveries, Task listeners) that follows a request, and reading what the app
 * stored.
 */
public final class TestBackend {

    private TestBackend() {
    }

    /** Starts a server seeded with the JSON (see BackendServer's comment) and points the app at it. */
    public static BackendServer start(String seedJson) throws IOException {
        // BackendServer.start takes a file path, so the JSON goes to a temporary file.
        File seed = File.createTempFile("seed", ".json");
        Files.write(seed.toPath(), seedJson.getBytes(StandardCharsets.UTF_8));
        // Port 0 leaves the choice to the server. The app URL uses the port the server reports.
        BackendServer server = BackendServer.start(0, seed.getPath());
        // The app builds its request URLs from this property, so every later request goes to this
        // server.
        System.setProperty(App.SERVER_PROPERTY, "http://127.0.0.1:" + server.port());
        return server;
    }

    /**
     * Seeds the server with me ("Eu") and the given friends of mine, opens my session and stores
     * the friends as the friends sync does.
     */
    public static BackendServer startWithFriends(int me, Friends... friends) throws IOException {
        // Names go into the JSON unescaped, so they must not contain a quote or a backslash.
        StringBuilder users = new StringBuilder(user(me, "Eu"));
        StringBuilder pairs = new StringBuilder();
        for (Friends f : friends) {
            users.append(',').append(user(f.getId(), f.getName()));
            // With me = 1 and friends 2 and 3 this gives [1,2],[1,3].
            pairs.append(pairs.length() == 0 ? "[" : ",[").append(me).append(',').append(f.getId()).append(']');
        }
        BackendServer server = start("{\"users\":[" + users + "],\"friends\":[" + pairs + "]}");
        UserSession.getInstance().setNewUser(RuntimeEnvironment.getApplication(), me, "Eu", 0, "1", "", null, 1, null);
        db(b -> {
            for (Friends f : friends) b.friendsDao().insert(f);
        });
        return server;
    }

    private static String user(int id, String nome) {
        // The uid is "u" plus the id, matching what friend() sets.
        return "{\"id\":" + id + ",\"uid\":\"u" + id + "\",\"nome\":\"" + nome + "\",\"email\":\"u" + id + "@x.test\",\"senha\":\"123456\"}";
    }

    /** A friend with the uid the server gives that id. */
    public static Friends friend(int id, String name) {
        Friends friend = new Friends();
        friend.setId(id);
        friend.setUid("u" + id);
        friend.setName(name);
        return friend;
    }

    /** A message from the friend to me, sent now under this id. */
    public static Mensagens message(Friends friend, int me, String id, int tipo, String message) {
        Mensagens m = new Mensagens();
        m.setId(id);
        m.setParaId(friend.getParaId());
        m.setDe(friend.getId());
        m.setPara(me);
        m.setTipo(tipo);
        m.setMessage(message);
        m.setTime(System.currentTimeMillis());
        return m;
    }

    /** A message from the friend to me, written to the conversation as the friend's app does. */
    public static Mensagens fromFriend(Friends friend, int me, int tipo, String message) {
        // push() creates the key on the client. The message id is that key, as in a message the
        // friend's app writes.
        DatabaseReference ref = AppUtils.conversation(friend).push();
        Mensagens m = message(friend, me, ref.getKey(), tipo, message);
        ref.setValue(m);
        return m;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        // Ten-second deadline.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idles before every check so that posted callbacks run. The sleep between checks
            // gives background threads time to deliver.
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs Room work on its own thread, as Room refuses the main one, and waits for it. */
    public static void db(Consumer<Banco> work) {
        query(banco -> {
            work.accept(banco);
            return null;
        });
    }

    /** Like {@link #db}, with the work's result. */
    public static <T> T query(Function<Banco, T> work) {
        // Carries the result out of the thread. join() makes the worker's add visible to this
        // thread.
        List<T> out = new ArrayList<>();
        Thread thread = new Thread(() -> {
            Banco banco = AppUtils.openDatabase(RuntimeEnvironment.getApplication());
            out.add(work.apply(banco));
            banco.close();
        });
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // If the work throws, the thread ends without adding anything and get(0) fails.
        return out.get(0);
    }

    /** The Realtime Database node's value, read once. */
    public static DataSnapshot read(DatabaseReference ref) {
        // Stays null if the read is cancelled or the value has not arrived by the end of the idle.
        DataSnapshot[] out = new DataSnapshot[1];
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                out[0] = snapshot;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        shadowOf(getMainLooper()).idle();
        return out[0];
    }

    /** The message notifications the server was asked to send. */
    @SuppressWarnings("unchecked")
    public static List<Map<String, String>> notifications(BackendServer server) {
        // Reads the server's private fields by name. The copy keeps later sends from changing the
        // returned list.
        Object state = ReflectionHelpers.getField(server, "state");
        return new ArrayList<>((List<Map<String, String>>) ReflectionHelpers.getField(state, "notifications"));
    }
}
