package ads.client;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.ads.zzgh;

import java.io.File;

/**
 * Groups the files used for one cache entry together with its metadata; cachedBytes is set later
 * and may be null.
 */
public final class CacheFileSet {
    public final zzgh metadata;
    public final File directory;
    public final File backupFile;
    public final File tempFile;
    public byte[] cachedBytes;
    /** The DroidGuard code file; DroidGuardLoader reads it, no caller in this code sets it. */
    public File dexFile;

    public CacheFileSet(@NonNull zzgh metadata, @NonNull File secureDirectory, @NonNull File tempFile, @NonNull File backupFile) {
        this.metadata = metadata;
        this.directory = secureDirectory;
        this.backupFile = backupFile;
        this.tempFile = tempFile;
    }
}
