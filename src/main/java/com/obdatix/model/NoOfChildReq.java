/*
 * Mutable holder for a child count stored as text; it starts as an empty string and its setter
 * throws on null.
 */
package com.obdatix.model;

import kotlin.jvm.internal.Intrinsics;

public final class NoOfChildReq {
    private String noOfChilds = "";

    public final String getNoOfChilds() {
        return this.noOfChilds;
    }

    public final void setNoOfChilds(String noOfChilds) {
        Intrinsics.checkNotNullParameter(noOfChilds, "<set-?>");
        this.noOfChilds = noOfChilds;
    }
}
