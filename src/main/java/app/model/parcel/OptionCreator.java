/*
 * Rebuilds an Option from an int (id 1), a boolean (id 2) and a string (id 3), reading field
 * headers until the end position from readHeader. Each id read goes into a set given to Option.
 * Fields that are not sent keep 0, false or null.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.ParcelReader;
import app.core.internal.parcel.ParcelReadException;
import app.model.parcel.ResultModel.Option;

import java.util.HashSet;

public final class OptionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        HashSet<Integer> hashSet = new HashSet<>();
        int number1 = 0;
        String text3 = null;
        boolean flag2 = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id sits in the low 16 bits of the header
            int fieldId = 65535 & header;
            // The nested ifs map each id to its read call and to addedId. An unknown id skips its
            // bytes and continues before the set is touched.
            if (fieldId != 1) {
                int addedId = 2;
                if (fieldId != 2) {
                    addedId = 3;
                    if (fieldId != 3) {
                        ParcelReader.skipField(parcel, header);
                        continue;
                    } else {
                        text3 = ParcelReader.readString(parcel, header);
                    }
                } else {
                    flag2 = ParcelReader.readBoolean(parcel, header);
                }
                hashSet.add(Integer.valueOf(addedId));
            } else {
                number1 = ParcelReader.readInt(parcel, header);
                hashSet.add(Integer.valueOf(1));
            }
        }
        // Only an exact finish at end builds the object. Option takes the boolean before the
        // string, which reverses their wire ids.
        if (parcel.dataPosition() == end) {
            return new Option(hashSet, number1, flag2, text3);
        }
        // A position past end means a field claimed more bytes than the declared size.
        StringBuilder sb = new StringBuilder(37);
        sb.append("Overread allowed size end=");
        sb.append(end);
        throw new ParcelReadException(sb.toString(), parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Option[size];
    }
}
