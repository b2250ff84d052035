/*
 * Mutable holder for an adult count stored as text; it starts as an empty string and its setter
 * throws on null.
 */
package com.obdatix.model;

import kotlin.jvm.internal.Intrinsics;

public final class NoOfAdultsReq {
    private String noOfAdults = "";

    public final String getNoOfAdults() {
        return this.noOfAdults;
    }

    public final void setNoOfAdults(String noOfAdults) {
        Intrinsics.checkNotNullParameter(noOfAdults, "<set-?>");
        this.noOfAdults = noOfAdults;
    }
}
