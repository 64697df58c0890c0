/* Stand-in for Cloud Firestore (not served by any registry): a read copy of one stored document. */
package com.google.firebase.firestore;

import com.google.gson.JsonElement;

public class DocumentSnapshot {

    private final String id;
    private final JsonElement data;

    DocumentSnapshot(String id, JsonElement data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public boolean exists() {
        return data != null;
    }

    /** The stored fields read back with Gson; null when the document does not exist. */
    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : FirebaseFirestore.GSON.fromJson(data, valueType);
    }
}
