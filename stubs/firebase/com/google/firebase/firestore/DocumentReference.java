/* Stand-in for Cloud Firestore (not served by any registry): one document of the in-memory store. */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String collection;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collection, String id) {
        this.firestore = firestore;
        this.collection = collection;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** A missing document gives a snapshot whose toObject returns null. */
    public Task<DocumentSnapshot> get() {
        synchronized (firestore) {
            return Tasks.forResult(new DocumentSnapshot(id, firestore.documents(collection).get(id)));
        }
    }

    /** Replaces the whole document. */
    public Task<Void> set(Object data) {
        synchronized (firestore) {
            // Written with Gson field serialization, not the getter-based mapping Firestore uses.
            firestore.documents(collection).put(id, FirebaseFirestore.GSON.toJsonTree(data));
        }
        return Tasks.forResult(null);
    }
}
