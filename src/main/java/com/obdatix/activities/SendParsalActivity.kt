/*
 * Runs a three-page parcel booking screen: route and parcel on the first page, sender and receiver
 * on the second, payment method on the third. Spinner selections chain remote calls: choosing a
 * company loads buses for the route and date, choosing a real bus loads parcel types, and choosing
 * a parcel type loads the charged amount. Each spinner is backed by a pair of index-aligned lists,
 * one of display strings for its ArrayAdapter and one of model rows whose id is read back on
 * selection. The send button checks the current page and moves to the next one, and on the last
 * page passes every collected value to bookParcelRequest.
 */
package com.obdatix.activities

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.hbb20.CountryCodePicker
import com.obdatix.AppBaseActivity
import com.obdatix.extensions.callApi
import com.obdatix.extensions.getRestApis
import com.obdatix.extensions.noInternetSnackBar
import com.obdatix.extensions.sharedPrefInstance
import com.obdatix.extensions.snackBarError
import com.obdatix.model.RequestModel
import com.obdatix.model.RequestModel.CompanyArr
import com.obdatix.model.RequestModel.FromLocationArr
import com.obdatix.model.RequestModel.ParcelTypeArr
import com.obdatix.model.RequestModel.PaymethodArr
import com.obdatix.model.RequestModel.SendParceBusArr
import com.obdatix.model.RequestModel.ToLocationArr
import com.skydoves.balloon.Balloon

import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.BalloonAnimation

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import sahl.tech.obdatix.R

/**
 * Activity whose booking state lives in the selected* strings and the list pairs below. onCreate
 * attaches every listener, and the API methods refill the lists and notify the adapters only when
 * a response reports error 1.
 */
class SendParsalActivity : AppBaseActivity() {

    // ALL XML ACTIVITY INSTANCE DECLARATION
    lateinit var mToolbar: Toolbar
    /**
     * Holds the three booking pages. Its visible child moves forward through showNext and back
     * through showPrevious, always together with stepperPosition, so the two must change together.
     */
    lateinit var sendParcelFlipper: ViewFlipper
    /**
     * Sender's country picker. Its selected dial code and ISO name code are read only when the
     * booking is sent.
     */
    lateinit var countryCodePicekr: CountryCodePicker
    /**
     * Shows the booking date as day, month and four-digit year joined by hyphens. Its text is the
     * date used for bus lookups and for the booking, and tapping it opens the date picker.
     */
    lateinit var dateTv: EditText
    /**
     * Bus choices for the current route and date, filled by getParcelBus. Selecting a row whose id
     * is not "0" triggers getParcelType.
     */
    lateinit var spinnerBus: Spinner
    /**
     * Parcel types for the chosen bus. Each selection requests the amount to charge.
     */
    lateinit var spinnerParcelType: Spinner
    /**
     * Payment options loaded once in onCreate. A choice whose txn_status is "1" asks for a
     * transaction id.
     */
    lateinit var spinnerpayMethod: Spinner
    /**
     * Shown only to users who are not logged in. Checking it reveals the password field and sets
     * createAccountFlag to "1".
     */
    lateinit var cerateAccountCb: CheckBox
    /**
     * Hidden until create account is checked. Its text is still passed to the booking as
     * sender_password.
     */
    lateinit var passwordEdt: EditText
    lateinit var prevBtn: AppCompatButton
    /**
     * Checks the current page and advances to the next one; on the last page it sends the booking.
     * Its label becomes "Send" on that page.
     */
    lateinit var sendParcelBtn: AppCompatButton
    /**
     * Origin choices, placeholder first. The selected row's id goes into selectedFromLocation.
     */
    lateinit var spinnerFromLocation: Spinner
    /**
     * Destination choices, placeholder first. The selected row's id goes into selectedToLocation.
     */
    lateinit var spinnerToLocation: Spinner
    /**
     * Company names. Any selection only reloads buses, because the company id is fixed.
     */
    lateinit var spinnerCompany: Spinner
    lateinit var nameEdt: EditText
    lateinit var emailEdt: EditText
    lateinit var mobileEdt: EditText
    lateinit var addressEdt: EditText
    /**
     * Today and tomorrow act as a two-way toggle: the active one gets the filled background and
     * white text, the other gets the outlined look.
     */
    lateinit var todayBtn: AppCompatButton
    lateinit var tomorrowBtn: AppCompatButton
    /**
     * Tapping it shows a tooltip balloon with the route help text.
     */
    lateinit var info: ImageView
    /**
     * Becomes visible once a transaction id is accepted, and reopens the transaction id dialog so
     * the id can be replaced.
     */
    lateinit var changeBtn: TextView
    lateinit var receiverAddressEdt: EditText
    lateinit var reciverNameEdt: EditText
    lateinit var receivermobEdt: EditText
    /**
     * Shows the last transaction id accepted by the dialog.
     */
    lateinit var transactionId: TextView
    lateinit var passLbl: TextView
    /**
     * Receives the formatted amount from getParcelAmount. The unformatted value is kept separately
     * in selectedAmount.
     */
    lateinit var amountChargedEdt: EditText
    /**
     * Shown only while the selected payment method has txn_status "1".
     */
    lateinit var tnxIdContainer: LinearLayout
    /**
     * Receiver's country picker. Its dial code and ISO name code go into the booking next to the
     * receiver phone.
     */
    lateinit var receverCcountryCP: CountryCodePicker

