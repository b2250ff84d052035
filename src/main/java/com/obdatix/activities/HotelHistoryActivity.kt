/*
 * Shows the signed-in customer's hotel history in a vertical list, fetched once when the screen is
 * created. onCreate sets up the toolbar and RecyclerView, gives the adapter the same historyData
 * list that the request later refills, and then calls getHistoryReq with the stored user id.
 * getHistoryReq sends the customer id and the stored language to the hotel history endpoint
 * through callApi. Its three callbacks handle a response body, an error string and a lost
 * connection, and each one hides the progress indicator first.
 */
package com.obdatix.activities

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdatix.AppBaseActivity
import com.obdatix.adapters.HotelHistoryAdapter
import com.obdatix.extensions.callApi
import com.obdatix.extensions.getRestApis
import com.obdatix.extensions.getSharedPrefInstance
import com.obdatix.extensions.noInternetSnackBar
import com.obdatix.extensions.snackBarError
import com.obdatix.model.RequestModel
import j.f.a.DialogDoubleButton
import j.f.a.DoubleButtonDialogListener
import sahl.tech.obdatix.R

class HotelHistoryActivity : AppBaseActivity() {
    var mToolbar: Toolbar? = null
    var busHistoryRv: RecyclerView? = null
    var hotelHistoryAdapter: HotelHistoryAdapter? = null
    /**
     * The adapter holds this list by reference, so it is refilled in place. Assigning a new list
     * here would leave the adapter showing the old entries.
     */
    var historyData: ArrayList<RequestModel.HotelHistory> =
        ArrayList<RequestModel.HotelHistory>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hotel_history)
        mToolbar = findViewById(R.id.mToolbar)
        setToolbar(mToolbar!!)
        getSupportActionBar()!!.setTitle(getString(R.string.hotel_history))
        busHistoryRv = findViewById(R.id.busHistoryRv)
        busHistoryRv!!.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
        // The adapter must exist before getHistoryReq runs, because the response callback
        // dereferences it with !!.
        hotelHistoryAdapter = HotelHistoryAdapter(historyData)
        busHistoryRv!!.adapter = hotelHistoryAdapter
        getHistoryReq(getSharedPrefInstance().getStringValue("user_id"))
    }

    private fun getHistoryReq(customerId: String) {
        showProgress(true)
        val reqModel: RequestModel = RequestModel()
        reqModel.customer_id = customerId
        reqModel.local =
            getSharedPrefInstance().getStringValue("selected_language")

        val apiCall = getRestApis(false).getHotelHistory(reqModel)

        callApi(apiCall, { hotelHistoryReq: RequestModel.HotelHistoryReq ->
            showProgress(false)
            // An error value of 1 is the branch that loads the history. Any other value shows
            // error_msg in a dialog and leaves historyData unchanged.
            if (hotelHistoryReq.error == 1) {
                historyData.clear()
                // For example, a response with 4 entries replaces whatever was shown, and the
                // adapter is then notified. A response with 0 entries clears the list but skips
                // the notify call.
                historyData.addAll(hotelHistoryReq.hotel_history)
                if (historyData.size > 0) {
                    hotelHistoryAdapter!!.notifyDataSetChanged()
                }
            } else {
                val errorModel = DialogDoubleButton(
                    this@HotelHistoryActivity, null,
                    hotelHistoryReq.error_msg,
                    true,
                    null,
                    false
                )
                errorModel
                    .okListener = object :
                    DoubleButtonDialogListener {
                    override fun onClick(dialog: DialogDoubleButton) {
                        dialog.messageDialog.dismiss()
                    }
                }
                errorModel.messageDialog.dismiss()
                errorModel.okButton.setText("OK")
                errorModel.show()
            }
        }, { errorResponse: String ->
            showProgress(false)
            // A failed call and a missing connection both report through a snackbar and leave the
            // current list as it is.
            snackBarError(this@HotelHistoryActivity, errorResponse)
        }, {
            showProgress(false)
            noInternetSnackBar(this@HotelHistoryActivity)
        })
    }
}
