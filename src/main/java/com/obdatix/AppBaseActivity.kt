/*
 * Base activity for the app's screens. It wraps the base context in the language stored in shared
 * preferences under "selected_language" (default "en"), and it installs a toolbar as the action
 * bar with or without an up arrow. It also keeps one reusable progress dialog and offers an
 * OK-only alert.
 */
package com.obdatix

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.obdatix.extensions.changeToolbarFont
import com.obdatix.extensions.sharedPrefInstance

import java.util.Locale

/** Base of the app's screens: toolbar set-up, the progress dialog, alerts and the stored language. */
open class AppBaseActivity : AppCompatActivity() {

    private var progressDialog: Dialog? = null

    override fun attachBaseContext(newBase: Context) {
        // Runs before onCreate, so the stored code applies to every resource lookup of the screen;
        // the default locale is also set for the whole process.
        val locale = Locale(sharedPrefInstance.getStringValue("selected_language", "en"))
        Locale.setDefault(locale)
        val configuration = Configuration(newBase.resources.configuration)
        configuration.setLocale(locale)
        super.attachBaseContext(newBase.createConfigurationContext(configuration))
    }

    fun setToolbar(toolbar: Toolbar) {
        setToolbarWithouBackButton(toolbar)
        // supportActionBar is read only after setSupportActionBar has installed the toolbar;
        // called before that, it would be null and the !! would throw.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    fun setToolbarWithouBackButton(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        toolbar.changeToolbarFont()
    }

    fun showProgress(show: Boolean) {
        if (show) {
            // Built lazily once and reused. It cannot be cancelled by the user, so only
            // showProgress(false) hides it.
            if (progressDialog == null) {
                progressDialog = Dialog(this).apply {
                    setContentView(ProgressBar(context))
                    setCancelable(false)
                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
            }
            progressDialog!!.show()
        } else {
            // Hiding before any show does nothing, because no dialog exists yet.
            progressDialog?.dismiss()
        }
    }

    /**
     * Makes the language the process default at once; screens take their strings from the stored
     * choice (attachBaseContext), which the caller stores before it restarts them.
     */
    fun changeLanguage(locale: Locale) = Locale.setDefault(locale)

    /**
     * onOk runs with the dialog as receiver when OK is tapped. AlertDialog closes itself after a
     * button click, so onOk need not dismiss it.
     */
    fun showAlertDialog(cancelable: Boolean, title: String?, message: String?, onOk: DialogInterface.() -> Unit) {
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.onOk() }
            .show()
    }
}
