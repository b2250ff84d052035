/*
 * Shows a customer's parcel, bus-hire and hotel history in one shared list, and the selected tab
 * decides which history is loaded. onCreate sets up the views and three tabs, then loads parcel
 * history. Each later tab change calls one of three request methods with the stored user id. Each
 * method turns on progress and sends the customer id and selected language. When error == 1 it
 * replaces its own backing list and attaches a new adapter to the single RecyclerView; otherwise
 * it shows the empty-state text. The failure and no-connection callbacks turn progress off and
 * show a snackbar.
 */
package com.obdatix.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.obdatix.AppBaseActivity
import com.obdatix.adapters.HireBusHistoryAdapter
import com.obdatix.adapters.HotelHistoryAdapter
import com.obdatix.adapters.ParcelHistoryAdapter
import com.obdatix.extensions.callApi
import com.obdatix.extensions.getRestApis
import com.obdatix.extensions.noInternetSnackBar
import com.obdatix.extensions.snackBarError
import com.obdatix.extensions.sharedPrefInstance
import com.obdatix.model.RequestModel

import sahl.tech.obdatix.R

class HistoryCollectionActivity : AppBaseActivity() {
    /**
     * Each history type keeps its own adapter and list, but only one adapter is attached to
     * allHistoryRv at a time. Whichever request last succeeds with items decides what the list
     * shows.
     */
    var parcelHistoryAdapter: ParcelHistoryAdapter? = null
    var busHistoryAdapter: HireBusHistoryAdapter? = null
    var hotelHistoryAdapter: HotelHistoryAdapter? = null
    var parcelHistoryData = arrayListOf<RequestModel.ParcelData>()
    var busHistoryData = arrayListOf<RequestModel.Arr>()
    var hotelHistoryData = arrayListOf<RequestModel.HotelHistory>()

