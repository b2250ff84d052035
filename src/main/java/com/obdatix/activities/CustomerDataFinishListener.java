/*
 * OK-button action for a registration reply whose error is 1: closes the dialog, then finishes the
 * activity held by the handler that created it.
 */
package com.obdatix.activities;

import j.f.a.DialogDoubleButton;
import j.f.a.DoubleButtonDialogListener;

public final class CustomerDataFinishListener implements DoubleButtonDialogListener {
    private final CustomerDataResponseHandler handler;

    public CustomerDataFinishListener(CustomerDataResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogDoubleButton it) {
        it.messageDialog.dismiss();
        handler.activity.finish();
    }
}
