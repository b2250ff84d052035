// Stand-in for com.sanojpunchihewa.updatemanager.UpdateManager, an in-app updater that asks the app
// store for a newer version (not served). Here the store never offers an update, so start() and the
// update-info listener do nothing.
package com.sanojpunchihewa.updatemanager;

import android.app.Activity;

public class UpdateManager {
    private UpdateManager() {
    }

    public static UpdateManager Builder(Activity activity) {
        return new UpdateManager();
    }

    /** The update flow to use (Play Core AppUpdateType); unused, as no update is found. */
    public UpdateManager mode(int mode) {
        return this;
    }

    public void start() {
    }

    /** No update is available, so there is no version code or staleness to report. */
    public void addUpdateInfoListener(UpdateInfoListener listener) {
    }

    public interface UpdateInfoListener {
        void onReceiveVersionCode(int code);

        void onReceiveStalenessDays(int days);
    }
}
