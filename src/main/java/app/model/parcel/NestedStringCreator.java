/*
 * Rebuilds an Entry from three int fields (ids 1, 2 and 4) and one string field (id 3), reading
 * headers until the position given by readHeader. Each id read is added to a set handed to Entry.
 * The set shows which ids were actually sent, separately from the 0 or null defaults.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.ParcelReader;
import app.core.internal.parcel.ParcelReadException;
import app.model.parcel.ResultModel.Group.Entry;

import java.util.HashSet;

public final class NestedStringCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        HashSet<Integer> hashSet = new HashSet<>();
        int number1 = 0;
        int number2 = 0;
        String text3 = null;
        int number4 = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id sits in the low 16 bits of the header
            switch (65535 & header) {
                case 1:
                    number1 = ParcelReader.readInt(parcel, header);
                    hashSet.add(Integer.valueOf(1));
                    break;
                case 2:
                    number2 = ParcelReader.readInt(parcel, header);
                    hashSet.add(Integer.valueOf(2));
                    break;
                case 3:
                    text3 = ParcelReader.readString(parcel, header);
                    hashSet.add(Integer.valueOf(3));
                    break;
                case 4:
                    number4 = ParcelReader.readInt(parcel, header);
                    hashSet.add(Integer.valueOf(4));
                    break;
                // Unknown ids are skipped using the size in their header, so fields this reader
                // does not know are passed over instead of causing a failure. They are not
                // recorded in the set.
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        // The loop ends at or beyond end. Only an exact match is accepted; any overrun throws a
        // ParcelReadException that carries the parcel.
        if (parcel.dataPosition() == end) {
            return new Entry(hashSet, number1, number2, text3, number4);
        }
        StringBuilder sb = new StringBuilder(37);
        sb.append("Overread allowed size end=");
        sb.append(end);
        throw new ParcelReadException(sb.toString(), parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Entry[size];
    }
}
