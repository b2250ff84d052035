// Stand-in for j.g.a.c.d.l.m.e2, renamed Play-services support lifecycle fragment (not served): a
// headless Fragment that tells the helpers registered on it (the AutoManageHelper p1) when its
// activity starts. a0 = the fragment of each activity, o = this fragment is destroyed,
// c(tag, type) = the helper registered under tag.
package j.g.a.c.d.l.m;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class e2 extends Fragment {
    public static final WeakHashMap<Activity, WeakReference<e2>> a0 = new WeakHashMap<>();

    public boolean o;
    private final Map<String, p1> helpers = new HashMap<>();

    public <T> T c(String tag, Class<T> type) {
        return type.cast(helpers.get(tag));
    }

    void register(String tag, p1 helper) {
        helpers.put(tag, helper);
    }

    @Override
    public void onStart() {
        super.onStart();
        for (p1 helper : helpers.values()) {
            helper.onStart();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        o = true;
    }
}
