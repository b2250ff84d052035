package com.obdatix.activities;

import j.f.a.c;
import j.f.a.d;

/**
 * Closes the city-load error dialog; the form stays open with no cities listed.
 */
public final class CityDataDismissListener implements d {
    @Override
    public void onClick(c dialog) {
        dialog.a.dismiss();
    }
}
