// Stand-in for com.google.android.gms.common.GoogleApiAvailability (Play services, not served).
package com.google.android.gms.common;

public final class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }
}
