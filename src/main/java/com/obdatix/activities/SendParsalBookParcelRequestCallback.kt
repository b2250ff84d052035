/*
 * Handles the reply to a parcel booking request made from SendParsalActivity. It hides the
 * activity's progress indicator, then shows the reply's error_msg in a dialog whose button text is
 * the ok string. When error is 1, pressing that button also finishes the activity; any other value
 * only dismisses the dialog.
 */
package com.obdatix.activities

import com.obdatix.model.RequestModel

import j.f.a.DialogDoubleButton
import j.f.a.DoubleButtonDialogListener

import sahl.tech.obdatix.R

class SendParsalBookParcelRequestCallback(private val activity: SendParsalActivity) : (RequestModel.BookParcelRespo) -> Unit {
    override fun invoke(it: RequestModel.BookParcelRespo) {
        activity.showProgress(false)
        if (it.error==1){
            val okText = activity.getString(R.string.ok)
            val dialog = DialogDoubleButton(activity, null, it.error_msg, true, null, false)
            dialog.okListener = DoubleButtonDialogListener { alertDialog -> alertDialog.messageDialog.dismiss()
                // The activity closes only after the user acknowledges the message.
                activity.finish()
            }
            dialog.messageDialog.dismiss()
            dialog.okButton.setText(okText)
            dialog.show()
        }else{
            val okText = activity.getString(R.string.ok)
            val dialog = DialogDoubleButton(activity, null, it.error_msg, true, null, false)
            dialog.okListener = DoubleButtonDialogListener { alertDialog -> alertDialog.messageDialog.dismiss() }
            dialog.messageDialog.dismiss()
            dialog.okButton.setText(okText)
            dialog.show()
        }
    }
}
