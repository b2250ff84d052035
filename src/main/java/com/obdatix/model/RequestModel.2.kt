package com.obdatix.model

import android.graphics.drawable.Drawable

// Nested data classes model server replies and a category entry.
class RequestModel {

    private var id: String? = null

    private var name: String? = null

    private var customer_id: String? = null

    /**
     * Holds a Drawable rather than an image path, so entries are built on the device from
     * resources and cannot be read from a server reply.
     */
    data class Categoryarray(
        val id: String,
        val image: Drawable,
        val name: String
    )

    data class SaveBookingRespo(
    val error: Int,
    val error_msg: String,
    val booking_id: String
    )

    data class NotificationCountRespo(
        val error: Int,
        val total_unread: Int,
        val error_msg: String
    )

    /**
     * Every field is a plain String, so nothing here checks dates, codes or phone formats.
     */
    data class RegistrationRespo(
        val error: Int, val error_msg: String,
        val customer_id: String,
        val user_id: String,
        val user_email: String,
        val user_fname: String,
        val user_lname: String,
        val user_phone: String,
        val user_dial_code: String,
        val user_phone_iso2: String,
        val user_company: String,
        val user_address: String,
        val user_zip: String,
        val user_city: String,
        val user_state: String,
        val user_country: String,
        val user_reg_date: String
    )


}
