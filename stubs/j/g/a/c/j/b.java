// Stand-in for j.g.a.c.j.b, renamed Play-services Plus (Google people, not served): c = the Plus
// Api, whose client is the app's own app.feature.client.FeatureClient; d = the People Api, the
// app's own app.model.parcel.f.
// The client talks to PeopleService below, which stands in for Google's people service: for
// each id asked, it answers with a person record (the id and, for the signed-in account of the
// sign-in stand-in i_2, its display name and photo) parcelled in the app's field format, one row
// per person, and sends them back through the app's callback Binder as its code-4 transaction.
package j.g.a.c.j;

import android.content.Context;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.data.DataHolder;

import app.common.ParcelWriter;
import app.feature.client.FeatureClient;
import app.feature.client.FeatureService;
import app.feature.client.RemoteCallbacks;
import app.feature.result.PeopleResult;
import app.model.parcel.ResultModel;

import j.g.a.c.b.a.d.d.i_2;

import java.util.Collections;
import java.util.List;

public final class b {
    public static final j.g.a.c.d.l.a<Object> c = new j.g.a.c.d.l.a<>("Plus.API",
            new j.g.a.c.d.l.a.a_2<FeatureClient, Object>() {
                @Override
                public FeatureClient c(Context context, Looper looper, j.g.a.c.d.n.c settings, Object options,
                                       j.g.a.c.d.l.e.a callbacks, j.g.a.c.d.l.e.b failedListener) {
                    return new FeatureClient(new PeopleService());
                }
            }, new j.g.a.c.d.l.a.ClientKey<FeatureClient>());

    public static final j.g.a.c.j.a d = new app.model.parcel.f();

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
            GoogleSignInAccount account = i_2.account;
            Parcel parcel = Parcel.obtain();
            try {
                int start = ParcelWriter.beginObject(parcel);
                ParcelWriter.writeString(parcel, 14, id);
                if (account != null && id.equals(account.f)) {
                    ParcelWriter.writeString(parcel, 9, account.i);
                    ParcelWriter.writeParcelable(parcel, 15,
                            new ResultModel.Label(Collections.singleton(2), 0, String.valueOf(account.j_3)));
                }
                ParcelWriter.endObject(parcel, start);
                return parcel.marshall();
            } finally {
                parcel.recycle();
            }
        }
    }
}
