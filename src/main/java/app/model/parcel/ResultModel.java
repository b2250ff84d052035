/*
 * Holds a person parsed from the people service and can write it back in the same field-tagged
 * form. Each class pairs a Set of ids with one final field per id. Its writeToParcel wraps the
 * fields in beginObject/endObject and emits them in ascending id order, but only those whose id is
 * in the set. Nested objects are written as single parcelable fields, and lists of Item, Option
 * and Section as typed lists, so writing recurses into each element's own writeToParcel.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.plus.model.people.Person;

import app.common.ParcelWriter;

import java.util.ArrayList;
import java.util.Set;

/**
 * A person as the people service sends it: field-tagged data read by RecordCreator, its nested
 * objects by the nested classes' creators. Each class keeps the set of field ids that arrived
 * (indicators) and writes back only those. Fields are named by id and type; getGender() is
 * field 12 (0 male, 1 female), -1 when it was not sent.
 */
public final class ResultModel implements Parcelable, Person {
    /**
     * PeopleResult.getPerson turns a row's bytes into this object through this creator, and Parcel
     * finds it by its field name CREATOR.
     */
    public static final Parcelable.Creator<ResultModel> CREATOR = new RecordCreator();

    /**
     * Both getGender and writeToParcel test membership here, so a field whose id is absent counts
     * as unsent whatever value it holds.
     */
    public final Set<Integer> indicators;
    /**
     * A field's numeric suffix is its id: number1 is written as id 1 with writeInt, text2 as id 2
     * with writeString, and so on. Ids 10, 11, 13 and 17 have no field here and are never written.
     */
    public final int number1;
    public final String text2;
    /**
     * Field id 3, written as a nested object.
     */
    public final Range range;
    public final String text4;
    public final String text5;
    public final int number6;
    /**
     * Field id 7.
     */
    public final Group group;
    public final String text8;
    public final String text9;
    /**
     * Field id 12; getGender reads it only when 12 is in indicators.
     */
    public final int number12;
    public final String text14;
    /**
     * Field id 15.
     */
    public final Label label;
    /**
     * Field id 16. On the wire it is a 4-byte int, 1 for true and 0 for false.
     */
    public final boolean flag16;
    public final String text18;
    /**
     * Field id 19.
     */
    public final Details details;
    public final String text20;
    public final int number21;
    /**
     * Field id 22. A null list goes out as a bare header of size 0, which
     * ParcelReader.readTypedList reads back as null, not as an empty list.
     */
    public final ArrayList<Item> items;
    /**
     * Field id 23.
     */
    public final ArrayList<Option> options;
    public final int number24;
    public final int number25;
    public final String text26;
    public final String text27;
    /**
     * Field id 28.
     */
    public final ArrayList<Section> sections;
    public final boolean flag29;

    /**
     * Arguments come positionally in ascending id order, with indicators first. The set and lists
     * are stored as given, not copied, so later changes to them by the caller show through.
     */
    public ResultModel(Set<Integer> indicators, int number1, String text2, Range range, String text4, String text5,
                       int number6, Group group, String text8, String text9, int number12, String text14, Label label,
                       boolean flag16, String text18, Details details, String text20, int number21,
                       ArrayList<Item> items, ArrayList<Option> options, int number24, int number25, String text26,
                       String text27, ArrayList<Section> sections, boolean flag29) {
        this.indicators = indicators;
        this.number1 = number1;
        this.text2 = text2;
        this.range = range;
        this.text4 = text4;
        this.text5 = text5;
        this.number6 = number6;
        this.group = group;
        this.text8 = text8;
        this.text9 = text9;
        this.number12 = number12;
        this.text14 = text14;
        this.label = label;
        this.flag16 = flag16;
        this.text18 = text18;
        this.details = details;
        this.text20 = text20;
        this.number21 = number21;
        this.items = items;
        this.options = options;
        this.number24 = number24;
        this.number25 = number25;
        this.text26 = text26;
        this.text27 = text27;
        this.sections = sections;
        this.flag29 = flag29;
    }