    var mToolbar : Toolbar? = null
    var noItemData : TextView? = null
    var allHistoryRv: RecyclerView? = null
    var tabLayout: TabLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history_collection)
        mToolbar = findViewById(R.id.mToolbar)
        tabLayout = findViewById(R.id.tabLayout)
        noItemData = findViewById(R.id.noItemData)
        allHistoryRv = findViewById(R.id.allHistoryRv)
        // supportActionBar is read only after setToolbar runs, and the !! throws if no action bar
        // is set by then.
        setToolbar(mToolbar!!)
        supportActionBar!!.title = "History"

        // The order of these tabs fixes positions 0, 1 and 2, which onTabSelected maps to parcels,
        // bus and hotel. Reordering these lines changes which request each tab sends.
        tabLayout!!.addTab(tabLayout!!.newTab().setText("Parcels"))
        tabLayout!!.addTab(tabLayout!!.newTab().setText("Bus"))
        tabLayout!!.addTab(tabLayout!!.newTab().setText("Hotel"))
        tabLayout!!.tabGravity = TabLayout.GRAVITY_FILL

        allHistoryRv!!.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // onTabReselected is empty, so tapping the current tab again does not reload it. Only
        // moving to a different tab sends a new request.
        tabLayout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.position == 0) {
                    getParcelHistory(
                        sharedPrefInstance.getStringValue("user_id")
                    )
                }
                if (tab.position == 1) {
                    getHistoryReq(
                        sharedPrefInstance.getStringValue("user_id")
                    )
                }
                if (tab.position == 2) {
                    getHotelHistoryReq(
                        sharedPrefInstance.getStringValue("user_id")
                    )
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

        })

        // TabLayout selects the first tab added, before the listener exists, so no selection
        // callback fires for Parcels. This call fills the list for that first tab.
        getParcelHistory(
            sharedPrefInstance.getStringValue("user_id")
        )

    }


    /**
     * Loads bus-hire history from the response field arr. The other two request methods repeat
     * this flow with their own endpoint, response field, list and adapter.
     */
    private fun getHistoryReq(customerId: String) {
        showProgress(true)
        val req = RequestModel()
        req.customer_id = customerId
        req.local = sharedPrefInstance.getStringValue("selected_language")
        callApi(getRestApis(false).getHistoryReq(req), {
            showProgress(false)
            // the API reports success with error == 1
            if (it.error == 1) {
                // Clearing before addAll replaces the old rows, so returning to this tab does not
                // duplicate them.
                busHistoryData.clear()
                busHistoryData.addAll(it.arr)

                // When arr is empty (size 0), the list is hidden and noItemData shown without
                // changing the adapter. The adapter of the previously shown tab stays attached,
                // only hidden.
                if (busHistoryData.size > 0) {
                    busHistoryAdapter = HireBusHistoryAdapter(busHistoryData)
                    allHistoryRv!!.adapter = busHistoryAdapter
                    busHistoryAdapter!!.notifyDataSetChanged()

                    noItemData!!.visibility = View.GONE
                    allHistoryRv!!.visibility = View.VISIBLE

                } else {
                    noItemData!!.visibility = View.VISIBLE
                    allHistoryRv!!.visibility = View.GONE
                }


            } else {
                // For any error value other than 1, the list is hidden and the server's error_msg
                // is shown in a dialog whose button only dismisses it.
                noItemData!!.visibility = View.VISIBLE
                allHistoryRv!!.visibility = View.GONE
                showAlertDialog(false, null, it.error_msg) {
                    this.dismiss()
                }

            }
        }, {
            // The second lambda handles a failed call and the third a missing connection. Both
            // turn off the progress started at the top before showing a snackbar.
            showProgress(false)
            snackBarError(it)
        }, {
            showProgress(false)
            noInternetSnackBar()
        })

    }

    /**
     * Same flow as the bus request, reading the hotel_history field into hotelHistoryData.
     */
    private fun getHotelHistoryReq(customerId: String) {
        showProgress(true)
        val req = RequestModel()
        req.customer_id = customerId
        req.local = sharedPrefInstance.getStringValue("selected_language")
        callApi(getRestApis(false).getHotelHistory(req), {
            showProgress(false)
            if (it.error == 1) {
                hotelHistoryData.clear()
                hotelHistoryData.addAll(it.hotel_history)

                if (hotelHistoryData.size > 0) {
                    hotelHistoryAdapter = HotelHistoryAdapter(hotelHistoryData)
                    allHistoryRv!!.adapter = hotelHistoryAdapter
                    hotelHistoryAdapter!!.notifyDataSetChanged()

                    noItemData!!.visibility = View.GONE
                    allHistoryRv!!.visibility = View.VISIBLE

                } else {
                    noItemData!!.visibility = View.VISIBLE
                    allHistoryRv!!.visibility = View.GONE
                }


            } else {
                noItemData!!.visibility = View.VISIBLE
                allHistoryRv!!.visibility = View.GONE
                showAlertDialog(false, null, it.error_msg) {
                    this.dismiss()
                }

            }
        }, {
            showProgress(false)
            snackBarError(it)
        }, {
            showProgress(false)
            noInternetSnackBar()
        })

    }

    /**
     * Same flow, reading parcel_data. This is also the request run from onCreate for the first
     * tab.
     */
    private fun getParcelHistory(customerId: String) {
        showProgress(true)
        val req = RequestModel()
        req.customer_id = customerId
        req.local = sharedPrefInstance.getStringValue("selected_language")
        callApi(getRestApis(false).getParcelHistory(req), {
            showProgress(false)
            if (it.error == 1) {
                parcelHistoryData.clear()
                parcelHistoryData.addAll(it.parcel_data)

                // A non-empty parcel_data swaps a new ParcelHistoryAdapter into the shared
                // RecyclerView, replacing whichever adapter another tab attached.
                if (parcelHistoryData.size > 0) {
                    parcelHistoryAdapter = ParcelHistoryAdapter(parcelHistoryData)
                    allHistoryRv!!.adapter = parcelHistoryAdapter
                    parcelHistoryAdapter!!.notifyDataSetChanged()
                    noItemData!!.visibility = View.GONE
                    allHistoryRv!!.visibility = View.VISIBLE

                } else {
                    noItemData!!.visibility = View.VISIBLE
                    allHistoryRv!!.visibility = View.GONE
                }


            } else {
                noItemData!!.visibility = View.VISIBLE
                allHistoryRv!!.visibility = View.GONE
                showAlertDialog(false, null, it.error_msg) {
                    this.dismiss()
                }

            }
        }, {
            showProgress(false)
            snackBarError(it)
        }, {
            showProgress(false)
            noInternetSnackBar()
        })

    }

}
