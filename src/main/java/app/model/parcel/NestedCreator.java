/*
 * Rebuilds a Group from a parcel written in the field-header format. readHeader gives the end
 * position, then each field header's id selects what to read, and Bounds and Entry are decoded
 * through their own creators. The ids that are read are collected in a set that is passed to Group
 * along with the values. Fields that are not read keep their defaults of 0 or null.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.ParcelReader;
import app.core.internal.parcel.ParcelReadException;
import app.model.parcel.ResultModel.Group;
import app.model.parcel.ResultModel.Group.Bounds;
import app.model.parcel.ResultModel.Group.Entry;

import java.util.HashSet;

public final class NestedCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        HashSet<Integer> hashSet = new HashSet<>();
        int number1 = 0;
        Bounds bounds = null;
        Entry entry = null;
        int number4 = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id sits in the low 16 bits of the header
            int fieldId = 65535 & header;
            // Ids 1 and 4 read ints, id 2 reads a Bounds and id 3 reads an Entry. addedId tracks
            // which id to record, and an unknown id is skipped with continue, so it never enters
            // the set.
            if (fieldId != 1) {
                int addedId = 2;
                if (fieldId != 2) {
                    addedId = 3;
                    if (fieldId != 3) {
                        addedId = 4;
                        if (fieldId != 4) {
                            ParcelReader.skipField(parcel, header);
                            continue;
                        } else {
                            number4 = ParcelReader.readInt(parcel, header);
                        }
                    } else {
                        entry = ParcelReader.readParcelable(parcel, header, Entry.CREATOR);
                    }
                } else {
                    bounds = ParcelReader.readParcelable(parcel, header, Bounds.CREATOR);
                }
                hashSet.add(Integer.valueOf(addedId));
            } else {
                number1 = ParcelReader.readInt(parcel, header);
                hashSet.add(Integer.valueOf(1));
            }
        }
        // Landing exactly on end is the only success. Ending past it means a field overran the
        // declared size, which is reported as a ParcelReadException.
        if (parcel.dataPosition() == end) {
            return new Group(hashSet, number1, bounds, entry, number4);
        }
        StringBuilder sb = new StringBuilder(37);
        sb.append("Overread allowed size end=");
        sb.append(end);
        throw new ParcelReadException(sb.toString(), parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Group[size];
    }
}
