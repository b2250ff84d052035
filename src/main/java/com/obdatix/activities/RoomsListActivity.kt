/*
 * Shows the rooms of one hotel for a chosen stay and sends the user on to booking or room-number
 * selection. onCreate copies the search criteria from the launching intent into fields, sets up a
 * vertical list with an adapter built over roomsArr, and then calls getRoomsList. getRoomsList
 * posts those criteria to the rooms endpoint and refills roomsArr from the reply. The adapter's
 * click callbacks read the room at the clicked position in roomsArr and pass it, with the stored
 * criteria, to BookingDetailsActivity or SelectRoomNo.
 */
package com.obdatix.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdatix.AppBaseActivity
import com.obdatix.adapters.RoomsListAdapter
import com.obdatix.extensions.callApi
import com.obdatix.extensions.getRestApis
import com.obdatix.extensions.noInternetSnackBar
import com.obdatix.extensions.sharedPrefInstance
import com.obdatix.extensions.snackBarError
import com.obdatix.model.RequestModel
import j.f.a.DialogDoubleButton
import j.f.a.DoubleButtonDialogListener
import sahl.tech.obdatix.R

class RoomsListActivity : AppBaseActivity() {

    var mToolbar: Toolbar? = null
    var bookRoomsRv: RecyclerView? = null
    var roomsListAdapter: RoomsListAdapter? =null
    /**
     * Starts as "0" unless the ISFEATURED extra replaces it, and is forwarded unchanged by both
     * click callbacks.
     */
    private var isFeatured: String? = "0"

    var hotelName : String? = ""
    var noofguests : String? = ""
    var selected_city_id : String? = ""
    var check_in_date: String? = ""
    var check_out_date: String? = ""
    /**
     * These fields keep their empty-string default when the matching extra is absent, so later
     * requests and intents carry "" rather than null.
     */
    var hotel_id: String? = ""
    var hotel_address: String? = ""
    var hotel_name: String? = ""
    /**
     * Rows for the list; both click callbacks index into this list with the adapter's position, so
     * it must hold the same rows in the same order as the adapter.
     */
    var roomsArr: ArrayList<RequestModel.RoomArr>? = ArrayList()
    var roomsArrFiltred: ArrayList<RequestModel.RoomArr>? = ArrayList()


    /**
     * The same hotel id is sent as both hid and hotel_id, and the language comes from the stored
     * selected_language preference.
     */
    private fun getRoomsList(dateFrom : String, dateTo : String, guests : String, cityId : String, hotelId : String) {
        showProgress(true)
        val param = RequestModel()
        param.date_from = dateFrom
        param.date_to = dateTo
        param.guests = guests
        param.city_id = cityId
        param.hid = hotelId
        param.hotel_id = hotelId
        param.local = sharedPrefInstance.getStringValue("selected_language")
        // callApi gets three callbacks (reply received, request error, no connection), and each
        // one hides the progress indicator first.
        callApi(
            getRestApis(false).hotelroomsList(param),
            {
                showProgress(false)
                // The list is replaced only when the reply's error field equals 1; any other value
                // shows the reply's error_msg instead.
                if (it.error == 1) {
                    roomsArr!!.clear()
                    roomsArr!!.addAll(it.room_arr)

                    // When room_arr is empty, roomsArr is still cleared but the adapter is not
                    // notified.
                    if (it.room_arr.size > 0) {
                        roomsListAdapter!!.notifyDataSetChanged()
                    }
                } else {
                    // Error dialog with a single OK button that closes it
                    val alert = DialogDoubleButton(this, null, it.error_msg, true, null, false)
                    alert.okListener = DoubleButtonDialogListener { dialog -> dialog.messageDialog.dismiss() }
                    alert.messageDialog.dismiss()
                    alert.okButton.setText("OK")
                    alert.show()
                }
            },
            {
                showProgress(false)
                snackBarError(it)
            },
            {
                showProgress(false)
                noInternetSnackBar()
            })
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_rooms_list)
        mToolbar = findViewById(R.id.mToolbar)
        bookRoomsRv = findViewById(R.id.bookRoomsRv)
        setToolbar(mToolbar!!)
        supportActionBar!!.setTitle("Room Selection")

        // Each extra is read only when present, so a missing key leaves the field's default in
        // place.
        if (intent.hasExtra("no_of_guests")){
            noofguests = intent.getStringExtra("no_of_guests")
        }

        if (intent.hasExtra("selected_city_id")){
            selected_city_id = intent.getStringExtra("selected_city_id")
        }

        if (intent.hasExtra("check_in_date")){
            check_in_date = intent.getStringExtra("check_in_date")
        }

        if (intent.hasExtra("check_out_date")){
            check_out_date = intent.getStringExtra("check_out_date")
        }

        if (intent.hasExtra("hotel_id")){
            hotel_id = intent.getStringExtra("hotel_id")
        }
        if (intent.hasExtra("hotel_address")){
            hotel_address = intent.getStringExtra("hotel_address")
        }

        if (intent.hasExtra("hotel_name")){
            hotel_name = intent.getStringExtra("hotel_name")
        }

        if (intent.hasExtra("ISFEATURED")){
            isFeatured = intent.getStringExtra("ISFEATURED")
        }

        // Vertical and not reversed, so rooms appear top to bottom in the order the server
        // returned them.
        bookRoomsRv!!.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        roomsListAdapter = RoomsListAdapter(roomsArr!!, object : RoomsListAdapter.OnBookRoomListener{
            override fun onRoomBookButtonOnClick(position: Int, roomAdults: String, roomChild: String) {
                // This assigns the activity's own intent property, so after a click getIntent
                // returns this outgoing intent, not the one that launched the screen.
                intent = Intent(this@RoomsListActivity, BookingDetailsActivity::class.java)
                intent.putExtra("check_in_date", check_in_date)
                intent.putExtra("check_out_date", check_out_date)
                intent.putExtra("hotel_id", hotel_id)
                intent.putExtra("room_id", roomsArr!![position].id)
                intent.putExtra("room_adults", roomAdults)
                intent.putExtra("room_child", roomChild)
                intent.putExtra("hotel_address", hotel_address)
                intent.putExtra("ISFEATURED", isFeatured)
                startActivity(intent)
            }

            // maxRange comes from the adapter; the room's adult, child and price_from values are
            // sent so SelectRoomNo can bound its choices.
            override fun onRoomSelectionOnClick(maxRange: Int, position: Int) {
                intent = Intent(this@RoomsListActivity, SelectRoomNo::class.java)
                intent.putExtra("maxRange", maxRange)
                intent.putExtra("adultRange", roomsArr!![position].adults)
                intent.putExtra("room_id", roomsArr!![position].id)
                intent.putExtra("hotel_id", hotel_id)
                intent.putExtra("check_in_date", check_in_date)
                intent.putExtra("check_out_date", check_out_date)
                intent.putExtra("hotel_address", hotel_address)
                intent.putExtra("ISFEATURED", isFeatured)
                intent.putExtra("roomNAME", roomsArr!![position].name)
                intent.putExtra("childRange",roomsArr!![position].children)
                intent.putExtra("priceFrom",roomsArr!![position].price_from)
                startActivity(intent)
            }
        })
        bookRoomsRv!!.adapter = roomsListAdapter
        // Runs after the adapter is attached, so the reply's notifyDataSetChanged reaches a list
        // that is already on screen; the !! calls rely on the fields' non-null "" defaults.
        getRoomsList(check_in_date!!,check_out_date!!,noofguests!!,selected_city_id!!,hotel_id!!);

    }

}
