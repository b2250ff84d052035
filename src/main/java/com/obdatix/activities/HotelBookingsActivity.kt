/*
 * Lets the user choose a city, a guest count and check-in and check-out dates, then hands them to
 * a hotel search screen, and shows a horizontal strip of featured rooms that opens a room list.
 * onCreate binds the views, fills the guest spinner, seeds both dates, attaches every listener and
 * adapter, and only then calls getHotelCities, whose success callback fills lists the adapters
 * already hold and notifies them. The choices live in selectedCity, selectedGuests and the two
 * server date strings. The spinner and date listeners write them; the search button and the
 * featured-room click read them. The check-out picker stays disabled until a check-in date has
 * been chosen.
 */
package com.obdatix.activities

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.LinearLayout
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
import com.obdatix.extensions.getSharedPrefInstance
import com.obdatix.extensions.noInternetSnackBar
import com.obdatix.extensions.snackBarError
import com.obdatix.model.RequestModel
import com.obdatix.model.RequestModel.CityArr
import com.obdatix.model.RequestModel.FeaturedRoomArr
import com.obdatix.utilsHelper.Constants

import j.f.a.DialogDoubleButton
import j.f.a.DoubleButtonDialogListener

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import sahl.tech.obdatix.R

/**
 * The suppression covers the loop's cityArr in getHotelCities, which shadows the placeholder
 * cityArr declared just before the loop.
 */
@Suppress("NAME_SHADOWING")
class HotelBookingsActivity : AppBaseActivity() {

    lateinit var mToolbar: Toolbar
    lateinit var featureRoomsRv: RecyclerView
    lateinit var citySP: Spinner
    lateinit var guestsSp: Spinner
    lateinit var checkIndateTv: TextView
    lateinit var checkInmonthYearTv: TextView
    lateinit var checkIndayTv: TextView
    lateinit var checkOutdateTv: TextView
    lateinit var checkoutmonthYearTv: TextView
    lateinit var checkoutdayTv: TextView
    lateinit var checkinDateLL: LinearLayout
    lateinit var checkoutLL: LinearLayout
    lateinit var searchBtn: AppCompatButton
    /**
     * Each adapter wraps its list object directly, so the API callback edits that list in place
     * and calls notifyDataSetChanged instead of building a new adapter.
     */
    private lateinit var cityAdapter: ArrayAdapter<String>
    private lateinit var guestsAdapter: ArrayAdapter<String>

    /**
     * Holds the id taken from citylist, not the displayed name. It stays "" until the city spinner
     * reports a selection.
     */
    private var selectedCity = ""
    private var selectedGuests = ""
    /**
     * The date pickers write these as dd/MM/yyyy. onCreate seeds them from the Constants helpers,
     * and they go unchanged into the search and room-list intents.
     */
    private var serverCheckinDate = ""
    private var serverCheckOutDate = ""
    private lateinit var featuredRoomsAdapter: FeaturedRoomsAdapter

    /**
     * Each calendar sets its picker's starting day. The check-in calendar also gives the check-out
     * picker its earliest allowed day.
     */
    val checkinCalander: Calendar = Calendar.getInstance()
    val checkOutCalander: Calendar = Calendar.getInstance()

    /**
     * citylistStr and citylist run in parallel: the spinner shows index i of citylistStr, and the
     * city listener reads the id at the same index of citylist.
     */
    var citylistStr = ArrayList<String>()
    var guestslistStr = ArrayList<String>()

    var citylist = ArrayList<CityArr>()
    /**
     * Shared with FeaturedRoomsAdapter, and bookNowOnClick indexes it by the clicked position.
     */
    var featuredRoomArr = ArrayList<FeaturedRoomArr>()


