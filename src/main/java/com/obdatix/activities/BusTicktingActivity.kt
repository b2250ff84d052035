/*
 * Lets the user choose a bus trip's from-stop and to-stop, a departure date and, for a round trip,
 * a return date, then passes these to TicketsActivity as extras. onCreate binds the views and
 * wires the listeners, then starts two requests: one fills both stop spinners and the other fills
 * a horizontal list of featured rooms. Choosing a from-stop starts a third request. That request
 * replaces the to-stop list and loads the announcement image and text, which a click on the image
 * passes on. Each stop list starts with a "Choose" entry whose id is "0", and the search button
 * refuses to continue while either chosen id is "0".
 */
package com.obdatix.activities

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdatix.AppBaseActivity
import com.obdatix.SevenApplication
import com.obdatix.adapters.FeaturedRoomsAdapter
import com.obdatix.extensions.callApi
import com.obdatix.extensions.getRestApis
import com.obdatix.extensions.noInternetSnackBar
import com.obdatix.extensions.sharedPrefInstance
import com.obdatix.extensions.snackBarError
import com.obdatix.model.RequestModel
import com.obdatix.utilsHelper.Constants
import j.f.a.DialogDoubleButton
import j.f.a.DoubleButtonDialogListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import sahl.tech.obdatix.R

class BusTicktingActivity : AppBaseActivity() {

    /**
     * These views are looked up in onCreate and then used with !! everywhere, so no handler or
     * callback may run before that lookup.
     */
    var  mToolbar: Toolbar? = null
    var toDateTv: EditText? = null
    var tripTypeRG: RadioGroup? = null
    var dateTv: EditText? = null
    var annoncmentImg: ImageView? = null
    var annoncmentContent: TextView? = null
    var featureRoomsRv: RecyclerView? = null
    var spinnerFromLocation: Spinner? = null
    var spinnerToLocation: Spinner? = null
    var todayBtn: AppCompatButton? = null
    var tomorrowBtn: AppCompatButton? = null
    var searchBtn: AppCompatButton? = null
    /**
     * Each adapter wraps its label list, not a copy. The list-filling methods change those lists
     * in place and then call notifyDataSetChanged.
     */
    private var toLocationAdapter: ArrayAdapter<String>? = null
    private var fromLocationAdapter: ArrayAdapter<String>? = null
    /**
     * Holds the id of the entry the spinner reports as selected. "0" is the Choose placeholder,
     * and it starts as "" until a selection is reported.
     */
    private var selectedToLocation = ""
    private var selectedFromLocation = ""
    private var selectedCompany = ""
    /**
     * "T" for a round trip and "F" for one way. The radio group sets it, the search check reads
     * it, and it is sent as the is_return extra.
     */
    var roundTripFlag = "F"
    /**
     * Shared with featuredRoomsAdapter. getHotelCities refills it in place, and bookNowOnClick
     * reads it by the clicked position.
     */
    var featuredRoomArr: ArrayList<RequestModel.FeaturedRoomArr> = ArrayList()
    private var featuredRoomsAdapter: FeaturedRoomsAdapter? = null
    /**
     * Label lists and model lists are kept in step: index i of a label list is the name of entry i
     * in the matching model list. Spinner positions index both.
     */
    private var fromLocationListStr: ArrayList<String> = ArrayList()
    private var fromLocationList: ArrayList<RequestModel.FromLocationArr> = ArrayList()
    private var toLocationListStr: ArrayList<String> = ArrayList()
    private var toLocationList: ArrayList<RequestModel.ToLocationArr> = ArrayList()
    /**
     * Departure date, set by the departure picker and by the today and tomorrow buttons. The
     * return picker uses it as its lower bound.
     */
    val myCalendar = Calendar.getInstance()
    /**
     * Backs the return picker. Only that picker's callback writes it, so it opens on the last
     * return date chosen, or on the current date at first.
     */
    val myCalendarTo = Calendar.getInstance()
    /**
     * Announcement values from the latest successful getToLocation response, forwarded when the
     * image is clicked. They are empty until that response arrives.
     */
    var sliderUrl = ""
    var sliderTitle = ""
    var sliderContent = ""

