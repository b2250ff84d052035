/*
 * Runs a two-page hotel booking checkout: the first page of a ViewFlipper collects guest and
 * contact details, the second takes a payment method and terms acceptance, and the final tap posts
 * the order. Booking parameters arrive as intent extras, and onCreate pre-fills the guest fields
 * from shared preferences. onCreate also calls bookNowRequest, whose response refills the country
 * and payment-method lists behind the two spinners and shows or hides the terms text.
 * stepperPosition is the shared state that tells the forward and back buttons which page is
 * showing. orderPlaceRequest is reached only from page 1, after every check on both pages has
 * passed.
 */
package com.obdatix.activities

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView

import com.hbb20.CountryCodePicker
import com.obdatix.AppBaseActivity
import com.obdatix.activities.dashbaord.DashboardActivity
import com.obdatix.extensions.callApi
import com.obdatix.extensions.getRestApis
import com.obdatix.extensions.getSharedPrefInstance
import com.obdatix.extensions.noInternetSnackBar
import com.obdatix.extensions.snackBarError
import com.obdatix.model.RequestModel
import com.obdatix.utilsHelper.Constants

import j.f.a.DialogDoubleButton
import j.f.a.DoubleButtonDialogListener

import java.util.Calendar

import sahl.tech.obdatix.R

/**
 * Holds every view reference as a nullable field that onCreate fills once. The listeners and
 * callbacks dereference these fields with !!, so none of them may run before setContentView and
 * the findViewById calls.
 */
class HotelBillingDetailActivity : AppBaseActivity() {

    var mToolbar: Toolbar? = null
    var viewFilpper: ViewFlipper? = null
    var nameEdt: EditText? = null
    var emailEdt: EditText? = null
    var mobileEdt: EditText? = null
    var companyNameEdt: EditText? = null
    var cityEdt: EditText? = null
    var stateEdt: EditText? = null
    var zipCode: EditText? = null
    var addressEdt: EditText? = null
    var arrivalTimeEdt: EditText? = null
    var countrySp: Spinner? = null
    var countryCodePicekr: CountryCodePicker? = null
    var checkTermsCb: CheckBox? = null
    var cerateAccountCb: CheckBox? = null
    var prevBtn: AppCompatButton? = null
    var sendParcelBtn: AppCompatButton? = null
    /**
     * Hour and minute serve only as the starting time of the arrival picker and are refreshed from
     * the current clock on each tap.
     */
    private var mHour = 0
    private var mMinute = 0
    /**
     * Set to 0 while the personal-details page shows and 1 on the payment page. The next and
     * previous listeners branch on it and change it only together with showNext or showPrevious,
     * so the value and the flipper stay in step.
     */
    private var stepperPosition = 0
    var passwordEdt: EditText? = null
    var passLbl: TextView? = null
    var termData: TextView? = null
    var termscroller: NestedScrollView? = null
    var spinnerpayMethod: Spinner? = null
    /**
     * Holds the text of the chosen payment spinner row. When nothing real is chosen it holds the
     * placeholder R.string.choose, which the payment page rejects.
     */
    private var selectedPayMethod = ""
    var payMethodAdapter: ArrayAdapter<String>? = null
    /**
     * Holds the id of the chosen country, not its display name, and is sent as c_country.
     */
    private var selectedCountry = ""
    var countryAdapter: ArrayAdapter<String>? = null
    /**
     * Promo code from the launching intent, sent as voucher_code. It stays empty when the extra is
     * absent.
     */
    var voucherCode: String? = ""
    var is_featured: String? = ""
    /**
     * countryArr and countryArrStr are kept parallel: entry i of the name list is the name of
     * entry i of the model list, so one spinner position indexes both.
     */
    var countryArr: ArrayList<RequestModel.CountryArr>? = ArrayList()
    var countryArrStr: ArrayList<String> ? =ArrayList()
    var paymethodArr: ArrayList<RequestModel.PaymethodArr>? = ArrayList()
    /**
     * Backing list of the payment adapter. After a successful load it holds the placeholder at
     * index 0, followed by the cash title.
     */
    var paymethodArrStr: ArrayList<String>? = ArrayList()

