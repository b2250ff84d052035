// Stand-in for com.google.android.gms.common.ConnectionResult (Play services, not served): why a
// client could not connect. The app only receives and logs it.
package com.google.android.gms.common;

public final class ConnectionResult {
}
