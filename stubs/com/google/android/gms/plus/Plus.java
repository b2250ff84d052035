// Stand-in for com.google.android.gms.plus.Plus (Google people, not served): the Plus Api, whose
// client is the app's own app.feature.client.FeatureClient, and the People Api, the app's own
// app.model.parcel.PeopleApiImpl.
// The client talks to PeopleService below, which stands in for Google's people service: for
// each id asked, it answers with a person record (the id and, for the signed-in account of the
// sign-in stand-in GoogleSignInCommon, its display name and photo) parcelled in the app's field format, one row
// per person, and sends them back through the app's callback Binder as its code-4 transaction.
package com.google.android.gms.plus;

import android.content.Context;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInCommon;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.ClientSettings;

import app.common.ParcelWriter;
import app.feature.client.FeatureClient;
import app.feature.client.FeatureService;
import app.feature.client.RemoteCallbacks;
import app.feature.result.PeopleResult;
import app.model.parcel.PeopleApiImpl;
import app.model.parcel.ResultModel;

import java.util.Collections;
import java.util.List;

public final class Plus {
    public static final Api<Object> API = new Api<>("Plus.API",
            new Api.AbstractClientBuilder<FeatureClient, Object>() {
                @Override
                public FeatureClient buildClient(Context context, Looper looper, ClientSettings settings, Object options,
                                                 GoogleApiClient.ConnectionCallbacks callbacks,
                                                 GoogleApiClient.OnConnectionFailedListener failedListener) {
                    return new FeatureClient(new PeopleService());
                }
            }, new Api.ClientKey<FeatureClient>());

    public static final People PeopleApi = new PeopleApiImpl();

    static final class PeopleService implements FeatureService {
        @Override
        public void load(RemoteCallbacks callbacks, List<String> ids) throws RemoteException {
            DataHolder.Builder rows = new DataHolder.Builder(PeopleResult.PERSON_COLUMN);
            for (String id : ids) {
                rows.withRow(person(id));
            }
            IBinder binder = callbacks.asBinder();
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(binder.getInterfaceDescriptor());
                data.writeInt(1);
                new DataHolder(rows, 0).writeToParcel(data, 0);
                data.writeString(null);
                binder.transact(4, data, reply, 0);
                reply.readException();
            } finally {
                data.recycle();
                reply.recycle();
            }
        }

        /** Fields: 14 = id, 9 = display name, 15 = image (its field 2 = URL). */
        private static byte[] person(String id) {
            GoogleSignInAccount account = GoogleSignInCommon.account;
            Parcel parcel = Parcel.obtain();
            try {
                int start = ParcelWriter.beginObject(parcel);
                ParcelWriter.writeString(parcel, 14, id);
                if (account != null && id.equals(account.getId())) {
                    ParcelWriter.writeString(parcel, 9, account.getDisplayName());
                    ParcelWriter.writeParcelable(parcel, 15,
                            new ResultModel.Label(Collections.singleton(2), 0, String.valueOf(account.getPhotoUrl())));
                }
                ParcelWriter.endObject(parcel, start);
                return parcel.marshall();
            } finally {
                parcel.recycle();
            }
        }
    }
}
