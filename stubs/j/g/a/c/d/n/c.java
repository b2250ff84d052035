// Stand-in for j.g.a.c.d.n.c, renamed Play-services ClientSettings (not served): what a client is
// built with. d = the optional Apis and their settings, the one member the app reads.
package j.g.a.c.d.n;

import android.accounts.Account;
import android.view.View;

import com.google.android.gms.common.api.Scope;

import java.util.Map;
import java.util.Set;

public final class c {
    public final Map<j.g.a.c.d.l.a<?>, Object> d;

    public c(Account account, Set<Scope> requiredScopes, Map<j.g.a.c.d.l.a<?>, Object> optionalApis, int gravity,
             View view, String packageName, String className, j.g.a.c.k.a signInOptions, boolean flag) {
        this.d = optionalApis;
    }
}
