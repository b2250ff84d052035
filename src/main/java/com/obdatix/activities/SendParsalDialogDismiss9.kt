/*
 * Dialog button listener that only dismisses the dialog's message window, nothing else.
 */
package com.obdatix.activities

import j.f.a.DialogDoubleButton
import j.f.a.DoubleButtonDialogListener

object SendParsalDialogDismiss9 : DoubleButtonDialogListener {
    override fun onClick(dialog: DialogDoubleButton) {
        dialog.messageDialog.dismiss()
    }

}
