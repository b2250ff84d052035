/*
 * Callback interface through which a seat choice is reported by its number.
 */
package com.obdatix.utilsHelper;

public interface OnSeatSelected {
    public void onSeatSelected(int number);
}
