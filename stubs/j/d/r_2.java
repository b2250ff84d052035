// Stand-in for j.d.r_2, renamed Facebook SDK FacebookSdk (Facebook login, not served):
// i(context) = sdkInitialize. The stand-in has nothing to set up.
package j.d;

import android.content.Context;

public final class r_2 {
    public static void i(Context context) {
    }
}
