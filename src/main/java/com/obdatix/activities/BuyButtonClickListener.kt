package com.obdatix.activities

import android.view.View
import com.obdatix.extensions.sharedPrefInstance
import j.f.a.c
import j.f.a.d

class BuyButtonClickListener(private val owner: BusBookingDetail) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // "Choose" means no payment method was picked, so only a warning is shown and nothing is
        // booked.
        if (owner.selectedPayMethod == "Choose") {
            val onOk =
                d { dialog ->
                    dialog.a.dismiss()
                }
            c(owner, null, "Please Choose Payment Method", true, null, false).apply {
                g = onOk
                a.dismiss()
                b.text = "OK"
            }.a()
        } else {
            val onYes =
                d { dialog ->
                    dialog.a.dismiss()
                    // The login check runs only after the user taps Yes; logged-out users get the
                    // login dialog instead of a purchase.
                    when (owner.selectedPayMethod) {
                        "Paypal" -> if (sharedPrefInstance.getBooleanValue("ISUSERLOGIN")) {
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
                                // Every !! value here must already be set when Yes is tapped, or
                                // this throws a NullPointerException before anything is sent.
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
            // No only closes the confirmation dialog and leaves the booking untouched.
            val onNo = d { dialog -> dialog.a.dismiss() }
            val msg = "Are you sure? you want to proceed."
            c(owner, null, msg, true, null, false).apply {
                h = onNo
                a.dismiss()
                i = true
                this.c.text = "No"
                g = onYes
                a.dismiss()
                b.text = "Yes"
            }.a()
        }
    }
}
