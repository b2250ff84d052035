package com.obdatix.model

/**
 * Every field is a mutable nullable String that starts as null, so a new instance holds no values
 * until each is set. Amounts and ids are kept as text too.
 */
class RequestModel {

    var id: String? = null
    var bus_id: String? = null
    var type_id: String? = null
    var amount: String? = null

    var sender_phone: String? = null
    /**
     * The dial code and ISO2 code are stored apart from the phone number, and nothing here keeps
     * the three consistent.
     */
    var sender_dial_code: String? = null
    var sender_phone_iso2: String? = null

    var sender_name: String? = null
    var sender_email: String? = null
    var sender_address: String? = null

    var receiver_phone: String? = null
    var receiver_dial_code: String? = null
    var receiver_phone_iso2: String? = null

    var receiver_name: String? = null
    var receiver_address: String? = null



    var remarks: String? = null

    var payment_method: String? = null
    var dt: String? = null
    var pickup_id: String? = null
    var return_id: String? = null
    var company_id: String? = null
    var customer_id: String? = null
    var transaction_id: String? = null

    var cc_num: String? = null
    var cc_code: String? = null
    var cc_type: String? = null

    /**
     * ParcelData is immutable and needs every argument. Fields typed Any take a value of any type
     * but still reject null. Equality compares all fields.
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
