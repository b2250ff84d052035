package com.obdatix.extensions

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri

import com.obdatix.SevenApplication
import com.obdatix.utilsHelper.SharedPrefUtils

/** The app's preferences, read through the running application. */
val sharedPrefInstance: SharedPrefUtils
    get() = SharedPrefUtils(SevenApplication.getAppInstance())

/** Opens the dialer with the number filled in; the user places the call. */
fun dialNumber(context: Context, number: String?) {
    context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
}

fun Context.fontBold(): Typeface = Typeface.DEFAULT_BOLD
