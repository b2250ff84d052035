/*
 * Classifies the text after each edit by writing to two Ref.BooleanRef flags owned by the caller,
 * testing the phone pattern before Android's email pattern.
 */
package com.obdatix.activities

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import kotlin.jvm.internal.Ref

// Flags whether the typed text is a phone number or an e-mail address
class LoginValidationWatcher(private val validPhone: Ref.BooleanRef, private val validEmail: Ref.BooleanRef) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        val string = s.toString()
        // Empty text only logs; both flags keep their previous values.
        if (TextUtils.isEmpty(string)) {
            Log.e("Validation", "Enter Mobile No or Email")
        } else {
            // Optional leading +, then 10 to 13 digits: "+971501234567" (12 digits) passes,
            // "12345" does not.
            val expression = "^[+]?[0-9]{10,13}$"
            if (Regex(expression).matches(string)) {
                Log.e("Validation", "Valid Mobile No")
                validPhone.element = true
            } else {
                if (Patterns.EMAIL_ADDRESS.matcher(string).matches()) {
                    Log.e("Validation", "Valid Email Address")
                    validPhone.element = false
                    validEmail.element = true
                    return
                }
                validPhone.element = false
            }
            // Reached after a phone match or after no match at all; the email case has already
            // returned.
            validEmail.element = false
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}
