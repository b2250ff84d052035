/*
 * Lists return-leg bus options for a round trip and passes the chosen one on to return seat
 * selection. onCreate copies the outbound trip details from the launching Intent into fields. It
 * then binds a RoundBusTicketAdapter to the shared busTicketArr list and requests return buses
 * once. The server callback fills that same list and refreshes the adapter, so the adapter is
 * attached before the request starts. Pressing book now on a row forwards the stored fields, plus
 * that row's bus id, company id and first ticket id, to ReturnSeatSelectionActivity.
 */
package com.obdatix.activities

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obdatix.AppBaseActivity
import com.obdatix.adapters.RoundBusTicketAdapter
import com.obdatix.extensions.callApi
import com.obdatix.extensions.getRestApis
import com.obdatix.extensions.noInternetSnackBar
import com.obdatix.extensions.sharedPrefInstance
import com.obdatix.extensions.snackBarError
import com.obdatix.model.RequestModel

import j.f.a.DialogDoubleButton
import j.f.a.DoubleButtonDialogListener

import java.util.ArrayList

import sahl.tech.obdatix.R

class RoundTripTicketsActivity : AppBaseActivity() {

    var mToolbar: Toolbar? = null
    var returnBusTicketsRv: RecyclerView? = null
    var busTicketAdapter: RoundBusTicketAdapter? = null
    /**
     * Each of these fields keeps its default unless the launching Intent carries the matching
     * extra; is_return defaults to "T".
     */
    var pickup_id:String? = ""
    var return_id: String? = ""
    var is_return: String? = "T"
    var date: String? = ""
    var return_date: String? = ""
    var no_of_selected_seat: String? = ""
    /**
     * The outbound seat count arrives as an Int extra, not a String, and is passed on unchanged.
     */
    var noofbookedseats:Int? = 0
    var ticket_id:String? = ""
    var com_id:String? = ""
    var bus_id:String? = ""
    /**
     * The adapter and the API callback share this one list instance, so replacing it would leave
     * the adapter showing a stale list.
     */
    var busTicketArr: ArrayList<RequestModel.RetrunBusTicketArr>? = ArrayList<RequestModel.RetrunBusTicketArr>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_roundtrip_tickets)

        mToolbar = findViewById(R.id.mToolbar)
        returnBusTicketsRv = findViewById(R.id.returnBusTicketsRv)
        setToolbar(mToolbar!!)
        returnBusTicketsRv!!.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        if (intent.hasExtra("pickup_id"))
            pickup_id = intent.getStringExtra("pickup_id")

        if (intent.hasExtra("return_id"))
            return_id = intent.getStringExtra("return_id")

        if (intent.hasExtra("is_return"))
            is_return = intent.getStringExtra("is_return")

        if (intent.hasExtra("date"))
            date = intent.getStringExtra("date")

        if (intent.hasExtra("return_date"))
            return_date = intent.getStringExtra("return_date")

        if (intent.hasExtra("no_of_seats"))
            noofbookedseats = intent.getIntExtra("no_of_seats", 0)

        if (intent.hasExtra("no_of_selected_seats"))
            no_of_selected_seat = intent.getStringExtra("no_of_selected_seats")

        if (intent.hasExtra("ticket_id"))
            ticket_id = intent.getStringExtra("ticket_id")

        if (intent.hasExtra("COMID"))
            com_id = intent.getStringExtra("COMID")

        if (intent.hasExtra("bus_id"))
            bus_id = intent.getStringExtra("bus_id")

        // The listener gets the row position and the seat count the adapter reports for that row.
        // A count of zero or less shows a prompt instead of navigating.
        busTicketAdapter = RoundBusTicketAdapter(busTicketArr!!, object : RoundBusTicketAdapter.onBookNowBtnClickListner {
            override fun bookNowOnClick(pos: Int, no_seat_selected: Int) {
                if (no_seat_selected > 0) {
                    intent = Intent(this@RoundTripTicketsActivity, ReturnSeatSelectionActivity::class.java)
                    intent.putExtra("pickup_id", pickup_id)
                    intent.putExtra("return_id", return_id)
                    intent.putExtra("is_return", this@RoundTripTicketsActivity.is_return)
                    intent.putExtra("date", date)
                    intent.putExtra("return_date", return_date)
                    intent.putExtra("bus_id", bus_id)
                    // Row-specific values are read from busTicketArr at pos, so pos must index the
                    // same list the adapter was built from.
                    intent.putExtra("return_bus_id", busTicketArr!![pos].id)
                    intent.putExtra("no_of_seats", noofbookedseats)
                    intent.putExtra("no_of_returned_seats",no_seat_selected)
                    intent.putExtra("no_of_selected_seats", no_of_selected_seat)
                    intent.putExtra("COMID", com_id)
                    intent.putExtra("RCOMID",busTicketArr!![pos].company_id)
                    intent.putExtra("ticket_id",ticket_id)
                    // This takes the first entry of the row's ticket_arr, so a listed bus with no
                    // tickets would throw here.
                    intent.putExtra("return_ticket_id",busTicketArr!![pos].ticket_arr[0].ticket_id)
                    startActivity(intent)
                } else {
                    // OK only closes the dialog, so the user stays on this screen and can choose
                    // passengers and press book now again.
                    DialogDoubleButton(this@RoundTripTicketsActivity, null, "Please Select Passengers", true, null, false).apply {
                        okListener = DoubleButtonDialogListener { dialog -> dialog.messageDialog.dismiss() }; messageDialog.dismiss(); okButton.setText("OK"); }.show()
                }
            }
        })

        // The adapter is attached before the request so the notify in the success callback has
        // something to refresh.
        returnBusTicketsRv!!.adapter = busTicketAdapter

        // The !! calls require each field to be non-null here. The company id is fixed at "0", and
        // the passenger and seat counts are sent empty.
        checkBusAvailavility(
            pickup_id = pickup_id!!,
            return_id = return_id!!,
            is_return = is_return!!,
            date = date!!,
            return_date = return_date!!,
            com_id = "0",
            no_of_passengers = "",
            no_of_seats = ""
        )

    }

    private fun checkBusAvailavility(pickup_id: String,
                                     return_id: String,
                                     is_return: String,
                                     com_id: String,
                                     date: String,
                                     return_date: String,
                                     no_of_passengers: String,
                                     no_of_seats: String) {
        // All three callbacks below turn the progress indicator off again.
        showProgress(true)

        var mModel = RequestModel()
        mModel.is_return = is_return
        mModel.pickup_id = pickup_id;
        mModel.return_id = return_id;
        mModel.company_id = "";
        mModel.date = date;
        mModel.return_date = return_date;
        mModel.com_id = "0";
        mModel.no_passengers = "";
        mModel.local = sharedPrefInstance.getStringValue("selected_language");

        // Arguments go in by position: pickup, return, is_return, company "0", both dates, two
        // empty strings, then the language stored under "selected_language".
        callApi(getRestApis(false)
            .checkBusTicket(
                pickup_id,
                return_id,
                is_return,
                "0",
                date,
                return_date,
                "",
                "",
                sharedPrefInstance.getStringValue("selected_language")
            ), {
            showProgress(false)
            // An error value of 1 is the branch that reads results; any other value shows
            // error_msg.
            if (it.error == 1) {
                // Results are appended without clearing the list, which depends on this request
                // running only once per screen.
                busTicketArr!!.addAll(it.return_bus_arr)
                // toolbar title: destination to origin
                supportActionBar!!.setTitle(it.to_location + " to " + it.from_location)
                // When no buses come back the adapter is not notified, so the list stays empty.
                if (it.return_bus_arr.size > 0) {
                    busTicketAdapter!!.notifyDataSetChanged()
                }
            } else {
                // show the error and leave the screen once it is dismissed
                DialogDoubleButton(this@RoundTripTicketsActivity, null, it.error_msg, true, null, false).apply {
                    okListener = DoubleButtonDialogListener { dialog ->
                        dialog.messageDialog.dismiss()
                        // Finishing after the dismiss returns to the previous screen, since there
                        // is nothing here to choose from.
                        finish()
                    }; messageDialog.dismiss(); okButton.setText("OK"); }.show()
            }
        }, {
            showProgress(false)
            // The second callback receives the failure value and shows it in an error snackbar.
            snackBarError(this, it)
        }, {
            showProgress(false)
            // The third callback only hides progress and shows the no-internet snackbar; it does
            // not resend the request.
            noInternetSnackBar()
        }
        )

    }
}
