/*
 * Callback interface that receives an IOException through its single method zzb.
 */
package ads.client;

import java.io.IOException;

public interface IoErrorHandler {
    void zzb(IOException error);
}
