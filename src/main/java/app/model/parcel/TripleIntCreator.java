/*
 * Rebuilds a Range from three int fields with ids 1 to 3, reading field headers until the end
 * position from readHeader. The ids actually read are collected in a set given to Range with the
 * values, which default to 0 when absent.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.ParcelReader;
import app.core.internal.parcel.ParcelReadException;
import app.model.parcel.ResultModel.Range;

import java.util.HashSet;

public final class TripleIntCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        HashSet<Integer> hashSet = new HashSet<>();
        int number1 = 0;
        int number2 = 0;
        int number3 = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id sits in the low 16 bits of the header
            int fieldId = 65535 & header;
            // addedId starts at 2 and becomes 3 only if the id is not 2, so after the read it
            // names the id just handled. Unknown ids continue before the set is updated.
            if (fieldId != 1) {
                int addedId = 2;
                if (fieldId != 2) {
                    addedId = 3;
                    if (fieldId != 3) {
                        ParcelReader.skipField(parcel, header);
                        continue;
                    } else {
                        number3 = ParcelReader.readInt(parcel, header);
                    }
                } else {
                    number2 = ParcelReader.readInt(parcel, header);
                }
                hashSet.add(Integer.valueOf(addedId));
            } else {
                number1 = ParcelReader.readInt(parcel, header);
                hashSet.add(Integer.valueOf(1));
            }
        }
        // For example, ids 1 and 3 in the parcel fill number1 and number3, leave number2 at 0 and
        // give the set {1, 3}. The object is built only if the loop stops exactly at end.
        if (parcel.dataPosition() == end) {
            return new Range(hashSet, number1, number2, number3);
        }
        StringBuilder sb = new StringBuilder(37);
        sb.append("Overread allowed size end=");
        sb.append(end);
        throw new ParcelReadException(sb.toString(), parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Range[size];
    }
}
