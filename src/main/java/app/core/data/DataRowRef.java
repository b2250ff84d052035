/*
 * Binds a DataHolder to one fixed row index, so column reads such as getByteArray need only a
 * column name.
 */
package app.core.data;

import com.google.android.gms.common.data.DataHolder;

/**
 * One row of a DataHolder.
 */
public class DataRowRef {
    protected final DataHolder dataHolder;
    protected final int row;

    public DataRowRef(DataHolder dataHolder, int row) {
        this.dataHolder = dataHolder;
        this.row = row;
    }

    public byte[] getByteArray(String column) {
        return dataHolder.getByteArray(column, row);
    }
}
