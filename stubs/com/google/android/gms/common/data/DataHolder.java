// Stand-in for com.google.android.gms.common.data.DataHolder (Play-services data buffers, not
// served): rows of named columns and a status code, Parcelable so it can cross a Binder. The app
// makes one from a Builder (EMPTY_BUILDER: no columns, no rows) and a status code. The Builder adds
// rows; the getters read them.
package com.google.android.gms.common.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class DataHolder implements Parcelable {
    public static final Builder EMPTY_BUILDER = new Builder();

    private final List<String> columns;
    private final ArrayList<Object[]> rows;
    private final int statusCode;

    public DataHolder(Builder builder, int statusCode) {
        this(builder.columns, builder.rows, statusCode);
    }

    private DataHolder(List<String> columns, ArrayList<Object[]> rows, int statusCode) {
        this.columns = columns;
        this.rows = rows;
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getCount() {
        return rows.size();
    }

    public byte[] getByteArray(String column, int row) {
        return (byte[]) rows.get(row)[columns.indexOf(column)];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(statusCode);
        parcel.writeStringList(columns);
        parcel.writeInt(rows.size());
        for (Object[] row : rows) {
            parcel.writeArray(row);
        }
    }

    public static final Creator<DataHolder> CREATOR = new Creator<DataHolder>() {
        @Override
        public DataHolder createFromParcel(Parcel parcel) {
            int statusCode = parcel.readInt();
            ArrayList<String> columns = parcel.createStringArrayList();
            int count = parcel.readInt();
            ArrayList<Object[]> rows = new ArrayList<>();
            for (int row = 0; row < count; row++) {
                rows.add(parcel.readArray(DataHolder.class.getClassLoader()));
            }
            return new DataHolder(columns, rows, statusCode);
        }

        @Override
        public DataHolder[] newArray(int size) {
            return new DataHolder[size];
        }
    };

    /** Columns named up front, then one value per column for each row. */
    public static final class Builder {
        private final List<String> columns;
        private final ArrayList<Object[]> rows = new ArrayList<>();

        public Builder(String... columns) {
            this.columns = Arrays.asList(columns);
        }

        public Builder withRow(Object... values) {
            rows.add(values);
            return this;
        }
    }
}
