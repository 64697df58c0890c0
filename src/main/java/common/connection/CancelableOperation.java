/*
 * Declares a Binder interface whose single operation is a parameterless cancel.
 */
package common.connection;

import android.os.IInterface;

public interface CancelableOperation extends IInterface {
    void cancel();
}
