package com.obdatix.activities;

import j.f.a.c;
import j.f.a.d;

/**
 * Closes the result dialog, then finishes the registration screen it came from.
 */
public final class CustomerDataFinishListener implements d {
    private final CustomerDataResponseHandler handler;

    public CustomerDataFinishListener(CustomerDataResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(c it) {
        it.a.dismiss();
        handler.activity.finish();
    }
}
