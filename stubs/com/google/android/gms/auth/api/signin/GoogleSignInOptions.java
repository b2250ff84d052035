// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInOptions (Google sign-in, not
// served), with the members GooglePlusSignInHelper's inlined options builder reads: the default
// sign-in options, the option fields, the extensions as a map, and the profile, email, openid,
// games-lite and games scopes.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GoogleSignInOptions {
    public static final Scope SCOPE_PROFILE = new Scope("profile");
    public static final Scope SCOPE_EMAIL = new Scope("email");
    public static final Scope SCOPE_OPENID = new Scope("openid");
    public static final Scope SCOPE_GAMES_LITE = new Scope("https://www.googleapis.com/auth/games_lite");
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");

    /**
     * The default options here request no scopes. Play services' DEFAULT_SIGN_IN requests the
     * openid and profile scopes.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(3, new ArrayList<Scope>(), null,
            false, false, false, null, null, new HashMap<Integer, GoogleSignInOptionsExtensionParcelable>(), null);

    public final ArrayList<Scope> scopes;
    public final Account account;
    public final boolean serverAuthCodeRequested;
    public final boolean forceCodeForRefreshToken;
    public final String serverClientId;
    public final String hostedDomain;
    public final ArrayList<GoogleSignInOptionsExtensionParcelable> extensions;
    public final String logSessionId;

    /**
     * The version and idTokenRequested arguments are dropped. Play services' options keep both,
     * and callers there read whether an ID token was requested.
     */
    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
                               boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken,
                               String serverClientId, String hostedDomain,
                               Map<Integer, GoogleSignInOptionsExtensionParcelable> extensions, String logSessionId) {
        this.scopes = scopes;
        this.account = account;
        this.serverAuthCodeRequested = serverAuthCodeRequested;
        this.forceCodeForRefreshToken = forceCodeForRefreshToken;
        this.serverClientId = serverClientId;
        this.hostedDomain = hostedDomain;
        this.extensions = new ArrayList<>(extensions.values());
        this.logSessionId = logSessionId;
    }

    /** The extensions keyed by their place in the list. */
    public static Map<Integer, GoogleSignInOptionsExtensionParcelable> toExtensionMap(
            List<GoogleSignInOptionsExtensionParcelable> extensions) {
        HashMap<Integer, GoogleSignInOptionsExtensionParcelable> map = new HashMap<>();
        if (extensions != null) {
            for (int index = 0; index < extensions.size(); index++) {
                map.put(index, extensions.get(index));
            }
        }
        return map;
    }
}
