/* Replacement for the app's HTTP backend (the real one is not in the repo): one small API on
 * 127.0.0.1 that every host the app calls (backend.example, api.example, chat-backend.example, ...,
 * the appspot host) and the photo host 203.0.113.10 are mapped to; the Host header is ignored.
 * POST bodies are form-encoded (Volley getParams); unknown fields (e.g. the R.string.p one) are ignored.
 * State lives in memory (State), empty or read at start from a seed JSON file:
 *   {"users":   [{"id":1,"uid":"u1","nome":"Ana Lima","email":"ana@x.test","senha":"123456",
 *                 "foto":"3","frase":"","cena":"","status":0,"enderecoId":1,"pais":"BR",
 *                 "vistoPorUltimo":"2024-05-01T12:00:00Z","permitirBuscas":true}],
 *    "friends":  [[1,2]],                               (pairs of user ids)
 *    "requests": [{"id":1,"from":3,"to":1}],            (pending friend requests)
 *    "photos":   {"ana.jpg":"<base64>"}}                (served at /app/<name>)
 * Start: java -cp "<classes>:<gson jar>" backend.BackendServer <port> [seed.json] */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each request goes through handle, which reads the whole body and turns it into a map with form
 * (URL-decoded, a pair without '=' gives an empty value, a repeated key keeps its last value),
 * strips one leading slash and passes the path to route, which switches on the first segment and
 * reads ids and offsets from later ones. Any RuntimeException on that path, such as
 * Integer.parseInt on an absent field or a missing segment, is answered as 400 with its message.
 * JSON answers are shaped by login, friend and pessoa, and page slices the search and
 * recently-online lists.
 */
public final class BackendServer {

    static final int SEARCH_PAGE = 20, ONLINE_PAGE = 20, INVITES_PAGE = 10;
    static final String OK = "sucesso";
    static final Gson GSON = new Gson();

    private final HttpServer server;
    private final State state;

    private BackendServer(HttpServer server, State state) {
        this.server = server;
        this.state = state;
    }

    public static BackendServer start(int port, String seedJsonPathOrNull) {
        try {
            State state = State.load(seedJsonPathOrNull);
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            BackendServer backend = new BackendServer(http, state);
            // default executor: one dispatcher thread, so the state needs no locking
            http.createContext("/", backend::handle);
            http.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        BackendServer backend = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : null);
        System.out.println("backend listening on 127.0.0.1:" + backend.port());
    }

