/*
 * Closes the given dialog, then forwards the click to the Facebook LoginButton, which must be
 * non-null.
 */
package com.obdatix.activities

import android.app.Dialog
import android.view.View
import com.facebook.login.widget.LoginButton

class LoginDialogButtonClick(private val dialog: Dialog, private val loginButton: LoginButton?) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        loginButton!!.performClick()
    }
}
