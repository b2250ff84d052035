/*
 * Holds an observable toolbar title for data binding, starting as "Select a language"; bound views
 * refresh whenever set is called on the field.
 */
package com.obdatix.activities.dashbaord.viewModal;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

public final class DashboardViewModel extends ViewModel {

    private final ObservableField<String> titleToolbarObservable = new ObservableField<>("Select a language");

    public final ObservableField<String> getTitleToolbarObservable() {
        return this.titleToolbarObservable;
    }

    public final void onSignUpClick() {
    }
}
