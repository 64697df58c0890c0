/* Replacement for the app's HTTP backend (not part of the repo): the in-memory state the
 * BackendServer works on – users, friendships, pending friend requests, photo files and the
 * notifications/nudges it was asked to send. Read once from the seed JSON (format in BackendServer). */
package backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class State {

    static final class User {
        int id;
        String uid, nome, email, senha, foto = "0", frase = "", cena = "", pais;
        int status, enderecoId;
        /** ISO-8601 instant ("2024-05-01T12:00:00Z") or null; Gson on the client parses this form. */
        String vistoPorUltimo;
        boolean permitirBuscas = true;
    }

    static final class Invite {
        int id, from, to;
    }

    /** Seed file layout; photos are base64. */
    static final class Seed {
        List<User> users = new ArrayList<>();
        List<int[]> friends = new ArrayList<>();
        List<Invite> requests = new ArrayList<>();
        Map<String, String> photos = new HashMap<>();
    }

    final List<User> users = new ArrayList<>();
    final List<int[]> friends = new ArrayList<>();
    final List<Invite> requests = new ArrayList<>();
    final Map<String, byte[]> photos = new HashMap<>();
    /** Message notifications (tipo, data, to) and nudges (tipo=nudge, de, to), in arrival order. */
    final List<Map<String, String>> notifications = new ArrayList<>();

    static State load(String seedPath) throws IOException {
        State state = new State();
        if (seedPath == null) return state;
        Seed seed = new Gson().fromJson(Files.readString(Path.of(seedPath), StandardCharsets.UTF_8), Seed.class);
        if (seed.users != null) state.users.addAll(seed.users);
        if (seed.friends != null) state.friends.addAll(seed.friends);
        if (seed.requests != null) state.requests.addAll(seed.requests);
        if (seed.photos != null) seed.photos.forEach((name, b64) -> state.photos.put(name, Base64.getDecoder().decode(b64)));
        return state;
    }

    User byId(int id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    User byEmail(String email) {
        for (User u : users) if (u.email != null && u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    /** The accounts with this e-mail and, unless senha is null, this password. */
    int countEmail(String email, String senha) {
        int n = 0;
        for (User u : users) if (u.email != null && u.email.equalsIgnoreCase(email) && (senha == null || senha.equals(u.senha))) n++;
        return n;
    }

    int nextUserId() {
        int max = 0;
        for (User u : users) max = Math.max(max, u.id);
        return max + 1;
    }

    int nextRequestId() {
        int max = 0;
        for (Invite i : requests) max = Math.max(max, i.id);
        return max + 1;
    }

    /** Region id of a country: the one already used by a user of that country, else a new one. */
    int regionId(String pais) {
        int max = 0;
        for (User u : users) {
            if (pais.equalsIgnoreCase(u.pais) && u.enderecoId > 0) return u.enderecoId;
            max = Math.max(max, u.enderecoId);
        }
        return max + 1;
    }

    boolean areFriends(int a, int b) {
        for (int[] f : friends) if ((f[0] == a && f[1] == b) || (f[0] == b && f[1] == a)) return true;
        return false;
    }

    void addFriends(int a, int b) {
        if (!areFriends(a, b)) friends.add(new int[]{a, b});
    }

    void removeFriends(int a, int b) {
        friends.removeIf(f -> (f[0] == a && f[1] == b) || (f[0] == b && f[1] == a));
    }

    List<User> friendsOf(int id) {
        List<User> list = new ArrayList<>();
        for (int[] f : friends) {
            User other = f[0] == id ? byId(f[1]) : f[1] == id ? byId(f[0]) : null;
            if (other != null) list.add(other);
        }
        return list;
    }

    /** Pending requests sent to this user, oldest first. */
    List<Invite> invitesTo(int id) {
        List<Invite> list = new ArrayList<>();
        for (Invite i : requests) if (i.to == id) list.add(i);
        list.sort((a, b) -> Integer.compare(a.id, b.id));
        return list;
    }

    Invite pendingBetween(int a, int b) {
        for (Invite i : requests) if ((i.from == a && i.to == b) || (i.from == b && i.to == a)) return i;
        return null;
    }

    static long seenMillis(User u) {
        return u.vistoPorUltimo == null ? Long.MIN_VALUE : Instant.parse(u.vistoPorUltimo).toEpochMilli();
    }
}
