/*
 * Decides whether a client's required Play services version is available and caches the error code
 * per minimum APK version.
 */
package common.connection;

import android.content.Context;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Preconditions;

public class PlayServicesAvailability {
    /**
     * Maps a minimum APK version to the code computed for it; -1 serves as the not-cached marker.
     */
    public final SparseIntArray errorCodeCache = new SparseIntArray();
    public GoogleApiAvailabilityLight availability;

    public PlayServicesAvailability(@NonNull GoogleApiAvailabilityLight availability) {
        Preconditions.checkNotNull(availability);
        this.availability = availability;
    }

    public int getClientErrorCode(@NonNull Context context, @NonNull Api.Client client) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(client);
        // Clients that do not need Play services succeed without touching the cache.
        if (!client.requiresGooglePlayServices()) {
            return ConnectionResult.SUCCESS;
        }
        int minApkVersion = client.getMinApkVersion();
        int errorCode = errorCodeCache.get(minApkVersion, -1);
        if (errorCode != -1) {
            return errorCode;
        }
        int index = 0;
        // Looks for a higher version already cached as SUCCESS; e.g. with 2000 cached as 0, asking
        // for 1500 gives 0 without a new check, while 2500 still calls
        // isGooglePlayServicesAvailable.
        while (true) {
            if (index >= errorCodeCache.size()) {
                errorCode = -1;
                break;
            }
            int keyAt = errorCodeCache.keyAt(index);
            // a higher version already cached with code 0 settles this one as 0 too
            if (keyAt > minApkVersion && errorCodeCache.get(keyAt) == ConnectionResult.SUCCESS) {
                errorCode = ConnectionResult.SUCCESS;
                break;
            }
            index++;
        }
        if (errorCode == -1) {
            errorCode = availability.isGooglePlayServicesAvailable(context, minApkVersion);
        }
        // Inferred and failing codes are cached too, so a version that failed once is not checked
        // again.
        errorCodeCache.put(minApkVersion, errorCode);
        return errorCode;
    }
}
