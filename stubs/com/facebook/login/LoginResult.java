// Stand-in for com.facebook.login.LoginResult (Facebook login, not served).
package com.facebook.login;

import com.facebook.AccessToken;

public final class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken token) {
        this.accessToken = token;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
