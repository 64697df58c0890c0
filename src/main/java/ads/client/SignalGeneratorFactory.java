/*
 * Loads the dynamite signal generator creator by class name and asks it for a new SignalGenerator
 * for the given context. Any failure along the way comes back as null rather than an exception.
 */
package ads.client;

import android.content.Context;
import android.os.RemoteException;
import com.talretia.clmchat.Utils.AppUtils;

import androidx.annotation.Nullable;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class SignalGeneratorFactory {
    // Returns null when the dynamite creator cannot be loaded or the remote call fails.
    @Nullable
    public static SignalGenerator create(Context context) {
        // The context is wrapped so it can cross the binder boundary as an IObjectWrapper.
        IObjectWrapper contextWrapper = ObjectWrapper.wrap(context);
        try {
            return AppUtils.loadCreator(context,
                    "com.google.android.gms.ads.DynamiteSignalGeneratorCreatorImpl",
                    SignalGeneratorCreatorStub::asInterface).newSignalGenerator(contextWrapper, 201004000);
        } catch (CreatorLoadException | RemoteException | NullPointerException e) {
            // A failed creator load, a failed remote call and a NullPointerException all end here
            // and give null.
            return null;
        }
    }
}
