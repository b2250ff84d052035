package com.obdatix.model

class RequestModel {
     /**
      * These three default to empty strings, so they can be read before assignment without
      * throwing.
      */
     var id:String="";
     var name:String="";
     var txn_status:String="";
    //Responses
    lateinit var bus_arr: ArrayList<BusArr>
    /**
     * Every lateinit field below throws UninitializedPropertyAccessException if read before being
     * assigned; check ::name.isInitialized when a response may not have set it.
     */
    lateinit var amount: String;
    lateinit var amount_formatted: String;
    lateinit var error_msg: String;
    lateinit var payment_arr: List<PaymethodArr>
    lateinit var parcel_arr: List<ParcelTypeArr>


    lateinit var company_id: String;
    data class ParcelAmountRespo(

        val amount: String,
        val amount_formatted: String,
        val error: Int,
        val error_msg: String
    )
    data class ParcelTypeRespo(

        val error: Int,
        val error_msg: String,
        val parcel_type_arr: List<ParcelTypeArr>
    )
    data class ParcelTypeArr(
        val id: String,
        val name: String
    )


    /**
     * Times, counts and discount are Strings; parse them before comparing or doing arithmetic.
     */
    data class BusArr(
        val arrival_time: String,
        val bus_type_id: String,
        val company_id: String,
        val depart_arrive: String,
        val departure_time: String,
        val discount: String,
        val end_date: String,
        val id: String,
        val recurring: String,
        val route: String,
        val route_id: String,
        val seats_map: String,
        val set_seats_count: String,
        val start_date: String
    )
    data class PaymentMethodRespo(
        val error: Int,
        val error_msg: String,

        val option_arr: List<PaymethodArr>
    )

    data class PaymethodArr(
        val id: String,
        val name: String,
        val txn_status: String
    )


}
