/*
 * Parses the tagged layout that ParcelWriter produces, one field at a time. A caller reads the
 * object header with readHeader to learn where the object ends, then reads each field's header int
 * and passes it either to the typed reader for that id or to skipField, stopping at that end.
 * readSize decodes the size that every other method relies on. The variable-size readers then jump
 * to the field's declared end, so a reader that consumes fewer bytes still leaves the parcel on
 * the next header.
 */
package app.common;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.internal.parcel.ParcelReadException;

import java.util.ArrayList;

/**
 * Reads field-tagged parcels. An object starts with a header whose low 16 bits are OBJECT_HEADER;
 * each field starts with a header whose low 16 bits are the field id and high 16 bits the size
 * of its data in bytes, or 0xFFFF when the size follows as an int.
 */
public final class ParcelReader {
    /**
     * Only the low 16 bits are compared against this value; the high 16 bits of an object header
     * carry the size.
     */
    public static final int OBJECT_HEADER = 20293;

    private ParcelReader() {
    }

    /** Reads an object header and returns the position where the object's data ends. */
    public static int readHeader(Parcel parcel) {
        int header = parcel.readInt();
        // For an object written by ParcelWriter.beginObject the high bits are 0xFFFF, so the size
        // is the next int and start falls just after it.
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if ((header & 0xFFFF) != OBJECT_HEADER) {
            throw new ParcelReadException("Expected object header. Got 0x" + Integer.toHexString(header), parcel);
        }
        int end = start + size;
        // end < start catches a negative size or an int overflow; e.g. start 8 with size 40 gives
        // end 48, which must not pass dataSize.
        if (end < start || end > parcel.dataSize()) {
            throw new ParcelReadException("Size read is invalid start=" + start + " end=" + end, parcel);
        }
        return end;
    }

    public static int readSize(Parcel parcel, int header) {
        // E.g. header 0x0004000C gives size 4 for id 12, while 0xFFFF0002 takes the size from the
        // next int, which also moves the position past it.
        return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >>> 16) : parcel.readInt();
    }

    public static void skipField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        // The data is not read at all, so an unknown id costs only a position jump.
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static int readInt(Parcel parcel, int header) {
        // Throws instead of reading when the declared size is not 4, so a mismatched id or type is
        // never taken as an int.
        checkSize(parcel, header, 4);
        return parcel.readInt();
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        checkSize(parcel, header, 4);
        return parcel.readInt() != 0;
    }

    public static String readString(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        // Size 0 is how ParcelWriter writes a null string: the header alone, with no data after
        // it.
        if (size == 0) {
            return null;
        }
        int start = parcel.dataPosition();
        String value = parcel.readString();
        // Jumping to start + size instead of trusting what readString consumed keeps the position
        // on the next field's header, even with padding.
        parcel.setDataPosition(start + size);
        return value;
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = readSize(parcel, header);
        if (size == 0) {
            return null;
        }
        int start = parcel.dataPosition();
        T value = creator.createFromParcel(parcel);
        // As with strings, the declared size, not the creator, decides where the next field
        // starts.
        parcel.setDataPosition(start + size);
        return value;
    }

    public static <T> ArrayList<T> readTypedList(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = readSize(parcel, header);
        if (size == 0) {
            return null;
        }
        int start = parcel.dataPosition();
        ArrayList<T> value = parcel.createTypedArrayList(creator);
        parcel.setDataPosition(start + size);
        return value;
    }

    /**
     * Int and boolean fields must declare exactly 4 bytes, which is the short header that
     * ParcelWriter.writeInt produces.
     */
    private static void checkSize(Parcel parcel, int header, int expected) {
        int size = readSize(parcel, header);
        if (size != expected) {
            throw new ParcelReadException("Expected size " + expected + " got " + size + " (0x"
                    + Integer.toHexString(size) + ")", parcel);
        }
    }
}
