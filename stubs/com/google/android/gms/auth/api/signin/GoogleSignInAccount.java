// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount (Google sign-in, not
// served), with the renamed fields the app reads: f = account id, i = display name, h = e-mail,
// j_3 = photo Uri. A test makes one and hands it to j.g.a.c.b.a.d.d.i_2, the sign-in stand-in,
// which answers with it. Parcelable, as it travels in the sign-in result Intent.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class GoogleSignInAccount implements Parcelable {
    public final String f;
    public final String i;
    public final String h;
    public final Uri j_3;

    public GoogleSignInAccount(String id, String displayName, String email, Uri photoUrl) {
        this.f = id;
        this.i = displayName;
        this.h = email;
        this.j_3 = photoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(f);
        parcel.writeString(i);
        parcel.writeString(h);
        Uri.writeToParcel(parcel, j_3);
    }

    public static final Creator<GoogleSignInAccount> CREATOR = new Creator<GoogleSignInAccount>() {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel parcel) {
            return new GoogleSignInAccount(parcel.readString(), parcel.readString(), parcel.readString(),
                    Uri.CREATOR.createFromParcel(parcel));
        }

        @Override
        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };
}
