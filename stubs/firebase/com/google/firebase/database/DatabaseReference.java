/* Stand-in for Firebase Realtime Database (not served by any registry): a path in the in-memory tree. */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** The path may hold several keys separated by '/'. */
    public DatabaseReference child(String pathString) {
        // No key check here; the library rejects '.', '#', '$', '[' and ']'.
        String child = path;
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) {
                child = FirebaseDatabase.join(child, key);
            }
        }
        return new DatabaseReference(database, child);
    }

    /** A child with a new unique key; keys made later sort after earlier ones. */
    public DatabaseReference push() {
        return child(database.pushKey());
    }

    /** The last key of the path; null for the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    public DatabaseReference getRef() {
        return this;
    }

    /** Stores the value as its Gson JSON tree, leaving out fields marked {@link Exclude}. */
    public Task<Void> setValue(Object value) {
        // Already complete, unlike the library, which completes after the server.
        database.write(path, FirebaseDatabase.GSON.toJsonTree(value));
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        database.write(path, null);
        return Tasks.forResult(null);
    }

    public void removeValue(CompletionListener listener) {
        database.write(path, null);
        database.post(() -> listener.onComplete(null, this));
    }

    public void addChildEventListener(ChildEventListener listener) {
        database.addChildListener(path, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.removeChildListener(path, listener);
    }

    /** Posts the current value once. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        DataSnapshot snapshot = new DataSnapshot(this, database.read(path));
        database.post(() -> listener.onDataChange(snapshot));
    }

    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }
}
