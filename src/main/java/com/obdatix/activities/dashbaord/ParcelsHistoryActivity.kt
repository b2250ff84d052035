/*
 * Shows the signed-in customer's parcel history in a vertical list. onCreate sets up the toolbar
 * and RecyclerView, binds an adapter to parcelHistoryData, then calls getParcelHistory with the
 * user id from shared preferences. getParcelHistory sends a request carrying that id and the
 * selected language. Its callbacks hide the progress indicator and then refill the list, show the
 * server's message in a dialog, or show an error or no-internet snackbar.
 */
package com.obdatix.activities.dashbaord

import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obdatix.AppBaseActivity
import com.obdatix.adapters.ParcelHistoryAdapter
import com.obdatix.extensions.callApi
import com.obdatix.extensions.getRestApis
import com.obdatix.extensions.noInternetSnackBar
import com.obdatix.extensions.sharedPrefInstance
import com.obdatix.extensions.snackBarError
import com.obdatix.model.RequestModel

import j.f.a.DialogDoubleButton
import j.f.a.DoubleButtonDialogListener

import sahl.tech.obdatix.R

class ParcelsHistoryActivity : AppBaseActivity() {

    var mToolbar: Toolbar? = null
    /**
     * The list is cleared and refilled in place and never reassigned, so it stays the same
     * instance that onCreate hands to the adapter.
     */
    var parcelHistoryData: ArrayList<RequestModel.ParcelData> = ArrayList()
    var parcelHistoryRv: RecyclerView? = null
    var parcelHistoryAdapter: ParcelHistoryAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parcels_history)

        mToolbar = findViewById(R.id.mToolbar)
        setToolbar(mToolbar!!)
        supportActionBar!!.setTitle(getString(R.string.parcels))
        parcelHistoryRv = findViewById(R.id.parcelHistoryRv)
        parcelHistoryRv!!.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        parcelHistoryAdapter = ParcelHistoryAdapter(parcelHistoryData)
        parcelHistoryRv!!.adapter = parcelHistoryAdapter
        // The adapter and layout manager must be set before this call, because the success
        // callback notifies parcelHistoryAdapter through !!.
        getParcelHistory(
            sharedPrefInstance.getStringValue(
                "user_id"
            )
        )
    }

    private fun getParcelHistory(customerId: String) {

        showProgress(true)
        val requestModel = RequestModel()
        requestModel.customer_id = customerId
        requestModel.local = sharedPrefInstance.getStringValue(
            "selected_language"
        )
        // callApi takes three callbacks: one for a parsed response, one for a request error and
        // one for no connectivity. Each first hides the progress shown above.
        callApi(
            getRestApis(false).getParcelHistory(requestModel),
            { result ->
                showProgress(false)
                // An error value of 1 is the success case here, and any other value goes to the
                // message dialog.
                if (result.error == 1) {
                    parcelHistoryData.clear()
                    parcelHistoryData.addAll(result.parcel_data)
                    if (parcelHistoryData.size > 0)
                        parcelHistoryAdapter!!.notifyDataSetChanged()
                } else {
                    // Server-side error: show its message in a dialog that closes on click
                    val dialog = DialogDoubleButton(this@ParcelsHistoryActivity, null, result.error_msg, true, null, false)
                    dialog.okListener = DoubleButtonDialogListener { it.messageDialog.dismiss() }
                    dialog.messageDialog.dismiss()
                    dialog.okButton.text = "OK"
                    dialog.show()
                }
            },
            { err ->
                showProgress(false)
                snackBarError(this@ParcelsHistoryActivity, err)
            },
            {
                showProgress(false)
                noInternetSnackBar(this@ParcelsHistoryActivity)
            }
        )
    }
}
