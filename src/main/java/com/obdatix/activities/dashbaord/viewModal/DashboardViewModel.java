package com.obdatix.activities.dashbaord.viewModal;

import i.k.f;
import i.q.x;

public final class DashboardViewModel extends x {

    /**
     * The toolbar title starts as the language prompt until a new value is set.
     */
    private final f<String> titleToolbarObservable = new f<>("Select a language");

    public final f<String> getTitleToolbarObservable() {
        return this.titleToolbarObservable;
    }

    public final void onSignUpClick() {
    }
}
