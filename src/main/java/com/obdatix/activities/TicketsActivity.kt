/*
 * Lists the available buses for a trip and passes the chosen bus on to SeatSelectionActivity.
 * onCreate copies the trip extras into fields, attaches a BusTicketAdapter to the shared
 * busTicketArr list, and then runs checkBusAvailavility. That method calls checkBusTicket through
 * callApi. On success it fills the same list the adapter holds; on a server error it shows a
 * dialog that closes the screen. The booking callback forwards the stored trip fields together
 * with the chosen bus's ids.
 */
package com.obdatix.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdatix.AppBaseActivity
import com.obdatix.adapters.BusTicketAdapter
import com.obdatix.extensions.callApi
import com.obdatix.extensions.getRestApis
import com.obdatix.extensions.noInternetSnackBar
import com.obdatix.extensions.sharedPrefInstance
import com.obdatix.extensions.snackBarError
import com.obdatix.model.RequestModel
import j.f.a.DialogDoubleButton
import j.f.a.DoubleButtonDialogListener
import sahl.tech.obdatix.R

class TicketsActivity : AppBaseActivity() {

    var mToolbar:Toolbar? = null
    var busTicketsRv:RecyclerView? = null
    var returnBusTicketsRv:RecyclerView? = null
    /**
     * If the launching intent lacks one of these extras, the default set here is kept instead of
     * null.
     */
    var pickup_id:String? = ""
    var return_id:String? = ""
    /**
     * Starts as "F", so the return list stays hidden unless the caller passes "T".
     */
    var is_return:String? = "F"
    var date:String? = ""
    var return_date:String? = ""

    /**
     * The adapter is given this same list instance, and the API callback appends to it in place,
     * so new rows appear after notifyDataSetChanged.
     */
    var busTicketArr:ArrayList<RequestModel.BusTicketArr>? = ArrayList<RequestModel.BusTicketArr>()
    var busTicketAdapter:BusTicketAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tickets)

        mToolbar = findViewById(R.id.mToolbar)
        busTicketsRv = findViewById(R.id.busTicketsRv)
        returnBusTicketsRv = findViewById(R.id.returnBusTicketsRv)

        setToolbar(mToolbar!!)

        busTicketsRv!!.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        returnBusTicketsRv!!.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)

        if (intent.hasExtra("pickup_id")) { pickup_id = intent.getStringExtra("pickup_id")}
        if (intent.hasExtra("return_id")) { return_id = intent.getStringExtra("return_id") }
        if (intent.hasExtra("is_return")) { is_return = intent.getStringExtra("is_return") }
        if (intent.hasExtra("date")) { date = intent.getStringExtra("date") }
        if (intent.hasExtra("return_date")) { return_date = intent.getStringExtra("return_date") }

        // Only the exact string "T" shows the return list; any other value, including null, hides
        // it.
        if (is_return == "T"){
            returnBusTicketsRv!!.visibility = View.VISIBLE
        }else{
            returnBusTicketsRv!!.visibility = View.GONE
        }

        busTicketAdapter = BusTicketAdapter(busTicketArr!!,object : BusTicketAdapter.onBookNowBtnClickListner{
            override fun bookNowOnClick(pos: Int,seats:Int) {
                // A positive seat count opens seat selection; for example, seats = 2 sends
                // no_of_seats = 2. Zero or fewer shows a prompt asking the user to select
                // passengers.
                if (seats > 0){
                    intent = Intent(this@TicketsActivity,SeatSelectionActivity::class.java)
                    intent.putExtra("pickup_id",pickup_id)
                    intent.putExtra("return_id",return_id)
                    intent.putExtra("is_return",is_return)
                    intent.putExtra("date",date)
                    intent.putExtra("return_date",return_date)
                    intent.putExtra("bus_id",busTicketArr!!.get(pos).id)
                    intent.putExtra("no_of_seats" ,seats)
                    intent.putExtra("COMID" ,busTicketArr!!.get(pos).company_id)
                    // Uses the first ticket of the chosen bus, so each bus reaching this point
                    // needs a non-empty ticket_arr.
                    intent.putExtra("ticket_id",busTicketArr!!.get(pos).ticket_arr.get(0).ticket_id)
                    startActivity(intent)
                }else{
                    DialogDoubleButton(this@TicketsActivity ,null, "Please Select Passengers",true,null,false).apply {

                        okListener = object : DoubleButtonDialogListener{
                            override fun onClick(alertDialog: DialogDoubleButton) {
                                alertDialog.messageDialog.dismiss()
                            }
                        }
                        this.messageDialog.dismiss()
                        this.okButton.text = "OK"
                        show()
                    }
                }
            }
        })
        busTicketsRv!!.adapter = busTicketAdapter

        // The !! operators depend on the fields being non-null here. Company is sent as "0", and
        // the passenger and instance values are sent empty.
        checkBusAvailavility(pickup_id!! ,return_id!! ,is_return!!,"0",date!!,return_date!!,"","")
    }

    private fun checkBusAvailavility(
        pickup_id:String,
        return_id:String,
        is_return:String,
        company_id:String,
        date:String,
        return_date:String,
        no_passengers:String,
        instances_id:String
    ){
        // Each of the three callApi callbacks below turns this progress indicator off again.
        showProgress(true)
        val model = RequestModel()
        model.is_return = is_return
        model.pickup_id = pickup_id
        model.return_id = return_id
        model.company_id = ""
        model.date = date
        model.return_date = return_date
        model.com_id = "0"
        model.no_passengers = ""
        model.local = sharedPrefInstance.getStringValue("selected_language")
        // The three lambdas that follow handle, in order, a response, a request failure and a
        // missing internet connection.
        callApi(getRestApis(false).checkBusTicket(
            pickup_id,
            return_id,
            is_return,
            company_id,
            date,
            return_date,
            no_passengers,
            instances_id,
            sharedPrefInstance.getStringValue("selected_language"))
            , {
                showProgress(false)
                // An error value of 1 means buses came back; any other value is treated as a
                // failure and its error_msg is shown.
                if (it.error == 1){ //getting buses
                     // Rows are appended and the list is never cleared, so a second call would add
                     // duplicate rows.
                     busTicketArr!!.addAll(it.bus_arr)
                    // The title is built from the response locations, for example from_location
                    // "A" and to_location "B" give "A to B".
                    supportActionBar!!.setTitle(it.from_location+" to "+it.to_location)
                    // The adapter is refreshed only for a non-empty result; an empty one leaves
                    // the list unchanged but still updates the title.
                    if (it.bus_arr.size > 0){
                        busTicketAdapter!!.notifyDataSetChanged()
                    }
                }else{
                    DialogDoubleButton(this@TicketsActivity ,null, it.error_msg,true,null,false).apply {
                        okListener = object : DoubleButtonDialogListener{
                            override fun onClick(alertDialog: DialogDoubleButton) {
                                alertDialog.messageDialog.dismiss()
                                // Finishing here closes the screen when the server reports an
                                // error, after the user taps OK.
                                finish()
                            }
                        }
                        this.messageDialog.dismiss()
                        this.okButton.text = "OK"
                        show()
                    }
                }
            }, {
                showProgress(false)
                // The failure value from callApi is shown in an error snackbar.
                snackBarError(this@TicketsActivity ,it)
            }, {
                showProgress(false)
                // A missing connection gives only a snackbar, so the list stays empty and the
                // screen stays open.
                noInternetSnackBar(this)
            })
     }

}