    @Override
    public int getGender() {
        // E.g. indicators {1, 12} with number12 = 1 gives 1, while indicators {1} gives -1 even if
        // number12 holds 0, so an unsent gender never reads as male.
        return indicators.contains(12) ? number12 : -1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // beginObject writes the object header and a size placeholder. Every write up to endObject
        // counts toward the size that gets patched in.
        int start = ParcelWriter.beginObject(parcel);
        // An absent id writes nothing, not even a header, so the reader never sees that field.
        if (indicators.contains(1)) ParcelWriter.writeInt(parcel, 1, number1);
        if (indicators.contains(2)) ParcelWriter.writeString(parcel, 2, text2);
        // A null range with id 3 present is written as a bare header of size 0, which
        // ParcelReader.readParcelable reads back as null.
        if (indicators.contains(3)) ParcelWriter.writeParcelable(parcel, 3, range);
        if (indicators.contains(4)) ParcelWriter.writeString(parcel, 4, text4);
        if (indicators.contains(5)) ParcelWriter.writeString(parcel, 5, text5);
        if (indicators.contains(6)) ParcelWriter.writeInt(parcel, 6, number6);
        if (indicators.contains(7)) ParcelWriter.writeParcelable(parcel, 7, group);
        if (indicators.contains(8)) ParcelWriter.writeString(parcel, 8, text8);
        if (indicators.contains(9)) ParcelWriter.writeString(parcel, 9, text9);
        if (indicators.contains(12)) ParcelWriter.writeInt(parcel, 12, number12);
        if (indicators.contains(14)) ParcelWriter.writeString(parcel, 14, text14);
        if (indicators.contains(15)) ParcelWriter.writeParcelable(parcel, 15, label);
        if (indicators.contains(16)) ParcelWriter.writeBoolean(parcel, 16, flag16);
        if (indicators.contains(18)) ParcelWriter.writeString(parcel, 18, text18);
        if (indicators.contains(19)) ParcelWriter.writeParcelable(parcel, 19, details);
        if (indicators.contains(20)) ParcelWriter.writeString(parcel, 20, text20);
        if (indicators.contains(21)) ParcelWriter.writeInt(parcel, 21, number21);
        // Each element goes through its own class's writeToParcel, so items, options and sections
        // carry their own object headers inside this field.
        if (indicators.contains(22)) ParcelWriter.writeTypedList(parcel, 22, items);
        if (indicators.contains(23)) ParcelWriter.writeTypedList(parcel, 23, options);
        if (indicators.contains(24)) ParcelWriter.writeInt(parcel, 24, number24);
        if (indicators.contains(25)) ParcelWriter.writeInt(parcel, 25, number25);
        if (indicators.contains(26)) ParcelWriter.writeString(parcel, 26, text26);
        if (indicators.contains(27)) ParcelWriter.writeString(parcel, 27, text27);
        if (indicators.contains(28)) ParcelWriter.writeTypedList(parcel, 28, sections);
        if (indicators.contains(29)) ParcelWriter.writeBoolean(parcel, 29, flag29);
        // The size is the byte count from just after the placeholder to here. With only id 1
        // present, writeInt adds 8 bytes (header and value), so 8 is patched in.
        ParcelWriter.endObject(parcel, start);
    }

    /** Three ints, ids 1 to 3. */
    public static final class Range implements Parcelable {
        /**
         * This creator is the one a Range field at id 3 is read back with.
         */
        public static final Parcelable.Creator<Range> CREATOR = new TripleIntCreator();

        /**
         * Ids among 1 to 3 that arrived; only those are written back.
         */
        public final Set<Integer> indicators;
        public final int number1;
        public final int number2;
        public final int number3;

        public Range(Set<Integer> indicators, int number1, int number2, int number3) {
            this.indicators = indicators;
            this.number1 = number1;
            this.number2 = number2;
            this.number3 = number3;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int start = ParcelWriter.beginObject(parcel);
            // An int field uses the short header (4 << 16) | id, e.g. 0x00040002 for id 2, which
            // is the size that ParcelReader.checkSize requires.
            if (indicators.contains(1)) ParcelWriter.writeInt(parcel, 1, number1);
            if (indicators.contains(2)) ParcelWriter.writeInt(parcel, 2, number2);
            if (indicators.contains(3)) ParcelWriter.writeInt(parcel, 3, number3);
            ParcelWriter.endObject(parcel, start);
        }
    }

    /** An int (1), a Bounds (2), an Entry (3) and an int (4). */
    public static final class Group implements Parcelable {
        /**
         * Group reads come through this creator.
         */
        public static final Parcelable.Creator<Group> CREATOR = new NestedCreator();

        /**
         * Ids among 1 to 4 that arrived.
         */
        public final Set<Integer> indicators;
        public final int number1;
        public final Bounds bounds;
        public final Entry entry;
        public final int number4;

