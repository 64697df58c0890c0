/* Stand-in for Cloud Firestore (not served by any registry): a collection of the in-memory store. */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path, new ArrayList<>(), new ArrayList<>());
    }

    public DocumentReference document(String id) {
        return new DocumentReference(firestore, collection, id);
    }

    /** Stores the object under a new random id. */
    public Task<DocumentReference> add(Object data) {
        DocumentReference reference;
        synchronized (firestore) {
            reference = document(firestore.newId());
            firestore.documents(collection).put(reference.getId(), FirebaseFirestore.GSON.toJsonTree(data));
        }
        // The task is already complete when returned; Firestore completes it later.
        return Tasks.forResult(reference);
    }
}
