/*
 * Shows a room-booking summary and moves the guest on to billing. onCreate reads the booking
 * parameters from the launching Intent, copies guest counts into the shared lists in Constants,
 * and then calls bookNowRequest. That request asks the server for prices and fills the text views
 * and two recycler lists. A voucher goes through pjActionApplyCode, which stores the code only
 * once the server accepts it and then calls bookNowRequest again. Tapping an extra also repeats
 * the request, and the checkout button passes the same state on to HotelBillingDetailActivity.
 */
package com.obdatix.activities

import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.obdatix.AppBaseActivity
import com.obdatix.adapters.AdultsListAdapter
import com.obdatix.adapters.ExtrasListAdapter
import com.obdatix.extensions.callApi
import com.obdatix.extensions.getRestApis
import com.obdatix.extensions.getSharedPrefInstance
import com.obdatix.extensions.noInternetSnackBar
import com.obdatix.extensions.snackBarError
import com.obdatix.model.RequestModel
import com.obdatix.utilsHelper.Constants
import j.f.a.DialogDoubleButton
import j.f.a.DoubleButtonDialogListener
import java.io.IOException
import sahl.tech.obdatix.R

class BookingDetailsActivity : AppBaseActivity() {
    /**
     * View fields are bound in onCreate and later dereferenced with !!, so bookNowRequest and
     * every listener rely on onCreate having run setContentView and the findViewById calls first.
     */
    var mToolbar: Toolbar? = null
    var checkinDate: TextView? = null
    var checkOutDate: TextView? = null
    var roomNameTv: TextView? = null
    var roomsPrice: TextView? = null
    var totalTv: TextView? = null
    var totalAmtbottom: TextView? = null
    var depositeReq: TextView? = null
    var guestsRv: RecyclerView? = null
    var applyPromo: AppCompatButton? = null
    var checkOutBtn: AppCompatButton? = null
    var discountAmt: TextView? = null
    var forNightsTv: TextView? = null
    var promoCodeEdt: EditText? = null
    var extraRv: RecyclerView? = null
    var extraPriceLL: LinearLayout? = null
    /**
     * Stays "0" unless the Intent supplies ISFEATURED, and is only forwarded to the billing
     * screen.
     */
    private var is_featured = "0"
    var check_in_date = ""
    var check_out_date = ""
    var hotel_id = ""
    /**
     * Holds the last voucher the server accepted; empty means none. pjActionApplyCode resets it on
     * rejection, on a failed call and on no connection, so bookNowRequest and checkout only ever
     * send an accepted code.
     */
    var promoCodeServer = ""
    var room_id = ""
    var room_adults = ""
    var room_child = ""
    var hotel_address = ""
    var extraPriceValue: String? = ""
    /**
     * Last geocoded point, written by getLocationFromAddress.
     */
    var p1: LatLng? = null
    /**
     * Both lists are passed to the adapters by reference in onCreate, so they must be cleared and
     * refilled in place, never reassigned, or the adapters would keep showing the old lists.
     */
    var bookRoomArr = arrayListOf<RequestModel.RoomsPriceStack>()
    var extraArr = arrayListOf<RequestModel.ExtraArr>()
    var adultsListAdapter: AdultsListAdapter? = null
    var extrasListAdapter: ExtrasListAdapter? = null

