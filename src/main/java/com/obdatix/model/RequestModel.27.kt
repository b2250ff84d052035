package com.obdatix.model

class RequestModel {
    private var id: String? = null
        get() = field
        set(value) {
            field = value
        }

    private  var name: String? = null
     private  var dial_code: String? = null
     private var phone: String? = null
     private var password: String? = null
     private var email: String? = null
     /**
      * Readable from outside, but only this class can set it.
      */
     var company: String? = null
       private set

     /**
      * Unlike the other fields, phone_iso2 can be read and written from outside the class.
      */
     var phone_iso2: String? = null

     private var city: String? = null

     private var address: String? = null

     private var zip: String? = null

     private var state: String? = null

     private var country: String? = null

     private var title: String? = null

     private var fname: String? = null

     private var lname: String? = null

    /**
     * Seat position and size values are all strings; convert them before doing arithmetic.
     */
    data class ReturnSeatArr(
        val bus_type_id: String,
        val height: String,
        val id: String,
        val left: String,
        val name: String,
        val top: String,
        val width: String
    )
    data class CustomerProfileRespo(
        val country_arr: List<ProfileCountryArr>,
        val customer_data: CustomerData,
        val error: Int,
        val error_msg: String
    )
    data class CustomerData(
        val address: Any,
        val city: String,
        val company: Any,
        val country: String,
        val created: String,
        val dial_code: String,
        val email: String,
        val fname: String,
        val id: String,
        val ip: String,
        val lname: String,
        val password: String,
        val phone: String,
        val phone_iso2: String,
        val state: String,
        val status: String,
        val title: String,
        val zip: String
    )
    data class HotelHistoryReq(
        val error: Int,
        val error_msg: String,
        val hotel_history: List<HotelHistory>
    )
}
