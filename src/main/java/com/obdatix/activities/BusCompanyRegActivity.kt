/*
 * Collects a company registration form (name, email, password, mobile, address, city, state, zip
 * and a country picker) and submits it as one request. onCreate binds the views and sets a click
 * handler on the register button that checks the fields in order, stopping at the first failure
 * with a message dialog. When every check passes, busCompanyReg copies the values into a
 * RequestModel and sends it through callApi with success, error and no-connection callbacks. A
 * response whose error field is 1 shows its message, and dismissing that dialog opens
 * LoginActivity and closes this screen.
 */
package com.obdatix.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.Patterns
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import com.hbb20.CountryCodePicker
import com.obdatix.AppBaseActivity
import com.obdatix.activities.loginSignup.LoginActivity
import com.obdatix.extensions.callApi
import com.obdatix.extensions.getRestApis
import com.obdatix.extensions.noInternetSnackBar
import com.obdatix.extensions.snackBarError
import com.obdatix.model.RequestModel
import j.f.a.DialogDoubleButton
import sahl.tech.obdatix.R

class BusCompanyRegActivity : AppBaseActivity() {


    /**
     * The view fields stay null until onCreate binds them, so every !! read in the click handler
     * depends on that binding having run first.
     */
    var nameEdt: EditText? = null
    var emailEdt: EditText? = null
    var passwordEdt: EditText? = null
    var mobileEdt: EditText? = null
    var addressEdt: EditText? = null
    var cityEdit: EditText? = null
    var stateEdit: EditText? = null
    var zipEdit: EditText? = null
    var countryCodePicekr: CountryCodePicker? = null

    var busRegBtn: AppCompatButton? = null
    var mToolbar: Toolbar? = null

