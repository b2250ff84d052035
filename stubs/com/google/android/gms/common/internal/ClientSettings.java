// Stand-in for com.google.android.gms.common.internal.ClientSettings (Play services, not served):
// what a client is built with. optionalApiSettings = the optional Apis and their settings, the one
// member the app reads.
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.view.View;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.signin.SignInOptions;

import java.util.Map;
import java.util.Set;

public final class ClientSettings {
    public final Map<Api<?>, Object> optionalApiSettings;

    public ClientSettings(Account account, Set<Scope> requiredScopes, Map<Api<?>, Object> optionalApis, int gravity,
                          View view, String packageName, String className, SignInOptions signInOptions, boolean flag) {
        this.optionalApiSettings = optionalApis;
    }
}
