/*
 * Lists the signed-in customer's notifications and deletes one when its row is clicked, then
 * reloads the list. fetchAllNotifications refills notificationList in place, and the adapter holds
 * that same list by reference. It then switches between the RecyclerView and the notinotFound text
 * depending on whether any entries came back. deleteNotifications sends the customer id and
 * notification id to the delete endpoint. On a response with error 1 it calls
 * fetchAllNotifications again, so the screen matches the server. Every callApi callback hides the
 * progress indicator, and failures are shown in a dialog or a snackbar.
 */
package com.obdatix.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdatix.AppBaseActivity
import com.obdatix.adapters.NotificationsAdapter
import com.obdatix.extensions.callApi
import com.obdatix.extensions.getRestApis
import com.obdatix.extensions.getSharedPrefInstance
import com.obdatix.extensions.noInternetSnackBar
import com.obdatix.extensions.snackBarError
import com.obdatix.model.RequestModel
import j.f.a.DialogDoubleButton
import j.f.a.DoubleButtonDialogListener
import sahl.tech.obdatix.R

class NotificationActvity : AppBaseActivity() {
    var notificationRv: RecyclerView? = null
    var mToolbar: Toolbar? = null
    /**
     * Shown in place of the list whenever nothing is displayed: an empty result, an error
     * response, an error string or a lost connection.
     */
    var notinotFound: TextView? = null
    var notificationAdapter: NotificationsAdapter? = null

    /**
     * Declared nullable but assigned a list here and never set to null in this class, which is
     * what keeps the !! uses below from throwing.
     */
    var notificationList: ArrayList<RequestModel.NotificationDatum>? = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_actvity)
        mToolbar = findViewById(R.id.toolbar)
        notificationRv = findViewById(R.id.notificationRv)
        notinotFound = findViewById(R.id.notinotFound)

        setToolbar(mToolbar!!)
        getSupportActionBar()!!.setTitle("Notifications")
        notificationRv!!.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
        notificationAdapter =
            NotificationsAdapter(notificationList!!, object :
                NotificationsAdapter.OnNotificationClickListener {
                // The position indexes notificationList, which matches the adapter's rows because
                // both use the same list instance. The id at that position is what gets deleted.
                override fun onNotificationClick(position: Int) {
                    deleteNotifications(notificationList!![position].id)
                }
            })
        notificationRv!!.adapter = notificationAdapter

        fetchAllNotifications()
    }

    private fun fetchAllNotifications() {
        showProgress(true)
        val reqModel: RequestModel = RequestModel()
        reqModel.customer_id =
            getSharedPrefInstance().getStringValue("user_id")
        val apiCall =
            getRestApis(
                false
            ).fetchAllNotifications(reqModel)

        callApi(apiCall, { commonResponse: RequestModel.NotificationsRespo ->
            showProgress(false)
            // Error 1 is the branch that reads notification_data. For example, 3 entries notify
            // the adapter, show the list and hide the empty text. 0 entries hide the list and show
            // the text instead.
            if (commonResponse.error == 1) {
                notificationList!!.clear()
                notificationList!!.addAll(commonResponse.notification_data)
                if (commonResponse.notification_data.size > 0) {
                    notificationAdapter!!.notifyDataSetChanged()
                    notificationRv!!.setVisibility(View.VISIBLE)
                    notinotFound!!.setVisibility(View.GONE)
                } else {
                    notificationRv!!.setVisibility(View.GONE)
                    notinotFound!!.setVisibility(View.VISIBLE)
                }
            } else {
                // Any other error value hides the list before the dialog appears, even though
                // notificationList still holds the entries from the previous successful fetch.
                notificationRv!!.setVisibility(View.GONE)
                notinotFound!!.setVisibility(View.VISIBLE)
                val errorDialog = DialogDoubleButton(
                    this,
                    null,
                    commonResponse.error_msg,
                    true,
                    null,
                    false
                )
                errorDialog.okListener = object : DoubleButtonDialogListener {
                    override fun onClick(dialog: DialogDoubleButton) {
                        dialog.messageDialog.dismiss()
                    }
                }
                errorDialog.messageDialog.dismiss()
                errorDialog.okButton.setText("OK")
                errorDialog.show()
            }
        }, { errorResponse: String ->
            showProgress(false)
            snackBarError(this, errorResponse)

            // A failed call shows the empty state along with the snackbar, so the previously
            // loaded entries are no longer visible.
            notificationRv!!.setVisibility(View.GONE)
            notinotFound!!.setVisibility(View.VISIBLE)
        }, {
            showProgress(false)
            noInternetSnackBar(this)

            notificationRv!!.setVisibility(View.GONE)
            notinotFound!!.setVisibility(View.VISIBLE)
        })
    }


    /**
     * The row is not removed locally. Only a response with error 1 changes the display, and it
     * does so through a full reload. Any other outcome leaves the list as it was and reports
     * through a dialog or snackbar.
     */
    private fun deleteNotifications(notificationId: String) {
        showProgress(true)
        val reqModel: RequestModel = RequestModel()
        reqModel.customer_id =
            getSharedPrefInstance().getStringValue("user_id")
        reqModel.notifi_id = notificationId

        val apiCall =
            getRestApis(false).delNotification(reqModel)

        callApi(apiCall, { commonResponse: RequestModel.CommonResponse ->
            showProgress(false)
            if (commonResponse.error == 1) {
                // The reload shows the progress indicator again and rebuilds notificationList from
                // the server, so the positions used for later clicks match the new rows.
                fetchAllNotifications()
            } else {
                val errorDialog = DialogDoubleButton(
                    this@NotificationActvity, null,
                    commonResponse.error_msg,
                    true,
                    null,
                    false
                )
                errorDialog
                    .okListener = object :
                    DoubleButtonDialogListener {
                    override fun onClick(dialog: DialogDoubleButton) {
                        dialog.messageDialog.dismiss()
                    }
                }
                // The dialog's OK listener dismisses the same messageDialog that show() displays.
                errorDialog.messageDialog.dismiss()
                errorDialog.okButton.setText("OK")
                errorDialog.show()
            }
        }, { errorResponse: String ->
            showProgress(false)
            snackBarError(this@NotificationActvity, errorResponse)
        }, {
            showProgress(false)
            noInternetSnackBar(this@NotificationActvity)
        })
    }


}
