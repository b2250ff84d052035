package com.obdatix.model

/**
 * Every field starts as null. Amounts such as total, tax and deposit are held as strings, so
 * arithmetic needs explicit parsing first.
 */
class RequestModel {
    private var id: String? = null

    private var date_from: String? = null

    private var date_to: String? = null

    private var total: String? = null

    private var c_country: String? = null

    private var c_address: String? = null

    private var c_city: String? = null

    private var c_notes: String? = null

    private var c_arrival: String? = null

    private var c_phone: String? = null

    private var c_name: String? = null

    private var c_email: String? = null

    private var c_state: String? = null

    private var c_zip: String? = null

    private var extras: String? = null

    private var payment_method: String? = null

    private var tax: String? = null

    private var deposit: String? = null
    /**
     * Nested rather than inner, so a HotelHistory is built without any RequestModel instance. As a
     * data class, its equality, hashCode and copy cover every property. The Any-typed ones accept
     * any non-null value, while all the others require non-null strings or lists.
     */
    data class HotelHistory(
        val c_address: String,
        val c_arrival: String,
        val c_city: String,
        val c_company: Any,
        val c_country: String,
        val c_departure: String,
        val c_email: String,
        val c_name: String,
        val c_notes: String,
        val c_phone: String,
        val c_state: String,
        val c_title: Any,
        val c_zip: String,
        val calendar_id: String,
        val client_id: String,
        val created: String,
        val date_from: String,
        val date_to: String,
        val deposit: String,
        val discount: String,
        val extra_price: String,
        val extras: List<Any>,
        val id: String,
        val ip: String,
        val locale_id: String,
        val payment_method: String,
        val payment_titles: PaymentTitlesHistory,
        val processed_on: Any,
        val room_price: String,
        val rooms: List<Room>,
        val security: String,
        val status: String,
        val tax: String,
        val total: String,
        val txn_id: Any,
        val uuid: String,
        val voucher: Any
    )
}
