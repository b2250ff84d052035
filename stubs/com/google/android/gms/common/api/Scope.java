// Stand-in for com.google.android.gms.common.api.Scope (Google sign-in, not served): an OAuth
// scope named by its URI. Two scopes with the same URI are equal, so sets of them work.
package com.google.android.gms.common.api;

public final class Scope {
    private final String uri;

    public Scope(String uri) {
        this.uri = uri;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Scope && uri.equals(((Scope) other).uri);
    }

    @Override
    public int hashCode() {
        return uri.hashCode();
    }

    @Override
    public String toString() {
        return uri;
    }
}