    /**
     * Binds views, sets the toolbar, wires every listener and adapter, and fills both date fields
     * with today. Only then does it fire the stop and featured-room requests, so their callbacks
     * always find adapters to notify.
     */
    @SuppressLint("SimpleDateFormat")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bus_ticket)

        mToolbar = findViewById(R.id.mToolbar)
        toDateTv = findViewById(R.id.toDateTv)
        tripTypeRG = findViewById(R.id.tripTypeRG)
        dateTv = findViewById(R.id.dateTv)
        annoncmentImg = findViewById(R.id.annoncmentImg)
        annoncmentContent = findViewById(R.id.annoncmentContent)
        featureRoomsRv = findViewById(R.id.featureRoomsRv)
        spinnerFromLocation = findViewById(R.id.spinnerFromLocation)
        spinnerToLocation = findViewById(R.id.spinnerToLocation)
        todayBtn = findViewById(R.id.todayBtn)
        tomorrowBtn = findViewById(R.id.tomorrowBtn)
        searchBtn = findViewById(R.id.searchBtn)

        // The next line reads supportActionBar with !!, so it relies on setToolbar having
        // installed the toolbar as the action bar.
        setToolbar(mToolbar!!)
        supportActionBar!!.setTitle("Bus Ticket")

        // Checks run in a fixed order: from-stop, then to-stop, then the return date for round
        // trips. The first check that fails shows its dialog and returns before the Intent is
        // built. For example, a round trip with both stops chosen but an empty return field gets
        // only the return-date message.
        searchBtn!!.setOnClickListener {
            if (selectedFromLocation.equals("0")) {
                DialogDoubleButton(
                    this, null,
                    "Please Choose From Location",
                    true, null, false
                ).apply {
                    okListener = DoubleButtonDialogListener{ messageDialog.dismiss() }
                    messageDialog.dismiss()
                    okButton.text = "OK"
                    show()
                }
                return@setOnClickListener
            }
            if (selectedToLocation.equals("0")) {
                DialogDoubleButton(
                    this, null,
                    "Please Choose To Location.",
                    true, null, false
                ).apply {
                    okListener = DoubleButtonDialogListener{ messageDialog.dismiss() }
                    messageDialog.dismiss()
                    okButton.text = "OK"
                    show()
                }
                return@setOnClickListener
            }
            // One-way trips skip this check. Picking a new departure date empties the return
            // field, so a round trip then needs a fresh return date before search goes through.
            if (roundTripFlag.equals("T") && toDateTv!!.text.isEmpty()) {
                // With no listener, the dialog's OK closes it.
                DialogDoubleButton(this, null, "Please Choose Return Date.", true, null, false).show()
                return@setOnClickListener
            }
            // Both dates go out as the dd-MM-yyyy text in the fields. return_date is sent even for
            // one-way trips, holding whatever the hidden field contains.
            intent = Intent(this, TicketsActivity::class.java)
            intent.putExtra("pickup_id", selectedFromLocation)
            intent.putExtra("return_id", selectedToLocation)
            intent.putExtra("is_return", roundTripFlag)
            intent.putExtra("date", dateTv!!.text.toString())
            intent.putExtra("return_date", toDateTv!!.text.toString())
            startActivity(intent)
        }

        fromLocationAdapter = ArrayAdapter(
            this,
            R.layout.simple_spinner_dropdown_item_two, fromLocationListStr
        )
        spinnerFromLocation!!.adapter = fromLocationAdapter
        spinnerFromLocation!!.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>,
                selectedItemView: View?,
                position: Int,
                id: Long
            ) {
                // The position indexes fromLocationList, whose index 0 is the placeholder.
                // Choosing it still calls getToLocation with "0".
                selectedFromLocation = fromLocationList[position].id
                Constants.showLog(selectedFromLocation.toString())
                getToLocation(selectedFromLocation)
            }

            override fun onNothingSelected(parentView: AdapterView<*>) {
            }
        }

        toLocationAdapter = ArrayAdapter(
            this,
            R.layout.simple_spinner_dropdown_item_two, toLocationListStr
        )
        spinnerToLocation!!.adapter =
            toLocationAdapter

        spinnerToLocation!!.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>,
                selectedItemView: View?,
                position: Int,
                id: Long
            ) {
                // After getToLocation rebuilds toLocationList, it resets the selection to 0. So
                // this index always refers to the current list.
                selectedToLocation = toLocationList.get(position).id
            }

            override fun onNothingSelected(parentView: AdapterView<*>) {
            }
        }

        // Today in the default locale as dd-MM-yyyy, with a two-digit day, a two-digit month and a
        // four-digit year. It seeds both fields, so a round trip chosen without touching a picker
        // has equal departure and return dates.
        val c: Date = Calendar.getInstance().time
        val df = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        var strcdate = df.format(c)
        dateTv!!.setText(strcdate)
        toDateTv!!.setText(strcdate)

        // Resets both fields and myCalendar to the current moment. Updating myCalendar matters
        // because the return picker uses it as its lower bound. The two buttons then swap styles
        // to mark today as active.
        todayBtn!!.setOnClickListener {
            val c: Date = Calendar.getInstance().time

            val df = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            strcdate = df.format(c)
            dateTv!!.setText(strcdate)
            toDateTv!!.setText(strcdate)
            myCalendar.time = c

            todayBtn!!.background = resources.getDrawable(R.drawable.btn_back)
            todayBtn!!.setTextColor(resources.getColor(R.color.white))
            tomorrowBtn!!.background = resources.getDrawable(R.drawable.btn_back_white)
            tomorrowBtn!!.setTextColor(resources.getColor(R.color.appcolor))
        }
        // Calendar.add rolls over month and year ends, so the last day of a month yields the first
        // of the next. Both fields get that date, and myCalendar moves with them so the return
        // picker cannot go earlier.
        tomorrowBtn!!.setOnClickListener {
            val cal = Calendar.getInstance()
            cal.add(Calendar.DAY_OF_MONTH, 1)
            val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            val toDate: String = dateFormat.format(cal.time)
            dateTv!!.setText(toDate)
            toDateTv!!.setText(toDate)
            myCalendar.time = cal.time
            todayBtn!!.background = resources.getDrawable(R.drawable.btn_back_white)
            todayBtn!!.setTextColor(resources.getColor(R.color.appcolor))
            tomorrowBtn!!.background = resources.getDrawable(R.drawable.btn_back)
            tomorrowBtn!!.setTextColor(resources.getColor(R.color.white))
        }

        // The departure picker opens on myCalendar's day, and minDate set to the current time
        // disables every past day. Choosing a date updates myCalendar and clears the return field.
        dateTv!!.setOnClickListener(View.OnClickListener {
            val onDateSet: DatePickerDialog.OnDateSetListener =
                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    myCalendar[Calendar.YEAR] = year
                    myCalendar[Calendar.MONTH] = monthOfYear
                    myCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
                    val myFormat = "dd-MM-yyyy"
                    val sdf = SimpleDateFormat(myFormat, Locale.US)
                    dateTv!!.setText(sdf.format(myCalendar.time))
                    toDateTv!!.setText("")
                }
            val picker = DatePickerDialog(
                this@BusTicktingActivity, onDateSet, myCalendar
                    .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar[Calendar.DAY_OF_MONTH]
            )
            // The button colours are set after show() because AlertDialog creates its buttons only
            // when the dialog is shown, so getButton would return null earlier.
            picker.datePicker.minDate = System.currentTimeMillis()
            picker.show()
            picker.getButton(DatePickerDialog.BUTTON_NEGATIVE)
                .setTextColor(resources.getColor(R.color.appcolor))
            picker.getButton(DatePickerDialog.BUTTON_POSITIVE)
                .setTextColor(resources.getColor(R.color.appcolor))
        })
        // The return picker opens on myCalendarTo's day. Its minimum is the departure date held in
        // myCalendar, so it cannot offer a day before departure.
        toDateTv!!.setOnClickListener(View.OnClickListener {
            val onDateSet: DatePickerDialog.OnDateSetListener =
                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    myCalendarTo[Calendar.YEAR] = year
                    myCalendarTo[Calendar.MONTH] = monthOfYear
                    myCalendarTo[Calendar.DAY_OF_MONTH] = dayOfMonth
                    val myFormat = "dd-MM-yyyy"
                    val sdf = SimpleDateFormat(myFormat, Locale.US)
                    toDateTv!!.setText(sdf.format(myCalendarTo.time))
                }

            val picker = DatePickerDialog(
                this@BusTicktingActivity, onDateSet, myCalendarTo
                    .get(Calendar.YEAR), myCalendarTo.get(Calendar.MONTH),
                myCalendarTo[Calendar.DAY_OF_MONTH]
            )
            // myCalendar holds the departure day chosen through the picker or the today and
            // tomorrow buttons. Before any of those, it holds the moment the activity was created.
            picker.datePicker.minDate = myCalendar.getTimeInMillis()
            picker.show()
            picker.getButton(DatePickerDialog.BUTTON_NEGATIVE)
                .setTextColor(resources.getColor(R.color.appcolor))
            picker.getButton(DatePickerDialog.BUTTON_POSITIVE)
                .setTextColor(resources.getColor(R.color.appcolor))
        })

        // Sends the announcement values from the latest getToLocation response. Before any
        // response, all three are empty strings.
        annoncmentImg!!.setOnClickListener {
            intent = Intent(this, SliderDescriptionActivity::class.java)
            intent.putExtra("sliderUrl", sliderUrl)
            intent.putExtra("sliderTitle", sliderTitle)
            intent.putExtra("sliderContent", sliderContent)
            startActivity(intent)
        }

        // Reads both radio buttons rather than checkedId. One way sets "F" and hides the return
        // field; round trip sets "T" and shows it. The departure field stays visible in both
        // cases.
        tripTypeRG!!.setOnCheckedChangeListener { group, checkedId ->

            val oneWayRb = group?.findViewById<RadioButton>(R.id.oneWayRb) as? RadioButton
            val roundTripRb = group?.findViewById<RadioButton>(R.id.roundTripRb) as? RadioButton

            if (oneWayRb != null && oneWayRb.isChecked) {
                roundTripFlag = "F"
                toDateTv!!.visibility = View.GONE

                dateTv!!.visibility = View.VISIBLE

            }

            if (roundTripRb != null && roundTripRb.isChecked) {
                roundTripFlag = "T"
                toDateTv!!.visibility = View.VISIBLE
                dateTv!!.visibility = View.VISIBLE
            }
        }
        // A horizontal list. The adapter receives featuredRoomArr itself, so later refills show up
        // after notifyDataSetChanged.
        featureRoomsRv!!.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        featuredRoomsAdapter = FeaturedRoomsAdapter(
            featuredRoomArr,
            object : FeaturedRoomsAdapter.onBookNowBtnClickListner {
                // Builds a RoomsListActivity request for the tapped room. The guest count and city
                // id are fixed strings, and both stay dates are computed from the current date in
                // yyyy/MM/dd form. The hotel fields come from featuredRoomArr at the tapped
                // position.
                override fun bookNowOnClick(position: Int) {
                    val sdf = SimpleDateFormat("yyyy/MM/dd")
                    val currentDate = Date()

                    // check-in is tomorrow, check-out the day after
                    val c = Calendar.getInstance()
                    c.setTime(currentDate)
                    c.add(Calendar.DAY_OF_MONTH, 1)
                    val checkInDate = c.getTime()

                    val c1 = Calendar.getInstance()
                    c1.setTime(currentDate)
                    c1.add(Calendar.DAY_OF_MONTH, 2)
                    val checkOutDate = c1.getTime()

                    // The Intent is built on the application context, but it is started from this
                    // activity, so it joins this activity's task.
                    var intent = Intent(SevenApplication.getAppInstance(), RoomsListActivity::class.java)
                    intent.putExtra("no_of_guests","1")
                    intent.putExtra("selected_city_id","3")
                    intent.putExtra("check_in_date",sdf.format(checkInDate))
                    intent.putExtra("check_out_date",sdf.format(checkOutDate))
                    intent.putExtra("hotel_id",featuredRoomArr[position].calendar_id)
                    intent.putExtra("hotel_name",featuredRoomArr[position].hotel_name)
                    intent.putExtra("hotel_address",featuredRoomArr[position].address)
                    startActivity(intent)
                }
            }
        )
        featureRoomsRv!!.adapter = featuredRoomsAdapter

        // Both requests run at once and each calls showProgress(false) when it finishes, so
        // whichever finishes first hides the progress while the other may still be pending.
        getFromLocation()
        getHotelCities()
    }

    /**
     * Requests the from-stops in the stored language, defaulting to "en". The callbacks are, in
     * order: a response callback, a failure callback given a value for snackBarError, and a
     * no-connection callback. In the response, error == 1 is the branch that fills the lists; any
     * other value shows error_msg in a dialog.
     */
    private fun getFromLocation(){
        showProgress(true)
        callApi(
            getRestApis(false).hirebusFromLocation(
                sharedPrefInstance.getStringValue(
                    "selected_language",
                    "en"
                )
            ),
            {
                showProgress(false)
                if (it.error == 1) {
                    // Clears all four lists before refilling them, so a repeated call does not
                    // append duplicates.
                    fromLocationList.clear()
                    toLocationList.clear()
                    fromLocationListStr.clear()
                    toLocationListStr.clear()
                    // The placeholder goes in at index 0 of both the model list and the label
                    // list, keeping the two in step.
                    val mainData = RequestModel.FromLocationArr(
                        "0",
                        "Choose",
                        "0"
                    )
                    fromLocationListStr.add("Choose")
                    fromLocationList.add(mainData)
                    for (mainDataInfo in it.from_location_arr) {
                        val mainDataArr = RequestModel.FromLocationArr(
                            mainDataInfo.id,
                            mainDataInfo.name,
                            mainDataInfo.status
                        )
                        fromLocationListStr.add(mainDataInfo.name)
                        fromLocationList.add(mainDataArr)
                    }
                    // This response also carries to-stops, so the to-spinner has entries before
                    // any from-stop is chosen. getToLocation later replaces them.
                    val toPlaceholder = RequestModel.ToLocationArr(
                        "0",
                        "Choose",
                        "0"
                    )
                    toLocationList.add(toPlaceholder)
                    toLocationListStr.add("Choose")

                    for (mainDataInfo in it.to_location_arr) {
                        val mainDataArr = RequestModel.ToLocationArr(
                            mainDataInfo.id,
                            mainDataInfo.name,
                            mainDataInfo.status
                        )
                        toLocationList.add(mainDataArr)
                        toLocationListStr.add(mainDataInfo.name)
                    }

                    // The placeholder makes each size at least 1, so both adapters are notified on
                    // every filled response.
                    if (fromLocationList.size>0){
                        fromLocationAdapter!!.notifyDataSetChanged()
                    }
                    if (toLocationList.size>0){
                        toLocationAdapter!!.notifyDataSetChanged()
                    }
                } else {
                    DialogDoubleButton(
                        this, null,
                        it.error_msg,
                        true, null, false
                    ).apply {
                        okListener = DoubleButtonDialogListener{ messageDialog.dismiss() }
                        messageDialog.dismiss()
                        okButton.text = "OK"
                        show()
                    }
                }
            },
            {
                showProgress(false)
                snackBarError(this, it)
            },
            {
                showProgress(false)
                noInternetSnackBar(this)
            }
        )
    }

    /**
     * Fetches the featured rooms with a RequestModel carrying the stored language. Here the
     * language is read without the "en" default that the other two requests pass. The callbacks
     * and the error == 1 check follow the same pattern as getFromLocation.
     */
    private fun getHotelCities(){
        showProgress(true)
        val reqModel = RequestModel()
        reqModel.local = sharedPrefInstance.getStringValue(
            "selected_language"
        )
        callApi(
            getRestApis(false).hotelCitiesreq(reqModel),
            {
                showProgress(false)
                if (it.error == 1) {
                    // Replaces the contents of the list the adapter holds, rather than assigning a
                    // new list, which the adapter would not see.
                    featuredRoomArr.clear()
                    featuredRoomArr.addAll( it.featured_room_arr)
                    // Notification runs only when the response list has entries.
                    if (it.featured_room_arr.size>0) {
                        featuredRoomsAdapter!!.notifyDataSetChanged()
                    }
                } else {
                    DialogDoubleButton(
                        this, null,
                        it.error_msg,
                        true, null, false
                    ).apply {
                        okListener = DoubleButtonDialogListener{ messageDialog.dismiss() }
                        messageDialog.dismiss()
                        okButton.text = "OK"
                        show()
                    }
                }
            },
            {
                showProgress(false)
                snackBarError(this, it)
            },
            {
                showProgress(false)
                noInternetSnackBar(this)
            }
        )
    }

    /**
     * Fetches the to-stops for the chosen from-stop id and rebuilds the to-lists from
     * location_data, with the placeholder at index 0. It also stores the announcement fields and
     * shows them. Failure and no-connection callbacks behave as in getFromLocation.
     */
    private fun getToLocation(id: String){
        showProgress(true)
        callApi(
            getRestApis(false).toLocation(
                id, sharedPrefInstance.getStringValue(
                    "selected_language",
                    "en"
                )
            ),
            {
                showProgress(false)
                if (it.error == 1) {
                    toLocationList.clear()
                    toLocationListStr.clear()
                    // These three fields are what the announcement image click forwards, so they
                    // always match the from-stop whose response arrived last.
                    sliderUrl  = it.announcement_image
                    sliderContent = it.announcement_content
                    sliderTitle = it.announcement_title
                    val mainData = RequestModel.ToLocationArr(
                        "0",
                        "Choose",
                        "0"
                    )
                    toLocationList.add(mainData)
                    toLocationListStr.add("Choose")

                    for (mainDataInfo in it.location_data) {
                        val mainDataArr = RequestModel.ToLocationArr(
                            mainDataInfo.id,
                            mainDataInfo.name,
                            mainDataInfo.status
                        )
                        toLocationList.add(mainDataArr)
                        toLocationListStr.add(mainDataInfo.name)
                    }
                    annoncmentContent!!.setText(it.announcement_content)
                    // Glide loads the announcement image into annoncmentImg and shows
                    // room_placeholder until it arrives. It is bound to the application context,
                    // so the load follows the application's lifecycle rather than this activity's.
                    com.bumptech.glide.Glide.with(SevenApplication.getAppInstance().applicationContext)
                        .load(it.announcement_image)
                        .placeholder(R.drawable.room_placeholder)
                        .into(annoncmentImg!!)
                    if (toLocationList.size>0){
                        toLocationAdapter!!.notifyDataSetChanged()
                        // The new list starts on its placeholder, so no to-stop of the old list
                        // stays selected.
                        spinnerToLocation!!.setSelection(0)
                    }
                } else {
                    DialogDoubleButton(
                        this, null,
                        it.error_msg,
                        true, null, false
                    ).apply {
                        okListener = DoubleButtonDialogListener{ messageDialog.dismiss() }
                        messageDialog.dismiss()
                        okButton.text = "OK"
                        show()
                    }
                }
            },
            {
                showProgress(false)
                snackBarError(this, it)
            },
            {
                showProgress(false)
                noInternetSnackBar(this)
            }
        )
    }

    /**
     * Builds a non-cancelable, untitled dialog from the maintenance layout, with a transparent
     * window background, then stretches it to full width and content height once shown. The next
     * button dismisses the dialog, then sets an error on the transaction field if that field is
     * empty.
     */
    @SuppressLint("SetTextI18n")
    private fun transactionIdDialog(title: String, message: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val dialogLayout = (getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.dialog_for_undermaintanance, null, false)
        dialog.setContentView(dialogLayout)
        dialog.setCancelable(false)
        val txnId = dialogLayout.findViewById<EditText>(R.id.txnId)
        val nextBtn = dialogLayout.findViewById<AppCompatButton>(R.id.nextBtn)
        val description = dialogLayout.findViewById<TextView>(R.id.description)

        nextBtn.setOnClickListener {
            dialog.dismiss()
            when {
                txnId.text.isEmpty() -> txnId.error = "Please Enter Transaction Id"
            }
        }

        dialog.show()
        // The size is applied to the window after show(), once the dialog has been shown with its
        // content.
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
