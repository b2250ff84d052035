// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount (Google sign-in, not
// served). A test makes one and hands it to GoogleSignInCommon, the sign-in stand-in, which
// answers with it. Parcelable, as it travels in the sign-in result Intent.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only the id, display name, email and photo URL are kept and parcelled. Play services' account
 * also carries the ID token, server auth code and granted scopes.
 */
public final class GoogleSignInAccount implements Parcelable {
    private final String id;
    private final String displayName;
    private final String email;
    private final Uri photoUrl;

    public GoogleSignInAccount(String id, String displayName, String email, Uri photoUrl) {
        this.id = id;
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(displayName);
        parcel.writeString(email);
        Uri.writeToParcel(parcel, photoUrl);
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