    /**
     * Current page: 0 is route and parcel, 1 is sender and receiver, 2 is payment. The send button
     * raises it and prevBtn lowers it, so it stays between 0 and 2 and matches the page the
     * flipper shows.
     */
    private var stepperPosition:Int = 0

    /**
     * Each adapter wraps its matching *Str list object directly. Refilling that list and calling
     * notifyDataSetChanged is how a spinner's options change, so the list instance must never be
     * replaced.
     */
    private lateinit var fromLocationAdapter:ArrayAdapter<String>
    private lateinit var toLocationAdapter:ArrayAdapter<String>
    private lateinit var companyListAdapter:ArrayAdapter<String>
    private lateinit var busesListAdapter:ArrayAdapter<String>
    private lateinit var parcelTypeAdapter:ArrayAdapter<String>
    private lateinit var payMethodAdapter:ArrayAdapter<String>

    /**
     * Sent as create_an_account. It mirrors the checkbox: "1" while checked, "0" otherwise.
     */
    private var createAccountFlag = "0"
    /**
     * Location, bus, parcel type and payment selections hold the id of the chosen model row. "0"
     * is the id of each placeholder row and is rejected by the page checks. All of them start
     * empty until their spinner reports a selection.
     */
    private var selectedToLocation = ""
    private var selectedFromLocation = ""
    /**
     * Starts as "44", and the company spinner listener sets it back to "44" on every selection, so
     * the company spinner never changes the id sent.
     */
    private var selectedCompany = "44"
    private var selectedBus = ""
    private var selectedParsalType = ""
    private var selectedPayMethod = ""
    /**
     * Raw amount from the last successful getParcelAmount call. It stays empty until one succeeds
     * and is sent as the booking amount.
     */
    private var selectedAmount = ""



    /**
     * Each *Str list and its model list are filled in the same order, placeholder first, so one
     * spinner position indexes both. For example, after a response with three origins both lists
     * hold four entries, and position 2 picks the second origin.
     */
    private val fromLocationListStr = ArrayList<String>()
    private val fromLocationList = ArrayList<RequestModel.FromLocationArr>()

    private val toLocationListStr = ArrayList<String>()
    private val toLocationList = ArrayList<RequestModel.ToLocationArr>()


    private val companyListStr = ArrayList<String>()
    private val companyList = ArrayList<RequestModel.CompanyArr>()

    /**
     * When a lookup returns no bus, both bus lists hold a single "no bus" row with id "0".
     */
    private val busesList = ArrayList<RequestModel.SendParceBusArr>()
    private val busesListStr = ArrayList<String>()

    private val parcelTypeList = ArrayList<RequestModel.ParcelTypeArr>()
    private val parcelTypeListStr = ArrayList<String>()

    /**
     * Set only by the transaction id dialog and sent as transaction_id. It stays empty unless that
     * dialog accepted an id.
     */
    var transactionIdStr = ""

    private val payMethodListStr = ArrayList<String>()
    private val payMethodList = ArrayList<RequestModel.PaymethodArr>()

