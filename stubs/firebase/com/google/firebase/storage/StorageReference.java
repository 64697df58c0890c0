/* Stand-in for Firebase Cloud Storage (not served by any registry): one object, stored as a file under the storage folder. */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StorageReference {

    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    /** The path may hold several names separated by '/'; a leading '/' is ignored. */
    public StorageReference child(String pathString) {
        String child = path;
        for (String name : pathString.split("/")) {
            if (!name.isEmpty()) {
                child = child + "/" + name;
            }
        }
        return new StorageReference(storage, child);
    }

    /** The full path with a leading '/', e.g. "/a/b". */
    public String getPath() {
        return path.isEmpty() ? "/" : path;
    }

    public UploadTask putBytes(byte[] bytes) {
        try {
            File file = file();
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), bytes);
            // The task is already complete, unlike Firebase Storage, whose upload runs in the
            // background.
            return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot(bytes.length)));
        } catch (IOException e) {
            return new UploadTask(Tasks.forException(e));
        }
    }

    /** Reads a file: Uri (or a plain path). */
    public UploadTask putFile(Uri uri) {
        try {
            return putBytes(Files.readAllBytes(new File(uri.getPath()).toPath()));
        } catch (IOException e) {
            return new UploadTask(Tasks.forException(e));
        }
    }

    /** Copies the stored bytes to the destination file. */
    public FileDownloadTask getFile(File destination) {
        try {
            Files.copy(existing().toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return new FileDownloadTask(Tasks.forResult(new FileDownloadTask.TaskSnapshot()));
        } catch (IOException e) {
            return new FileDownloadTask(Tasks.forException(e));
        }
    }

    /** A file: Uri of the stored object. */
    public Task<Uri> getDownloadUrl() {
        try {
            return Tasks.forResult(Uri.fromFile(existing()));
        } catch (FileNotFoundException e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> delete() {
        try {
            Files.delete(existing().toPath());
            return Tasks.forResult(null);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    private File file() {
        return new File(storage.folder(), path);
    }

    private File existing() throws FileNotFoundException {
        File file = file();
        if (!file.isFile()) {
            // Failures surface as IOExceptions here, not the StorageException Firebase Storage
            // gives.
            throw new FileNotFoundException("Object does not exist at location.");
        }
        return file;
    }
}
