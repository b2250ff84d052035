package com.obdatix.model

import androidx.annotation.Keep

/**
 * Every field is an optional String, amounts and ids included, so numbers travel as text, any
 * subset can be set by name, and unset fields stay null.
 */
class RequestModel (
    var bus_id: String? = null,
    var customer_id: String? = null,
    var pickup_id: String? = null,
    var return_id: String? = null,
    var is_return: String? = null,
    var return_date: String? = null,
    var ticket_id: String? = null,
    var c_fname: String? = null,
    var name: String? = null,
    var c_email: String? = null,
    var c_phone: String? = null,
    var c_country: String? = null,
    var c_state: String? = null,
    var c_city: String? = null,
    var c_address: String? = null,
    var c_zip: String? = null,
    var c_notes: String? = null,
    var payment_method: String? = null,
    var cc_type: String? = null,
    var cc_num: String? = null,
    var cc_code: String? = null,
    var total: String? = null,
    var phone_iso2: String? = null,
    var dial_code: String? = null,
    var sub_total: String? = null,
    var tax: String? = null,
    var transaction_id: String? = null,
    var company_id: String? = null,
    var id: String? = null,
    var deposit: String? = null,
    var code: String? = null,
    var amount: String? = null
){



    /**
     * Fields typed Any? hold a value of any type, so callers must check the runtime type before
     * using them. Every field is nullable, and Arr keeps no reference to an enclosing
     * RequestModel.
     */
    data class Arr(
        val back_id: String?,
        val booking_date: String?,
        val booking_datetime: String?,
        val booking_route: String?,
        val booking_time: String?,
        val bus_id: String?,
        val c_address: Any?,
        val c_city: Any?,
        val c_company: Any?,
        val c_country: Any?,
        val c_email: Any?,
        val c_fname: String?,
        val c_lname: Any?,
        val c_notes: Any?,
        val c_phone: String?,
        val c_state: Any?,
        val c_title: String?,
        val c_zip: Any?,
        val cc_code: Any?,
        val cc_exp: Any?,
        val cc_num: Any?,
        val cc_type: Any?,
        val code: Any?,
        val company_id: String?,
        val created: String?,
        val customer_id: String?,
        val deposit: String?,
        val dial_code: String?,
        val id: String?,
        val ip: String?,
        val is_return: String?,
        val is_sent: String?,
        val option_arr: OptionArr?,
        val payment_method: String?,
        val phone_iso2: String?,
        val pickup_id: String?,
        val processed_on: Any?,
        val return_date: Any?,
        val return_id: String?,
        val seat_arr: List<SeatArr>?,
        val status: String?,
        val stop_datetime: String?,
        val sub_total: String?,
        val tax: String?,
        val ticket_arr: List<TicketArr>?,
        val total: String?,
        val transaction_id: Any?,
        val txn_id: Any?,
        val uuid: String?
    )

    @Keep
    data class SeatArr(
        val booking_id: String,
        val end_location_id: String,
        val is_return: String,
        val name: String,
        val seat_id: String,
        val start_location_id: String,
        val ticket_id: String
    )

    /**
     * qty and amount are Strings, so they must be parsed before doing arithmetic.
     */
    @Keep
    data class TicketArr(
        val amount: String,
        val booking_id: String,
        val is_return: String,
        val qty: String,
        val ticket: String,
        val ticket_id: String
    )
}