    /**
     * Sends the stored "selected_language" value as model.local. Each of the three callbacks
     * (success, error, no connection) hides the progress indicator before doing anything else.
     */
    private fun getHotelCities() {
        showProgress(true)
        val model = RequestModel()
         model.local = getSharedPrefInstance().getStringValue("selected_language")
        callApi(getRestApis(false).hotelCitiesreq(model),
                {
                    showProgress(false)
                    // Only error == 1 is handled as a successful response. Any other value shows
                    // the server's error_msg in a dialog instead.
                    if (it.error == 1) {
                        citylistStr.clear()
                        featuredRoomArr.clear()
                        // A "Select City" placeholder with id "0" goes at position 0, and the
                        // search button rejects that id. For example, if the server returns cities
                        // A and B, the spinner shows [Select City, A, B], and positions 1 and 2
                        // map to their ids.
                        citylistStr.add("Select City")
                        featuredRoomArr.addAll(it.featured_room_arr)
                        val cityArr = CityArr("0", "Select City")
                        citylist.add(cityArr)

                           for (item in it.city_arr) {
                            val cityArr = CityArr(item.id, item.name)
                            citylistStr.add(item.name)
                            citylist.add(cityArr)
                        }
                        // The adapters are notified only when the response actually brought cities
                        // or featured rooms.
                        if (it.city_arr.size > 0) {
                            cityAdapter.notifyDataSetChanged()
                        }
                        if (it.featured_room_arr.size > 0) {
                            featuredRoomsAdapter.notifyDataSetChanged()
                        }

                    } else {

                        // Shows the server message with an OK button whose listener dismisses the
                        // message dialog.
                        val dialog = DialogDoubleButton(this@HotelBookingsActivity, null, it.error_msg, true, null, false)
                        dialog.okListener = DoubleButtonDialogListener { alertDialog -> alertDialog.messageDialog.dismiss() }
                        dialog.messageDialog.dismiss()
                        dialog.okButton.text = "OK"
                        dialog.show()
                    }
                },
                {
                    showProgress(false)
                    // The failure value passed to this callback is handed to snackBarError for
                    // display.
                    snackBarError(this@HotelBookingsActivity, it)
                },
                {
                    showProgress(false)
                    noInternetSnackBar(this@HotelBookingsActivity)
                })
    }