    /**
     * Sends dates, hotel, room and voucher together with the guest counts and extras held in the
     * shared Constants lists. Each list is sent in its toString form, so two rooms with 2 and 1
     * adults go out as "[2, 1]".
     */
    private fun bookNowRequest(
        hid: String,
        dateFrom: String,
        dateTo: String,
        roomId: String,
        roomAdults: String,
        roomChild: String,
        voucherCode: String
    ) {
        showProgress(true)
        val model = RequestModel()
        model.date_from = dateFrom
        model.date_to = dateTo
        model.hid = hid
        model.cid = hid
        model.room_id = roomId
        model.voucher_code = voucherCode
        model.room_adults = Constants.noOfAdults.toString()
        model.room_children = Constants.noOfChild.toString()
        model.extras = Constants.extrasDataList.toString()
        model.local = getSharedPrefInstance().getStringValue("selected_language")
        callApi(
            getRestApis(false).bookNowAction(model),
            {
                showProgress(false)
                // An error value of 1 is treated as the success branch: both lists are emptied and
                // refilled from this response before the adapters are told to redraw.
                if (it.error == 1) {
                    extraArr.clear()
                    bookRoomArr.clear()

                    // Two rooms over three nights read "2 Rooms 3 Night"; the next line takes the
                    // first room's name, so this branch expects room_arr to hold at least one
                    // entry.
                    forNightsTv!!.text = "${it.room_arr.size} Rooms ${it.nights} Night"
                    roomNameTv!!.text = "${it.room_arr[0].name} Rooms "
                    roomsPrice!!.text = it.session_prices.room_price_f
                    // A minus sign is put in front of the server's formatted discount so it reads
                    // as a deduction.
                    discountAmt!!.text = "-${it.session_prices.discount_f}"
                    totalTv!!.text = it.session_prices.total_f
                    totalAmtbottom!!.text = it.session_prices.total_f
                    depositeReq!!.text = it.session_prices.deposit_f

                    bookRoomArr.addAll(it.session_prices.rooms_price_stack)
                    extraArr.addAll(it.extra_arr)

                    if (bookRoomArr.size > 0) {
                        adultsListAdapter!!.notifyDataSetChanged()
                    }

                    // The extras section is shown only when the response carries extras and is
                    // hidden otherwise.
                    if (extraArr.size > 0) {
                        extraPriceLL!!.visibility = View.VISIBLE
                        extrasListAdapter!!.notifyDataSetChanged()

                    } else {
                        extraPriceLL!!.visibility = View.GONE
                    }

                } else {
                    // Any other error value shows the server's message in a dialog with a single
                    // OK button.
                    DialogDoubleButton(
                        this@BookingDetailsActivity,
                        null,
                        it.error_msg,
                        true,
                        null,
                        false
                    ).apply {
                        okListener = object : DoubleButtonDialogListener {
                            override fun onClick(pDialog: DialogDoubleButton) {
                                pDialog.messageDialog.dismiss()
                            }
                        }
                        messageDialog.dismiss()
                        okButton.text = "OK"
                    }.show()
                }
            },
            {
                // The second callback handles a failed call and the third handles a missing
                // connection; both hide the spinner first.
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
     * Checks a voucher against the dates and room. Only when the server accepts it is the code
     * stored and the summary requested again, so the totals on screen then include the discount.
     */
    private fun pjActionApplyCode(
        dateFrom: String,
        dateTo: String,
        roomId: String,
        code: String
    ) {
        showProgress(true)
        val model = RequestModel()
        model.date_from = dateFrom
        model.date_to = dateTo
        model.all_rooms = roomId
        model.code = code
        model.local = getSharedPrefInstance().getStringValue("selected_language")
        callApi(
            getRestApis(false).pjActionApplyCode(model),
            {
                showProgress(false)
                if (it.error == 1) {
                    promoCodeServer = code
                    // Passes on the roomId given to this method, which the apply button fills from
                    // room_id.
                    bookNowRequest(
                        hotel_id,
                        check_in_date,
                        check_out_date,
                        roomId,
                        room_adults,
                        room_child,
                        promoCodeServer
                    )
                } else {
                    promoCodeServer = ""
                    DialogDoubleButton(
                        this@BookingDetailsActivity,
                        null,
                        it.error_msg,
                        true,
                        null,
                        false
                    ).apply {
                        okListener = object : DoubleButtonDialogListener {
                            override fun onClick(pDialog: DialogDoubleButton) {
                                pDialog.messageDialog.dismiss()
                            }
                        }
                        messageDialog.dismiss()
                        okButton.text = "OK"
                    }.show()
                }
            },
            {
                promoCodeServer = ""
                showProgress(false)
                snackBarError(this, it)
            },
            {
                promoCodeServer = ""
                showProgress(false)
                noInternetSnackBar(this)
            }
        )
    }

    /**
     * Geocodes the address and keeps only the first of up to five matches, saving it in p1.
     * Returns null when nothing matches; on IOException it returns whatever p1 held before, which
     * is null if no earlier lookup succeeded.
     */
    fun getLocationFromAddress(context: Context?, strAddress: String?): LatLng? {
        val coder = Geocoder(context)
        val address: List<Address>?
        try {
            address = coder.getFromLocationName(strAddress, 5)
            if (address == null || address.isEmpty()) {
                return null
            }
            val location = address[0]
            p1 = LatLng(location.latitude, location.longitude)
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
        return p1
    }

    /**
     * The steps run in order: bind views, read extras, attach adapters, fill the shared counts,
     * and finally make the first bookNowRequest.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_booking_details)
        mToolbar = findViewById(R.id.mToolbar)
        checkinDate = findViewById(R.id.checkinDate)
        applyPromo = findViewById(R.id.applyPromo)
        discountAmt = findViewById(R.id.discountAmt)
        promoCodeEdt = findViewById(R.id.promoCodeEdt)
        extraPriceLL = findViewById(R.id.extraPriceLL)
        checkOutDate = findViewById(R.id.checkOutDate)
        forNightsTv = findViewById(R.id.forNightsTv)
        roomNameTv = findViewById(R.id.roomNameTv)
        guestsRv = findViewById(R.id.guestsRv)
        roomsPrice = findViewById(R.id.roomsPrice)
        totalTv = findViewById(R.id.totalTv)
        depositeReq = findViewById(R.id.depositeReq)
        totalAmtbottom = findViewById(R.id.totalAmtbottom)
        checkOutBtn = findViewById(R.id.checkOutBtn)
        extraRv = findViewById(R.id.extraRv)
        setToolbar(mToolbar!!)
        supportActionBar!!.apply {
            title = "Your Booking"
        }

        // Each value is read only when its key is present, otherwise the field keeps its ""
        // default; !! assumes that a present key holds a string.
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
        if (intent.hasExtra("hotel_address")) {
            hotel_address = intent.getStringExtra("hotel_address")!!
        }

        if (intent.hasExtra("ISFEATURED")) {
            is_featured = intent.getStringExtra("ISFEATURED")!!
        }

        checkinDate!!.text = check_in_date
        checkOutDate!!.text = check_out_date

        guestsRv!!.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        extraRv!!.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // The adapters get the activity's own lists, which bookNowRequest refills.
        adultsListAdapter = AdultsListAdapter(bookRoomArr)
        extrasListAdapter =
            ExtrasListAdapter(extraArr, object : ExtrasListAdapter.OnBookRoomListener {
                // Any tap on an extra row asks for the summary again with the current accepted
                // code, so the totals are recomputed from whatever Constants.extrasDataList holds
                // at that moment.
                override fun onRoomBookButtonOnClick(position: Int) {
                    bookNowRequest(
                        hotel_id,
                        check_in_date,
                        check_out_date,
                        room_id,
                        room_adults,
                        room_child,
                        promoCodeServer
                    )
                }
            })
        guestsRv!!.adapter = adultsListAdapter
        extraRv!!.adapter = extrasListAdapter

        // Appends each requested count to the shared lists that bookNowRequest and checkout
        // serialize, emptied first. These loops must run before the first
        // request below, or that request is sent without the counts. A new summary starts with no
        // extras ticked.
        Constants.noOfAdults.clear()
        Constants.noOfChild.clear()
        Constants.extrasDataList.clear()
        for (i in 0 until Constants.noOfAdultReqList.size) {
            Constants.noOfAdults.add(Constants.noOfAdultReqList[i].noOfAdults.toString())
        }
        for (i in 0 until Constants.noOfChildReqList.size) {
            Constants.noOfChild.add(Constants.noOfChildReqList[i].noOfChilds.toString())
        }

        // The counts go out as the list's string form, the same text bookNowRequest sends, along
        // with only the promo code that was accepted.
        checkOutBtn!!.setOnClickListener {
            intent = Intent(this, HotelBillingDetailActivity::class.java)
            intent.putExtra("check_in_date", check_in_date)
            intent.putExtra("check_out_date", check_out_date)
            intent.putExtra("hotel_id", hotel_id)
            intent.putExtra("hotel_id", hotel_id)
            intent.putExtra("room_id", room_id)
            intent.putExtra("room_adults", Constants.noOfAdults.toString())
            intent.putExtra("room_child", Constants.noOfChild.toString())
            intent.putExtra("promo_code", promoCodeServer)
            intent.putExtra("ISFEATURED", is_featured)
            startActivity(intent)
        }

        // An empty or whitespace-only entry is stopped here with a dialog and no request is sent;
        // otherwise the untrimmed text is sent.
        applyPromo!!.setOnClickListener {
            val enteredCode = promoCodeEdt!!.text.toString()
            if (enteredCode.trim().isEmpty()) {
                DialogDoubleButton(
                    this,
                    null,
                    "Please Enter Voucher Code",
                    true,
                    null,
                    false
                ).apply {
                    okListener = object : DoubleButtonDialogListener {
                        override fun onClick(pDialog: DialogDoubleButton) {
                            pDialog.messageDialog.dismiss()
                        }
                    }
                    messageDialog.dismiss()
                    okButton.text = "OK"
                }.show()
                return@setOnClickListener
            }
            pjActionApplyCode(
                check_in_date,
                check_out_date,
                room_id,
                promoCodeEdt!!.text.toString()
            )
        }
        // This first load runs with promoCodeServer still empty, so the first totals shown include
        // no voucher.
        bookNowRequest(hotel_id, check_in_date, check_out_date, room_id, room_adults, room_child, promoCodeServer)
    }
}
