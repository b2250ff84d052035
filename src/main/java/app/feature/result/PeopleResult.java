package app.feature.result;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

import app.core.data.DataRowRef;
import app.model.parcel.ResultModel;

/**
 * The people the service loaded: one row each, the person parcelled in PERSON_COLUMN. The
 * holder's status code is the result's status.
 */
public final class PeopleResult implements LoadResult {
    public static final String PERSON_COLUMN = "person";

    private final DataHolder dataHolder;

    public PeopleResult(DataHolder dataHolder) {
        this.dataHolder = dataHolder;
    }

    @Override
    public Status getStatus() {
        return new Status(dataHolder.getStatusCode());
    }

    @Override
    public void release() {
    }

    /** The person in the first row, read by ResultModel.CREATOR; null when none was loaded. */
    @Override
    public ResultModel getPerson() {
        if (dataHolder.getCount() == 0) {
            return null;
        }
        byte[] data = new DataRowRef(dataHolder, 0).getByteArray(PERSON_COLUMN);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(data, 0, data.length);
            parcel.setDataPosition(0);
            return ResultModel.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}
