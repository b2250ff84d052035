/*
 * Carries a Bundle across a parcel as a single writeBundle value and rebuilds it with readBundle.
 * A null bundle round-trips as null.
 */
package app.core.content.payload;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Bundle of content sent with a callback.
 */
public final class ContentPayload implements Parcelable {
    public final Bundle content;

    public ContentPayload(Bundle content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBundle(content);
    }

    public static final Creator<ContentPayload> CREATOR = new Creator<ContentPayload>() {
        @Override
        public ContentPayload createFromParcel(Parcel parcel) {
            // Values inside the bundle are resolved with this class's loader when they are
            // unparcelled.
            return new ContentPayload(parcel.readBundle(ContentPayload.class.getClassLoader()));
        }

        @Override
        public ContentPayload[] newArray(int size) {
            return new ContentPayload[size];
        }
    };
}