    /**
     * The adapters are created here before getHotelCities runs at the end, so its callback always
     * has adapters to notify.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hotel_bookings)
        mToolbar = findViewById(R.id.mToolbar)
        citySP = findViewById(R.id.citySP)
        guestsSp = findViewById(R.id.guestsSp)
        checkIndateTv = findViewById(R.id.checkIndateTv)
        checkInmonthYearTv = findViewById(R.id.checkInmonthYearTv)
        checkIndayTv = findViewById(R.id.checkIndayTv)
        checkOutdateTv = findViewById(R.id.checkOutdateTv)
        checkoutmonthYearTv = findViewById(R.id.checkoutmonthYearTv)
        checkoutdayTv = findViewById(R.id.checkoutdayTv)
        checkinDateLL = findViewById(R.id.checkinDateLL)
        checkoutLL = findViewById(R.id.checkoutLL)
        featureRoomsRv = findViewById(R.id.featureRoomsRv)
        searchBtn = findViewById(R.id.searchBtn)
        setToolbar(mToolbar)
        supportActionBar!!.setTitle(getString(R.string.hotels_booking))
        // The guest choices are the strings "01" to "10". The chosen string is sent as
        // no_of_guests without being turned into a number.
        guestslistStr.add("01")
        guestslistStr.add("02")
        guestslistStr.add("03")
        guestslistStr.add("04")
        guestslistStr.add("05")
        guestslistStr.add("06")
        guestslistStr.add("07")
        guestslistStr.add("08")
        guestslistStr.add("09")
        guestslistStr.add("10")

        // The city spinner starts empty because citylistStr is filled only after the cities
        // request succeeds.
        cityAdapter = ArrayAdapter(this, R.layout.simple_spinner_dropdown_item_city, citylistStr)
        cityAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_citydrop)
        citySP.adapter = cityAdapter

        guestsAdapter = ArrayAdapter(this, R.layout.simple_spinner_dropdown_item_guest, guestslistStr)
        guestsAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_citydrop)
        guestsSp.adapter = guestsAdapter

        // Defaults to a one-night stay from today to tomorrow, so a search works even if the user
        // never opens a picker.
        serverCheckinDate = Constants.getCurrentDate()
        serverCheckOutDate = Constants.getTomorrowDate()
        checkIndateTv.text = Constants.getCurrentDay()
        checkInmonthYearTv.text = Constants.getCurrentMonth() + " " + Constants.getCurrentYear()
        // The check-out month and year are parsed from serverCheckOutDate using
        // Constants.DATE_FORMAT_2, the format this line expects from getTomorrowDate.
        checkoutmonthYearTv.text = Constants.convertStringDateToAnotherStringDate(serverCheckOutDate, Constants.DATE_FORMAT_2, "MMM yyyy")
        checkIndayTv.text = Constants.getCurrentDayOfWeek()
        checkoutdayTv.text = Constants.getNextDayOfWeek()

        checkOutdateTv.text = Constants.getNextDay()
        // monthOfYear is zero-based, like Calendar.MONTH, so 2 means March, and day 5 then formats
        // as 05/03/ followed by the year. The labels take the day number, the "MMM yyyy" text and
        // the full weekday name from that string.
        val checkindate: DatePickerDialog.OnDateSetListener = object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                checkinCalander.set(Calendar.YEAR, year)
                checkinCalander.set(Calendar.MONTH, monthOfYear)
                checkinCalander.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                val myFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)

                serverCheckinDate = myFormat.format(checkinCalander.time)
                checkIndateTv.text = Constants.convertStringDateToAnotherStringDate(serverCheckinDate!!,"dd/MM/yyyy", "dd")
                checkInmonthYearTv.text = Constants.convertStringDateToAnotherStringDate(serverCheckinDate!!,"dd/MM/yyyy", "MMM yyyy")
                checkIndayTv.text = Constants.convertStringDateToAnotherStringDate(serverCheckinDate!!,"dd/MM/yyyy", "EEEE")
                // Picking a check-in date resets check-out to the same day and updates the
                // check-out labels to match. checkOutCalander itself is not updated here.
                serverCheckOutDate = myFormat.format(checkinCalander.time)
                checkOutdateTv.text = Constants.convertStringDateToAnotherStringDate(serverCheckinDate!!,"dd/MM/yyyy", "dd")
                checkoutmonthYearTv.text = Constants.convertStringDateToAnotherStringDate(serverCheckinDate!!,"dd/MM/yyyy", "MMM yyyy")
                checkoutdayTv.text = Constants.convertStringDateToAnotherStringDate(serverCheckinDate!!,"dd/MM/yyyy", "EEEE")
                // The check-out picker becomes usable only after this first check-in choice.
                checkoutLL.isEnabled = true
            }
        }
        // Changes only the check-out fields and labels. The check-in values keep whatever was set
        // before.
        val checkoutdate: DatePickerDialog.OnDateSetListener = object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                checkOutCalander.set(Calendar.YEAR, year)
                checkOutCalander.set(Calendar.MONTH, monthOfYear)
                checkOutCalander.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                val myFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
                serverCheckOutDate = myFormat.format(checkOutCalander.time)
                checkOutdateTv.text = Constants.convertStringDateToAnotherStringDate(serverCheckOutDate!!,"dd/MM/yyyy", "dd")
                checkoutmonthYearTv.text = Constants.convertStringDateToAnotherStringDate(serverCheckOutDate!!,"dd/MM/yyyy", "MMM yyyy")
                checkoutdayTv.text = Constants.convertStringDateToAnotherStringDate(serverCheckOutDate!!,"dd/MM/yyyy", "EEEE")
            }
        }
        searchBtn.setOnClickListener {
            // "0" is the placeholder's id and "" means no city came from the server, so searching
            // is refused until a real city is picked.
            if (selectedCity == "0" || selectedCity.isEmpty()) {
                val dialog = DialogDoubleButton(this@HotelBookingsActivity, null, "Please Select City", true, null, false)
                dialog.okListener = DoubleButtonDialogListener { alertDialog -> alertDialog.messageDialog.dismiss() }
                dialog.messageDialog.dismiss()
                dialog.okButton.text = "OK"
                dialog.show()
            } else {
                // The extras carry the fields exactly as stored. selectedCity is always a real
                // city id here because of the check above.
                intent = Intent(this@HotelBookingsActivity, SearchHotelsActivity::class.java)
                intent.putExtra("no_of_guests", selectedGuests)
                intent.putExtra("selected_city_id", selectedCity)
                intent.putExtra("check_in_date", serverCheckinDate)
                intent.putExtra("check_out_date", serverCheckOutDate)
                startActivity(intent)
            }

        }
        citySP.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parentView: AdapterView<*>, selectedItemView: View?, position: Int, id: Long) {
                // position indexes citylist, which shares its order with citylistStr, so the id
                // matches the name shown.
                selectedCity = citylist[position].id
            }

            override fun onNothingSelected(parentView: AdapterView<*>) {

            }

        }

        guestsSp.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parentView: AdapterView<*>, selectedItemView: View?, position: Int, id: Long) {
                // The chosen guest string is kept as shown, for example "03".
                selectedGuests = guestslistStr[position]
            }

            override fun onNothingSelected(parentView: AdapterView<*>) {

            }

        }

        checkinDateLL.setOnClickListener {
            DatePickerDialog(this, checkindate, checkinCalander.get(Calendar.YEAR), checkinCalander.get(Calendar.MONTH),
                    checkinCalander.get(Calendar.DAY_OF_MONTH)).apply {
                // Setting minDate to the current time keeps past days from being chosen for
                // check-in.
                datePicker.minDate = System.currentTimeMillis()
                show()
                // The buttons are recoloured after show() because AlertDialog creates its buttons
                // only when the dialog is shown.
                getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(resources.getColor(R.color.appcolor))
                getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(resources.getColor(R.color.appcolor))
            }


        }
        // Disabled at start; the check-in listener is the only code here that enables it.
        checkoutLL.isEnabled = false
        checkoutLL.setOnClickListener {
            DatePickerDialog(this, checkoutdate, checkOutCalander.get(Calendar.YEAR), checkOutCalander.get(Calendar.MONTH),
                    checkOutCalander.get(Calendar.DAY_OF_MONTH)).apply {
                // The check-out picker cannot go earlier than the check-in calendar's current
                // moment.
                datePicker.minDate = checkinCalander.timeInMillis
                show()
                getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(resources.getColor(R.color.appcolor))
                getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(resources.getColor(R.color.appcolor))
            }
        }
        // Featured rooms scroll horizontally in their normal order.
        featureRoomsRv.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // The booking click sends the current search choices plus the clicked room's calendar_id
        // as hotel_id. It also sets ISFEATURED to "1", an extra the search button never sends.
        featuredRoomsAdapter = FeaturedRoomsAdapter(featuredRoomArr, object : FeaturedRoomsAdapter.onBookNowBtnClickListner {
            override fun bookNowOnClick(position: Int) {
                // The intent is built with the application instance from SevenApplication, but
                // this activity starts it.
                val intent = Intent(SevenApplication.getAppInstance(), RoomsListActivity::class.java)
                intent.putExtra("no_of_guests", selectedGuests)
                intent.putExtra("ISFEATURED", "1")
                intent.putExtra("selected_city_id", selectedCity)
                intent.putExtra("check_in_date", serverCheckinDate)
                intent.putExtra("check_out_date", serverCheckOutDate)
                intent.putExtra("hotel_id", featuredRoomArr[position].calendar_id)
                intent.putExtra("hotel_name", featuredRoomArr[position].hotel_name)
                intent.putExtra("hotel_address", featuredRoomArr[position].address)
                startActivity(intent)
            }
        })
        featureRoomsRv.adapter = featuredRoomsAdapter
        // Runs last, after the spinners, listeners and adapters are all in place.
        getHotelCities()

    }

}
