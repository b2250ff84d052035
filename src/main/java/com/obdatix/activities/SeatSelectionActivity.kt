/*
 * Displays a bus seat map from the seat API, lets the rider pick exactly the requested number of
 * seats, and passes the picked seat numbers to the next booking screen. onCreate reads the trip
 * extras, wires the info and book buttons, and only then calls getSeatRequest. Its success handler
 * fills bookedSeatList, picks a fixed layout string by seat count, marks booked seats with 'U',
 * and turns each character into a row or cell view inside layout. Every seat cell carries its
 * status in tag and its running number in id. onClick uses both to grow or shrink selectedIdsArray
 * up to no_of_seats. The book button accepts the selection only when its size equals no_of_seats,
 * then sends it on pipe-joined by getPipeSeparatedString.
 */
package com.obdatix.activities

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
import com.obdatix.extensions.noInternetSnackBar
import com.obdatix.extensions.getSharedPrefInstance
import com.obdatix.extensions.snackBarError
import com.obdatix.model.RequestModel
import com.obdatix.utilsHelper.OnSeatSelected

import j.f.a.DialogDoubleButton
import j.f.a.DoubleButtonDialogListener

import sahl.tech.obdatix.R

/**
 * Registers itself as the click listener of every seat cell, so this class's View.OnClickListener
 * implementation only receives seat views; the info image and the book button get their own
 * anonymous listeners.
 */
class SeatSelectionActivity : AppBaseActivity(), OnSeatSelected, View.OnClickListener {
    /**
     * Container for the drawn bus. onCreate sets it before getSeatRequest runs, and each
     * successful response appends one more bus layout to it through layout!!.
     */
    var layout: ViewGroup? = null
    private var mToolbar: Toolbar? = null
    var infoImg: ImageView? = null
    var bookNowBtn: AppCompatButton? = null

    /**
     * Trip fields start as empty strings and are overwritten from intent extras in onCreate only
     * when the extra is present. They are passed to the seat API and forwarded unchanged to the
     * next screen.
     */
    var pickup_id: String?=""
    var return_id: String? = ""
    /**
     * "F" selects the one-way path in the book button handler; any other value sends the rider to
     * RoundTripTicketsActivity.
     */
    var is_return:String?="F"
    var date: String? = ""
    var com_id: String?=""
    var ticket_id: String?=""
    var return_date:String?=""
    var bus_id:String?=""

    /**
     * Number of seats the rider must pick. It caps selections in onClick and must be matched
     * exactly by the book button; with 0, no seat can be selected.
     */
    var no_of_seats: Int?=0

    /**
     * Names of the seats the server reports as booked, rebuilt on each successful response. The
     * layout branches compare these names with "1" to "14" to decide which cell to mark.
     */
    var bookedSeatList: ArrayList<String> = ArrayList()

    /**
     * Every seat cell (booked, available or reserved, but no spacers) in the order it was drawn;
     * this class appends to it and does not clear it.
     */
    var seatViewList: MutableList<TextView> = ArrayList()

    /**
     * Seat cell width and height in raw pixels, because LayoutParams takes pixel sizes. Spacer
     * cells use the same size so that the columns line up.
     */
    var seatSize = 70

    /**
     * Gap in pixels. It is each cell's margin on all four sides, twice it is the seat text's
     * bottom padding, and eight times it (80 px) is the bus layout's inner padding.
     */
    var seatGaping = 10

    /**
     * Status codes stored in each seat view's tag and read back by onClick; spacer cells get no
     * tag.
     */
    var STATUS_AVAILABLE = 1

    var STATUS_BOOKED = 2

    var STATUS_RESERVED = 3

    /**
     * Comma-terminated list of selected seat ids, such as "3,7,", kept in step with
     * selectedIdsArray by onClick.
     */
    var selectedIds: String = ""

