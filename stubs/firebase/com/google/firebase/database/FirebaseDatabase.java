/* Stand-in for Firebase Realtime Database (not served by any registry): one in-memory JSON tree (Gson JsonElement) with child and value listeners called on the main looper. */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The tree is replaced copy-on-write along the written path, so a snapshot keeps the value it
 * was made from and unchanged subtrees keep their identity, which is how listeners find the
 * nodes a write touched.
 */
public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    /**
     * Gson stores every non-transient field, private ones included, and ignores getters, whereas
     * Firebase maps objects through public getters and public fields, so a stored class may keep
     * values that Firebase would skip.
     */
    static final Gson GSON = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getAnnotation(Exclude.class) != null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).create();

    /**
     * The whole tree lives only in this field: nothing is sent to a server or saved to disk, so
     * all data is lost when the process ends, unlike Firebase.
     */
    private JsonElement root;
    private final Map<String, List<ChildEventListener>> childListeners = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long lastPushTime;

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    synchronized JsonElement read(String path) {
        return at(root, path);
    }

    /** Stores the tree at the path (null removes it) and tells the child listeners what changed. */
    synchronized void write(String path, JsonElement value) {
        if (value != null && (value.isJsonNull() || (value.isJsonObject() && value.getAsJsonObject().size() == 0))) {
            value = null;
        }
        JsonElement old = root;
        root = put(root, path.isEmpty() ? new String[0] : path.split("/"), 0, value);
        for (Map.Entry<String, List<ChildEventListener>> entry : childListeners.entrySet()) {
            JsonElement before = at(old, entry.getKey());
            JsonElement after = at(root, entry.getKey());
            if (before != after) {
                for (ChildEventListener listener : entry.getValue()) {
                    dispatch(entry.getKey(), listener, before, after);
                }
            }
        }
    }

    /** Twenty characters: the time (kept rising) then random ones, so keys sort by creation. */
    synchronized String pushKey() {
        long time = Math.max(System.currentTimeMillis(), lastPushTime + 1);
        lastPushTime = time;
        char[] key = new char[20];
        for (int i = 7; i >= 0; i--) {
            key[i] = PUSH_CHARS.charAt((int) (time % 64));
            time /= 64;
        }
        for (int i = 8; i < 20; i++) {
            key[i] = PUSH_CHARS.charAt(random.nextInt(64));
        }
        return new String(key);
    }

    /** The existing children arrive as added, then later changes. */
    synchronized void addChildListener(String path, ChildEventListener listener) {
        List<ChildEventListener> listeners = childListeners.get(path);
        if (listeners == null) {
            listeners = new ArrayList<>();
            childListeners.put(path, listeners);
        }
        listeners.add(listener);
        dispatch(path, listener, null, at(root, path));
    }

    synchronized void removeChildListener(String path, ChildEventListener listener) {
        List<ChildEventListener> listeners = childListeners.get(path);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    private synchronized boolean registered(String path, ChildEventListener listener) {
        List<ChildEventListener> listeners = childListeners.get(path);
        return listeners != null && listeners.contains(listener);
    }

    /** Posts added, changed and removed calls for the children that differ, in key order. */
    private void dispatch(String path, ChildEventListener listener, JsonElement before, JsonElement after) {
        TreeMap<String, JsonElement> oldChildren = children(before);
        TreeMap<String, JsonElement> newChildren = children(after);
        String previous = null;
        for (Map.Entry<String, JsonElement> child : newChildren.entrySet()) {
            JsonElement old = oldChildren.get(child.getKey());
            DataSnapshot snapshot = new DataSnapshot(new DatabaseReference(this, join(path, child.getKey())), child.getValue());
            String previousName = previous;
            // Only added, changed and removed calls are ever posted; onCancelled is never called,
            // unlike Firebase, which calls it when a listener is refused, for example by its
            // security rules.
            if (old == null) {
                post(() -> {
                    if (registered(path, listener)) listener.onChildAdded(snapshot, previousName);
                });
            } else if (!old.equals(child.getValue())) {
                post(() -> {
                    if (registered(path, listener)) listener.onChildChanged(snapshot, previousName);
                });
            }
            previous = child.getKey();
        }
        for (Map.Entry<String, JsonElement> child : oldChildren.entrySet()) {
            if (!newChildren.containsKey(child.getKey())) {
                DataSnapshot snapshot = new DataSnapshot(new DatabaseReference(this, join(path, child.getKey())), child.getValue());
                post(() -> {
                    if (registered(path, listener)) listener.onChildRemoved(snapshot);
                });
            }
        }
    }

    void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static String join(String path, String child) {
        return path.isEmpty() ? child : path + "/" + child;
    }

    private static TreeMap<String, JsonElement> children(JsonElement node) {
        TreeMap<String, JsonElement> children = new TreeMap<>();
        if (node != null && node.isJsonObject()) {
            for (Map.Entry<String, JsonElement> child : node.getAsJsonObject().entrySet()) {
                children.put(child.getKey(), child.getValue());
            }
        }
        return children;
    }

    private static JsonElement at(JsonElement node, String path) {
        if (path.isEmpty()) {
            return node;
        }
        for (String key : path.split("/")) {
            if (node == null || !node.isJsonObject()) {
                return null;
            }
            node = node.getAsJsonObject().get(key);
        }
        return node;
    }

    /** A copy of node with value at keys[i..]; emptied objects disappear, as in the real service. */
    private static JsonElement put(JsonElement node, String[] keys, int i, JsonElement value) {
        if (i == keys.length) {
            return value;
        }
        JsonObject copy = new JsonObject();
        if (node != null && node.isJsonObject()) {
            for (Map.Entry<String, JsonElement> child : node.getAsJsonObject().entrySet()) {
                copy.add(child.getKey(), child.getValue());
            }
        }
        JsonElement child = put(copy.get(keys[i]), keys, i + 1, value);
        if (child == null) {
            copy.remove(keys[i]);
        } else {
            copy.add(keys[i], child);
        }
        return copy.size() == 0 ? null : copy;
    }
}
