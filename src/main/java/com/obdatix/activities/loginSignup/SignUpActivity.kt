/*
 * Runs a registration screen that checks the sign-up form and posts it to the customer-register
 * endpoint as a RequestModel. onCreate binds every view and wires the listeners, so all the
 * non-null assertions later depend on it having run. A register click runs the checks in a fixed
 * order, and the first one that fails shows a message dialog and ends the click. customerregister
 * is reached only when every check passes: it shows progress, sends the request through callApi,
 * and each of its three callbacks hides progress before reporting.
 */
package com.obdatix.activities.loginSignup

import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.hbb20.CountryCodePicker
import com.obdatix.AppBaseActivity
import com.obdatix.extensions.callApi
import com.obdatix.extensions.getRestApis
import com.obdatix.extensions.noInternetSnackBar
import com.obdatix.extensions.sharedPrefInstance
import com.obdatix.extensions.snackBarError
import com.obdatix.model.RequestModel

import j.f.a.DialogDoubleButton
import j.f.a.DoubleButtonDialogListener

import sahl.tech.obdatix.R

class SignUpActivity : AppBaseActivity() {
    /**
     * The view fields start null and are assigned in onCreate, and every later use goes through
     * !!, so touching them before onCreate throws.
     */
    private var fName: EditText? = null;
    private var lName: EditText? = null;
    private var registerBtn: AppCompatButton? = null
    private var emailEdt: EditText? = null
    private var mobileEdt: EditText? = null
    private var countryCodePicekr: CountryCodePicker? = null
    private var passwordEdt: EditText? = null
    private var stateEdt: EditText? = null
    private var country: EditText? = null
    private var cityEdt: EditText? = null
    private var alreadyhaveAcountTv: TextView? = null
    /**
     * Holds the regex source text of Android's email pattern, and each register click compiles it
     * again with toRegex.
     */
    var emailPattern = Patterns.EMAIL_ADDRESS.pattern()

