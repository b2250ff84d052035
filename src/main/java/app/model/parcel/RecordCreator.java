/*
 * Rebuilds the top-level ResultModel from a parcel and is the widest reader here. One loop reads
 * field headers until the end position from readHeader and dispatches on the id. Nested values use
 * other creators: single objects go through readParcelable (Range, Group, Label, Details) and
 * lists through readTypedList (Item, Option, Section). Each id read is recorded in a set that is
 * passed to ResultModel with the values. This lets present fields be told apart from absent ones
 * left at 0, false or null.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.ParcelReader;
import app.core.internal.parcel.ParcelReadException;
import app.model.parcel.ResultModel.Details;
import app.model.parcel.ResultModel.Group;
import app.model.parcel.ResultModel.Item;
import app.model.parcel.ResultModel.Label;
import app.model.parcel.ResultModel.Option;
import app.model.parcel.ResultModel.Range;
import app.model.parcel.ResultModel.Section;

import java.util.ArrayList;
import java.util.HashSet;

public final class RecordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        // Collects the ids actually read. Duplicates collapse, so a field sent twice is recorded
        // once and keeps its last value.
        HashSet<Integer> hashSet = new HashSet<>();
        // Locals are named by wire id and type, so text14 holds field 14. Ids 10, 11, 13 and 17
        // have no case here.
        int number1 = 0;
        String text2 = null;
        Range range = null;
        String text4 = null;
        String text5 = null;
        Group group = null;
        String text8 = null;
        String text9 = null;
        String text14 = null;
        Label label = null;
        String text18 = null;
        Details details = null;
        String text20 = null;
        ArrayList items = null;
        ArrayList options = null;
        String text26 = null;
        String text27 = null;
        ArrayList sections = null;
        int number6 = 0;
        int number21 = 0;
        boolean flag16 = false;
        int number12 = 0;
        int number24 = 0;
        int number25 = 0;
        boolean flag29 = false;
        // Each pass reads one header int, then reads the field body through ParcelReader using the
        // size in that header. For example, a parcel holding only ids 1 and 22 yields the set {1,
        // 22}, with number1 and items filled and every other field at its default.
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
                    // Nested objects are decoded by their type's CREATOR, and any exception from
                    // it propagates out of this method.
                    range = ParcelReader.readParcelable(parcel, header, Range.CREATOR);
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
                case 7:
                    group = ParcelReader.readParcelable(parcel, header, Group.CREATOR);
                    hashSet.add(Integer.valueOf(7));
                    break;
                case 8:
                    text8 = ParcelReader.readString(parcel, header);
                    hashSet.add(Integer.valueOf(8));
                    break;
                case 9:
                    text9 = ParcelReader.readString(parcel, header);
                    hashSet.add(Integer.valueOf(9));
                    break;
                case 12:
                    number12 = ParcelReader.readInt(parcel, header);
                    hashSet.add(Integer.valueOf(12));
                    break;
                case 14:
                    text14 = ParcelReader.readString(parcel, header);
                    hashSet.add(Integer.valueOf(14));
                    break;
                case 15:
                    label = ParcelReader.readParcelable(parcel, header, Label.CREATOR);
                    hashSet.add(Integer.valueOf(15));
                    break;
                case 16:
                    flag16 = ParcelReader.readBoolean(parcel, header);
                    hashSet.add(Integer.valueOf(16));
                    break;
                case 18:
                    text18 = ParcelReader.readString(parcel, header);
                    hashSet.add(Integer.valueOf(18));
                    break;
                case 19:
                    details = ParcelReader.readParcelable(parcel, header, Details.CREATOR);
                    hashSet.add(Integer.valueOf(19));
                    break;
                case 20:
                    text20 = ParcelReader.readString(parcel, header);
                    hashSet.add(Integer.valueOf(20));
                    break;
                case 21:
                    number21 = ParcelReader.readInt(parcel, header);
                    hashSet.add(Integer.valueOf(21));
                    break;
                case 22:
                    // Lists are built by readTypedList with the element type's CREATOR, and each
                    // one is held here as a raw ArrayList.
                    items = ParcelReader.readTypedList(parcel, header, Item.CREATOR);
                    hashSet.add(Integer.valueOf(22));
                    break;
                case 23:
                    options = ParcelReader.readTypedList(parcel, header, Option.CREATOR);
                    hashSet.add(Integer.valueOf(23));
                    break;
                case 24:
                    number24 = ParcelReader.readInt(parcel, header);
                    hashSet.add(Integer.valueOf(24));
                    break;
                case 25:
                    number25 = ParcelReader.readInt(parcel, header);
                    hashSet.add(Integer.valueOf(25));
                    break;
                case 26:
                    text26 = ParcelReader.readString(parcel, header);
                    hashSet.add(Integer.valueOf(26));
                    break;
                case 27:
                    text27 = ParcelReader.readString(parcel, header);
                    hashSet.add(Integer.valueOf(27));
                    break;
                case 28:
                    sections = ParcelReader.readTypedList(parcel, header, Section.CREATOR);
                    hashSet.add(Integer.valueOf(28));
                    break;
                case 29:
                    flag29 = ParcelReader.readBoolean(parcel, header);
                    hashSet.add(Integer.valueOf(29));
                    break;
                // Ids without a case, such as 10, 11, 13 and 17, are skipped by the size in their
                // header and left out of the set.
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        // Reaching exactly end means every field was consumed within the declared size. The
        // constructor takes its values in id order from 1 to 29, not in the order the locals are
        // declared.
        if (parcel.dataPosition() == end) {
            return new ResultModel(hashSet, number1, text2, range, text4, text5, number6, group, text8, text9, number12, text14, label, flag16, text18, details, text20, number21, items, options, number24, number25, text26, text27, sections, flag29);
        }
        // Any position beyond end means a field overran the declared size. This is reported with
        // the end value and the parcel.
        StringBuilder sb = new StringBuilder(37);
        sb.append("Overread allowed size end=");
        sb.append(end);
        throw new ParcelReadException(sb.toString(), parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        // Gives a typed ResultModel array of the requested size, as Parcelable array reading
        // requires.
        return new ResultModel[size];
    }
}
