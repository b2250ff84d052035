package com.obdatix.model

/**
 * Every field starts as null, so a new instance holds no values until they are assigned.
 */
class RequestModel {

    private var bus_id: String? = null
    private var is_return: String? = null
    private var c_fname: String? = null
    private var c_phone: String? = null
    private var c_email: String? = null
    private var c_address: String? = null
    private var c_notes: String? = null
    private var transaction_id: String? = null
    private var cc_num: String? = null
    private var cc_type: String? = null
    private var cc_code: String? = null
    private var payment_method: String? = null
    private var deposit: String? = null

    private var code: String? = null
    private var id: String? = null
    private var company_id: String? = null
    private var customer_id: String? = null
    private var dial_code: String? = null
    private var c_city: String? = null
    private var c_state: String? = null
    private var c_country: String? = null
    private var c_zip: String? = null
    private var phone_iso2: String? = null
    private var pickup_id: String? = null
    private var return_date: String? = null
    private var return_id: String? = null
    private var sub_total: String? = null
    private var tax: String? = null
    private var total: String? = null


    /**
     * This is a nested, not inner, class, so it can be built without a RequestModel instance;
     * equals and copy cover all four properties.
     */
    data class HistoryReqRespo(
        val arr: List<Arr>,
        val error: Int,
        val error_msg: String,
        val paginator: Paginator
    )

    /**
     * The amounts (sub_total, tax, total, deposit) are Strings, so arithmetic needs parsing first.
     * Fields typed Any are non-null yet carry no structure, so callers must check or cast the
     * runtime type before using them.
     */
    data class Arr(
        val back_id: String,
        val booking_date: String,
        val booking_datetime: String,
        val booking_route: String,
        val booking_time: String,
        val bus_id: String,
        val c_address: Any,
        val c_city: Any,
        val c_company: Any,
        val c_country: Any,
        val c_email: Any,
        val c_fname: String,
        val c_lname: Any,
        val c_notes: Any,
        val c_phone: String,
        val c_state: Any,
        val c_title: String,
        val c_zip: Any,
        val cc_code: Any,
        val cc_exp: Any,
        val cc_num: Any,
        val cc_type: Any,
        val code: Any,
        val company_id: String,
        val created: String,
        val customer_id: String,
        val deposit: String,
        val dial_code: String,
        val id: String,
        val ip: String,
        val is_return: String,
        val is_sent: String,
        val option_arr: OptionArr,
        val payment_method: String,
        val phone_iso2: String,
        val pickup_id: String,
        val processed_on: Any,
        val return_date: Any,
        val return_id: String,
        val seat_arr: List<SeatArr>,
        val status: String,
        val stop_datetime: String,
        val sub_total: String,
        val tax: String,
        val ticket_arr: List<TicketArr>,
        val total: String,
        val transaction_id: Any,
        val txn_id: Any,
        val uuid: String
    )
}
