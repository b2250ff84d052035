/*
 * OK-button action for a registration reply whose error isn't 1: closes the dialog and keeps the
 * form open.
 */
package com.obdatix.activities;

import j.f.a.DialogDoubleButton;
import j.f.a.DoubleButtonDialogListener;

public final class CustomerDataDismissListener implements DoubleButtonDialogListener {
    @Override
    public void onClick(DialogDoubleButton dialog) {
        dialog.messageDialog.dismiss();
    }
}
