package app.common.util.text;

import android.content.SharedPreferences;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Small string and preference helpers shared by the screens (and the ads code's length arithmetic).
 */
public final class StringFactory {

    private StringFactory() {
    }

    /** A builder that starts with the given text. */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Stores one boolean in the given preferences. */
    public static void putBoolean(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /** The length of the text plus the given amount, for sizing a builder. */
    public static int lengthPlus(String text, int plus) {
        return String.valueOf(text).length() + plus;
    }

    /** The parts joined in a builder sized beforehand. */
    public static String concat(int size, String... parts) {
        StringBuilder builder = new StringBuilder(size);
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /** The object wrapper in a binder reply; the reply is recycled. */
    public static IObjectWrapper wrap(Parcel reply) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }
}
