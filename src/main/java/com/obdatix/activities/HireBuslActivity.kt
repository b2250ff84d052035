/*
 * Runs a car hire form: onCreate binds the views, backs each spinner with an ArrayAdapter over a
 * string list, wires the date, trip type and search listeners, and calls getFromLocation last.
 * That call fills index-aligned pairs of display strings and model lists for pickup places,
 * destinations and companies, so a spinner position maps straight to an id kept in the selected
 * fields. The date fields share myCalendar and myCalendarTo, which set each picker's initial day
 * and lower bound. The search button checks the form in order, and once every check passes,
 * hireBusRequest builds a RequestModel from those fields and posts it, then leaves through a
 * dialog either to the dashboard or back.
 */
package com.obdatix.activities

import android.app.DatePickerDialog
import android.app.DatePickerDialog.OnDateSetListener
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar

import com.hbb20.CountryCodePicker
import com.obdatix.AppBaseActivity
import com.obdatix.activities.dashbaord.DashboardActivity
import com.obdatix.extensions.callApi
import com.obdatix.extensions.getRestApis
import com.obdatix.extensions.getSharedPrefInstance
import com.obdatix.extensions.noInternetSnackBar
import com.obdatix.extensions.snackBarError
import com.obdatix.model.RequestModel
import com.obdatix.model.RequestModel.CommonResponse
import com.obdatix.model.RequestModel.CompanyArr
import com.obdatix.model.RequestModel.FromLocationArr
import com.obdatix.model.RequestModel.FromLocationRespo
import com.obdatix.model.RequestModel.ToLocationArr
import com.obdatix.model.RequestModel.ToLocationRespo

import j.f.a.DialogDoubleButton
import j.f.a.DoubleButtonDialogListener

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.Objects

import sahl.tech.obdatix.R

/**
 * Every view field is null until onCreate assigns it, and the !! uses in the listeners and
 * callbacks rely on onCreate having run first.
 */
class HireBuslActivity : AppBaseActivity() {

    var mToolbar: Toolbar? = null

    /**
     * Start date text, always in dd-MM-yyyy form; it is set to today at start, then by the today
     * and tomorrow buttons or by the start picker.
     */
    var dateTv: EditText? = null
    /**
     * Return date text; the start picker clears it, so it stays empty until the return picker or a
     * day button fills it again.
     */
    var toDateTv: EditText? = null
    var tripTypeRG: RadioGroup? = null
    var nameEdt: EditText? = null
    var noOfDaysEdt: EditText? = null
    var spinnerFromLocation: Spinner? = null
    var spinnerToLocation: Spinner? = null
    var spinnerCompany: Spinner? = null
    var countryCodePicekr: CountryCodePicker? = null
    var mobileEdt: EditText? = null
    var typeOfCar: Spinner? = null
    var todayBtn: AppCompatButton? = null
    var tomorrowBtn: AppCompatButton? = null
    var searchBtn: AppCompatButton? = null

    /**
     * Each adapter wraps its *ListStr list itself, so the fetch callbacks refill those lists in
     * place and then notify, rather than building new adapters.
     */
    private var fromLocationAdapter: ArrayAdapter<String>? = null
    private var toLocationAdapter: ArrayAdapter<String>? = null
    private var companyListAdapter: ArrayAdapter<String>? = null

    private var typeOfCarsAdapter: ArrayAdapter<String>? = null


    /**
     * These hold ids, not spinner text: pickup and destination take the id field and company takes
     * company_id of the item at the chosen position, while the car type keeps the label itself.
     */
    private var selectedToLocation: String = ""
    private var selectedFromLocation: String = ""
    private var selectedCompany: String = ""
    private var selectedTypeOfCar: String = ""
    /**
     * Sent as is_return: "F" for one way and "T" for round trip, switched by the trip type radio
     * group; it stays "F" until the group reports a change.
     */
    var roundTripFlag: String = "F"

    /**
     * Each *ListStr list holds display text at the same index as its model list, including the
     * Choose placeholder at index 0. Keep every pair in step, or the spinner listeners read the id
     * of the wrong item.
     */
    private var fromLocationListStr: ArrayList<String> = ArrayList()
    private var typeofCarsStr: ArrayList<String> = ArrayList()
    private var fromLocationList: ArrayList<FromLocationArr> = ArrayList()

    private var toLocationListStr: ArrayList<String> = ArrayList()
    private var toLocationList: ArrayList<ToLocationArr> = ArrayList()

