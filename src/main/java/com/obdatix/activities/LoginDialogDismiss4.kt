package com.obdatix.activities

import j.f.a.c
import j.f.a.d

/**
 * Button handler whose only action is dismissing the dialog's a.
 */
object LoginDialogDismiss4 : d {
    override fun onClick(dialog: c) {
        dialog.a.dismiss()
    }
}
