/*
 * Immutable holder that pairs a name with a Bundle of extras.
 */
package ads.client;

import android.os.Bundle;

public final class AdRequestExtras {
    public final String name;
    public final Bundle extras;
    public AdRequestExtras(String name, String str, Bundle extras) {
        this.extras = extras;
        this.name = name;
    }
}