    /**
     * Booking parameters read from intent extras in onCreate. Each stays empty if its extra is
     * missing and is passed unchanged to both requests.
     */
    var check_in_date = ""
    var check_out_date = ""
    var hotel_id = ""
    var room_id = ""
    var room_adults = ""
    var room_child = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hotel_billing_detail)

        mToolbar = findViewById(R.id.mToolbar)
        viewFilpper = findViewById(R.id.viewFilpper)
        nameEdt = findViewById(R.id.nameEdt)
        emailEdt = findViewById(R.id.emailEdt)
        arrivalTimeEdt = findViewById(R.id.arrivalTimeEdt)
        cerateAccountCb = findViewById(R.id.cerateAccountCb)
        passwordEdt = findViewById(R.id.passwordEdt)
        passLbl = findViewById(R.id.passLbl)
        termData = findViewById(R.id.termsData)
        termscroller = findViewById(R.id.termscroller)
        mobileEdt = findViewById(R.id.mobileEdt)
        countryCodePicekr = findViewById(R.id.countryCodePicekr)
        companyNameEdt = findViewById(R.id.companyNameEdt)
        cityEdt = findViewById(R.id.cityEdt)
        stateEdt = findViewById(R.id.stateEdt)
        zipCode = findViewById(R.id.zipCode)
        addressEdt = findViewById(R.id.addressEdt)
        countrySp = findViewById(R.id.countrySp)
        spinnerpayMethod = findViewById(R.id.spinnerpayMethod)
        checkTermsCb = findViewById(R.id.checkTermsCb)
        prevBtn = findViewById(R.id.prevBtn)
        sendParcelBtn = findViewById(R.id.sendParcelBtn)

        setToolbar(mToolbar!!)
        // The title switches between personal_details and payment_method as the pages change.
        supportActionBar!!.setTitle(getString(R.string.personal_details))

        // hasExtra only guards a missing key. A key that is present with a null value still fails
        // at the !!.
        if (intent.hasExtra("check_in_date")) {
            check_in_date = intent.getStringExtra("check_in_date")!!
        }
        if (intent.hasExtra("check_out_date")) {
            check_out_date = intent.getStringExtra("check_out_date")!!
        }
        if (intent.hasExtra("hotel_id")) {
            hotel_id = intent.getStringExtra("hotel_id")!!
        }
        if (intent.hasExtra("room_id")) {
            room_id = intent.getStringExtra("room_id")!!
        }
        if (intent.hasExtra("room_adults")) {
            room_adults = intent.getStringExtra("room_adults")!!
        }
        if (intent.hasExtra("room_child")) {
            room_child = intent.getStringExtra("room_child")!!
        }
        if (intent.hasExtra("promo_code")) {
            voucherCode = intent.getStringExtra("promo_code")!!
        }
        if (intent.hasExtra("ISFEATURED")) {
            is_featured = intent.getStringExtra("ISFEATURED")!!
        }

        // Pre-fills the guest fields from the stored profile. The name is the stored first and
        // last names joined by one space.
        nameEdt!!.setText(getSharedPrefInstance().getStringValue("user_fname") + " " +
                getSharedPrefInstance().getStringValue("user_lname"))
        emailEdt!!.setText(getSharedPrefInstance().getStringValue("user_email"))
        mobileEdt!!.setText(getSharedPrefInstance().getStringValue("phone_number"))
        // Sets the picker by two-letter region code, the same form later read back as
        // selectedCountryNameCode and sent as phone_iso2.
        countryCodePicekr!!.setCountryForNameCode(getSharedPrefInstance().getStringValue("user_phone_iso2"))
        // Each tap opens a 24-hour time picker seeded with the current time. The chosen time is
        // written as hour:minute without zero padding, so picking 9:05 writes "9:5".
        arrivalTimeEdt!!.setOnClickListener {
            val calendar: Calendar = Calendar.getInstance()
            mHour = calendar.get(Calendar.HOUR_OF_DAY)
            mMinute = calendar.get(Calendar.MINUTE)

            // Launch Time Picker Dialog
            val timePickerDialog = TimePickerDialog(
                    this@HotelBillingDetailActivity,
                    TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute -> arrivalTimeEdt!!.setText("$hourOfDay:$minute") }, mHour, mMinute,
                    true
            )
            timePickerDialog.show()
            // Buttons are fetched after show(), because an AlertDialog creates its buttons when it
            // is shown and getButton returns null before that.
            timePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(resources.getColor(R.color.appcolor));
            timePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(resources.getColor(R.color.appcolor));

        }

        // The adapter wraps countryArrStr itself, so bookNowRequest can refill that list in place
        // and call notifyDataSetChanged instead of building a new adapter.
        countryAdapter = ArrayAdapter<String>(this, R.layout.simple_spinner_dropdown_item_two, countryArrStr!!)
        countrySp!!.setAdapter(countryAdapter)
        countrySp!!.setOnItemSelectedListener(object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                    parentView: AdapterView<*>,
                    selectedItemView: View?,
                    position: Int,
                    id: Long
            ) {
                // Uses the position to pick from the model list, which relies on countryArr and
                // countryArrStr being filled in the same order.
                selectedCountry = countryArr!!.get(position).id
            }

            override fun onNothingSelected(parentView: AdapterView<*>) {
            }
        })

        payMethodAdapter = ArrayAdapter<String>(this, R.layout.simple_spinner_dropdown_item_two, paymethodArrStr!!)
        spinnerpayMethod!!.setAdapter(payMethodAdapter)
        spinnerpayMethod!!.setOnItemSelectedListener(object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                    parentView: AdapterView<*>,
                    selectedItemView: View?,
                    position: Int,
                    id: Long
            ) {
                // Stores the row text itself. Selecting index 0 stores the placeholder string,
                // which the payment-page check compares against R.string.choose.
                selectedPayMethod = paymethodArrStr!!.get(position)
            }

            override fun onNothingSelected(parentView: AdapterView<*>) {
            }
        })

        // Account creation is offered only to users who are not logged in. Logged-in users never
        // see the checkbox, so they cannot tick it.
        if (!getSharedPrefInstance().getBooleanValue("ISUSERLOGIN")) {
            cerateAccountCb!!.visibility = View.VISIBLE
        } else {
            cerateAccountCb!!.visibility = View.GONE
        }

        // Started only after both adapters exist, because the success callback calls
        // notifyDataSetChanged on them through !!.
        bookNowRequest(hotel_id, check_in_date, check_out_date, room_id, room_adults, room_child)
        cerateAccountCb!!.setOnCheckedChangeListener(object: CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // The password field shows only while account creation is ticked, but its text is
                // sent as c_password either way.
                passwordEdt!!.visibility = if (isChecked) View.VISIBLE else View.GONE
            }
        })
        sendParcelBtn!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                // Page 0 checks run in a fixed order: name, email, password when creating an
                // account, login-or-create, then mobile. Each failure shows one dialog and
                // returns, so only the first problem found is reported.
                if (stepperPosition == 0) {
                    val name: String = nameEdt!!.getText().toString()
                    // Name and email are trimmed before the emptiness test, so a value made only
                    // of spaces is refused.
                    if (name.trim().isEmpty()) {
                        DialogDoubleButton(
                            this@HotelBillingDetailActivity,
                            null,
                            getString(R.string.enter_name),
                            true,
                            null,
                            false
                        ).apply {
                            okListener = DoubleButtonDialogListener { dialogInterface ->
                                dialogInterface.messageDialog.dismiss()
                            }
                            messageDialog.dismiss()
                            okButton.setText("OK")
                            show()
                        }
                        return
                    }

                    val email: String = emailEdt!!.getText().toString()
                    if (email.trim().isEmpty()) {
                        DialogDoubleButton(
                            this@HotelBillingDetailActivity,
                            null,
                            getString(R.string.enter_email),
                            true,
                            null,
                            false
                        ).apply {
                            okListener = DoubleButtonDialogListener { dialogInterface ->
                                dialogInterface.messageDialog.dismiss()
                            }
                            messageDialog.dismiss()
                            okButton.setText(getString(R.string.ok))
                            show()
                        }

                        return
                    }
                    // Repeats the visibility rule from onCreate, so a login that happened after
                    // the page opened hides the checkbox on the next tap.
                    if (!getSharedPrefInstance().getBooleanValue("ISUSERLOGIN")) {
                        cerateAccountCb!!.visibility = View.VISIBLE
                    } else {
                        cerateAccountCb!!.visibility = View.GONE
                    }

                    // A ticked checkbox with an empty password stops here, before the login rule
                    // is checked.
                    if (cerateAccountCb!!.isChecked) {
                        if (passwordEdt!!.text.toString().isEmpty()) {
                            DialogDoubleButton(
                                this@HotelBillingDetailActivity,
                                null,
                                "Please Enter Password",
                                true,
                                null,
                                false
                            ).apply {
                                okListener = DoubleButtonDialogListener { dialogInterface ->
                                    dialogInterface.messageDialog.dismiss()
                                }
                                messageDialog.dismiss()
                                okButton.setText("OK")
                                show()
                            }

                            return
                        }
                    }

                    // A user who is not logged in must tick account creation. For example, not
                    // logged in and unticked shows the create-or-login message even if the hidden
                    // password box still holds text.
                    if (!getSharedPrefInstance().getBooleanValue("ISUSERLOGIN")) {
                        if (!cerateAccountCb!!.isChecked) {
                            DialogDoubleButton(
                                this@HotelBillingDetailActivity,
                                null,
                                "Create an account or login to proceed.",
                                true,
                                null,
                                false
                            ).apply {
                                okListener = DoubleButtonDialogListener { dialogInterface ->
                                    dialogInterface.messageDialog.dismiss()
                                }
                                messageDialog.dismiss()
                                okButton.setText("OK")
                                show()
                            }

                            return
                        }
                    }

                    val mobile = mobileEdt!!.getText().toString()
                    // Unlike name and email, mobile is not trimmed, so a value made only of spaces
                    // passes this check.
                    if (mobile.isEmpty()) {
                        DialogDoubleButton(
                            this@HotelBillingDetailActivity,
                            null,
                            "Please Enter Mobile Number.",
                            true,
                            null,
                            false
                        ).apply {
                            okListener = DoubleButtonDialogListener { dialogInterface ->
                                dialogInterface.messageDialog.dismiss()
                            }
                            messageDialog.dismiss()
                            okButton.setText("OK")
                            show()
                        }
                        return
                    }

                    // Moves to the payment page. The button label becomes book_now, and the next
                    // tap takes the stepperPosition 1 branch.
                    viewFilpper!!.showNext()
                    stepperPosition = 1
                    sendParcelBtn!!.setText(getString(R.string.book_now))
                    supportActionBar!!.setTitle(getString(R.string.payment_method))
                } else if (stepperPosition == 1) {
                    // The placeholder is the first row, R.string.choose. While it is selected,
                    // booking is blocked.
                    if (selectedPayMethod.equals(getString(R.string.choose))) {
                        DialogDoubleButton(
                            this@HotelBillingDetailActivity,
                            null,
                            getString(R.string.enter_pay_method),
                            true,
                            null,
                            false
                        ).apply {
                            okListener = DoubleButtonDialogListener { dialogInterface ->
                                dialogInterface.messageDialog.dismiss()
                            }
                            messageDialog.dismiss()
                            okButton.setText(getString(R.string.ok))
                            show()
                        }

                        return
                    }
                    // The terms checkbox must be ticked on every booking attempt, even when the
                    // terms scroller is hidden because the server sent no terms text.
                    if (!checkTermsCb!!.isChecked) {
                        DialogDoubleButton(
                            this@HotelBillingDetailActivity,
                            null,
                            getString(R.string.please_accept_terms),
                            true,
                            null,
                            false
                        ).apply {
                            okListener = DoubleButtonDialogListener { dialogInterface ->
                                dialogInterface.messageDialog.dismiss()
                            }
                            messageDialog.dismiss()
                            okButton.setText(getString(R.string.ok))
                            show()
                        }

                        return
                    }
                    supportActionBar!!.setTitle(getString(R.string.payment_method))
                    // Arrival falls back to "00:00" when no time was picked, and notes are always
                    // sent empty. The country sent is the id held in selectedCountry, not the
                    // spinner text.
                    orderPlaceRequest(hotel_id, check_in_date, check_out_date, room_id, room_adults, room_child,
                        nameEdt!!.getText().toString(),
                        mobileEdt!!.getText().toString(), countryCodePicekr!!.selectedCountryCode,
                        countryCodePicekr!!.selectedCountryNameCode,
                        emailEdt!!.getText().toString(), passwordEdt!!.getText().toString(),
                        if (arrivalTimeEdt!!.getText().toString().isEmpty()) "00:00" else arrivalTimeEdt!!.getText().toString(),
                        "", addressEdt!!.getText().toString(), cityEdt!!.getText().toString(),
                        stateEdt!!.getText().toString(), zipCode!!.getText().toString(), selectedCountry, selectedPayMethod)
                }

            }
        })

        // Back acts only on the payment page; on page 0 a tap does nothing. It restores the next
        // label and the title and flips back without clearing any entered data.
        prevBtn!!.setOnClickListener(object:View.OnClickListener{
        override fun onClick(v: View?){
            if (stepperPosition == 1) {
                sendParcelBtn!!.setText(getString(R.string.next))
                supportActionBar!!.setTitle(getString(R.string.personal_details))
                viewFilpper!!.showPrevious()
                stepperPosition = 0
            }
        }
        })
    }

    /**
     * Loads checkout data for the chosen hotel, room and dates, then uses it to fill the spinners
     * and the terms text. The progress indicator is shown before the call and hidden first in each
     * of the three callbacks.
     */
    private fun bookNowRequest(hotelId: String, dateFrom: String, dateTo: String, roomId: String,
                               roomAdults: String, roomChild: String) {
        showProgress(true)
        val checkOutActionModel = RequestModel()
        checkOutActionModel.date_from = dateFrom
        checkOutActionModel.date_to = dateTo
        // hid and cid both carry the hotel id.
        checkOutActionModel.hid = hotelId
        checkOutActionModel.cid = hotelId
        checkOutActionModel.room_id = roomId
        checkOutActionModel.room_adults = roomAdults
        checkOutActionModel.room_children = roomChild
        // The stored selected_language is sent as local with both requests.
        checkOutActionModel.local = getSharedPrefInstance().getStringValue("selected_language")

        // callApi takes three callbacks: the parsed response, an error message shown as a
        // snackbar, and the no-internet case.
        getRestApis(false).checkOutAction(checkOutActionModel)
                .callApi(
                        { result ->
                            showProgress(false)
                            // An error value of 1 is the branch that loads the data. Any other
                            // value shows error_msg in a dialog and leaves the lists as they were.
                            if (result.error == 1) {
                                // All three lists are cleared before refilling, so a repeated load
                                // does not duplicate rows.
                                countryArrStr!!.clear()
                                countryArr!!.clear()
                                paymethodArrStr!!.clear()

                                countryArr!!.addAll(result.country_arr)
                                // The payment list is rebuilt as the placeholder followed by the
                                // cash title, for example [choose, Cash], so index 0 is always the
                                // placeholder.
                                paymethodArrStr!!.add(getString(R.string.choose))
                                paymethodArrStr!!.add(result.payment_titles.cash)
                                // The terms section shows only when terms_body has text. An empty
                                // body hides the whole scroller.
                                if (!result.calendar_arr.terms_body.toString().equals("")) {
                                    termData!!.setText(result.calendar_arr.terms_body.toString())
                                    termscroller!!.visibility = View.VISIBLE
                                } else {
                                    termscroller!!.visibility = View.GONE
                                }
                                for (countryArrData in result.country_arr) {
                                    countryArrStr!!.add(countryArrData.name)
                                }

                                // The payment list always holds at least the placeholder at this
                                // point, so its adapter is always notified. The country adapter is
                                // notified only when at least one country arrived.
                                if(paymethodArrStr!!.size > 0)
                                    payMethodAdapter!!.notifyDataSetChanged()
                                if(result.country_arr.size > 0)
                                    countryAdapter!!.notifyDataSetChanged()

                            } else {
                                DialogDoubleButton(
                                    this@HotelBillingDetailActivity,
                                    null,
                                    result.error_msg,
                                    true,
                                    null,
                                    false
                                ).apply {
                                    okListener = DoubleButtonDialogListener { dialogInterface ->
                                        dialogInterface.messageDialog.dismiss()
                                    }
                                    messageDialog.dismiss()
                                    okButton.setText(getString(R.string.ok))
                                    show()
                                }
                            }

                        }, { msg ->
                    showProgress(false)
                    snackBarError(this@HotelBillingDetailActivity, msg)
                }, {
                    showProgress(false)
                    noInternetSnackBar(this@HotelBillingDetailActivity)
                }
                )
    }

    /**
     * Builds the order from the booking parameters, guest details and payment choice, then posts
     * it. The customer id comes from stored preferences, not from the form.
     */
    private fun orderPlaceRequest(hotelId: String, dateFrom: String, dateTo: String, roomId: String,
                                  roomAdults: String, roomChild: String, name: String,
                                  phone: String, dialCode: String, phoneIso2: String, email: String,
                                  password: String, arrival: String, notes: String, address: String, city: String,
                                  state: String, zip: String, country: String, paymethod: String) {
        showProgress(true)
        val orderRequest = RequestModel()
        // step_preview is always sent as "1" from this screen.
        orderRequest.step_preview = "1"
        orderRequest.date_to = dateTo
        orderRequest.date_from = dateFrom
        orderRequest.hid = hotelId
        orderRequest.cid = hotelId
        orderRequest.room_id = roomId
        orderRequest.room_adults = roomAdults
        orderRequest.room_children = roomChild
        orderRequest.customer_id = getSharedPrefInstance().getStringValue("user_id")
        orderRequest.c_name = name
        orderRequest.c_phone = phone
        orderRequest.dial_code = dialCode
        orderRequest.phone_iso2 = phoneIso2 //Set as country code like(us)
        orderRequest.c_email = email
        orderRequest.c_password = password
        orderRequest.c_arrival = arrival
        orderRequest.c_notes = notes
        orderRequest.c_address = address
        orderRequest.c_city = city
        orderRequest.c_state = state
        orderRequest.c_zip = zip
        orderRequest.c_country = country // Set as country ID
        orderRequest.local = getSharedPrefInstance().getStringValue("selected_language")

        orderRequest.payment_method = paymethod

        // Extras are sent as the string form of the shared Constants.extrasDataList, so whatever
        // that list holds at booking time goes with the order.
        orderRequest.extras = Constants.extrasDataList.toString()
        orderRequest.voucher_code = voucherCode

        getRestApis(false).orderPlaceAction(orderRequest)
                .callApi(
                        { result ->
                            showProgress(false)
                            // An error value of 1 is the branch that ends checkout: the server
                            // message is shown, and OK moves to the dashboard.
                            if (result.error == 1) {
                                DialogDoubleButton(
                                    this@HotelBillingDetailActivity,
                                    null,
                                    result.error_msg,
                                    true,
                                    null,
                                    false
                                ).apply {
                                    okListener = DoubleButtonDialogListener { dialogInterface ->
                                        dialogInterface.messageDialog.dismiss()
                                        // Assigning to intent replaces this activity's own launch
                                        // intent, which onCreate has already read. finishAffinity
                                        // then closes this activity and those below it in the task
                                        // that share its affinity, so back does not return to
                                        // checkout.
                                        intent = Intent(this@HotelBillingDetailActivity, DashboardActivity::class.java)
                                        startActivity(intent)
                                        finishAffinity()
                                    }
                                    messageDialog.dismiss()
                                    okButton.setText(getString(R.string.ok))
                                    show()
                                }

                            } else {

                                // Any other error value shows error_msg and keeps the user on the
                                // payment page with all input intact.
                                DialogDoubleButton(
                                    this@HotelBillingDetailActivity,
                                    null,
                                    result.error_msg,
                                    true,
                                    null,
                                    false
                                ).apply {
                                    okListener = DoubleButtonDialogListener { dialogInterface ->
                                        dialogInterface.messageDialog.dismiss()
                                    }
                                    messageDialog.dismiss()
                                    okButton.setText(getString(R.string.ok))
                                    show()
                                }
                            }

                        }, { msg ->
                    showProgress(false)
                    // Error and no-internet callbacks only hide progress and show a snackbar. The
                    // page and stepperPosition stay unchanged, so the user can tap book_now again.
                    snackBarError(this@HotelBillingDetailActivity, msg)
                }, {
                    showProgress(false)
                    noInternetSnackBar(this@HotelBillingDetailActivity)
                }
                )
    }
}
