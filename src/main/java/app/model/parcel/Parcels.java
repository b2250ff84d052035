package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads an object written after a presence flag: 0 means null, anything else that the object
 * follows.
 */
public final class Parcels {
    private Parcels() {
    }

    public static <T> T read(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
