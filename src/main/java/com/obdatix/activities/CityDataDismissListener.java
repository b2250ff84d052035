/*
 * OK-button action for the city-list error dialog: closes the dialog and leaves the registration
 * screen open.
 */
package com.obdatix.activities;

import j.f.a.DialogDoubleButton;
import j.f.a.DoubleButtonDialogListener;

public final class CityDataDismissListener implements DoubleButtonDialogListener {
    @Override
    public void onClick(DialogDoubleButton dialog) {
        dialog.messageDialog.dismiss();
    }
}
