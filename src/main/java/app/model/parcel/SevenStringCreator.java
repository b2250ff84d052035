/*
 * Rebuilds a Details from one int field (id 1) and six string fields (ids 2 to 7), reading field
 * headers until the end position from readHeader. Every id read is added to a set that is passed
 * to Details with the values. This way a field that was never sent can be told from one that
 * arrived holding a default value.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.ParcelReader;
import app.core.internal.parcel.ParcelReadException;
import app.model.parcel.ResultModel.Details;

import java.util.HashSet;

public final class SevenStringCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        // Holds the ids that are present. A repeated id is stored once, and its later value
        // replaces the earlier one.
        HashSet<Integer> hashSet = new HashSet<>();
        int number1 = 0;
        String text2 = null;
        String text3 = null;
        String text4 = null;
        String text5 = null;
        String text6 = null;
        String text7 = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id sits in the low 16 bits of the header
            switch (65535 & header) {
                case 1:
                    number1 = ParcelReader.readInt(parcel, header);
                    hashSet.add(Integer.valueOf(1));
                    break;
                case 2:
                    text2 = ParcelReader.readString(parcel, header);
                    hashSet.add(Integer.valueOf(2));
                    break;
                case 3:
                    text3 = ParcelReader.readString(parcel, header);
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
                    text6 = ParcelReader.readString(parcel, header);
                    hashSet.add(Integer.valueOf(6));
                    break;
                case 7:
                    text7 = ParcelReader.readString(parcel, header);
                    hashSet.add(Integer.valueOf(7));
                    break;
                // Unknown ids are passed over by the size their header gives; they neither fail
                // nor enter the set.
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        // Only an exact finish at end is accepted, and the values go to Details in id order from 1
        // to 7.
        if (parcel.dataPosition() == end) {
            return new Details(hashSet, number1, text2, text3, text4, text5, text6, text7);
        }
        // A position past end means some field claimed more bytes than the object's declared size.
        StringBuilder sb = new StringBuilder(37);
        sb.append("Overread allowed size end=");
        sb.append(end);
        throw new ParcelReadException(sb.toString(), parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Details[size];
    }
}
