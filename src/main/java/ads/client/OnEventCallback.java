/*
 * Binder interface that delivers an event payload with two strings.
 */
package ads.client;

import android.os.IInterface;

public interface OnEventCallback extends IInterface {
    void onEvent(EventPayload p0, String p1, String p2);
}