    /** Status, content type and body of one answer. */
    private record Reply(int code, String type, byte[] body) {
        static Reply text(int code, String s) {
            return new Reply(code, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }

        static Reply json(int code, JsonElement e) {
            // Gson.toJson leaves out null fields
            return new Reply(code, "application/json; charset=utf-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
        }

        static Reply ok() {
            return text(200, OK);
        }

        static Reply notFound() {
            return text(404, "");
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            reply = route(path.startsWith("/") ? path.substring(1) : path, p);
        } catch (RuntimeException e) {
            reply = Reply.text(400, String.valueOf(e.getMessage()));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type());
        ex.sendResponseHeaders(reply.code(), reply.body().length == 0 ? -1 : reply.body().length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body());
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> map = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private Reply route(String path, Map<String, String> p) {
        String[] seg = path.split("/");
        switch (seg[0]) {
            case "userexist":       // the accounts with this e-mail and password
                return Reply.json(200, count(state.countEmail(p.get("email"), p.get("senha")), true));
            case "verificaremail":  // register: is the e-mail taken? 0 = free
                return Reply.json(200, count(state.countEmail(p.get("email"), null), true));
            case "logarFirebaseWithLocal": {
                State.User u = state.byEmail(p.get("email"));
                if (u == null) return Reply.json(404, new JsonArray());
                u.uid = p.get("uid");
                u.status = Integer.parseInt(p.get("status"));
                setCountry(u, p.get("pais"));
                return Reply.json(200, one(login(u)));
            }
            case "logarWithoutLocal": {
                State.User u = state.byEmail(p.get("email"));
                return u == null ? Reply.json(404, new JsonArray()) : Reply.json(200, one(login(u)));
            }
            case "cadastrar": { // register (UserRegistrationRequest)
                if (state.byEmail(p.get("email")) != null) return Reply.json(409, new JsonArray());
                State.User u = new State.User();
                u.id = state.nextUserId();
                u.nome = p.get("nome");
                u.email = p.get("email");
                u.uid = p.get("uid");
                setCountry(u, p.get("pais"));
                state.users.add(u);
                return Reply.json(200, one(login(u)));
            }
            case "redefinirsenha": { // password reset (PasswordResetRequest)
                State.User u = state.byEmail(p.get("email"));
                if (u == null) return Reply.notFound();
                u.senha = p.get("newPassword");
                return Reply.ok();
            }
            case "amigos": {
                JsonArray list = new JsonArray();
                for (State.User f : state.friendsOf(Integer.parseInt(seg[1]))) list.add(friend(f));
                return Reply.json(200, list);
            }
            case "convitescount":
                return Reply.json(200, count(state.invitesTo(Integer.parseInt(seg[1])).size(), false));
            case "convites": {
                List<State.Invite> invites = state.invitesTo(Integer.parseInt(seg[1]));
                int from = Math.min(Integer.parseInt(seg[2]), invites.size());
                JsonArray list = new JsonArray();
                for (State.Invite i : invites.subList(from, Math.min(from + INVITES_PAGE, invites.size()))) {
                    State.User sender = state.byId(i.from);
                    if (sender == null) continue;
                    JsonObject o = friend(sender);
                    o.addProperty("idRequest", i.id);
                    list.add(o);
                }
                return Reply.json(200, list);
            }
            case "configureamizadenovo": { // accept or reject
                int me = Integer.parseInt(p.get("userId")), sender = Integer.parseInt(p.get("userConvidou"));
                State.Invite invite = null;
                for (State.Invite i : state.requests) {
                    if (p.containsKey("requestId") ? i.id == Integer.parseInt(p.get("requestId")) : i.from == sender && i.to == me) invite = i;
                }
                if (invite == null || invite.to != me) return Reply.notFound();
                state.requests.remove(invite);
                if ("sim".equals(p.get("aceitar"))) state.addFriends(me, invite.from);
                return Reply.ok();
            }
            case "enviarconvite": { // send friend request (ProfileParamsRequest)
                int me = Integer.parseInt(p.get("userId")), other = Integer.parseInt(p.get("pessoaId"));
                if (state.byId(me) == null || state.byId(other) == null || me == other) return Reply.notFound();
                if (!state.areFriends(me, other) && state.pendingBetween(me, other) == null) {
                    State.Invite i = new State.Invite();
                    i.id = state.nextRequestId();
                    i.from = me;
                    i.to = other;
                    state.requests.add(i);
                }
                return Reply.ok();
            }
            case "deletarcontato":
                state.removeFriends(Integer.parseInt(p.get("userId")), Integer.parseInt(p.get("pessoaId")));
                return Reply.ok();
            case "verificaramizade": // plain "true" / "false"
                return Reply.text(200, String.valueOf(state.areFriends(Integer.parseInt(p.get("userId")), Integer.parseInt(p.get("pessoaId")))));
            case "busca": {
                int me = Integer.parseInt(p.get("userId"));
                String term = p.getOrDefault("busca", "").toLowerCase();
                List<State.User> found = new ArrayList<>();
                for (State.User u : state.users) {
                    if (u.id != me && u.permitirBuscas && (contains(u.nome, term) || contains(u.email, term))) found.add(u);
                }
                return Reply.json(200, page(found, Integer.parseInt(p.get("inicio")), SEARCH_PAGE, me));
            }
            case "lastestusersonline": {
                int region = Integer.parseInt(seg[1]);
                List<State.User> seen = new ArrayList<>();
                for (State.User u : state.users) if (u.enderecoId == region && u.vistoPorUltimo != null) seen.add(u);
                seen.sort(Comparator.comparingLong(State::seenMillis).reversed());
                return Reply.json(200, page(seen, seg.length > 2 ? Integer.parseInt(seg[2]) : 0, ONLINE_PAGE, -1));
            }
            case "usuarios": { // GET usuarios/{id}; usuarios/nome; usuarios/buscas
                if (seg[1].equals("nome") || seg[1].equals("buscas")) {
                    State.User u = state.byId(Integer.parseInt(p.get("userId")));
                    if (u == null) return Reply.notFound();
                    if (seg[1].equals("nome")) u.nome = p.get("nome");
                    else u.permitirBuscas = "1".equals(p.get("valor"));
                    return Reply.ok();
                }
                State.User u = state.byId(Integer.parseInt(seg[1]));
                return u == null ? Reply.notFound() : Reply.json(200, pessoa(u, -1));
            }
            case "updatestatus": case "frase": case "updatefoto": case "lastseen": case "updatescene": {
                State.User u = state.byId(Integer.parseInt(p.get("userId")));
                if (u == null) return Reply.notFound();
                switch (seg[0]) {
                    case "updatestatus": u.status = Integer.parseInt(p.get("status")); break;
                    case "frase": u.frase = p.getOrDefault("frase", ""); break;
                    case "updatefoto": u.foto = p.get("foto"); return Reply.text(200, u.foto);
                    case "lastseen": u.vistoPorUltimo = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString(); break;
                    default: {
                        JsonObject scene = new JsonObject();
                        scene.addProperty("name", p.get("name"));
                        scene.addProperty("cor", Integer.parseInt(p.get("cor")));
                        scene.addProperty("imagem", p.get("imagem"));
                        u.cena = scene.toString();
                    }
                }
                return Reply.ok();
            }
            case "notificamensagem": // tipo, data, to
                state.notifications.add(p);
                return Reply.ok();
            case "chamaratencao": { // nudge: userId = sender, pessoaId = friend
                Map<String, String> nudge = new HashMap<>();
                nudge.put("tipo", "nudge");
                nudge.put("de", p.get("userId"));
                nudge.put("to", p.get("pessoaId"));
                state.notifications.add(nudge);
                return Reply.ok();
            }
            case "app": { // photos: /app/<foto>
                byte[] bytes = state.photos.get(path.substring("app/".length()));
                return bytes == null ? Reply.notFound() : new Reply(200, imageType(path), bytes);
            }
            default:
                return Reply.notFound();
        }
    }

    private void setCountry(State.User u, String pais) {
        if (pais == null || pais.isEmpty()) return;
        if (!pais.equalsIgnoreCase(u.pais) || u.enderecoId == 0) u.enderecoId = state.regionId(pais);
        u.pais = pais;
    }

    private static boolean contains(String field, String term) {
        return field != null && field.toLowerCase().contains(term);
    }

    private static JsonElement count(int n, boolean asArray) {
        JsonObject o = new JsonObject();
        o.addProperty("quantidade", n);
        return asArray ? one(o) : o;
    }

    private static JsonArray one(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    private JsonArray page(List<State.User> users, int offset, int size, int viewer) {
        JsonArray list = new JsonArray();
        for (int i = Math.max(offset, 0); i < Math.min(offset + size, users.size()); i++) list.add(pessoa(users.get(i), viewer));
        return list;
    }

    /** Fields LoginActivity reads after logarFirebaseWithLocal / logarWithoutLocal (and the register answer). */
    private static JsonObject login(State.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("nome", u.nome);
        o.addProperty("email", u.email);
        o.addProperty("uid", u.uid);
        o.addProperty("foto", u.foto);
        o.addProperty("frase", u.frase);
        o.addProperty("cena", u.cena);
        o.addProperty("status", u.status);
        o.addProperty("enderecoId", u.enderecoId);
        return o;
    }

    /** Entidades.Friends shape (cover = scene JSON). */
    private static JsonObject friend(State.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("name", u.nome);
        o.addProperty("email", u.email);
        o.addProperty("cover", u.cena);
        o.addProperty("frase", u.frase);
        o.addProperty("status", u.status);
        o.addProperty("foto", u.foto);
        o.addProperty("uid", u.uid);
        return o;
    }

    /** Entidades.Pessoa shape; amigo is relative to viewer (-1: none). */
    private JsonObject pessoa(State.User u, int viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("uid", u.uid);
        o.addProperty("nome", u.nome);
        o.addProperty("email", u.email);
        o.addProperty("frase", u.frase);
        o.addProperty("foto", u.foto);
        o.addProperty("vistoPorUltimo", u.vistoPorUltimo);
        o.addProperty("cover", u.cena);
        o.addProperty("status", u.status);
        o.addProperty("amigo", viewer >= 0 && state.areFriends(viewer, u.id));
        return o;
    }

    private static String imageType(String path) {
        String lower = path.toLowerCase();
        return lower.endsWith(".png") ? "image/png" : lower.endsWith(".gif") ? "image/gif" : lower.endsWith(".webp") ? "image/webp" : "image/jpeg";
    }
}
