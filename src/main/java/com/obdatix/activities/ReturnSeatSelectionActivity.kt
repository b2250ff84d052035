/*
 * Loads the return-trip seats for one bus, draws them as a grid of tappable cells, lets the user
 * pick exactly the number of return seats passed in, and hands everything on to BusBookingDetail.
 * onCreate reads the trip extras into fields, wires the info icon and the book button, and then
 * calls getReturnSeatRequest once. Its success callback chooses a fixed layout string by seat
 * count and turns booked seat names into 'U' cells. It then builds one view per character, so each
 * seat's view id equals its order number. onClick and the book button share selectedIdsArray: taps
 * add or remove ids, and the button only proceeds when the count matches.
 */
package com.obdatix.activities

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar

import com.obdatix.AppBaseActivity
import com.obdatix.extensions.callApi
import com.obdatix.extensions.getRestApis
import com.obdatix.extensions.getSharedPrefInstance
import com.obdatix.extensions.noInternetSnackBar
import com.obdatix.extensions.snackBarError
import com.obdatix.model.RequestModel
import com.obdatix.utilsHelper.OnSeatSelected

import j.f.a.DialogDoubleButton
import j.f.a.DoubleButtonDialogListener

import sahl.tech.obdatix.R

/**
 * Acts as the click listener for every seat cell, so onClick receives the views built in the
 * response handler and in makeSeatView. onSeatSelected, from OnSeatSelected, has an empty body.
 */
class ReturnSeatSelectionActivity : AppBaseActivity(), OnSeatSelected, View.OnClickListener {

    var infoImg: ImageView? = null
    var bookNowBtn: AppCompatButton? = null
    var layout: ViewGroup? = null
    /**
     * The trip fields start as empty strings or "F". Each is overwritten only when the starting
     * intent carries the matching extra, and most are forwarded unchanged to BusBookingDetail.
     */
    var pickup_id: String? = ""
    var return_id: String? = ""
    var is_return: String? = "F"
    private var mToolbar: Toolbar? = null
    var date: String? = ""
    /**
     * COMID and RCOMID are read from the intent and forwarded as they are, while the seat request
     * sends "0" in its company-id slot instead.
     */
    var com_id: String? = ""
    var rcom_id: String? = ""
    var ticket_id: String? = ""
    var return_ticket_id: String? = ""
    var no_of_selected_seats: String? = ""
    var return_date: String? = ""
    var bus_id: String? = ""
    var return_bus_id: String? = ""
    /**
     * These are the seat counts for the outbound and return legs. no_of_returned_seats is both the
     * pick limit in onClick and the exact count the book button requires.
     */
    var no_of_seats: Int? = 0
    var no_of_returned_seats: Int? = 0
    /**
     * Holds the names, not the ids, of return seats that the response marks as booked. It is
     * cleared and refilled on each successful response.
     */
    var bookedSeatList: ArrayList<String> = ArrayList()

