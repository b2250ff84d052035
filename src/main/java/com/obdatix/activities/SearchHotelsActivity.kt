/*
 * Lists the hotels that match a search and opens a room list for the hotel the user picks.
 * onCreate reads the guest count, city id and check-in and check-out dates from the launching
 * intent. It binds a vertical list to hotelsArrayList through HotelListAdapter, then calls
 * getsearchHotelsRooms, which sends those values in a RequestModel and refills that same list from
 * the reply. A row's room button starts RoomsListActivity with the four search values plus that
 * hotel's id, name and address. The progress indicator is shown before the request and hidden
 * again in each of the three callbacks.
 */
package com.obdatix.activities

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obdatix.AppBaseActivity
import com.obdatix.adapters.HotelListAdapter
import com.obdatix.extensions.callApi
import com.obdatix.extensions.getRestApis
import com.obdatix.extensions.noInternetSnackBar
import com.obdatix.extensions.sharedPrefInstance
import com.obdatix.extensions.snackBarError
import com.obdatix.model.RequestModel

import j.f.a.DialogDoubleButton
import j.f.a.DoubleButtonDialogListener

import sahl.tech.obdatix.R

class SearchHotelsActivity : AppBaseActivity() {
    var hotelsRv: RecyclerView? = null
    var mToolbar: Toolbar? = null
    var hotelListAdapter: HotelListAdapter? = null
    /**
     * Each search value stays an empty string when the launching intent lacks its extra, and that
     * value is then sent as is in the request.
     */
    var noofguests:String? = ""
    var selected_city_id:String? = ""
    var check_in_date:String? = ""
    var check_out_date:String? = ""
    /**
     * Given to the adapter once in onCreate; the reply is cleared into and added to this object
     * rather than assigned as a new list.
     */
    var hotelsArrayList: ArrayList<RequestModel.HotelArr>? = ArrayList()

        override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_hotels)
        mToolbar = findViewById(R.id.mToolbar)
        hotelsRv = findViewById(R.id.hotelsRv)

        setToolbar(mToolbar!!)
        supportActionBar!!.run {
            title = getString(R.string.search_hotels)
        }

        if (intent.hasExtra("no_of_guests")) {
            noofguests = intent.getStringExtra("no_of_guests")
        }

        if (intent.hasExtra("selected_city_id")) {
            selected_city_id =intent.getStringExtra("selected_city_id")
        }

        if (intent.hasExtra("check_in_date")) {
            check_in_date =intent.getStringExtra("check_in_date")
        }
        if (intent.hasExtra("check_out_date")) {
            check_out_date =intent.getStringExtra("check_out_date")
        }

        hotelsRv!!.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The position the adapter reports indexes directly into hotelsArrayList, so this list
        // must keep the same order as the rows shown.
        hotelListAdapter = HotelListAdapter(hotelsArrayList!!, object : HotelListAdapter.OnShowRoomBtnClickListner {
            override fun showOnRoomClick(position: Int) {
                // The activity's own intent is replaced and reused to open the rooms list
                intent = Intent(this@SearchHotelsActivity, RoomsListActivity::class.java)
                intent.putExtra("no_of_guests", noofguests)
                intent.putExtra("selected_city_id", selected_city_id)
                intent.putExtra("check_in_date", check_in_date)
                intent.putExtra("check_out_date", check_out_date)
                intent.putExtra("hotel_id", hotelsArrayList!![position].id)
                intent.putExtra("hotel_name", hotelsArrayList!![position].name)
                intent.putExtra("hotel_address", hotelsArrayList!![position].address)
                startActivity(intent)
            }

        })
        hotelsRv!!.adapter = hotelListAdapter
        // Called last, after the adapter is attached, so the success callback has an adapter to
        // notify.
        getsearchHotelsRooms(check_in_date!!,check_out_date!!,noofguests!!,selected_city_id!!)
    }
    /**
     * Builds the search request from the four values and runs it through callApi, which takes
     * three callbacks in order: reply, request failure and no connection.
     */
    private fun getsearchHotelsRooms(dateFrom:String,dateTo:String,guests:String,cityId:String) {
        showProgress(true)
        var model = RequestModel()
        model.date_from = dateFrom
        model.date_to = dateTo
        model.guests = guests
        model.city_id = cityId
        // The hotel id field is always sent as "0" from this screen.
        model.hid = "0"
        // The locale comes from the "selected_language" entry in shared preferences.
        model.local = sharedPrefInstance.getStringValue("selected_language")

        getRestApis(false).hotelroomssearchResult(model).callApi({
            showProgress(false)
            // An error value of 1 is the branch that loads hotels; any other value shows the
            // reply's error_msg in a dialog.
            if (it.error == 1) {
                hotelsArrayList!!.clear()
                hotelsArrayList!!.addAll(it.hotel_arr)

                    if (it.hotel_arr.size > 0) {
                        hotelListAdapter!!.notifyDataSetChanged()
                    }
            } else {
                // Error dialog with a single button that dismisses it
                val dialog = DialogDoubleButton(this@SearchHotelsActivity, null, it.error_msg, true, null, false)
                dialog.okListener = DoubleButtonDialogListener { alertDialog -> alertDialog.messageDialog.dismiss() }
                dialog.messageDialog.dismiss()
                dialog.okButton.setText("OK")
                dialog.show()
            }
        },{
            // Request failure: the error is passed to snackBarError.
            showProgress(false)
            snackBarError(this@SearchHotelsActivity,it)
        },{
            // No connection: only the no-internet snack bar is shown.
            showProgress(false)
            noInternetSnackBar(this@SearchHotelsActivity)
        })

    }
}
