/* Stand-in for Firebase Cloud Storage (not served by any registry): objects kept as files in a local folder. */
package com.google.firebase.storage;

import java.io.File;

/**
 * The folder is "firebasestorage" under java.io.tmpdir (download addresses name it, as real ones
 * name their host, so the app keeps them as they are), or the one named by the system property
 * "storage.dir".
 */
public class FirebaseStorage {

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    File folder() {
        return new File(System.getProperty("storage.dir",
                new File(System.getProperty("java.io.tmpdir"), "firebasestorage").getPath()));
    }
}
