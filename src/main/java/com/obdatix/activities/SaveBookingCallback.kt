/*
 * Handles the save-booking response for BusBookingDetail after hiding its progress indicator. When
 * error equals 1 it shows a dialog titled "#" plus booking_id with error_msg as the text;
 * otherwise a title-less dialog shows error_msg. Only the first dialog's OK does more than close
 * it.
 */
package com.obdatix.activities

import android.content.Intent
import com.obdatix.activities.dashbaord.DashboardActivity
import com.obdatix.model.RequestModel
import j.f.a.DialogDoubleButton
import j.f.a.DoubleButtonDialogListener

class SaveBookingCallback(private val owner: BusBookingDetail) : (RequestModel.SaveBookingRespo) -> Unit{
    override fun invoke(it: RequestModel.SaveBookingRespo) {
        owner.showProgress(false)
        if (it.error == 1){
            val title = "#" + it.booking_id
            val message = it.error_msg
            val onOk = DoubleButtonDialogListener { dialog ->
                dialog.messageDialog.dismiss()
                // Replaces owner's own intent with one for DashboardActivity and starts it;
                // finishAffinity then closes owner and the activities below it in the task,
                // leaving the dashboard.
                owner.intent = Intent(owner, DashboardActivity::class.java)
                owner.startActivity(owner.intent)
                owner.finishAffinity()
            }
            val isSingleButton = true
            DialogDoubleButton(owner, title, message, isSingleButton, null, false).apply {
                okListener = onOk
                messageDialog.dismiss()
                okButton.text = "OK"
            }.show()
        }else{
            val message = it.error_msg
            val isSingleButton = true
            val onOk = DoubleButtonDialogListener { dialog ->
                dialog.messageDialog.dismiss()
            }
            DialogDoubleButton(owner, null, message, isSingleButton, null, false).apply {
                okListener = onOk
                messageDialog.dismiss()
                okButton.text = "OK"
            }.show()
        }
    }
}
