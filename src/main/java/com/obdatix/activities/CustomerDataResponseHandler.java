/*
 * Handles the registration reply. It hides the progress indicator and shows the reply's error_msg
 * in a dialog with a single OK button. When error is 1, OK closes the dialog and finishes the
 * activity; any other value only closes the dialog, so the user stays on the form. It returns Unit
 * so Kotlin code can call it as a function.
 */
package com.obdatix.activities;

import com.obdatix.model.RequestModel;

import j.f.a.DialogDoubleButton;
import j.f.a.DoubleButtonDialogListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CustomerDataResponseHandler implements Function1<RequestModel.HotelRegRespo, Unit> {
    /**
     * Package-visible so CustomerDataFinishListener can reach the activity and finish it.
     */
    final HotelPartnerRegActivity activity;

    public CustomerDataResponseHandler(HotelPartnerRegActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(RequestModel.HotelRegRespo it) {
        activity.showProgress(false);

        DoubleButtonDialogListener clickFun = it.getError() != 1
            ? new CustomerDataDismissListener()
            : new CustomerDataFinishListener(this);

        DialogDoubleButton dialog = new DialogDoubleButton(
            activity,
            null,
            it.getError_msg(),
            true,
            null,
            false
        );
        dialog.okListener = clickFun;
        dialog.messageDialog.dismiss();
        dialog.okButton.setText("OK");
        dialog.show();
        return Unit.INSTANCE;
    }
}
