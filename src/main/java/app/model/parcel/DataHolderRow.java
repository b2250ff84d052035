/*
 * Wraps one row of a DataHolder as a FeatureRecord, leaving row access to DataRowRef and reporting
 * a type of zero.
 */
package app.model.parcel;

import app.core.data.DataRowRef;
import app.feature.data.model.FeatureRecord;

import com.google.android.gms.common.data.DataHolder;

public final class DataHolderRow extends DataRowRef implements FeatureRecord {
    public DataHolderRow(DataHolder dataHolder, int row) {
        super(dataHolder, row);
    }

    @Override
    public final int getType() {
        return 0;
    }
}
