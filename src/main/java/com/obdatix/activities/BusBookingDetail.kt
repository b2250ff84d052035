/*
 * Prices a chosen bus trip through bookingDetails, fills the payment spinner through
 * getPaymentMethod, and turns a successful PaymentService charge into a saveBooking request. The
 * intent extras read in onCreate become fields that every request reuses. The customer's name,
 * phone and e-mail for the booking come from the preference keys that saveProfile writes. The
 * login and registration dialogs chain into each other: a successful registration reopens login,
 * and login by password or Facebook ends in saveProfile. Facebook sign-in depends on
 * onActivityResult passing results to the callbackManager that loginDialog creates.
 */
package com.obdatix.activities

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar

import billing.PaymentService

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.hbb20.CountryCodePicker
import com.obdatix.AppBaseActivity
import com.obdatix.extensions.callApi
import com.obdatix.extensions.getRestApis
import com.obdatix.extensions.noInternetSnackBar
import com.obdatix.extensions.sharedPrefInstance
import com.obdatix.extensions.snackBarError
import com.obdatix.model.RequestModel
import com.obdatix.model.RequestModel.PaymethodArr

import j.f.a.DialogDoubleButton
import j.f.a.DoubleButtonDialogListener

import java.util.Arrays

import kotlin.jvm.internal.Ref

import org.json.JSONObject

import sahl.tech.obdatix.R

/**
 * The bus checkout that both seat screens open: shows the trip the server prices, takes the payment
 * method and books through BuyButtonClickListener. Logged-out users get loginDialog() first.
 */
class BusBookingDetail : AppBaseActivity() {

    lateinit var mToolbar: Toolbar
    lateinit var routeTv: TextView
    lateinit var dateTv: TextView
    lateinit var seatsTv: TextView
    lateinit var subTotalTv: TextView
    lateinit var depositTv: TextView
    lateinit var returnContainer: LinearLayout
    lateinit var returnRouteTv: TextView
    lateinit var returnDateTv: TextView
    lateinit var returnSeatsTv: TextView
    lateinit var returnSubTotalTv: TextView
    lateinit var returnDepositTv: TextView
    lateinit var totalTv: TextView
    lateinit var spinnerpayMethod: Spinner
    lateinit var tnxIdContainer: LinearLayout
    lateinit var changeBtn: TextView
    lateinit var buyBtn: AppCompatButton
    /**
     * Filled by transactionIdDialog once a non-empty id is typed, and shown then together with
     * changeBtn.
     */
    var transactionId: TextView? = null

    // The extras of the seat screens. The return ones stay "" on a one-way trip, so the !! reads in
    // BuyButtonClickListener find a value.
    var pickup_id: String? = ""
    var return_id: String? = ""
    var is_return: String? = "F"
    var date: String? = ""
    var return_date: String? = ""
    var bus_id: String? = ""
    var return_bus_id: String? = ""
    var ticket_id: String? = ""
    var return_ticket_id: String? = ""
    var com_id: String? = ""
    var rcom_id: String? = ""
    /**
     * Stays 0 when the extra is absent. bookingDetails sends it as text, so 2 seats go as "2".
     */
    var no_of_seats: Int = 0
    var return_no_of_seats: Int = 0
    /**
     * Filled once in onCreate from the pipe-joined extra. getPipeSeparatedString joins it back for
     * both the pricing and the booking request.
     */
    var selectedSeatArr: ArrayList<String> = ArrayList()
    var returnedselectedSeatArr: ArrayList<String> = ArrayList()

    // The amounts the server priced, sent back with the booking.
    var subTotalStr = ""
    var depositeStr = ""
    var returnSubTOtal = ""
    var returnDeposit = ""
    var totalStr = ""

