// Stand-in for Play services' support lifecycle fragment (not served): a headless Fragment that
// tells the helpers registered on it (the AutoManageHelper) when its activity starts.
// FRAGMENTS_BY_ACTIVITY = the fragment of each activity, destroyed = this fragment is destroyed,
// getCallbackOrNull(tag, type) = the helper registered under tag.
package com.google.android.gms.common.api.internal;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class SupportLifecycleFragmentImpl extends Fragment {
    public static final WeakHashMap<Activity, WeakReference<SupportLifecycleFragmentImpl>> FRAGMENTS_BY_ACTIVITY = new WeakHashMap<>();

    public boolean destroyed;
    private final Map<String, AutoManageHelper> helpers = new HashMap<>();

    public <T> T getCallbackOrNull(String tag, Class<T> type) {
        return type.cast(helpers.get(tag));
    }

    void register(String tag, AutoManageHelper helper) {
        helpers.put(tag, helper);
    }

    @Override
    public void onStart() {
        super.onStart();
        for (AutoManageHelper helper : helpers.values()) {
            helper.onStart();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }
}
