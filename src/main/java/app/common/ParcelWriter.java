package app.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Writes field-tagged parcels in the form ParcelReader reads. Strings, objects and lists are
 * written with the long header (0xFFFF and the size after it), filled in once their data is
 * written.
 */
public final class ParcelWriter {
    private ParcelWriter() {
    }

    /** Starts an object; pass the returned position to endObject. */
    public static int beginObject(Parcel parcel) {
        return begin(parcel, ParcelReader.OBJECT_HEADER);
    }

    public static void endObject(Parcel parcel, int start) {
        end(parcel, start);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        parcel.writeInt((4 << 16) | id);
        parcel.writeInt(value);
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        writeInt(parcel, id, value ? 1 : 0);
    }

    public static void writeString(Parcel parcel, int id, String value) {
        if (value == null) {
            parcel.writeInt(id);
            return;
        }
        int start = begin(parcel, id);
        parcel.writeString(value);
        end(parcel, start);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value) {
        if (value == null) {
            parcel.writeInt(id);
            return;
        }
        int start = begin(parcel, id);
        value.writeToParcel(parcel, 0);
        end(parcel, start);
    }

    public static <T extends Parcelable> void writeTypedList(Parcel parcel, int id, List<T> value) {
        if (value == null) {
            parcel.writeInt(id);
            return;
        }
        int start = begin(parcel, id);
        parcel.writeTypedList(value);
        end(parcel, start);
    }

    private static int begin(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void end(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