    /** The name of the chosen payment method; "Choose" while none is picked. */
    var selectedPayMethod = "Choose"
    /**
     * Wraps payMethodListStr, which holds the display names. payMethodList holds the matching
     * PaymethodArr at the same index, so a spinner position picks both the name and the txn_status
     * of one method.
     */
    private lateinit var payMethodAdapter: ArrayAdapter<String>
    private val payMethodListStr = ArrayList<String>()
    private val payMethodList = ArrayList<PaymethodArr>()
    /**
     * Replaced each time loginDialog runs. It is null until then, and onActivityResult then
     * forwards nothing.
     */
    private var callbackManager: CallbackManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bus_booking_detail)
        mToolbar = findViewById(R.id.mToolbar)
        routeTv = findViewById(R.id.routeTv)
        dateTv = findViewById(R.id.dateTv)
        seatsTv = findViewById(R.id.seatsTv)
        subTotalTv = findViewById(R.id.subTotalTv)
        depositTv = findViewById(R.id.depositTv)
        returnContainer = findViewById(R.id.returnContainer)
        returnRouteTv = findViewById(R.id.returnRouteTv)
        returnDateTv = findViewById(R.id.returnDateTv)
        returnSeatsTv = findViewById(R.id.returnSeatsTv)
        returnSubTotalTv = findViewById(R.id.returnSubTotalTv)
        returnDepositTv = findViewById(R.id.returnDepositTv)
        totalTv = findViewById(R.id.totalTv)
        spinnerpayMethod = findViewById(R.id.spinnerpayMethod)
        tnxIdContainer = findViewById(R.id.tnxIdContainer)
        transactionId = findViewById(R.id.transactionId)
        changeBtn = findViewById(R.id.changeBtn)
        buyBtn = findViewById(R.id.buyBtn)

        setToolbar(mToolbar)
        supportActionBar!!.title = getString(R.string.chk_title)

        // Each extra replaces its default only when present. A present extra that holds null, or
        // isn't a String, leaves the field null, and the later !! reads of that field then throw.
        if (intent.hasExtra("pickup_id")) pickup_id = intent.getStringExtra("pickup_id")
        if (intent.hasExtra("return_id")) return_id = intent.getStringExtra("return_id")
        if (intent.hasExtra("is_return")) is_return = intent.getStringExtra("is_return")
        if (intent.hasExtra("date")) date = intent.getStringExtra("date")
        if (intent.hasExtra("return_date")) return_date = intent.getStringExtra("return_date")
        if (intent.hasExtra("bus_id")) bus_id = intent.getStringExtra("bus_id")
        if (intent.hasExtra("return_bus_id")) return_bus_id = intent.getStringExtra("return_bus_id")
        if (intent.hasExtra("no_of_seats")) no_of_seats = intent.getIntExtra("no_of_seats", 0)
        if (intent.hasExtra("return_no_of_seats")) return_no_of_seats = intent.getIntExtra("return_no_of_seats", 0)
        if (intent.hasExtra("ticket_id")) ticket_id = intent.getStringExtra("ticket_id")
        if (intent.hasExtra("return_ticket_id")) return_ticket_id = intent.getStringExtra("return_ticket_id")
        // COMID chooses the company whose payment methods getPaymentMethod loads, and it is sent
        // as com_id with the booking. RCOMID is the return leg's company and goes only to the
        // pricing request.
        if (intent.hasExtra("COMID")) com_id = intent.getStringExtra("COMID")
        if (intent.hasExtra("RCOMID")) rcom_id = intent.getStringExtra("RCOMID")
        // The seat screens join the picked seats with "|", e.g. "3|7".
        if (intent.hasExtra("no_of_selected_seats")) {
            // This split treats "|" literally, and the filter drops empty pieces. So "3|7" gives
            // [3, 7], "3|" gives [3], and "" gives an empty list.
            intent.getStringExtra("no_of_selected_seats")!!.split("|").filter { it.isNotEmpty() }.forEach { selectedSeatArr.add(it) }
        }
        if (intent.hasExtra("no_of_return_selected_seats")) {
            intent.getStringExtra("no_of_return_selected_seats")!!.split("|").filter { it.isNotEmpty() }.forEach { returnedselectedSeatArr.add(it) }
        }

        // Same spinner as SendParsalActivity's; the method's name is what the buy button checks.
        payMethodAdapter = ArrayAdapter<String>(this, R.layout.simple_spinner_dropdown_item_two, payMethodListStr)
        spinnerpayMethod.adapter = payMethodAdapter
        spinnerpayMethod.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parentView: AdapterView<*>?, selectedItemView: View?, position: Int, rowId: Long) {
                // Position 0 is the placeholder whose name is the literal "Choose" in every
                // display language. So selectedPayMethod stays "Choose" until a real method is
                // picked, whatever the locale.
                selectedPayMethod = payMethodList[position].name
                // A method whose txn_status is "1" needs a transaction id, asked for at once.
                if (payMethodList[position].txn_status.equals("1")) {
                    tnxIdContainer.visibility = View.VISIBLE
                    // The dialog opens each time such a method is picked and can't be cancelled,
                    // so an id must be typed before going on.
                    transactionIdDialog()
                } else {
                    tnxIdContainer.visibility = View.GONE
                }
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {
            }
        }
        // changeBtn becomes visible only after a first id is entered. It reopens the same dialog
        // to replace that id.
        changeBtn.setOnClickListener { transactionIdDialog() }
        buyBtn.setOnClickListener(BuyButtonClickListener(this))

        bookingDetails()
        // payMethodAdapter is already set above, because this request's callback notifies it.
        // com_id!! throws only if COMID arrived but was null; when the extra is absent, "" is
        // sent.
        getPaymentMethod(com_id!!)
    }

    /** Asks the server to price the chosen seats and shows the trip. */
    private fun bookingDetails() {
        // Every one of the three callbacks below hides the progress indicator again.
        showProgress(true)
        val req = RequestModel()
        req.pickup_id = pickup_id
        req.return_id = return_id
        req.is_return = is_return
        req.date = date
        req.return_date = return_date
        req.bus_id = bus_id
        req.return_bus_id = return_bus_id
        // Counts go as text, so a one-way trip sends "0" return seats and "" for the return seat
        // list.
        req.num_ticket = no_of_seats.toString()
        req.return_num_ticket = return_no_of_seats.toString()
        req.selected_seats = getPipeSeparatedString(selectedSeatArr)
        req.return_selected_seats = getPipeSeparatedString(returnedselectedSeatArr)
        req.ticket_id = ticket_id
        req.return_ticket_id = return_ticket_id
        req.return_company_id = rcom_id
        // customer_id is the user_id that saveProfile last stored.
        req.customer_id = sharedPrefInstance.getStringValue("user_id")
        req.local = sharedPrefInstance.getStringValue("selected_language", "en")
        callApi(getRestApis(false).bookingDetails(req), { it ->
            showProgress(false)
            // This API reports success as error == 1. Any other value is shown through message()
            // with the server's error_msg, and the fields stay empty.
            if (it.error == 1) {
                routeTv.text = it.from_location + " - " + it.to_location
                // The date comes from the intent extra and the time from the server, joined by one
                // space.
                dateTv.text = date + " " + it.bus_arr.departure_time
                seatsTv.text = it.selected_seat_arr.joinToString(", ") { seat -> seat.name }
                subTotalTv.text = it.price_arr.sub_total_format
                depositTv.text = it.price_arr.deposit_format
                // The raw amounts are kept as text for saveBooking, while the _format values are
                // only displayed.
                subTotalStr = it.price_arr.sub_total.toString()
                depositeStr = it.price_arr.deposit.toString()
                // The total starts from the outbound price and adds the return price on a round
                // trip. An outbound total of 120 with a return total of 80 gives 200, shown after
                // the currency label.
                var total = it.price_arr.total
                // The return leg is in the answer only on a round trip.
                if (it.is_return == "T") {
                    returnContainer.visibility = View.VISIBLE
                    returnRouteTv.text = it.return_from_location + " - " + it.return_to_location
                    returnDateTv.text = return_date + " " + it.return_bus_arr.departure_time
                    returnSeatsTv.text = it.return_selected_seat_arr.joinToString(", ") { seat -> seat.name }
                    returnSubTotalTv.text = it.return_price_arr.sub_total_format
                    returnDepositTv.text = it.return_price_arr.deposit_format
                    returnSubTOtal = it.return_price_arr.sub_total.toString()
                    returnDeposit = it.return_price_arr.deposit.toString()
                    total += it.return_price_arr.total
                }
                // onBuyPressed sends totalStr as the booking total. On a one-way trip it equals
                // the outbound total, and the return amount fields keep "".
                totalStr = total.toString()
                totalTv.text = getString(R.string.currency) + " " + totalStr
            } else {
                message(it.error_msg, BookingDetailsReqDismiss)
            }
        }, { msg ->
            showProgress(false)
            snackBarError(this, msg)
        }, {
            showProgress(false)
            noInternetSnackBar(this)
        })
    }

    /** The payment methods of the bus's company, "Choose" first. */
    private fun getPaymentMethod(companyId: String) {
        showProgress(true)
        callApi(getRestApis(false).getParcelPaymentMethod(companyId, sharedPrefInstance.getStringValue("selected_language", "en")), { it ->
            showProgress(false)
            // When error is not 1, nothing is shown and the spinner keeps its previous entries,
            // which are none on the first load.
            if (it.error == 1) {
                // Both lists are cleared and refilled together so their indexes stay aligned. The
                // placeholder at 0 has id "0" and an empty txn_status, so picking it hides the
                // transaction id row.
                payMethodList.clear()
                payMethodListStr.clear()
                payMethodList.add(PaymethodArr("0", "Choose", ""))
                payMethodListStr.add(getString(R.string.choose))
                for (i in it.option_arr) {
                    payMethodList.add(PaymethodArr(i.id, i.name, i.txn_status))
                    payMethodListStr.add(i.name)
                }
                // The adapter wraps payMethodListStr itself, so notifying it is enough to show the
                // new names.
                payMethodAdapter.notifyDataSetChanged()
            }
        }, { msg ->
            showProgress(false)
            snackBarError(this, msg)
        }, {
            showProgress(false)
            noInternetSnackBar(this)
        })
    }

    /** Collects the transaction id, as SendParsalActivity does. */
    private fun transactionIdDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back and an outside tap can't close it. Only the button closes it, and only when the id
        // is not empty.
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Reuses the dialog_for_undermaintanance layout, which holds the txnId field and nextBtn.
        val dialogView: View = inflater.inflate(R.layout.dialog_for_undermaintanance, null, false)
        dialog.setContentView(dialogView)
        val txnId = dialogView.findViewById<EditText>(R.id.txnId)
        val nxtBtn = dialogView.findViewById<AppCompatButton>(R.id.nextBtn)
        nxtBtn.setOnClickListener {
            // Only emptiness is checked, so a single space counts as an id.
            if (txnId.text.length == 0) {
                txnId.error = getString(R.string.transaction_id)
            } else {
                dialog.dismiss()
                transactionId!!.text = txnId.text.toString()
                changeBtn.visibility = View.VISIBLE
                transactionId!!.visibility = View.VISIBLE
            }
        }
        dialog.show()
        // Sized after show() to the full width and the height of its content.
        dialog.window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    /** Joins the seats with "|", as the seat screens do: ["3", "7"] gives "3|7". */
    fun getPipeSeparatedString(seatIds: ArrayList<String>): String {
        // An empty list gives "", which both requests send as the return seats of a one-way trip.
        return seatIds.joinToString("|")
    }

    /** Pays by Paypal or credit card; only a paid answer is booked. */
    fun onBuyPressed(pressed: View, amount: String) {
        // selectedPayMethod names the method and the caller passes the amount. A null id stops
        // here with the failure dialog, whose OK only closes it.
        val paymentId = PaymentService.pay(selectedPayMethod, amount)
        if (paymentId == null) {
            message(getString(R.string.chk_payment_failed), DoubleButtonDialogListener { dialog -> dialog.messageDialog.dismiss() })
            return
        }
        // The id that PaymentService returned becomes the booking's transaction_id. The customer
        // fields come from the preferences that saveProfile writes, and each !! throws if its
        // extra arrived as null.
        saveBooking(
            com_id!!, is_return!!, bus_id!!, pickup_id!!, return_id!!, sharedPrefInstance.getStringValue("user_id"),
            getPipeSeparatedString(selectedSeatArr), getPipeSeparatedString(returnedselectedSeatArr),
            return_bus_id!!, ticket_id!!, return_ticket_id!!, selectedPayMethod, subTotalStr, totalStr, depositeStr,
            returnSubTOtal, returnDeposit, sharedPrefInstance.getStringValue("user_fname"),
            sharedPrefInstance.getStringValue("country_code"), sharedPrefInstance.getStringValue("user_phone_iso2"),
            sharedPrefInstance.getStringValue("phone_number"), sharedPrefInstance.getStringValue("user_email"), paymentId
        )
    }

    /**
     * Copies its arguments one to one into a RequestModel, posts it, and hands success to
     * SaveBookingCallback. Every parameter is a String, so the compiler can't catch two swapped
     * arguments, and the order must match the call in onBuyPressed exactly.
     */
    fun saveBooking(
        comId: String,
        isReturn: String,
        busId: String,
        pickupId: String,
        returnId: String,
        customerId: String,
        selectedSeats: String,
        returnSelectedSeats: String,
        returnBusId: String,
        ticketId: String,
        returnTicketId: String,
        paymentMethod: String,
        subTotal: String,
        total: String,
        deposit: String,
        returnSubTotal: String,
        returnDeposit: String,
        fname: String,
        dialCode: String,
        phoneIso2: String,
        phone: String,
        email: String,
        txnId: String
    ) {
        showProgress(true)
        val req = RequestModel()
        req.com_id = comId
        req.is_return = isReturn
        req.bus_id = busId
        req.pickup_id = pickupId
        req.return_id = returnId
        req.customer_id = customerId
        req.selected_seats = selectedSeats
        req.return_selected_seats = returnSelectedSeats
        req.return_bus_id = returnBusId
        req.ticket_id = ticketId
        req.return_ticket_id = returnTicketId
        req.payment_method = paymentMethod
        req.sub_total = subTotal
        req.total = total
        req.deposit = deposit
        req.return_sub_total = returnSubTotal
        req.return_deposit = returnDeposit
        req.c_fname = fname
        req.dial_code = dialCode
        req.phone_iso2 = phoneIso2
        req.c_phone = phone
        req.c_email = email
        req.transaction_id = txnId
        // Unlike the other fields, the language is read here rather than passed in.
        req.local = sharedPrefInstance.getStringValue("selected_language", "en")
        callApi(getRestApis(false).saveBooking(req), SaveBookingCallback(this), { msg ->
            showProgress(false)
            snackBarError(this, msg)
        }, {
            showProgress(false)
            noInternetSnackBar(this)
        })
    }

    /** The login dialog: e-mail or mobile and password, Facebook, or a link to registration. */
    fun loginDialog() {
        // Initialises the Facebook SDK before the LoginButton and LoginManager below are used.
        FacebookSdk.sdkInitialize(this)
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = layoutInflater.inflate(R.layout.dialog_login, null, false)
        dialog.setContentView(view)
        val emailEdt = view.findViewById<EditText>(R.id.emailEdt)
        val passwordEdt = view.findViewById<EditText>(R.id.passwordEdt)
        val loginButton = view.findViewById<LoginButton>(R.id.login_button)
        // Boxed flags let LoginValidationWatcher and the login click share state. Both start
        // false, so login is refused until one of them is set true.
        val validPhone = Ref.BooleanRef()
        val validEmail = Ref.BooleanRef()
        emailEdt.addTextChangedListener(LoginValidationWatcher(validPhone, validEmail))
        view.findViewById<View>(R.id.btnLogin).setOnClickListener {
            // Checks run in order and stop at the first failure: an empty login, an empty
            // password, a password under 6 characters after trimming (" abc12 " counts 5), then a
            // login that is neither a valid phone nor a valid e-mail. customerlogin gets the
            // untrimmed password.
            when {
                emailEdt.text.toString().isEmpty() -> message(getString(R.string.chk_enter_login), LoginDialogDismiss1)
                passwordEdt.text.toString().isEmpty() -> message(getString(R.string.enter_password), LoginDialogDismiss2)
                passwordEdt.text.toString().trim().length < 6 -> message(getString(R.string.chk_password_six), LoginDialogDismiss3)
                validPhone.element || validEmail.element -> customerlogin(emailEdt.text.toString(), passwordEdt.text.toString(), dialog)
                else -> message(getString(R.string.chk_enter_valid_login), LoginDialogDismiss4)
            }
        }
        // Facebook: the dialog closes and the hidden LoginButton signs in; its answer comes to the
        // callback below through onActivityResult.
        loginButton.setReadPermissions(Arrays.asList("email"))
        // A fresh manager replaces any earlier one, and onActivityResult forwards to whichever one
        // is current.
        callbackManager = CallbackManagerImpl()
        // LoginManager.getInstance() returns one shared instance, and the callback registered on
        // it here receives the hidden LoginButton's result.
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult?) {
                val request: GraphRequest = GraphRequest.newMeRequest(loginResult!!.accessToken, object : GraphRequest.GraphJSONObjectCallback {
                    override fun onCompleted(jsonObject: JSONObject?, response: GraphResponse?) {
                        // Needs the Graph answer to hold an email field; JSONObject.getString
                        // throws JSONException when it is absent.
                        socialcustomerlogin(jsonObject!!.getString("email"))
                    }
                })
                val bundle = Bundle()
                // Only the email field is requested, the one value that socialcustomerlogin uses.
                bundle.putString("fields", "email")
                request.parameters = bundle
                request.executeAsync()
            }

            // Cancel and error change nothing, and the user stays logged out with no message.
            override fun onCancel() {
            }

            override fun onError(exception: FacebookException) {
            }
        })
        view.findViewById<View>(R.id.facebookLoginBtn).setOnClickListener(LoginDialogButtonClick(dialog, loginButton))
        // Registration replaces this dialog, and a successful registration opens a new login
        // dialog.
        view.findViewById<View>(R.id.newUserTv).setOnClickListener {
            dialog.dismiss()
            registrationDialog()
        }
        dialog.show()
        dialog.window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Sends is_login "1" with the language fixed to "en". On success it stores the profile and
     * closes the dialog passed in. On a server error the dialog stays open for another try.
     */
    private fun customerlogin(loginEmail: String, loginpassword: String, dialog: Dialog) {
        showProgress(true)
        val req = RequestModel()
        req.is_login = "1"
        req.login_email = loginEmail
        req.login_password = loginpassword
        req.local = "en"
        callApi(getRestApis(false).customerlogin(req), { t ->
            showProgress(false)
            if (t.error == 1) {
                saveProfile(t)
                dialog.dismiss()
            } else {
                message(t.error_msg, CustomerLoginDismiss)
            }
        }, { error ->
            showProgress(false)
            snackBarError(this, error)
        }, {
            showProgress(false)
            noInternetSnackBar(this)
        })
    }

    /**
     * Logs in by the Facebook e-mail alone. Success stores the profile as customerlogin does, but
     * there is no dialog to close here.
     */
    private fun socialcustomerlogin(loginEmail: String) {
        showProgress(true)
        val req = RequestModel()
        req.login_email = loginEmail
        req.local = "en"
        callApi(getRestApis(false).socialcustomerlogin(req), { t ->
            showProgress(false)
            if (t.error == 1) {
                saveProfile(t)
            } else {
                message(t.error_msg, SocialCustomerLoginDismiss)
            }
        }, { error ->
            showProgress(false)
            snackBarError(this, error)
        }, {
            showProgress(false)
            noInternetSnackBar(this)
        })
    }

    /** Stores the profile under the keys LoginActivity uses. */
    private fun saveProfile(t: RequestModel.LoginRespo) {
        // ISUSERLOGIN is stored as a boolean and the rest as strings from the answer. user_name
        // joins the first and last name with one space.
        sharedPrefInstance.setValue("ISUSERLOGIN", true)
        sharedPrefInstance.setValue("user_name", t.user_fname + " " + t.user_lname)
        sharedPrefInstance.setValue("user_fname", t.user_fname)
        sharedPrefInstance.setValue("user_lname", t.user_lname)
        sharedPrefInstance.setValue("user_email", t.user_email)
        // user_id, user_fname, user_email, phone_number, country_code and user_phone_iso2 are read
        // back by bookingDetails and onBuyPressed.
        sharedPrefInstance.setValue("user_id", t.user_id)
        sharedPrefInstance.setValue("phone_number", t.user_phone)
        sharedPrefInstance.setValue("country_code", t.user_dial_code)
        sharedPrefInstance.setValue("user_phone_iso2", t.user_phone_iso2)
        sharedPrefInstance.setValue("user_company", t.user_company)
        sharedPrefInstance.setValue("user_address", t.user_address)
        sharedPrefInstance.setValue("user_zip", t.user_zip)
        sharedPrefInstance.setValue("user_city", t.user_city)
        sharedPrefInstance.setValue("user_state", t.user_state)
        sharedPrefInstance.setValue("user_country", t.user_country)
        sharedPrefInstance.setValue("user_reg_date", t.user_reg_date)
    }

    /** The registration dialog, checked as SignUpActivity checks; success leads back to login. */
    private fun registrationDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = layoutInflater.inflate(R.layout.dialog_registration, null, false)
        dialog.setContentView(view)
        val fName = view.findViewById<EditText>(R.id.fName)
        val lName = view.findViewById<EditText>(R.id.lName)
        val emailEdt = view.findViewById<EditText>(R.id.emailEdt)
        val countryCodePicekr = view.findViewById<CountryCodePicker>(R.id.countryCodePicekr)
        val mobileEdt = view.findViewById<EditText>(R.id.mobileEdt)
        val passwordEdt = view.findViewById<EditText>(R.id.passwordEdt)
        view.findViewById<View>(R.id.registerBtn).setOnClickListener {
            // Checks stop at the first failure: an empty first name, last name or e-mail; an
            // e-mail that, once trimmed, doesn't wholly match Patterns.EMAIL_ADDRESS; an empty
            // mobile; then a trimmed password under 8 characters, stricter than login's 6.
            when {
                fName.text.toString().length == 0 -> message(getString(R.string.enter_fname), RegistrationDialogDismiss1)
                lName.text.toString().length == 0 -> message(getString(R.string.enter_lname), RegistrationDialogDismiss2)
                emailEdt.text.toString().length == 0 -> message(getString(R.string.enteremailaddress), RegistrationDialogDismiss3)
                !emailEdt.text.toString().trim().matches(Patterns.EMAIL_ADDRESS.toRegex()) ->
                    message(getString(R.string.enter_valid_email), RegistrationDialogDismiss4)
                mobileEdt.text.toString().length == 0 -> message(getString(R.string.enter_mobile), RegistrationDialogDismiss5)
                passwordEdt.text.toString().trim().length < 8 -> message(getString(R.string.password_mustbe), RegistrationDialogDismiss6)
                else -> {
                    showProgress(true)
                    val req = RequestModel()
                    req.is_register = "1"
                    req.fname = fName.text.toString()
                    req.lname = lName.text.toString()
                    // E-mail and phone are sent trimmed, while names and password go as typed.
                    req.email = emailEdt.text.toString().trim()
                    // The picker supplies the country's English name, its dial code and its
                    // two-letter name code.
                    req.country = countryCodePicekr.selectedCountryEnglishName
                    req.password = passwordEdt.text.toString()
                    req.dial_code = countryCodePicekr.selectedCountryCode
                    req.phone = mobileEdt.text.toString().trim()
                    req.phone_iso2 = countryCodePicekr.selectedCountryNameCode
                    // Here the language preference is read without the "en" argument that the
                    // other requests pass.
                    req.local = sharedPrefInstance.getStringValue("selected_language")
                    callApi(getRestApis(false).customerregister(req), { t ->
                        showProgress(false)
                        // Success swaps this dialog for a fresh login dialog. The server's message
                        // is shown in either case.
                        if (t.error == 1) {
                            dialog.dismiss()
                            loginDialog()
                        }
                        message(t.error_msg, RegistrationDialogDismiss7)
                    }, { error ->
                        showProgress(false)
                        snackBarError(this, error)
                    }, {
                        showProgress(false)
                        noInternetSnackBar(this)
                    })
                }
            }
        }
        dialog.show()
        dialog.window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    /** The app's message dialog with one OK button that runs onOk. */
    private fun message(msg: String?, onOk: DoubleButtonDialogListener) {
        DialogDoubleButton(this, null, msg, true, null, false).apply {
            okListener = onOk
            messageDialog.dismiss()
            okButton.text = getString(R.string.ok)
        }.show()
    }

    /**
     * Forwards every result to the Facebook manager. Before loginDialog has run, the manager is
     * null and the call is skipped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        (callbackManager as CallbackManagerImpl?)?.onActivityResult(requestCode, resultCode, intent)
    }
}