    /**
     * Views are bound and extras read first because the click handlers and the request at the end
     * read these fields; the seat grid itself appears later, when the response arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_return_seat_selection)

        mToolbar = findViewById(R.id.mToolbar)
        // The title is set through supportActionBar, which is read after setToolbar(mToolbar), so
        // the !! there expects that call to have installed a bar.
        setToolbar(mToolbar!!)
        supportActionBar!!.setTitle(this.getString(R.string.select_seats))
        // layout must be bound before the request at the end of onCreate, because the response
        // handler adds the bus grid into it through layout!!.
        layout =findViewById(R.id.layoutSeat)
        infoImg =findViewById(R.id.infoImg)
        bookNowBtn =findViewById(R.id.bookNowBtn)
        // pickup_id, return_id, is_return, date, return_date and return_bus_id later reach the
        // request through !!, so each must be non-null by then. The field defaults cover keys that
        // are absent.
        if (intent.hasExtra("pickup_id")) this.pickup_id = intent.getStringExtra("pickup_id")
        if (intent.hasExtra("return_id")) this.return_id = intent.getStringExtra("return_id")
        if (intent.hasExtra("is_return")) this.is_return = intent.getStringExtra("is_return")
        if (intent.hasExtra("date")) this.date = intent.getStringExtra("date")
        if (intent.hasExtra("return_date")) this.return_date = intent.getStringExtra("return_date")
        if (intent.hasExtra("bus_id")) this.bus_id = intent.getStringExtra("bus_id")
        if (intent.hasExtra("return_bus_id")) this.return_bus_id =
            intent.getStringExtra("return_bus_id")
        // getIntExtra is given 0 as its fallback, so these Int? fields hold a number after this
        // step whenever the key is present, and keep 0 otherwise.
        if (intent.hasExtra("no_of_seats")) this.no_of_seats = intent.getIntExtra("no_of_seats", 0)
        if (intent.hasExtra("no_of_returned_seats")) this.no_of_returned_seats =
            intent.getIntExtra("no_of_returned_seats", 0)
        if (intent.hasExtra("COMID")) this.com_id = intent.getStringExtra("COMID")
        if (intent.hasExtra("RCOMID")) this.rcom_id = intent.getStringExtra("RCOMID")
        if (intent.hasExtra("ticket_id")) this.ticket_id = intent.getStringExtra("ticket_id")
        if (intent.hasExtra("no_of_selected_seats")) this.no_of_selected_seats =
            intent.getStringExtra("no_of_selected_seats")
        if (intent.hasExtra("return_ticket_id")) this.return_ticket_id =
            intent.getStringExtra("return_ticket_id")
        // The info icon opens a centred popup; onButtonShowPopupWindowClick builds it.
        infoImg!!.setOnClickListener { view -> onButtonShowPopupWindowClick(view) }
        bookNowBtn!!.setOnClickListener {
            Log.d("SEATS_SIZE", "" + no_of_returned_seats)
            // Proceeds only when the number of picks equals no_of_returned_seats exactly; fewer
            // picks show the prompt dialog. onClick stops adding at the limit, so taps can't
            // produce more picks. With a required count of 0, an empty selection passes.
            if (selectedIdsArray.size == no_of_returned_seats) {
                // Assigning intent replaces the activity's own intent property with the outgoing
                // one, so any later read of intent in this activity sees these extras rather than
                // the ones it was started with.
                intent = Intent(this, BusBookingDetail::class.java)
                this.intent.putExtra("pickup_id", pickup_id)
                this.intent.putExtra("return_id", return_id)
                this.intent.putExtra("is_return", is_return)
                this.intent.putExtra("date", date)
                this.intent.putExtra("return_date", return_date)
                this.intent.putExtra("bus_id", bus_id)
                this.intent.putExtra("return_bus_id", return_bus_id)
                this.intent.putExtra("no_of_seats", no_of_seats)
                // The return seat count arrives as no_of_returned_seats and leaves under a
                // different key, return_no_of_seats.
                this.intent.putExtra("return_no_of_seats", no_of_returned_seats)
                this.intent.putExtra("ticket_id", ticket_id)
                // no_of_selected_seats is the outbound pick exactly as received from the previous
                // screen, already a string.
                this.intent.putExtra("no_of_selected_seats", no_of_selected_seats)
                // The picked return seat ids are joined with '|', so ["3","7"] is sent as "3|7",
                // and an empty pick as "".
                this.intent.putExtra(
                    "no_of_return_selected_seats",
                    getPipeSeparatedString(selectedIdsArray)
                )
                this.intent.putExtra("COMID", com_id)
                this.intent.putExtra("RCOMID", rcom_id)
                this.intent.putExtra("return_ticket_id", return_ticket_id)
                startActivity(this.intent)
            } else {
                // The prompt uses the select_seats string as its message. Its OK listener only
                // closes the dialog and leaves the current picks in place.
                val dialog = DialogDoubleButton(
                    this,
                    null,
                    resources.getString(R.string.select_seats),
                    true,
                    null,
                    false
                )
                val listener = DoubleButtonDialogListener { dialogue -> dialogue.messageDialog.dismiss() }
                dialog.okListener = listener
                dialog.messageDialog.dismiss()
                dialog.okButton.text = "OK"
                dialog.show()
            }
        }
        // Only the trip ids, the dates and the return bus id vary here. The com_id, passenger and
        // company slots are given the fixed values "0", "" and "".
        getReturnSeatRequest(
            pickup_id!!,
            return_id!!,
            is_return!!,
            "0",
            date!!,
            return_date!!,
            "",
            "",
            return_bus_id!!
        )
    }

    /**
     * Every seat cell that is built is appended here. Nothing in this class removes entries, so
     * the list grows with each grid built.
     */
    var seatViewList: MutableList<TextView> = ArrayList()
    /**
     * The cell size and gap are pixel values given to LayoutParams and setMargins. Each cell takes
     * 70 px plus 10 px on every side, so a five-cell row spans 5 × 90 = 450 px, and the bus frame
     * gets 8 × 10 = 80 px of padding.
     */
    var seatSize =70
    var seatGaping =10
     /**
      * These are the tag values put on each seat view. onClick reads the tag back as an Int to
      * decide what a tap does, while aisle cells get no tag and no listener.
      */
     var STATUS_AVAILABLE = 1
     var STATUS_BOOKED = 2
     var STATUS_RESERVED = 3
    /**
     * Picked ids as "id," pairs, e.g. "3,7,". onClick only writes it: a pick appends "id," and a
     * release removes that text. Which seats are picked is read from selectedIdsArray.
     */
    var selectedIds: String = ""
    /**
     * Holds the ids of the seats currently picked, as strings in tap order. onClick writes it, and
     * the book button reads its size and contents.
     */
    var selectedIdsArray: ArrayList<String> = ArrayList()

