package com.obdatix.activities;

import com.obdatix.model.RequestModel;

import j.f.a.c;
import j.f.a.d;

import n.r.b.l_2;

/**
 * Hides the progress indicator and shows the server message in a dialog. The listener chosen below
 * decides whether OK closes only the dialog or the screen.
 */
public final class CustomerDataResponseHandler implements l_2<RequestModel.HotelRegRespo, n.l_2> {
    final HotelPartnerRegActivity activity;

    public CustomerDataResponseHandler(HotelPartnerRegActivity activity) {
        this.activity = activity;
    }

    @Override
    public n.l_2 invoke(RequestModel.HotelRegRespo it) {
        activity.showProgress(false);

        // An Integer is compared with a String here, so the first branch is never taken
        d clickFun = Integer.valueOf(it.getError()).equals("1")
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
        return n.l_2.a;
    }
}
