/*
 * Holds a name and an extras Bundle in final fields, and neither is checked for null.
 */
package ads.client;

import android.os.Bundle;

public final class ParcelPayload {
    public final String name;
    public final Bundle extras;

    public ParcelPayload(final String name, final Bundle extras) {
        this.name = name;
        this.extras = extras;
    }
}
