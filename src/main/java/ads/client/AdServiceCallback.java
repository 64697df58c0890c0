/*
 * Binder callback interface that delivers either an event object or a ready file descriptor.
 */
package ads.client;

import android.os.IInterface;
import android.os.ParcelFileDescriptor;

import com.google.android.gms.internal.ads.zzaye;

public interface AdServiceCallback extends IInterface {
    void onEvent(zzaye event);

    void onFileReady(ParcelFileDescriptor parcelFileDescriptor);
}
