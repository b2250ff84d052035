/*
 * Top-level helpers for Android screens: yellow-gold long snackbars for error messages, a delayed
 * runner on the main thread, typed intent building and launching, a connectivity check, debug
 * logging, a typed click listener and a toolbar title font change. The file-level JvmName puts
 * them all in one static class, ExtensionsKt, for Java callers.
 */
@file:JvmName("ExtensionsKt")

package com.obdatix.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.obdatix.SevenApplication
import com.obdatix.utilsHelper.SharedPrefUtils

import sahl.tech.obdatix.R

fun Activity.snackBarError(msg: String) {
    val snackBar = Snackbar.make(findViewById(android.R.id.content), msg, Snackbar.LENGTH_LONG)
    val view = snackBar.view
    view.setBackgroundColor(SevenApplication.getAppInstance().resources.getColor(R.color.goldColor))

    // The snackbar view's first child is cast to SnackbarContentLayout to reach its message
    // TextView, so a different snackbar layout would throw ClassCastException here.
    val textView = (snackBar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout
    textView.messageView.setTextColor(Color.BLACK)
    snackBar.show()
}

fun Activity.noInternetSnackBar() {
    snackBarError(SevenApplication.getAppInstance().getString(R.string.error_no_internet))
}

/** The two above in the form with the activity as first argument, as most screens call them. */
@JvmName("snackBarErrorOn")
fun snackBarError(activity: Activity, msg: String) = activity.snackBarError(msg)

/**
 * An extension compiles to a static method taking its receiver first, so without these JvmNames
 * both forms would share the JVM signature and clash.
 */
@JvmName("noInternetSnackBarOn")
fun noInternetSnackBar(activity: Activity) = activity.noInternetSnackBar()

/** sharedPrefInstance in the call form that most screens use. */
fun getSharedPrefInstance(): SharedPrefUtils = sharedPrefInstance

/**
 * Posting to the main looper runs action on the UI thread after delay milliseconds, 200 by
 * default, whichever thread calls this.
 */
fun runDelayed(delay: Long = 200, action: () -> Unit) =
    Handler(Looper.getMainLooper()).postDelayed(action, delay)

inline fun <reified T> newIntent(context: Context) = Intent(context, T::class.java)

inline fun <reified T> Activity.launchActivity(
    reqCode: Int = -1,
    bundle: Bundle? = null,
    noinline init: Intent.() -> Unit = {}
) {
    // Reified T lets the target be given as a type argument, as in launchActivity<Foo>().
    val intent = newIntent<T>(this)
    // init runs before launch so extras it adds travel with the intent.
    intent.init()
    // A reqCode of -1 selects plain startActivity, which ignores bundle; bundle is only passed on
    // the for-result path.
    if (reqCode == -1)
        startActivity(intent)
    else startActivityForResult(intent, reqCode, bundle)
}


fun isNetworkAvailable(context: Context): Boolean {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    val networkCapabilities: NetworkCapabilities?

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        connectivityManager ?: return false

        val nwk = connectivityManager.activeNetwork
        networkCapabilities = connectivityManager.getNetworkCapabilities(nwk)

        networkCapabilities?.let {
            return it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        } ?: return false


    } else {
        connectivityManager ?: return false
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        activeNetwork?.let {
            return activeNetwork.type == ConnectivityManager.TYPE_WIFI ||
                    activeNetwork.type == ConnectivityManager.TYPE_MOBILE
        } ?: return false
    }
}

fun logEvent(key: String, msg: String) {
    Log.d(key, msg)
}

/**
 * The view is handed to func with its own type T, so the lambda uses T's members without a cast.
 */
fun <T : View> T.onClick(func: T.() -> Unit) {
    this.setOnClickListener {
        func(this)
    }
}

fun Toolbar.changeToolbarFont() {
    for (i in 0 until childCount) {
        val view = getChildAt(i)
        // Only the first child whose text equals the title gets the bold typeface; if none
        // matches, nothing changes.
        if (view is TextView && view.text == title) {
            view.typeface = view.context.fontBold()
            break
        }
    }
}