    /**
     * Fetches the return seat data and, on success, builds the seat grid for the matching layout.
     * The three lambdas given to callApi handle a parsed response, an error message and a missing
     * connection. Each one first hides the progress indicator that is shown at the start.
     */
    private fun getReturnSeatRequest(
        pickup_id: String,
        return_id: String,
        is_return: String,
        com_id: String,
        date: String,
        return_date: String,
        no_passengers: String,
        company_id: String,
        bus_id: String
    ) {
        showProgress(true)
        var model = RequestModel()
        model.is_return = is_return
        model.pickup_id = pickup_id
        model.return_id = return_id
        model.company_id = ""
        model.date = date
        model.return_date = return_date
        model.com_id = "0"
        model.no_passengers = ""
        model.bus_id = bus_id
        model.local = (
            getSharedPrefInstance().getStringValue("selected_language")
        )
        // The language preference is read again for the call. Apart from the fixed "0" and
        // empty-string slots, the arguments mirror this method's parameters.
        callApi(
            getRestApis(false).getReturnSeatsAction(
                pickup_id,
                return_id,
                is_return,
                "0",
                date,
                return_date,
                "",
                "",
                bus_id,
                getSharedPrefInstance().getStringValue("selected_language")
            ),
            { response: RequestModel.ReturnSeatActionRespo ->
                showProgress(false)
                // error == 1 is the branch that reads the seat data. Any other value shows
                // error_msg in a dialog whose OK button closes the screen.
                if (response.error == 1) {
                    bookedSeatList.clear()
                    // Turns booked ids into seat names: a seat from return_seat_arr is kept when
                    // its id appears in booked_return_seat_arr. For example, seats (id 41, name
                    // "1") and (id 42, name "2") with booked ids [42] give bookedSeatList ["2"].
                    for (arr in response.return_seat_arr) {

                        if (response.booked_return_seat_arr.contains(arr.id)) {
                            bookedSeatList.add(arr.name)
                        }
                    }
                    Log.d("BOOKEDSEAT", "" + bookedSeatList.size)

                    // The layout is chosen by how many seats the response lists. The counts 13, 14
                    // and 10 each have a fixed template with exactly that many 'A' cells, and any
                    // other count draws no grid. Because the sizes differ, at most one branch
                    // runs.
                    if (response.return_seat_arr.size == 13) {

                        // Each booked seat name maps to its character position in the layout string
                        var seatMap = "_____/_____/_____/____R/_AA__/_____/_AAAA/_____/_AA_A/_____/_AAAA/_____/"
                        // Seat name k stands for the k-th 'A' in reading order. For example, name
                        // "3" maps to index 37, the first 'A' of row "_AAAA" at 36–40. After the
                        // prefix its cell gets view id 3, because 'R' at 22 takes id 0 and the
                        // seats at 25 and 26 take ids 1 and 2.
                        if (bookedSeatList.size > 0) {
                            for (i in bookedSeatList) {

                                if (i == "1") {
                                    seatMap = changeCharInPosition(25, 'U', seatMap)
                                } else if (i == "2") {
                                    seatMap = changeCharInPosition(26, 'U', seatMap)
                                } else if (i == "3") {
                                    seatMap = changeCharInPosition(37, 'U', seatMap)
                                } else if (i == "4") {
                                    seatMap = changeCharInPosition(38, 'U', seatMap)
                                } else if (i == "5") {
                                    seatMap = changeCharInPosition(39, 'U', seatMap)
                                } else if (i == "6") {
                                    seatMap = changeCharInPosition(40, 'U', seatMap)
                                } else if (i == "7") {
                                    seatMap = changeCharInPosition(49, 'U', seatMap)
                                } else if (i == "8") {
                                    seatMap = changeCharInPosition(50, 'U', seatMap)
                                } else if (i == "9") {
                                    seatMap = changeCharInPosition(52, 'U', seatMap)
                                } else if (i == "10") {
                                    seatMap = changeCharInPosition(61, 'U', seatMap)
                                } else if (i == "11") {
                                    seatMap = changeCharInPosition(62, 'U', seatMap)
                                } else if (i == "12") {
                                    seatMap = changeCharInPosition(63, 'U', seatMap)
                                } else if (i == "13") {
                                    seatMap = changeCharInPosition(64, 'U', seatMap)
                                } else {
                                    // Any name outside "1" to "13" replaces seatMap with the
                                    // unmarked template.
                                    seatMap =
                                        "_____/_____/_____/____R/_AA__/_____/_AAAA/_____/_AA_A/_____/_AAAA/_____/"
                                }
                            }
                        }
                        // The leading '/' opens the first row before any cell is read. Without it,
                        // row is still null at the first '_' and the !! throws. The
                        // positions above index the string before this prefix is added, so
                        // prefixing earlier would shift every mapping by one.
                        var busSeatString = "/" + seatMap
                        // A new vertical container is created each time a response is handled. It
                        // holds one horizontal LinearLayout per '/'.
                        val busLayout = LinearLayout(this)
                        val busLayoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        busLayout.setOrientation(LinearLayout.VERTICAL)
                        busLayout.setBackground(resources.getDrawable(R.drawable.bus))
                        busLayout.setLayoutParams(busLayoutParams)
                        busLayout.setPadding(
                            seatGaping * 8,
                            seatGaping * 8,
                            seatGaping * 8,
                            seatGaping * 8
                        )
                        this.layout!!.addView(busLayout)
                        // count includes the prefix, so the 72-character 13-seat template is
                        // walked over 73 characters.
                        val count = busSeatString.length
                        var row: LinearLayout? = null
                        // seatId counts only the seat cells 'U', 'A' and 'R', and aisles don't
                        // advance it. Starting at -1 gives the first seat cell id 0 and gives seat
                        // name k id k.
                        var seatId = -1
                        for (i in 0 until count) {
                            // Each character becomes one cell, and any character other than these
                            // four adds nothing.
                            when (busSeatString[i]) {
                                '/' -> {
                                    // A '/' starts a new row. The trailing '/' of each template
                                    // adds one empty row at the bottom.
                                    row = LinearLayout(this)
                                    row.orientation = LinearLayout.HORIZONTAL
                                    busLayout.addView(row)
                                }
                                'U' -> {
                                    // Booked cells still get a click listener, so a tap on one
                                    // shows the booked toast in onClick instead of selecting it.
                                    seatId++
                                    val seatView = TextView(this)
                                    val params = LinearLayout.LayoutParams(seatSize, seatSize)
                                    params.setMargins(seatGaping, seatGaping, seatGaping, seatGaping)
                                    seatView.layoutParams = params
                                    seatView.setPadding(0, 0, 0, seatGaping * 2)
                                    seatView.id = seatId
                                    seatView.gravity = Gravity.CENTER
                                    seatView.setBackgroundResource(R.drawable.ic_seats_booked)
                                    seatView.setTextColor(Color.WHITE)
                                    seatView.tag = STATUS_BOOKED
                                    seatView.text = seatId.toString() + ""
                                    seatView.setTextColor(Color.parseColor("#FFFFFF"))
                                    seatView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.0F)
                                    row!!.addView(seatView)
                                    seatViewList.add(seatView)
                                    seatView.setOnClickListener(this)
                                }
                                'A' -> {
                                    seatId++
                                    val seatView = TextView(this)
                                    val params = LinearLayout.LayoutParams(seatSize, seatSize)
                                    params.setMargins(seatGaping, seatGaping, seatGaping, seatGaping)
                                    seatView.layoutParams = params
                                    seatView.setPadding(0, 0, 0, seatGaping * 2)
                                    seatView.id = seatId
                                    seatView.gravity = Gravity.CENTER
                                    seatView.setBackgroundResource(R.drawable.ic_seats_book)
                                    seatView.text = "$seatId"
                                    seatView.setTextColor(Color.parseColor("#FFFFFF"))
                                    seatView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.0F)
                                    seatView.setTextColor(Color.WHITE)
                                    // Only cells tagged STATUS_AVAILABLE can be picked in onClick.
                                    seatView.tag = STATUS_AVAILABLE
                                    row!!.addView(seatView)
                                    seatViewList.add(seatView)
                                    seatView.setOnClickListener(this)
                                }
                                'R' -> {
                                    // In all three templates the 'R' is the first seat character,
                                    // so it gets id 0. onClick shows the reserved toast only for
                                    // id 0.
                                    seatId++
                                    val seatView = TextView(this)
                                    val params = LinearLayout.LayoutParams(seatSize, seatSize)
                                    params.setMargins(seatGaping, seatGaping, seatGaping, seatGaping)
                                    seatView.layoutParams = params
                                    seatView.setPadding(0, 0, 0, seatGaping * 2)
                                    seatView.id = seatId
                                    seatView.gravity = Gravity.CENTER
                                    seatView.setBackgroundResource(R.drawable.ic_seats_reserved)
                                    seatView.text = "$seatId"
                                    seatView.setTextColor(Color.parseColor("#FFFFFF"))
                                    seatView.setTextColor(Color.parseColor("#FFFFFF"))
                                    seatView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.0F)
                                    seatView.setTextColor(Color.WHITE)
                                    seatView.tag = STATUS_RESERVED
                                    row!!.addView(seatView)
                                    seatViewList.add(seatView)
                                    seatView.setOnClickListener(this)
                                }
                                '_' -> {
                                    // Aisle cells are transparent placeholders of the same size
                                    // that keep the columns aligned. They have no id, no tag and
                                    // no listener.
                                    val aisleView = TextView(this)
                                    val params = LinearLayout.LayoutParams(seatSize, seatSize)
                                    params.setMargins(
                                        seatGaping, seatGaping,
                                        seatGaping, seatGaping
                                    )
                                    aisleView.layoutParams = params
                                    aisleView.setBackgroundColor(Color.TRANSPARENT)
                                    aisleView.text = ""
                                    row!!.addView(aisleView)
                                }
                            }
                        }
                    }

                    // In the 14-seat template the 'R' sits second in its row, at 19, followed by a
                    // gap and then seats 1 and 2 at 21 and 22. Names map the same way, so "8" maps
                    // to 46, the last 'A' of row "_AA_A", which starts at 42.
                    if (response.return_seat_arr.size == 14) {
                        var seatMap = "_____/_____/_____/_R_AA/_____/_AAA_/_____/_AA_A/_____/_AA_A/_____/_AA_A/_____/"
                        if (bookedSeatList.size > 0) {
                            for (i in bookedSeatList) {
                                if (i == "1") {
                                    seatMap = changeCharInPosition(21, 'U', seatMap)
                                } else if (i == "2") {
                                    seatMap = changeCharInPosition(22, 'U', seatMap)
                                } else if (i == "3") {
                                    seatMap = changeCharInPosition(31, 'U', seatMap)
                                } else if (i == "4") {
                                    seatMap = changeCharInPosition(32, 'U', seatMap)
                                } else if (i == "5") {
                                    seatMap = changeCharInPosition(33, 'U', seatMap)
                                } else if (i == "6") {
                                    seatMap = changeCharInPosition(43, 'U', seatMap)
                                } else if (i == "7") {
                                    seatMap = changeCharInPosition(44, 'U', seatMap)
                                } else if (i == "8") {
                                    seatMap = changeCharInPosition(46, 'U', seatMap)
                                } else if (i == "9") {
                                    seatMap = changeCharInPosition(55, 'U', seatMap)
                                } else if (i == "10") {
                                    seatMap = changeCharInPosition(56, 'U', seatMap)
                                } else if (i == "11") {
                                    seatMap = changeCharInPosition(58, 'U', seatMap)
                                } else if (i == "12") {
                                    seatMap = changeCharInPosition(67, 'U', seatMap)
                                } else if (i == "13") {
                                    seatMap = changeCharInPosition(68, 'U', seatMap)
                                } else if (i == "14") {
                                    // Name "14" maps to 70, the last cell of the final seat row at
                                    // 66–70. Any other name restores the unmarked template.
                                    seatMap = changeCharInPosition(70, 'U', seatMap)
                                } else {
                                    seatMap =
                                        "_____/_____/_____/_R_AA/_____/_AAA_/_____/_AA_A/_____/_AA_A/_____/_AA_A/_____/"
                                }
                            }
                        }
                        // The prefix is added after marking, as in the 13-seat branch, so 'R' gets
                        // id 0 and seat k gets id k.
                        var busSeatString = "/" + seatMap
                        val busLayout = LinearLayout(this)
                        val busLayoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        busLayout.setOrientation(LinearLayout.VERTICAL)
                        busLayout.setBackground(resources.getDrawable(R.drawable.bus))
                        busLayout.setLayoutParams(busLayoutParams)
                        busLayout.setPadding(
                            seatGaping * 8,
                            seatGaping * 8,
                            seatGaping * 8,
                            seatGaping * 8
                        )
                        this.layout!!.addView(busLayout)
                        val count = busSeatString.length
                        var row: LinearLayout? = null
                        var seatId = -1
                        for (i in 0 until count) {
                            when (busSeatString[i]) {
                                '/' -> {
                                    row = LinearLayout(this)
                                    row.orientation = LinearLayout.HORIZONTAL
                                    busLayout.addView(row)
                                }
                                'U' -> {
                                    seatId++
                                    val seatView = TextView(this)
                                    val params = LinearLayout.LayoutParams(seatSize, seatSize)
                                    params.setMargins(seatGaping, seatGaping, seatGaping, seatGaping)
                                    seatView.layoutParams = params
                                    seatView.setPadding(0, 0, 0, seatGaping * 2)
                                    seatView.id = seatId
                                    seatView.gravity = Gravity.CENTER
                                    seatView.setBackgroundResource(R.drawable.ic_seats_booked)
                                    seatView.setTextColor(Color.WHITE)
                                    seatView.tag = STATUS_BOOKED
                                    seatView.text = seatId.toString() + ""
                                    seatView.setTextColor(Color.parseColor("#FFFFFF"))
                                    seatView.setTextColor(Color.parseColor("#FFFFFF"))
                                    seatView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.0F)
                                    row!!.addView(seatView)
                                    seatViewList.add(seatView)
                                    seatView.setOnClickListener(this)
                                }
                                'A' -> {
                                    seatId++
                                    val seatView = TextView(this)
                                    val params = LinearLayout.LayoutParams(seatSize, seatSize)
                                    params.setMargins(seatGaping, seatGaping, seatGaping, seatGaping)
                                    seatView.layoutParams = params
                                    seatView.setPadding(0, 0, 0, seatGaping * 2)
                                    seatView.id = seatId
                                    seatView.gravity = Gravity.CENTER
                                    seatView.setBackgroundResource(R.drawable.ic_seats_book)
                                    seatView.setTextColor(Color.parseColor("#FFFFFF"))
                                    seatView.text = "$seatId"
                                    seatView.setTextColor(Color.parseColor("#FFFFFF"))
                                    seatView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.0F)
                                    seatView.setTextColor(Color.WHITE)
                                    seatView.tag = STATUS_AVAILABLE
                                    row!!.addView(seatView)
                                    seatViewList.add(seatView)
                                    seatView.setOnClickListener(this)
                                }
                                'R' -> {
                                    seatId++
                                    val seatView = TextView(this)
                                    val params = LinearLayout.LayoutParams(seatSize, seatSize)
                                    params.setMargins(seatGaping, seatGaping, seatGaping, seatGaping)
                                    seatView.layoutParams = params
                                    seatView.setPadding(0, 0, 0, seatGaping * 2)
                                    seatView.id = seatId
                                    seatView.gravity = Gravity.CENTER
                                    seatView.setBackgroundResource(R.drawable.ic_seats_reserved)
                                    seatView.setTextColor(Color.parseColor("#FFFFFF"))
                                    seatView.text = "$seatId"
                                    seatView.setTextColor(Color.parseColor("#FFFFFF"))
                                    seatView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.0F)
                                    seatView.setTextColor(Color.WHITE)
                                    seatView.tag = STATUS_RESERVED
                                    row!!.addView(seatView)
                                    seatViewList.add(seatView)
                                    seatView.setOnClickListener(this)
                                }
                                '_' -> {
                                    val aisleView = TextView(this)
                                    val params = LinearLayout.LayoutParams(seatSize, seatSize)
                                    params.setMargins(
                                        seatGaping, seatGaping,
                                        seatGaping, seatGaping
                                    )
                                    aisleView.layoutParams = params
                                    aisleView.setBackgroundColor(Color.TRANSPARENT)
                                    aisleView.text = ""
                                    row!!.addView(aisleView)
                                }
                            }
                        }
                    }

                    if (response.return_seat_arr.size == 10) {
                        // Rows are again six characters. Seat "2" → 37 falls in row "_AAA_", which
                        // starts at 36.
                        var seatMap = "_____/_____/_____/____R/_A___/_____/_AAA_/_____/_AAA_/_____/_AAA_/"
                        // Ten seats means one single seat at 25, then three rows of three. For
                        // example, "7" maps to 51, the third 'A' of row "_AAA_" at 48–52.
                        if (bookedSeatList.size > 0) {
                            for (i in bookedSeatList) {
                                if (i == "1") {
                                    seatMap = changeCharInPosition(25, 'U', seatMap)
                                } else if (i == "2") {
                                    seatMap = changeCharInPosition(37, 'U', seatMap)
                                } else if (i == "3") {
                                    seatMap = changeCharInPosition(38, 'U', seatMap)
                                } else if (i == "4") {
                                    seatMap = changeCharInPosition(39, 'U', seatMap)
                                } else if (i == "5") {
                                    seatMap = changeCharInPosition(49, 'U', seatMap)
                                } else if (i == "6") {
                                    seatMap = changeCharInPosition(50, 'U', seatMap)
                                } else if (i == "7") {
                                    seatMap = changeCharInPosition(51, 'U', seatMap)
                                } else if (i == "8") {
                                    seatMap = changeCharInPosition(61, 'U', seatMap)
                                } else if (i == "9") {
                                    seatMap = changeCharInPosition(62, 'U', seatMap)
                                } else if (i == "10") {
                                    seatMap = changeCharInPosition(63, 'U', seatMap)
                                } else {
                                    // Any unknown name restores the unmarked 10-seat template.
                                    seatMap = "_____/_____/_____/____R/_A___/_____/_AAA_/_____/_AAA_/_____/_AAA_/"
                                }
                            }
                        }
                        var busSeatString = "/" + seatMap
                        val busLayout = LinearLayout(this)
                        val busLayoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        busLayout.setOrientation(LinearLayout.VERTICAL)
                        busLayout.setBackground(resources.getDrawable(R.drawable.bus))
                        busLayout.setLayoutParams(busLayoutParams)
                        busLayout.setPadding(
                            seatGaping * 8,
                            seatGaping * 8,
                            seatGaping * 8,
                            seatGaping * 8
                        )
                        this.layout!!.addView(busLayout)
                        val count = busSeatString.length
                        var row: LinearLayout? = null
                        var seatId = -1
                        for (i in 0 until count) {
                            // This is the same per-character build as the other branches, written
                            // as an if chain, and unknown characters are skipped.
                            if (busSeatString[i] == '/') {
                                row = LinearLayout(this)
                                row.orientation = LinearLayout.HORIZONTAL
                                busLayout.addView(row)
                            } else if (busSeatString[i] == 'U') {
                                seatId++
                                val seatView = TextView(this)
                                val params = LinearLayout.LayoutParams(seatSize, seatSize)
                                params.setMargins(seatGaping, seatGaping, seatGaping, seatGaping)
                                seatView.layoutParams = params
                                seatView.setPadding(0, 0, 0, seatGaping * 2)
                                seatView.id = seatId
                                seatView.gravity = Gravity.CENTER
                                seatView.setBackgroundResource(R.drawable.ic_seats_booked)
                                seatView.setTextColor(Color.WHITE)
                                seatView.tag = STATUS_BOOKED
                                seatView.setTextColor(Color.parseColor("#FFFFFF"))
                                seatView.text = "$seatId"
                                seatView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.0F)
                                row!!.addView(seatView)
                                seatViewList.add(seatView)
                                seatView.setOnClickListener(this)
                            } else if (busSeatString[i] == 'A') {
                                seatId++
                                val seatView = TextView(this)
                                val params = LinearLayout.LayoutParams(seatSize, seatSize)
                                params.setMargins(seatGaping, seatGaping, seatGaping, seatGaping)
                                seatView.layoutParams = params
                                seatView.setPadding(0, 0, 0, seatGaping * 2)
                                seatView.id = seatId
                                seatView.gravity = Gravity.CENTER
                                seatView.setBackgroundResource(R.drawable.ic_seats_book)
                                seatView.text = "$seatId"
                                seatView.setTextColor(Color.parseColor("#FFFFFF"))
                                seatView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.0F)
                                seatView.setTextColor(Color.WHITE)
                                seatView.tag = STATUS_AVAILABLE
                                row!!.addView(seatView)
                                seatViewList.add(seatView)
                                seatView.setOnClickListener(this)
                            } else if (busSeatString[i] == 'R') {
                                seatId++
                                val seatView = TextView(this)
                                val params = LinearLayout.LayoutParams(seatSize, seatSize)
                                params.setMargins(seatGaping, seatGaping, seatGaping, seatGaping)
                                seatView.layoutParams = params
                                seatView.setPadding(0, 0, 0, seatGaping * 2)
                                seatView.id = seatId
                                seatView.gravity = Gravity.CENTER
                                seatView.setBackgroundResource(R.drawable.ic_seats_reserved)
                                seatView.text = "$seatId"
                                seatView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.0F)
                                seatView.setTextColor(Color.WHITE)
                                seatView.tag = STATUS_RESERVED
                                row!!.addView(seatView)
                                seatViewList.add(seatView)
                                seatView.setOnClickListener(this)
                            } else if (busSeatString[i] == '_') {
                                val aisleView = TextView(this)
                                val params = LinearLayout.LayoutParams(seatSize, seatSize)
                                params.setMargins(
                                    seatGaping,
                                    seatGaping,
                                    seatGaping,
                                    seatGaping
                                )
                                aisleView.layoutParams = params
                                aisleView.setBackgroundColor(Color.TRANSPARENT)
                                aisleView.text = ""
                                row!!.addView(aisleView)
                            }
                        }
                    }
                } else {
                    // On the failure response, the dialog text comes from the response's error_msg
                    // field.
                    val dialog = DialogDoubleButton(
                        this,
                        null,
                        response.error_msg,
                        true,
                        null,
                        false
                    )
                    // OK closes the dialog and then finishes the activity, so no grid is ever
                    // shown for this response.
                    val listener = DoubleButtonDialogListener { dialogue ->
                        dialogue.messageDialog.dismiss()
                        finish()
                    }
                    dialog.okListener = listener
                    dialog.messageDialog.dismiss()
                    dialog.okButton.text = "OK"
                    dialog.show()
                }
            },
            { message: String ->
                showProgress(false)
                // The second callback receives an error text and shows it in a snackbar. The
                // screen stays open, with no grid.
                snackBarError(this, message)
            },
            {
                showProgress(false)
                // The third callback covers a missing connection. No grid is built, and nothing in
                // this class repeats the request.
                noInternetSnackBar(this)
            }
        )
    }


    /**
     * Returns a copy of str with one character replaced, leaving str itself unchanged. position
     * must lie within 0 until str.length, or the array write throws
     * ArrayIndexOutOfBoundsException, as position 5 would for "ab". The templates above are 72, 78
     * and 66 characters long.
     */
    fun changeCharInPosition(position: Int, ch: Char, str: String): String {
        val charArray = str.toCharArray()
        charArray[position] = ch
        return String(charArray)
    }


    /**
     * Joins ids with '|' and leaves no trailing separator. For ["3","7"] it first builds "3|7|",
     * then deletes the last '|' to give "3|7". An empty list returns "" directly, so lastIndexOf
     * never runs on an empty buffer.
     */
    fun getPipeSeparatedString(seatIds: java.util.ArrayList<String>): String {
        if (seatIds.size > 0) {
            val stringBuffer = StringBuffer()
            val separator = "|"
            for (seatId in seatIds) {
                stringBuffer.append(seatId)
                stringBuffer.append(separator)
            }

            stringBuffer.deleteCharAt(stringBuffer.lastIndexOf(separator))
            return stringBuffer.toString()
        } else {
            return ""
        }
    }

    // Seat map: '/' starts a row, 'U' booked, 'A' available, 'R' reserved, '_' empty space
    fun makeSeatView(seats: String) {
        // The seats string must start with '/'. No row exists until a '/' is read, so a leading
        // cell reaches row!! while it is still null. Ids follow the same scheme as above,
        // with the first seat character getting 0.
        val busLayout = LinearLayout(this)
        // Builds a grid from a string the caller supplies. Unlike the response branches, it marks
        // nothing as booked on its own, so any 'U' cells must already be in seats.
        val busLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        busLayout.orientation = LinearLayout.VERTICAL
        busLayout.background = resources.getDrawable(R.drawable.bus)
        busLayout.layoutParams = busLayoutParams
        busLayout.setPadding(
            seatGaping * 8, seatGaping * 8, seatGaping * 8,
            seatGaping * 8
        )
        // Each call adds another bus container to layout, so two calls show two grids.
        this.layout!!.addView(busLayout)
        val count = seats.length
        var row: LinearLayout? = null
        var seatId = -1
        for (i in 0 until count) {
            if (seats[i] == '/') {
                row = LinearLayout(this)
                row.orientation = LinearLayout.HORIZONTAL
                busLayout.addView(row)
            } else if (seats[i] == 'U') {
                seatId++
                val seatView = TextView(this)
                val params = LinearLayout.LayoutParams(seatSize, seatSize)
                params.setMargins(seatGaping, seatGaping, seatGaping, seatGaping)
                seatView.layoutParams = params
                seatView.setPadding(0, 0, 0, seatGaping * 2)
                seatView.id = seatId
                seatView.gravity = Gravity.CENTER
                seatView.setBackgroundResource(R.drawable.ic_seats_booked)
                seatView.setTextColor(Color.WHITE)
                seatView.tag = STATUS_BOOKED
                seatView.text = "$seatId"
                seatView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.0F)
                row!!.addView(seatView)
                seatViewList.add(seatView)
                seatView.setOnClickListener(this)
            } else if (seats[i] == '_') {
                val aisleView = TextView(this)
                val params = LinearLayout.LayoutParams(seatSize, seatSize)
                params.setMargins(
                    seatGaping,
                    seatGaping,
                    seatGaping,
                    seatGaping
                )
                aisleView.layoutParams = params
                aisleView.setBackgroundColor(Color.TRANSPARENT)
                aisleView.text = ""
                row!!.addView(aisleView)
            } else if (seats[i] == 'A') {
                seatId++
                val seatView = TextView(this)
                val params = LinearLayout.LayoutParams(seatSize, seatSize)
                params.setMargins(
                    seatGaping,
                    seatGaping,
                    seatGaping,
                    seatGaping
                )
                seatView.layoutParams = params
                seatView.setPadding(0, 0, 0, seatGaping * 2)
                seatView.id = seatId
                seatView.gravity = Gravity.CENTER
                seatView.setBackgroundResource(R.drawable.ic_seats_book)
                seatView.text = "$seatId"
                seatView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.0F)
                seatView.setTextColor(Color.WHITE)
                seatView.tag = STATUS_AVAILABLE
                row!!.addView(seatView)
                seatViewList.add(seatView)
                seatView.setOnClickListener(this)
            } else if (seats[i] == 'R') {
                seatId++
                val seatView = TextView(this)
                val params = LinearLayout.LayoutParams(seatSize, seatSize)
                params.setMargins(
                    seatGaping,
                    seatGaping,
                    seatGaping,
                    seatGaping
                )
                seatView.layoutParams = params
                seatView.setPadding(0, 0, 0, seatGaping * 2)
                seatView.id = seatId
                seatView.gravity = Gravity.CENTER
                seatView.setBackgroundResource(R.drawable.ic_seats_reserved)
                seatView.text = "$seatId"
                seatView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.0F)
                seatView.setTextColor(Color.WHITE)
                seatView.tag = STATUS_RESERVED
                row!!.addView(seatView)
                seatViewList.add(seatView)
                seatView.setOnClickListener(this)
            }
        }
    }

    /*
     * Shows the bus info popup over the given view
     */
    fun onButtonShowPopupWindowClick(view: View) {

        // inflate the layout of the popup window
        val inflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The view is inflated with a null parent, so the popup's size comes from the WRAP_CONTENT
        // values passed to PopupWindow.
        val popupView: View = inflater.inflate(R.layout.showbusinfo, null)

        // create the popup window
        val width = LinearLayout.LayoutParams.WRAP_CONTENT
        val height = LinearLayout.LayoutParams.WRAP_CONTENT
        val focusable = true // lets taps outside the popup also dismiss it
        val popupWindow = PopupWindow(popupView, width, height, focusable)

        // show the popup window
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0)
        // Any touch on the popup's content closes it. Returning true consumes the event so it
        // isn't passed on.
        popupView.setOnTouchListener { view, event ->
            // Close the popup
            popupWindow.dismiss()
            true
        }
    }

    override fun onClick(v: View) {
        // Only seat cells have this listener, and each carries an Int tag, so the cast holds for
        // every view that reaches here.
        if (v.tag as Int == STATUS_AVAILABLE) {
            // Tapping an available seat that is already picked releases it. Tapping an unpicked
            // one picks it if the limit allows.
            if (selectedIdsArray.contains(v.id.toString())) {
                // The leading ',' lets the first id also match ",id,". For example, removing 3
                // from "3,7," gives ",3,7," then ",7," and, after substring(1), "7,". Matching the
                // whole ",id," keeps id 1 from matching inside 11.
                selectedIds = ("," + selectedIds).replace(",${v.id},", ",").substring(1)
                v.setBackgroundResource(R.drawable.ic_seats_book)
                selectedIdsArray.remove(v.id.toString())
            } else {
                // Picks beyond no_of_returned_seats are ignored with no message. With a limit of 2
                // and ["3","7"] picked, tapping seat 9 changes nothing until one seat is released.
                if (selectedIdsArray.size < no_of_returned_seats!!.toInt()) {
                    selectedIds += "${v.id},"
                    v.setBackgroundResource(R.drawable.ic_seats_selected)
                    selectedIdsArray.add(v.id.toString())
                }
            }
        } else if (v.tag as Int == STATUS_BOOKED) {
            // The toast quotes the view id, which is also the number drawn on the cell.
            val m = getString(R.string.seat) + " ${v.id} " + getString(R.string.is_booked)
            Toast.makeText(this, m, Toast.LENGTH_SHORT).show()
        } else if (v.tag as Int == STATUS_RESERVED) {
            // Reserved cells other than id 0 give no feedback. In the three templates the 'R' is
            // the only reserved cell, and it has id 0.
            if (v.id == 0) {
                val m = getString(R.string.seat_reserved)
                Toast.makeText(this, m, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Required by OnSeatSelected. Seat taps go through onClick instead, so this does nothing.
     */
    override fun onSeatSelected(selectedSeatIndex: Int) {

    }
}
