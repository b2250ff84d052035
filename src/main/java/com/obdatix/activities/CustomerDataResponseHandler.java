package com.obdatix.activities;

import com.obdatix.model.RequestModel;

import j.f.a.c;
import j.f.a.d;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hides the progress indicator and shows the server message in a dialog. The listener chosen below
 * decides whether OK closes only the dialog or the screen.
 */
public final class CustomerDataResponseHandler implements Function1<RequestModel.HotelRegRespo, Unit> {
    final HotelPartnerRegActivity activity;

    public CustomerDataResponseHandler(HotelPartnerRegActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(RequestModel.HotelRegRespo it) {
        activity.showProgress(false);

        d clickFun = it.getError() != 1
            ? new CustomerDataDismissListener()
            : new CustomerDataFinishListener(this);

        c dialog = new c(
            activity,
            null,
            it.getError_msg(),
            true,
            null,
            false
        );
        dialog.g = clickFun;
        dialog.a.dismiss();
        dialog.b.setText("OK");
        dialog.a();
        return Unit.INSTANCE;
    }
}