    private var companyListStr: ArrayList<String> = ArrayList()
    private var companyList: ArrayList<CompanyArr> = ArrayList()

    /**
     * Both calendars start at the moment the activity is built. myCalendar is the chosen start day
     * and also the return picker's minimum, and myCalendarTo is the day the return picker opens
     * on.
     */
    val myCalendar = Calendar.getInstance()
    val myCalendarTo = Calendar.getInstance()


    /**
     * Fetches all three lists in one call, passing the saved language with "en" as default. A
     * response whose error is 1 is the one treated as data; any other value shows its error_msg in
     * a dialog.
     */
    private fun getFromLocation() {
        showProgress(true)
        // callApi takes the call and then the data, error and no-connection callbacks, in that
        // order, as their bodies show.
        callApi(getRestApis(false)
            .hirebusFromLocation(getSharedPrefInstance().getStringValue("selected_language", "en")),
            { fromLocationRespo: FromLocationRespo ->

                showProgress(false)
                if (fromLocationRespo.error == 1) {
                    // All six lists are cleared first so a repeat call replaces the entries
                    // instead of appending to them; each list then gets its placeholder before the
                    // fetched items.
                    fromLocationList.clear()
                    toLocationList.clear()
                    companyList.clear()

                    fromLocationListStr.clear()
                    toLocationListStr.clear()
                    companyListStr.clear()


                    // The placeholder id "0" is what the search check reads as no city chosen.
                    var fromPlaceholder: FromLocationArr = FromLocationArr("0", "Choose", "0")
                    fromLocationListStr.add("Choose")
                    fromLocationList.add(fromPlaceholder)
                    for (fromArr: FromLocationArr in fromLocationRespo.from_location_arr) {
                        var fromLocation: FromLocationArr =
                            FromLocationArr(fromArr.id, fromArr.name, fromArr.status)
                        fromLocationListStr.add(fromArr.name)
                        fromLocationList.add(fromLocation)
                    }

                    var toPlaceholder: ToLocationArr = ToLocationArr("0", "Choose", "0")
                    toLocationList.add(toPlaceholder)
                    toLocationListStr.add("Choose")
                    for (toArr: ToLocationArr in fromLocationRespo.to_location_arr) {
                        var toLocation: ToLocationArr =
                            ToLocationArr(toArr.id, toArr.name, toArr.status)
                        toLocationList.add(toLocation)
                        toLocationListStr.add(toArr.name)
                    }

                    // Arguments follow the company_id, id, name order used in the loop below, so
                    // "Choose" is the name here and the first argument is what selectedCompany
                    // receives when the placeholder is selected.
                    var companyPlaceholder: CompanyArr = CompanyArr("", "", "Choose")
                    companyList.add(companyPlaceholder)
                    companyListStr.add("Choose")
                    for (companyArr: CompanyArr in fromLocationRespo.company_arr) {
                        var company: CompanyArr =
                            CompanyArr(companyArr.company_id, companyArr.id, companyArr.name)
                        companyList.add(company)
                        companyListStr.add(companyArr.name)
                    }

                    // Each list holds at least its placeholder at this point, so every adapter is
                    // notified. The !! needs the adapters that onCreate builds before it calls
                    // this method.
                    if (fromLocationList.size > 0) {
                        fromLocationAdapter!!.notifyDataSetChanged()
                    }

                    if (toLocationList.size > 0) {
                        toLocationAdapter!!.notifyDataSetChanged()
                    }

                    if (companyList.size > 0) {
                        companyListAdapter!!.notifyDataSetChanged()
                    }


                } else {
                    // The listener only closes the message on OK; the lists were not touched on
                    // this path, so the spinners keep what they showed before.
                    val okDialog = DialogDoubleButton(this@HireBuslActivity, null, fromLocationRespo.error_msg, true, null, false)
                    DoubleButtonDialogListener { okDialog.messageDialog.dismiss() }?.let { okDialog.okListener = it }
                    okDialog.messageDialog.dismiss()
                    okDialog.okButton.setText("OK")
                    okDialog.show()
                }
            },
            { err ->
                showProgress(false)
                // Every callback turns the progress indicator off first, so it ends on the data,
                // error and no-connection paths alike.
                snackBarError(this@HireBuslActivity, err)
            },
            {
                showProgress(false)
                noInternetSnackBar(this@HireBuslActivity)
            }
        )
    }

