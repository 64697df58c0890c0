/* Stand-in for Cloud Firestore (not served by any registry): equality filters over one in-memory collection. */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Equality filters over an in-memory collection; get() returns an already finished Task, whereas
 * Firestore's completes later after reading from the server.
 */
public class Query {

    final FirebaseFirestore firestore;
    final String collection;
    private final List<String> fields;
    private final List<JsonElement> values;

    Query(FirebaseFirestore firestore, String collection, List<String> fields, List<JsonElement> values) {
        this.firestore = firestore;
        this.collection = collection;
        this.fields = fields;
        this.values = values;
    }

    public Query whereEqualTo(String field, Object value) {
        List<String> fields = new ArrayList<>(this.fields);
        List<JsonElement> values = new ArrayList<>(this.values);
        fields.add(field);
        values.add(FirebaseFirestore.GSON.toJsonTree(value));
        return new Query(firestore, collection, fields, values);
    }

    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> documents = new ArrayList<>();
        synchronized (firestore) {
            for (Map.Entry<String, JsonElement> document : firestore.documents(collection).entrySet()) {
                if (matches(document.getValue())) {
                    documents.add(new DocumentSnapshot(document.getKey(), document.getValue()));
                }
            }
        }
        return Tasks.forResult(new QuerySnapshot(documents));
    }

    private boolean matches(JsonElement document) {
        for (int i = 0; i < fields.size(); i++) {
            // Field names are looked up as top-level keys, not as dotted paths into nested maps as
            // in Firestore, and a missing field counts as null, which Firestore never matches.
            JsonElement stored = document.isJsonObject() ? document.getAsJsonObject().get(fields.get(i)) : null;
            if (!same(stored == null ? JsonNull.INSTANCE : stored, values.get(i))) {
                return false;
            }
        }
        return true;
    }

    /** Numbers compare by value (1 equals 1.0); everything else by JSON equality. */
    private static boolean same(JsonElement a, JsonElement b) {
        if (a.isJsonPrimitive() && b.isJsonPrimitive()) {
            JsonPrimitive pa = a.getAsJsonPrimitive();
            JsonPrimitive pb = b.getAsJsonPrimitive();
            if (pa.isNumber() && pb.isNumber()) {
                return new BigDecimal(pa.getAsString()).compareTo(new BigDecimal(pb.getAsString())) == 0;
            }
        }
        return a.equals(b);
    }
}