    /**
     * Copies the arguments one to one into a RequestModel, sends it, and routes the reply: an
     * error value of 1 shows the server message and moves to login, while any other value shows
     * the message and stays on this screen.
     */
    private fun customerregister(
        email: String,
        fname: String,
        lname: String,
        dialCode: String,
        phone: String,
        password: String,
        country: String,
        state: String,
        city: String,
        phone_iso2: String
    ) {
        // Progress is switched on before the call, and each of the three callbacks below switches
        // it off first, so it never stays visible after a reply or a failure.
        showProgress(true)

        // is_register is always the string "1" here, whatever the form holds.
        var requestModel = RequestModel()
        requestModel.is_register = "1"
        requestModel.fname = fname
        requestModel.lname = lname
        requestModel.email = email
        requestModel.country = country
        requestModel.password = password
        requestModel.dial_code = dialCode
        requestModel.phone = phone
        requestModel.phone_iso2 = phone_iso2
        requestModel.state = state
        requestModel.city = city
        // The locale is whatever string the shared preferences store under "selected_language",
        // read at send time.
        requestModel.local =
            sharedPrefInstance.getStringValue("selected_language")
        callApi(
            getRestApis(false).customerregister(requestModel),
            onSuccess = {
                showProgress(false)
                if (it.error == 1) {
                    // Reached when the response's error field equals 1; the message shown is the
                    // server's error_msg, even on this path.
                    DialogDoubleButton(
                        this,
                        null,
                        it.error_msg,
                        true,
                        null,
                        false,

                        ).apply {
                        // The OK button closes only the inner messageDialog; it does not cancel
                        // the navigation below, which runs right after show().
                        okListener = object : DoubleButtonDialogListener {
                            override fun onClick(dialog: DialogDoubleButton) {
                                dialog.messageDialog.dismiss()
                            }
                        }
                        messageDialog.dismiss()
                        okButton.setText("OK")
                        show()
                    }
                    // Assigning intent replaces the Intent this activity was started with before
                    // LoginActivity is launched.
                    intent = Intent(this, LoginActivity::class.java)
                    startActivity(intent)
                    // finishAffinity closes this activity and the ones below it in the task that
                    // share its affinity, so Back from login does not return to the sign-up form.
                    finishAffinity()


                } else {
                    // With no listener, the dialog's OK closes it.
                    DialogDoubleButton(this, null, it.error_msg, true, null, false).show()
                }

            },
            onFailure = {
                showProgress(false)
                snackBarError(it)

            }, onNoInternetFailure = {
                showProgress(false)
                noInternetSnackBar()
            })


    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up)
        fName=findViewById(R.id.fName)
        lName=findViewById(R.id.lName)
        country=findViewById(R.id.country)
        stateEdt=findViewById(R.id.stateEdt)
        cityEdt=findViewById(R.id.cityEdt)
        emailEdt=findViewById(R.id.emailEdt)
        mobileEdt=findViewById(R.id.mobileEdt)
        countryCodePicekr=findViewById(R.id.countryCodePicekr)
        passwordEdt=findViewById(R.id.passwordEdt)
        registerBtn=findViewById(R.id.registerBtn)
        alreadyhaveAcountTv=findViewById(R.id.alreadyhaveAcountTv)
        // Seeds the country text from the picker's current selection, so the country check passes
        // unless the user clears the field by hand.
        country!!.setText(countryCodePicekr!!.selectedCountryEnglishName)
        // Keep the country field in sync with the picker selection
        countryCodePicekr!!.setOnCountryChangeListener(object : CountryCodePicker.OnCountryChangeListener {
            override fun onCountrySelected() {
                // A manual edit to the country field lasts only until the next picker change,
                // which overwrites it with the English name.
                country!!.setText(countryCodePicekr!!.selectedCountryEnglishName)
            }
        })
        alreadyhaveAcountTv!!.setOnClickListener {
            // A negative request code means no result is delivered, so this acts like a plain
            // startActivity, and this screen stays below login in the back stack.
            startActivityForResult(Intent(this, LoginActivity::class.java), -1, null)

        }
        // The checks run top to bottom and stop at the first failure: first name, last name, email
        // present, email format, mobile present, mobile length, password present, password length,
        // country. State and city are never checked.
        registerBtn!!.setOnClickListener {
            // Only an empty string fails here, so a name made only of spaces passes and is sent as
            // typed.
            if (fName!!.text.toString().length == 0) {
                DialogDoubleButton(
                    this,
                    null,
                    "Enter First Name.",
                    true,
                    null,
                    false,

                    ).apply {
                    okListener = object : DoubleButtonDialogListener {
                        override fun onClick(dialog: DialogDoubleButton) {
                            dialog.messageDialog.dismiss()
                        }
                    }
                    messageDialog.dismiss()
                    okButton.setText("OK")
                    show()
                }
                return@setOnClickListener
            } else if (lName!!.text.toString().length == 0) {
                DialogDoubleButton(
                    this,
                    null,
                    "Enter Last Name.",
                    true,
                    null,
                    false,

                    ).apply {
                    okListener = object : DoubleButtonDialogListener {
                        override fun onClick(dialog: DialogDoubleButton) {
                            dialog.messageDialog.dismiss()
                        }
                    }
                    messageDialog.dismiss()
                    okButton.setText("OK")
                    show()
                }
                return@setOnClickListener

            } else if (emailEdt!!.text.toString().length == 0) {
                DialogDoubleButton(
                    this,
                    null,
                    "Enter Email Address",
                    true,
                    null,
                    false,

                    ).apply {
                    okListener = object : DoubleButtonDialogListener {
                        override fun onClick(dialog: DialogDoubleButton) {
                            dialog.messageDialog.dismiss()
                        }
                    }
                    messageDialog.dismiss()
                    okButton.setText("OK")
                    show()
                }
                return@setOnClickListener
            } else if (!emailEdt!!.text.toString().trim().matches(emailPattern.toRegex())) {
                DialogDoubleButton(
                    this,
                    null,
                    "Enter Valid Email Address",
                    true,
                    null,
                    false,

                    ).apply {
                    okListener = object : DoubleButtonDialogListener {
                        override fun onClick(dialog: DialogDoubleButton) {
                            dialog.messageDialog.dismiss()
                        }
                    }
                    messageDialog.dismiss()
                    okButton.setText("OK")
                    show()
                }
                return@setOnClickListener
            } else if (mobileEdt!!.text.toString().length == 0) {
                DialogDoubleButton(
                    this,
                    null,
                    "Enter Mobile Number",
                    true,
                    null,
                    false,

                    ).apply {
                    okListener = object : DoubleButtonDialogListener {
                        override fun onClick(dialog: DialogDoubleButton) {
                            dialog.messageDialog.dismiss()
                        }
                    }
                    messageDialog.dismiss()
                    okButton.setText("OK")
                    show()
                }
                return@setOnClickListener
            }
            else if (mobileEdt!!.text.toString().length < 9) {
                DialogDoubleButton(
                    this,
                    null,
                    "Mobile number must be of 9 digits",
                    true,
                    null,
                    false,
                ).apply {
                    okListener = object : DoubleButtonDialogListener {
                        override fun onClick(dialog: DialogDoubleButton) {
                            dialog.messageDialog.dismiss()
                        }
                    }
                    messageDialog.dismiss()
                    okButton.setText("OK")
                    show()
                }
                return@setOnClickListener
            } else if (passwordEdt!!.text.toString().length == 0) {
                DialogDoubleButton(
                    this,
                    null,
                    "Enter Password",
                    true,
                    null,
                    false,
                ).apply {
                    okListener = object : DoubleButtonDialogListener {
                        override fun onClick(dialog: DialogDoubleButton) {
                            dialog.messageDialog.dismiss()
                        }
                    }
                    messageDialog.dismiss()
                    okButton.setText("OK")
                    show()
                }
                return@setOnClickListener
            } else if (passwordEdt!!.text.toString().trim().length < 8) {
                DialogDoubleButton(
                    this,
                    null,
                    "Password must be 8 character long.",
                    true,
                    null,
                    false,
                ).apply {
                    okListener = object : DoubleButtonDialogListener {
                        override fun onClick(dialog: DialogDoubleButton) {
                            dialog.messageDialog.dismiss()
                        }
                    }
                    messageDialog.dismiss()
                    okButton.setText("OK")
                    show()
                }
                return@setOnClickListener
            } else if (country!!.text.toString().length == 0) {
                DialogDoubleButton(
                    this,
                    null,
                    "Enter Country Name.",
                    true,
                    null,
                    false,
                ).apply {
                    okListener = object : DoubleButtonDialogListener {
                        override fun onClick(dialog: DialogDoubleButton) {
                            dialog.messageDialog.dismiss()
                        }
                    }
                    messageDialog.dismiss()
                    okButton.setText("OK")
                    show()
                }
                return@setOnClickListener

            } else {
                // Email and mobile are trimmed before sending, while the names, password, country,
                // state and city go as typed. The dial code and the ISO-2 region code both come
                // from the picker's current selection, not from the country text field.
                customerregister(
                    emailEdt!!.text.toString().trim(),
                    fName!!.text.toString(),
                    lName!!.text.toString(),
                    countryCodePicekr!!.selectedCountryCode,
                    mobileEdt!!.text.toString().trim(),
                    passwordEdt!!.text.toString(),
                    country!!.text.toString(),
                    stateEdt!!.text.toString(),
                    cityEdt!!.text.toString(),
                    countryCodePicekr!!.selectedCountryNameCode.toString()
                )
            }
        }

    }


}
