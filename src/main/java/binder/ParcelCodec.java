/*
 * Writes an optional Parcelable into a Parcel behind a presence marker, so the reading side can
 * tell null from a value.
 */
package binder;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCodec {

    // A leading 1 marks a value that follows, a lone 0 marks null.
    public static void writeTo(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // The value writes its own contents right after the marker, with flags 0.
            value.writeToParcel(parcel, 0);
        }
    }
}
