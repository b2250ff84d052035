// Stand-in for com.facebook.FacebookSdk (Facebook login, not served). The stand-in has nothing
// to set up.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    public static void sdkInitialize(Context context) {
    }
}
