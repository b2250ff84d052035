// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInOptions (Google sign-in, not
// served), with the renamed members GooglePlusSignInHelper uses: t = the default sign-in options;
// fields f = scopes, g = account, i = server auth code requested, j_3 = force refresh token,
// k = server client id, l = hosted domain, m = extensions, n = log session id; e0(list) = the
// extensions as a map; o, p, q, r, s = the profile, email, openid, games-lite and games scopes.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import j.g.a.c.b.a.d.d.a;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GoogleSignInOptions {
    public static final Scope o = new Scope("profile");
    public static final Scope p = new Scope("email");
    public static final Scope q = new Scope("openid");
    public static final Scope r = new Scope("https://www.googleapis.com/auth/games_lite");
    public static final Scope s = new Scope("https://www.googleapis.com/auth/games");

    public static final GoogleSignInOptions t = new GoogleSignInOptions(3, new ArrayList<Scope>(), null,
            false, false, false, null, null, new HashMap<Integer, a>(), null);

    public final ArrayList<Scope> f;
    public final Account g;
    public final boolean i;
    public final boolean j_3;
    public final String k;
    public final String l;
    public final ArrayList<a> m;
    public final String n;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
                               boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken,
                               String serverClientId, String hostedDomain, Map<Integer, a> extensions,
                               String logSessionId) {
        this.f = scopes;
        this.g = account;
        this.i = serverAuthCodeRequested;
        this.j_3 = forceCodeForRefreshToken;
        this.k = serverClientId;
        this.l = hostedDomain;
        this.m = new ArrayList<>(extensions.values());
        this.n = logSessionId;
    }

    /** The extensions keyed by their place in the list. */
    public static Map<Integer, a> e0(List<a> extensions) {
        HashMap<Integer, a> map = new HashMap<>();
        if (extensions != null) {
            for (int index = 0; index < extensions.size(); index++) {
                map.put(index, extensions.get(index));
            }
        }
        return map;
    }
}
