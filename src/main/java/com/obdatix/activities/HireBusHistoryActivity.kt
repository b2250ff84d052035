/*
 * Shows the signed-in user's history in a vertical list. On creation it sets up the toolbar and a
 * RecyclerView whose adapter is built from historyData. It then posts one request with the stored
 * user id and selected language. A successful response refills that list and notifies the adapter,
 * while other outcomes open a dialog or a snackbar.
 */
package com.obdatix.activities

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdatix.AppBaseActivity
import com.obdatix.adapters.HireBusHistoryAdapter
import com.obdatix.extensions.getSharedPrefInstance
import com.obdatix.extensions.snackBarError
import com.obdatix.extensions.noInternetSnackBar
import com.obdatix.extensions.callApi
import com.obdatix.extensions.getRestApis
import com.obdatix.model.RequestModel
import j.f.a.DialogDoubleButton
import j.f.a.DoubleButtonDialogListener
import java.util.ArrayList
import sahl.tech.obdatix.R

class HireBusHistoryActivity : AppBaseActivity() {

    var mToolbar: Toolbar? = null
    var historyRv: RecyclerView? = null;
    var historyAdapter: HireBusHistoryAdapter? = null;
    /**
     * The adapter receives this list when it is built, and the response handler changes it in
     * place with clear and addAll rather than assigning a new list.
     */
    var historyData: ArrayList<RequestModel.Arr> = arrayListOf();

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hire_bus_history)
        mToolbar = findViewById(R.id.mToolbar)
        setToolbar(mToolbar!!)
        supportActionBar!!.setTitle("History")

        historyRv = findViewById(R.id.parcelHistoryRv)
        historyRv!!.setLayoutManager(LinearLayoutManager(this@HireBusHistoryActivity))
        historyAdapter = HireBusHistoryAdapter(historyData)
        historyRv!!.setAdapter(historyAdapter);

        // History loads once per onCreate, using the user id kept in shared preferences.
        getHistoryReq(
            getSharedPrefInstance().getStringValue("user_id")
        )
    }

    private fun getHistoryReq(customer_id: String) {
        showProgress(true)
        val reqModel = RequestModel()
        reqModel.customer_id = customer_id
        reqModel.local =
            getSharedPrefInstance().getStringValue("selected_language")
        callApi(
            getRestApis(false).getHistoryReq(reqModel),
            {
                showProgress(false);
                // An error value of 1 is the branch that loads the returned items; any other value
                // shows the response's error_msg in a dialog.
                if (it.error == 1) {
                    historyData.clear();
                    historyData.addAll(it.arr);
                    if (historyData.size > 0) {
                        historyAdapter!!.notifyDataSetChanged();
                    }
                } else {
                    val dialog = DialogDoubleButton(
                        this@HireBusHistoryActivity,
                        null,
                        it.error_msg,
                        true,
                        null,
                        false
                    )
                    dialog.okListener = DoubleButtonDialogListener { clicked ->
                        clicked.messageDialog.dismiss()
                    }
                    dialog.messageDialog.dismiss()
                    dialog.okButton.setText("OK")
                    dialog.show()
                }
            },
            {
                // Each of the three callbacks hides the progress indicator first, so it does not
                // stay visible after the call ends in any of these outcomes.
                showProgress(false);
                snackBarError(this@HireBusHistoryActivity, it)
            },
            {
                showProgress(false);
                noInternetSnackBar(this@HireBusHistoryActivity);
            }
        )
    }
}
