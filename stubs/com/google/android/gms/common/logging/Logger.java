// Stand-in for com.google.android.gms.common.logging.Logger (Play services, not served). The app
// only reads the sign-in code's instance.
package com.google.android.gms.common.logging;

public final class Logger {
}
