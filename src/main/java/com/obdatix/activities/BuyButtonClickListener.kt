/*
 * Handles the buy button of a BusBookingDetail screen, reading all its state from owner at click
 * time. While selectedPayMethod is still "Choose" it shows a single OK dialog; otherwise it asks
 * for confirmation and, on Yes, routes by method. "Paypal" and "Credit Card" go to
 * owner.onBuyPressed with totalStr, and any other method calls owner.saveBooking with the booking
 * fields and stored profile values. Every route first checks the ISUSERLOGIN preference and opens
 * owner.loginDialog when it is false.
 */
package com.obdatix.activities

import android.view.View
import com.obdatix.extensions.sharedPrefInstance
import j.f.a.DialogDoubleButton
import j.f.a.DoubleButtonDialogListener

class BuyButtonClickListener(private val owner: BusBookingDetail) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Exact string match: "Choose" is the placeholder meaning no payment method was picked.
        if (owner.selectedPayMethod == "Choose") {
            val onOk =
                DoubleButtonDialogListener { dialog ->
                    dialog.messageDialog.dismiss()
                }
            // The listener and OK label are set inside apply, before show() displays the dialog.
            DialogDoubleButton(owner, null, "Please Choose Payment Method", true, null, false).apply {
                okListener = onOk
                messageDialog.dismiss()
                okButton.text = "OK"
            }.show()
        } else {
            val onYes =
                DoubleButtonDialogListener { dialog ->
                    dialog.messageDialog.dismiss()
                    // Evaluated when Yes is pressed, not when the dialog opened, so the method
                    // selected at that moment is the one used.
                    when (owner.selectedPayMethod) {
                        "Paypal" -> if (sharedPrefInstance.getBooleanValue("ISUSERLOGIN")) {
                            // Both card-style methods pass the same totalStr to onBuyPressed along
                            // with the clicked view.
                            owner.onBuyPressed(view, owner.totalStr)
                        } else {
                            owner.loginDialog()
                        }
                        "Credit Card" -> if (sharedPrefInstance.getBooleanValue("ISUSERLOGIN")) {
                            owner.onBuyPressed(view, owner.totalStr)
                        } else {
                            owner.loginDialog()
                        }
                        else ->
                            if (sharedPrefInstance.getBooleanValue("ISUSERLOGIN")) {
                                // Each !! field, both pipe-joined seat strings and transactionId
                                // must be non-null at this point, or a NullPointerException is
                                // thrown. Profile values come from shared preferences, and the
                                // transaction id is the current text of owner's transactionId
                                // view.
                                owner.saveBooking(
                                    owner.com_id!!,
                                    owner.is_return!!,
                                    owner.bus_id!!,
                                    owner.pickup_id!!,
                                    owner.return_id!!,
                                    sharedPrefInstance.getStringValue("user_id"),
                                    owner.getPipeSeparatedString(
                                        owner.selectedSeatArr
                                    )!!,
                                    owner.getPipeSeparatedString(
                                        owner.returnedselectedSeatArr
                                    )!!,
                                    owner.return_bus_id!!,
                                    owner.ticket_id!!,
                                    owner.return_ticket_id!!,
                                    owner.selectedPayMethod,
                                    owner.subTotalStr,
                                    owner.totalStr,
                                    owner.depositeStr,
                                    owner.returnSubTOtal,
                                    owner.returnDeposit,
                                    sharedPrefInstance.getStringValue("user_fname"),
                                    sharedPrefInstance.getStringValue(
                                        "country_code"
                                    ),
                                    sharedPrefInstance.getStringValue(
                                        "user_phone_iso2"
                                    ),
                                    sharedPrefInstance.getStringValue("phone_number"),
                                    sharedPrefInstance.getStringValue("user_email"),
                                    owner.transactionId!!.text.toString()
                                )
                            } else {
                                owner.loginDialog()
                            }
                    }
                }
            // No only closes the confirmation; nothing on owner changes.
            val onNo = DoubleButtonDialogListener { dialog -> dialog.messageDialog.dismiss() }
            val msg = "Are you sure? you want to proceed."
            DialogDoubleButton(owner, null, msg, true, null, false).apply {
                cancelListener = onNo
                messageDialog.dismiss()
                // Turns on the second button, which the cancel listener and "No" label belong to.
                showCancel = true
                this.cancelButton.text = "No"
                okListener = onYes
                messageDialog.dismiss()
                okButton.text = "Yes"
            }.show()
        }
    }
}
