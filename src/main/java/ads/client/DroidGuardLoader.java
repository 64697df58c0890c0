/*
 * Loads a class from the dex file named by a CacheFileSet, builds an instance of it and keeps the
 * latest session that initialised successfully. startGuard drives the flow: resolveDroidGuardClass
 * loads or reuses the class, createDroidGuard builds the instance from the request's bytes, then a
 * SessionHandle is initialised and checked before it replaces the active session. Loaded classes
 * sit in a static cache keyed by request metadata, while the active session is guarded by lock.
 * Exceptions inside startGuard are logged with elapsed time and not rethrown.
 */
package ads.client;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.util.IOUtils;
import com.google.android.gms.internal.ads.zzeaq;

import dalvik.system.DexClassLoader;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.HashMap;

public final class DroidGuardLoader {

    /**
     * Static, so a class loaded through one loader instance is reused by every instance; keyed by
     * the string request.metadata.zzdh() returns.
     */
    public static final HashMap<String, Class<?>> classCache = new HashMap<String, Class<?>>();

    /**
     * Most recent session whose init and status check passed; this class reads and replaces it
     * only while holding lock.
     */
    @Nullable
    public SessionHandle activeSession;

    public final Context context;

    public final ConfigProvider tracker;

    public final Object lock = new Object();

    public final ClearcutEventLogger reporter;

    public DroidGuardLoader(@NonNull Context context, @NonNull ConfigProvider tracker, @NonNull ClearcutEventLogger reporter) {
        this.context = context;
        this.tracker = tracker;
        this.reporter = reporter;
    }

    // Loads the DroidGuard class from the request's dex file, cached per metadata key.
    public final synchronized Class<?> resolveDroidGuardClass(@NonNull CacheFileSet request)
            throws DroidGuardException {
        Class<?> loaderClass;
        // A request without metadata has no cache key, so it fails before any file work.
        if (request.metadata == null) {
            throw new DroidGuardException(4010, "mc");
        }
        String cacheKey = request.metadata.zzdh();
        // The cache is shared by all loaders, so it is guarded by its own lock.
        synchronized (classCache) {
            loaderClass = classCache.get(cacheKey);
        }
        // A cache hit returns the previously loaded class without touching the dex or backup
        // files.
        if (loaderClass != null) {
            return loaderClass;
        }
        try {
            // DexClassLoader takes this directory as its optimized-output directory, so it is
            // created first when missing.
            if (!request.backupFile.exists()) {
                request.backupFile.mkdirs();
            }
            // The app's class loader is the parent, and no native library path is given.
            loaderClass = new DexClassLoader(
                    request.dexFile.getAbsolutePath(),
                    request.backupFile.getAbsolutePath(),
                    null, this.context.getClassLoader())
                    .loadClass("com.google.ccc.abuse.droidguard.DroidGuard");
        } catch (ClassNotFoundException | SecurityException | IllegalArgumentException e) {
            // Only these three exception types are wrapped here; other runtime exceptions
            // propagate unchanged.
            throw new DroidGuardException(2008, e);
        }
        synchronized (classCache) {
            classCache.put(cacheKey, loaderClass);
        }
        return loaderClass;
    }

    // Instantiates the DroidGuard class, reading the request's bytes from its file once if not cached yet.
    public final Object createDroidGuard(@NonNull Class<?> droidGuardClass, @NonNull CacheFileSet request)
            throws DroidGuardException {
        Constructor constructor;
        try {
            // Looks up a six-argument constructor; if it is missing, the failure surfaces as error
            // 2004 below.
            constructor = droidGuardClass.getDeclaredConstructor(
                    Context.class, String.class, byte[].class, Object.class, Bundle.class, Integer.TYPE);

            Context jdCtx = context;
            String flavor = "msa-r";

            FileInputStream fileInputStream = null;

            byte[] input;
            // Bytes are read from tempFile only when nothing is cached yet, then stored on the
            // request so later instances reuse them.
            if (request.cachedBytes != null) {
                input = request.cachedBytes;
            } else {
                try {
                    fileInputStream = new FileInputStream(request.tempFile);
                    input = zzeaq.zzf(fileInputStream).toByteArray();
                } catch (IOException e) {
                    // A read failure leaves input null, and that null is cached too, so the next
                    // call tries the file again.
                    input = null;
                } finally {
                    IOUtils.closeQuietly(fileInputStream);
                }
                request.cachedBytes = input;
            }
            // Each instance gets its own copy, so anything the constructor does to its array
            // leaves the cached bytes unchanged; null stays null.
            input = request.cachedBytes == null ? null : Arrays.copyOf(input, input.length);

            // Any failure here, including an exception thrown inside the constructor and wrapped
            // by reflection, becomes error 2004.
            return constructor.newInstance(jdCtx, flavor, input, null, new Bundle(), 2);

        } catch (Exception e) {
            throw new DroidGuardException(2004, e);
        }
    }

    // Starts a new session and replaces the previous one, logging the outcome and elapsed time.
    public final void startGuard(@NonNull CacheFileSet request) {
        SessionHandle handle;
        // Taken before loading, so every logged duration covers the whole attempt, failed or not.
        long start = System.currentTimeMillis();

        try {
            //com.google.ccc.abuse.droidguard.DroidGuard
            Class<?> droidGuardClass = resolveDroidGuardClass(request);
            Object droidGuard = createDroidGuard(droidGuardClass, request);

            handle = new SessionHandle(droidGuard, request, this.tracker, this.reporter);

            // A session that fails init or reports a nonzero status is dropped and the current
            // active session stays in place.
            if (!handle.init()) {
                throw new DroidGuardException(4000, "init failed");
            }

            final int retCode = handle.getStatusCode();
            if (retCode != 0) {
                throw new DroidGuardException(4001, new StringBuilder(15).append("ci: ").append(retCode).toString());
            }

            // The old session is released before being replaced; a release failure is logged with
            // -1 as its time and does not stop the swap.
            synchronized (this.lock) {
                if (this.activeSession != null) {
                    try {
                        this.activeSession.release();
                    } catch (DroidGuardException e) {
                        this.reporter.logException(e.errorCode, -1L, e);
                    }
                }
                this.activeSession = handle;
            }

            // Success is logged as event 3000 with the milliseconds elapsed since start.
            this.reporter.logEvent(3000, System.currentTimeMillis() - start);
        } catch (DroidGuardException e) {
            this.reporter.logException(e.errorCode, System.currentTimeMillis() - start, e);
        } catch (Exception e) {
            // Any other exception is logged under code 4010, the same code used for missing
            // metadata.
            this.reporter.logException(4010, System.currentTimeMillis() - start, e);
        }
    }

    @Nullable
    public final GuardSession getSession() {
        synchronized (lock) {
            return activeSession;
        }
    }

    @Nullable
    public final CacheFileSet getActiveRequest() {
        synchronized (lock) {
            if (null != activeSession) {
                return activeSession.request;
            }
            return null;
        }
    }

}