    /**
     * Reloads only the destination pair for one pickup id, reading location_data instead of
     * to_location_arr, and leaves the pickup and company lists as they are. The same error == 1
     * rule and Choose placeholder apply.
     */
    private fun getToLocation(fromLocationId: String) {
        showProgress(true)
        callApi(getRestApis(false)
            .toLocation(
                fromLocationId,
                getSharedPrefInstance().getStringValue(
                    "selected_language",
                    "en"
                )
            ),
            { toLocationRespo: ToLocationRespo ->

                showProgress(false)
                if (toLocationRespo.error == 1) {
                    toLocationList.clear()
                    toLocationListStr.clear()

                    var toPlaceholder: ToLocationArr = ToLocationArr("0", "Choose", "0")
                    toLocationList.add(toPlaceholder)
                    toLocationListStr.add("Choose")
                    for (toArr: ToLocationArr in toLocationRespo.location_data) {
                        var toLocation: ToLocationArr =
                            ToLocationArr(toArr.id, toArr.name, toArr.status)
                        toLocationList.add(toLocation)
                        toLocationListStr.add(toArr.name)
                    }

                    if (toLocationList.size > 0) {
                        toLocationAdapter!!.notifyDataSetChanged()
                    }

                } else {
                    val okDialog = DialogDoubleButton(this@HireBuslActivity, null, toLocationRespo.error_msg, true, null, false)
                    DoubleButtonDialogListener { okDialog.messageDialog.dismiss() }?.let { okDialog.okListener = it }
                    okDialog.messageDialog.dismiss()
                    okDialog.okButton.setText("OK")
                    okDialog.show()
                }
            },
            { err ->
                showProgress(false)
                snackBarError(this@HireBuslActivity, err)
            },
            {
                showProgress(false)
                noInternetSnackBar(this@HireBuslActivity)
            }
        )
    }

    /**
     * Builds the hire request from the arguments plus the selection fields and roundTripFlag, then
     * posts it. The search button passes an empty oneway and the two date texts, so returnDate is
     * empty if the start date was re-picked after the last return pick.
     */
    private fun hireBusRequest(
        oneway: String,
        returnDate: String,
        name: String,
        companyId: String,
        date: String,
        dialCode: String,
        countryNameCode: String,
        phone: String
    ) {
        showProgress(true)
        val requestModel = RequestModel()
        requestModel.is_hire_bus = (
            "1"
        )
        requestModel.is_return = roundTripFlag
        // pickup_id and return_id carry the pickup and destination ids; either one is "0" while
        // its spinner still shows the placeholder.
        requestModel.pickup_id = selectedFromLocation
        requestModel.return_id = selectedToLocation
        requestModel.oneway = oneway
        requestModel.company_id = companyId

        requestModel.date = date
        requestModel.return_date = returnDate
        requestModel.name = name
        requestModel.dial_code = dialCode
        // phone_iso2 gets the picker's country name code, while dial_code gets the numeric calling
        // code without a plus sign.
        requestModel.phone_iso2 = countryNameCode
        requestModel.phone = phone

        // type_of_request gets the car type label text, not its spinner index.
        requestModel.type_of_request = selectedTypeOfCar

        requestModel.remarks = ""

        // Unlike the fetches, no "en" default is passed here, so the value depends on
        // getStringValue's own fallback.
        requestModel.local = getSharedPrefInstance().getStringValue("selected_language")
        callApi(getRestApis(false)
            .hireBusRequest(requestModel),
            { hireBusRequestRespo: CommonResponse ->

                showProgress(false)
                // error == 1 is taken as success: OK opens the dashboard, and finishAffinity
                // closes this activity and those below it in the task, so back does not lead to
                // the form. Any other value shows the message, and OK only finishes this screen.
                if (hireBusRequestRespo.error == 1) {
                    val okDialog =
                        DialogDoubleButton(
                            this@HireBuslActivity,
                            null,
                            hireBusRequestRespo.error_msg,
                            true,
                            null,
                            false
                        )
                    DoubleButtonDialogListener {
                        okDialog.messageDialog.dismiss()
                        // setIntent stores the new Intent, so the following startActivity(intent)
                        // reads that same Intent back through getIntent.
                        setIntent(Intent(this, DashboardActivity::class.java))
                        startActivity(intent)
                        finishAffinity()
                    }.let { okDialog.okListener = it }
                    okDialog.messageDialog.dismiss()
                    okDialog.okButton.text = "OK"
                    okDialog.show()
                } else {
                    val okDialog =
                        DialogDoubleButton(
                            this@HireBuslActivity,
                            null,
                            hireBusRequestRespo.error_msg,
                            true,
                            null,
                            false
                        )
                    DoubleButtonDialogListener { okDialog.messageDialog.dismiss();finish() }.let { okDialog.okListener = it }
                    okDialog.messageDialog.dismiss()
                    okDialog.okButton.text = "OK"
                    okDialog.show()
                }
            },
            { err ->
                showProgress(false)
                snackBarError(this@HireBuslActivity, err)

            },
            {
                showProgress(false)
                noInternetSnackBar(this@HireBuslActivity)
            }
        )
    }

