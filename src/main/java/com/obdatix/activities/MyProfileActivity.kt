/*
 * Loads the signed-in user's profile into an editable form and saves changes back through one
 * profile request. onCreate binds the views, wires the country spinner to two parallel lists, and
 * calls fetchCustomerData with "0" to load. The update button checks the fields in a fixed order
 * and calls it with "1" to save. Each call sends every field. A successful response refills the
 * form and the country list and reselects the user's country. After a save, a dialog finishes the
 * activity when it is dismissed.
 */
package com.obdatix.activities

import android.content.Context
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar

import com.hbb20.CountryCodePicker
import com.obdatix.AppBaseActivity
import com.obdatix.extensions.callApi
import com.obdatix.extensions.getRestApis
import com.obdatix.extensions.getSharedPrefInstance
import com.obdatix.extensions.noInternetSnackBar
import com.obdatix.extensions.snackBarError
import com.obdatix.model.RequestModel

import j.f.a.DialogDoubleButton
import j.f.a.DoubleButtonDialogListener

import sahl.tech.obdatix.R

class MyProfileActivity : AppBaseActivity() {
    var mToolbar: Toolbar? = null
    var fName: EditText? = null
    var lName: EditText? = null
    var emailEdt: EditText? = null
    var mobileEdt: EditText? = null
    var passwordEdt: EditText? = null
    var companyNameEdt: EditText? = null
    var addressEdt: EditText? = null
    var cityEdt: EditText? = null
    var stateEdt: EditText? = null
    var updateBtn: AppCompatButton? = null
    var country: Spinner? = null
    var countryCodePicekr: CountryCodePicker? = null
    /**
     * Starts empty, so the country check fails until the spinner listener stores the id of a
     * selected entry from countryArr.
     */
    private var selectedCountry: String? = ""
    var emailPattern = Patterns.EMAIL_ADDRESS.pattern()
    var countryAdapter: ArrayAdapter<String>? = null
    /**
     * countryArr and countryArrStr stay index-aligned: spinner row i shows countryArrStr[i], and
     * its id is countryArr[i].id.
     */
    var countryArr: ArrayList<RequestModel.ProfileCountryArr>? = ArrayList()
    var countryArrStr: ArrayList<String>? = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_profile)
        mToolbar = findViewById(R.id.mToolbar)
        fName = findViewById(R.id.fName)
        lName = findViewById(R.id.lName)
        emailEdt = findViewById(R.id.emailEdt)
        mobileEdt = findViewById(R.id.mobileEdt)
        passwordEdt = findViewById(R.id.passwordEdt)
        companyNameEdt = findViewById(R.id.companyNameEdt)
        addressEdt = findViewById(R.id.addressEdt)
        cityEdt = findViewById(R.id.cityEdt)
        country = findViewById(R.id.country)
        stateEdt = findViewById(R.id.stateEdt)
        updateBtn = findViewById(R.id.updateBtn)
        countryCodePicekr = findViewById(R.id.countryCodePicekr)
        setToolbar(mToolbar!!)

        // The adapter wraps countryArrStr itself, so refilling that list and calling
        // notifyDataSetChanged refreshes the spinner without building a new adapter.
        countryAdapter = ArrayAdapter(
            this,
            R.layout.simple_spinner_dropdown_item_country, countryArrStr!!
        )
        countryAdapter!!.setDropDownViewResource(
            R.layout.simple_spinner_dropdown_item_country
        )
        country!!.setAdapter(countryAdapter)
        country!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parentView: AdapterView<*>, selectedItemView: View?, position: Int, id: Long) {
                // The position is valid for countryArr only because both lists are filled together
                // in the same order.
                selectedCountry = countryArr!!.get(position).id
            }

            override fun onNothingSelected(parentView: AdapterView<*>) {
            }
        }
        updateBtn!!.setOnClickListener {
            // Checks run top to bottom and only the first failure is shown. Most fields are tested
            // untrimmed, so whitespace-only input passes them. Email and password are trimmed
            // first.
            if (fName!!.text.toString().length == 0) {
                showAlert(this@MyProfileActivity, getString(R.string.enter_fname), getString(R.string.ok))
            } else if (lName!!.text.toString().length == 0) {
                showAlert(this@MyProfileActivity, getString(R.string.enter_lname), getString(R.string.ok))
            } else if (emailEdt!!.text.toString().length == 0) {
                showAlert(this@MyProfileActivity, getString(R.string.enteremailaddress), getString(R.string.ok))
            } else if (!emailEdt!!.text.toString().trim().matches(emailPattern.toRegex())) {
                showAlert(this@MyProfileActivity, getString(R.string.enter_valid_email), getString(R.string.ok))
            } else if (mobileEdt!!.text.toString().length == 0) {
                showAlert(this@MyProfileActivity, getString(R.string.enter_mobile), getString(R.string.ok))
            } else if (passwordEdt!!.text.toString().length == 0) {
                showAlert(this@MyProfileActivity, getString(R.string.enter_password), getString(R.string.ok))
            } else if (passwordEdt!!.text.toString().trim().length < 8) {
                showAlert(this@MyProfileActivity, getString(R.string.password_mustbe), getString(R.string.ok))
            } else if (addressEdt!!.text.toString().length == 0) {
                showAlert(this@MyProfileActivity, getString(R.string.enter_address), getString(R.string.ok))
            } else if (cityEdt!!.text.toString().length == 0) {
                showAlert(this@MyProfileActivity, getString(R.string.enter_city), getString(R.string.ok))
            } else if (selectedCountry!!.length == 0) {
                showAlert(this@MyProfileActivity, getString(R.string.enter_country), getString(R.string.ok))
            } else if (stateEdt!!.text.toString().length == 0) {
                showAlert(this@MyProfileActivity, getString(R.string.enter_state), getString(R.string.ok))
            } else {
                // Reached only when every check passes. The update flag "1" makes the request save
                // the form.
                fetchCustomerData(getSharedPrefInstance().getStringValue("user_id"),"1")

            }
        }
        // The initial load sends whatever the freshly inflated views hold, with flag "0".
        fetchCustomerData(getSharedPrefInstance().getStringValue("user_id"),"0")
    }

    // update is "1" to save the entered profile, "0" to only load it
    private fun fetchCustomerData(id: String, update: String) {
        // Each of the three callbacks below hides the progress indicator again.
        showProgress(true)
        val requestModel = RequestModel()
        requestModel.id=id
        // This value is overwritten at the end with the update flag, so only the flag is sent.
        requestModel.update_profile = id
        requestModel.title = "mr"
        requestModel.fname = fName!!.text.toString().trim()
        requestModel.lname = lName!!.text.toString().trim()
        requestModel.dial_code = countryCodePicekr!!.selectedCountryCode
        requestModel.phone_iso2 = countryCodePicekr!!.selectedCountryNameCode
        requestModel.phone = mobileEdt!!.text.toString().trim()
        requestModel.email = emailEdt!!.text.toString().trim()
        requestModel.password = passwordEdt!!.text.toString().trim()
        requestModel.company = companyNameEdt!!.text.toString().trim()
        requestModel.address = addressEdt!!.text.toString().trim()
        requestModel.city = cityEdt!!.text.toString().trim()
        requestModel.state = stateEdt!!.text.toString().trim()
        requestModel.state = stateEdt!!.text.toString().trim()
        // Zip is always sent empty.
        requestModel.zip = ""
        requestModel.country = selectedCountry
        requestModel.update_profile = update
        // The locale comes from the "selected_language" shared preference.
        requestModel.local = getSharedPrefInstance().getStringValue("selected_language")
        // callApi receives three lambdas: one for the response, one for a request error shown as a
        // snackbar, and one that shows the no-internet snackbar.
        getRestApis(false).fetchCustomerProfile(requestModel).
        callApi({
            showProgress(false)
            // A response with error equal to 1 fills the form. Any other value shows error_msg in
            // an alert.
            if (it.error==1){
                fName!!.setText(it.customer_data.fname.toString())
                lName!!.setText(it.customer_data.lname.toString())
                emailEdt!!.setText(it.customer_data.email.toString())
                mobileEdt!!.setText(it.customer_data.phone.toString())
                // The picker's label is set directly, then setCountryForNameCode selects the
                // country by its ISO2 code.
                countryCodePicekr!!.textView_selectedCountry.setText(it.customer_data.phone_iso2.toString())
                countryCodePicekr!!.setCountryForNameCode(it.customer_data.phone_iso2.toString())
                passwordEdt!!.setText(it.customer_data.password.toString())
                // An empty company from the server leaves whatever the field already holds.
                if (!it.customer_data.company.toString().equals("")){
                    companyNameEdt!!.setText(it.customer_data.company.toString())
                }
                addressEdt!!.setText(it.customer_data.address.toString())
                cityEdt!!.setText(it.customer_data.city.toString())
                stateEdt!!.setText(it.customer_data.state.toString())
                // Both lists are cleared and refilled from the same country_arr, which keeps
                // spinner positions aligned with ids.
                countryArr!!.clear()
                countryArrStr!!.clear()
                countryArr!!.addAll(it.country_arr!!)
                for (i in it.country_arr){
                    countryArrStr!!.add(i.country_title)
                }
                if (countryArr!!.size>0){
                    countryAdapter!!.notifyDataSetChanged()
                    // indexOfFirst returns -1 when no id matches, and maxOf turns that into 0. For
                    // ids ["5","9"] and customer country "7", the first entry is selected. The
                    // false argument selects without animation.
                    country!!.setSelection(maxOf(0, countryArr!!.indexOfFirst { c -> c.id == it.customer_data.country }), false)
                }
                // The success dialog appears only after a save. A plain load fills the form
                // silently.
                if (update.equals("1")){
                    showUpdateAlert(this@MyProfileActivity,"Profile Update Successfully","OK")
                }
            }else{
                showAlert(this@MyProfileActivity, it.error_msg, "OK")
            }
        },
            { error ->
                showProgress(false)
                snackBarError(this@MyProfileActivity,error)
            }, {
                    showProgress(false)
                    noInternetSnackBar(this@MyProfileActivity)
                })
    }

    /**
     * Shows a single message with a caller-supplied OK label. The OK listener only closes the
     * dialog. Used for validation failures and server error messages.
     */
    private fun showAlert(context: Context, message: String?, btnOk: String) {
        val alert = DialogDoubleButton(context, null, message, true, null, false)
        alert.okListener = DoubleButtonDialogListener { dialog -> dialog.messageDialog.dismiss() }
        alert.messageDialog.dismiss()
        alert.okButton.setText(btnOk)
        alert.show()
    }

    /**
     * Same dialog as showAlert, except OK also calls finish, which closes the profile screen after
     * a successful save.
     */
    private fun showUpdateAlert(context: Context, message: String, btnOk: String) {
        val alert = DialogDoubleButton(context, null, message, true, null, false)
        alert.okListener = DoubleButtonDialogListener { dialog ->
            dialog.messageDialog.dismiss()
            finish()
        }
        alert.messageDialog.dismiss()
        alert.okButton.setText(btnOk)
        alert.show()
    }
}
