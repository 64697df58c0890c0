package ipc.binder;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Reads and writes the values of binder calls: booleans as ints, parcelables behind a 0/1
 * presence flag, interfaces as their binders.
 */
public final class ParcelCodec {

    private ParcelCodec() {
    }

    public static boolean readBoolean(Parcel parcel) {
        // Any non-zero int reads as true, not only 1.
        return parcel.readInt() != 0;
    }

    public static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    /** Null if the writer wrote no value. */
    public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        // The flag is always consumed. A 0 reads nothing more, matching what writeParcelable
        // writes for null.
        if (parcel.readInt() == 0) {
            return null;
        }
        return creator.createFromParcel(parcel);
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        // Flags 0 write the value as a plain argument, not as a return value.
        value.writeToParcel(parcel, 0);
    }

    /** Writes the interface's binder, or null. */
    public static void writeInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    public static ArrayList readArrayList(Parcel parcel) {
        // Custom element types are looked up through this class's loader.
        return parcel.readArrayList(ParcelCodec.class.getClassLoader());
    }
}
