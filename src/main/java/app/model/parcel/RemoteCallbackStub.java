/*
 * Receives Binder calls for the RemoteCallbacks interface and unpacks their arguments from the
 * incoming parcel. Only code 4 uses its data, handing the DataHolder and string to a ListCallback.
 * The other codes read and discard what was sent, and a reply is then written. Control arrives
 * through Binder's onTransact, and for code 4 this object must be a ListCallback or the cast
 * fails.
 */
package app.model.parcel;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

import java.io.IOException;

import app.core.content.payload.ContentPayload;
import app.feature.client.ListCallback;
import app.feature.client.RemoteCallbacks;

public class RemoteCallbackStub extends Binder implements IInterface {
    public RemoteCallbackStub(String descriptor) {
        // Registering this object under the descriptor lets queryLocalInterface return it for
        // callers in the same process. It also makes getInterfaceDescriptor return the value
        // checked in onTransact.
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handledBySuper;
        // Codes above the first-call range are Binder's own transactions
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            handledBySuper = super.onTransact(code, data, reply, flags);
        } else {
            // enforceInterface rejects a call whose parcel does not start with this stub's
            // descriptor, before any argument is read.
            data.enforceInterface(getInterfaceDescriptor());
            handledBySuper = false;
        }
        if (handledBySuper) {
            return true;
        }
        // This cast needs the object to implement RemoteCallbacks. A plain RemoteCallbackStub
        // would throw a ClassCastException here for any call code at or below the last call
        // transaction.
        RemoteCallbacks callbacks = (RemoteCallbacks) this;
        // Reads must follow the sender's write order exactly. Every code except 4 consumes its
        // arguments and drops them; a received file descriptor is closed.
        switch (code) {
            case 1:
                data.readInt();
                Parcels.read(data, Bundle.CREATOR);
                Parcels.read(data, Bundle.CREATOR);
                break;
            case 2:
                data.readInt();
                Parcels.read(data, Bundle.CREATOR);
                ParcelFileDescriptor descriptor = Parcels.read(data, ParcelFileDescriptor.CREATOR);
                if (descriptor != null) {
                    try {
                        descriptor.close();
                    } catch (IOException ignored) {
                    }
                }
                break;
            case 3:
                data.readString();
                break;
            case 4:
                ((ListCallback) callbacks).onDataLoaded((DataHolder) Parcels.read(data, DataHolder.CREATOR), data.readString());
                break;
            case 5:
                data.readInt();
                Parcels.read(data, Bundle.CREATOR);
                Parcels.read(data, ContentPayload.CREATOR);
                break;
            case 6:
                Parcels.read(data, DataHolder.CREATOR);
                data.readString();
                // falls through: one more string follows
            case 8:
                data.readString();
                break;
            case 7:
                data.readInt();
                Parcels.read(data, Bundle.CREATOR);
                break;
            case 9:
                data.readInt();
                Parcels.read(data, ResultModel.CREATOR);
                break;
            case 10:
                Parcels.read(data, Status.CREATOR);
                break;
            // Unknown codes return false without writing a reply, which tells Binder the call was
            // not handled.
            default:
                return false;
        }
        // writeNoException marks success in the reply, so the caller's readException returns
        // normally.
        reply.writeNoException();
        return true;
    }
}
