package com.obdatix.activities

import com.obdatix.model.RequestModel

import j.f.a.c
import j.f.a.d

import sahl.tech.obdatix.R

/**
 * Both outcomes show error_msg with an OK button; only when error is 1 does pressing it also close
 * the activity.
 */
class SendParsalBookParcelRequestCallback(private val activity: SendParsalActivity) : (RequestModel.BookParcelRespo) -> Unit {
    override fun invoke(it: RequestModel.BookParcelRespo) {
        activity.showProgress(false)
        if (it.error==1){
            val okText = activity.getString(R.string.ok)
            val dialog = c(activity, null, it.error_msg, true, null, false)
            dialog.g = d { alertDialog -> alertDialog.a.dismiss()
                activity.finish()
            }
            dialog.a.dismiss()
            dialog.b.setText(okText)
            dialog.a()
        }else{
            val okText = activity.getString(R.string.ok)
            val dialog = c(activity, null, it.error_msg, true, null, false)
            dialog.g = d { alertDialog -> alertDialog.a.dismiss() }
            dialog.a.dismiss()
            dialog.b.setText(okText)
            dialog.a()
        }
    }
}
