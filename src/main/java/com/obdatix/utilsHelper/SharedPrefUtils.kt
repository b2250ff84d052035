package com.obdatix.utilsHelper

import android.content.Context

/**
 * Reads and writes the app's settings and the signed-in user's profile keys in the preferences
 * file Constants.myPreferences. A missing String reads as the given default, a missing flag as false.
 */
class SharedPrefUtils(context: Context) {

    private val preferences = context.getSharedPreferences(Constants.myPreferences, Context.MODE_PRIVATE)

    @JvmOverloads
    fun getStringValue(key: String, defaultValue: String = ""): String =
        preferences.getString(key, defaultValue) ?: defaultValue

    fun getBooleanValue(key: String): Boolean = preferences.getBoolean(key, false)

    fun setValue(key: String, value: Any?) {
        val editor = preferences.edit()
        if (value is Boolean) editor.putBoolean(key, value) else editor.putString(key, value?.toString())
        editor.apply()
    }

    fun clear() = preferences.edit().clear().apply()
}
