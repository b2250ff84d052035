package com.obdatix.model

/**
 * Holds only private nullable fields and nested response types. The nested classes are not inner,
 * so they can be built without a RequestModel instance.
 */
class RequestModel {

    /**
     * Every field is a nullable String that starts as null, so a new instance has nothing set.
     * Numeric values like amount and total are held as text too.
     */
    private var sender_dial_code: String? = null
    private var sender_phone_iso2: String? = null
    private var sender_phone: String? = null
    private var sender_name: String? = null
    private var sender_email: String? = null
    private var sender_address: String? = null
    private var receiver_dial_code: String? = null
    private var receiver_phone_iso2: String? = null
    private var receiver_phone: String? = null
    private var receiver_name: String? = null
    private var receiver_address: String? = null
    private var customer_id: String? = null
    private var company_id: String? = null
    private var amount: String? = null
    private var bus_id: String? = null
    private var dt: String? = null
    private var total: String? = null
    private var remarks: String? = null
    private var return_id: String? = null
    private var pickup_id: String? = null
    private var type_id: String? = null
    private var id: String? = null
    private var cc_num: String? = null
    private var cc_type: String? = null
    private var cc_code: String? = null
    private var transaction_id: String? = null
    private var payment_method: String? = null



    /**
     * Equality, hashCode and copy() cover all five properties. booking_id is an Int, while payment
     * and logged are Strings.
     */
    data class BookParcelRespo(
        val booking_id: Int,
        val error: Int,
        val error_msg: String,
        val logged: String,
        val payment: String
    )


    data class ParcelHistoryRespo(
        val error: Int,
        val error_msg: String,
        val paginator: Paginator,
        val parcel_data: List<ParcelData>
    )

    /**
     * pages is an Int but total is a String, so comparing the two means parsing total first.
     */
    data class Paginator(
        val pages: Int,
        val total: String
    )

    /**
     * Properties typed Any have no declared shape, so check the runtime type before using them.
     * Amount, weight and times are Strings, so doing arithmetic or ordering on them needs parsing.
     */
    data class ParcelData(
        val amount: String,
        val arrival_time: String,
        val bus_id: String,
        val bus_info: String,
        val cc_code: Any,
        val cc_exp: Any,
        val cc_num: Any,
        val cc_type: Any,
        val company_id: String,
        val company_name: String,
        val created: String,
        val customer_id: String,
        val date_time: String,
        val departure_time: String,
        val dt: String,
        val from_location: String,
        val height: Any,
        val id: String,
        val ip: String,
        val length: Any,
        val payment_method: String,
        val payment_status: String,
        val pickup_id: String,
        val processed_on: Any,
        val receiver_address: String,
        val receiver_city: Any,
        val receiver_country: Any,
        val receiver_dial_code: String,
        val receiver_name: String,
        val receiver_phone: String,
        val receiver_phone_iso2: String,
        val receiver_state: Any,
        val receiver_zip: Any,
        val remarks: Any,
        val return_id: String,
        val route: String,
        val route_info: Any,
        val sender_address: String,
        val sender_city: Any,
        val sender_country: Any,
        val sender_dial_code: String,
        val sender_email: String,
        val sender_name: String,
        val sender_phone: String,
        val sender_phone_iso2: String,
        val sender_state: Any,
        val sender_zip: Any,
        val status: String,
        val to_location: String,
        val transaction_id: Any,
        val txn_id: Any,
        val type_id: String,
        val type_name: String,
        val uuid: String,
        val weight: String,
        val width: Any
    )

}
