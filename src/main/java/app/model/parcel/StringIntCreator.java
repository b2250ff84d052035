/*
 * Rebuilds a Label from an int (id 1) and a string (id 2), reading field headers until the end
 * position from readHeader. Each id read is recorded in a set passed to Label.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.ParcelReader;
import app.core.internal.parcel.ParcelReadException;
import app.model.parcel.ResultModel.Label;

import java.util.HashSet;

public final class StringIntCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        HashSet<Integer> hashSet = new HashSet<>();
        int number1 = 0;
        String text2 = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id sits in the low 16 bits of the header
            int fieldId = 65535 & header;
            // Id 1 reads an int, and id 2 keeps addedId at 2 and reads a string. Any other id
            // skips its bytes and continues without touching the set.
            if (fieldId != 1) {
                int addedId = 2;
                if (fieldId != 2) {
                    ParcelReader.skipField(parcel, header);
                    continue;
                } else {
                    text2 = ParcelReader.readString(parcel, header);
                }
                hashSet.add(Integer.valueOf(addedId));
            } else {
                number1 = ParcelReader.readInt(parcel, header);
                hashSet.add(Integer.valueOf(1));
            }
        }
        // Reaching exactly end succeeds. Overrunning it throws a ParcelReadException with the end
        // value, and unsent fields stay 0 or null.
        if (parcel.dataPosition() == end) {
            return new Label(hashSet, number1, text2);
        }
        StringBuilder sb = new StringBuilder(37);
        sb.append("Overread allowed size end=");
        sb.append(end);
        throw new ParcelReadException(sb.toString(), parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Label[size];
    }
}
