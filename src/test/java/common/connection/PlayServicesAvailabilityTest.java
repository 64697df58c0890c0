/*
 * Checks how PlayServicesAvailability caches error codes per minimum APK version. The Proxy client
 * answers getMinApkVersion with the given version and every other method with the given flag. The
 * test puts a version tag in the app's manifest metadata and then seeds errorCodeCache by hand,
 * showing when a cached result for one version settles another.
 */
package common.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.Api;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesAvailabilityTest {

    private static Api.Client client(int minApkVersion, boolean requiresPlayServices) {
        return (Api.Client) Proxy.newProxyInstance(Api.Client.class.getClassLoader(), new Class<?>[]{Api.Client.class},
                (proxy, method, args) -> method.getName().equals("getMinApkVersion") ? (Object) minApkVersion : (Object) requiresPlayServices);
    }

    @Test
    public void higherVersionCachedAsAvailableSettlesLowerOnes() {
        Context context = RuntimeEnvironment.getApplication();
        // the version tag Play services checks in the app's manifest before it looks for itself
        ApplicationInfo info = Shadows.shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo;
        info.metaData = new Bundle();
        info.metaData.putInt("com.google.android.gms.version", GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        PlayServicesAvailability availability = new PlayServicesAvailability(GoogleApiAvailabilityLight.getInstance());
        // A client that does not need Play services gets 0.
        assertEquals(0, availability.getClientErrorCode(context, client(99, false)));

        availability.errorCodeCache.put(12000, 0);
        // 11000 is below the cached available 12000, so it is settled as 0 and cached under its
        // own version.
        assertEquals(0, availability.getClientErrorCode(context, client(11000, true)));
        assertEquals(0, availability.errorCodeCache.get(11000, -1));
        // a lower version cached as available does not settle a higher one: Play services is asked
        // (and is not installed here)
        int asked = availability.getClientErrorCode(context, client(13000, true));
        assertNotEquals(0, asked);
        // The answer from the Play services check is stored under 13000.
        assertEquals(asked, availability.errorCodeCache.get(13000, -1));
    }
}
