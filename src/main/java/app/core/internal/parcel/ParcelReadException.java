package app.core.internal.parcel;

import android.os.Parcel;

/**
 * A parcel that does not hold what its reader expects; the message tells where the parcel stood.
 */
public class ParcelReadException extends RuntimeException {
    public ParcelReadException(String message, Parcel parcel) {
        super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
    }
}