    /**
     * Selected seat ids as strings. Its size is checked against no_of_seats, and its contents
     * become the pipe-joined extra for the next screen.
     */
    var selectedIdsArray: ArrayList<String> = ArrayList()
    /**
     * Required by OnSeatSelected; the body is empty because seat taps are handled in onClick.
     */
    override fun onSeatSelected(seatIndex: Int) {
    }
    /**
     * Fetches the seat list for one trip and, on success, draws the seat map; a non-success
     * response shows the server message in a dialog whose OK closes the screen.
     */
    private fun getSeatRequest(
        pickup_id: String,
        return_id: String,
        is_return: String,
        com_id: String,
        date: String,
        return_date: String,
        companyId: String,
        companyName: String,
        bus_id: String
    ) {
        // Progress is shown here and hidden first thing in each of the three callbacks below, so
        // every outcome clears it.
        showProgress(true)
        val request = RequestModel()
        request.is_return = is_return
        request.pickup_id = pickup_id
        request.return_id = return_id
        request.company_id = ""
        request.date = date
        request.return_date = return_date
        request.com_id = "0"
        request.no_passengers = ""

        request.bus_id = bus_id
        request.local = getSharedPrefInstance().getStringValue("selected_language")
        // callApi takes the request plus three handlers: the first receives the response object,
        // the second passes an error value to snackBarError, and the third shows
        // noInternetSnackBar. The API gets "0" and two empty strings in the company positions and
        // the selected_language preference last.
        callApi(
            getRestApis(false)
                .getSeatsAction(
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
            {
                showProgress(false)
                // error == 1 is the success path here; any other value falls through to the dialog
                // branch below.
                if (it.error==1){

                    // Cleared before refilling so that names from an earlier response do not pile
                    // up.
                    bookedSeatList.clear()
                    // A seat counts as booked when its id appears in booked_seat_arr. The list
                    // keeps the seat name, not the id, because the layout branches match on names;
                    // for example, a seat named "2" whose id is listed adds "2".
                    it.seat_arr.forEach{ seat ->
                        if (it.booked_seat_arr.contains(seat.id)){
                            bookedSeatList.add(seat.name)
                        }
                    }
                    Log.d("BOOKEDSEAT",bookedSeatList.size.toString())
                    // The seat count picks one of three hard-coded layouts (13, 14 or 10 seats),
                    // and any other count matches no branch, so nothing is drawn. In each layout
                    // string, '/' ends a row, '_' is an empty cell, 'R' is the reserved cell and
                    // 'A' is an available seat.
                    if (it.seat_arr.size!!.toInt()==13){
                        // For 13 seats, the 'A' cells sit at positions 25, 26, 37-40, 49, 50, 52
                        // and 61-64, in seat order 1 to 13, and the 'R' sits at 22. Marking turns
                        // a seat's 'A' into 'U'; for example, booked names ["2","9"] change
                        // positions 26 and 52.
                        var seatMap = "_____/_____/_____/____R/_AA__/_____/_AAAA/_____/_AA_A/_____/_AAAA/_____/"
                        if (bookedSeatList.isNotEmpty()){
                            // Each booked name is marked in turn, and seatMap is reassigned after
                            // every call, so the marks build up on the same string.
                            for (item in bookedSeatList) {
                                // Names "1" and "10" are tested before the when and go to
                                // positions 25 and 61, the first seats of the "_AA__" and last
                                // "_AAAA" rows.
                                if (item.equals("1")) {
                                    seatMap = changeCharInPosition(25,'U',seatMap)
                                }
                                else if (item.equals("10")) {
                                    seatMap = changeCharInPosition(61,'U',seatMap)
                                }else {
                                    // Names "2" to "13" map to their cell positions. Any other
                                    // name evaluates to the unmarked template string, which is
                                    // assigned to seatMap.
                                    seatMap = when (item) {
                                        "2" -> {
                                            changeCharInPosition(26,'U',seatMap)
                                        }
                                        "3" -> {
                                            changeCharInPosition(37,'U',seatMap)
                                        }
                                        "4" -> {
                                            changeCharInPosition(38,'U',seatMap)
                                        }
                                        "5" -> {
                                            changeCharInPosition(39,'U',seatMap)
                                        }
                                        "6" -> {
                                            changeCharInPosition(40,'U',seatMap)
                                        }
                                        "7" -> {
                                            changeCharInPosition(49,'U',seatMap)
                                        }
                                        "8" -> {
                                            changeCharInPosition(50,'U',seatMap)
                                        }
                                        "9" -> {
                                            changeCharInPosition(52,'U',seatMap)
                                        }

                                        "11" -> {
                                            changeCharInPosition(62,'U',seatMap)
                                        }
                                        "12" -> {
                                            changeCharInPosition(63,'U',seatMap)
                                        }
                                        "13" -> {
                                            changeCharInPosition(64,'U',seatMap)
                                        }
                                        else -> {
                                            "_____/_____/_____/____R/_AA__/_____/_AAAA/_____/_AA_A/_____/_AAAA/_____/"
                                        }
                                    }
                                }

                            }
                        }

                        // The leading "/" makes the first character open a row, so every later
                        // cell has a row to join; without it row is still null and the first row!!
                        // throws. It is added after marking, so the marking positions above count
                        // from the unprefixed string.
                        seatMap = "/$seatMap"
                        // The bus body is a vertical LinearLayout with the bus drawable as
                        // background; each '/' adds a horizontal row to it, and cells go into the
                        // latest row.
                        val busLayout = LinearLayout(this)
                        val busLayoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        busLayout.orientation = LinearLayout.VERTICAL

                        busLayout.background = resources.getDrawable(R.drawable.bus)
                        busLayout.layoutParams = busLayoutParams
                        // With the default gap this is 8 * 10 = 80 px of padding on every side.
                        busLayout.setPadding(8 * seatGaping, 8 * seatGaping, 8 * seatGaping, 8 * seatGaping)


                        // The view is appended to layout, so each successful response adds its own
                        // bus below whatever layout already holds.
                        layout!!.addView(busLayout)

                        var row: LinearLayout? = null
                        var seatParams: LinearLayout.LayoutParams? = null
                        var view: TextView? = null
                        // index starts at -1 and is bumped before each U, A or R cell, so the
                        // first such cell gets id 0. In all three layouts the 'R' comes before
                        // every seat, so the reserved cell is id 0 and seats get ids 1 to N in
                        // string order, matching their names.
                        var index = -1
                        var status: Int
                        val chars = seatMap.length
                        for (i in 0 until chars) {
                            if (seatMap[i] == '/') {
                                // Every '/' opens a new row, including the final one, which leaves
                                // an empty row at the bottom of the bus.
                                row = LinearLayout(this)
                                row!!.orientation = LinearLayout.HORIZONTAL
                                busLayout.addView(row)
                                continue
                            } else if (seatMap[i] == 'U') {
                                // for bookerd
                                index++
                                view = TextView(this)
                                seatParams = LinearLayout.LayoutParams(
                                    seatSize, seatSize
                                )
                                seatParams!!.setMargins(seatGaping, seatGaping, seatGaping, seatGaping)
                                view!!.layoutParams = seatParams
                                // A bottom padding of 2 * seatGaping (20 px) shifts the centered
                                // number upward.
                                view.setPadding(0, 0, 0, seatGaping * 2)
                                // The id doubles as the seat number that onClick shows in its
                                // toast, stores in selectedIdsArray and sends on.
                                view.id = index
                                view.gravity = Gravity.CENTER
                                view.setBackgroundResource(R.drawable.ic_seats_booked)
                                view.setTextColor(Color.WHITE)
                                view.tag = STATUS_BOOKED
                                view.text = index.toString() + ""
                                view.setTextColor(Color.parseColor("#FFFFFF"))
                                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f)

                                row!!.addView(view)
                                seatViewList.add(view)
                                view.setOnClickListener(this)
                            } else if (seatMap[i] == 'A') {
                                // for available
                                index++
                                view = TextView(this)
                                seatParams = LinearLayout.LayoutParams(
                                    seatSize, seatSize
                                )
                                seatParams!!.setMargins(seatGaping, seatGaping, seatGaping, seatGaping)
                                view!!.layoutParams = seatParams
                                view.setPadding(0, 0, 0, seatGaping * 2)
                                view.id = index
                                view.gravity = Gravity.CENTER
                                view.setBackgroundResource(R.drawable.ic_seats_book)
                                view.text = index.toString() + ""

                                view.setTextColor(Color.parseColor("#FFFFFF"))
                                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f)
                                status = STATUS_AVAILABLE
                                view.setTextColor(Color.WHITE)
                                view.tag = status
                                row!!.addView(view)
                                seatViewList.add(view)
                                view.setOnClickListener(this)
                            } else if (seatMap[i] == 'R') {
                                // for reserved
                                index++
                                view = TextView(this)
                                seatParams = LinearLayout.LayoutParams(
                                    seatSize, seatSize
                                )
                                seatParams!!.setMargins(seatGaping, seatGaping, seatGaping, seatGaping)
                                view!!.layoutParams = seatParams
                                view.setPadding(0, 0, 0, seatGaping * 2)
                                view.id = index
                                view.gravity = Gravity.CENTER
                                view.setBackgroundResource(R.drawable.ic_seats_reserved)
                                view.text = index.toString() + ""

                                view.setTextColor(Color.parseColor("#FFFFFF"))
                                view.setTextColor(Color.parseColor("#FFFFFF"))
                                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f)
                                status = STATUS_RESERVED
                                view.setTextColor(Color.WHITE)
                                view.tag = status
                                row!!.addView(view)
                                seatViewList.add(view)
                                view.setOnClickListener(this)
                            } else if (seatMap[i] == '_') {
                                // for vertical spaces
                                view = TextView(this)
                                seatParams = LinearLayout.LayoutParams(
                                    seatSize, seatSize
                                )
                                seatParams!!.setMargins(seatGaping, seatGaping, seatGaping, seatGaping)
                                view!!.layoutParams = seatParams
                                view.setBackgroundColor(Color.TRANSPARENT)
                                view.text = ""
                                row!!.addView(view)
                                continue
                            }
                            continue
                        }

                    }
                    // 14-seat layout: 'R' at 19 and 'A' cells at 21, 22, 31-33, 43, 44, 46, 55,
                    // 56, 58, 67, 68 and 70, matched to the names "1" to "14" in that order by the
                    // when below.
                    if (it.seat_arr.size!!.toInt()==14){
                        var seatMap = "_____/_____/_____/_R_AA/_____/_AAA_/_____/_AA_A/_____/_AA_A/_____/_AA_A/_____/"
                        if (bookedSeatList.isNotEmpty()){
                            for (item in bookedSeatList) {
                                // Each listed name returns the map with its cell set to 'U'. For
                                // example, "6" sets position 43, the first seat of the "_AA_A/"
                                // row that starts at 42.
                                seatMap = when (item) {
                                    "1" -> {
                                        changeCharInPosition(21,'U',seatMap)
                                    }
                                    "2" -> {
                                        changeCharInPosition(22,'U',seatMap)
                                    }
                                    "3" -> {
                                        changeCharInPosition(31,'U',seatMap)
                                    }
                                    "4" -> {
                                        changeCharInPosition(32,'U',seatMap)
                                    }
                                    "5" -> {
                                        changeCharInPosition(33,'U',seatMap)
                                    }
                                    "6" -> {
                                        changeCharInPosition(43,'U',seatMap)
                                    }
                                    "7" -> {
                                        changeCharInPosition(44,'U',seatMap)
                                    }
                                    "8" -> {
                                        changeCharInPosition(46,'U',seatMap)
                                    }
                                    "9" -> {
                                        changeCharInPosition(55,'U',seatMap)
                                    }
                                    "10" -> {
                                        changeCharInPosition(56,'U',seatMap)
                                    }
                                    "11" -> {
                                        changeCharInPosition(58,'U',seatMap)
                                    }
                                    "12" -> {
                                        changeCharInPosition(67,'U',seatMap)
                                    }
                                    "13" -> {
                                        changeCharInPosition(68,'U',seatMap)
                                    }
                                    "14" -> {
                                        changeCharInPosition(70,'U',seatMap)
                                    }
                                    else -> {
                                        "_____/_____/_____/_R_AA/_____/_AAA_/_____/_AA_A/_____/_AA_A/_____/_AA_A/_____/"
                                    }
                                }
                            }
                        }

                        seatMap = "/$seatMap"
                        // The drawing below follows the 13-seat branch step for step; only the map
                        // string differs.
                        val busLayout = LinearLayout(this)
                        val busLayoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        busLayout.orientation = LinearLayout.VERTICAL
                        busLayout.background = resources.getDrawable(R.drawable.bus)
                        busLayout.layoutParams = busLayoutParams
                        busLayout.setPadding(8 * seatGaping, 8 * seatGaping, 8 * seatGaping, 8 * seatGaping)


                        layout!!.addView(busLayout)

                        var row: LinearLayout? = null
                        var seatParams: LinearLayout.LayoutParams? = null
                        var view: TextView? = null
                        // Here the 'R' at 19 also precedes every seat, so it gets id 0 and the
                        // seats get ids 1 to 14.
                        var index = -1
                        var status: Int
                        val chars = seatMap.length
                        for (i in 0 until chars) {
                            if (seatMap[i] == '/') {
                                row = LinearLayout(this)
                                row!!.orientation = LinearLayout.HORIZONTAL
                                busLayout.addView(row)
                                continue
                            } else if (seatMap[i] == 'U') {
                                // for bookerd
                                index++
                                view = TextView(this)
                                seatParams = LinearLayout.LayoutParams(
                                    seatSize, seatSize
                                )
                                seatParams!!.setMargins(seatGaping, seatGaping, seatGaping, seatGaping)
                                view!!.layoutParams = seatParams
                                view.setPadding(0, 0, 0, seatGaping * 2)
                                view.id = index
                                view.gravity = Gravity.CENTER
                                view.setBackgroundResource(R.drawable.ic_seats_booked)
                                view.setTextColor(Color.WHITE)
                                view.tag = STATUS_BOOKED
                                view.setTextColor(Color.parseColor("#FFFFFF"))
                                view.text = index.toString() + ""
                                view.setTextColor(Color.parseColor("#FFFFFF"))
                                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f)
                                row!!.addView(view)
                                seatViewList.add(view)
                                view.setOnClickListener(this)
                            } else if (seatMap[i] == 'A') {
                                // for available
                                index++
                                view = TextView(this)
                                seatParams = LinearLayout.LayoutParams(
                                    seatSize, seatSize
                                )
                                seatParams!!.setMargins(seatGaping, seatGaping, seatGaping, seatGaping)
                                view!!.layoutParams = seatParams
                                view.setPadding(0, 0, 0, seatGaping * 2)
                                view.id = index
                                view.gravity = Gravity.CENTER
                                view.setBackgroundResource(R.drawable.ic_seats_book)
                                view.setTextColor(Color.parseColor("#FFFFFF"))
                                view.text = index.toString() + ""

                                view.setTextColor(Color.parseColor("#FFFFFF"))
                                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f)
                                status = STATUS_AVAILABLE
                                view.setTextColor(Color.WHITE)
                                view.tag = status
                                row!!.addView(view)
                                seatViewList.add(view)
                                view.setOnClickListener(this)
                            } else if (seatMap[i] == 'R') {
                                // for reserved
                                index++
                                view = TextView(this)
                                seatParams = LinearLayout.LayoutParams(
                                    seatSize, seatSize
                                )
                                seatParams!!.setMargins(seatGaping, seatGaping, seatGaping, seatGaping)
                                view!!.layoutParams = seatParams
                                view.setPadding(0, 0, 0, seatGaping * 2)
                                view.id = index
                                view.gravity = Gravity.CENTER
                                view.setBackgroundResource(R.drawable.ic_seats_reserved)
                                view.setTextColor(Color.parseColor("#FFFFFF"))
                                view.text = index.toString() + ""

                                view.setTextColor(Color.parseColor("#FFFFFF"))
                                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f)
                                status = STATUS_RESERVED
                                view.setTextColor(Color.WHITE)
                                view.tag = status
                                row!!.addView(view)
                                seatViewList.add(view)
                                view.setOnClickListener(this)
                            } else if (seatMap[i] == '_') {
                                // for vertical spaces
                                view = TextView(this)
                                seatParams = LinearLayout.LayoutParams(
                                    seatSize, seatSize
                                )
                                seatParams!!.setMargins(seatGaping, seatGaping, seatGaping, seatGaping)
                                view!!.layoutParams = seatParams
                                view.setBackgroundColor(Color.TRANSPARENT)
                                view.text = ""
                                row!!.addView(view)
                                continue
                            }
                            continue
                        }

                    }
                    // 10-seat layout: 'R' at 22 and 'A' cells at 25, 37-39, 49-51 and 61-63 for
                    // the names "1" to "10". Unlike the other two, this string has no trailing
                    // empty row before its last '/'.
                    if (it.seat_arr.size!!.toInt()==10){
                        var seatMap = "_____/_____/_____/____R/_A___/_____/_AAA_/_____/_AAA_/_____/_AAA_/"
                        if (bookedSeatList.isNotEmpty()){
                            for (item in bookedSeatList) {
                                // For example, booked names ["1","8"] set positions 25 and 61, the
                                // lone seat in the "_A___" row and the first seat of the last row.
                                seatMap = when (item) {
                                    "1" -> {
                                        changeCharInPosition(25,'U',seatMap)
                                    }
                                    "2" -> {
                                        changeCharInPosition(37,'U',seatMap)
                                    }
                                    "3" -> {
                                        changeCharInPosition(38,'U',seatMap)
                                    }
                                    "4" -> {
                                        changeCharInPosition(39,'U',seatMap)
                                    }
                                    "5" -> {
                                        changeCharInPosition(49,'U',seatMap)
                                    }
                                    "6" -> {
                                        changeCharInPosition(50,'U',seatMap)
                                    }
                                    "7" -> {
                                        changeCharInPosition(51,'U',seatMap)
                                    }
                                    "8" -> {
                                        changeCharInPosition(61,'U',seatMap)
                                    }
                                    "9" -> {
                                        changeCharInPosition(62,'U',seatMap)
                                    }
                                    "10" -> {
                                        changeCharInPosition(63,'U',seatMap)
                                    }
                                    else -> {
                                        "_____/_____/_____/____R/_A___/_____/_AAA_/_____/_AAA_/_____/_AAA_/"
                                    }
                                }
                            }
                        }

                        seatMap = "/$seatMap"
                        val busLayout = LinearLayout(this)
                        val busLayoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        busLayout.orientation = LinearLayout.VERTICAL
                        busLayout.background = resources.getDrawable(R.drawable.bus)
                        busLayout.layoutParams = busLayoutParams
                        busLayout.setPadding(8 * seatGaping, 8 * seatGaping, 8 * seatGaping, 8 * seatGaping)


                        layout!!.addView(busLayout)

                        var row: LinearLayout? = null
                        var seatParams: LinearLayout.LayoutParams? = null
                        var view: TextView? = null
                        // With the 'R' at 22 ahead of all ten seats, the reserved cell is id 0 and
                        // the seats are ids 1 to 10.
                        var index = -1
                        var status: Int
                        val chars = seatMap.length
                        for (i in 0 until chars) {
                            if (seatMap[i] == '/') {
                                row = LinearLayout(this)
                                row!!.orientation = LinearLayout.HORIZONTAL
                                busLayout.addView(row)
                                continue
                            } else if (seatMap[i] == 'U') {
                                // for bookerd
                                index++
                                view = TextView(this)
                                seatParams = LinearLayout.LayoutParams(
                                    seatSize, seatSize
                                )
                                seatParams!!.setMargins(seatGaping, seatGaping, seatGaping, seatGaping)
                                view!!.layoutParams = seatParams
                                view.setPadding(0, 0, 0, seatGaping * 2)
                                view.id = index
                                view.gravity = Gravity.CENTER
                                view.setBackgroundResource(R.drawable.ic_seats_booked)
                                view.setTextColor(Color.WHITE)
                                view.tag = STATUS_BOOKED
                                view.setTextColor(Color.parseColor("#FFFFFF"))
                                view.text = index.toString() + ""
                                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f)
                                row!!.addView(view)
                                seatViewList.add(view)
                                view.setOnClickListener(this)
                            } else if (seatMap[i] == 'A') {
                                // for available
                                index++
                                view = TextView(this)
                                seatParams = LinearLayout.LayoutParams(
                                    seatSize, seatSize
                                )
                                seatParams!!.setMargins(seatGaping, seatGaping, seatGaping, seatGaping)
                                view!!.layoutParams = seatParams
                                view.setPadding(0, 0, 0, seatGaping * 2)
                                view.id = index
                                view.gravity = Gravity.CENTER
                                view.setBackgroundResource(R.drawable.ic_seats_book)
                                view.text = index.toString() + ""

                                view.setTextColor(Color.parseColor("#FFFFFF"))
                                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f)
                                status = STATUS_AVAILABLE
                                view.setTextColor(Color.WHITE)
                                view.tag = status
                                row!!.addView(view)
                                seatViewList.add(view)
                                view.setOnClickListener(this)
                            } else if (seatMap[i] == 'R') {
                                // for reserved
                                index++
                                view = TextView(this)
                                seatParams = LinearLayout.LayoutParams(
                                    seatSize, seatSize
                                )
                                seatParams!!.setMargins(seatGaping, seatGaping, seatGaping, seatGaping)
                                view!!.layoutParams = seatParams
                                view.setPadding(0, 0, 0, seatGaping * 2)
                                view.id = index
                                view.gravity = Gravity.CENTER
                                view.setBackgroundResource(R.drawable.ic_seats_reserved)
                                view.text = index.toString() + ""
                                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f)
                                status = STATUS_RESERVED
                                view.setTextColor(Color.WHITE)
                                view.tag = status
                                row!!.addView(view)
                                seatViewList.add(view)
                                view.setOnClickListener(this)
                            } else if (seatMap[i] == '_') {
                                // for vertical spaces
                                view = TextView(this)
                                seatParams = LinearLayout.LayoutParams(
                                    seatSize, seatSize
                                )
                                seatParams!!.setMargins(seatGaping, seatGaping, seatGaping, seatGaping)
                                view!!.layoutParams = seatParams
                                view.setBackgroundColor(Color.TRANSPARENT)
                                view.text = ""
                                row!!.addView(view)
                                continue
                            }
                        }

                    }

                }
                else{
                   // Failure path: shows error_msg with an OK button whose listener dismisses the
                   // dialog and finishes this activity, so no seat map is drawn.
                   val dialog = DialogDoubleButton(this, null, it.error_msg, true, null, false)
                    dialog.okListener = object :
                        DoubleButtonDialogListener {
                        override fun onClick(clicked: DialogDoubleButton) {
                            clicked.messageDialog.dismiss()
                            this@SeatSelectionActivity.finish()
                        }}
                    dialog.messageDialog.dismiss()
                    dialog.okButton.setText("OK")
                    dialog.show()
                }

            },
            {
                // Error callback: hides progress and reports the error value through
                // snackBarError, leaving the screen open.
                showProgress(false)
                snackBarError(this,it)
            },
            {
                // Third callback: hides progress and shows noInternetSnackBar; nothing is drawn,
                // and this code makes no retry.
                showProgress(false)
                noInternetSnackBar(this)
            })

    }
    /**
     * Returns a new string with the character at position replaced. Position must lie in 0 until
     * str.length, or the array write throws ArrayIndexOutOfBoundsException. For example, (25, 'U')
     * on the 13-seat map turns its "_AA__/" row into "_UA__/".
     */
    fun changeCharInPosition(position:Int, ch:Char,str :String) :String{
        val arr = str.toCharArray();
        arr[position]=ch;
        return String(arr)
    }
    /**
     * Joins the ids with '|' by appending each id plus a separator and then deleting the last
     * separator, so ["3","7"] builds "3|7|" and returns "3|7". An empty list skips the builder and
     * returns an empty string, which keeps deleteCharAt from receiving lastIndexOf's -1.
     */
    fun getPipeSeparatedString(seatIds: ArrayList<String>): String {
        if (seatIds.size > 0) {
            val stringBuilder = StringBuffer()
            for (i in seatIds) {
                stringBuilder.append(i)
                stringBuilder.append("|")
            }
            stringBuilder.deleteCharAt(stringBuilder.lastIndexOf("|"))
            return stringBuilder.toString()
        }
        return ""
    }
    /**
     * Draws a layout string with the same character rules as the branches in getSeatRequest. The
     * string must start with '/' because cells are added to row!!, and characters other than '/',
     * U, A, R and '_' add nothing.
     */
    fun makeSeatView(seatMap: String) {
        val busLayout = LinearLayout(this)
        val busLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        busLayout.orientation = LinearLayout.VERTICAL
        busLayout.background = resources.getDrawable(R.drawable.bus)
        busLayout.layoutParams = busLayoutParams
        busLayout.setPadding(8 * seatGaping, 8 * seatGaping, 8 * seatGaping, 8 * seatGaping)


        layout!!.addView(busLayout)

        var row: LinearLayout? = null
        var seatParams: LinearLayout.LayoutParams? = null
        var view: TextView? = null
        // Ids count only seat cells, starting at 0, so spacers and row breaks never use up an id.
        var index = -1
        var status: Int
        val chars = seatMap.length
        for (i in 0 until chars) {
            if (seatMap[i] == '/') {
                row = LinearLayout(this)
                row!!.orientation = LinearLayout.HORIZONTAL
                busLayout.addView(row)
                continue
            } else if (seatMap[i] == 'U') {
                // for bookerd
                index++
                view = TextView(this)
                seatParams = LinearLayout.LayoutParams(
                    seatSize, seatSize
                )
                seatParams!!.setMargins(seatGaping, seatGaping, seatGaping, seatGaping)
                view!!.layoutParams = seatParams
                view.setPadding(0, 0, 0, seatGaping * 2)
                view.id = index
                view.gravity = Gravity.CENTER
                view.setBackgroundResource(R.drawable.ic_seats_booked)
                view.setTextColor(Color.WHITE)
                view.tag = STATUS_BOOKED
                view.text = index.toString() + ""
                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f)
                row!!.addView(view)
                seatViewList.add(view)
                view.setOnClickListener(this)
            } else if (seatMap[i] == 'A') {
                // for available
                index++
                view = TextView(this)
                seatParams = LinearLayout.LayoutParams(
                    seatSize, seatSize
                )
                seatParams!!.setMargins(seatGaping, seatGaping, seatGaping, seatGaping)
                view!!.layoutParams = seatParams
                view.setPadding(0, 0, 0, seatGaping * 2)
                view.id = index
                view.gravity = Gravity.CENTER
                view.setBackgroundResource(R.drawable.ic_seats_book)
                view.text = index.toString() + ""

                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f)
                status = STATUS_AVAILABLE
                view.setTextColor(Color.WHITE)
                view.tag = status
                row!!.addView(view)
                seatViewList.add(view)
                view.setOnClickListener(this)
            } else if (seatMap[i] == 'R') {
                // for reserved
                index++
                view = TextView(this)
                seatParams = LinearLayout.LayoutParams(
                    seatSize, seatSize
                )
                seatParams!!.setMargins(seatGaping, seatGaping, seatGaping, seatGaping)
                view!!.layoutParams = seatParams
                view.setPadding(0, 0, 0, seatGaping * 2)
                view.id = index
                view.gravity = Gravity.CENTER
                view.setBackgroundResource(R.drawable.ic_seats_reserved)
                view.text = index.toString() + ""

                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f)
                status = STATUS_RESERVED
                view.setTextColor(Color.WHITE)
                view.tag = status
                row!!.addView(view)
                seatViewList.add(view)
                view.setOnClickListener(this)
            } else if (seatMap[i] == '_') {
                // for vertical spaces
                view = TextView(this)
                seatParams = LinearLayout.LayoutParams(
                    seatSize, seatSize
                )
                seatParams!!.setMargins(seatGaping, seatGaping, seatGaping, seatGaping)
                view!!.layoutParams = seatParams
                view.setBackgroundColor(Color.TRANSPARENT)
                view.text = ""
                row!!.addView(view)
                continue
            }
            continue
        }
    }
    /**
     * Shows the showbusinfo layout in a wrap-content popup centered in the tapped view's window; a
     * touch on the popup content closes it.
     */
    fun onButtonShowPopupWindowClick(view: View) {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // inflate the layout of the popup window
        val popupView = inflater.inflate(R.layout.showbusinfo, null)

        // create the popup window
        val width = LinearLayout.LayoutParams.WRAP_CONTENT
        val height = LinearLayout.LayoutParams.WRAP_CONTENT
        val focusable = true // lets taps outside the popup also dismiss it
        val popupWindow = PopupWindow(popupView, width, height, focusable)

        // show the popup window
        // which view you pass in doesn't matter, it is only used for the window tolken
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0)

        // dismiss the popup window when touched
        popupView.setOnTouchListener(View.OnTouchListener{ v, event ->
            popupWindow.dismiss()
            // Returns true so that the touch counts as consumed once the popup is dismissed.
            true
        });

    }

    /**
     * Seat tap handler. The cast of tag to Int works because only seat cells, which always carry
     * an Int status tag, register this activity as their listener.
     */
    override fun onClick(v: View) {
        val seatType = v.tag as Int

        // Tapping an available seat toggles it: a selected seat is deselected, and an unselected
        // one is selected only while fewer than no_of_seats are chosen. For example, with 2
        // required and 2 chosen, a third seat's tap changes nothing.
        if (seatType == STATUS_AVAILABLE) {
            if(selectedIdsArray.contains(v.id.toString())){
                // Removes the id by framing it with commas. With selectedIds "3,7," and id 3,
                // ",3,7," becomes ",7," and substring(1) leaves "7,"; the leading comma lets the
                // first entry match the same pattern as the rest.
                selectedIds = ("," + selectedIds).replace("," + v.id.toString() + ",", ",").substring(1)
                v.setBackgroundResource(R.drawable.ic_seats_book)
                selectedIdsArray.remove(v.id.toString())
            }else{
                if(selectedIdsArray.size < no_of_seats!!){
                    // Appends "id," so the list stays comma-terminated, going from "" to "3," to
                    // "3,7,".
                    selectedIds =selectedIds+v.id+","
                    v.setBackgroundResource(R.drawable.ic_seats_selected)
                    selectedIdsArray.add(v.id.toString())
                }
            }
        } else if (seatType == STATUS_BOOKED) {
            // Booked seats cannot be selected. The toast joins the seat string, the view id and
            // the is_booked string with spaces.
            Toast.makeText(this, getString(R.string.seat)+" "+v.id.toString()+" "+ getString(R.string.is_booked), Toast.LENGTH_SHORT).show()
        } else if (seatType == STATUS_RESERVED) {
            // Only the reserved cell with id 0 answers with a toast; a reserved tap with any other
            // id does nothing.
            if (v.id == 0) {
                Toast.makeText(this, getString(R.string.seat_reserved), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Views are bound and extras read before getSeatRequest, which uses the extras and draws into
     * layout.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_seat_selection)
        mToolbar = findViewById(R.id.mToolbar)
        setToolbar(mToolbar!!)
        supportActionBar!!.title = getString(R.string.select_seats)
        layout = findViewById(R.id.layoutSeat)
        infoImg = findViewById(R.id.infoImg)
        bookNowBtn=findViewById(R.id.bookNowBtn)
        // Each extra replaces its default only when present, so absent extras leave "" (or "F" for
        // is_return).
        if (intent.hasExtra("pickup_id")) {
            pickup_id=intent.getStringExtra("pickup_id")
        }
        if (intent.hasExtra("return_id")) {
            return_id=intent.getStringExtra("return_id")
        }
        if (intent.hasExtra("is_return")) {
            is_return=intent.getStringExtra("is_return")
        }
        if (intent.hasExtra("date")) {
            date=intent.getStringExtra("date")
        }
        if (intent.hasExtra("return_date")) {
            return_date=intent.getStringExtra("return_date")
        }
        if (intent.hasExtra("bus_id")) {
            bus_id=intent.getStringExtra("bus_id")
        }
        if (intent.hasExtra("no_of_seats")) {
            // Read with getIntExtra and default 0, so the caller must put this extra as an Int for
            // its value to arrive.
            no_of_seats=intent.getIntExtra("no_of_seats",0)
        }

        // The company id arrives under the key "COMID" and is forwarded under the same key.
        if (intent.hasExtra("COMID")) {
            com_id=intent.getStringExtra("COMID")
        }
        if (intent.hasExtra("ticket_id")) {
            ticket_id=intent.getStringExtra("ticket_id")
        }

        // The info image opens the bus info popup, passing itself as the view that supplies the
        // window.
        infoImg!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                onButtonShowPopupWindowClick(v!!)
            }

        })
        // Book button: checks the selection count, then forwards the trip and the chosen seats to
        // one of two screens depending on is_return.
        bookNowBtn!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                Log.d("selectedIdsArray",selectedIdsArray.size.toString()+"FDF")
                Log.d("SEATS_SIZE",no_of_seats.toString())
               // Requires exactly no_of_seats selections. Otherwise it shows a dialog with the
               // select_seats text and returns without navigating; for example, with 2 required
               // and 1 chosen, the dialog appears.
               if (no_of_seats == null || selectedIdsArray.size != no_of_seats!!) {
                    val dialog = DialogDoubleButton(this@SeatSelectionActivity, null, resources.getString(R.string.select_seats), true, null, false)
                    dialog.okListener = object :
                        DoubleButtonDialogListener {
                        override fun onClick(clicked: DialogDoubleButton) {
                            clicked.messageDialog.dismiss()
                        }}
                    dialog.messageDialog.dismiss()
                    dialog.okButton.setText("OK")
                    dialog.show()
                    return
                }
                // is_return "F" goes to BusBookingDetail and anything else to
                // RoundTripTicketsActivity; both screens get the same set of extras.
                if(is_return.equals("F")){
                    // setIntent replaces this activity's own intent. The following intent.putExtra
                    // calls and startActivity(intent) therefore work on this new Intent, not on
                    // the one that started this screen.
                    setIntent(Intent(this@SeatSelectionActivity,BusBookingDetail::class.java))
                    intent.putExtra("pickup_id",pickup_id)
                    intent.putExtra("return_id",return_id)
                    intent.putExtra("is_return",is_return)
                    intent.putExtra("date",date)
                    intent.putExtra("return_date",return_date)
                    intent.putExtra("bus_id",bus_id)
                    intent.putExtra("no_of_seats",no_of_seats)
                    intent.putExtra("ticket_id",ticket_id)


                    // Carries the selected seat ids pipe-joined, such as "3|7", from
                    // getPipeSeparatedString.
                    intent.putExtra("no_of_selected_seats",getPipeSeparatedString(selectedIdsArray))
                    intent.putExtra("COMID",com_id)
                }
                else {
                    setIntent(Intent(this@SeatSelectionActivity, RoundTripTicketsActivity::class.java))
                    intent.putExtra("pickup_id",pickup_id)
                    intent.putExtra("return_id",return_id)
                    intent.putExtra("is_return",is_return)
                    intent.putExtra("date",date)
                    intent.putExtra("bus_id",bus_id)
                    intent.putExtra("ticket_id",ticket_id)
                    intent.putExtra("return_date",return_date)
                    intent.putExtra("COMID",com_id)
                    intent.putExtra("no_of_seats",no_of_seats)
                    intent.putExtra("no_of_selected_seats",getPipeSeparatedString(selectedIdsArray))
                }
                // Starts the chosen screen without finishing this activity, so this activity stays
                // on the back stack.
                startActivity(intent)

            }

        })
        // Runs last so that layout and the trip fields are set before the response is handled; "0"
        // and two empty strings fill the company arguments.
        getSeatRequest(pickup_id!!,return_id!!,is_return!!,"0",date!!,return_date!!,"","",bus_id!!)
    }

}
