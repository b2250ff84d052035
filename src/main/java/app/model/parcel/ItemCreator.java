/*
 * Reads an Item's object header, then skips field after field until the position reaches the end
 * that the header gave.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.ParcelReader;
import app.core.internal.parcel.ParcelReadException;
import app.model.parcel.ResultModel.Item;

import java.util.HashSet;

/**
 * Rebuilds an Item. It has no known field ids, so every field is skipped.
 */
public final class ItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        HashSet<Integer> hashSet = new HashSet<>();
        while (parcel.dataPosition() < end) {
            ParcelReader.skipField(parcel, parcel.readInt());
        }
        // Landing exactly on end yields an Item with an empty set. A last field whose size runs
        // past end, e.g. end 40 with that field ending at 44, throws instead.
        if (parcel.dataPosition() == end) {
            return new Item(hashSet);
        }
        StringBuilder sb = new StringBuilder(37);
        sb.append("Overread allowed size end=");
        sb.append(end);
        throw new ParcelReadException(sb.toString(), parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Item[size];
    }
}
