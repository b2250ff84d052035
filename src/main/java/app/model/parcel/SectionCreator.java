/*
 * Rebuilds a Section from int fields with ids 1, 3 and 6 and string fields with ids 4 and 5,
 * reading field headers until the end position from readHeader. Each id read goes into a set given
 * to Section, and missing fields keep 0 or null.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.ParcelReader;
import app.core.internal.parcel.ParcelReadException;
import app.model.parcel.ResultModel.Section;

import java.util.HashSet;

public final class SectionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        // A raw HashSet that holds the same Integer ids as the typed sets in the other creators.
        HashSet hashSet = new HashSet();
        String text5 = null;
        String text4 = null;
        int number1 = 0;
        int number6 = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id sits in the low 16 bits of the header
            switch (65535 & header) {
                case 1:
                    number1 = ParcelReader.readInt(parcel, header);
                    hashSet.add(Integer.valueOf(1));
                    break;
                case 3:
                    // Field 3 is read to move past it and is marked present, but its value is
                    // dropped and not passed to Section.
                    ParcelReader.readInt(parcel, header);
                    hashSet.add(Integer.valueOf(3));
                    break;
                case 4:
                    text4 = ParcelReader.readString(parcel, header);
                    hashSet.add(Integer.valueOf(4));
                    break;
                case 5:
                    text5 = ParcelReader.readString(parcel, header);
                    hashSet.add(Integer.valueOf(5));
                    break;
                case 6:
                    number6 = ParcelReader.readInt(parcel, header);
                    hashSet.add(Integer.valueOf(6));
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        if (parcel.dataPosition() == end) {
            // Section takes its values in the order 1, 5, 6, 4, not by id, so new arguments must
            // match the constructor's order.
            return new Section(hashSet, number1, text5, number6, text4);
        }
        // Overrunning end by any amount throws, carrying the end position and the parcel.
        StringBuilder sb = new StringBuilder(37);
        sb.append("Overread allowed size end=");
        sb.append(end);
        throw new ParcelReadException(sb.toString(), parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Section[size];
    }
}
