// Stand-in for Play services' record of a connection failure waiting to be resolved (not served).
// Nothing fails here, so none is ever made; the app reads the empty slot.
package com.google.android.gms.common.api.internal;

public final class ConnectionFailure {
}