    /**
     * Date last picked in the date picker. The picker opens on it, so reopening shows the previous
     * choice rather than today.
     */
    val myCalendar = Calendar.getInstance()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_send_parsal)

       // INITIALIZE ALL THE VARIABLE WITH XML
        mToolbar = findViewById(R.id.mToolbar)
        reciverNameEdt = findViewById(R.id.reciverNameEdt)
        receiverAddressEdt = findViewById(R.id.receiverAddressEdt)
        receivermobEdt = findViewById(R.id.receivermobEdt)
        passLbl = findViewById(R.id.passLbl)
        amountChargedEdt = findViewById(R.id.amountChargedEdt)
        sendParcelFlipper = findViewById(R.id.sendParcelFlipper)
        tnxIdContainer = findViewById(R.id.tnxIdContainer)
        receverCcountryCP = findViewById(R.id.receverCcountryCP)
        nameEdt = findViewById(R.id.nameEdt)
        emailEdt = findViewById(R.id.emailEdt)
        info = findViewById(R.id.info)
        dateTv = findViewById(R.id.dateTv)
        spinnerFromLocation = findViewById(R.id.spinnerFromLocation)
        changeBtn = findViewById(R.id.changeBtn)
        transactionId = findViewById(R.id.transactionId)
        spinnerToLocation = findViewById(R.id.spinnerToLocation)
        spinnerCompany = findViewById(R.id.spinnerCompany)
        spinnerBus = findViewById(R.id.spinnerBus)
        spinnerParcelType = findViewById(R.id.spinnerParcelType)
        cerateAccountCb = findViewById(R.id.cerateAccountCb)
        passwordEdt = findViewById(R.id.passwordEdt)
        countryCodePicekr = findViewById(R.id.countryCodePicekr)
        mobileEdt = findViewById(R.id.mobileEdt)
        addressEdt = findViewById(R.id.addressEdt)
        todayBtn = findViewById(R.id.todayBtn)
        tomorrowBtn = findViewById(R.id.tomorrowBtn)
        spinnerpayMethod = findViewById(R.id.spinnerpayMethod)
        prevBtn = findViewById(R.id.prevBtn)
        sendParcelBtn = findViewById(R.id.sendParcelBtn)

        // SET THE TOOLBAR
        setToolbar(mToolbar)
        // The title changes on every page switch to name the visible page.
        supportActionBar!!.setTitle(getString(R.string.parce_details))

        //SET THE LOGIN USER INFORMATION
        nameEdt.setText("${sharedPrefInstance.getStringValue("user_fname")} ${sharedPrefInstance.getStringValue("user_lname")}")
        // Sender fields are prefilled from stored profile values but stay editable. Whatever they
        // hold when the booking is sent is what gets booked.
        emailEdt.setText(sharedPrefInstance.getStringValue("user_email"))
        mobileEdt.setText(sharedPrefInstance.getStringValue("phone_number"))
        // The sender's country picker starts from the stored ISO code (user_phone_iso2), and its
        // dial code and ISO code are sent with the booking.
        countryCodePicekr.setCountryForNameCode(sharedPrefInstance.getStringValue("user_phone_iso2"))
        addressEdt.setText(sharedPrefInstance.getStringValue("user_address"))
        addressEdt.setText(sharedPrefInstance.getStringValue("user_address"))


        // CHECK IF THE USER IS AlREADY LOGGEDIN IF NOT THEN SHOW CREATE ACCOUNT CHECKBOX
        if (sharedPrefInstance.getBooleanValue("ISUSERLOGIN")){
            // Logged-in users never see the checkbox, so for them it stays unchecked and
            // createAccountFlag stays "0".
            cerateAccountCb.visibility =  View.GONE
        }else{
            cerateAccountCb.visibility =  View.VISIBLE
        }

        // CREATE ACCOUNT CHECKBOX  FUNCTIONALITY
        cerateAccountCb.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked){
                // The password field and its label are visible only while the box is checked. The
                // page-two check asks for a password only in that case.
                passwordEdt.visibility =  View.VISIBLE
                passLbl.visibility =  View.VISIBLE
                createAccountFlag = "1"
            }
            else{
                passwordEdt.visibility =  View.GONE
                passLbl.visibility =  View.GONE
                createAccountFlag = "0"
            }
        }

        // INFO BUTTON CLICK LISTENER AND SHOW MESSAGE USING BALLOON LIBRARY
        info.setOnClickListener {
            // A new balloon is built on each tap, using the application context, with fixed arrow,
            // padding, text size, corner radius and colours.
            val builder = Balloon.Builder(baseContext)
            builder.setArrowSize(10)
            builder.setArrowOrientation(ArrowOrientation.BOTTOM)
            builder.setArrowVisible(true)
            builder.setPaddingLeft(8)
            builder.setPaddingTop(8)
            builder.setPaddingRight(8)
            builder.setPaddingBottom(8)
            builder.setTextSize(15f)
            builder.setCornerRadius(4f)
            builder.setAlpha(.9f)
            builder.setText(resources.getString(R.string.info_parce_route))
            builder.setTextColor(ContextCompat.getColor(baseContext, R.color.white))
            builder.setBackgroundColor(ContextCompat.getColor(baseContext, R.color.black))
            builder.setBalloonAnimation(BalloonAnimation.FADE)
            val balloon = builder.build()

            // show the balloon above the info icon unless it is already showing or destroyed
            balloon.showAlignTop(info)
        }

        // SENED PARCEL BUTTON CLICK LISTENER 
        sendParcelBtn.setOnClickListener {

            // STEP 1
            if (stepperPosition == 0){
                // Each check below shows a dialog and returns from the click listener, leaving
                // stepperPosition and the flipper on this page. Checks run in order, so only the
                // first failing field is reported. A "0" id means that spinner's placeholder row
                // is still selected.
                if (selectedFromLocation.equals("0")){
                    // Every failure dialog is built the same way: message text, an ok listener
                    // object, the ok button relabelled "OK", then shown.
                    val dialog = j.f.a.DialogDoubleButton(this, null, getString(R.string.choose_from_location), true, null, false)
                    dialog.okListener = SendParsalDialogDismiss1
                    dialog.messageDialog.dismiss()
                    dialog.okButton.text = "OK"
                    dialog.show()
                    return@setOnClickListener
                }
              else  if (selectedToLocation.equals("0")){
                    val dialog = j.f.a.DialogDoubleButton(this, null, getString(R.string.choose_to_location), true, null, false)
                    dialog.okListener = SendParsalDialogDismiss2
                    dialog.messageDialog.dismiss()
                    dialog.okButton.text = "OK"
                    dialog.show()
                    return@setOnClickListener
                }
               else if (selectedCompany.equals("0")){
                    val dialog = j.f.a.DialogDoubleButton(this, null, getString(R.string.choose_company_name), true, null, false)
                    dialog.okListener = SendParsalDialogDismiss3
                    dialog.messageDialog.dismiss()
                    dialog.okButton.text = "OK"
                    dialog.show()
                    return@setOnClickListener
                }
              else  if (selectedBus.equals("0")){
                    val dialog = j.f.a.DialogDoubleButton(this, null, getString(R.string.choose_bus), true, null, false)
                    dialog.okListener = SendParsalDialogDismiss4
                    dialog.messageDialog.dismiss()
                    dialog.okButton.text = "OK"
                    dialog.show()
                    return@setOnClickListener
                }
             else   if (selectedParsalType.equals("0")){
                val dialog = j.f.a.DialogDoubleButton(this, null, getString(R.string.choose_parce_type), true, null, false)
                dialog.okListener = SendParsalDialogDismiss5
                dialog.messageDialog.dismiss()
                dialog.okButton.text = "OK"
                dialog.show()
                return@setOnClickListener
            }else{
                    // All route checks passed, so the flipper moves to the sender page.
                    sendParcelFlipper.showNext()
                    stepperPosition = 1
                    supportActionBar!!.setTitle(getString(R.string.sender_details))
                    return@setOnClickListener
                }
            }else
            // STEP 2
                if (stepperPosition == 1){
                    if (nameEdt.text.toString().isEmpty()){
                        val dialog = j.f.a.DialogDoubleButton(this, null, getString(R.string.enter_sernder_name), true, null, false)
                        dialog.okListener = SendParsalDialogDismiss6
                        dialog.messageDialog.dismiss()
                        dialog.okButton.text = "OK"
                        dialog.show()
                        return@setOnClickListener
                    }
                    if (emailEdt.text.toString().isEmpty()){
                        val dialog = j.f.a.DialogDoubleButton(this, null, getString(R.string.enter_sender_email), true, null, false)
                        dialog.okListener = SendParsalDialogDismiss7
                        dialog.messageDialog.dismiss()
                        dialog.okButton.text = "OK"
                        dialog.show()
                        return@setOnClickListener
                    }

                    if (cerateAccountCb.isChecked) {
                        if (passwordEdt.text.toString().isEmpty()) {
                            val dialog = j.f.a.DialogDoubleButton(this, null, getString(R.string.enter_password), true, null, false)
                            dialog.okListener = SendParsalDialogDismiss8
                            dialog.messageDialog.dismiss()
                            dialog.okButton.text = "OK"
                            dialog.show()
                            return@setOnClickListener
                        }
                    }

                    // CHEK IF THE USER IF ALREADY LOGGED IN OR NOT
                    if (!sharedPrefInstance.getBooleanValue("ISUSERLOGIN") && !cerateAccountCb.isChecked){
                        val dialog = j.f.a.DialogDoubleButton(this, null, getString(R.string.login_to_proceed), true, null, false)
                        dialog.okListener = SendParsalDialogDismiss9
                        dialog.messageDialog.dismiss()
                        dialog.okButton.text = "OK"
                        dialog.show()
                        return@setOnClickListener
                    }

                    if (mobileEdt.text.toString().isEmpty()){
                        val dialog = j.f.a.DialogDoubleButton(this, null, getString(R.string.enter_sender_mob), true, null, false)
                        dialog.okListener = SendParsalDialogDismiss10
                        dialog.messageDialog.dismiss()
                        dialog.okButton.text = "OK"
                        dialog.show()
                        return@setOnClickListener
                    }
                    if (reciverNameEdt.text.toString().isEmpty()){
                        val dialog = j.f.a.DialogDoubleButton(this, null, getString(R.string.enter_receiver_name), true, null, false)
                        dialog.okListener = SendParsalDialogDismiss11
                        dialog.messageDialog.dismiss()
                        dialog.okButton.text = "OK"
                        dialog.show()
                        return@setOnClickListener
                    }
                    if (receivermobEdt.text.toString().isEmpty()){
                        val dialog = j.f.a.DialogDoubleButton(this, null, getString(R.string.enter_receiver_phone), true, null, false)
                        dialog.okListener = SendParsalDialogDismiss12
                        dialog.messageDialog.dismiss()
                        dialog.okButton.text = "OK"
                        dialog.show()
                        return@setOnClickListener
                    }
                    // Reaching page 2 relabels the button, so the next tap takes the booking
                    // branch below.
                    sendParcelFlipper.showNext()
                    stepperPosition = 2
                    supportActionBar!!.setTitle(getString(R.string.payment_method))
                    sendParcelBtn.text = "Send"
                }else{
            // STEP 3 BOOK PARCEL REQUEST CALLING
                    if (selectedPayMethod.isEmpty() || selectedPayMethod.equals("0")){
                        // An empty id means no payment selection was reported yet, and "0" is the
                        // placeholder row. Both stop the booking.
                        val dialog = j.f.a.DialogDoubleButton(this, null, getString(R.string.enter_pay_method), true, null, false)
                        dialog.okListener = SendParsalDialogDismiss12
                        dialog.messageDialog.dismiss()
                        dialog.okButton.text = "OK"
                        dialog.show()
                        return@setOnClickListener
                    }
                    // Arguments follow bookParcelRequest's parameter order. The company is the
                    // fixed "44"; cc_exp_year, cc_exp_month, cc_num and cc_type are sent empty;
                    // send_parcel is "1". The date is whatever dateTv shows at this moment.
                    bookParcelRequest(selectedFromLocation,selectedToLocation,selectedBus,"44",
                        dateTv.text.toString(),selectedPayMethod,"","",createAccountFlag,
                        nameEdt.text.toString(),emailEdt.text.toString(),countryCodePicekr.selectedCountryCode, countryCodePicekr.selectedCountryNameCode,mobileEdt.text.toString(),addressEdt.text.toString(), reciverNameEdt.text.toString(), receverCcountryCP.selectedCountryCode,receverCcountryCP.selectedCountryNameCode,receivermobEdt.text.toString(),transactionIdStr,passwordEdt.text.toString(),"","",receiverAddressEdt.text.toString(),"1",selectedAmount)
                }
        }

        //PREVIOUS BUTTON CLICK LISTENER
        prevBtn.setOnClickListener {
            // Each branch steps back one page, restores the next label and the title of the page
            // now shown, and lowers stepperPosition to match the flipper. On page 0 the tap does
            // nothing.
            if (stepperPosition == 3){
                sendParcelBtn.text = getString(R.string.next)
                supportActionBar!!.setTitle(getString(R.string.receiver_details))
                sendParcelFlipper.showPrevious()
                stepperPosition = 2
            }
            else if (stepperPosition == 2){
                sendParcelBtn.text = getString(R.string.next)
                supportActionBar!!.setTitle(getString(R.string.sender_details))
                sendParcelFlipper.showPrevious()
                stepperPosition = 1
            }else  if (stepperPosition == 1){
                sendParcelBtn.text = getString(R.string.next)
                supportActionBar!!.setTitle(getString(R.string.parce_details))
                sendParcelFlipper.showPrevious()
                stepperPosition = 0
            }
        }

        // INITIALIZE THE LOCATION SPINNER ADAPTER
        fromLocationAdapter = ArrayAdapter<String>(this,R.layout.simple_spinner_dropdown_item_two,fromLocationListStr)
        // The same adapter setup is repeated for every spinner below: a shared dropdown row layout
        // and a string list that the API methods refill in place.
        spinnerFromLocation.adapter = fromLocationAdapter
        spinnerFromLocation.onItemSelectedListener = object :AdapterView.OnItemSelectedListener{
            // A selection reads the id at the same position in the model list, which works because
            // both lists are rebuilt in step.
            override fun onItemSelected(parentView: AdapterView<*>, selectedItemView: View?, position: Int, rowId: Long) {
                selectedFromLocation = fromLocationList[position].id
            }
            override fun onNothingSelected(parentView: AdapterView<*>) {
            }
        }

        toLocationAdapter = ArrayAdapter<String>(this,R.layout.simple_spinner_dropdown_item_two,toLocationListStr)
        spinnerToLocation.adapter = toLocationAdapter
        spinnerToLocation.onItemSelectedListener = object :AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parentView: AdapterView<*>, selectedItemView: View?, position: Int, rowId: Long) {
                selectedToLocation = toLocationList[position].id
            }
            override fun onNothingSelected(parentView: AdapterView<*>) {
            }
        }


        companyListAdapter = ArrayAdapter<String>(this,R.layout.simple_spinner_dropdown_item_two,companyListStr)
        spinnerCompany.adapter = companyListAdapter
        spinnerCompany.onItemSelectedListener = object :AdapterView.OnItemSelectedListener{
            // Any company selection reloads buses for the current route ids and the date currently
            // in dateTv.
            override fun onItemSelected(parentView: AdapterView<*>, selectedItemView: View?, position: Int, rowId: Long) {
                selectedCompany = "44"
                getParcelBus(selectedFromLocation,selectedToLocation,dateTv.text.toString(),selectedCompany)
            }
            override fun onNothingSelected(parentView: AdapterView<*>) {
            }
        }

        // GET PAYMENT METHOD
        getParecelPaymentMethod("44")



        busesListAdapter = ArrayAdapter<String>(this,R.layout.simple_spinner_dropdown_item_two,busesListStr)
        spinnerBus.adapter = busesListAdapter
        spinnerBus.onItemSelectedListener = object :AdapterView.OnItemSelectedListener{
            // Parcel types are loaded only for a real bus. Picking the placeholder or the no-bus
            // row, both id "0", keeps the previously loaded types.
            override fun onItemSelected(parentView: AdapterView<*>, selectedItemView: View?, position: Int, rowId: Long) {
                selectedBus = busesList[position].id
                if (!selectedBus.equals("0")){
                    getParcelType(selectedFromLocation,selectedToLocation,selectedBus,"44")
                }
            }
            override fun onNothingSelected(parentView: AdapterView<*>) {
            }
        }

        parcelTypeAdapter = ArrayAdapter<String>(this,R.layout.simple_spinner_dropdown_item_two,parcelTypeListStr)
        spinnerParcelType.adapter = parcelTypeAdapter
        spinnerParcelType.onItemSelectedListener = object :AdapterView.OnItemSelectedListener{
            // Every parcel type selection, the placeholder with id "0" included, requests the
            // amount for the current route, bus and type.
            override fun onItemSelected(parentView: AdapterView<*>, selectedItemView: View?, position: Int, rowId: Long) {
                selectedParsalType = parcelTypeList[position].id
                getParcelAmount(selectedFromLocation,selectedToLocation,selectedBus,"44",selectedParsalType)
            }
            override fun onNothingSelected(parentView: AdapterView<*>) {
            }
        }

        // These payment rows come from getParecelPaymentMethod, which onCreate calls once for
        // company "44", independent of the route.
        payMethodAdapter = ArrayAdapter<String>(this,R.layout.simple_spinner_dropdown_item_two,payMethodListStr)
        spinnerpayMethod.adapter = payMethodAdapter
        spinnerpayMethod.onItemSelectedListener = object :AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parentView: AdapterView<*>, selectedItemView: View?, position: Int, rowId: Long) {
                selectedPayMethod = payMethodList[position].id
                // A method with txn_status "1" needs a transaction id, so the container is shown
                // and the id dialog opens at once. Any other method hides the container.
                if (payMethodList[position].txn_status.equals("1")){
                    tnxIdContainer.visibility = View.VISIBLE
                    transactionIdDialog("","")
                }else{
                    tnxIdContainer.visibility = View.GONE
                }
            }
            override fun onNothingSelected(parentView: AdapterView<*>) {
            }
        }

        // Reopens the id dialog so an entered transaction id can be replaced.
        changeBtn.setOnClickListener {
            transactionIdDialog("","")
        }


        // The date field starts as today's date, so the first bus lookup in onCreate already has a
        // date.
        val c = Calendar.getInstance().time
        val df = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        val formattedDate = df.format(c)
        dateTv.setText(formattedDate)

        // Writes today's date into dateTv, marks today as the active button, and reloads buses for
        // that date.
        todayBtn.setOnClickListener {
            val c = Calendar.getInstance().time
            val df = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            val formattedDate = df.format(c)
            dateTv.setText(formattedDate)
            todayBtn.background = resources.getDrawable(R.drawable.btn_back)
            todayBtn.setTextColor(resources.getColor(R.color.white))
            tomorrowBtn.background = resources.getDrawable(R.drawable.btn_back_white)
            tomorrowBtn.setTextColor(resources.getColor(R.color.appcolor))

            // This reload sends the chosen from and to ids and company "44", with the date just
            // written to dateTv.
            getParcelBus(selectedFromLocation,selectedToLocation,dateTv.text.toString(),"44")
        }

        tomorrowBtn.setOnClickListener {
            // add one day to the date/calendar
            val cal = Calendar.getInstance()
            // Calendar.add carries into the next month or year, so on the last day of a month this
            // gives the first day of the next.
            cal.add(Calendar.DAY_OF_MONTH, 1)
            val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            val formattedDate = sdf.format(cal.time)

            dateTv.setText(formattedDate)
            todayBtn.background = resources.getDrawable(R.drawable.btn_back_white)
            todayBtn.setTextColor(resources.getColor(R.color.appcolor))
            tomorrowBtn.background = resources.getDrawable(R.drawable.btn_back)
            tomorrowBtn.setTextColor(resources.getColor(R.color.white))
            getParcelBus(selectedFromLocation,selectedToLocation,dateTv.text.toString(),"44")
        }

        // DatePicker months are zero-based like Calendar.MONTH, so they are stored directly. The
        // picked date is then written to dateTv in the same hyphenated format and buses are
        // reloaded.
        val dateListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear,dayOfMonth ->
            myCalendar.set(Calendar.YEAR, year)
            myCalendar.set(Calendar.MONTH, monthOfYear)
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            val myFormat = "dd-MM-yyyy"
            val sdf = SimpleDateFormat(myFormat, Locale.US)
            dateTv.setText(sdf.format(myCalendar.time))
            getParcelBus(selectedFromLocation,selectedToLocation,dateTv.text.toString(),"44")
        }

        dateTv.setOnClickListener{
            val datepickerdialog = DatePickerDialog(this, dateListener, myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH))

            // Days before the current moment are disabled, so only today or a later day can be
            // picked.
            datepickerdialog.datePicker.minDate = System.currentTimeMillis()

            // AlertDialog buttons exist only once the dialog has been shown, so their colours are
            // set after show().
            datepickerdialog.show()
            datepickerdialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(resources.getColor(R.color.appcolor))

            datepickerdialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(resources.getColor(R.color.appcolor))
        }

        // The first bus lookup uses the fixed route ids "1" and "2" and company "44", before any
        // location has been chosen.
        getParcelBus("1","2",   dateTv.text.toString(),"44")
        // The places and companies for the spinners are loaded when the screen opens.
        getFromLocation()
    }

    //GET LOCCATIONS FROM API
    private fun getFromLocation() {
        showProgress(true)
        // Loads origins, destinations and companies in a single call using the stored user id and
        // language, with language defaulting to "en". A response whose error is not 1 leaves every
        // list and spinner unchanged.
        callApi(getRestApis(false).fromLocation(sharedPrefInstance.getStringValue("user_id", ""),sharedPrefInstance.getStringValue("selected_language","en")),
            onSuccess = { it ->
                showProgress(false)
                if (it.error == 1) {
                    // All six lists are cleared together and refilled with a placeholder first, so
                    // every spinner position maps to the same index in its model list.
                    fromLocationList.clear()
                    toLocationList.clear()
                    companyList.clear()
                    fromLocationListStr.clear()
                    toLocationListStr.clear()
                    companyListStr.clear()

                    fromLocationList.add(FromLocationArr("0", this.getString(R.string.choose), "0"))
                    fromLocationListStr.add(getString(R.string.choose))
                    for (i in it.from_location_arr) {
                        fromLocationList.add(FromLocationArr(i.id, i.name, i.status))
                        fromLocationListStr.add(i.name)
                    }

                    toLocationList.add(ToLocationArr("0", this.getString(R.string.choose), "0"))
                    toLocationListStr.add(getString(R.string.choose))
                    for (i in it.to_location_arr) {
                        toLocationList.add(ToLocationArr(i.id, i.name, i.status))
                        toLocationListStr.add(i.name)
                    }

                    // The company placeholder has an empty id, unlike the "0" ids of the location
                    // placeholders. In this constructor the name is the third argument.
                    companyList.add(CompanyArr("", "", this.getString(R.string.choose)))
                    companyListStr.add(getString(R.string.choose))
                    for (i in it.company_arr) {
                        companyList.add(CompanyArr(i.company_id, i.id, i.name))
                        companyListStr.add(i.name)
                    }

                    // Each list holds at least its placeholder here, so every adapter is notified.
                    if (fromLocationList.size >0){
                        fromLocationAdapter.notifyDataSetChanged()
                    }
                    if (toLocationList.size >0){
                        toLocationAdapter.notifyDataSetChanged()
                    }
                    if (companyList.size >0){
                        companyListAdapter.notifyDataSetChanged()
                    }
                }
            },
            onFailure = { msg ->
                showProgress(false)
                snackBarError(this, msg)
            },
            onNoInternetFailure = {
                showProgress(false)
                noInternetSnackBar(this)
            })
    }

    // GET PARCEL TOTAL AMOUNT API CALL
    private fun getParcelAmount(
        fromLocationId: String,
        toLocationId: String,
        busId: String,
        companyId: String,
        parcelTypeId: String
    ) {
        // Sends the route, bus, company, parcel type and stored language. Responses whose error is
        // not 1 leave both the shown amount and selectedAmount unchanged.
        showProgress(true)
        val model = RequestModel()
        model.pickup_id = fromLocationId
        model.return_id = toLocationId
        model.bus_id = busId
        model.company_id = companyId
        model.type_id = parcelTypeId
        model.local = sharedPrefInstance.getStringValue("selected_language")
        callApi(getRestApis(false).getParcelAmount(model),
            onSuccess = { it ->
                showProgress(false)
                if (it.error == 1) {
                    // amount_formatted is only displayed; the unformatted amount is what the
                    // booking sends.
                    amountChargedEdt.setText(it.amount_formatted)
                    selectedAmount = it.amount
                }
            },
            onFailure = { msg ->
                showProgress(false)
                snackBarError(this, msg)
            },
            onNoInternetFailure = {
                showProgress(false)
                noInternetSnackBar(this)
            })
    }

    // GET PARCEL AVAILABLE BUS LIST
    private fun getParcelBus(
        fromLocationId: String,
        toLocationId: String,
        bookingDate: String,
        companyId: String
    ) {
        showProgress(true)
        val model = RequestModel()
        model.pickup_id = fromLocationId
        model.return_id = toLocationId
        model.dt = bookingDate
        model.company_id = companyId
        model.local = sharedPrefInstance.getStringValue("selected_language")
        // Sends the route ids, the date text and the company id together with the stored language.
        callApi(getRestApis(false).getParcelBus(model),
            onSuccess = { it ->
                showProgress(false)
                busesList.clear()
                busesListStr.clear()
                if (it.error == 1) {
                    // The lists were cleared before the error test, so a response whose error is
                    // not 1 leaves the bus spinner empty after the notify below.
                    busesListStr.add(getString(R.string.choose))
                    busesList.add(SendParceBusArr("0","0","0"))
                    for (i in it.bus_arr) {
                       busesList.add(SendParceBusArr(i.id,i.status,i.title))
                        busesListStr.add(i.title)
                    }
                    // A size of 1 means only the placeholder was added, so bus_arr was empty. The
                    // lists are then reset to a single no-bus row, still with id "0", which the
                    // page-one check rejects.
                    if (busesList.size <=1){
                        busesList.clear()
                        busesListStr.clear()
                        busesListStr.add(getString(R.string.no_bus))
                        busesList.add(SendParceBusArr("0","0","0"))
                    }
                }
                busesListAdapter.notifyDataSetChanged()
            },
            onFailure = { msg ->
                showProgress(false)
                snackBarError(this, msg)
            },
            onNoInternetFailure = {
                showProgress(false)
                noInternetSnackBar(this)
            })
    }

    // GET AVAILABLE PARCEL TYPE
    private fun getParcelType(
        fromLocationId: String,
        toLocationId: String,
        busId: String,
        companyId: String
    ) {
        showProgress(true)
        val model = RequestModel()
        model.pickup_id = fromLocationId
        model.return_id = toLocationId
        model.bus_id = busId
        model.company_id = companyId
        model.local = sharedPrefInstance.getStringValue("selected_language")
        callApi(getRestApis(false).getParcelType(model),
            onSuccess = { it ->
                showProgress(false)
                if (it.error == 1) {
                    // Only called from the bus spinner with a bus id other than "0". On error 1
                    // the type lists are rebuilt with a placeholder first; otherwise the old types
                    // stay.
                    parcelTypeList.clear()
                    parcelTypeListStr.clear()
                    parcelTypeList.add(ParcelTypeArr("0", this.getString(R.string.choose)))
                    parcelTypeListStr.add(getString(R.string.choose))
                    for (i in it.parcel_type_arr) {
                        parcelTypeList.add(ParcelTypeArr(i.id, i.name))
                        parcelTypeListStr.add(i.name)
                    }
                    if (parcelTypeList.size > 0){
                        parcelTypeAdapter.notifyDataSetChanged()
                    }
                }
            },
            onFailure = { msg ->
                showProgress(false)
                snackBarError(this, msg)
            },
            onNoInternetFailure = {
                showProgress(false)
                noInternetSnackBar(this)
            })
    }

 //GET PAYMENT METHOD API CALL
    private fun getParecelPaymentMethod(
        companyId: String
    ) {
        // Loads payment options for the given company id in the stored language, defaulting to
        // "en".
        showProgress(true)
        callApi(getRestApis(false).getParcelPaymentMethod(companyId,sharedPrefInstance.getStringValue("selected_language","en")),
            onSuccess = { it ->
                showProgress(false)
                if (it.error == 1) {
                    payMethodList.clear()
                    payMethodListStr.clear()
                    // The placeholder carries an empty txn_status, so selecting it never opens the
                    // transaction id dialog.
                    payMethodList.add(PaymethodArr("0", this.getString(R.string.choose),""))
                    payMethodListStr.add(getString(R.string.choose))
                    for (i in it.option_arr) {
                        payMethodList.add(PaymethodArr(i.id, i.name,i.txn_status))
                        payMethodListStr.add(i.name)
                    }
                    if (payMethodList.size > 0){
                        payMethodAdapter.notifyDataSetChanged()
                    }
                }
            },
            onFailure = { msg ->
                showProgress(false)
                snackBarError(this, msg)
            },
            onNoInternetFailure = {
                showProgress(false)
                noInternetSnackBar(this)
            })
    }

    //GEt DESTINTION LIST API CALL
    private fun getToLocation(fromLocationId: String) {
        showProgress(true)
        callApi(getRestApis(false).toLocation(fromLocationId,sharedPrefInstance.getStringValue("selected_language","en")),
            onSuccess = { it ->
                showProgress(false)
                if (it.error == 1) {
                    // Rebuilds only the destination lists, from location_data for the given
                    // origin, placeholder first. selectedToLocation keeps its old id until the
                    // spinner reports a new selection.
                    toLocationList.clear()
                    toLocationListStr.clear()
                    toLocationList.add(ToLocationArr("0", this.getString(R.string.choose), "0"))
                    toLocationListStr.add(getString(R.string.choose))
                    for (i in it.location_data) {
                        toLocationList.add(ToLocationArr(i.id, i.name, i.status))
                        toLocationListStr.add(i.name)
                    }
                    if (toLocationList.size > 0){
                        toLocationAdapter.notifyDataSetChanged()
                    }
                }
            },
            onFailure = { msg ->
                showProgress(false)
                snackBarError(this, msg)
            },
            onNoInternetFailure = {
                showProgress(false)
                noInternetSnackBar(this)
            })
    }

    /**
     * Copies each argument into the matching RequestModel field, adds customer_id and the stored
     * language, and posts the model. Parameter order matters, because the caller passes 26
     * positional strings.
     */
    private fun bookParcelRequest(pickup_id:String,
                                  return_id:String,bus_id:String,company_id:String,dt:String,payment_method:String,
                                  cc_exp_year:String,cc_exp_month:String,create_an_account:String,
                                  sender_name:String,sender_email:String,sender_dial_code:String,sender_phone_iso2:String,
                                  sender_phone:String,sender_address:String,receiver_name:String,receiver_dial_code:String,
                                  receiver_phone_iso2:String,receiver_phone:String,transaction_id:String,sender_password:String,
                                  cc_num:String,cc_type:String, receiver_address:String,send_parcel:String,  amount :String){
        showProgress(true)
        val model = RequestModel()
        model.pickup_id = pickup_id
        model.return_id = return_id
        model.bus_id = bus_id
        model.dt = dt
        model.company_id = company_id
        model.payment_method = payment_method
        model.cc_exp_year = cc_exp_year
        model.cc_exp_month = cc_exp_month
        // customer_id is read from the stored user_id rather than passed in as an argument.
        model.customer_id = sharedPrefInstance.getStringValue("user_id")
        model.create_an_account = create_an_account
        model.sender_name = sender_name
        model.sender_email = sender_email
        model.sender_dial_code = sender_dial_code
        model.sender_phone_iso2 = sender_phone_iso2
        model.sender_phone = sender_phone
        model.sender_address = sender_address
        model.receiver_name = receiver_name
        model.receiver_dial_code = receiver_dial_code
        model.receiver_phone_iso2 = receiver_phone_iso2
        model.receiver_phone = receiver_phone
        model.transaction_id = transaction_id
        model.sender_password = sender_password
        model.cc_num = cc_num
        model.cc_type = cc_type
        model.receiver_address = receiver_address
        model.send_parcel = send_parcel
        model.amount = amount
        model.local = sharedPrefInstance.getStringValue("selected_language")

        // Success is handled by a SendParsalBookParcelRequestCallback built with this activity.
        // The failure and no-internet paths hide the progress indicator here and show a snackbar.
        callApi(getRestApis(false).bookParcelReq(model),
            onSuccess = SendParsalBookParcelRequestCallback(this),
            onFailure = { msg ->
                showProgress(false)
                snackBarError(this, msg)
            },
            onNoInternetFailure = {
                showProgress(false)
                noInternetSnackBar(this)
            })
    }

    /**
     * Builds a title-less, non-cancelable dialog from dialog_for_undermaintanance with a
     * transparent window background, so it closes only through its next button once an id has been
     * typed.
     */
    private fun transactionIdDialog(title:String,description:String){
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView: View = inflater.inflate(R.layout.dialog_for_undermaintanance, null, false)
        dialog.setContentView(dialogView)
        dialog.setCancelable(false)

        val txnId = dialogView.findViewById<EditText>(R.id.txnId)
        val nxtBtn = dialogView.findViewById<AppCompatButton>(R.id.nextBtn)
        val description = dialogView.findViewById<TextView>(R.id.description)

        nxtBtn.setOnClickListener {
            // Empty input sets an error on the field and keeps the dialog open. Otherwise the text
            // is stored in transactionIdStr for the booking and shown on the payment page together
            // with the change button.
            if (txnId.text.length == 0){
                txnId.error = getString(R.string.transaction_id)
            }else{
                dialog.dismiss()
                transactionIdStr = txnId.text.toString()
                transactionId.text = txnId.text.toString()
                changeBtn.visibility = View.VISIBLE
                transactionId.visibility  =  View.VISIBLE
            }
        }

        dialog.show()
        // Widens the shown dialog window to the full width, with height following its content.
        dialog.window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    }

}
