package com.obdatix.utilsHelper;

import android.app.Activity;

import com.facebook.GraphResponse;

/**
 * Facebook sign-in helper of an activity. The activity runs the login and the Graph API request
 * itself and reports their outcome through OnFbSignInListener.
 */
public class FbConnectHelper {
    public FbConnectHelper(Activity activity, OnFbSignInListener fbSignInListener) {
    }

    public interface OnFbSignInListener {
        /** The Graph API's answer for the signed-in user. */
        void OnFbSuccess(GraphResponse response);

        void OnFbError(String error);
    }
}