        public Group(Set<Integer> indicators, int number1, Bounds bounds, Entry entry, int number4) {
            this.indicators = indicators;
            this.number1 = number1;
            this.bounds = bounds;
            this.entry = entry;
            this.number4 = number4;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int start = ParcelWriter.beginObject(parcel);
            if (indicators.contains(1)) ParcelWriter.writeInt(parcel, 1, number1);
            // The field header for id 2 wraps Bounds' own object header. With all three ints set,
            // Bounds' object size is 24 (three 8-byte ints), while the id 2 field size patched
            // afterwards is 32, because it also covers the inner header and placeholder.
            if (indicators.contains(2)) ParcelWriter.writeParcelable(parcel, 2, bounds);
            if (indicators.contains(3)) ParcelWriter.writeParcelable(parcel, 3, entry);
            if (indicators.contains(4)) ParcelWriter.writeInt(parcel, 4, number4);
            ParcelWriter.endObject(parcel, start);
        }

        /** Three ints, ids 1 to 3. */
        public static final class Bounds implements Parcelable {
            /**
             * Creator for Bounds inside a Group.
             */
            public static final Parcelable.Creator<Bounds> CREATOR = new NestedIntCreator();

            public final Set<Integer> indicators;
            public final int number1;
            public final int number2;
            public final int number3;

            public Bounds(Set<Integer> indicators, int number1, int number2, int number3) {
                this.indicators = indicators;
                this.number1 = number1;
                this.number2 = number2;
                this.number3 = number3;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int flags) {
                // Starts an object nested inside the parent's field, so two sizes are patched:
                // this one first, then the parent field's.
                int start = ParcelWriter.beginObject(parcel);
                if (indicators.contains(1)) ParcelWriter.writeInt(parcel, 1, number1);
                if (indicators.contains(2)) ParcelWriter.writeInt(parcel, 2, number2);
                if (indicators.contains(3)) ParcelWriter.writeInt(parcel, 3, number3);
                ParcelWriter.endObject(parcel, start);
            }
        }

        /** Ints at ids 1, 2 and 4, a string at 3. */
        public static final class Entry implements Parcelable {
            /**
             * Creator for Entry inside a Group.
             */
            public static final Parcelable.Creator<Entry> CREATOR = new NestedStringCreator();

            public final Set<Integer> indicators;
            public final int number1;
            public final int number2;
            public final String text3;
            public final int number4;

            public Entry(Set<Integer> indicators, int number1, int number2, String text3, int number4) {
                this.indicators = indicators;
                this.number1 = number1;
                this.number2 = number2;
                this.text3 = text3;
                this.number4 = number4;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int flags) {
                int start = ParcelWriter.beginObject(parcel);
                if (indicators.contains(1)) ParcelWriter.writeInt(parcel, 1, number1);
                if (indicators.contains(2)) ParcelWriter.writeInt(parcel, 2, number2);
                // A null text3 with id 3 present writes only the header, which reads back as null.
                if (indicators.contains(3)) ParcelWriter.writeString(parcel, 3, text3);
                // Id 4 follows the string, so its position depends on the string's patched size.
                if (indicators.contains(4)) ParcelWriter.writeInt(parcel, 4, number4);
                ParcelWriter.endObject(parcel, start);
            }
        }
    }

    /** An int (1) and a string (2). */
    public static final class Label implements Parcelable {
        /**
         * Label reads come through this creator.
         */
        public static final Parcelable.Creator<Label> CREATOR = new StringIntCreator();

        public final Set<Integer> indicators;
        public final int number1;
        public final String text2;

        public Label(Set<Integer> indicators, int number1, String text2) {
            this.indicators = indicators;
            this.number1 = number1;
            this.text2 = text2;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int start = ParcelWriter.beginObject(parcel);
            if (indicators.contains(1)) ParcelWriter.writeInt(parcel, 1, number1);
            // Same as other strings: a null text2 with id 2 present writes a header only.
            if (indicators.contains(2)) ParcelWriter.writeString(parcel, 2, text2);
            ParcelWriter.endObject(parcel, start);
        }
    }

    /** An int (1) and six strings (2 to 7). */
    public static final class Details implements Parcelable {
        /**
         * Details reads come through this creator.
         */
        public static final Parcelable.Creator<Details> CREATOR = new SevenStringCreator();

