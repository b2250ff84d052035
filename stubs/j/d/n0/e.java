// Stand-in for j.d.n0.e, renamed Facebook SDK CallbackManagerImpl (Facebook login, not served):
// a(requestCode, resultCode, data) = onActivityResult; it hands the result to the callback
// registered for that request code and tells whether there was one.
package j.d.n0;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public final class e implements j.d.g_2 {
    private final Map<Integer, Callback> callbacks = new HashMap<>();

    public void register(int requestCode, Callback callback) {
        callbacks.put(requestCode, callback);
    }

    public boolean a(int requestCode, int resultCode, Intent data) {
        Callback callback = callbacks.get(requestCode);
        if (callback == null) {
            return false;
        }
        callback.onActivityResult(resultCode, data);
        return true;
    }

    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }
}
