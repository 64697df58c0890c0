/*
 * Reads the app id string and the client version int from the application's manifest meta-data and
 * keeps them in static fields, doing so only on the first call.
 */
package common.connection;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.gms.common.wrappers.PackageManagerWrapper;
import com.google.android.gms.common.wrappers.Wrappers;

import javax.annotation.concurrent.GuardedBy;

public final class MetadataReader {
    /**
     * Guards initialized so concurrent first calls read the metadata only once.
     */
    public static Object lock = new Object();
    @GuardedBy("lock")
    public static boolean initialized;
    public static String appId;
    public static int clientVersion;

    public static void loadMetadata(Context context) {
        synchronized (lock) {
            if (initialized) {
                return;
            }
            // The flag is set before the lookup, so a missing package or absent meta-data is never
            // retried; appId then stays null and clientVersion stays 0.
            initialized = true;
            String packageName = context.getPackageName();
            PackageManagerWrapper packageManagerWrapper = Wrappers.packageManager(context);
            try {
                // Without GET_META_DATA, metaData is not filled in.
                Bundle bundle = packageManagerWrapper.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData;
                if (bundle == null) {
                    return;
                }
                appId = bundle.getString("com.google.app.id");
                // Bundle.getInt returns 0 when this key is absent.
                clientVersion = bundle.getInt("com.google.android.gms.version");
            } catch (PackageManager.NameNotFoundException e) {
                return;
            }
        }
    }
}