    /**
     * Shows a dialog with a transaction id field. setCancelable(false) blocks the back key and
     * outside taps, so the next button is the only way to close it.
     */
    private fun transactionIdDialog(selectedPaymentMethod: String, amount: String) {

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        Objects.requireNonNull(dialog.window)
            ?.setBackgroundDrawableResource(android.R.color.transparent)
        val layoutInflater = Objects.requireNonNull(
            getSystemService(
                LAYOUT_INFLATER_SERVICE
            )
        ) as LayoutInflater
        val view = layoutInflater.inflate(R.layout.dialog_for_undermaintanance, null, false)
        dialog.setContentView(view)
        dialog.setCancelable(false)

        val txnIdEdt = view.findViewById<EditText>(R.id.txnId)
        val nextBtn = view.findViewById<AppCompatButton>(R.id.nextBtn)

        val description =
            view.findViewById<TextView>(R.id.description)



        nextBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                dialog.dismiss()

                if (txnIdEdt.text.length == 0) {
                    txnIdEdt.error = "Please Enter Transaction Id"
                }
            }
        })

        dialog.show()
        // full width, height wrapping the content
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.window!!.setLayout(width, height)
    }


    /**
     * Order matters here: the views are bound, the adapters attached, then getFromLocation runs
     * last, so its callback finds every adapter in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hire_bus)

        mToolbar = findViewById(R.id.mToolbar)

        toDateTv = findViewById(R.id.toDateTv)
        tripTypeRG = findViewById(R.id.tripTypeRG)
        nameEdt = findViewById(R.id.nameEdt)
        noOfDaysEdt = findViewById(R.id.noOfDaysEdt)
        dateTv = findViewById(R.id.dateTv)
        spinnerFromLocation = findViewById(R.id.spinnerFromLocation)
        spinnerToLocation = findViewById(R.id.spinnerToLocation)
        spinnerCompany = findViewById(R.id.spinnerCompany)
        countryCodePicekr = findViewById(R.id.countryCodePicekr)
        mobileEdt = findViewById(R.id.mobileEdt)
        typeOfCar = findViewById(R.id.typeOfCar)
        todayBtn = findViewById(R.id.todayBtn)
        tomorrowBtn = findViewById(R.id.tomorrowBtn)
        searchBtn = findViewById(R.id.searchBtn)

        setToolbar(mToolbar!!)
        supportActionBar!!.setTitle("Car Rental")


        // Index 0 is a sentinel label. The search check compares selectedTypeOfCar with this exact
        // text, so both strings must change together.
        typeofCarsStr.add("Select Type of Car")
        typeofCarsStr.add("Probox")
        typeofCarsStr.add("Noaha")
        typeofCarsStr.add("Land Cruiser")
        typeofCarsStr.add("Kluger")
        typeofCarsStr.add("Lory/ Xaabsade")


        // Checks run in order and stop at the first failure, each showing a one-button message:
        // pickup still at placeholder id "0", empty name, empty mobile, then car type still at the
        // sentinel. The request goes out only when all of them pass.
        searchBtn!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {

                // selectedFromLocation is "0" only while the placeholder row is selected.
                if (selectedFromLocation.equals("0")) {
                    val okDialog = DialogDoubleButton(
                        this@HireBuslActivity,
                        null,
                        "Please Choose City",
                        true,
                        null,
                        false
                    )
                    DoubleButtonDialogListener { okDialog.messageDialog.dismiss() }?.let { okDialog.okListener = it }
                    okDialog.messageDialog.dismiss()
                    okDialog.okButton.setText("OK")
                    okDialog.show()

                } else if (nameEdt!!.text.toString().length == 0) {
                    val okDialog =
                        DialogDoubleButton(
                            this@HireBuslActivity,
                            null,
                            "Please Enter Name.",
                            true,
                            null,
                            false
                        )
                    DoubleButtonDialogListener { okDialog.messageDialog.dismiss() }?.let { okDialog.okListener = it }
                    okDialog.messageDialog.dismiss()
                    okDialog.okButton.setText("OK")
                    okDialog.show()
                } else if (mobileEdt!!.text.toString().length == 0) {
                    val okDialog =
                        DialogDoubleButton(
                            this@HireBuslActivity,
                            null,
                            "Please Enter Mobile Number.",
                            true,
                            null,
                            false
                        )
                    DoubleButtonDialogListener { okDialog.messageDialog.dismiss() }?.let { okDialog.okListener = it }
                    okDialog.messageDialog.dismiss()
                    okDialog.okButton.setText("OK")
                    okDialog.show()
                } else if (selectedTypeOfCar.equals("Select Type of Car")) {
                    val okDialog =
                        DialogDoubleButton(
                            this@HireBuslActivity,
                            null,
                            "Please Enter Type of Car.",
                            true,
                            null,
                            false
                        )
                    DoubleButtonDialogListener { okDialog.messageDialog.dismiss() }?.let { okDialog.okListener = it }
                    okDialog.messageDialog.dismiss()
                    okDialog.okButton.setText("OK")
                    okDialog.show()
                } else {
                    // The argument order matches hireBusRequest's parameters: empty oneway, return
                    // date, name, company id, start date, calling code, country name code, then
                    // phone.
                    hireBusRequest(
                        "",
                        toDateTv!!.text.toString(),
                        nameEdt!!.text.toString(),
                        selectedCompany,
                        dateTv!!.text.toString(),
                        countryCodePicekr!!.selectedCountryCode,
                        countryCodePicekr!!.selectedCountryNameCode,
                        mobileEdt!!.text.toString()

                    )
                }
            }

        })


        fromLocationAdapter = ArrayAdapter(
            this,
            R.layout.simple_spinner_dropdown_item_two, fromLocationListStr
        )
        spinnerFromLocation!!.adapter = fromLocationAdapter
        spinnerFromLocation!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>,
                selectedItemView: View?,
                position: Int,
                id: Long
            ) {
                // position indexes the model list, which works because that list is aligned with
                // the string list the adapter shows.
                selectedFromLocation = fromLocationList[position].id

            }

            override fun onNothingSelected(parentView: AdapterView<*>) {}
        }


        typeOfCarsAdapter = ArrayAdapter(
            this,
            R.layout.simple_spinner_dropdown_item_two, typeofCarsStr
        )
        typeOfCar!!.adapter = typeOfCarsAdapter
        typeOfCar!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>,
                selectedItemView: View?,
                position: Int,
                id: Long
            ) {
                // Reads the label straight from the adapter's own list; position 0 gives the
                // sentinel text.
                selectedTypeOfCar = typeofCarsStr[position]

            }

            override fun onNothingSelected(parentView: AdapterView<*>) {}
        }


        toLocationAdapter = ArrayAdapter(
            this,
            R.layout.simple_spinner_dropdown_item_two, toLocationListStr
        )
        spinnerToLocation!!.adapter = toLocationAdapter
        spinnerToLocation!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>,
                selectedItemView: View?,
                position: Int,
                id: Long
            ) {
                selectedToLocation = toLocationList[position].id


            }

            override fun onNothingSelected(parentView: AdapterView<*>) {}
        }


        companyListAdapter = ArrayAdapter(
            this,
            R.layout.simple_spinner_dropdown_item_two, companyListStr
        )
        spinnerCompany!!.adapter = companyListAdapter
        spinnerCompany!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>,
                selectedItemView: View?,
                position: Int,
                id: Long
            ) {
                // company_id, not id, is what the request sends as the company.
                selectedCompany = companyList[position].company_id
            }

            override fun onNothingSelected(parentView: AdapterView<*>) {}
        }


        // Both date fields start at today in dd-MM-yyyy with the device locale; the pickers later
        // format with Locale.US.
        val c = Calendar.getInstance()
        val dt = c.time
        val df = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        var todaysDate = df.format(dt)
        dateTv!!.setText(todaysDate)
        toDateTv!!.setText(todaysDate)




        // These buttons write the text fields and the start date in myCalendar, so the return
        // minimum follows them. myCalendarTo keeps its earlier value.
        todayBtn!!.setOnClickListener {

            val c = Calendar.getInstance()
            val dt = c.time
            var df = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            var todaysDate = df.format(dt)
            dateTv!!.setText(todaysDate)
            toDateTv!!.setText(todaysDate)
            myCalendar.time = dt

            // The chosen day button gets the btn_back background and white text, and the other
            // gets btn_back_white with appcolor text, so the two styles show which shortcut is
            // active.
            todayBtn!!.background =
                resources.getDrawable(R.drawable.btn_back)



            todayBtn!!.setTextColor(resources.getColor(R.color.white))

            tomorrowBtn!!.background =
                resources.getDrawable(R.drawable.btn_back_white)



            tomorrowBtn!!.setTextColor(resources.getColor(R.color.appcolor))

        }

        tomorrowBtn!!.setOnClickListener {


            val cal = Calendar.getInstance()
            // Adding one to Calendar.DATE rolls over month and year ends, so day 31 of a 31-day
            // month becomes day 1 of the next month.
            cal.add(Calendar.DATE, 1)
            val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            val tomorrowDate = dateFormat.format(cal.time)
            dateTv!!.setText(tomorrowDate)
            toDateTv!!.setText(tomorrowDate)
            myCalendar.time = cal.time


            todayBtn!!.background =
                resources.getDrawable(R.drawable.btn_back_white)



            todayBtn!!.setTextColor(resources.getColor(R.color.appcolor))

            tomorrowBtn!!.background =
                resources.getDrawable(R.drawable.btn_back)



            tomorrowBtn!!.setTextColor(resources.getColor(R.color.white))

        }


        // Sets only year, month and day, so myCalendar keeps its time of day. monthOfYear counts
        // from 0, so month 2 with day 5 shows as text starting 05-03-. The return text is cleared
        // because it may now fall before the new start.
        val date =
            OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                myCalendar[Calendar.YEAR] = year
                myCalendar[Calendar.MONTH] = monthOfYear
                myCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
                val myFormat = "dd-MM-yyyy"
                val sdf = SimpleDateFormat(myFormat, Locale.US)
                dateTv!!.setText(sdf.format(myCalendar.time))
                toDateTv!!.setText("")
            }


        // Stores the return choice in myCalendarTo, so the next return picker opens on that day.
        val dateTo =
            OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                myCalendarTo[Calendar.YEAR] = year
                myCalendarTo[Calendar.MONTH] = monthOfYear
                myCalendarTo[Calendar.DAY_OF_MONTH] = dayOfMonth
                val myFormat = "dd-MM-yyyy"
                val sdf = SimpleDateFormat(myFormat, Locale.US)
                toDateTv!!.setText(sdf.format(myCalendarTo.time))

            }

        dateTv!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val datePickerDialog = DatePickerDialog(
                    this@HireBuslActivity,
                    date,
                    myCalendar[Calendar.YEAR],
                    myCalendar[Calendar.MONTH],
                    myCalendar[Calendar.DAY_OF_MONTH]
                )
                val datePicker = datePickerDialog.datePicker
                // The start picker's lower bound is the current moment, so days already past
                // cannot be picked.
                datePicker.minDate = System.currentTimeMillis()
                datePickerDialog.show()
                // Button colours are set after show, because the dialog creates its buttons only
                // when it is shown.
                datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setTextColor(resources.getColor(R.color.appcolor))
                datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setTextColor(resources.getColor(R.color.appcolor))
            }

        })



        toDateTv!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val datePickerDialog = DatePickerDialog(
                    this@HireBuslActivity,
                    dateTo,
                    myCalendarTo[Calendar.YEAR],
                    myCalendarTo[Calendar.MONTH],
                    myCalendarTo[Calendar.DAY_OF_MONTH]
                )

                val datePicker = datePickerDialog.datePicker
                // The return picker's lower bound is myCalendar, the start day set by the start
                // picker or a day button, so a return before the start cannot be picked.
                datePicker.minDate = myCalendar.timeInMillis
                datePickerDialog.show()
                datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setTextColor(resources.getColor(R.color.appcolor))
                datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setTextColor(resources.getColor(R.color.appcolor))

            }

        })








        // Each change reads both buttons again; whichever one is checked sets the flag, and if
        // neither is checked the earlier value stays.
        tripTypeRG!!.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                // find which radio button is selected
                var oneWayToRb: RadioButton? = null
                oneWayToRb = group?.findViewById(R.id.oneWayRb)
                var returnRb: RadioButton? = null
                returnRb = group?.findViewById(R.id.roundTripRb)
                if (oneWayToRb != null) {
                    if (oneWayToRb.isChecked()) {
                        roundTripFlag = "F"
                    }
                }

                if (returnRb != null) {
                    if (returnRb.isChecked()) {
                        roundTripFlag = "T"
                    }
                }


            }


        })

        // Runs once per onCreate, after every adapter exists, so the fetch callback can notify
        // them.
        getFromLocation()
    }
}