    /**
     * Holds the platform email pattern as a string. The click handler compiles it with toRegex on
     * each check and uses matches, so the whole trimmed text must fit the pattern, not just a part
     * of it.
     */
    var emailPattern = Patterns.EMAIL_ADDRESS.pattern()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bus_company_reg)



        mToolbar = findViewById(R.id.mToolbar)
        // The toolbar is installed before the title is set because supportActionBar is read with
        // !!, which throws if no action bar is in place.
        setToolbar(mToolbar!!)
        supportActionBar!!.title = "Partner With Us"

        nameEdt=findViewById(R.id.nameEdt)
        emailEdt=findViewById(R.id.emailEdt)
        passwordEdt=findViewById(R.id.passwordEdt)
        mobileEdt=findViewById(R.id.mobileEdt)
        countryCodePicekr=findViewById(R.id.countryCodePicekr)
        addressEdt=findViewById(R.id.addressEdt)
        cityEdit=findViewById(R.id.cityEdit)
        stateEdit=findViewById(R.id.stateEdit)
        zipEdit=findViewById(R.id.zipEdit)

        busRegBtn=findViewById(R.id.busRegBtn)
        busRegBtn!!.setOnClickListener {

            Log.d("RUN", "RUNHRERE")
            // Fields are checked in on-screen order, and the first empty one shows its message and
            // stops the submit. An empty check is length 0, so whitespace-only input passes. Only
            // the email is trimmed, for the pattern check and for the request.
            if (nameEdt!!.text.toString().length == 0) {
                DialogDoubleButton.Companion.create(this, null, "Enter Name.", true,  {
                    it.messageDialog.dismiss()
                }, false).show()
                return@setOnClickListener
            }

            if (emailEdt!!.text.toString().length == 0) {
                DialogDoubleButton.Companion.create(this@BusCompanyRegActivity, null, "Enter Email Address.", true, {
                    it.messageDialog.dismiss()
                }, false).show()
                return@setOnClickListener

            } else {
                //Pattern match of email address
                if (!emailEdt!!.text.toString().trim().matches(emailPattern.toRegex())) {
                    DialogDoubleButton.Companion.create(this@BusCompanyRegActivity, null, "Enter Valid Email Address", true, {
                        it.messageDialog.dismiss()
                    }, false).show()

                    return@setOnClickListener
                }

            }

            // Only emptiness is checked here, with no length or strength rule, and the password is
            // sent untrimmed.
            if (passwordEdt!!.text.toString().length == 0) {
                DialogDoubleButton.Companion.create(this@BusCompanyRegActivity, null, "Enter Password.", true, {
                    it.messageDialog.dismiss()
                }, false).show()
                return@setOnClickListener
            }

            // The mobile number is checked for emptiness only. Its dial code comes separately from
            // the country picker, not from this text.
            if (mobileEdt!!.text.toString().length == 0) {
                DialogDoubleButton.Companion.create(this@BusCompanyRegActivity, null, "Enter Mobile Number.", true, {
                    it.messageDialog.dismiss()
                }, false).show()
                return@setOnClickListener
            }

            if (addressEdt!!.text.toString().length == 0) {
                DialogDoubleButton.Companion.create(this@BusCompanyRegActivity, null, "Enter Address.", true, {
                    it.messageDialog.dismiss()
                }, false).show()
                return@setOnClickListener
            }

            if (cityEdit!!.text.toString().length == 0) {
                DialogDoubleButton.Companion.create(this@BusCompanyRegActivity, null, "Enter City.", true, {
                    it.messageDialog.dismiss()
                }, false).show()
                return@setOnClickListener
            }
            if (stateEdit!!.text.toString().length == 0) {
                DialogDoubleButton.Companion.create(this@BusCompanyRegActivity, null, "Enter State.", true, {
                    it.messageDialog.dismiss()
                }, false).show()
                return@setOnClickListener
            }
            if (zipEdit!!.text.toString().length == 0) {
                DialogDoubleButton.Companion.create(this@BusCompanyRegActivity, null, "Enter Zip Code.", true, {
                    it.messageDialog.dismiss()
                }, false).show()
                return@setOnClickListener
            }


            // Arguments are positional. The picker's selected country name fills countryId, its
            // name code fills phone_iso2, and the dial code comes from selectedCountryCode. Every
            // value except email goes as typed, so a city of " Pune " is sent with its spaces.
            busCompanyReg(emailEdt!!.text.toString().trim(),countryCodePicekr!!.selectedCountryCode,nameEdt!!.text.toString(),addressEdt!!.text.toString()
            ,mobileEdt!!.text.toString(),passwordEdt!!.text.toString(),countryCodePicekr!!.selectedCountryName,stateEdit!!.text.toString(),
            cityEdit!!.text.toString(),zipEdit!!.text.toString(),countryCodePicekr!!.selectedCountryNameCode)

        }


    }


    private fun busCompanyReg(
        email: String,
        dialCode: String,
        name: String,
        address: String,
        phone: String,
        password: String,
        countryId: String,
        state: String,
        city: String,
        zip: String,
        phone_iso2: String,

        ) {
        // The progress indicator is shown first, and each of the three callApi callbacks hides it
        // again, so a request ending in success, error or lost connection leaves no spinner.
        showProgress(true)
        val mRequestModel = RequestModel()

        // is_register_company and local are fixed for every call and do not depend on the form.
        mRequestModel.is_register_company = "1"
        mRequestModel.name = name
        mRequestModel.email = email
        mRequestModel.dial_code = dialCode
        mRequestModel.phone_iso2 = phone_iso2
        mRequestModel.address = address
        mRequestModel.phone = phone
        mRequestModel.city = city
        mRequestModel.state = state
        mRequestModel.password = password
        mRequestModel.zip = zip
        mRequestModel.country_id = countryId
        mRequestModel.local = "en"
        callApi(getRestApis(false).busCompanyReg(mRequestModel),
            { responseCommon ->
                showProgress(false)
                // Only error == 1 gets UI here: the server's error_msg is shown, and dismissing it
                // leads on to login. Any other value only hides the progress.
                if (responseCommon.error == 1) {

                    DialogDoubleButton.create(this, null, responseCommon.error_msg, true, {
                        it.messageDialog.dismiss()
                        // This reassigns the activity's own intent property. finishAffinity then
                        // closes this activity and those under it with the same affinity, so Back
                        // does not return to the form.
                        intent = Intent(this, LoginActivity::class.java)
                        startActivity(intent)
                        finishAffinity()


                    }, false).show()


                }
            },
            { error ->
                showProgress(false)
                // Request failures go to snackBarError only, with no dialog or navigation.
                snackBarError(this, error)
            },
            {
                showProgress(false)
                // Nothing clears the form on this path, so the user can press register again once
                // connected.
                noInternetSnackBar(this)

            })


    }
}
