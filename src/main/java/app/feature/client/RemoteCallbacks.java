package app.feature.client;

import android.os.IInterface;

/**
 * The callbacks a service answers through; their Binder is app.model.parcel.RemoteCallbackStub.
 */
public interface RemoteCallbacks extends IInterface {
}
