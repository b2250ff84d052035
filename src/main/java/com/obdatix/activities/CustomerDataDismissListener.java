package com.obdatix.activities;

import j.f.a.c;
import j.f.a.d;

/**
 * Closes the result dialog and keeps the form open for another attempt.
 */
public final class CustomerDataDismissListener implements d {
    @Override
    public void onClick(c dialog) {
        dialog.a.dismiss();
    }
}
