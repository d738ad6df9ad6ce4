/*
 * Static helpers only; the private constructor prevents any instance.
 */
package app.cast;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/** Writes call arguments into a binder parcel. */
public final class ParcelUtils {
    private ParcelUtils() {
    }

    // 0 for null, else 1 and the object
    public static void writeTypedObject(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // Flags 0 ask for a plain write, with no special write flags.
            value.writeToParcel(parcel, 0);
        }
    }

    public static void writeCallback(Parcel parcel, IInterface callback) {
        // A null callback is written as a null binder, so the receiving side reads null instead of
        // a proxy.
        parcel.writeStrongBinder(callback == null ? null : callback.asBinder());
    }
}
