/*
 * Single-instance listener whose only action is dismissing the dialog's messageDialog.
 */
package com.obdatix.activities

import j.f.a.DialogDoubleButton
import j.f.a.DoubleButtonDialogListener

object LoginDialogDismiss3 : DoubleButtonDialogListener {
    override fun onClick(dialog: DialogDoubleButton) {
        dialog.messageDialog.dismiss()
    }
}