        /**
         * Ids among 1 to 7 that arrived.
         */
        public final Set<Integer> indicators;
        public final int number1;
        public final String text2;
        public final String text3;
        public final String text4;
        public final String text5;
        public final String text6;
        public final String text7;

        public Details(Set<Integer> indicators, int number1, String text2, String text3, String text4, String text5,
                       String text6, String text7) {
            this.indicators = indicators;
            this.number1 = number1;
            this.text2 = text2;
            this.text3 = text3;
            this.text4 = text4;
            this.text5 = text5;
            this.text6 = text6;
            this.text7 = text7;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int start = ParcelWriter.beginObject(parcel);
            // Written in id order 1 through 7, each only when its id is present.
            if (indicators.contains(1)) ParcelWriter.writeInt(parcel, 1, number1);
            if (indicators.contains(2)) ParcelWriter.writeString(parcel, 2, text2);
            if (indicators.contains(3)) ParcelWriter.writeString(parcel, 3, text3);
            if (indicators.contains(4)) ParcelWriter.writeString(parcel, 4, text4);
            if (indicators.contains(5)) ParcelWriter.writeString(parcel, 5, text5);
            if (indicators.contains(6)) ParcelWriter.writeString(parcel, 6, text6);
            if (indicators.contains(7)) ParcelWriter.writeString(parcel, 7, text7);
            ParcelWriter.endObject(parcel, start);
        }
    }

    /** An element of the list at id 22; no field of it is read, so it keeps none. */
    public static final class Item implements Parcelable {
        /**
         * ItemCreator rebuilds each element of the items list.
         */
        public static final Parcelable.Creator<Item> CREATOR = new ItemCreator();

        /**
         * ItemCreator passes a fresh empty set, so a read Item always holds none.
         */
        public final Set<Integer> indicators;

        public Item(Set<Integer> indicators) {
            this.indicators = indicators;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // An empty object: begin and end at the same position, so size 0 is patched in.
            ParcelWriter.endObject(parcel, ParcelWriter.beginObject(parcel));
        }
    }

    /** An int (1), a boolean (2) and a string (3). */
    public static final class Option implements Parcelable {
        /**
         * Option reads come through this creator.
         */
        public static final Parcelable.Creator<Option> CREATOR = new OptionCreator();

        public final Set<Integer> indicators;
        public final int number1;
        public final boolean flag2;
        public final String text3;

        public Option(Set<Integer> indicators, int number1, boolean flag2, String text3) {
            this.indicators = indicators;
            this.number1 = number1;
            this.flag2 = flag2;
            this.text3 = text3;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int start = ParcelWriter.beginObject(parcel);
            if (indicators.contains(1)) ParcelWriter.writeInt(parcel, 1, number1);
            // Written as an int of 1 or 0 under the 4-byte short header.
            if (indicators.contains(2)) ParcelWriter.writeBoolean(parcel, 2, flag2);
            if (indicators.contains(3)) ParcelWriter.writeString(parcel, 3, text3);
            ParcelWriter.endObject(parcel, start);
        }
    }

    /** An int (1), strings at 4 and 5, an int (6); id 3 is read past and not kept. */
    public static final class Section implements Parcelable {
        /**
         * Section reads come through this creator.
         */
        public static final Parcelable.Creator<Section> CREATOR = new SectionCreator();

        public final Set<Integer> indicators;
        public final int number1;
        public final String text5;
        public final int number6;
        public final String text4;

        /**
         * Arguments run number1, text5, number6, text4, not in id order, so a caller that passes
         * id 4's string in the third slot stores it as text5.
         */
        public Section(Set<Integer> indicators, int number1, String text5, int number6, String text4) {
            this.indicators = indicators;
            this.number1 = number1;
            this.text5 = text5;
            this.number6 = number6;
            this.text4 = text4;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Id 3 has no field and no write, so a Section written here never carries it, whatever
            // indicators holds.
            int start = ParcelWriter.beginObject(parcel);
            if (indicators.contains(1)) ParcelWriter.writeInt(parcel, 1, number1);
            // Id 4 goes out before 5 although text5 is declared first; id order, not declaration
            // order, decides the output.
            if (indicators.contains(4)) ParcelWriter.writeString(parcel, 4, text4);
            if (indicators.contains(5)) ParcelWriter.writeString(parcel, 5, text5);
            if (indicators.contains(6)) ParcelWriter.writeInt(parcel, 6, number6);
            ParcelWriter.endObject(parcel, start);
        }
    }
}
