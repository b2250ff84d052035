package com.obdatix.activities

import j.f.a.c
import j.f.a.d

/**
 * Holds no state, so one shared instance can serve any dialog.
 */
object SendParsalDialogDismiss3 : d {
    override fun onClick(dialog: c) {
        dialog.a.dismiss()
    }

}
